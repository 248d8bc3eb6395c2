/*
 * Gives typed access to the one text view, tvOption, of the survey_dropdown_child_item_row layout.
 * A caller inflates a new row with an inflate overload or wraps an existing view with bind.
 * ViewDataBinding performs either step and sets tvOption through the protected constructor. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class SurveyDropdownChildItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOption;

  protected SurveyDropdownChildItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOption = tvOption;
  }

  /**
   * attachToRoot true adds the row to root. False leaves it detached, with root used only for its
   * layout parameters.
   */
  @NonNull
  public static SurveyDropdownChildItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyDropdownChildItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SurveyDropdownChildItemRowBinding>inflateInternal(inflater, R.layout.survey_dropdown_child_item_row, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the row is never attached here.
   */
  @NonNull
  public static SurveyDropdownChildItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyDropdownChildItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SurveyDropdownChildItemRowBinding>inflateInternal(inflater, R.layout.survey_dropdown_child_item_row, null, false, component);
  }

  /**
   * The lookup is keyed on survey_dropdown_child_item_row, so the view must come from that layout.
   */
  public static SurveyDropdownChildItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SurveyDropdownChildItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SurveyDropdownChildItemRowBinding)bind(component, view, R.layout.survey_dropdown_child_item_row);
  }
}
