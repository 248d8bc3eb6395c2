/*
 * Exposes three views of R.layout.region_row_item, a right arrow image, a divider View and the
 * region text, as final fields. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view through the
 * inherited ViewDataBinding.bind. Each form without a component argument substitutes
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views and passes them to the
 * protected constructor in declaration order.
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

public abstract class RegionRowItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView regionTv;

  /**
   * The views must be passed in the order arrowRight, divider, regionTv.
   */
  protected RegionRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowRight, View divider, TextView regionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.divider = divider;
    this.regionTv = regionTv;
  }

  @NonNull
  public static RegionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only shapes layout params and the row is returned
    // unattached.
    return ViewDataBinding.<RegionRowItemBinding>inflateInternal(inflater, R.layout.region_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static RegionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the row.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent and attach flag are fixed to null and false, and the layout id matches the other
    // inflate path.
    return ViewDataBinding.<RegionRowItemBinding>inflateInternal(inflater, R.layout.region_row_item, null, false, component);
  }

  @NonNull
  public static RegionRowItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from region_row_item, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegionRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the parent returns for this layout id.
    return (RegionRowItemBinding)bind(component, view, R.layout.region_row_item);
  }
}
