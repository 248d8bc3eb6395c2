/*
 * Holds the ConstraintLayout parent and the ProgressBar of the loader_layout layout, and builds
 * the binding by inflating that layout or by wrapping an existing view of it. Overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated overloads,
 * which pass R.layout.loader_layout to the ViewDataBinding helpers.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class LoaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout loaderParent;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only a concrete subclass calls this, with both views already found; the fields are final and
   * are set nowhere else.
   */
  protected LoaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout loaderParent, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderParent = loaderParent;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LoaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoaderLayoutBinding>inflateInternal(inflater, R.layout.loader_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LoaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root view carries no layout parameters from its
    // layout_ attributes until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LoaderLayoutBinding>inflateInternal(inflater, R.layout.loader_layout, null, false, component);
  }

  public static LoaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a loader_layout inflation.
    return (LoaderLayoutBinding)bind(component, view, R.layout.loader_layout);
  }
}
