/*
 * Holds typed references to eight views of the fragment_error_screen layout and provides static
 * factories that inflate that layout or wrap a view already inflated from it.
 * FragmentErrorScreenBindingImpl, later in this document, extends this class: it finds the views
 * by id and passes them to the protected constructor here. All factories end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_error_screen.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class FragmentErrorScreenBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor; the parameter order there, not the
   * order of declaration, decides which argument lands in which field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout maintenanceLayout;

  @NonNull
  public final TextView maintenanceMsg;

  @NonNull
  public final TextView maintenanceTv;

  @NonNull
  public final TextView dalronixTv;

  @NonNull
  public final ConstraintLayout shutDownLayout;

  @NonNull
  public final TextView shutDownMsg;

  @NonNull
  public final TextView shutDownTv;

  /**
   * FragmentErrorScreenBindingImpl fills these parameters by array index, for example bindings[4]
   * for divider and bindings[5] for the fifth parameter. Reordering parameters here requires
   * changing those casts too.
   */
  protected FragmentErrorScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout maintenanceLayout, TextView maintenanceMsg,
      TextView maintenanceTv, TextView dalronixTv, ConstraintLayout shutDownLayout,
      TextView shutDownMsg, TextView shutDownTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.maintenanceLayout = maintenanceLayout;
    this.maintenanceMsg = maintenanceMsg;
    this.maintenanceTv = maintenanceTv;
    this.dalronixTv = dalronixTv;
    this.shutDownLayout = shutDownLayout;
    this.shutDownMsg = shutDownMsg;
    this.shutDownTv = shutDownTv;
  }

  /**
   * Default-component inflate; root supplies layout parameters, and attachToRoot true also adds
   * the tree to it.
   */
  @NonNull
  public static FragmentErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentErrorScreenBinding>inflateInternal(inflater, R.layout.fragment_error_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent; the caller attaches the returned root.
   */
  @NonNull
  public static FragmentErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentErrorScreenBinding>inflateInternal(inflater, R.layout.fragment_error_screen, null, false, component);
  }

  public static FragmentErrorScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Narrows the general binding returned by the base bind call; the view must have been inflated
   * from fragment_error_screen.
   */
  @Deprecated
  public static FragmentErrorScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentErrorScreenBinding)bind(component, view, R.layout.fragment_error_screen);
  }
}
