/*
 * Provides static entry points that inflate R.layout.recycler_loading_view, or bind a view already
 * inflated from it, as a RecyclerLoadingViewBinding. Each overload lacking a component adds
 * DataBindingUtil.getDefaultComponent() and calls its deprecated twin. The deprecated overloads
 * pass the layout id to ViewDataBinding.inflateInternal or bind.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Views of R.layout.recycler_loading_view, in the order RecyclerLoadingViewBindingImpl passes them.
 */
public abstract class RecyclerLoadingViewBinding extends ViewDataBinding {
  /**
   * Forwards every argument unchanged to ViewDataBinding; no view fields are kept here.
   */
  protected RecyclerLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RecyclerLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only shapes
    // its layout parameters.
    return ViewDataBinding.<RecyclerLoadingViewBinding>inflateInternal(inflater, R.layout.recycler_loading_view, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created standalone and the caller attaches
    // it.
    return ViewDataBinding.<RecyclerLoadingViewBinding>inflateInternal(inflater, R.layout.recycler_loading_view, null, false, component);
  }

  public static RecyclerLoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the generic bind which layout the view is expected to come from.
    return (RecyclerLoadingViewBinding)bind(component, view, R.layout.recycler_loading_view);
  }
}
