/*
 * Concrete binding for order_status_view with no bound variables. The constructor maps the view
 * tree once, stores the binding on the root, and schedules one rebind that only clears the dirty
 * flag. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings under a
 * lock on this object.
 */
package jp.beltenor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public class OrderStatusViewBindingImpl extends OrderStatusViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 sets every bit dirty until the constructor's invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps view ids to slots in the array that mapBindings returns. Slot 0 holds the root, so the
    // count of 3 passed below is the root plus these two.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.orderTitle, 1);
    sViewsWithIds.put(R.id.orderAction, 2);
  }

  public OrderStatusViewBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private OrderStatusViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // Clears the layout tag on the root that mapBindings reads. setRootTag then stores this
    // binding on the root, so a later bind on that view returns it.
    this.orderStatusBottom.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Keeps nothing and returns true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout has no bound variables, so only the dirty flags are cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
