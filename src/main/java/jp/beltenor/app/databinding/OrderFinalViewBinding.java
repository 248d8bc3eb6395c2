/*
 * Inflates or binds the order_final_view layout and keeps ten of its views as final fields: an
 * image, a CardView, and text views for order id, order date, their labels, two colon separators,
 * status and sub-status. The four inflate overloads and two bind overloads differ only in whether
 * a parent and a binding component are supplied. All of them pass R.layout.order_final_view, so a
 * view given to bind must be the root of that layout.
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

public abstract class OrderFinalViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView colon1;

  @NonNull
  public final TextView colon2;

  @NonNull
  public final AppCompatImageView finalImage;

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
  public final TextView subStatus;

  /**
   * Parameters come in alphabetical order of field name, not in their order within the layout, so
   * a subclass must pass views in exactly this order. Swapping two TextView arguments would still
   * compile but fill the wrong fields.
   */
  protected OrderFinalViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView colon1, TextView colon2, AppCompatImageView finalImage, TextView orderDate,
      TextView orderDateLabel, TextView orderId, TextView orderIdLabel, CardView orderStatusLayout,
      TextView status, TextView subStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colon1 = colon1;
    this.colon2 = colon2;
    this.finalImage = finalImage;
    this.orderDate = orderDate;
    this.orderDateLabel = orderDateLabel;
    this.orderId = orderId;
    this.orderIdLabel = orderIdLabel;
    this.orderStatusLayout = orderStatusLayout;
    this.status = status;
    this.subStatus = subStatus;
  }

  @NonNull
  public static OrderFinalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderFinalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates the layout through DataBindingUtil and returns the
    // binding tied to its root. With attachToRoot true, that root is also added to the given
    // parent.
    return ViewDataBinding.<OrderFinalViewBinding>inflateInternal(inflater, R.layout.order_final_view, root, attachToRoot, component);
  }

  @NonNull
  public static OrderFinalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderFinalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderFinalViewBinding>inflateInternal(inflater, R.layout.order_final_view, null, false, component);
  }

  public static OrderFinalViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderFinalViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderFinalViewBinding)bind(component, view, R.layout.order_final_view);
  }
}
