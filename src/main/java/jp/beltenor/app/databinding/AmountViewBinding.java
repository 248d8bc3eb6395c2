/*
 * Holds the three text views of amount_view and the static factories that produce the binding,
 * either by inflating the layout or by attaching to a view already inflated from it. Overloads
 * without a component fetch the default component and delegate to the deprecated ones, which alone
 * name the layout id. The layout declares no variables, so these fields are the whole interface
 * and nothing is bound from data.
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
 * Views of R.layout.amount_view.
 */
public abstract class AmountViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView totalAmountPrefix;

  @NonNull
  public final TextView totalAmountSuffix;

  /**
   * _localFieldCount goes straight to ViewDataBinding; AmountViewBindingImpl passes 0 because
   * nothing here is observed.
   */
  protected AmountViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView totalAmount, TextView totalAmountPrefix, TextView totalAmountSuffix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalAmount = totalAmount;
    this.totalAmountPrefix = totalAmountPrefix;
    this.totalAmountSuffix = totalAmountSuffix;
  }

  @NonNull
  public static AmountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and maps its views in one call, so the returned binding is already
    // populated.
    return ViewDataBinding.<AmountViewBinding>inflateInternal(inflater, R.layout.amount_view, root, attachToRoot, component);
  }

  @NonNull
  public static AmountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attach, the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<AmountViewBinding>inflateInternal(inflater, R.layout.amount_view, null, false, component);
  }

  public static AmountViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmountViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class to build; the cast assumes view came from amount_view.
    return (AmountViewBinding)bind(component, view, R.layout.amount_view);
  }
}
