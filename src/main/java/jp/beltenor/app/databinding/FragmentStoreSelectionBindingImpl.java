/*
 * Concrete binding for fragment_store_selection. The static tables tell
 * ViewDataBinding.mapBindings where each view goes in a 19-slot array, and the private constructor
 * casts those slots into the fields of FragmentStoreSelectionBinding. The class handles no
 * variables and evaluates no expressions of its own, so its only bound state is the included
 * snack_error_view binding, and lifecycle, invalidation and pending-binding calls are passed on to
 * it. mDirtyFlags is guarded by synchronized(this) and records what needs rebinding. invalidateAll
 * and onChangeIncludeErrorView set bits, hasPendingBindings reads them, and executeBindings clears
 * them before running the included binding.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentStoreSelectionBindingImpl extends FragmentStoreSelectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 is the size of the bindings array: slot 0 is the root ConstraintLayout, slot 1 the
        // included layout, and slots 2 to 18 the views listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Registers the include found under the root at index 0, giving its tag, its slot 1 and
        // the layout resource its binding is built from.
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view"},
            new int[] {1},
            new int[] {jp.beltenor.app.R.layout.snack_error_view});
        // Maps each view id to its slot so that mapBindings can store views that have an id but no
        // expression. For example, searchKeyword goes to slot 7, which the constructor casts to
        // AppCompatEditText.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.storeSelection, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.storeSearchHeading, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.searchStoreLayout, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.searchIcon, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.searchKeyword, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.clearIcon, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.regionRv, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.regionStoreSearchGroup, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.backIcon, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.selectedRegionTv, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.storeRv, 13);
        sViewsWithIds.put(jp.beltenor.app.R.id.storeGroup, 14);
        sViewsWithIds.put(jp.beltenor.app.R.id.noStoreTopBarrier, 15);
        sViewsWithIds.put(jp.beltenor.app.R.id.noStoreLayout, 16);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivNoStore, 17);
        sViewsWithIds.put(jp.beltenor.app.R.id.storeNotFoundTv, 18);
    }
    /**
     * The root ConstraintLayout in slot 0. The base class has no field for it, and it is used only
     * to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStoreSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[19] whose slots match the indices in
        // the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentStoreSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, a single slot for includeErrorView. The casts follow the
        // base constructor's alphabetical parameter order, so backIcon comes from slot 11 and
        // clearIcon from slot 8.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            );
        // Registers includeErrorView as local field 0, so its changes reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.includeErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that mapBindings used to find the root, now that slot 0 has been read.
        this.mboundView0.setTag(null);
        // Stores this binding on root so that DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 1 instead of OR-ing it in, because invalidate-all covers every
                // other bit. During construction this replaces the all-ones starting value of
                // mDirtyFlags.
                mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately
        // before the rebind is requested.
        includeErrorView.invalidateAll();
        // requestRebind schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if any bit of this binding is set, and otherwise asks the included
            // binding whether it has pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true whatever variableId is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base call comes first, then the same owner goes to the included binding, so both
        // follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot that setContainedBinding gave includeErrorView. Any other id
        // is ignored and reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeErrorView(jp.beltenor.app.databinding.SnackErrorViewBinding IncludeErrorView, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets flag 0. Returning true tells the base class to request a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // For any other fieldId nothing is marked, and false means no rebind is requested from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the work runs, so a change reported during
            // executeBindingsOn sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // There are no expressions of this binding's own to evaluate, so the only work is running
        // the included binding's pending bindings.
        executeBindingsOn(includeErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
