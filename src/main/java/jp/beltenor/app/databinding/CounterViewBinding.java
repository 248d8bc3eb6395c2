/*
 * Gives typed access to the counter_view layout: a quantity text flanked by decrement and
 * increment images, plus a remove image. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with R.layout.counter_view, and every bind overload into the
 * base bind with the same id. The overloads without a component argument pass DataBindingUtil's
 * default component. The field set matches the big counter binding, but the layout id differs, so
 * each class binds only its own layout.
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

public abstract class CounterViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView decrement;

  @NonNull
  public final AppCompatImageView increment;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final AppCompatImageView remove;

  /**
   * The view arguments come in the same order as the fields are declared. A subclass that swapped
   * two of the three image arguments would still compile, so the order matters.
   */
  protected CounterViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView decrement, AppCompatImageView increment, TextView quantity,
      AppCompatImageView remove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decrement = decrement;
    this.increment = increment;
    this.quantity = quantity;
    this.remove = remove;
  }

  @NonNull
  public static CounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is false, the returned root is not
    // yet part of root's hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CounterViewBinding>inflateInternal(inflater, R.layout.counter_view, root, attachToRoot, component);
  }

  @NonNull
  public static CounterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: it resolves to inflateInternal with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No container is involved, so the caller decides where the returned root goes.
    return ViewDataBinding.<CounterViewBinding>inflateInternal(inflater, R.layout.counter_view, null, false, component);
  }

  public static CounterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static CounterViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree inflated from counter_view instead of inflating a new one.
    return (CounterViewBinding)bind(component, view, R.layout.counter_view);
  }
}
