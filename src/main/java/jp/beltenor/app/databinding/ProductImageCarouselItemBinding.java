/*
 * Inflates or binds product_image_carousel_item, whose only view with an id is the carousel image
 * view. Every overload carries R.layout.product_image_carousel_item into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. Those without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class ProductImageCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView carouselIv;

  /**
   * Keeps the image view passed in by the concrete subclass, and forwards the component, root and
   * observed-field count to ViewDataBinding.
   */
  protected ProductImageCarouselItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView carouselIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselIv = carouselIv;
  }

  @NonNull
  public static ProductImageCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductImageCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProductImageCarouselItemBinding>inflateInternal(inflater, R.layout.product_image_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductImageCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductImageCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller or an adapter adds the root
    // and supplies its LayoutParams.
    return ViewDataBinding.<ProductImageCarouselItemBinding>inflateInternal(inflater, R.layout.product_image_carousel_item, null, false, component);
  }

  /**
   * The view must be the root of product_image_carousel_item, because the two-argument bind casts
   * the result to this type.
   */
  public static ProductImageCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductImageCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductImageCarouselItemBinding)bind(component, view, R.layout.product_image_carousel_item);
  }
}
