/*
 * Holds the views of the dialog_auto_scale_guide layout: seven text views and one image, all
 * reachable as public final fields. A caller obtains an instance either by inflating that layout
 * through one of the four inflate overloads or by wrapping an existing tree with bind. The
 * overloads form two chains: the public ones without a component add DataBindingUtil's default
 * component and forward to the deprecated ones. Those in turn call ViewDataBinding helpers with
 * R.layout.dialog_auto_scale_guide. No data variables are declared here, so the class only hands
 * out views.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class DialogAutoScaleGuideBinding extends ViewDataBinding {
  /**
   * Field order follows the alphabetical order of the names, not the on-screen order in the
   * dialog.
   */
  @NonNull
  public final TextView autoScaleGuideAdjustTv;

  @NonNull
  public final TextView autoScaleGuideLengthTv;

  @NonNull
  public final TextView autoScaleGuideMeasureTv;

  @NonNull
  public final TextView autoScaleGuideTv;

  @NonNull
  public final TextView autoScaleMeasurementTv;

  @NonNull
  public final TextView autoScaleRegTv;

  /**
   * The one image in this binding is typed as AppCompatImageView; every other view here is a plain
   * TextView.
   */
  @NonNull
  public final AppCompatImageView hintIv;

  @NonNull
  public final TextView okTv;

  /**
   * The eight view parameters arrive in the same alphabetical order as the fields. Seven of them
   * share the TextView type, so a misordered argument list would still compile and silently mix up
   * texts.
   */
  protected DialogAutoScaleGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView autoScaleGuideAdjustTv, TextView autoScaleGuideLengthTv,
      TextView autoScaleGuideMeasureTv, TextView autoScaleGuideTv, TextView autoScaleMeasurementTv,
      TextView autoScaleRegTv, AppCompatImageView hintIv, TextView okTv) {
    // The base must be built first, so the local field count and component are registered before
    // the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoScaleGuideAdjustTv = autoScaleGuideAdjustTv;
    this.autoScaleGuideLengthTv = autoScaleGuideLengthTv;
    this.autoScaleGuideMeasureTv = autoScaleGuideMeasureTv;
    this.autoScaleGuideTv = autoScaleGuideTv;
    this.autoScaleMeasurementTv = autoScaleMeasurementTv;
    this.autoScaleRegTv = autoScaleRegTv;
    this.hintIv = hintIv;
    this.okTv = okTv;
  }

  @NonNull
  public static DialogAutoScaleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The same choice applies to the one-argument
    // inflate and the one-argument bind.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogAutoScaleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation for this layout goes through this call or the parentless one below.
    // attachToRoot decides whether the tree is added to root or only measured against it.
    return ViewDataBinding.<DialogAutoScaleGuideBinding>inflateInternal(inflater, R.layout.dialog_auto_scale_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAutoScaleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogAutoScaleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the dialog content is returned detached and the caller
    // places it.
    return ViewDataBinding.<DialogAutoScaleGuideBinding>inflateInternal(inflater, R.layout.dialog_auto_scale_guide, null, false, component);
  }

  public static DialogAutoScaleGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogAutoScaleGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base helper which binding to create for an already inflated view.
    return (DialogAutoScaleGuideBinding)bind(component, view, R.layout.dialog_auto_scale_guide);
  }
}
