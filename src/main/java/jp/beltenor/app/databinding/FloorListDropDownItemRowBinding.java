/*
 * Gives typed access to the two views of a floor_list_drop_down_item_row row and provides static
 * factories that inflate that layout or wrap a view already made from it. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind under
 * R.layout.floor_list_drop_down_item_row.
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

public abstract class FloorListDropDownItemRowBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView floorLabel;

  /**
   * The subclass passes the two views in this order: divider first, then the label.
   */
  protected FloorListDropDownItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, TextView floorLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.floorLabel = floorLabel;
  }

  /**
   * When an adapter adds the row to its parent itself, pass attachToRoot false; the parent then
   * only supplies layout parameters.
   */
  @NonNull
  public static FloorListDropDownItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloorListDropDownItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FloorListDropDownItemRowBinding>inflateInternal(inflater, R.layout.floor_list_drop_down_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static FloorListDropDownItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FloorListDropDownItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FloorListDropDownItemRowBinding>inflateInternal(inflater, R.layout.floor_list_drop_down_item_row, null, false, component);
  }

  public static FloorListDropDownItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the base bind call, which is typed as the general binding class.
   */
  @Deprecated
  public static FloorListDropDownItemRowBinding bind(@NonNull View view, @Nullable Object component
      ) {
    return (FloorListDropDownItemRowBinding)bind(component, view, R.layout.floor_list_drop_down_item_row);
  }
}
