/*
 * Gives typed, final access to the fragment_order_status layout. It has three Groups, a Barrier, a
 * scroll container, a product RecyclerView, a pull-to-refresh wrapper, text views and two
 * ConstraintLayouts. Five included layouts are exposed as their own binding objects. The static
 * inflate and bind methods pass this layout's id to ViewDataBinding, defaulting the component from
 * DataBindingUtil where none is given. The protected constructor stores each view once, and the
 * fields are final, so the references stay fixed for the binding's life.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.beltenor.app.R;

public abstract class FragmentOrderStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView backHome;

  /**
   * A Barrier sits at the outer edge of the views it references, so views constrained to it move
   * as those views grow or shrink.
   */
  @NonNull
  public final Barrier cardBarrier;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextView explore;

  /**
   * finalGroup, packingGroup and readyGroup are ConstraintLayout Groups. Setting a Group's
   * visibility applies to every view it references.
   */
  @NonNull
  public final Group finalGroup;

  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  /**
   * Each include field is a separate binding. Code reaches the included views through it, such as
   * includeOrderFinal's own fields.
   */
  @NonNull
  public final OrderFinalViewBinding includeOrderFinal;

  @NonNull
  public final OrderPackViewBinding includeOrderPacked;

  @NonNull
  public final OrderReadyViewBinding includeOrderReady;

  @NonNull
  public final AmountViewBinding includeTotalAmount;

  @NonNull
  public final ConstraintLayout orderItemListLayout;

  @NonNull
  public final Group packingGroup;

  @NonNull
  public final Group readyGroup;

  @NonNull
  public final TextView redirectText;

  @NonNull
  public final ConstraintLayout redirectingLayout;

  /**
   * Only the view reference is held. No adapter is set in this class.
   */
  @NonNull
  public final RecyclerView rvOrderProducts;

  /**
   * The pull-to-refresh wrapper is only stored here. This class attaches no refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView waitingTimeDesc;

  /**
   * Many parameters share a type: three Groups, two ConstraintLayouts and five TextViews. Passing
   * packingGroup where readyGroup belongs compiles, but it binds the fields to the wrong views.
   */
  protected FragmentOrderStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backHome, Barrier cardBarrier, NestedScrollView container, TextView explore,
      Group finalGroup, SnackErrorViewBinding includeErrorView,
      OrderFinalViewBinding includeOrderFinal, OrderPackViewBinding includeOrderPacked,
      OrderReadyViewBinding includeOrderReady, AmountViewBinding includeTotalAmount,
      ConstraintLayout orderItemListLayout, Group packingGroup, Group readyGroup,
      TextView redirectText, ConstraintLayout redirectingLayout, RecyclerView rvOrderProducts,
      SwipeRefreshLayout swipeRefreshLayout, TextView title, TextView waitingTimeDesc) {
    // ViewDataBinding must receive the root view and the observable field count before these
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backHome = backHome;
    this.cardBarrier = cardBarrier;
    this.container = container;
    this.explore = explore;
    this.finalGroup = finalGroup;
    this.includeErrorView = includeErrorView;
    this.includeOrderFinal = includeOrderFinal;
    this.includeOrderPacked = includeOrderPacked;
    this.includeOrderReady = includeOrderReady;
    this.includeTotalAmount = includeTotalAmount;
    this.orderItemListLayout = orderItemListLayout;
    this.packingGroup = packingGroup;
    this.readyGroup = readyGroup;
    this.redirectText = redirectText;
    this.redirectingLayout = redirectingLayout;
    this.rvOrderProducts = rvOrderProducts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
    this.waitingTimeDesc = waitingTimeDesc;
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills the component from DataBindingUtil.getDefaultComponent(), which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by this layout's id. With attachToRoot true, the view is added to
    // root. With false, a non-null root only provides layout parameters.
    return ViewDataBinding.<FragmentOrderStatusBinding>inflateInternal(inflater, R.layout.fragment_order_status, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Two-step delegation: this calls the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the returned root view has no parent yet, and the caller adds it.
    return ViewDataBinding.<FragmentOrderStatusBinding>inflateInternal(inflater, R.layout.fragment_order_status, null, false, component);
  }

  public static FragmentOrderStatusBinding bind(@NonNull View view) {
    // For a view that already exists. Nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view's binding having been built from fragment_order_status.
    return (FragmentOrderStatusBinding)bind(component, view, R.layout.fragment_order_status);
  }
}
