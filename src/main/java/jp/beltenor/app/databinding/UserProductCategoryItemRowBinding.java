/*
 * Holds typed references to the five views of the category item row and offers ways to inflate
 * that layout or bind an existing view of it. Each parameterless-component overload looks up
 * DataBindingUtil's default component and delegates to the matching deprecated overload. That
 * overload calls ViewDataBinding with this layout's id. The bind path casts the library's result
 * to this class.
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
 * Views of R.layout.user_product_category_item_row.
 */
public abstract class UserProductCategoryItemRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView categoryIcon;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final AppCompatImageView couponIcon;

  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final ConstraintLayout itemLayout;

  /**
   * The parameters follow field name order, not view tree order. A subclass must pass each view
   * into the parameter of the same name, and two of them are both ConstraintLayout, so a swap
   * would still compile.
   */
  protected UserProductCategoryItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView categoryIcon, TextView categoryTitle,
      AppCompatImageView couponIcon, ConstraintLayout item, ConstraintLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
    this.couponIcon = couponIcon;
    this.item = item;
    // Every field is final and assigned once here, so a binding keeps the same view objects for
    // its whole life.
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static UserProductCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without a custom component need not look
    // one up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller decides attachment through root and attachToRoot; a null root leaves the view
    // unattached.
    return ViewDataBinding.<UserProductCategoryItemRowBinding>inflateInternal(inflater, R.layout.user_product_category_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, via the overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root has no parent and no layout params from one.
    return ViewDataBinding.<UserProductCategoryItemRowBinding>inflateInternal(inflater, R.layout.user_product_category_item_row, null, false, component);
  }

  public static UserProductCategoryItemRowBinding bind(@NonNull View view) {
    // Reuses views that already exist instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductCategoryItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to this layout's binding type.
    return (UserProductCategoryItemRowBinding)bind(component, view, R.layout.user_product_category_item_row);
  }
}
