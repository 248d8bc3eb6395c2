/*
 * Holds typed references to the views of the fragment_geofence_alert layout, including three
 * Guideline helpers. It provides static factories that inflate that layout or wrap a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_geofence_alert. The library then builds the concrete subclass, whose
 * constructor passes each view to the protected constructor here.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class FragmentGeofenceAlertBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  /**
   * Guidelines draw nothing; they only give other views a line to constrain to, and moving one at
   * run time shifts every view constrained to it.
   */
  @NonNull
  public final Guideline endGuideLine;

  @NonNull
  public final TextView later;

  @NonNull
  public final AppCompatImageView marker;

  @NonNull
  public final Guideline percentGuideline17;

  /**
   * Held apart from getRoot(); use getRoot() when the top-level view of the inflated tree is
   * needed.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView turnOn;

  @NonNull
  public final TextView useLocationLabel;

  /**
   * Parameters follow field order; TextViews and Guidelines recur, so a swapped argument still
   * compiles and binds the wrong view.
   */
  protected FragmentGeofenceAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, Guideline endGuideLine, TextView later, AppCompatImageView marker,
      Guideline percentGuideline17, ConstraintLayout rootLayout, Guideline startGuideline,
      TextView turnOn, TextView useLocationLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.endGuideLine = endGuideLine;
    this.later = later;
    this.marker = marker;
    this.percentGuideline17 = percentGuideline17;
    this.rootLayout = rootLayout;
    this.startGuideline = startGuideline;
    this.turnOn = turnOn;
    this.useLocationLabel = useLocationLabel;
  }

  /**
   * Default-component path; with attachToRoot true the tree is added to root, otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentGeofenceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGeofenceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGeofenceAlertBinding>inflateInternal(inflater, R.layout.fragment_geofence_alert, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout parameters until the caller
   * attaches it.
   */
  @NonNull
  public static FragmentGeofenceAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGeofenceAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGeofenceAlertBinding>inflateInternal(inflater, R.layout.fragment_geofence_alert, null, false, component);
  }

  public static FragmentGeofenceAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Narrows the general binding from the base bind call; the view must come from
   * fragment_geofence_alert.
   */
  @Deprecated
  public static FragmentGeofenceAlertBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGeofenceAlertBinding)bind(component, view, R.layout.fragment_geofence_alert);
  }
}
