/*
 * Concrete binding for dialog_user_product_sub_category, with no bound variables. The public
 * constructor collects views with mapBindings into a five-slot array, and the private constructor
 * casts the slots to the parent's fields. invalidateAll sets mDirtyFlags and requests a rebind.
 * executeBindings then only resets the flags to 0, after which hasPendingBindings returns false
 * until the next invalidateAll.
 */
package jp.beltenor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public class DialogUserProductSubCategoryBindingImpl extends DialogUserProductSubCategoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 to 4 come from these IDs; slot 0 holds the root container, located through its layout
   * tag.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ProgressBar, 1);
    sViewsWithIds.put(R.id.selectProductMsg, 2);
    sViewsWithIds.put(R.id.subcategoryRv, 3);
    sViewsWithIds.put(R.id.exit, 4);
  }

  private long mDirtyFlags = -1L;
  public DialogUserProductSubCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogUserProductSubCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the sViewsWithIds slots, so the parameter order differs: exit is slot 4 yet the
    // third argument, and ProgressBar, slot 1, comes first.
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
    this.container.setTag(null);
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
    // Returns true whatever variableId is passed and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The layout has no variables, so only the dirty flags are cleared.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
