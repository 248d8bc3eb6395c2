/*
 * Gives typed access to the views of the tap_option_image_item_row layout: two AppCompatImageView
 * widgets, ivOption and tapOption, and one text view, tvOption. The inflate overloads build a new
 * row from the layout, and bind wraps one that exists. In either case ViewDataBinding creates the
 * concrete binding and stores the three views in final fields through the protected constructor.
 * Overloads without a component argument fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class TapOptionImageItemRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivOption;

  @NonNull
  public final AppCompatImageView tapOption;

  @NonNull
  public final TextView tvOption;

  /**
   * Argument order matches the field order: ivOption, tapOption, tvOption. Two arguments share the
   * AppCompatImageView type, so swapping them would still compile.
   */
  protected TapOptionImageItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivOption, AppCompatImageView tapOption, TextView tvOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOption = ivOption;
    this.tapOption = tapOption;
    this.tvOption = tvOption;
  }

  @NonNull
  public static TapOptionImageItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TapOptionImageItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TapOptionImageItemRowBinding>inflateInternal(inflater, R.layout.tap_option_image_item_row, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row stays detached and has no container layout parameters.
   */
  @NonNull
  public static TapOptionImageItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TapOptionImageItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TapOptionImageItemRowBinding>inflateInternal(inflater, R.layout.tap_option_image_item_row, null, false, component);
  }

  /**
   * The view must come from tap_option_image_item_row.
   */
  public static TapOptionImageItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TapOptionImageItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TapOptionImageItemRowBinding)bind(component, view, R.layout.tap_option_image_item_row);
  }
}
