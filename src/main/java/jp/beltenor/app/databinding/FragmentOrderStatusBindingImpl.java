/*
 * Connects the inflated order status screen to its parent binding class, which holds fourteen
 * id-mapped views and five included bindings: error snack, final, packed and ready order views,
 * and the total amount view. mapBindings fills twenty slots, with 0 the root ConstraintLayout and
 * 6 to 10 the included layouts. Each include keeps one position across every structure: its place
 * in sIncludes, its bindings slot, its local field number (0 to 4) and its bit in mDirtyFlags (0x1
 * to 0x10). Bit 0x20 means invalidate all. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each handle this binding first and then the five includes in that fixed
 * order.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentOrderStatusBindingImpl extends FragmentOrderStatusBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots: root at 0, ids at 1 to 5 and 11 to 19, includes at 6 to 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The three arrays are parallel: the nth name goes into the nth slot with the nth layout
        // resource, so amount_view lands in slot 10 with R.layout.amount_view.
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view", "order_final_view", "order_pack_view", "order_ready_view", "amount_view"},
            new int[] {6, 7, 8, 9, 10},
            new int[] {jp.beltenor.app.R.layout.snack_error_view, jp.beltenor.app.R.layout.order_final_view, jp.beltenor.app.R.layout.order_pack_view, jp.beltenor.app.R.layout.order_ready_view, jp.beltenor.app.R.layout.amount_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.backHome, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.cardBarrier, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.container, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.explore, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.finalGroup, 5);
        // Numbering resumes at 11 after the five include slots.
        sViewsWithIds.put(jp.beltenor.app.R.id.orderItemListLayout, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.packingGroup, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.readyGroup, 13);
        sViewsWithIds.put(jp.beltenor.app.R.id.redirectText, 14);
        sViewsWithIds.put(jp.beltenor.app.R.id.redirectingLayout, 15);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvOrderProducts, 16);
        sViewsWithIds.put(jp.beltenor.app.R.id.swipeRefreshLayout, 17);
        sViewsWithIds.put(jp.beltenor.app.R.id.title, 18);
        sViewsWithIds.put(jp.beltenor.app.R.id.waitingTimeDesc, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOrderStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count matches the size sIncludes was built with, so every index cast below lies
        // inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentOrderStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed local fields, one per include, numbered in the order the switch in
        // onFieldChange expects.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Barrier) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[6]
            , (jp.beltenor.app.databinding.OrderFinalViewBinding) bindings[7]
            , (jp.beltenor.app.databinding.OrderPackViewBinding) bindings[8]
            , (jp.beltenor.app.databinding.OrderReadyViewBinding) bindings[9]
            , (jp.beltenor.app.databinding.AmountViewBinding) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Containers are registered in local-field order, before invalidateAll, so every include
        // knows its container when the first rebind is requested.
        setContainedBinding(this.includeErrorView);
        setContainedBinding(this.includeOrderFinal);
        setContainedBinding(this.includeOrderPacked);
        setContainedBinding(this.includeOrderReady);
        setContainedBinding(this.includeTotalAmount);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set; the five per-include bits stay clear until an include reports
                // a change.
                mDirtyFlags = 0x20L;
        }
        // Each included binding is invalidated too, so the first bind refreshes their views as
        // well as this one.
        includeErrorView.invalidateAll();
        includeOrderFinal.invalidateAll();
        includeOrderPacked.invalidateAll();
        includeOrderReady.invalidateAll();
        includeTotalAmount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock; the includes are then asked one by one without
        // holding it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeErrorView.hasPendingBindings()) {
            return true;
        }
        if (includeOrderFinal.hasPendingBindings()) {
            return true;
        }
        if (includeOrderPacked.hasPendingBindings()) {
            return true;
        }
        if (includeOrderReady.hasPendingBindings()) {
            return true;
        }
        // This is the last include checked; reaching the final return means all six sources are
        // clean.
        if (includeTotalAmount.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each include follows this binding's lifecycle owner, in the same order used elsewhere.
        includeErrorView.setLifecycleOwner(lifecycleOwner);
        includeOrderFinal.setLifecycleOwner(lifecycleOwner);
        includeOrderPacked.setLifecycleOwner(lifecycleOwner);
        includeOrderReady.setLifecycleOwner(lifecycleOwner);
        includeTotalAmount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the include order 0 to 4; any unknown id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeIncludeOrderFinal((jp.beltenor.app.databinding.OrderFinalViewBinding) object, fieldId);
            case 2 :
                return onChangeIncludeOrderPacked((jp.beltenor.app.databinding.OrderPackViewBinding) object, fieldId);
            case 3 :
                return onChangeIncludeOrderReady((jp.beltenor.app.databinding.OrderReadyViewBinding) object, fieldId);
            case 4 :
                return onChangeIncludeTotalAmount((jp.beltenor.app.databinding.AmountViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeErrorView(jp.beltenor.app.databinding.SnackErrorViewBinding IncludeErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the error view but on bit 0x2; flags of 0x1 after an error-view change
     * become 0x3 after a final-view change.
     */
    private boolean onChangeIncludeOrderFinal(jp.beltenor.app.databinding.OrderFinalViewBinding IncludeOrderFinal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeOrderPacked(jp.beltenor.app.databinding.OrderPackViewBinding IncludeOrderPacked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is the ready view's; a change here alone leaves the flags at 0x8.
     */
    private boolean onChangeIncludeOrderReady(jp.beltenor.app.databinding.OrderReadyViewBinding IncludeOrderReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 is the highest per-include bit; the next one, 0x20, is the invalidate-all flag.
     */
    private boolean onChangeIncludeTotalAmount(jp.beltenor.app.databinding.AmountViewBinding IncludeTotalAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags go to 0 before the includes run, so a change they raise meanwhile sets its bit
            // again and keeps hasPendingBindings true.
            mDirtyFlags = 0;
        }
        // Runs each include's pending work, error view first and total amount last.
        executeBindingsOn(includeErrorView);
        executeBindingsOn(includeOrderFinal);
        executeBindingsOn(includeOrderPacked);
        executeBindingsOn(includeOrderReady);
        executeBindingsOn(includeTotalAmount);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): includeOrderFinal
        flag 2 (0x4L): includeOrderPacked
        flag 3 (0x8L): includeOrderReady
        flag 4 (0x10L): includeTotalAmount
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
