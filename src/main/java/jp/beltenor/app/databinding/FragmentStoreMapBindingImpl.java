/*
 * Ties the store map screen's 41 views and its included error snackbar to typed fields. Two static
 * tables drive mapBindings: one puts the snack_error_view include in slot 15, the other gives each
 * view id a slot from 1 to 41 except 15. The constructor then casts all 42 slots, in order, to the
 * parameter types the parent constructor declares. Only the included binding is observed: a change
 * in it, or invalidateAll, sets a bit in the lock-guarded dirty mask. executeBindings clears that
 * mask and runs the include's pending bindings, and no view of this layout receives a bound value
 * here.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentStoreMapBindingImpl extends FragmentStoreMapBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 42 is the full slot count: the root, the include and 40 id-mapped views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        // Slot 15 is taken by the include, between helpButton at 14 and ivConsultant at 16.
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view"},
            new int[] {15},
            new int[] {jp.beltenor.app.R.layout.snack_error_view});
        // Slot numbers here fix the casts in the constructor; for example storeMap goes to slot
        // 34, so bindings[34] is cast to MarkerView. If a view in the layout changes type or a
        // slot number moves, the matching cast must change, or a ClassCastException is raised.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.animate, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.backOrderBt, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.backOrderLayout, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.backToCategory, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.categoryLayout, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.categoryTitle, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.clearIcon, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.closeCategory, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.content, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.currentLocation, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.currentLocationGroup, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.floorListLayout, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.floorName, 13);
        sViewsWithIds.put(jp.beltenor.app.R.id.helpButton, 14);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivConsultant, 16);
        sViewsWithIds.put(jp.beltenor.app.R.id.mapSearchTitle, 17);
        sViewsWithIds.put(jp.beltenor.app.R.id.mapTopSpacer, 18);
        sViewsWithIds.put(jp.beltenor.app.R.id.noCategoryGroup, 19);
        sViewsWithIds.put(jp.beltenor.app.R.id.noCategoryIv, 20);
        sViewsWithIds.put(jp.beltenor.app.R.id.noCategoryLayout, 21);
        sViewsWithIds.put(jp.beltenor.app.R.id.noCategoryMsg, 22);
        sViewsWithIds.put(jp.beltenor.app.R.id.noMatchingProductTv, 23);
        sViewsWithIds.put(jp.beltenor.app.R.id.redDot, 24);
        sViewsWithIds.put(jp.beltenor.app.R.id.requestForHelpTv, 25);
        sViewsWithIds.put(jp.beltenor.app.R.id.ripple, 26);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvCategory, 27);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvFilterCategory, 28);
        sViewsWithIds.put(jp.beltenor.app.R.id.searchCategoryLayout, 29);
        sViewsWithIds.put(jp.beltenor.app.R.id.searchIcon, 30);
        sViewsWithIds.put(jp.beltenor.app.R.id.searchKeyword, 31);
        sViewsWithIds.put(jp.beltenor.app.R.id.selectCategory, 32);
        sViewsWithIds.put(jp.beltenor.app.R.id.selectCategoryLayout, 33);
        sViewsWithIds.put(jp.beltenor.app.R.id.storeMap, 34);
        sViewsWithIds.put(jp.beltenor.app.R.id.storeMapBottomBase, 35);
        sViewsWithIds.put(jp.beltenor.app.R.id.storeMapContainer, 36);
        sViewsWithIds.put(jp.beltenor.app.R.id.storeMapLayout, 37);
        sViewsWithIds.put(jp.beltenor.app.R.id.storeMapTopBarrier, 38);
        sViewsWithIds.put(jp.beltenor.app.R.id.swipeRefreshLayout, 39);
        sViewsWithIds.put(jp.beltenor.app.R.id.textExit, 40);
        sViewsWithIds.put(jp.beltenor.app.R.id.title, 41);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStoreMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree from root and returns the 42-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentStoreMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observed local field, id 0, which is includeErrorView.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.dalronix.customer.common.customviews.HelpButtonView) bindings[14]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.ScrollView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.cardview.widget.CardView) bindings[33]
            , (com.dalronix.customer.common.customviews.MarkerView) bindings[34]
            , (android.view.View) bindings[35]
            , (androidx.core.widget.NestedScrollView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.Barrier) bindings[38]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            );
        // Registers includeErrorView as contained in this binding, so invalidateAll and
        // executeBindings below reach it too.
        setContainedBinding(this.includeErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that mapBindings used to locate the root; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value from the field initializer with 0x2 and requests a bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; a change in the include sets 0x1 instead.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include too means both bindings are redone on the next pass.
        includeErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after a child change the mask is 0x1, which is non-zero, so this returns
            // true without asking the include.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this mask is 0; pending work in the include still counts.
        if (includeErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; any id and value is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include uses the same lifecycle owner as this binding.
        includeErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeErrorView(jp.beltenor.app.databinding.SnackErrorViewBinding IncludeErrorView, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true; other field ids change nothing and return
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
            // Cleared under the lock before the include runs, so a change raised during that pass
            // sets a new bit rather than being lost.
            mDirtyFlags = 0;
        }
        // The only bound work: run the include's pending bindings through this binding.
        executeBindingsOn(includeErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
