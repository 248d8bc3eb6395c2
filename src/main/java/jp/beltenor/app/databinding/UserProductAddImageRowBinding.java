/*
 * Gives typed access to the two views of the add-image row layout and creates or attaches binding
 * objects for it. The public inflate and bind overloads fill in DataBindingUtil's default
 * component. They then forward to the deprecated overloads that take a component explicitly. Those
 * overloads pass this layout's id to ViewDataBinding, which returns the binding built for that
 * layout.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Views of R.layout.user_product_add_image_row.
 */
public abstract class UserProductAddImageRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addMoreImage;

  @NonNull
  public final AppCompatImageView imageAdd;

  protected UserProductAddImageRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addMoreImage, AppCompatImageView imageAdd) {
    // The local field count is only passed upward; a subclass supplies how many observable fields
    // it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addMoreImage = addMoreImage;
    this.imageAdd = imageAdd;
  }

  @NonNull
  public static UserProductAddImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whether the new view is attached to root is left to attachToRoot. The parent can still
    // supply layout params when it is not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductAddImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id picks what gets inflated, and the type argument fixes the static return type.
    return ViewDataBinding.<UserProductAddImageRowBinding>inflateInternal(inflater, R.layout.user_product_add_image_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductAddImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflated root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductAddImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserProductAddImageRowBinding>inflateInternal(inflater, R.layout.user_product_add_image_row, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from this layout; no new views are
   * created.
   */
  public static UserProductAddImageRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductAddImageRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general binding result to this layout's type.
    return (UserProductAddImageRowBinding)bind(component, view, R.layout.user_product_add_image_row);
  }
}
