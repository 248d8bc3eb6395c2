/*
 * Exposes five views of R.layout.qr_product_variant_item_row as final fields: the colour code
 * text, its container, the variant image, the outer LinearLayout and a divider View. The static
 * inflate methods create the layout and the bind methods wrap an existing view. Every path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the shorter
 * overloads fill in DataBindingUtil's default component. The subclass decides how the views are
 * found and passes them to the protected constructor in a fixed parameter order.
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

public abstract class QrProductVariantItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView colorCode;

  @NonNull
  public final LinearLayout colorCodeLayout;

  @NonNull
  public final AppCompatImageView variantIv;

  @NonNull
  public final LinearLayout variantLayout;

  @NonNull
  public final View viewDivider;

  /**
   * The parameter order matters, because the subclass passes positional casts from its bindings
   * array.
   */
  protected QrProductVariantItemRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView colorCode, LinearLayout colorCodeLayout,
      AppCompatImageView variantIv, LinearLayout variantLayout, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorCode = colorCode;
    this.colorCodeLayout = colorCodeLayout;
    this.variantIv = variantIv;
    this.variantLayout = variantLayout;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static QrProductVariantItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the deprecated four-argument form with the default component, so both share
    // one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrProductVariantItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so any layout given to this method is always
    // qr_product_variant_item_row.
    return ViewDataBinding.<QrProductVariantItemRowBinding>inflateInternal(inflater, R.layout.qr_product_variant_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static QrProductVariantItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with a null parent and not attached, so sizing from a parent's layout
    // params is not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrProductVariantItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path, but with the parent and attach flag fixed to null and
    // false.
    return ViewDataBinding.<QrProductVariantItemRowBinding>inflateInternal(inflater, R.layout.qr_product_variant_item_row, null, false, component);
  }

  @NonNull
  public static QrProductVariantItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrProductVariantItemRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout for the parent's bind to produce a binding of this
    // type.
    return (QrProductVariantItemRowBinding)bind(component, view, R.layout.qr_product_variant_item_row);
  }
}
