/*
 * Inflates or binds the dalronix_alert_image_dialog layout and hands back its image and three text
 * views as typed fields. Every inflate overload ends in ViewDataBinding.inflateInternal and every
 * bind overload in ViewDataBinding.bind, both with this layout id, so the layout can't be swapped
 * per call. Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(),
 * and the ones that take one are marked deprecated. Being abstract, instances come from a concrete
 * subclass that the data binding library creates.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Holds the views with ids in R.layout.dalronix_alert_image_dialog. Each field is set once in the
 * constructor and declared non-null, so callers use them without lookups.
 */
public abstract class DalronixAlertImageDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView mainTitle;

  /**
   * A TextView rather than a Button, so a click listener is set on it as on any plain view.
   */
  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView subTitle;

  /**
   * Takes views already found in the inflated tree and keeps them. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  protected DalronixAlertImageDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView image, TextView mainTitle, TextView rightButton,
      TextView subTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.mainTitle = mainTitle;
    this.rightButton = rightButton;
    this.subTitle = subTitle;
  }

  @NonNull
  public static DalronixAlertImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil.setDefaultComponent last stored, and it
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DalronixAlertImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DalronixAlertImageDialogBinding>inflateInternal(inflater, R.layout.dalronix_alert_image_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static DalronixAlertImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DalronixAlertImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the layout's root layout_ attributes have no parent
    // to turn into LayoutParams. The caller must add the returned root view itself.
    return ViewDataBinding.<DalronixAlertImageDialogBinding>inflateInternal(inflater, R.layout.dalronix_alert_image_dialog, null, false, component);
  }

  /**
   * The view must be the root of dalronix_alert_image_dialog, since the cast assumes that layout.
   */
  public static DalronixAlertImageDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DalronixAlertImageDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (DalronixAlertImageDialogBinding)bind(component, view, R.layout.dalronix_alert_image_dialog);
  }
}
