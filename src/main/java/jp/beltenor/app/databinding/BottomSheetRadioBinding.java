/*
 * Exposes the RecyclerView and title TextView of the bottom_sheet_radio layout as typed final
 * fields, with static helpers that either inflate that layout or attach to a view tree already
 * inflated from it. All paths go through the data binding library, which chooses the concrete
 * subclass by layout id and calls the protected constructor with the located views.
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
import androidx.recyclerview.widget.RecyclerView;

import jp.beltenor.app.R;

/**
 * Views of R.layout.bottom_sheet_radio.
 */
public abstract class BottomSheetRadioBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView title;

  /**
   * Both views are assigned once here and never change; _localFieldCount is the count of observed
   * fields passed on to ViewDataBinding.
   */
  protected BottomSheetRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
    this.title = title;
  }

  @NonNull
  public static BottomSheetRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument inflate, but the component is given as an Object instead of taken
   * from DataBindingUtil.
   */
  @Deprecated
  @NonNull
  public static BottomSheetRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetRadioBinding>inflateInternal(inflater, R.layout.bottom_sheet_radio, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the returned tree is detached and has no layout parameters until
    // added to a parent.
    return ViewDataBinding.<BottomSheetRadioBinding>inflateInternal(inflater, R.layout.bottom_sheet_radio, null, false, component);
  }

  public static BottomSheetRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails to yield this type unless view was inflated from bottom_sheet_radio, since the layout
    // id selects the binding class.
    return (BottomSheetRadioBinding)bind(component, view, R.layout.bottom_sheet_radio);
  }
}
