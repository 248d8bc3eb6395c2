/*
 * Exposes the views of a form layout as typed, non-null fields, together with the binding of its
 * included error view. Static factories either inflate the layout or attach to a view already
 * inflated from it, and all of them reach the data binding library with this layout's resource id.
 * The library returns a concrete subclass whose constructor assigns each field exactly once.
 * Overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.beltenor.app.R;

/**
 * Abstract, so a subclass looks up the views and hands them in; apart from the nested error
 * binding, each field is a single view reference.
 */
public abstract class FragmentUserProductFormBinding extends ViewDataBinding {
  /**
   * A Barrier sits at the outermost edge of the views it references, so it moves when those views
   * change size or visibility.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ConstraintLayout couponCardView;

  @NonNull
  public final AppCompatImageView couponImage;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView couponType;

  @NonNull
  public final TextView couponValue;

  @NonNull
  public final AppCompatImageView exit;

  /**
   * Holds the binding of an included layout rather than a view; the error view's own views are
   * reached through it.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A Group sets the visibility of all its referenced views at once, so toggling this field shows
   * or hides that whole set.
   */
  @NonNull
  public final Group oldCouponGroup;

  @NonNull
  public final TextView registrationCampaignTv;

  /**
   * A RecyclerView that needs its own adapter and layout manager before it shows anything.
   */
  @NonNull
  public final RecyclerView rvProductField;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Each argument is stored in the field of the same name, and _localFieldCount is the number of
   * observable local fields the subclass tracks.
   */
  protected FragmentUserProductFormBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ImageView categoryIcon,
      ConstraintLayout categoryLayout, TextView categoryName, TextView categoryTitle,
      ConstraintLayout couponCardView, AppCompatImageView couponImage, LinearLayout couponLayout,
      TextView couponTitle, TextView couponType, TextView couponValue, AppCompatImageView exit,
      SnackErrorViewBinding includeErrorView, LinearLayout itemLayout,
      ConstraintLayout mainLayout, NestedScrollView nestedScrollView, Group oldCouponGroup,
      TextView registrationCampaignTv, RecyclerView rvProductField,
      SwipeRefreshLayout swipeRefreshLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.categoryIcon = categoryIcon;
    this.categoryLayout = categoryLayout;
    this.categoryName = categoryName;
    this.categoryTitle = categoryTitle;
    this.couponCardView = couponCardView;
    this.couponImage = couponImage;
    this.couponLayout = couponLayout;
    this.couponTitle = couponTitle;
    this.couponType = couponType;
    this.couponValue = couponValue;
    this.exit = exit;
    this.includeErrorView = includeErrorView;
    this.itemLayout = itemLayout;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.oldCouponGroup = oldCouponGroup;
    this.registrationCampaignTv = registrationCampaignTv;
    this.rvProductField = rvProductField;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentUserProductFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Selects the default component and inflates through the deprecated overload that follows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the new root view, and attachToRoot decides whether that
    // view is also added to root.
    return ViewDataBinding.<FragmentUserProductFormBinding>inflateInternal(inflater, R.layout.fragment_user_product_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserProductFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the deprecated overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the returned root view is detached, and any parent-dependent
    // layout params on it are not applied.
    return ViewDataBinding.<FragmentUserProductFormBinding>inflateInternal(inflater, R.layout.fragment_user_product_form, null, false, component);
  }

  public static FragmentUserProductFormBinding bind(@NonNull View view) {
    // view must be the root of this layout, since the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserProductFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library building the binding registered for this layout's id.
    return (FragmentUserProductFormBinding)bind(component, view, R.layout.fragment_user_product_form);
  }
}
