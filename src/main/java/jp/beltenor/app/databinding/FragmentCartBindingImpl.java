/*
 * Binds one ConstraintLayout tree that contains two included layouts, snack_error_view and
 * amount_view, and keeps both in step with it. mapBindings fills a 13-slot array, the private
 * constructor casts it and marks both included bindings as contained, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to both of them. The
 * dirty-flag long has one bit per included binding plus an invalidate-all bit, all read and
 * written under synchronized(this).
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCartBindingImpl extends FragmentCartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both includes sit inside root slot 0; their bindings are placed at slots 7 and 8 in the
        // order of the layout names, so the id table skips those two.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view", "amount_view"},
            new int[] {7, 8},
            new int[] {jp.beltenor.app.R.layout.snack_error_view, jp.beltenor.app.R.layout.amount_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.container, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.divider, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.emptyCartIv, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.emptyCartTv, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.emptyCartView, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.explore, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvCartProducts, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.submit, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.swipeRefreshLayout, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.title, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable local fields: field 0 is the error binding (slot 7) and field 1 the total
        // amount binding (slot 8), matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[7]
            , (jp.beltenor.app.databinding.AmountViewBinding) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        setContainedBinding(this.includeErrorView);
        // Both includes are registered before invalidateAll, so the first pass covers them.
        setContainedBinding(this.includeTotalAmount);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; the per-include bits 0x1 and 0x2 are dropped
                // because each included binding is invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        includeErrorView.invalidateAll();
        includeTotalAmount.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each included binding is asked in turn, and the first one with pending work ends the
        // check.
        if (includeErrorView.hasPendingBindings()) {
            return true;
        }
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
        includeErrorView.setLifecycleOwner(lifecycleOwner);
        includeTotalAmount.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id: 0 to the error binding handler and 1 to the total amount
        // handler; an unknown id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
            case 1 :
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
    private boolean onChangeIncludeTotalAmount(jp.beltenor.app.databinding.AmountViewBinding IncludeTotalAmount, int fieldId) {
        // For example, a fieldId 0 change in the total amount binding sets bit 0x2, giving flags
        // 0x2, and returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared in one step before the two included passes, so a change during them sets a
            // bit that is seen on the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeErrorView);
        // Included bindings run in the order error view, then total amount.
        executeBindingsOn(includeTotalAmount);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): includeTotalAmount
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
