/*
 * Holds typed references to the views of the fragment_auto_scale layout, including a nested
 * binding for an included error view. It provides static factories that inflate the layout or wrap
 * an existing view from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_auto_scale. The concrete subclass built by the
 * library passes each view to the protected constructor.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class FragmentAutoScaleBinding extends ViewDataBinding {
  /**
   * Typed as a bare View, so only View methods apply to it without a cast.
   */
  @NonNull
  public final View arCenterTargetView;

  @NonNull
  public final RelativeLayout arRelativeLayout;

  @NonNull
  public final TextView arTrackTextView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested binding object, not a View; its own views are reached through its fields rather than
   * through this class.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView register;

  @NonNull
  public final TextView reset;

  /**
   * Views arrive in field order; TextView and ConstraintLayout parameters sit next to each other,
   * so a swapped pair still compiles but binds the wrong view.
   */
  protected FragmentAutoScaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View arCenterTargetView, RelativeLayout arRelativeLayout, TextView arTrackTextView,
      ConstraintLayout buttonLayout, ConstraintLayout container,
      SnackErrorViewBinding includeErrorView, ProgressBar progressBar, TextView register,
      TextView reset) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arCenterTargetView = arCenterTargetView;
    this.arRelativeLayout = arRelativeLayout;
    this.arTrackTextView = arTrackTextView;
    this.buttonLayout = buttonLayout;
    this.container = container;
    this.includeErrorView = includeErrorView;
    this.progressBar = progressBar;
    this.register = register;
    this.reset = reset;
  }

  /**
   * Uses the default component; attachToRoot decides whether the inflated tree is added to root or
   * root only supplies layout parameters.
   */
  @NonNull
  public static FragmentAutoScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAutoScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoScaleBinding>inflateInternal(inflater, R.layout.fragment_auto_scale, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root have no parent to build layout
   * parameters from until the caller attaches the view.
   */
  @NonNull
  public static FragmentAutoScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAutoScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAutoScaleBinding>inflateInternal(inflater, R.layout.fragment_auto_scale, null, false, component);
  }

  public static FragmentAutoScaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the general binding returned by the base bind call; the view must have been
   * inflated from fragment_auto_scale.
   */
  @Deprecated
  public static FragmentAutoScaleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAutoScaleBinding)bind(component, view, R.layout.fragment_auto_scale);
  }
}
