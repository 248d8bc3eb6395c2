/*
 * Exposes the nine views of the bottom_sheet_image_chooser layout as typed final fields, and
 * offers static ways to get an instance, either by inflating that layout or by binding a view tree
 * already inflated from it. Every inflate and bind call ends in the data binding library, which
 * picks the concrete subclass for the layout id and passes the located views to the protected
 * constructor. Overloads without a component use DataBindingUtil's default component.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

/**
 * Views of R.layout.bottom_sheet_image_chooser.
 */
public abstract class BottomSheetImageChooserBinding extends ViewDataBinding {
  /**
   * The nine views form three image, container and label trios with the AR, Camera and Gallery
   * suffixes; each is assigned once in the constructor and never reassigned.
   */
  @NonNull
  public final AppCompatImageView ivAR;

  @NonNull
  public final AppCompatImageView ivCamera;

  @NonNull
  public final AppCompatImageView ivGallery;

  @NonNull
  public final LinearLayout llAR;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final TextView tvAR;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvGallery;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass tracks;
   * the views arrive already cast by the subclass.
   */
  protected BottomSheetImageChooserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivAR, AppCompatImageView ivCamera,
      AppCompatImageView ivGallery, LinearLayout llAR, LinearLayout llCamera,
      LinearLayout llGallery, TextView tvAR, TextView tvCamera, TextView tvGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAR = ivAR;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.llAR = llAR;
    this.llCamera = llCamera;
    this.llGallery = llGallery;
    this.tvAR = tvAR;
    this.tvCamera = tvCamera;
    this.tvGallery = tvGallery;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static BottomSheetImageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetImageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetImageChooserBinding>inflateInternal(inflater, R.layout.bottom_sheet_image_chooser, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static BottomSheetImageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomSheetImageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetImageChooserBinding>inflateInternal(inflater, R.layout.bottom_sheet_image_chooser, null, false, component);
  }

  /**
   * The view must come from bottom_sheet_image_chooser, because the layout id passed below decides
   * which binding class is built.
   */
  public static BottomSheetImageChooserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetImageChooserBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetImageChooserBinding)bind(component, view, R.layout.bottom_sheet_image_chooser);
  }
}
