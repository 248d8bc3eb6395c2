/*
 * Exposes the toast layout's message text and its ConstraintLayout root. Static factories either
 * inflate app_toast or attach the binding to an existing view inflated from it. Factories without
 * a component argument take DataBindingUtil's default component and delegate to the deprecated
 * overloads that carry the layout id. The same binding is also created through the include in
 * activity_main, where it is reached as includeToast.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Views of R.layout.app_toast.
 */
public abstract class AppToastBinding extends ViewDataBinding {
  @NonNull
  public final TextView toastMessage;

  @NonNull
  public final ConstraintLayout toastView;

  /**
   * toastView is the layout's root; the subclass passes it from slot 0 and the message from slot
   * 1.
   */
  protected AppToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView toastMessage, ConstraintLayout toastView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toastMessage = toastMessage;
    this.toastView = toastView;
  }

  @NonNull
  public static AppToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and view lookup happen together here, so the binding comes back ready to use.
    return ViewDataBinding.<AppToastBinding>inflateInternal(inflater, R.layout.app_toast, root, attachToRoot, component);
  }

  @NonNull
  public static AppToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached; the caller adds getRoot() to a parent.
    return ViewDataBinding.<AppToastBinding>inflateInternal(inflater, R.layout.app_toast, null, false, component);
  }

  public static AppToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from app_toast.
    return (AppToastBinding)bind(component, view, R.layout.app_toast);
  }
}
