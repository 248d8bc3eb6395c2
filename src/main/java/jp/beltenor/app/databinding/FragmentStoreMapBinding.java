/*
 * Exposes the views of the fragment_store_map layout as typed final fields. These include a
 * MarkerView inside a NestedScrollView, category CardViews holding two RecyclerViews, a search
 * field with its icons, messages for empty results, help and back-order controls, a
 * pull-to-refresh wrapper and an included error view binding. An instance comes from a static
 * inflate method, which builds the tree from R.layout.fragment_store_map, or from bind, which
 * wraps a tree already built from it. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that do the work. Each field
 * is assigned once, in the constructor.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalronix.customer.common.customviews.HelpButtonView;
import com.dalronix.customer.common.customviews.MarkerView;

import jp.beltenor.app.R;

public abstract class FragmentStoreMapBinding extends ViewDataBinding {
  /**
   * animate, mapTopSpacer, ripple and storeMapBottomBase are typed as plain View, so calling
   * anything beyond View's own methods on them needs a cast.
   */
  @NonNull
  public final View animate;

  @NonNull
  public final TextView backOrderBt;

  @NonNull
  public final ConstraintLayout backOrderLayout;

  @NonNull
  public final TextView backToCategory;

  @NonNull
  public final CardView categoryLayout;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final TextView closeCategory;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView currentLocation;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references
   * in the layout, not to the Group alone.
   */
  @NonNull
  public final Group currentLocationGroup;

  @NonNull
  public final CardView floorListLayout;

  @NonNull
  public final TextView floorName;

  /**
   * Typed as the custom HelpButtonView, so its own methods can be called without a cast.
   */
  @NonNull
  public final HelpButtonView helpButton;

  /**
   * This is the binding of the included snack_error_view layout, not a View, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final AppCompatImageView ivConsultant;

  @NonNull
  public final TextView mapSearchTitle;

  @NonNull
  public final View mapTopSpacer;

  /**
   * Although named like a Group, this is a ScrollView. Its visibility covers only itself and its
   * scrolling child, not a set of referenced views.
   */
  @NonNull
  public final ScrollView noCategoryGroup;

  @NonNull
  public final AppCompatImageView noCategoryIv;

  @NonNull
  public final CardView noCategoryLayout;

  @NonNull
  public final TextView noCategoryMsg;

  @NonNull
  public final TextView noMatchingProductTv;

  @NonNull
  public final AppCompatImageView redDot;

  @NonNull
  public final TextView requestForHelpTv;

  @NonNull
  public final View ripple;

  /**
   * Nothing here sets an adapter on rvCategory or rvFilterCategory, so whoever holds the binding
   * must attach one before items can appear.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvFilterCategory;

  @NonNull
  public final ConstraintLayout searchCategoryLayout;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * AppCompatEditText.getText() is nullable, so check the result before reading the search keyword
   * from it.
   */
  @NonNull
  public final AppCompatEditText searchKeyword;

  @NonNull
  public final TextView selectCategory;

  @NonNull
  public final CardView selectCategoryLayout;

  /**
   * Typed as the custom MarkerView, so its own methods can be called without a cast.
   */
  @NonNull
  public final MarkerView storeMap;

  @NonNull
  public final View storeMapBottomBase;

  /**
   * NestedScrollView takes part in nested scrolling with parents such as SwipeRefreshLayout,
   * unlike the plain ScrollView used for noCategoryGroup.
   */
  @NonNull
  public final NestedScrollView storeMapContainer;

  @NonNull
  public final ConstraintLayout storeMapLayout;

  /**
   * A Barrier draws nothing. Its position follows the edge of the views it references, so views
   * constrained to it move when those views change size or visibility.
   */
  @NonNull
  public final Barrier storeMapTopBarrier;

  /**
   * Pull-to-refresh container. Its spinner stays on screen until setRefreshing(false) is called.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textExit;

  @NonNull
  public final TextView title;

  /**
   * There are 40 views and one included binding, and the parameters follow the alphabetical order
   * of the field names. Many parameters share a type, such as TextView and CardView, so a subclass
   * that swaps two of them still compiles but binds the wrong widgets.
   */
  protected FragmentStoreMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View animate, TextView backOrderBt, ConstraintLayout backOrderLayout, TextView backToCategory,
      CardView categoryLayout, TextView categoryTitle, AppCompatImageView clearIcon,
      TextView closeCategory, ConstraintLayout content, TextView currentLocation,
      Group currentLocationGroup, CardView floorListLayout, TextView floorName,
      HelpButtonView helpButton, SnackErrorViewBinding includeErrorView,
      AppCompatImageView ivConsultant, TextView mapSearchTitle, View mapTopSpacer,
      ScrollView noCategoryGroup, AppCompatImageView noCategoryIv, CardView noCategoryLayout,
      TextView noCategoryMsg, TextView noMatchingProductTv, AppCompatImageView redDot,
      TextView requestForHelpTv, View ripple, RecyclerView rvCategory,
      RecyclerView rvFilterCategory, ConstraintLayout searchCategoryLayout,
      AppCompatImageView searchIcon, AppCompatEditText searchKeyword, TextView selectCategory,
      CardView selectCategoryLayout, MarkerView storeMap, View storeMapBottomBase,
      NestedScrollView storeMapContainer, ConstraintLayout storeMapLayout,
      Barrier storeMapTopBarrier, SwipeRefreshLayout swipeRefreshLayout, TextView textExit,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animate = animate;
    this.backOrderBt = backOrderBt;
    this.backOrderLayout = backOrderLayout;
    this.backToCategory = backToCategory;
    this.categoryLayout = categoryLayout;
    this.categoryTitle = categoryTitle;
    this.clearIcon = clearIcon;
    this.closeCategory = closeCategory;
    this.content = content;
    this.currentLocation = currentLocation;
    this.currentLocationGroup = currentLocationGroup;
    this.floorListLayout = floorListLayout;
    this.floorName = floorName;
    this.helpButton = helpButton;
    this.includeErrorView = includeErrorView;
    this.ivConsultant = ivConsultant;
    this.mapSearchTitle = mapSearchTitle;
    this.mapTopSpacer = mapTopSpacer;
    this.noCategoryGroup = noCategoryGroup;
    this.noCategoryIv = noCategoryIv;
    this.noCategoryLayout = noCategoryLayout;
    this.noCategoryMsg = noCategoryMsg;
    this.noMatchingProductTv = noMatchingProductTv;
    this.redDot = redDot;
    this.requestForHelpTv = requestForHelpTv;
    this.ripple = ripple;
    this.rvCategory = rvCategory;
    this.rvFilterCategory = rvFilterCategory;
    this.searchCategoryLayout = searchCategoryLayout;
    this.searchIcon = searchIcon;
    this.searchKeyword = searchKeyword;
    this.selectCategory = selectCategory;
    this.selectCategoryLayout = selectCategoryLayout;
    this.storeMap = storeMap;
    this.storeMapBottomBase = storeMapBottomBase;
    this.storeMapContainer = storeMapContainer;
    this.storeMapLayout = storeMapLayout;
    this.storeMapTopBarrier = storeMapTopBarrier;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textExit = textExit;
    this.title = title;
  }

  /**
   * When attachToRoot is true the new tree is added to root, while the binding's root stays the
   * inflated layout's own root view.
   */
  @NonNull
  public static FragmentStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.fragment_store_map so that inflateInternal inflates this layout and returns a
   * binding cast to this type.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreMapBinding>inflateInternal(inflater, R.layout.fragment_store_map, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller adds the root view to a container
   * itself.
   */
  @NonNull
  public static FragmentStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreMapBinding>inflateInternal(inflater, R.layout.fragment_store_map, null, false, component);
  }

  /**
   * Builds the binding on an existing tree inflated from fragment_store_map, without inflating
   * anything new.
   */
  public static FragmentStoreMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentStoreMapBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentStoreMapBinding)bind(component, view, R.layout.fragment_store_map);
  }
}
