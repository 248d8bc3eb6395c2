/*
 * Exposes the two views of R.layout.radio_bottom_sheet_row, a radio icon and its label, as final
 * fields. The static factories either inflate the layout or bind a view that already exists. Every
 * inflate path ends in ViewDataBinding.inflateInternal with this layout id, every bind path ends
 * in the inherited ViewDataBinding.bind, and the short forms add DataBindingUtil's default
 * component.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class RadioBottomSheetRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRadio;

  @NonNull
  public final TextView tvRadio;

  /**
   * The subclass passes the icon before the label, matching the field order.
   */
  protected RadioBottomSheetRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivRadio, TextView tvRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRadio = ivRadio;
    this.tvRadio = tvRadio;
  }

  @NonNull
  public static RadioBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the inflation logic lives in one overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes only layout params, and the view is returned
    // unattached.
    return ViewDataBinding.<RadioBottomSheetRowBinding>inflateInternal(inflater, R.layout.radio_bottom_sheet_row, root, attachToRoot, component);
  }

  @NonNull
  public static RadioBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach flag are fixed here, and only the component varies.
    return ViewDataBinding.<RadioBottomSheetRowBinding>inflateInternal(inflater, R.layout.radio_bottom_sheet_row, null, false, component);
  }

  @NonNull
  public static RadioBottomSheetRowBinding bind(@NonNull View view) {
    // Wraps an existing radio_bottom_sheet_row root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioBottomSheetRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the parent's result for this layout id.
    return (RadioBottomSheetRowBinding)bind(component, view, R.layout.radio_bottom_sheet_row);
  }
}
