/*
 * Gives typed access to the two text views of the survey_submit_item_row layout, cancelSurvey and
 * submitSurvey. A row comes either from the inflate overloads, which create a new view tree, or
 * from bind, which wraps a view already inflated from the layout. Both go through ViewDataBinding,
 * which sets the two final fields through the protected constructor.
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

public abstract class SurveySubmitItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelSurvey;

  @NonNull
  public final TextView submitSurvey;

  protected SurveySubmitItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelSurvey, TextView submitSurvey) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelSurvey = cancelSurvey;
    this.submitSurvey = submitSurvey;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the row is added to root;
   * otherwise root only lends layout parameters and may be null.
   */
  @NonNull
  public static SurveySubmitItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveySubmitItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SurveySubmitItemRowBinding>inflateInternal(inflater, R.layout.survey_submit_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static SurveySubmitItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to inflating with a null root and attachToRoot false under the given component.
   */
  @NonNull
  @Deprecated
  public static SurveySubmitItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SurveySubmitItemRowBinding>inflateInternal(inflater, R.layout.survey_submit_item_row, null, false, component);
  }

  public static SurveySubmitItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of the lookup keyed on survey_submit_item_row to this type.
   */
  @Deprecated
  public static SurveySubmitItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SurveySubmitItemRowBinding)bind(component, view, R.layout.survey_submit_item_row);
  }
}
