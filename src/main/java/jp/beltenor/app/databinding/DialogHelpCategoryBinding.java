/*
 * Binds the dialog_help_category layout to 32 typed fields. These span text views, images, scroll
 * and constraint containers, two RecyclerViews, a search EditText, a SwipeRefreshLayout, a
 * RadioGroup and a constraint Group. One field, includeErrorView, is a nested
 * SnackErrorViewBinding rather than a view, so the views of that included layout are reached
 * through it. Instances come from the inflate overloads, which create the dialog tree from
 * R.layout.dialog_help_category, or from bind, which wraps a tree already inflated from it.
 * Overloads without a component use DataBindingUtil's default component before delegating to the
 * ViewDataBinding helpers. The fields are set once, in alphabetical order, and never change.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.beltenor.app.R;

public abstract class DialogHelpCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView acceptHelp;

  @NonNull
  public final TextView backCategory;

  @NonNull
  public final TextView backNoCategory;

  /**
   * categoryFrame and emptyFilterLayout are the only ScrollViews. Their content scrolls inside
   * them, so their children are reached through these fields only if those children have their own
   * ids.
   */
  @NonNull
  public final ScrollView categoryFrame;

  @NonNull
  public final ConstraintLayout categoryLayout;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView emptyFilterLayout;

  @NonNull
  public final ConstraintLayout exitLayout;

  @NonNull
  public final TextView helpHeader;

  @NonNull
  public final TextView helpSubHeader;

  @NonNull
  public final AppCompatImageView imageExit;

  /**
   * The included layout is held as its own binding object. Use includeErrorView's fields for its
   * views; they are not flattened into this class.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final AppCompatImageView ivConsultant;

  @NonNull
  public final AppCompatImageView ivNoCategoryConsultant;

  /**
   * Declared only as View, so callers get no widget-specific API through this field and must cast
   * if they need one.
   */
  @NonNull
  public final View loadingView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so
   * showing or hiding single members directly can be overridden by the group.
   */
  @NonNull
  public final Group multiCategoryGroup;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView noCategoryFoundMsg;

  @NonNull
  public final ConstraintLayout noCategoryLayout;

  @NonNull
  public final TextView noCategoryMsg;

  @NonNull
  public final TextView outOfStockOrderMsg;

  @NonNull
  public final TextView productArea;

  /**
   * rvFilterCategory and rvMultiCategory are separate RecyclerViews, and each needs its own
   * adapter and layout manager before it shows items.
   */
  @NonNull
  public final RecyclerView rvFilterCategory;

  @NonNull
  public final RecyclerView rvMultiCategory;

  @NonNull
  public final ConstraintLayout searchCategoryLayout;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * The search input, typed as AppCompatEditText so its text can be read or watched directly.
   */
  @NonNull
  public final AppCompatEditText searchKeyword;

  /**
   * Wrapping container for pull-to-refresh. Its refresh listener and spinner state are managed
   * through this field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textExit;

  @NonNull
  public final ConstraintLayout waitingAreaLayout;

  /**
   * A RadioGroup keeps at most one of its RadioButton children checked at a time.
   */
  @NonNull
  public final RadioGroup waitingRadioGroup;

  /**
   * The 32 arguments follow the alphabetical field order. Many neighbours share a type (TextView,
   * ConstraintLayout, RecyclerView, AppCompatImageView), so a subclass passing them out of order
   * would compile and bind the wrong views.
   */
  protected DialogHelpCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView acceptHelp, TextView backCategory, TextView backNoCategory, ScrollView categoryFrame,
      ConstraintLayout categoryLayout, AppCompatImageView clearIcon, ConstraintLayout container,
      ScrollView emptyFilterLayout, ConstraintLayout exitLayout, TextView helpHeader,
      TextView helpSubHeader, AppCompatImageView imageExit, SnackErrorViewBinding includeErrorView,
      AppCompatImageView ivConsultant, AppCompatImageView ivNoCategoryConsultant, View loadingView,
      Group multiCategoryGroup, TextView next, TextView noCategoryFoundMsg,
      ConstraintLayout noCategoryLayout, TextView noCategoryMsg, TextView outOfStockOrderMsg,
      TextView productArea, RecyclerView rvFilterCategory, RecyclerView rvMultiCategory,
      ConstraintLayout searchCategoryLayout, AppCompatImageView searchIcon,
      AppCompatEditText searchKeyword, SwipeRefreshLayout swipeRefreshLayout, TextView textExit,
      ConstraintLayout waitingAreaLayout, RadioGroup waitingRadioGroup) {
    // The component, root and local field count go to the base first; only then are the views
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptHelp = acceptHelp;
    this.backCategory = backCategory;
    this.backNoCategory = backNoCategory;
    this.categoryFrame = categoryFrame;
    this.categoryLayout = categoryLayout;
    this.clearIcon = clearIcon;
    this.container = container;
    this.emptyFilterLayout = emptyFilterLayout;
    this.exitLayout = exitLayout;
    this.helpHeader = helpHeader;
    this.helpSubHeader = helpSubHeader;
    this.imageExit = imageExit;
    this.includeErrorView = includeErrorView;
    this.ivConsultant = ivConsultant;
    this.ivNoCategoryConsultant = ivNoCategoryConsultant;
    this.loadingView = loadingView;
    this.multiCategoryGroup = multiCategoryGroup;
    this.next = next;
    this.noCategoryFoundMsg = noCategoryFoundMsg;
    this.noCategoryLayout = noCategoryLayout;
    this.noCategoryMsg = noCategoryMsg;
    this.outOfStockOrderMsg = outOfStockOrderMsg;
    this.productArea = productArea;
    this.rvFilterCategory = rvFilterCategory;
    this.rvMultiCategory = rvMultiCategory;
    this.searchCategoryLayout = searchCategoryLayout;
    this.searchIcon = searchIcon;
    this.searchKeyword = searchKeyword;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textExit = textExit;
    this.waitingAreaLayout = waitingAreaLayout;
    this.waitingRadioGroup = waitingRadioGroup;
  }

  @NonNull
  public static DialogHelpCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form; attachToRoot decides whether the dialog tree joins root
    // immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogHelpCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path for this dialog reaches this helper or the parentless one below with the
    // same layout id.
    return ViewDataBinding.<DialogHelpCategoryBinding>inflateInternal(inflater, R.layout.dialog_help_category, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHelpCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static DialogHelpCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the returned root is detached and its layout parameters are not
    // resolved against any container yet.
    return ViewDataBinding.<DialogHelpCategoryBinding>inflateInternal(inflater, R.layout.dialog_help_category, null, false, component);
  }

  public static DialogHelpCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogHelpCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps views that already exist, for example a dialog content view inflated elsewhere from
    // dialog_help_category.
    return (DialogHelpCategoryBinding)bind(component, view, R.layout.dialog_help_category);
  }
}
