/*
 * Holds typed references to the views of the dialog_out_of_service layout and builds instances
 * either by inflating that layout or by wrapping a view already inflated from it. Each
 * non-deprecated factory fetches the default component from DataBindingUtil and passes it to its
 * deprecated overload. That overload hands the layout ID to ViewDataBinding.inflateInternal or
 * bind, which returns the binding. The protected constructor stores every view in a final field,
 * so the fields are set once and can be read as soon as a factory returns.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class DialogOutOfServiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOOS;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivConsultant;

  @NonNull
  public final TextView outOfServiceHourMsg;

  @NonNull
  public final TextView outOfServiceHoursTime;

  @NonNull
  public final Guideline percentVerticalGuideline15;

  @NonNull
  public final Guideline percentVerticalGuideline85;

  /**
   * Stores the views located by the caller without checking them; _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected DialogOutOfServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOOS, ConstraintLayout container, AppCompatImageView ivConsultant,
      TextView outOfServiceHourMsg, TextView outOfServiceHoursTime,
      Guideline percentVerticalGuideline15, Guideline percentVerticalGuideline85) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOOS = btnOOS;
    this.container = container;
    this.ivConsultant = ivConsultant;
    this.outOfServiceHourMsg = outOfServiceHourMsg;
    this.outOfServiceHoursTime = outOfServiceHoursTime;
    this.percentVerticalGuideline15 = percentVerticalGuideline15;
    this.percentVerticalGuideline85 = percentVerticalGuideline85;
  }

  /**
   * With attachToRoot true the new hierarchy is added to root; with false, root only supplies
   * layout parameters, and root may be null.
   */
  @NonNull
  public static DialogOutOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOutOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOutOfServiceBinding>inflateInternal(inflater, R.layout.dialog_out_of_service, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given parent layout
   * parameters.
   */
  @NonNull
  public static DialogOutOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOutOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOutOfServiceBinding>inflateInternal(inflater, R.layout.dialog_out_of_service, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from dialog_out_of_service instead of inflating a new one,
   * using the default component.
   */
  public static DialogOutOfServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOutOfServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogOutOfServiceBinding)bind(component, view, R.layout.dialog_out_of_service);
  }
}
