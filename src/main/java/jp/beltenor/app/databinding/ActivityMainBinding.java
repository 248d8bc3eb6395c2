/*
 * Gives typed access to the views of R.layout.activity_main and to the bindings of its four
 * included layouts. It also offers static factories that either inflate that layout or attach to a
 * view already inflated from it. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes one,
 * and only those deprecated overloads supply the layout id. The abstract constructor only stores
 * the views a subclass hands in; the subclass is what finds them in the view tree.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * The host activity: in-store screens go to fragmentContainer, special dialogs to
 * dialogContainer; the bottom navigation, order status, toast and loaders are included layouts.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout dialogContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final BottomNavigationViewBinding includeNav;

  @NonNull
  public final OrderStatusViewBinding includeOrder;

  @NonNull
  public final AppToastBinding includeToast;

  @NonNull
  public final LoaderLayoutBinding loader;

  @NonNull
  public final ConstraintLayout mainRoot;

  @NonNull
  public final ProgressBar silentLoader;

  /**
   * The int is passed unchanged to ViewDataBinding as the count of observed local fields;
   * ActivityMainBindingImpl passes 4, one for each included binding, and its onFieldChange
   * switches on ids 0 to 3.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dialogContainer, FrameLayout fragmentContainer,
      BottomNavigationViewBinding includeNav, OrderStatusViewBinding includeOrder,
      AppToastBinding includeToast, LoaderLayoutBinding loader, ConstraintLayout mainRoot,
      ProgressBar silentLoader) {
    // The superclass must be constructed before the fields are assigned, so every view is already
    // in place by the time a subclass goes on to register children or invalidate.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogContainer = dialogContainer;
    this.fragmentContainer = fragmentContainer;
    this.includeNav = includeNav;
    this.includeOrder = includeOrder;
    this.includeToast = includeToast;
    this.loader = loader;
    this.mainRoot = mainRoot;
    this.silentLoader = silentLoader;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Differs from the deprecated overload only in choosing the default component, so inflation
    // stays in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates activity_main and maps its views, so the returned binding is
    // already populated; attachToRoot decides whether the new view is added to root, as with
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, nothing is added to any parent; the caller must place
    // getRoot() itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which binding class to build; the cast assumes view was
    // inflated from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
