/*
 * Gives typed access to the logo image and the two guideline helpers of the fragment_splash
 * layout. Static inflate methods create the view tree, and bind wraps a tree that is already
 * inflated. The overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, and those call into ViewDataBinding with R.layout.fragment_splash.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * A Guideline draws nothing. Holding a reference lets code move its position at runtime, for
   * example with setGuidelinePercent.
   */
  @NonNull
  public final Guideline percentVerticalGuideline15;

  @NonNull
  public final Guideline percentVerticalGuideline85;

  /**
   * Subclass-only constructor. The base class receives the binding component, the root view and
   * the count of observed local fields before the three views are stored.
   */
  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivLogo, Guideline percentVerticalGuideline15,
      Guideline percentVerticalGuideline85) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.percentVerticalGuideline15 = percentVerticalGuideline15;
    this.percentVerticalGuideline85 = percentVerticalGuideline85;
  }

  /**
   * When attachToRoot is true the new tree is added to root, but the returned binding still points
   * at the layout's own root view, not at root.
   */
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  /**
   * Use this on a view tree already inflated from fragment_splash, such as the view passed to a
   * fragment's onViewCreated.
   */
  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
