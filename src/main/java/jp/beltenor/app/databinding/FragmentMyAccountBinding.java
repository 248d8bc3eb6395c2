/*
 * Gives typed, final access to the views of the fragment_my_account layout. These are a set of
 * text rows with divider views, a title, a pull-to-refresh container, a Group, and two included
 * layouts held as their own bindings. The static inflate and bind methods pass this layout's id to
 * ViewDataBinding. The overloads without a component argument supply DataBindingUtil's default
 * component. The protected constructor only stores the views it is given.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.beltenor.app.R;

public abstract class FragmentMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeOrders;

  @NonNull
  public final View dividerActiveOrders;

  @NonNull
  public final View dividerLogout;

  @NonNull
  public final View dividerMyCoupons;

  @NonNull
  public final View dividerMyProducts;

  /**
   * Nested binding for the included error layout. Its own views are reached through it.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  /**
   * Nested binding for the included profile layout. This class holds only the reference and sets
   * nothing on it.
   */
  @NonNull
  public final ProfileViewBinding includeProfile;

  @NonNull
  public final TextView logout;

  /**
   * mvp3 is a ConstraintLayout Group. Changing its visibility changes every view it references in
   * the layout together.
   */
  @NonNull
  public final Group mvp3;

  @NonNull
  public final TextView myCoupons;

  @NonNull
  public final TextView myProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  /**
   * The four View-typed divider parameters and the five TextView parameters can be swapped by
   * position without a compile error. Keep the argument order in line with the field order.
   */
  protected FragmentMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activeOrders, View dividerActiveOrders, View dividerLogout, View dividerMyCoupons,
      View dividerMyProducts, SnackErrorViewBinding includeErrorView,
      ProfileViewBinding includeProfile, TextView logout, Group mvp3, TextView myCoupons,
      TextView myProducts, SwipeRefreshLayout swipeRefreshLayout, TextView title) {
    // The base class receives the root view and the number of observable fields before any field
    // here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeOrders = activeOrders;
    this.dividerActiveOrders = dividerActiveOrders;
    this.dividerLogout = dividerLogout;
    this.dividerMyCoupons = dividerMyCoupons;
    this.dividerMyProducts = dividerMyProducts;
    this.includeErrorView = includeErrorView;
    this.includeProfile = includeProfile;
    this.logout = logout;
    this.mvp3 = mvp3;
    this.myCoupons = myCoupons;
    this.myProducts = myProducts;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument form with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding as this type. The
    // attachToRoot flag decides whether the view is also added to root.
    return ViewDataBinding.<FragmentMyAccountBinding>inflateInternal(inflater, R.layout.fragment_my_account, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller must attach the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives the view no parent and no parent layout parameters.
    return ViewDataBinding.<FragmentMyAccountBinding>inflateInternal(inflater, R.layout.fragment_my_account, null, false, component);
  }

  public static FragmentMyAccountBinding bind(@NonNull View view) {
    // Wraps an already inflated view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding comes from fragment_my_account.
    return (FragmentMyAccountBinding)bind(component, view, R.layout.fragment_my_account);
  }
}
