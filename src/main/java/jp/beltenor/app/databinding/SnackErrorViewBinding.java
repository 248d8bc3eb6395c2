/*
 * Exposes three views of R.layout.snack_error_view, a ConstraintLayout container, a warning icon
 * and the warning text, as final fields. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an existing view through the
 * inherited ViewDataBinding.bind. The shorter forms fill in DataBindingUtil's default component.
 * The protected constructor takes the views from a subclass and stores each once.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class SnackErrorViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final TextView tvWarning;

  /**
   * The container comes first, then the icon and the text, matching the field order.
   */
  protected SnackErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout errorView, AppCompatImageView ivWarning, TextView tvWarning) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorView = errorView;
    this.ivWarning = ivWarning;
    this.tvWarning = tvWarning;
  }

  @NonNull
  public static SnackErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on each call and passed on as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root, and otherwise root only supplies layout
    // params.
    return ViewDataBinding.<SnackErrorViewBinding>inflateInternal(inflater, R.layout.snack_error_view, root, attachToRoot, component);
  }

  @NonNull
  public static SnackErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the error view is returned unattached and without parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses null and false for the parent and attach flag, with the same layout id as the other
    // inflate path.
    return ViewDataBinding.<SnackErrorViewBinding>inflateInternal(inflater, R.layout.snack_error_view, null, false, component);
  }

  @NonNull
  public static SnackErrorViewBinding bind(@NonNull View view) {
    // Wraps an existing snack_error_view root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SnackErrorViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the parent producing a binding for the snack_error_view id.
    return (SnackErrorViewBinding)bind(component, view, R.layout.snack_error_view);
  }
}
