/*
 * Ties the fragment_image_full_screen layout resource to typed, final references for its views:
 * two icons, a ViewPager2 pager with a worm dots indicator, and an included error view. The public
 * static inflate and bind methods are how callers get an instance; each ends in a ViewDataBinding
 * call that carries this layout's id. The abstract class's protected constructor only stores the
 * views it is handed.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import jp.beltenor.app.R;

public abstract class FragmentImageFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backArrow;

  @NonNull
  public final ViewPager2 carouselRv;

  @NonNull
  public final AppCompatImageView deletePhoto;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  /**
   * The included error layout arrives as its own binding object, so its child views are reached
   * through this field and not directly here.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  protected FragmentImageFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backArrow, ViewPager2 carouselRv,
      AppCompatImageView deletePhoto, WormDotsIndicator dotsIndicator,
      SnackErrorViewBinding includeErrorView) {
    // The base class keeps the root view and the local field count, which is the number of
    // observable fields it tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.carouselRv = carouselRv;
    this.deletePhoto = deletePhoto;
    this.dotsIndicator = dotsIndicator;
    this.includeErrorView = includeErrorView;
  }

  /**
   * With a non-null root and attachToRoot false, the root only supplies layout parameters. With
   * true, the inflated view is also added to that root.
   */
  @NonNull
  public static FragmentImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form. The three-argument overload reaches it with whatever DataBindingUtil holds as
   * the default component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageFullScreenBinding>inflateInternal(inflater, R.layout.fragment_image_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImageFullScreenBinding>inflateInternal(inflater, R.layout.fragment_image_full_screen, null, false, component);
  }

  /**
   * Wraps a view that has already been inflated instead of creating a new one. The two-argument
   * form casts the result, so it assumes the view came from this same layout.
   */
  public static FragmentImageFullScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageFullScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImageFullScreenBinding)bind(component, view, R.layout.fragment_image_full_screen);
  }
}
