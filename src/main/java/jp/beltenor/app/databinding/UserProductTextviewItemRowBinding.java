/*
 * Exposes the two text views of the user_product_textview_item_row layout, one named as a title
 * and one for the text, as final fields. Inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, while bind wraps an existing tree through ViewDataBinding.bind,
 * both keyed to the same layout id. The overloads that take no component fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads that accept one.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Instances are obtained through inflate or bind, not constructed directly.
 */
public abstract class UserProductTextviewItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvTitle;

  /**
   * Fixes the two text views for the binding's lifetime.
   */
  protected UserProductTextviewItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView text, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UserProductTextviewItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductTextviewItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the row's layout params are still resolved from
    // root.
    return ViewDataBinding.<UserProductTextviewItemRowBinding>inflateInternal(inflater, R.layout.user_product_textview_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductTextviewItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row without a parent; the caller supplies layout params when adding it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductTextviewItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserProductTextviewItemRowBinding>inflateInternal(inflater, R.layout.user_product_textview_item_row, null, false, component);
  }

  public static UserProductTextviewItemRowBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductTextviewItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from user_product_textview_item_row.
    return (UserProductTextviewItemRowBinding)bind(component, view, R.layout.user_product_textview_item_row);
  }
}
