/*
 * Exposes the views of the dialog_purchased_history layout as final fields. Public inflate and
 * bind overloads fetch DataBindingUtil's default component and forward to deprecated overloads,
 * which pass R.layout.dialog_purchased_history to ViewDataBinding.
 * DialogPurchasedHistoryBindingImpl, shown next, calls the protected constructor with views it
 * casts from the mapped array, so the fields here hold whatever that subclass supplies.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public abstract class DialogPurchasedHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imageRoom;

  @NonNull
  public final TextView navigateUserToPurchaseHistory;

  @NonNull
  public final Guideline percentVerticalGuideline15;

  @NonNull
  public final Guideline percentVerticalGuideline85;

  @NonNull
  public final TextView textExit;

  @NonNull
  public final TextView title;

  /**
   * Parameters arrive in alphabetical field order, not layout order, so a subclass must pass each
   * view in the matching position. Swapping the two Guideline arguments or the TextView arguments
   * would still compile and silently mix up the fields.
   */
  protected DialogPurchasedHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, AppCompatImageView imageRoom,
      TextView navigateUserToPurchaseHistory, Guideline percentVerticalGuideline15,
      Guideline percentVerticalGuideline85, TextView textExit, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageRoom = imageRoom;
    this.navigateUserToPurchaseHistory = navigateUserToPurchaseHistory;
    this.percentVerticalGuideline15 = percentVerticalGuideline15;
    this.percentVerticalGuideline85 = percentVerticalGuideline85;
    this.textExit = textExit;
    this.title = title;
  }

  /**
   * Uses the default component; when root is null, attachToRoot has no effect.
   */
  @NonNull
  public static DialogPurchasedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPurchasedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPurchasedHistoryBinding>inflateInternal(inflater, R.layout.dialog_purchased_history, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPurchasedHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPurchasedHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPurchasedHistoryBinding>inflateInternal(inflater, R.layout.dialog_purchased_history, null, false, component);
  }

  /**
   * Wraps an existing view tree inflated from dialog_purchased_history instead of inflating a new
   * one.
   */
  public static DialogPurchasedHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPurchasedHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPurchasedHistoryBinding)bind(component, view, R.layout.dialog_purchased_history);
  }
}
