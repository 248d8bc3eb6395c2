/*
 * Inflates or binds order_header_row, whose only view with an id is the header title text view.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent(), and every path
 * carries the fixed R.layout.order_header_row id into ViewDataBinding.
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

public abstract class OrderHeaderRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderedItemHeaderTitle;

  /**
   * Keeps the header title view handed in by the concrete subclass. The superclass receives the
   * component, the root and the observed-field count.
   */
  protected OrderHeaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderedItemHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderedItemHeaderTitle = orderedItemHeaderTitle;
  }

  @NonNull
  public static OrderHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderHeaderRowBinding>inflateInternal(inflater, R.layout.order_header_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderHeaderRowBinding>inflateInternal(inflater, R.layout.order_header_row, null, false, component);
  }

  /**
   * Used when the row's view already exists. DataBindingUtil.bind returns a binding already tagged
   * on that view instead of building a second one.
   */
  public static OrderHeaderRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderHeaderRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderHeaderRowBinding)bind(component, view, R.layout.order_header_row);
  }
}
