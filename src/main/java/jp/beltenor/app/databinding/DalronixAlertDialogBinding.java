/*
 * Gives typed access to the four text views of the dalronix_alert_dialog layout, and builds the
 * binding either by inflating that layout or by wrapping a view already inflated from it. Each
 * inflate and bind overload without a component argument fetches DataBindingUtil's default
 * component. It then forwards to the deprecated overload that takes one, and only that overload
 * hands the layout id to the ViewDataBinding helpers, which return a concrete subclass that fills
 * the final fields through the protected constructor.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Binding for dalronix_alert_dialog: a main title, a sub title and a left and a right button.
 */
public abstract class DalronixAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView subTitle;

  /**
   * Only a concrete subclass calls this, after it has looked up the views. _localFieldCount is the
   * number of observable fields that subclass tracks, and it goes to ViewDataBinding unchanged.
   */
  protected DalronixAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftButton, TextView mainTitle, TextView rightButton, TextView subTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.mainTitle = mainTitle;
    this.rightButton = rightButton;
    this.subTitle = subTitle;
  }

  @NonNull
  public static DalronixAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when true, the inflated layout is added to root;
    // when false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DalronixAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DalronixAlertDialogBinding>inflateInternal(inflater, R.layout.dalronix_alert_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DalronixAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DalronixAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the layout's root element are not applied
    // until a caller adds the view to a container.
    return ViewDataBinding.<DalronixAlertDialogBinding>inflateInternal(inflater, R.layout.dalronix_alert_dialog, null, false, component);
  }

  /**
   * The view must be the root of a dalronix_alert_dialog layout, since the result is cast to this
   * type.
   */
  public static DalronixAlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DalronixAlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DalronixAlertDialogBinding)bind(component, view, R.layout.dalronix_alert_dialog);
  }
}
