/*
 * Gives typed access to the views of the tap_option_item_row layout: a plain clickable view, a
 * guideline, an AppCompatImageView and a text view. A row is either inflated from the layout by an
 * inflate overload or wrapped by bind. ViewDataBinding hands the four views to the protected
 * constructor, which keeps them in final fields. TapOptionItemRowBindingImpl is the concrete
 * subclass that finds these views and calls that constructor.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class TapOptionItemRowBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers can use View methods on it, such as setting a click listener.
   */
  @NonNull
  public final View clickable;

  /**
   * A ConstraintLayout Guideline is never drawn; it only serves as a line that other views in the
   * row can be constrained to.
   */
  @NonNull
  public final Guideline percentGuideline60;

  @NonNull
  public final AppCompatImageView tapOption;

  @NonNull
  public final TextView tvOption;

  protected TapOptionItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clickable, Guideline percentGuideline60, AppCompatImageView tapOption,
      TextView tvOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickable = clickable;
    this.percentGuideline60 = percentGuideline60;
    this.tapOption = tapOption;
    this.tvOption = tvOption;
  }

  @NonNull
  public static TapOptionItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TapOptionItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TapOptionItemRowBinding>inflateInternal(inflater, R.layout.tap_option_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static TapOptionItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TapOptionItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TapOptionItemRowBinding>inflateInternal(inflater, R.layout.tap_option_item_row, null, false, component);
  }

  /**
   * Uses the default binding component; the view must come from tap_option_item_row.
   */
  public static TapOptionItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TapOptionItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (TapOptionItemRowBinding)bind(component, view, R.layout.tap_option_item_row);
  }
}
