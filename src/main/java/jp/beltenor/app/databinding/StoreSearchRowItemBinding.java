/*
 * Gives typed access to the single text view of the store_search_row_item layout. Instances come
 * either from the inflate overloads, which create a new view tree, or from bind, which wraps a
 * view already inflated from that layout. Each path ends in ViewDataBinding, which sets storeTv
 * through the protected constructor.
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

public abstract class StoreSearchRowItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView storeTv;

  protected StoreSearchRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView storeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.storeTv = storeTv;
  }

  /**
   * Passes the default binding component on. With attachToRoot false, root is used only for layout
   * parameters and the row is not added to it.
   */
  @NonNull
  public static StoreSearchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreSearchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StoreSearchRowItemBinding>inflateInternal(inflater, R.layout.store_search_row_item, root, attachToRoot, component);
  }

  @NonNull
  public static StoreSearchRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null root and attachToRoot false, but with a component
   * the caller chooses.
   */
  @NonNull
  @Deprecated
  public static StoreSearchRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StoreSearchRowItemBinding>inflateInternal(inflater, R.layout.store_search_row_item, null, false, component);
  }

  public static StoreSearchRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreSearchRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (StoreSearchRowItemBinding)bind(component, view, R.layout.store_search_row_item);
  }
}
