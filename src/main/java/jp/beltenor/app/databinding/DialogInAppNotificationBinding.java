/*
 * Wraps the dialog_in_app_notification layout, whose only named element is an included layout
 * exposed as an AppToastBinding. Callers reach the message views through that nested binding
 * rather than through fields here. Inflation and binding overloads follow one chain: those without
 * a component add DataBindingUtil's default component, then call ViewDataBinding helpers with
 * R.layout.dialog_in_app_notification.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class DialogInAppNotificationBinding extends ViewDataBinding {
  /**
   * Nested binding for the included message layout; its views are read through this object's own
   * fields.
   */
  @NonNull
  public final AppToastBinding includeInAppNotificationMessage;

  /**
   * Takes a single included binding besides the base arguments, so this class adds no direct view
   * fields.
   */
  protected DialogInAppNotificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppToastBinding includeInAppNotificationMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeInAppNotificationMessage = includeInAppNotificationMessage;
  }

  @NonNull
  public static DialogInAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component. attachToRoot chooses between adding the tree to root and only borrowing
    // root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogInAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInAppNotificationBinding>inflateInternal(inflater, R.layout.dialog_in_app_notification, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogInAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the root detached from any container.
    return ViewDataBinding.<DialogInAppNotificationBinding>inflateInternal(inflater, R.layout.dialog_in_app_notification, null, false, component);
  }

  public static DialogInAppNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogInAppNotificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a tree already inflated from dialog_in_app_notification; the layout id picks the
    // binding created.
    return (DialogInAppNotificationBinding)bind(component, view, R.layout.dialog_in_app_notification);
  }
}
