/*
 * Binds the dialog_repair layout through six final fields: four image views and two text views.
 * The two-argument inflate, the one-argument inflate and the one-argument bind each supply
 * DataBindingUtil's default component to a deprecated overload. Those overloads pass
 * R.layout.dialog_repair to ViewDataBinding. There is no container field here, unlike the
 * neighbouring dialog bindings, so callers reach the root through getRoot.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class DialogRepairBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cashierCounterIv;

  @NonNull
  public final AppCompatImageView repairConsultantIv;

  @NonNull
  public final TextView repairGuideTv;

  @NonNull
  public final AppCompatImageView repairIv;

  @NonNull
  public final AppCompatImageView rightArrowIv;

  @NonNull
  public final TextView textExit;

  /**
   * Keeps the views exactly as passed; the four AppCompatImageView parameters must arrive in field
   * order, because their shared type cannot catch a swap.
   */
  protected DialogRepairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cashierCounterIv, AppCompatImageView repairConsultantIv,
      TextView repairGuideTv, AppCompatImageView repairIv, AppCompatImageView rightArrowIv,
      TextView textExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cashierCounterIv = cashierCounterIv;
    this.repairConsultantIv = repairConsultantIv;
    this.repairGuideTv = repairGuideTv;
    this.repairIv = repairIv;
    this.rightArrowIv = rightArrowIv;
    this.textExit = textExit;
  }

  /**
   * Delegates with the default component; with attachToRoot false, a non-null root only lends
   * layout parameters.
   */
  @NonNull
  public static DialogRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRepairBinding>inflateInternal(inflater, R.layout.dialog_repair, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRepairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and does not attach, so the caller decides where the root view goes.
   */
  @NonNull
  @Deprecated
  public static DialogRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRepairBinding>inflateInternal(inflater, R.layout.dialog_repair, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_repair rather than creating new views.
   */
  public static DialogRepairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRepairBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRepairBinding)bind(component, view, R.layout.dialog_repair);
  }
}
