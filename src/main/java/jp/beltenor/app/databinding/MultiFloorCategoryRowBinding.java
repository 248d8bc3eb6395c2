/*
 * Gives typed access to the six views of the multi_floor_category_row layout, among them a nested
 * RecyclerView and a constraint Group, and builds the binding by inflation or from an existing
 * view. Inflate and bind overloads without a component read DataBindingUtil's default component
 * and delegate to the deprecated overloads that take one. Those overloads pass
 * R.layout.multi_floor_category_row to ViewDataBinding, which returns a concrete subclass that
 * fills the final fields through the protected constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.beltenor.app.R;

public abstract class MultiFloorCategoryRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final Group currentLocationGroup;

  @NonNull
  public final TextView floorLabel;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final AppCompatImageView redDot;

  @NonNull
  public final RecyclerView rvMultiFloorCatgeory;

  /**
   * Arguments are positional. Swapping currentLocation and floorLabel would still compile, since
   * both are TextViews, so callers must follow this parameter order exactly.
   */
  protected MultiFloorCategoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentLocation, Group currentLocationGroup, TextView floorLabel,
      ConstraintLayout itemLayout, AppCompatImageView redDot, RecyclerView rvMultiFloorCatgeory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLocation = currentLocation;
    this.currentLocationGroup = currentLocationGroup;
    this.floorLabel = floorLabel;
    this.itemLayout = itemLayout;
    this.redDot = redDot;
    this.rvMultiFloorCatgeory = rvMultiFloorCatgeory;
  }

  @NonNull
  public static MultiFloorCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the row is added to root; when false, root is used only for
    // layout parameters, and attaching is left to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiFloorCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MultiFloorCategoryRowBinding>inflateInternal(inflater, R.layout.multi_floor_category_row, root, attachToRoot, component);
  }

  @NonNull
  public static MultiFloorCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiFloorCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MultiFloorCategoryRowBinding>inflateInternal(inflater, R.layout.multi_floor_category_row, null, false, component);
  }

  public static MultiFloorCategoryRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiFloorCategoryRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from multi_floor_category_row.
    return (MultiFloorCategoryRowBinding)bind(component, view, R.layout.multi_floor_category_row);
  }
}
