/*
 * Inflates or binds order_status_product_row and keeps six of its views: a divider, an item image,
 * and text views for price, quantity, tax label and title. Every overload fixes
 * R.layout.order_status_product_row and passes either an explicit component or
 * DataBindingUtil.getDefaultComponent() on to ViewDataBinding.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class OrderStatusProductRowBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods such as setVisibility can be used on it without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView taxLabel;

  @NonNull
  public final TextView title;

  /**
   * Views come in alphabetical field order: divider, itemIv, price, quantity, taxLabel, title. A
   * subclass must follow it, because the four TextView slots can be swapped without a compile
   * error.
   */
  protected OrderStatusProductRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ImageView itemIv, TextView price, TextView quantity,
      TextView taxLabel, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.itemIv = itemIv;
    this.price = price;
    this.quantity = quantity;
    this.taxLabel = taxLabel;
    this.title = title;
  }

  @NonNull
  public static OrderStatusProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusProductRowBinding>inflateInternal(inflater, R.layout.order_status_product_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderStatusProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the returned root itself and supplies any
    // LayoutParams.
    return ViewDataBinding.<OrderStatusProductRowBinding>inflateInternal(inflater, R.layout.order_status_product_row, null, false, component);
  }

  public static OrderStatusProductRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderStatusProductRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusProductRowBinding)bind(component, view, R.layout.order_status_product_row);
  }
}
