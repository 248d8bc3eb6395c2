/*
 * Exposes the single subcategoryName TextView of the category_filter_item_row layout, plus static
 * helpers that inflate the layout or bind an already inflated tree. Every helper goes through the
 * data binding library, which chooses the concrete subclass for this layout id and supplies the
 * view to the protected constructor.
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
 * Views of R.layout.category_filter_item_row.
 */
public abstract class CategoryFilterItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView subcategoryName;

  /**
   * The one view is assigned here and never again; _localFieldCount is forwarded as the number of
   * observed fields.
   */
  protected CategoryFilterItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subcategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subcategoryName = subcategoryName;
  }

  /**
   * attachToRoot true adds the row to root; false lets root only supply layout parameters for the
   * inflated row.
   */
  @NonNull
  public static CategoryFilterItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryFilterItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryFilterItemRowBinding>inflateInternal(inflater, R.layout.category_filter_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryFilterItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant taking the component as an Object; it inflates with no parent and without
   * attaching.
   */
  @Deprecated
  @NonNull
  public static CategoryFilterItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CategoryFilterItemRowBinding>inflateInternal(inflater, R.layout.category_filter_item_row, null, false, component);
  }

  public static CategoryFilterItemRowBinding bind(@NonNull View view) {
    // Uses the default component; the view must belong to a category_filter_item_row tree for the
    // cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryFilterItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (CategoryFilterItemRowBinding)bind(component, view, R.layout.category_filter_item_row);
  }
}
