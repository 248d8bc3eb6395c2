/*
 * Inflates or binds order_ready_view and keeps twelve of its views: a barcode image, a CardView,
 * and text views for order id, order date, their labels, two colons, status, sub-status, a store
 * map entry and a time. The inflate overloads differ only in whether a parent and a component are
 * given, and all of them end in ViewDataBinding.inflateInternal with R.layout.order_ready_view.
 * The bind overloads cast the result of ViewDataBinding.bind for the same layout.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class OrderReadyViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView barcode;

  @NonNull
  public final TextView colon1;

  @NonNull
  public final TextView colon2;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderDateLabel;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderIdLabel;

  @NonNull
  public final CardView orderStatusLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView storeMap;

  @NonNull
  public final TextView subStatus;

  @NonNull
  public final TextView time;

  /**
   * The order is alphabetical by field name, with storeMap between status and subStatus. Views
   * must be passed in exactly this order, because several neighbouring parameters share the
   * TextView type and a mix-up would not fail to compile.
   */
  protected OrderReadyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView barcode, TextView colon1, TextView colon2, TextView orderDate,
      TextView orderDateLabel, TextView orderId, TextView orderIdLabel, CardView orderStatusLayout,
      TextView status, TextView storeMap, TextView subStatus, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcode = barcode;
    this.colon1 = colon1;
    this.colon2 = colon2;
    this.orderDate = orderDate;
    this.orderDateLabel = orderDateLabel;
    this.orderId = orderId;
    this.orderIdLabel = orderIdLabel;
    this.orderStatusLayout = orderStatusLayout;
    this.status = status;
    this.storeMap = storeMap;
    this.subStatus = subStatus;
    this.time = time;
  }

  @NonNull
  public static OrderReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the returned binding's root is already a child of the given
    // parent and must not be added again.
    return ViewDataBinding.<OrderReadyViewBinding>inflateInternal(inflater, R.layout.order_ready_view, root, attachToRoot, component);
  }

  @NonNull
  public static OrderReadyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderReadyViewBinding>inflateInternal(inflater, R.layout.order_ready_view, null, false, component);
  }

  public static OrderReadyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderReadyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of order_ready_view, because the result is cast to this type.
    return (OrderReadyViewBinding)bind(component, view, R.layout.order_ready_view);
  }
}
