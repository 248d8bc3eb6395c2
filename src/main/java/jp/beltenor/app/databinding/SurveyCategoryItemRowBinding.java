/*
 * Gives typed access to the views of the survey_category_item_row layout: an icon, a title and the
 * linear layout that contains them. The inflate overloads create a new row from the layout, and
 * bind wraps an existing one. ViewDataBinding does the work in each case and hands the three views
 * to the protected constructor, which stores them in final fields that stay fixed for the life of
 * the binding.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class SurveyCategoryItemRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView surveyCategoryIcon;

  @NonNull
  public final TextView surveyCategoryTitle;

  @NonNull
  public final LinearLayout surveyItemLayout;

  protected SurveyCategoryItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView surveyCategoryIcon, TextView surveyCategoryTitle,
      LinearLayout surveyItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.surveyCategoryIcon = surveyCategoryIcon;
    this.surveyCategoryTitle = surveyCategoryTitle;
    this.surveyItemLayout = surveyItemLayout;
  }

  /**
   * Falls through to the deprecated overload with the default binding component. attachToRoot
   * decides whether the row is added to root or root only lends layout parameters.
   */
  @NonNull
  public static SurveyCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SurveyCategoryItemRowBinding>inflateInternal(inflater, R.layout.survey_category_item_row, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view has no container layout parameters yet.
   */
  @NonNull
  public static SurveyCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SurveyCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SurveyCategoryItemRowBinding>inflateInternal(inflater, R.layout.survey_category_item_row, null, false, component);
  }

  /**
   * The view passed in must come from survey_category_item_row.
   */
  public static SurveyCategoryItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SurveyCategoryItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (SurveyCategoryItemRowBinding)bind(component, view, R.layout.survey_category_item_row);
  }
}
