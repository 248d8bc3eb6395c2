/*
 * Exposes the four views of the counter_view_big layout as typed fields: three images (decrement,
 * increment, remove) and a quantity text. Each static inflate or bind overload ends in a
 * ViewDataBinding helper keyed to R.layout.counter_view_big. The shorter overloads supply
 * DataBindingUtil's default component, and the one-argument inflate also supplies no parent. The
 * views are set once in the constructor, so callers read them right after inflating without any
 * lookup by id.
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

public abstract class CounterViewBigBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView decrement;

  @NonNull
  public final AppCompatImageView increment;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final AppCompatImageView remove;

  /**
   * Stores the views handed over by a concrete subclass. The fields are final, so a binding keeps
   * the same four views for its whole life.
   */
  protected CounterViewBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView decrement, AppCompatImageView increment, TextView quantity,
      AppCompatImageView remove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decrement = decrement;
    this.increment = increment;
    this.quantity = quantity;
    this.remove = remove;
  }

  @NonNull
  public static CounterViewBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true, the new tree is added to root; otherwise
    // root only shapes its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CounterViewBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CounterViewBigBinding>inflateInternal(inflater, R.layout.counter_view_big, root, attachToRoot, component);
  }

  @NonNull
  public static CounterViewBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CounterViewBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<CounterViewBigBinding>inflateInternal(inflater, R.layout.counter_view_big, null, false, component);
  }

  public static CounterViewBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CounterViewBigBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from counter_view_big, because the layout id passed here
    // selects which binding class is built.
    return (CounterViewBigBinding)bind(component, view, R.layout.counter_view_big);
  }
}
