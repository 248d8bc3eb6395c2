/*
 * Binds the help-category dialog layout: a ConstraintLayout root, 31 views found by id, and one
 * included snack_error_view layout whose binding is kept as includeErrorView. The constructor maps
 * the whole tree in one pass, passes the 32 typed objects to the parent class in slot order, links
 * the included binding to this one, and marks both for a first pass. Invalidation, pending checks,
 * the lifecycle owner and execution are all passed on to the included binding, so the two act as
 * one unit. This class has no expressions of its own, so executing only clears its flags and runs
 * the include's bindings.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogHelpCategoryBindingImpl extends DialogHelpCategoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 33 slots as the bindings array. Index 0 places the include under the
        // root; its binding fills slot 13 and is built from R.layout.snack_error_view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view"},
            new int[] {13},
            new int[] {jp.beltenor.app.R.layout.snack_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the alphabetical order of the field names, with includeErrorView
        // taking 13 between imageExit and ivConsultant. The casts below read these same numbers,
        // so moving an id without moving its cast passes the wrong view, or throws a
        // ClassCastException.
        sViewsWithIds.put(jp.beltenor.app.R.id.acceptHelp, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.backCategory, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.backNoCategory, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.categoryFrame, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.categoryLayout, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.clearIcon, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.container, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.emptyFilterLayout, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.exitLayout, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.helpHeader, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.helpSubHeader, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.imageExit, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivConsultant, 14);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivNoCategoryConsultant, 15);
        sViewsWithIds.put(jp.beltenor.app.R.id.loadingView, 16);
        sViewsWithIds.put(jp.beltenor.app.R.id.multiCategoryGroup, 17);
        sViewsWithIds.put(jp.beltenor.app.R.id.next, 18);
        sViewsWithIds.put(jp.beltenor.app.R.id.noCategoryFoundMsg, 19);
        sViewsWithIds.put(jp.beltenor.app.R.id.noCategoryLayout, 20);
        sViewsWithIds.put(jp.beltenor.app.R.id.noCategoryMsg, 21);
        sViewsWithIds.put(jp.beltenor.app.R.id.outOfStockOrderMsg, 22);
        sViewsWithIds.put(jp.beltenor.app.R.id.productArea, 23);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvFilterCategory, 24);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvMultiCategory, 25);
        sViewsWithIds.put(jp.beltenor.app.R.id.searchCategoryLayout, 26);
        sViewsWithIds.put(jp.beltenor.app.R.id.searchIcon, 27);
        sViewsWithIds.put(jp.beltenor.app.R.id.searchKeyword, 28);
        sViewsWithIds.put(jp.beltenor.app.R.id.swipeRefreshLayout, 29);
        sViewsWithIds.put(jp.beltenor.app.R.id.textExit, 30);
        sViewsWithIds.put(jp.beltenor.app.R.id.waitingAreaLayout, 31);
        sViewsWithIds.put(jp.beltenor.app.R.id.waitingRadioGroup, 32);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogHelpCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots: the root, 31 id slots and the include slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private DialogHelpCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, for the included binding;
        // onFieldChange sends that id to onChangeIncludeErrorView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[28]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.RadioGroup) bindings[32]
            );
        // Has to come after super, which sets includeErrorView. It makes this binding the
        // container of the include, so rebind requests from the include are scheduled through this
        // binding.
        setContainedBinding(this.includeErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; 0x1 is left for changes reported by the include.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so its views are rebound in the same pass.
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
        // Pending work in the include counts as pending here, so a caller that checks only this
        // binding still sees it.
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
        // Passed on so the include uses the same owner as this binding.
        includeErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one. Any other id falls through to false, and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeErrorView(jp.beltenor.app.databinding.SnackErrorViewBinding IncludeErrorView, int fieldId) {
        // fieldId 0 stands for a change to the whole object. It sets bit 0x1 and returns true so a
        // rebind follows; any other field id returns false and leaves the flags alone.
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
            // Flags are cleared before the include runs, so a change reported during that run sets
            // a new bit rather than being wiped.
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings inside this pass, since the include's rebind
        // requests come back to this binding.
        executeBindingsOn(includeErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
