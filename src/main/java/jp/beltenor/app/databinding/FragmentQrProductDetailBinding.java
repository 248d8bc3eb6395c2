/*
 * Binds the fragment_qr_product_detail layout resource to typed, final view references. These
 * cover an image pager with a dots indicator, a no-image fallback layout, product texts, a product
 * RecyclerView, a Barrier, a Group, a pull-to-refresh wrapper, and included counter and error
 * layouts held as bindings. Instances come from the static inflate and bind methods, which pass
 * this layout's id to ViewDataBinding. The protected constructor stores the views once.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import jp.beltenor.app.R;

public abstract class FragmentQrProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView addToCart;

  @NonNull
  public final AppCompatImageView backArrow;

  @NonNull
  public final TextView backScanBt;

  /**
   * The pager and dotsIndicator are separate views. Nothing in this class links the indicator to
   * the pager or sets an adapter.
   */
  @NonNull
  public final ViewPager2 carouselRv;

  @NonNull
  public final TextView colorLabel;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  /**
   * The Barrier follows the outer edge of the views it references, so views constrained to it
   * shift when those views change size or visibility.
   */
  @NonNull
  public final Barrier imageBarrier;

  /**
   * Nested binding for the included counter layout. Its controls are reached through this object.
   */
  @NonNull
  public final CounterViewBigBinding includeCounter;

  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  /**
   * A plain LinearLayout reference. Whether it or the pager is visible is decided by code outside
   * this class.
   */
  @NonNull
  public final LinearLayout noImageLayout;

  @NonNull
  public final TextView productAmount;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final TextView productModel;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView quantityLabel;

  /**
   * Holds the product list view only. No adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView taxLabel;

  /**
   * userEditUIGroup is a ConstraintLayout Group. Its visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group userEditUIGroup;

  /**
   * Nine parameters are TextViews, so positional mistakes compile. Passing productTitle in
   * productModel's slot leaves each field pointing at the other view.
   */
  protected FragmentQrProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addToCart, AppCompatImageView backArrow,
      TextView backScanBt, ViewPager2 carouselRv, TextView colorLabel, NestedScrollView container,
      WormDotsIndicator dotsIndicator, Barrier imageBarrier, CounterViewBigBinding includeCounter,
      SnackErrorViewBinding includeErrorView, LinearLayout noImageLayout, TextView productAmount,
      TextView productDescription, TextView productModel, TextView productTitle,
      TextView quantityLabel, RecyclerView rvProduct, SwipeRefreshLayout swipeRefreshLayout,
      TextView taxLabel, Group userEditUIGroup) {
    // The root view and the count of observable fields go to ViewDataBinding before these fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCart = addToCart;
    this.backArrow = backArrow;
    this.backScanBt = backScanBt;
    this.carouselRv = carouselRv;
    this.colorLabel = colorLabel;
    this.container = container;
    this.dotsIndicator = dotsIndicator;
    this.imageBarrier = imageBarrier;
    this.includeCounter = includeCounter;
    this.includeErrorView = includeErrorView;
    this.noImageLayout = noImageLayout;
    this.productAmount = productAmount;
    this.productDescription = productDescription;
    this.productModel = productModel;
    this.productTitle = productTitle;
    this.quantityLabel = quantityLabel;
    this.rvProduct = rvProduct;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.taxLabel = taxLabel;
    this.userEditUIGroup = userEditUIGroup;
  }

  @NonNull
  public static FragmentQrProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by this layout's id. attachToRoot decides whether the new view
    // joins root or only takes layout parameters from it.
    return ViewDataBinding.<FragmentQrProductDetailBinding>inflateInternal(inflater, R.layout.fragment_qr_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentQrProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view unattached. The caller adds it to a parent.
    return ViewDataBinding.<FragmentQrProductDetailBinding>inflateInternal(inflater, R.layout.fragment_qr_product_detail, null, false, component);
  }

  public static FragmentQrProductDetailBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrProductDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view's binding was built from fragment_qr_product_detail.
    return (FragmentQrProductDetailBinding)bind(component, view, R.layout.fragment_qr_product_detail);
  }
}
