/*
 * Gives typed access to the cart_product_row layout: an image, price and title view plus
 * includeCounter, the binding of an included layout rather than a View. Static inflate and bind
 * helpers route through the data binding library, which picks the subclass by layout id and passes
 * the located views and the nested binding to the protected constructor.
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

/**
 * Views of R.layout.cart_product_row.
 */
public abstract class CartProductRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cartItemIv;

  @NonNull
  public final TextView cartItemPrice;

  @NonNull
  public final TextView cartItemTitle;

  /**
   * Holds the whole binding of the included counter layout, so its own views are reached through
   * this field.
   */
  @NonNull
  public final CounterViewBinding includeCounter;

  /**
   * All four members are set once here; _localFieldCount tells ViewDataBinding how many fields the
   * subclass observes, which includes the nested binding.
   */
  protected CartProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cartItemIv, TextView cartItemPrice, TextView cartItemTitle,
      CounterViewBinding includeCounter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartItemIv = cartItemIv;
    this.cartItemPrice = cartItemPrice;
    this.cartItemTitle = cartItemTitle;
    this.includeCounter = includeCounter;
  }

  @NonNull
  public static CartProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form of inflate that takes the binding component as an Object instead of the
   * default one.
   */
  @Deprecated
  @NonNull
  public static CartProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartProductRowBinding>inflateInternal(inflater, R.layout.cart_product_row, root, attachToRoot, component);
  }

  @NonNull
  public static CartProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CartProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent, so no layout parameters until the row is added to a container.
    return ViewDataBinding.<CartProductRowBinding>inflateInternal(inflater, R.layout.cart_product_row, null, false, component);
  }

  public static CartProductRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartProductRowBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a cart_product_row tree, since the layout id is what selects the
    // binding class.
    return (CartProductRowBinding)bind(component, view, R.layout.cart_product_row);
  }
}
