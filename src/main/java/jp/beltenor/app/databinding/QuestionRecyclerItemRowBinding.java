/*
 * Exposes four views of R.layout.question_recycler_item_row, a question icon, a hint, a nested
 * RecyclerView and the question text, as final fields. Static inflate overloads create the layout
 * through ViewDataBinding.inflateInternal, and bind overloads wrap an existing view through the
 * inherited ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The nested RecyclerView is only referenced here; nothing
 * in this class sets an adapter or layout manager on it.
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

public abstract class QuestionRecyclerItemRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final TextView questionHint;

  @NonNull
  public final RecyclerView rvSurveyQuestions;

  @NonNull
  public final TextView tvQuestion;

  /**
   * A subclass passes the views positionally, and _localFieldCount is forwarded to the parent
   * unchanged.
   */
  protected QuestionRecyclerItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivQuestion, TextView questionHint,
      RecyclerView rvSurveyQuestions, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQuestion = ivQuestion;
    this.questionHint = questionHint;
    this.rvSurveyQuestions = rvSurveyQuestions;
    this.tvQuestion = tvQuestion;
  }

  @NonNull
  public static QuestionRecyclerItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component can be null, and it is passed through to the four-argument form as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionRecyclerItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the returned binding always describes question_recycler_item_row.
    return ViewDataBinding.<QuestionRecyclerItemRowBinding>inflateInternal(inflater, R.layout.question_recycler_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionRecyclerItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated detached, with no parent, so the caller decides where it is added.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionRecyclerItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false means no parent layout params are applied to the root.
    return ViewDataBinding.<QuestionRecyclerItemRowBinding>inflateInternal(inflater, R.layout.question_recycler_item_row, null, false, component);
  }

  @NonNull
  public static QuestionRecyclerItemRowBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionRecyclerItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent's result is cast, which depends on the view being the root of this layout.
    return (QuestionRecyclerItemRowBinding)bind(component, view, R.layout.question_recycler_item_row);
  }
}
