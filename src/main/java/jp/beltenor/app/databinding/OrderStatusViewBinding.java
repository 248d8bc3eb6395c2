/*
 * Inflates or binds order_status_view, which has an action text view, a title text view and a
 * ConstraintLayout. OrderStatusViewBindingImpl maps index zero of its bindings array, the root, to
 * orderStatusBottom, so that field and getRoot() refer to the same view. The overloads all use
 * R.layout.order_status_view and differ only in parent and component handling.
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

public abstract class OrderStatusViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderAction;

  @NonNull
  public final ConstraintLayout orderStatusBottom;

  @NonNull
  public final TextView orderTitle;

  /**
   * The concrete class fills these from its bindings array slots 2, 0 and 1, in this alphabetical
   * order: orderAction, orderStatusBottom, orderTitle.
   */
  protected OrderStatusViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderAction, ConstraintLayout orderStatusBottom, TextView orderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderAction = orderAction;
    this.orderStatusBottom = orderStatusBottom;
    this.orderTitle = orderTitle;
  }

  @NonNull
  public static OrderStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the concrete binding created for this layout id, typed here as the
    // abstract class.
    return ViewDataBinding.<OrderStatusViewBinding>inflateInternal(inflater, R.layout.order_status_view, root, attachToRoot, component);
  }

  @NonNull
  public static OrderStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderStatusViewBinding>inflateInternal(inflater, R.layout.order_status_view, null, false, component);
  }

  public static OrderStatusViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderStatusViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusViewBinding)bind(component, view, R.layout.order_status_view);
  }
}
