/*
 * Exposes five views of R.layout.question_drop_item_row: a dropdown LinearLayout, a question icon,
 * the chosen option text, a hint and the question text. The static factories either inflate this
 * layout or bind an existing view. Each inflate overload reaches ViewDataBinding.inflateInternal
 * and each bind overload reaches the inherited ViewDataBinding.bind, with DataBindingUtil's
 * default component filled in where none is passed. A subclass supplies the located views to the
 * protected constructor, which stores them in final fields.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class QuestionDropItemRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dropDownLayout;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final TextView optionSelected;

  @NonNull
  public final TextView questionHint;

  @NonNull
  public final TextView tvQuestion;

  /**
   * The field names follow the constructor parameters, so a subclass must pass the views in
   * exactly this order.
   */
  protected QuestionDropItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dropDownLayout, AppCompatImageView ivQuestion, TextView optionSelected,
      TextView questionHint, TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownLayout = dropDownLayout;
    this.ivQuestion = ivQuestion;
    this.optionSelected = optionSelected;
    this.questionHint = questionHint;
    this.tvQuestion = tvQuestion;
  }

  @NonNull
  public static QuestionDropItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call rather than cached here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionDropItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root, and otherwise root only supplies layout
    // params.
    return ViewDataBinding.<QuestionDropItemRowBinding>inflateInternal(inflater, R.layout.question_drop_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionDropItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent and attach flag are fixed to null and false, so the returned row is not in any
    // hierarchy yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionDropItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the only path without a parent; it passes the same layout id as the other inflate
    // overload.
    return ViewDataBinding.<QuestionDropItemRowBinding>inflateInternal(inflater, R.layout.question_drop_item_row, null, false, component);
  }

  @NonNull
  public static QuestionDropItemRowBinding bind(@NonNull View view) {
    // This wraps an already inflated question_drop_item_row view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuestionDropItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the parent returning a binding made for this layout id.
    return (QuestionDropItemRowBinding)bind(component, view, R.layout.question_drop_item_row);
  }
}
