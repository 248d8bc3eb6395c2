/*
 * Exposes the icon, title and item container of the help_multiple_category_item_row layout as
 * final fields, and builds the binding either by inflation or from an existing view. The four
 * inflate overloads and the two bind overloads form two chains. In each chain, the overload
 * without a component reads DataBindingUtil's default component and delegates to the deprecated
 * overload that takes one, which alone calls the ViewDataBinding helper with the layout id.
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

public abstract class HelpMultipleCategoryItemRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * The fields are assigned once, here, by the concrete subclass that looked the views up;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected HelpMultipleCategoryItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView categoryIcon, TextView categoryTitle,
      LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryIcon = categoryIcon;
    this.categoryTitle = categoryTitle;
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static HelpMultipleCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the caller must add
    // the row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpMultipleCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HelpMultipleCategoryItemRowBinding>inflateInternal(inflater, R.layout.help_multiple_category_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static HelpMultipleCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HelpMultipleCategoryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HelpMultipleCategoryItemRowBinding>inflateInternal(inflater, R.layout.help_multiple_category_item_row, null, false, component);
  }

  public static HelpMultipleCategoryItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpMultipleCategoryItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast, so the view has to come from help_multiple_category_item_row.
    return (HelpMultipleCategoryItemRowBinding)bind(component, view, R.layout.help_multiple_category_item_row);
  }
}
