/*
 * Holds typed references to the views of the dialog_welcome layout and provides static factories
 * that either inflate that layout or wrap a view already inflated from it. Every inflate or bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_welcome. The library then builds a concrete subclass, whose constructor hands
 * every view to the protected constructor here. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). App code normally calls inflate(inflater, parent,
 * attach), inflate(inflater) or bind(view) and then reads the public final fields.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.beltenor.app.R;

/**
 * Abstract, so every instance is a subclass that supplies the views through the protected
 * constructor; code holding this type reaches views only through the fields below.
 */
public abstract class DialogWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutMyAppliances;

  @NonNull
  public final TextView aboutRepair;

  @NonNull
  public final TextView backHome;

  @NonNull
  public final TextView checkHelp;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so a
   * whole set of views can be shown or hidden with one call.
   */
  @NonNull
  public final Group containerGroup;

  @NonNull
  public final TextView enjoyMsgTv;

  /**
   * Barriers and guidelines are constraint helpers that draw nothing; they only give other views
   * an edge or line to constrain to.
   */
  @NonNull
  public final Barrier helpBarrier;

  @NonNull
  public final ConstraintLayout helpLayout;

  @NonNull
  public final Guideline helpPercentGuideline27;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final AppCompatImageView imageBanner;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView ivMap;

  @NonNull
  public final AppCompatImageView ivMyAppliances;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final AppCompatImageView ivRepair;

  @NonNull
  public final Barrier mapBarrier;

  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final Guideline mapPercentGuideline27;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final Barrier myAppliancesBarrier;

  @NonNull
  public final ConstraintLayout myAppliancesLayout;

  @NonNull
  public final Guideline myAppliancesPercentGuideline27;

  @NonNull
  public final TextView myAppliancesText;

  @NonNull
  public final ConstraintLayout optionLayout;

  @NonNull
  public final Barrier qrBarrier;

  @NonNull
  public final TextView qrDisclaimer;

  @NonNull
  public final ConstraintLayout qrLayout;

  @NonNull
  public final Guideline qrPercentGuideline27;

  @NonNull
  public final TextView qrText;

  @NonNull
  public final Barrier repairBarrier;

  @NonNull
  public final ConstraintLayout repairLayout;

  @NonNull
  public final Guideline repairPercentGuideline27;

  @NonNull
  public final TextView repairText;

  @NonNull
  public final TextView scanQr;

  @NonNull
  public final TextView supportMsgTv;

  /**
   * Once a refresh gesture starts, the spinner stays visible until code calls setRefreshing(false)
   * on this view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView thankYouMsgTv;

  @NonNull
  public final TextView viewFloorMap;

  /**
   * Receives the views in the same order as the fields and passes _localFieldCount, the number of
   * observable fields the subclass tracks, on to ViewDataBinding. Many parameters share a type,
   * TextView above all, so a caller that swaps two of them still compiles and only shows the wrong
   * views at run time; keep parameters and assignments in step when the layout changes.
   */
  protected DialogWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutMyAppliances, TextView aboutRepair, TextView backHome, TextView checkHelp,
      Group containerGroup, TextView enjoyMsgTv, Barrier helpBarrier, ConstraintLayout helpLayout,
      Guideline helpPercentGuideline27, TextView helpText, ConstraintLayout homeLayout,
      AppCompatImageView imageBanner, AppCompatImageView ivHelp, AppCompatImageView ivHome,
      AppCompatImageView ivMap, AppCompatImageView ivMyAppliances, AppCompatImageView ivQr,
      AppCompatImageView ivRepair, Barrier mapBarrier, ConstraintLayout mapLayout,
      Guideline mapPercentGuideline27, TextView mapText, Barrier myAppliancesBarrier,
      ConstraintLayout myAppliancesLayout, Guideline myAppliancesPercentGuideline27,
      TextView myAppliancesText, ConstraintLayout optionLayout, Barrier qrBarrier,
      TextView qrDisclaimer, ConstraintLayout qrLayout, Guideline qrPercentGuideline27,
      TextView qrText, Barrier repairBarrier, ConstraintLayout repairLayout,
      Guideline repairPercentGuideline27, TextView repairText, TextView scanQr,
      TextView supportMsgTv, SwipeRefreshLayout swipeRefreshLayout, TextView thankYouMsgTv,
      TextView viewFloorMap) {
    // Java requires the super call before the assignments; the base class stores the root view and
    // the binding component there.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutMyAppliances = aboutMyAppliances;
    this.aboutRepair = aboutRepair;
    this.backHome = backHome;
    this.checkHelp = checkHelp;
    this.containerGroup = containerGroup;
    this.enjoyMsgTv = enjoyMsgTv;
    this.helpBarrier = helpBarrier;
    this.helpLayout = helpLayout;
    this.helpPercentGuideline27 = helpPercentGuideline27;
    this.helpText = helpText;
    this.homeLayout = homeLayout;
    this.imageBanner = imageBanner;
    this.ivHelp = ivHelp;
    this.ivHome = ivHome;
    this.ivMap = ivMap;
    this.ivMyAppliances = ivMyAppliances;
    this.ivQr = ivQr;
    this.ivRepair = ivRepair;
    this.mapBarrier = mapBarrier;
    this.mapLayout = mapLayout;
    this.mapPercentGuideline27 = mapPercentGuideline27;
    this.mapText = mapText;
    this.myAppliancesBarrier = myAppliancesBarrier;
    this.myAppliancesLayout = myAppliancesLayout;
    this.myAppliancesPercentGuideline27 = myAppliancesPercentGuideline27;
    this.myAppliancesText = myAppliancesText;
    this.optionLayout = optionLayout;
    this.qrBarrier = qrBarrier;
    this.qrDisclaimer = qrDisclaimer;
    this.qrLayout = qrLayout;
    this.qrPercentGuideline27 = qrPercentGuideline27;
    this.qrText = qrText;
    this.repairBarrier = repairBarrier;
    this.repairLayout = repairLayout;
    this.repairPercentGuideline27 = repairPercentGuideline27;
    this.repairText = repairText;
    this.scanQr = scanQr;
    this.supportMsgTv = supportMsgTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.thankYouMsgTv = thankYouMsgTv;
    this.viewFloorMap = viewFloorMap;
  }

  /**
   * With root non-null and attachToRoot false, root only supplies layout parameters; with
   * attachToRoot true the inflated tree is also added to root.
   */
  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil.getDefaultComponent() keeps any component set app-wide through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation for the parent-aware overloads: inflateInternal inflates
   * R.layout.dialog_welcome and returns the binding built for it, typed here as
   * DialogWelcomeBinding.
   */
  @Deprecated
  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogWelcomeBinding>inflateInternal(inflater, R.layout.dialog_welcome, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a parent, and the
   * caller must attach it, for example as a dialog's content.
   */
  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the parent-aware variant called with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogWelcomeBinding>inflateInternal(inflater, R.layout.dialog_welcome, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_welcome; the lookup is keyed by
   * R.layout.dialog_welcome, so the view must come from that layout.
   */
  public static DialogWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type.
    return (DialogWelcomeBinding)bind(component, view, R.layout.dialog_welcome);
  }
}
