/*
 * Gives typed access to the nine views of the user_product_row layout: text views for the title,
 * model, purchase date and status, a category icon inside its own linear layout, a coupon image, a
 * divider and a constraint Barrier. The Barrier is a ConstraintLayout helper that positions other
 * views and draws nothing, so code should lay out against it, not set its content. Construction
 * stores the views once. The static inflate overloads create a tree from R.layout.user_product_row
 * through ViewDataBinding.inflateInternal, while bind wraps an existing tree through
 * ViewDataBinding.bind. Overloads without a component supply DataBindingUtil's default one.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Abstract holder; instances are produced through inflate or bind.
 */
public abstract class UserProductRowBinding extends ViewDataBinding {
  /**
   * Tracks the far edge of the views it references; moving or hiding those views shifts whatever
   * is constrained to it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final LinearLayout categoryLayout;

  /**
   * Typed only as View, so only generic View operations such as visibility apply to it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imageCoupon;

  @NonNull
  public final TextView productModel;

  @NonNull
  public final TextView productPurchaseDate;

  @NonNull
  public final TextView productStatus;

  @NonNull
  public final TextView productTitle;

  /**
   * Each of the nine final fields is assigned exactly once here from the views located in the
   * inflated tree.
   */
  protected UserProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView categoryIcon, LinearLayout categoryLayout, View divider,
      AppCompatImageView imageCoupon, TextView productModel, TextView productPurchaseDate,
      TextView productStatus, TextView productTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.categoryIcon = categoryIcon;
    this.categoryLayout = categoryLayout;
    this.divider = divider;
    this.imageCoupon = imageCoupon;
    this.productModel = productModel;
    this.productPurchaseDate = productPurchaseDate;
    this.productStatus = productStatus;
    this.productTitle = productTitle;
  }

  @NonNull
  public static UserProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so this call and the deprecated
    // four-argument call give the same result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new row is added to root immediately; a list adapter would
    // normally pass false and let the list attach it.
    return ViewDataBinding.<UserProductRowBinding>inflateInternal(inflater, R.layout.user_product_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row comes back unattached and without parent-resolved
    // layout params.
    return ViewDataBinding.<UserProductRowBinding>inflateInternal(inflater, R.layout.user_product_row, null, false, component);
  }

  public static UserProductRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid for a view that was inflated from user_product_row.
    return (UserProductRowBinding)bind(component, view, R.layout.user_product_row);
  }
}
