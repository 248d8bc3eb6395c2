/*
 * Gives typed access to the two text views of the survey_next_previous_item layout, nextButton and
 * previousButton. Instances are made either by inflating the layout anew or by binding a view that
 * already holds it. ViewDataBinding handles both and passes the two views to the protected
 * constructor, which keeps them in final fields.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class SurveyNextPreviousItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nextButton;

  /**
   * Typed as TextView, so only TextView and View methods are available on it.
   */
  @NonNull
  public final TextView previousButton;

  protected SurveyNextPreviousItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nextButton, TextView previousButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.previousButton = previousButton;
  }

  /**
   * Adds the default binding component. With attachToRoot false, root supplies only layout
   * parameters.
   */
  @NonNull
  public static SurveyNextPreviousItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyNextPreviousItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SurveyNextPreviousItemBinding>inflateInternal(inflater, R.layout.survey_next_previous_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static SurveyNextPreviousItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyNextPreviousItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SurveyNextPreviousItemBinding>inflateInternal(inflater, R.layout.survey_next_previous_item, null, false, component);
  }

  /**
   * Expects a view inflated from survey_next_previous_item.
   */
  public static SurveyNextPreviousItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SurveyNextPreviousItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SurveyNextPreviousItemBinding)bind(component, view, R.layout.survey_next_previous_item);
  }
}
