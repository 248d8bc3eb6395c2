/*
 * Exposes the views of the fragment_cart layout, two of which are nested bindings for included
 * layouts, together with static inflate and bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_cart. The
 * library's concrete subclass then hands every view and nested binding to the protected
 * constructor. Callers keep the returned object and reach the list, the empty-state views and the
 * submit text through its public final fields.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.beltenor.app.R;

public abstract class FragmentCartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView emptyCartIv;

  @NonNull
  public final TextView emptyCartTv;

  /**
   * A ConstraintLayout, so it can hold other views, and setting its visibility applies to all of
   * them at once.
   */
  @NonNull
  public final ConstraintLayout emptyCartView;

  @NonNull
  public final TextView explore;

  /**
   * This field and the next are nested binding objects rather than views; their inner views are
   * reached through their own fields.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final AmountViewBinding includeTotalAmount;

  /**
   * Shows no items until code gives it an adapter.
   */
  @NonNull
  public final RecyclerView rvCartProducts;

  @NonNull
  public final TextView submit;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow field order; the two nested bindings sit between explore and the
   * RecyclerView, and the subclass must pass them in those slots.
   */
  protected FragmentCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, View divider, AppCompatImageView emptyCartIv,
      TextView emptyCartTv, ConstraintLayout emptyCartView, TextView explore,
      SnackErrorViewBinding includeErrorView, AmountViewBinding includeTotalAmount,
      RecyclerView rvCartProducts, TextView submit, SwipeRefreshLayout swipeRefreshLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.emptyCartIv = emptyCartIv;
    this.emptyCartTv = emptyCartTv;
    this.emptyCartView = emptyCartView;
    this.explore = explore;
    this.includeErrorView = includeErrorView;
    this.includeTotalAmount = includeTotalAmount;
    this.rvCartProducts = rvCartProducts;
    this.submit = submit;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  /**
   * Default-component path; attachToRoot chooses between adding the tree to root and only taking
   * root's layout parameters.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, root, attachToRoot, component);
  }

  /**
   * No parent and no attach: the caller decides where the root view goes, as a fragment does when
   * it returns the root from its view-creation callback.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, null, false, component);
  }

  public static FragmentCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the general binding from the base bind call; the view must come from fragment_cart.
   */
  @Deprecated
  public static FragmentCartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCartBinding)bind(component, view, R.layout.fragment_cart);
  }
}
