/*
 * Exposes the seventeen views with ids in bottom_navigation_view. For each of five entries (cart,
 * home, map, myAppliance and scan) there is a container, an icon and a title, plus navBar and
 * navDivider. Static factories inflate the layout or bind to an existing view, and the overloads
 * without a component delegate to the deprecated ones that name the layout id. In activity_main
 * this layout is included and its binding is reached as includeNav.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Views of R.layout.bottom_navigation_view.
 */
public abstract class BottomNavigationViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cartImg;

  @NonNull
  public final TextView cartTitle;

  @NonNull
  public final LinearLayout cartView;

  @NonNull
  public final AppCompatImageView homeImg;

  @NonNull
  public final TextView homeTitle;

  @NonNull
  public final LinearLayout homeView;

  @NonNull
  public final AppCompatImageView mapImg;

  @NonNull
  public final TextView mapTitle;

  @NonNull
  public final LinearLayout mapView;

  @NonNull
  public final LinearLayout myApplianceView;

  @NonNull
  public final AppCompatImageView myAppliancesImg;

  @NonNull
  public final TextView myAppliancesTitle;

  @NonNull
  public final LinearLayout navBar;

  @NonNull
  public final View navDivider;

  @NonNull
  public final AppCompatImageView scanImg;

  @NonNull
  public final TextView scanTitle;

  @NonNull
  public final LinearLayout scanView;

  /**
   * Parameters are in the alphabetical order of the view ids, and the subclass passes views in
   * exactly that order. Several share a type; cartImg, homeImg and mapImg are all
   * AppCompatImageView, for instance. Swapping two of them would still compile but would wire the
   * wrong views.
   */
  protected BottomNavigationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cartImg, TextView cartTitle, LinearLayout cartView,
      AppCompatImageView homeImg, TextView homeTitle, LinearLayout homeView,
      AppCompatImageView mapImg, TextView mapTitle, LinearLayout mapView,
      LinearLayout myApplianceView, AppCompatImageView myAppliancesImg, TextView myAppliancesTitle,
      LinearLayout navBar, View navDivider, AppCompatImageView scanImg, TextView scanTitle,
      LinearLayout scanView) {
    // The count goes straight to ViewDataBinding; BottomNavigationViewBindingImpl passes 0 because
    // nothing here is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.cartImg = cartImg;
    this.cartTitle = cartTitle;
    this.cartView = cartView;
    this.homeImg = homeImg;
    this.homeTitle = homeTitle;
    this.homeView = homeView;
    this.mapImg = mapImg;
    this.mapTitle = mapTitle;
    this.mapView = mapView;
    this.myApplianceView = myApplianceView;
    this.myAppliancesImg = myAppliancesImg;
    this.myAppliancesTitle = myAppliancesTitle;
    this.navBar = navBar;
    this.navDivider = navDivider;
    this.scanImg = scanImg;
    this.scanTitle = scanTitle;
    this.scanView = scanView;
  }

  @NonNull
  public static BottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the choice of the default component differs from the deprecated overload, so inflation
    // is done in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding rather than the view; when attachToRoot is true the inflated root has
    // already been added to root.
    return ViewDataBinding.<BottomNavigationViewBinding>inflateInternal(inflater, R.layout.bottom_navigation_view, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach leaves the new hierarchy unparented; the caller must add
    // getRoot().
    return ViewDataBinding.<BottomNavigationViewBinding>inflateInternal(inflater, R.layout.bottom_navigation_view, null, false, component);
  }

  public static BottomNavigationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavigationViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding to build; the cast assumes view was inflated
    // from bottom_navigation_view.
    return (BottomNavigationViewBinding)bind(component, view, R.layout.bottom_navigation_view);
  }
}
