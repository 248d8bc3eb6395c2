/*
 * Gives typed access to the views of the store_category_icon_row layout: an icon, a title and the
 * linear layout around them. There are two ways to get an instance. The inflate overloads build a
 * new view tree from the layout, and bind wraps a view that already exists. Both go through
 * ViewDataBinding, which creates the concrete subclass and fills the final fields through the
 * protected constructor. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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

public abstract class StoreCategoryIconRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final LinearLayout itemLayout;

  protected StoreCategoryIconRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView categoryIcon, TextView categoryTitle, LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
    this.itemLayout = itemLayout;
  }

  /**
   * When attachToRoot is true the new row is added to root. When it is false, root only supplies
   * layout parameters, and a null root supplies none.
   */
  @NonNull
  public static StoreCategoryIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCategoryIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreCategoryIconRowBinding>inflateInternal(inflater, R.layout.store_category_icon_row, root, attachToRoot, component);
  }

  @NonNull
  public static StoreCategoryIconRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreCategoryIconRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreCategoryIconRowBinding>inflateInternal(inflater, R.layout.store_category_icon_row, null, false, component);
  }

  /**
   * The view must come from store_category_icon_row, because the lookup is keyed on that layout
   * id.
   */
  public static StoreCategoryIconRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreCategoryIconRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreCategoryIconRowBinding)bind(component, view, R.layout.store_category_icon_row);
  }
}
