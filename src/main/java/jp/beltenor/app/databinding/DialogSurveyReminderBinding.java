/*
 * Holds twelve references from the dialog_survey_reminder layout, among them a nested
 * SnackErrorViewBinding, a Group, two guidelines and a SwipeRefreshLayout. Instances are built
 * through static inflate and bind factories. Each factory without a component argument looks up
 * DataBindingUtil's default component and forwards to a deprecated overload. Those overloads hand
 * R.layout.dialog_survey_reminder to ViewDataBinding, which inflates or wraps the views and
 * returns the binding. The constructor is the only place the final fields are written.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.beltenor.app.R;

public abstract class DialogSurveyReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView consultantSubTitle;

  @NonNull
  public final TextView consultantTitle;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final AppCompatImageView ivSurveyReminderImg;

  @NonNull
  public final Guideline percentVerticalGuideline15;

  @NonNull
  public final Guideline percentVerticalGuideline85;

  @NonNull
  public final TextView surveyReminderBt;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility or elevation applies to
   * every view it references at once.
   */
  @NonNull
  public final Group surveyReminderGroup;

  @NonNull
  public final ConstraintLayout surveyReminderLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textExit;

  /**
   * Stores the twelve arguments after _localFieldCount in order. The two ConstraintLayout
   * parameters and the two Guideline parameters share types, so swapped positions would compile
   * without error.
   */
  protected DialogSurveyReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView consultantSubTitle, TextView consultantTitle, ConstraintLayout container,
      SnackErrorViewBinding includeErrorView, AppCompatImageView ivSurveyReminderImg,
      Guideline percentVerticalGuideline15, Guideline percentVerticalGuideline85,
      TextView surveyReminderBt, Group surveyReminderGroup, ConstraintLayout surveyReminderLayout,
      SwipeRefreshLayout swipeRefreshLayout, TextView textExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultantSubTitle = consultantSubTitle;
    this.consultantTitle = consultantTitle;
    this.container = container;
    this.includeErrorView = includeErrorView;
    this.ivSurveyReminderImg = ivSurveyReminderImg;
    this.percentVerticalGuideline15 = percentVerticalGuideline15;
    this.percentVerticalGuideline85 = percentVerticalGuideline85;
    this.surveyReminderBt = surveyReminderBt;
    this.surveyReminderGroup = surveyReminderGroup;
    this.surveyReminderLayout = surveyReminderLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textExit = textExit;
  }

  /**
   * Delegates with the default component; a null root leaves the inflated view without parent
   * layout parameters.
   */
  @NonNull
  public static DialogSurveyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSurveyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSurveyReminderBinding>inflateInternal(inflater, R.layout.dialog_survey_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSurveyReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSurveyReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSurveyReminderBinding>inflateInternal(inflater, R.layout.dialog_survey_reminder, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from dialog_survey_reminder with the default component
   * instead of inflating a new one.
   */
  public static DialogSurveyReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSurveyReminderBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSurveyReminderBinding)bind(component, view, R.layout.dialog_survey_reminder);
  }
}
