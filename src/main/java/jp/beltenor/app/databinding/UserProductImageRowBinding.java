/*
 * Holds direct references to the three views of the user_product_image_row layout, two image views
 * and the card that frames them, so callers reach them without looking them up by id. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id. Both bind
 * overloads go through ViewDataBinding.bind with the same id. The shorter overloads only add
 * DataBindingUtil's default component.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Abstract, so instances come from the static inflate and bind methods rather than from callers
 * constructing one directly.
 */
public abstract class UserProductImageRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arImageTag;

  @NonNull
  public final AppCompatImageView imageThumbnail;

  @NonNull
  public final CardView productImgLayout;

  /**
   * Receives views already found in the inflated tree; the fields are final, so one binding stays
   * tied to one view tree for its whole life.
   */
  protected UserProductImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arImageTag, AppCompatImageView imageThumbnail, CardView productImgLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arImageTag = arImageTag;
    this.imageThumbnail = imageThumbnail;
    this.productImgLayout = productImgLayout;
  }

  @NonNull
  public static UserProductImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil.getDefaultComponent() here keeps this overload and the four-argument
    // one producing the same binding for the same inflater and parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root is still used to resolve the layout's root layout
    // parameters, but the new tree is not added to it.
    return ViewDataBinding.<UserProductImageRowBinding>inflateInternal(inflater, R.layout.user_product_image_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_* attributes have no parent to resolve against, so
    // whoever adds the view must set its layout params.
    return ViewDataBinding.<UserProductImageRowBinding>inflateInternal(inflater, R.layout.user_product_image_row, null, false, component);
  }

  public static UserProductImageRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductImageRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from user_product_image_row, the id passed alongside
    // it.
    return (UserProductImageRowBinding)bind(component, view, R.layout.user_product_image_row);
  }
}
