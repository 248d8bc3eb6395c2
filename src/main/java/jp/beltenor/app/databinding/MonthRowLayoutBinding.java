/*
 * Exposes the ConstraintLayout container and the month TextView of the month_row_layout layout,
 * and builds the binding from a fresh inflation or from an existing view. Each overload without a
 * component fetches DataBindingUtil's default component and forwards to the deprecated overload
 * that takes one, which passes R.layout.month_row_layout to ViewDataBinding.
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

public abstract class MonthRowLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout monthLayout;

  @NonNull
  public final TextView monthTv;

  /**
   * A concrete subclass passes in both views after finding them, and they are stored once in final
   * fields.
   */
  protected MonthRowLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout monthLayout, TextView monthTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthLayout = monthLayout;
    this.monthTv = monthTv;
  }

  @NonNull
  public static MonthRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the row is added to root right away; when false, only root's
    // layout parameters are used, and the caller adds the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MonthRowLayoutBinding>inflateInternal(inflater, R.layout.month_row_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MonthRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MonthRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MonthRowLayoutBinding>inflateInternal(inflater, R.layout.month_row_layout, null, false, component);
  }

  public static MonthRowLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MonthRowLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must be the root of month_row_layout.
    return (MonthRowLayoutBinding)bind(component, view, R.layout.month_row_layout);
  }
}
