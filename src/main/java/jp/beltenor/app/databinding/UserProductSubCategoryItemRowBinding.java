/*
 * Wraps the three views of the user_product_sub_category_item_row layout, an icon, a title and the
 * linear layout around them, as final fields. Callers get instances from the static methods:
 * inflate builds a new tree from that layout through ViewDataBinding.inflateInternal, and bind
 * attaches to a tree that was already inflated through ViewDataBinding.bind. Each overload that
 * omits the component argument looks up DataBindingUtil's default component and delegates to the
 * deprecated overload that accepts it.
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

/**
 * Callers never construct this class; the static methods below return the instance to use.
 */
public abstract class UserProductSubCategoryItemRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Stores the icon, title and container views once; nothing later in the class changes which
   * views these fields refer to.
   */
  protected UserProductSubCategoryItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView categoryIcon, TextView categoryTitle,
      LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static UserProductSubCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so the layout id lives only in the deprecated
    // overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductSubCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot then has no parent to attach to, and the tree is returned on
    // its own.
    return ViewDataBinding.<UserProductSubCategoryItemRowBinding>inflateInternal(inflater, R.layout.user_product_sub_category_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductSubCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component and creates the tree without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductSubCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false here mean the view is neither attached nor measured against a parent's layout
    // params.
    return ViewDataBinding.<UserProductSubCategoryItemRowBinding>inflateInternal(inflater, R.layout.user_product_sub_category_item_row, null, false, component);
  }

  public static UserProductSubCategoryItemRowBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating; the view must come from
    // user_product_sub_category_item_row for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductSubCategoryItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout id as the inflate overloads, so bound and inflated instances expose the
    // same fields.
    return (UserProductSubCategoryItemRowBinding)bind(component, view, R.layout.user_product_sub_category_item_row);
  }
}
