/*
 * Builds the binding for one layout by finding each of its views once through a slot array and
 * handing them to the abstract parent. Beyond that, it only forwards work to the nested error view
 * binding, which is its single observed local field. The dirty-flag cycle runs as follows:
 * invalidateAll sets a flag and requests a rebind, and executeBindings later clears the flags and
 * runs the nested binding. A whole-object change in the nested binding sets bit 0. The binding
 * methods update mDirtyFlags under synchronized(this).
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.beltenor.app.BR;
import jp.beltenor.app.R;

public class FragmentUserProductCategoryBindingImpl extends FragmentUserProductCategoryBinding {

    /**
     * One include sits under slot 0, the root: the error view layout goes into slot 1. The size 11
     * matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view"},
            new int[] {1},
            new int[] {R.layout.snack_error_view});
        // Maps view ids to slots 2 to 10, which leaves slots 0 and 1 for the root and the include;
        // mapBindings places each found view in its slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exit, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.manuallyRegisterProductMsg, 6);
        sViewsWithIds.put(R.id.categoryRv, 7);
        sViewsWithIds.put(R.id.couponMsgLayout, 8);
        sViewsWithIds.put(R.id.applianceRegistrationTitle, 9);
        sViewsWithIds.put(R.id.applianceRegistrationMsg, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Walks the root's hierarchy once to fill an 11-slot array, then passes that array to the
     * private constructor.
     */
    public FragmentUserProductCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count, for the nested error view binding. Views are read by
     * slot, not by field order; for example, applianceRegistrationMsg comes from slot 10 because
     * its id was mapped to 10 above.
     */
    private FragmentUserProductCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Links the included binding to this one, so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.includeErrorView);
        this.mDirtyFlags = -1L;
        // Slot 0 holds the root view of the layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, after the root's own tag was cleared on the line
        // above.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so the views are bound once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 has no variable behind it; it only keeps hasPendingBindings true until the
                // next executeBindings.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so a full rebind also refreshes the error
        // view.
        includeErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are zero.
        if (includeErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored, and true is returned for any variable id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the nested binding, so the error view follows the same
        // lifecycle.
        includeErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the only observed field: the nested error view binding.
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeErrorView(jp.beltenor.app.databinding.SnackErrorViewBinding IncludeErrorView, int fieldId) {
        // Only a whole-object change sets bit 0 and reports a change; any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the nested binding runs, so an invalidation that
            // arrives during the run is kept for the next pass.
            mDirtyFlags = 0;
        }
        // This binding sets no view values of its own; it only runs the nested binding's pending
        // work.
        executeBindingsOn(includeErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): null
    flag mapping end*/
}
