/*
 * Binds the help-consultant dialog layout: a ConstraintLayout root, 20 views found by id, and an
 * included snack_error_view whose binding is includeErrorView. One mapBindings pass fills a
 * 22-slot array, the private constructor casts slots 1 to 21 for the parent class, and the include
 * is linked as a contained binding. Every lifecycle step here (invalidating, pending checks,
 * owner, execution) is repeated on the include, and executing clears this binding's flags before
 * running it.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogHelpConsultantBindingImpl extends DialogHelpConsultantBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 puts the include under the root, and slot 13 receives its binding, built from
        // R.layout.snack_error_view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view"},
            new int[] {13},
            new int[] {jp.beltenor.app.R.layout.snack_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run in alphabetical order of the field names; includeErrorView sorts between
        // container and ivConsultant, so slot 13 is absent from this map. A cast in the private
        // constructor must use the same slot as its id here.
        sViewsWithIds.put(jp.beltenor.app.R.id.backToConsultantArea, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.cancelConfirmationMessage, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.cancelHelp, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.cancelLayout, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.categoryLayoutFrame, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.consultantLayout, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.consultantSubTitle, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.consultantTitle, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.consultantWaitingArea, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.consultantWaitingStatus, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.consultantWaitingTitle, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.container, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivConsultant, 14);
        sViewsWithIds.put(jp.beltenor.app.R.id.map, 15);
        sViewsWithIds.put(jp.beltenor.app.R.id.openCancel, 16);
        sViewsWithIds.put(jp.beltenor.app.R.id.surveyBt, 17);
        sViewsWithIds.put(jp.beltenor.app.R.id.surveyGroup, 18);
        sViewsWithIds.put(jp.beltenor.app.R.id.surveyLabel, 19);
        sViewsWithIds.put(jp.beltenor.app.R.id.swipeRefreshLayout, 20);
        sViewsWithIds.put(jp.beltenor.app.R.id.textExit, 21);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogHelpConsultantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root, 20 id slots and slot 13 for the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DialogHelpConsultantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, local field 0, which onFieldChange maps to the
        // included binding.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Called after super has set includeErrorView. The include then sends its rebind requests
        // through this binding.
        setContainedBinding(this.includeErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, 0x2; bit 0x1 records changes reported by the
                // include.
                mDirtyFlags = 0x2L;
        }
        // The include is reset together with this binding, so neither is left stale.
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
        // True also when only the include has work queued.
        if (includeErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept: every id and value gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the include the same owner.
        includeErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeErrorView(jp.beltenor.app.databinding.SnackErrorViewBinding IncludeErrorView, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true to request a rebind; other ids return
        // false.
        if (fieldId == 0) {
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
            // Clearing first means a change reported while the include runs leaves a new bit set.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass.
        executeBindingsOn(includeErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
