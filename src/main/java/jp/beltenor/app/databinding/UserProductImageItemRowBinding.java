/*
 * Exposes nine views of the product image row as typed fields and creates bindings for that
 * layout. Two of the views are RecyclerViews and one is a ConstraintLayout Group, next to text and
 * image views. The overloads without a component argument fetch DataBindingUtil's default
 * component. They hand it to the deprecated overloads, which pass
 * R.layout.user_product_image_item_row to ViewDataBinding. bind wraps an already inflated view,
 * and its result is cast to this class.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.beltenor.app.R;

/**
 * Views of R.layout.user_product_image_item_row.
 */
public abstract class UserProductImageItemRowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout imagePlaceHolder;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to the views it references,
   * so hiding it hides all of them together.
   */
  @NonNull
  public final Group imagePlaceholderGroup;

  @NonNull
  public final AppCompatImageView ivProduct;

  @NonNull
  public final AppCompatImageView questionMarkIv;

  /**
   * The two RecyclerViews have the same type, so the compiler cannot catch rvImages and
   * rvMeasurement being swapped in the constructor.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvMeasurement;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The nine view parameters are matched to fields by name. Three are TextView, two
   * AppCompatImageView and two RecyclerView, so a subclass that mixes up the order within one type
   * would still compile and fill the wrong field.
   */
  protected UserProductImageItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout imagePlaceHolder, Group imagePlaceholderGroup,
      AppCompatImageView ivProduct, AppCompatImageView questionMarkIv, RecyclerView rvImages,
      RecyclerView rvMeasurement, TextView tvInstruction, TextView tvSubTitle, TextView tvTitle) {
    // The local field count is passed straight to the parent; the subclass decides how many
    // observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imagePlaceHolder = imagePlaceHolder;
    this.imagePlaceholderGroup = imagePlaceholderGroup;
    this.ivProduct = ivProduct;
    this.questionMarkIv = questionMarkIv;
    this.rvImages = rvImages;
    this.rvMeasurement = rvMeasurement;
    this.tvInstruction = tvInstruction;
    this.tvSubTitle = tvSubTitle;
    // Every field is final and assigned exactly once here, so the references stay fixed for the
    // binding's life.
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UserProductImageItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need only an inflater, a parent and the attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductImageItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the view is added to root; if false, root only supplies layout
    // params.
    return ViewDataBinding.<UserProductImageItemRowBinding>inflateInternal(inflater, R.layout.user_product_image_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductImageItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductImageItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with null and false returns a detached view with no container layout params.
    return ViewDataBinding.<UserProductImageItemRowBinding>inflateInternal(inflater, R.layout.user_product_image_item_row, null, false, component);
  }

  public static UserProductImageItemRowBinding bind(@NonNull View view) {
    // Binds to existing views and creates none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductImageItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general ViewDataBinding result to the image row type.
    return (UserProductImageItemRowBinding)bind(component, view, R.layout.user_product_image_item_row);
  }
}
