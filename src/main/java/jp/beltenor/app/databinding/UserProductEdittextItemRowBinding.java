/*
 * Exposes the four views of the edit-text item row, including an editable brand field, and
 * provides ways to inflate the layout or bind an existing view. The overloads without a component
 * argument resolve DataBindingUtil's default component. They forward it to the deprecated
 * overloads, which pass R.layout.user_product_edittext_item_row to ViewDataBinding. bind casts the
 * library's result to this class.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Views of R.layout.user_product_edittext_item_row.
 */
public abstract class UserProductEdittextItemRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText brand;

  @NonNull
  public final ConstraintLayout brandLayout;

  @NonNull
  public final AppCompatImageView questionMarkIv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view must arrive in the parameter of the same name. brand is an AppCompatEditText, so
   * swapping it with the TextView tvTitle would fail to compile, but swapping the other fields
   * might not.
   */
  protected UserProductEdittextItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText brand, ConstraintLayout brandLayout,
      AppCompatImageView questionMarkIv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brand = brand;
    this.brandLayout = brandLayout;
    this.questionMarkIv = questionMarkIv;
    // Final fields, so these references never change after construction.
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UserProductEdittextItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need only the inflater and parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductEdittextItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the parent supplies layout params but the view
    // is not added to it.
    return ViewDataBinding.<UserProductEdittextItemRowBinding>inflateInternal(inflater, R.layout.user_product_edittext_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductEdittextItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which passes no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductEdittextItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached and has no layout params from a container, because no parent is
    // given.
    return ViewDataBinding.<UserProductEdittextItemRowBinding>inflateInternal(inflater, R.layout.user_product_edittext_item_row, null, false, component);
  }

  public static UserProductEdittextItemRowBinding bind(@NonNull View view) {
    // Wraps views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductEdittextItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding result to this row's type.
    return (UserProductEdittextItemRowBinding)bind(component, view, R.layout.user_product_edittext_item_row);
  }
}
