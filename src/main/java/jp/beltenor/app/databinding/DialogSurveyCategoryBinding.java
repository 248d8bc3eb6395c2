/*
 * Gives typed access to the views of the dialog_survey_category layout: a SwipeRefreshLayout, a
 * RecyclerView, header and sub-header texts, an exit area and an embedded error view. Static
 * inflate and bind factories resolve the layout through ViewDataBinding with DataBindingUtil's
 * default component, unless a deprecated overload receives a component explicitly. The protected
 * constructor stores each argument once. includeErrorView is a nested SnackErrorViewBinding rather
 * than a View, so its own views are reached through that object.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.beltenor.app.R;

public abstract class DialogSurveyCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout exitLayout;

  @NonNull
  public final AppCompatImageView imageExit;

  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  /**
   * Nothing here sets an adapter on this list, and a RecyclerView shows no items until one is set.
   */
  @NonNull
  public final RecyclerView rvSurveyCategory;

  @NonNull
  public final TextView surveyHeader;

  @NonNull
  public final TextView surveySubHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textExit;

  /**
   * All nine references are assigned as given. container and exitLayout share the ConstraintLayout
   * type, so their positions must not be swapped.
   */
  protected DialogSurveyCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout exitLayout, AppCompatImageView imageExit,
      SnackErrorViewBinding includeErrorView, RecyclerView rvSurveyCategory,
      TextView surveyHeader, TextView surveySubHeader, SwipeRefreshLayout swipeRefreshLayout,
      TextView textExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.exitLayout = exitLayout;
    this.imageExit = imageExit;
    this.includeErrorView = includeErrorView;
    this.rvSurveyCategory = rvSurveyCategory;
    this.surveyHeader = surveyHeader;
    this.surveySubHeader = surveySubHeader;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textExit = textExit;
  }

  /**
   * Delegates with the default component; with attachToRoot false, a non-null root only lends
   * layout parameters.
   */
  @NonNull
  public static DialogSurveyCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSurveyCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSurveyCategoryBinding>inflateInternal(inflater, R.layout.dialog_survey_category, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSurveyCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSurveyCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSurveyCategoryBinding>inflateInternal(inflater, R.layout.dialog_survey_category, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_survey_category, passing the default component.
   */
  public static DialogSurveyCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSurveyCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSurveyCategoryBinding)bind(component, view, R.layout.dialog_survey_category);
  }
}
