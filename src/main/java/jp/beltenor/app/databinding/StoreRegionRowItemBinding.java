/*
 * Gives typed access to the two views of the store_region_row_item layout, a divider view and a
 * text view. A row is either inflated fresh from the layout or wrapped around an existing view
 * with bind. In both cases ViewDataBinding builds the concrete binding and sets the final fields
 * through the protected constructor.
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

public abstract class StoreRegionRowItemBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get View methods and no widget-specific ones.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView storeTv;

  protected StoreRegionRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView storeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.storeTv = storeTv;
  }

  @NonNull
  public static StoreRegionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreRegionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreRegionRowItemBinding>inflateInternal(inflater, R.layout.store_region_row_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row carries no container layout parameters until it is added
   * to one.
   */
  @NonNull
  public static StoreRegionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreRegionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreRegionRowItemBinding>inflateInternal(inflater, R.layout.store_region_row_item, null, false, component);
  }

  /**
   * Uses the default binding component; the view must have been inflated from
   * store_region_row_item.
   */
  public static StoreRegionRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreRegionRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreRegionRowItemBinding)bind(component, view, R.layout.store_region_row_item);
  }
}
