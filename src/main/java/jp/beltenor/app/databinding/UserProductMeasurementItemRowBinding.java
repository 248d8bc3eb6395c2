/*
 * Exposes the two views of the user_product_measurement_item_row layout, an editable text field
 * and a plain text label, as public final fields. Inflating creates a new view tree from that
 * layout; binding wraps a tree that already exists. Every path funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id. The overloads
 * without a component argument fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads that take one.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Callers obtain a binding through inflate or bind; the class itself only stores the view
 * references.
 */
public abstract class UserProductMeasurementItemRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etMeasurement;

  @NonNull
  public final TextView tvMeasurement;

  /**
   * The local field count is handed straight to ViewDataBinding; this class adds no state beyond
   * the two view references.
   */
  protected UserProductMeasurementItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etMeasurement, TextView tvMeasurement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMeasurement = etMeasurement;
    this.tvMeasurement = tvMeasurement;
  }

  @NonNull
  public static UserProductMeasurementItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form inside an adapter or parent view, so the row's layout parameters come from
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductMeasurementItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload in this class ends here or at the two-argument variant below, both
    // keyed to user_product_measurement_item_row.
    return ViewDataBinding.<UserProductMeasurementItemRowBinding>inflateInternal(inflater, R.layout.user_product_measurement_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductMeasurementItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its root layout params are not
    // resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductMeasurementItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserProductMeasurementItemRowBinding>inflateInternal(inflater, R.layout.user_product_measurement_item_row, null, false, component);
  }

  public static UserProductMeasurementItemRowBinding bind(@NonNull View view) {
    // Suited to a view that already exists, for example one found in a larger tree, instead of
    // creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductMeasurementItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned ViewDataBinding is cast to this type, which holds only when the view came from
    // user_product_measurement_item_row.
    return (UserProductMeasurementItemRowBinding)bind(component, view, R.layout.user_product_measurement_item_row);
  }
}
