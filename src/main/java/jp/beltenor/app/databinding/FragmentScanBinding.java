/*
 * Gives typed, final access to the fragment_scan layout: a barcode scanner view, a pull-to-refresh
 * wrapper, a title and an included error layout held as a binding. The static inflate and bind
 * methods pass this layout's id to ViewDataBinding, filling a missing component from
 * DataBindingUtil's default.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import jp.beltenor.app.R;

public abstract class FragmentScanBinding extends ViewDataBinding {
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  /**
   * Only the reference is stored. Nothing in this class starts, pauses or reads the scanner.
   */
  @NonNull
  public final DecoratedBarcodeView scanner;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow field order, and the protected constructor stores them as given.
   */
  protected FragmentScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SnackErrorViewBinding includeErrorView, DecoratedBarcodeView scanner,
      SwipeRefreshLayout swipeRefreshLayout, TextView title) {
    // ViewDataBinding takes the root view and the observable field count first, since super must
    // run before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeErrorView = includeErrorView;
    this.scanner = scanner;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component from DataBindingUtil is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root. With false, a non-null root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentScanBinding>inflateInternal(inflater, R.layout.fragment_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return a view with no parent.
    return ViewDataBinding.<FragmentScanBinding>inflateInternal(inflater, R.layout.fragment_scan, null, false, component);
  }

  public static FragmentScanBinding bind(@NonNull View view) {
    // Wraps an already inflated view. No inflation happens.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's binding was built from fragment_scan.
    return (FragmentScanBinding)bind(component, view, R.layout.fragment_scan);
  }
}
