/*
 * Binds the dialog_help_consultant layout to 21 typed fields: mostly text views, plus constraint
 * and linear containers, one image, a constraint Group, a SwipeRefreshLayout and an included
 * SnackErrorViewBinding. Callers get an instance by inflating R.layout.dialog_help_consultant
 * through one of the four inflate overloads, or by wrapping an existing tree with bind. The
 * overloads without a component supply DataBindingUtil's default component, then reach
 * ViewDataBinding.inflateInternal or the base bind. All fields are set in the constructor and stay
 * fixed, so the same view objects are returned on every read.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.beltenor.app.R;

public abstract class DialogHelpConsultantBinding extends ViewDataBinding {
  @NonNull
  public final TextView backToConsultantArea;

  @NonNull
  public final TextView cancelConfirmationMessage;

  @NonNull
  public final TextView cancelHelp;

  @NonNull
  public final ConstraintLayout cancelLayout;

  /**
   * The only LinearLayout here; every other container field is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout categoryLayoutFrame;

  @NonNull
  public final ConstraintLayout consultantLayout;

  @NonNull
  public final TextView consultantSubTitle;

  @NonNull
  public final TextView consultantTitle;

  @NonNull
  public final TextView consultantWaitingArea;

  @NonNull
  public final TextView consultantWaitingStatus;

  @NonNull
  public final TextView consultantWaitingTitle;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The nested binding for the included error layout; its own views are reached through this
   * object.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final AppCompatImageView ivConsultant;

  @NonNull
  public final TextView map;

  @NonNull
  public final TextView openCancel;

  @NonNull
  public final TextView surveyBt;

  /**
   * A ConstraintLayout Group: its visibility is applied to the views it references, so toggling it
   * shows or hides all of them together.
   */
  @NonNull
  public final Group surveyGroup;

  @NonNull
  public final TextView surveyLabel;

  /**
   * Pull-to-refresh wrapper. Its refresh callback and spinner state are controlled through this
   * field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textExit;

  /**
   * The 21 arguments match the alphabetical field order. Fourteen of them are TextViews, so
   * swapped arguments would compile and attach text to the wrong view.
   */
  protected DialogHelpConsultantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backToConsultantArea, TextView cancelConfirmationMessage, TextView cancelHelp,
      ConstraintLayout cancelLayout, LinearLayout categoryLayoutFrame,
      ConstraintLayout consultantLayout, TextView consultantSubTitle, TextView consultantTitle,
      TextView consultantWaitingArea, TextView consultantWaitingStatus,
      TextView consultantWaitingTitle, ConstraintLayout container,
      SnackErrorViewBinding includeErrorView, AppCompatImageView ivConsultant, TextView map,
      TextView openCancel, TextView surveyBt, Group surveyGroup, TextView surveyLabel,
      SwipeRefreshLayout swipeRefreshLayout, TextView textExit) {
    // The base is initialised with the component, root and local field count before any field
    // assignment.
    super(_bindingComponent, _root, _localFieldCount);
    this.backToConsultantArea = backToConsultantArea;
    this.cancelConfirmationMessage = cancelConfirmationMessage;
    this.cancelHelp = cancelHelp;
    this.cancelLayout = cancelLayout;
    this.categoryLayoutFrame = categoryLayoutFrame;
    this.consultantLayout = consultantLayout;
    this.consultantSubTitle = consultantSubTitle;
    this.consultantTitle = consultantTitle;
    this.consultantWaitingArea = consultantWaitingArea;
    this.consultantWaitingStatus = consultantWaitingStatus;
    this.consultantWaitingTitle = consultantWaitingTitle;
    this.container = container;
    this.includeErrorView = includeErrorView;
    this.ivConsultant = ivConsultant;
    this.map = map;
    this.openCancel = openCancel;
    this.surveyBt = surveyBt;
    this.surveyGroup = surveyGroup;
    this.surveyLabel = surveyLabel;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textExit = textExit;
  }

  @NonNull
  public static DialogHelpConsultantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. With attachToRoot false, root still provides layout
    // parameters for the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogHelpConsultantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate forms use R.layout.dialog_help_consultant, so every overload
    // produces the same view structure.
    return ViewDataBinding.<DialogHelpConsultantBinding>inflateInternal(inflater, R.layout.dialog_help_consultant, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHelpConsultantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogHelpConsultantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<DialogHelpConsultantBinding>inflateInternal(inflater, R.layout.dialog_help_consultant, null, false, component);
  }

  public static DialogHelpConsultantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogHelpConsultantBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from dialog_help_consultant, because that layout id decides the
    // binding type created.
    return (DialogHelpConsultantBinding)bind(component, view, R.layout.dialog_help_consultant);
  }
}
