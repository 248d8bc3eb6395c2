/*
 * Concrete binding for the dialog_purchased_history layout, which has no bound variables. The
 * public constructor walks the inflated tree with mapBindings, and the private one casts each
 * array slot to its field. invalidateAll then marks the binding dirty and asks for a rebind.
 * executeBindings only clears mDirtyFlags, so hasPendingBindings turns false after the first
 * rebind pass; the synchronized blocks keep flag reads and writes consistent across threads.
 */
package jp.beltenor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public class DialogPurchasedHistoryBindingImpl extends DialogPurchasedHistoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view ID to its slot in the bindings array; slot 0 is not listed because the root
   * container is found by its layout tag, not by ID.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.percentVerticalGuideline15, 1);
    sViewsWithIds.put(R.id.percentVerticalGuideline85, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.imageRoom, 4);
    sViewsWithIds.put(R.id.navigateUserToPurchaseHistory, 5);
    sViewsWithIds.put(R.id.textExit, 6);
  }

  /**
   * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll narrows it to
   * the single bit 0x1.
   */
  private long mDirtyFlags = -1L;
  public DialogPurchasedHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the array length: slot 0 for the root container plus slots 1 to 6 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogPurchasedHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot numbers follow sViewsWithIds, not the parameter order: imageRoom comes from slot 4 and
    // title from slot 3. The 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the container's tag, then records this binding on the root view so later lookups on
    // that view find this object.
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
