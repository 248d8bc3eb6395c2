/*
 * Inflates or binds order_pack_view and keeps twelve of its views: a barcode image, a CardView,
 * and text views for order id, date, their labels, two colons, status, sub-status, a notify line
 * and a time. Inflation goes through ViewDataBinding.inflateInternal and binding through
 * ViewDataBinding.bind, both with R.layout.order_pack_view. Overloads that lack a component use
 * the default from DataBindingUtil. Fields are set only in the constructor, so each keeps pointing
 * at the same view object for the binding's whole lifetime.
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

public abstract class OrderPackViewBinding extends ViewDataBinding {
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
  public final TextView orderNotify;

  @NonNull
  public final CardView orderStatusLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subStatus;

  @NonNull
  public final TextView time;

  /**
   * Arguments follow alphabetical field order, barcode first and time last. A subclass that passes
   * two TextViews in swapped positions would compile, yet fill the wrong fields.
   */
  protected OrderPackViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView barcode, TextView colon1, TextView colon2, TextView orderDate,
      TextView orderDateLabel, TextView orderId, TextView orderIdLabel, TextView orderNotify,
      CardView orderStatusLayout, TextView status, TextView subStatus, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcode = barcode;
    this.colon1 = colon1;
    this.colon2 = colon2;
    this.orderDate = orderDate;
    this.orderDateLabel = orderDateLabel;
    this.orderId = orderId;
    this.orderIdLabel = orderIdLabel;
    this.orderNotify = orderNotify;
    this.orderStatusLayout = orderStatusLayout;
    this.status = status;
    this.subStatus = subStatus;
    this.time = time;
  }

  @NonNull
  public static OrderPackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false lets the parent's LayoutParams apply while
    // leaving the actual add to whoever owns that parent, such as an adapter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderPackViewBinding>inflateInternal(inflater, R.layout.order_pack_view, root, attachToRoot, component);
  }

  @NonNull
  public static OrderPackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderPackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderPackViewBinding>inflateInternal(inflater, R.layout.order_pack_view, null, false, component);
  }

  /**
   * Goes through the two-argument bind and its cast, so the view must be the root of
   * order_pack_view.
   */
  public static OrderPackViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderPackViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderPackViewBinding)bind(component, view, R.layout.order_pack_view);
  }
}
