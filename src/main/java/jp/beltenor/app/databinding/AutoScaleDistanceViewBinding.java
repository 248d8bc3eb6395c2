/*
 * Gives typed access to the CardView root of auto_scale_distance_view and the text view inside it.
 * Static factories inflate the layout or bind to an existing view. Overloads without a component
 * resolve the default component and pass through to the deprecated overloads that name the layout
 * id. The layout has no variables, so these two fields are the whole interface.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Views of R.layout.auto_scale_distance_view.
 */
public abstract class AutoScaleDistanceViewBinding extends ViewDataBinding {
  @NonNull
  public final CardView distanceCardView;

  @NonNull
  public final TextView distanceTextView;

  /**
   * distanceCardView is the layout root and comes from slot 0; distanceTextView comes from slot 1.
   */
  protected AutoScaleDistanceViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView distanceCardView, TextView distanceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceCardView = distanceCardView;
    this.distanceTextView = distanceTextView;
  }

  @NonNull
  public static AutoScaleDistanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates rather than inflating directly, so the default component is the only difference
    // from the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AutoScaleDistanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // One call inflates and maps, and the binding is populated on return.
    return ViewDataBinding.<AutoScaleDistanceViewBinding>inflateInternal(inflater, R.layout.auto_scale_distance_view, root, attachToRoot, component);
  }

  @NonNull
  public static AutoScaleDistanceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AutoScaleDistanceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the caller must place getRoot() itself.
    return ViewDataBinding.<AutoScaleDistanceViewBinding>inflateInternal(inflater, R.layout.auto_scale_distance_view, null, false, component);
  }

  public static AutoScaleDistanceViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutoScaleDistanceViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast assumes the view came from this layout.
    return (AutoScaleDistanceViewBinding)bind(component, view, R.layout.auto_scale_distance_view);
  }
}
