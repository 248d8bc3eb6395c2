/*
 * Holds the four views of the drop-down item row as typed, final fields and creates bindings for
 * that layout. The inflate overloads without a component argument use DataBindingUtil's default
 * component. The component-taking overloads pass R.layout.user_product_drop_item_row to
 * ViewDataBinding. bind wraps a view already inflated from the layout, and its result is cast to
 * this class.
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

import jp.beltenor.app.R;

/**
 * Views of R.layout.user_product_drop_item_row.
 */
public abstract class UserProductDropItemRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dropDownLayout;

  @NonNull
  public final TextView optionSelected;

  @NonNull
  public final AppCompatImageView questionMarkIv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are matched to fields by parameter name. optionSelected and tvTitle are both TextView,
   * so a subclass passing them in the wrong order would still compile.
   */
  protected UserProductDropItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dropDownLayout, TextView optionSelected,
      AppCompatImageView questionMarkIv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownLayout = dropDownLayout;
    this.optionSelected = optionSelected;
    this.questionMarkIv = questionMarkIv;
    // Assigned once here and final, so callers can hold on to these references for the binding's
    // life.
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UserProductDropItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductDropItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attachment is left to the caller through root and attachToRoot.
    return ViewDataBinding.<UserProductDropItemRowBinding>inflateInternal(inflater, R.layout.user_product_drop_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductDropItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductDropItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false mean the view is returned detached, without layout params from a
    // container.
    return ViewDataBinding.<UserProductDropItemRowBinding>inflateInternal(inflater, R.layout.user_product_drop_item_row, null, false, component);
  }

  public static UserProductDropItemRowBinding bind(@NonNull View view) {
    // Binds existing views; no inflation happens on this path.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductDropItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding, which this cast narrows to the drop row type.
    return (UserProductDropItemRowBinding)bind(component, view, R.layout.user_product_drop_item_row);
  }
}
