/*
 * Inflates or binds order_product_row and keeps its item image, title, price, quantity and tax
 * label text views, plus a ConstraintLayout Group. All overloads resolve to
 * R.layout.order_product_row through ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * Those without a component take DataBindingUtil's default.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class OrderProductRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemIv;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemQuantity;

  @NonNull
  public final TextView itemTitle;

  /**
   * ConstraintLayout copies this Group's visibility to each view it references. A separate
   * setVisibility on one of those views can therefore be overridden the next time the Group
   * applies its own.
   */
  @NonNull
  public final Group orderProductGroup;

  @NonNull
  public final TextView taxLabel;

  /**
   * Views arrive in alphabetical field order. The Group comes from the layout like the others,
   * even though it draws nothing itself.
   */
  protected OrderProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemIv, TextView itemPrice, TextView itemQuantity, TextView itemTitle,
      Group orderProductGroup, TextView taxLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemIv = itemIv;
    this.itemPrice = itemPrice;
    this.itemQuantity = itemQuantity;
    this.itemTitle = itemTitle;
    this.orderProductGroup = orderProductGroup;
    this.taxLabel = taxLabel;
  }

  @NonNull
  public static OrderProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderProductRowBinding>inflateInternal(inflater, R.layout.order_product_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes yield no LayoutParams until the
    // caller adds the view somewhere.
    return ViewDataBinding.<OrderProductRowBinding>inflateInternal(inflater, R.layout.order_product_row, null, false, component);
  }

  public static OrderProductRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderProductRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderProductRowBinding)bind(component, view, R.layout.order_product_row);
  }
}
