/*
 * Base type for the survey screen's bindings, holding final, non-null references to a back arrow,
 * the included error snackbar binding, the question list and a title. Subclasses pass these views
 * to the protected constructor. The static inflate and bind overloads produce an instance for
 * R.layout.fragment_survey, either by inflating the layout or by binding an existing view. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which take a component argument.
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
import androidx.recyclerview.widget.RecyclerView;

import jp.beltenor.app.R;

/**
 * Views of R.layout.fragment_survey.
 */
public abstract class FragmentSurveyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backArrow;

  /**
   * An included layout, so its field holds that layout's own binding rather than a view.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final RecyclerView rvSurveyQuestions;

  @NonNull
  public final TextView title;

  protected FragmentSurveyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backArrow, SnackErrorViewBinding includeErrorView,
      RecyclerView rvSurveyQuestions, TextView title) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.includeErrorView = includeErrorView;
    this.rvSurveyQuestions = rvSurveyQuestions;
    this.title = title;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the new tree is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_survey and returns its binding, cast to this type.
    return ViewDataBinding.<FragmentSurveyBinding>inflateInternal(inflater, R.layout.fragment_survey, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated view is returned unattached.
    return ViewDataBinding.<FragmentSurveyBinding>inflateInternal(inflater, R.layout.fragment_survey, null, false, component);
  }

  public static FragmentSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from fragment_survey, casting the result to this type.
    return (FragmentSurveyBinding)bind(component, view, R.layout.fragment_survey);
  }
}
