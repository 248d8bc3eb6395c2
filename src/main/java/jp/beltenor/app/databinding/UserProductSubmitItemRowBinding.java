/*
 * References the three views of the user_product_submit_item_row layout: a ConstraintLayout that
 * groups the buttons, and two text views that act as the delete and registration actions. Click
 * handling is attached by whoever holds the binding. The inflate overloads create a fresh tree
 * through ViewDataBinding.inflateInternal, while bind wraps an existing one through
 * ViewDataBinding.bind. The overloads without a component argument use DataBindingUtil's default
 * component.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Abstract; the static factories below produce the usable instance.
 */
public abstract class UserProductSubmitItemRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView deleteProduct;

  @NonNull
  public final TextView productRegistration;

  /**
   * Keeps the container and both action views; their listeners are not set here.
   */
  protected UserProductSubmitItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout buttonLayout, TextView deleteProduct,
      TextView productRegistration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.deleteProduct = deleteProduct;
    this.productRegistration = productRegistration;
  }

  @NonNull
  public static UserProductSubmitItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; the attach rules come from the arguments the caller
    // passes.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductSubmitItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root as part of inflation, so the caller must
    // not add it again.
    return ViewDataBinding.<UserProductSubmitItemRowBinding>inflateInternal(inflater, R.layout.user_product_submit_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductSubmitItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and hands back a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductSubmitItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserProductSubmitItemRowBinding>inflateInternal(inflater, R.layout.user_product_submit_item_row, null, false, component);
  }

  public static UserProductSubmitItemRowBinding bind(@NonNull View view) {
    // Wraps a view already on screen, for example a footer that is already part of a list, without
    // creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductSubmitItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts on the assumption that the view came from user_product_submit_item_row.
    return (UserProductSubmitItemRowBinding)bind(component, view, R.layout.user_product_submit_item_row);
  }
}
