/*
 * Describes the dialog_user_product_sub_category layout through five final fields: a ProgressBar,
 * the root ConstraintLayout, an exit text, a message text and a RecyclerView. Static inflate and
 * bind overloads reach ViewDataBinding with either the default component from DataBindingUtil or
 * one passed to a deprecated overload. DialogUserProductSubCategoryBindingImpl, shown next, calls
 * the protected constructor with the views it casts from the mapped array.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.beltenor.app.R;

public abstract class DialogUserProductSubCategoryBinding extends ViewDataBinding {
  /**
   * The field shares the name ProgressBar with its type; where an expression could mean either,
   * Java resolves the bare name to this field.
   */
  @NonNull
  public final ProgressBar ProgressBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView selectProductMsg;

  @NonNull
  public final RecyclerView subcategoryRv;

  /**
   * Stores the five views as given. The two TextView parameters, exit and selectProductMsg, must
   * keep their positions, as a swap would still compile.
   */
  protected DialogUserProductSubCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar ProgressBar, ConstraintLayout container, TextView exit,
      TextView selectProductMsg, RecyclerView subcategoryRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ProgressBar = ProgressBar;
    this.container = container;
    this.exit = exit;
    this.selectProductMsg = selectProductMsg;
    this.subcategoryRv = subcategoryRv;
  }

  /**
   * Uses the default component; attachToRoot only matters when root is not null.
   */
  @NonNull
  public static DialogUserProductSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserProductSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogUserProductSubCategoryBinding>inflateInternal(inflater, R.layout.dialog_user_product_sub_category, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUserProductSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUserProductSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogUserProductSubCategoryBinding>inflateInternal(inflater, R.layout.dialog_user_product_sub_category, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_user_product_sub_category instead of inflating
   * again.
   */
  public static DialogUserProductSubCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUserProductSubCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogUserProductSubCategoryBinding)bind(component, view, R.layout.dialog_user_product_sub_category);
  }
}
