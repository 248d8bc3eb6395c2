/*
 * Holds typed references to the views of the fragment_store_selection layout. These include a
 * search field with its icons, a region list and a store list that each have a Group, a panel for
 * an empty store result, a pull-to-refresh container and the included error view binding.
 * FragmentStoreSelectionBindingImpl fills every field from the array of views it collects. The
 * overloads without a component argument fall through to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), and those pass R.layout.fragment_store_selection so the
 * library can find the matching binding class.
 */
package jp.beltenor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.beltenor.app.R;

public abstract class FragmentStoreSelectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  /**
   * Binding of the included snack_error_view layout. FragmentStoreSelectionBindingImpl registers
   * it as its only observed local field.
   */
  @NonNull
  public final SnackErrorViewBinding includeErrorView;

  @NonNull
  public final AppCompatImageView ivNoStore;

  @NonNull
  public final ConstraintLayout noStoreLayout;

  /**
   * A Barrier draws nothing. Its position follows the edge of the views it references, so whatever
   * is constrained to it shifts when they change.
   */
  @NonNull
  public final Barrier noStoreTopBarrier;

  /**
   * Neither regionRv nor storeRv gets an adapter here, so the holder of the binding must attach
   * one.
   */
  @NonNull
  public final RecyclerView regionRv;

  /**
   * Setting visibility on a Group applies it to every view the Group references in the layout.
   */
  @NonNull
  public final Group regionStoreSearchGroup;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatEditText searchKeyword;

  @NonNull
  public final ConstraintLayout searchStoreLayout;

  @NonNull
  public final TextView selectedRegionTv;

  /**
   * The same visibility rule as regionStoreSearchGroup applies, for this Group's own set of
   * referenced views.
   */
  @NonNull
  public final Group storeGroup;

  @NonNull
  public final TextView storeNotFoundTv;

  @NonNull
  public final RecyclerView storeRv;

  @NonNull
  public final TextView storeSearchHeading;

  @NonNull
  public final TextView storeSelection;

  /**
   * Pull-to-refresh container. Its spinner stays on screen until setRefreshing(false) is called.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameters follow the alphabetical order of the field names. FragmentStoreSelectionBindingImpl
   * passes its array slots in that order, for example slot 11 for backIcon and slot 8 for
   * clearIcon.
   */
  protected FragmentStoreSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView backIcon, AppCompatImageView clearIcon,
      SnackErrorViewBinding includeErrorView, AppCompatImageView ivNoStore,
      ConstraintLayout noStoreLayout, Barrier noStoreTopBarrier, RecyclerView regionRv,
      Group regionStoreSearchGroup, AppCompatImageView searchIcon, AppCompatEditText searchKeyword,
      ConstraintLayout searchStoreLayout, TextView selectedRegionTv, Group storeGroup,
      TextView storeNotFoundTv, RecyclerView storeRv, TextView storeSearchHeading,
      TextView storeSelection, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.clearIcon = clearIcon;
    this.includeErrorView = includeErrorView;
    this.ivNoStore = ivNoStore;
    this.noStoreLayout = noStoreLayout;
    this.noStoreTopBarrier = noStoreTopBarrier;
    this.regionRv = regionRv;
    this.regionStoreSearchGroup = regionStoreSearchGroup;
    this.searchIcon = searchIcon;
    this.searchKeyword = searchKeyword;
    this.searchStoreLayout = searchStoreLayout;
    this.selectedRegionTv = selectedRegionTv;
    this.storeGroup = storeGroup;
    this.storeNotFoundTv = storeNotFoundTv;
    this.storeRv = storeRv;
    this.storeSearchHeading = storeSearchHeading;
    this.storeSelection = storeSelection;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Delegates with the default component, which is null unless one has been set through
   * DataBindingUtil.
   */
  @NonNull
  public static FragmentStoreSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root, but the binding's root is the
   * layout's own root view, not root.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentStoreSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreSelectionBinding>inflateInternal(inflater, R.layout.fragment_store_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoreSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  @NonNull
  public static FragmentStoreSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStoreSelectionBinding>inflateInternal(inflater, R.layout.fragment_store_selection, null, false, component);
  }

  /**
   * For a view already inflated from fragment_store_selection. The binding is built on that
   * existing tree and nothing new is inflated.
   */
  public static FragmentStoreSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("unchecked")
  public static FragmentStoreSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentStoreSelectionBinding)bind(component, view, R.layout.fragment_store_selection);
  }
}
