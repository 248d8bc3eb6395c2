/*
 * Holds typed, non-null references to the views of a layout and to the binding of its included
 * error view. It also provides static factories that inflate that layout or bind to a view already
 * inflated from it. Each factory reaches the data binding library with this layout's resource id,
 * and the library builds a concrete subclass whose constructor assigns each field once. Overloads
 * with no component argument pass DataBindingUtil's default component on to the deprecated ones.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.dalronix.customer.common.utils.CustomNestedScrollView;

import jp.beltenor.app.R;

/**
 * Abstract, so a subclass finds the views and passes them in. Besides plain views, the fields
 * include a PhotoView, a progress bar, two RecyclerViews, constraint Guidelines and a Group.
 */
public abstract class FragmentUserProductCategoryWithTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backArrow;

  /**
   * Guidelines are invisible anchors; moving one shifts the views constrained to it.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final CardView homeApplianceListProductsLayout;

  @NonNull
  public final TextView homeApplianceListProductsTv;

  @NonNull
  public final AppCompatImageView imageCoupon;

  /**
   * PhotoView is an ImageView subclass from the PhotoView library that handles pinch zoom and
   * panning itself.
   */
  @NonNull
  public final PhotoView imageVirtualHome;

  /**
   * Holds the binding of the included error view layout rather than a plain view; its views are
   * reached through this nested binding.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final LinearLayout llRegisterAppliances;

  @NonNull
  public final CustomNestedScrollView nestedScroll;

  /**
   * A Group applies visibility to all the views it references, so changing this field's visibility
   * shows or hides its members together.
   */
  @NonNull
  public final Group registerButtonGroup;

  @NonNull
  public final TextView registerProductBtn;

  @NonNull
  public final TextView registerProductClickAlert;

  /**
   * There are two separate lists here, each needing its own adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvProductCategories;

  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final TextView subTitleProduct;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleProduct;

  @NonNull
  public final ProgressBar virtualHomeImageProgressBar;

  @NonNull
  public final HorizontalScrollView virtualHomeScroll;

  /**
   * The arguments are stored in field order, and _localFieldCount tells the base class how many
   * observable local fields the subclass registers.
   */
  protected FragmentUserProductCategoryWithTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backArrow, Guideline guidelineEnd,
      Guideline guidelineStart, CardView homeApplianceListProductsLayout,
      TextView homeApplianceListProductsTv, AppCompatImageView imageCoupon,
      PhotoView imageVirtualHome, SnackErrorViewBinding includeErrorView, LinearLayout llRegisterAppliances,
      CustomNestedScrollView nestedScroll, Group registerButtonGroup, TextView registerProductBtn,
      TextView registerProductClickAlert, RecyclerView rvProductCategories,
      RecyclerView rvProducts, TextView subTitleProduct, SwipeRefreshLayout swipeRefreshLayout,
      TextView titleProduct, ProgressBar virtualHomeImageProgressBar,
      HorizontalScrollView virtualHomeScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.homeApplianceListProductsLayout = homeApplianceListProductsLayout;
    this.homeApplianceListProductsTv = homeApplianceListProductsTv;
    this.imageCoupon = imageCoupon;
    this.imageVirtualHome = imageVirtualHome;
    this.includeErrorView = includeErrorView;
    this.llRegisterAppliances = llRegisterAppliances;
    this.nestedScroll = nestedScroll;
    this.registerButtonGroup = registerButtonGroup;
    this.registerProductBtn = registerProductBtn;
    this.registerProductClickAlert = registerProductClickAlert;
    this.rvProductCategories = rvProductCategories;
    this.rvProducts = rvProducts;
    this.subTitleProduct = subTitleProduct;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleProduct = titleProduct;
    this.virtualHomeImageProgressBar = virtualHomeImageProgressBar;
    this.virtualHomeScroll = virtualHomeScroll;
  }

  @NonNull
  public static FragmentUserProductCategoryWithTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and inflates the same layout as the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductCategoryWithTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the new root view, and attachToRoot decides whether that
    // view is also added to root.
    return ViewDataBinding.<FragmentUserProductCategoryWithTypeBinding>inflateInternal(inflater, R.layout.fragment_user_product_category_with_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserProductCategoryWithTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent by way of the deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserProductCategoryWithTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned root is detached and its parent-dependent
    // layout params are not applied.
    return ViewDataBinding.<FragmentUserProductCategoryWithTypeBinding>inflateInternal(inflater, R.layout.fragment_user_product_category_with_type, null, false, component);
  }

  public static FragmentUserProductCategoryWithTypeBinding bind(@NonNull View view) {
    // view must be the root of this layout, since the result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserProductCategoryWithTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the library building the binding registered for this layout's id.
    return (FragmentUserProductCategoryWithTypeBinding)bind(component, view, R.layout.fragment_user_product_category_with_type);
  }
}
