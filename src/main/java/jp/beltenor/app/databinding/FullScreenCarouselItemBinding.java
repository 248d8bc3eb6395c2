/*
 * Holds the single PhotoView of the full_screen_carousel_item layout, and builds the binding by
 * inflating that layout or by wrapping an existing view from it. Overloads without a component
 * look up DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.full_screen_carousel_item to the ViewDataBinding helpers.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import jp.beltenor.app.R;

public abstract class FullScreenCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView carouselIv;

  /**
   * A concrete subclass supplies the PhotoView after finding it in the inflated tree; the field is
   * final and is set only here.
   */
  protected FullScreenCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView carouselIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselIv = carouselIv;
  }

  @NonNull
  public static FullScreenCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullScreenCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FullScreenCarouselItemBinding>inflateInternal(inflater, R.layout.full_screen_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static FullScreenCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullScreenCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned view is detached, and the layout_
    // attributes on its root are not applied.
    return ViewDataBinding.<FullScreenCarouselItemBinding>inflateInternal(inflater, R.layout.full_screen_carousel_item, null, false, component);
  }

  public static FullScreenCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullScreenCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view should be the root of a full_screen_carousel_item layout.
    return (FullScreenCarouselItemBinding)bind(component, view, R.layout.full_screen_carousel_item);
  }
}
