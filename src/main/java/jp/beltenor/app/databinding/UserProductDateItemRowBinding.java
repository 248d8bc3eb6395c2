/*
 * Exposes the four views of the date item row as typed fields and creates its bindings by
 * inflating the layout or attaching to an existing view. The inflate overloads without a component
 * argument delegate with DataBindingUtil's default component. The component-taking overloads hand
 * R.layout.user_product_date_item_row to ViewDataBinding. bind does the same for a view that
 * already exists.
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

/**
 * Views of R.layout.user_product_date_item_row.
 */
public abstract class UserProductDateItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView date;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final AppCompatImageView questionMarkIv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view parameter lands in the field of the same name. A subclass must match them by name,
   * since date and tvTitle share the TextView type and a swap would go unnoticed by the compiler.
   */
  protected UserProductDateItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView date, ConstraintLayout dateLayout,
      AppCompatImageView questionMarkIv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.dateLayout = dateLayout;
    this.questionMarkIv = questionMarkIv;
    // The fields are final, so the same view instances are used for the binding's lifetime.
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static UserProductDateItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductDateItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params; the view
    // is returned unattached.
    return ViewDataBinding.<UserProductDateItemRowBinding>inflateInternal(inflater, R.layout.user_product_date_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static UserProductDateItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserProductDateItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root's own layout params from the XML are not applied through a
    // container.
    return ViewDataBinding.<UserProductDateItemRowBinding>inflateInternal(inflater, R.layout.user_product_date_item_row, null, false, component);
  }

  public static UserProductDateItemRowBinding bind(@NonNull View view) {
    // Binds to a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserProductDateItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general result to this class.
    return (UserProductDateItemRowBinding)bind(component, view, R.layout.user_product_date_item_row);
  }
}
