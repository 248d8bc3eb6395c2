/*
 * Gives typed access to the views of the fragment_single_image_full_screen layout, so callers
 * reach them without findViewById. An instance comes either from a static inflate method, which
 * builds the view tree from the layout, or from bind, which wraps a tree already built from it.
 * Both paths end in ViewDataBinding, which constructs the concrete subclass that fills every
 * field. The overloads that take no component pass DataBindingUtil.getDefaultComponent() to the
 * ones that do.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import jp.beltenor.app.R;

public abstract class FragmentSingleImageFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backArrow;

  @NonNull
  public final AppCompatImageView deletePhoto;

  @NonNull
  public final PhotoView imageViewFullScreen;

  @NonNull
  public final TextView imgInstallationMsg;

  /**
   * This is the binding of the included snack_error_view layout, not a View, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final ConstraintLayout lytImgSubmit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reTakeImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView uploadImage;

  /**
   * Only a subclass can call this. It hands over views it has already located, and
   * _localFieldCount tells the base class how many observable local fields to track.
   */
  protected FragmentSingleImageFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backArrow, AppCompatImageView deletePhoto,
      PhotoView imageViewFullScreen, TextView imgInstallationMsg,
      SnackErrorViewBinding includeErrorView, ConstraintLayout lytImgSubmit,
      ProgressBar progressBar, TextView reTakeImage, TextView title, TextView uploadImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.deletePhoto = deletePhoto;
    this.imageViewFullScreen = imageViewFullScreen;
    this.imgInstallationMsg = imgInstallationMsg;
    this.includeErrorView = includeErrorView;
    this.lytImgSubmit = lytImgSubmit;
    this.progressBar = progressBar;
    this.reTakeImage = reTakeImage;
    this.title = title;
    this.uploadImage = uploadImage;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, which is the usual call from a
   * fragment's onCreateView.
   */
  @NonNull
  public static FragmentSingleImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentSingleImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleImageFullScreenBinding>inflateInternal(inflater, R.layout.fragment_single_image_full_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static FragmentSingleImageFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentSingleImageFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleImageFullScreenBinding>inflateInternal(inflater, R.layout.fragment_single_image_full_screen, null, false, component);
  }

  /**
   * Wraps a view that was inflated from fragment_single_image_full_screen. The layout id passed in
   * the overload below lets the library find the matching binding class.
   */
  public static FragmentSingleImageFullScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentSingleImageFullScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSingleImageFullScreenBinding)bind(component, view, R.layout.fragment_single_image_full_screen);
  }
}
