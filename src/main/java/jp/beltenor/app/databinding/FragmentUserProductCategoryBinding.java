/*
 * Exposes the views of one layout as typed, non-null fields and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Each factory ends in
 * the data binding library with this layout's resource id, and the library returns a concrete
 * subclass whose constructor fills the fields. Overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated ones, so both routes produce the same
 * kind of binding.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * Abstract so that a subclass can supply the view lookup and binding logic; every field here is
 * final and is set exactly once by the constructor.
 */
public abstract class FragmentUserProductCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView applianceRegistrationMsg;

  @NonNull
  public final TextView applianceRegistrationTitle;

  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final LinearLayout couponMsgLayout;

  @NonNull
  public final AppCompatImageView exit;

  /**
   * Holds the binding of an included layout rather than a single view; the error view's own views
   * are reached through this nested binding.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView manuallyRegisterProductMsg;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  /**
   * The view arguments arrive already found and cast by the subclass, and _localFieldCount tells
   * the base class how many observable local fields that subclass tracks.
   */
  protected FragmentUserProductCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView applianceRegistrationMsg, TextView applianceRegistrationTitle,
      RecyclerView categoryRv, LinearLayout couponMsgLayout, AppCompatImageView exit,
      SnackErrorViewBinding includeErrorView, ConstraintLayout layout,
      TextView manuallyRegisterProductMsg, SwipeRefreshLayout swipeRefreshLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applianceRegistrationMsg = applianceRegistrationMsg;
    this.applianceRegistrationTitle = applianceRegistrationTitle;
    this.categoryRv = categoryRv;
    this.couponMsgLayout = couponMsgLayout;
    this.exit = exit;
    this.includeErrorView = includeErrorView;
    this.layout = layout;
    this.manuallyRegisterProductMsg = manuallyRegisterProductMsg;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentUserProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks the default component, then inflates through the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated root view, and attachToRoot decides whether the
    // new view is also added to root.
    return ViewDataBinding.<FragmentUserProductCategoryBinding>inflateInternal(inflater, R.layout.fragment_user_product_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserProductCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is detached and any
    // parent-dependent layout params on it are not applied.
    return ViewDataBinding.<FragmentUserProductCategoryBinding>inflateInternal(inflater, R.layout.fragment_user_product_category, null, false, component);
  }

  public static FragmentUserProductCategoryBinding bind(@NonNull View view) {
    // view must be the root of this layout, because the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserProductCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library creating the binding registered for this layout's id.
    return (FragmentUserProductCategoryBinding)bind(component, view, R.layout.fragment_user_product_category);
  }
}
