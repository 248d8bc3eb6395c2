/*
 * Connects the inflated account screen to its parent binding class, which holds eleven id-mapped
 * views and two included bindings: an error snack view and a profile view. mapBindings fills
 * fourteen slots: 0 is the root ConstraintLayout, 6 and 7 are the included layouts, and the rest
 * come from the id map. Each included binding is an observed local field (0 for the error view, 1
 * for the profile) with this binding as its container, so a change in it sets its own bit in
 * mDirtyFlags. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * handle this binding first, then the error view, then the profile.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMyAccountBindingImpl extends FragmentMyAccountBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Include group 0 puts snack_error_view in slot 6 and profile_view in slot 7, both
        // directly under the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view", "profile_view"},
            new int[] {6, 7},
            new int[] {jp.beltenor.app.R.layout.snack_error_view, jp.beltenor.app.R.layout.profile_view});
        // The id slots skip 6 and 7, which the included layouts hold, so logout continues at 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.activeOrders, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.dividerActiveOrders, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.dividerLogout, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.dividerMyCoupons, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.dividerMyProducts, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.logout, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.mvp3, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.myCoupons, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.myProducts, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.swipeRefreshLayout, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.title, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields, one per included binding, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[6]
            , (jp.beltenor.app.databinding.ProfileViewBinding) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Both included bindings get this binding as their container before invalidateAll runs and
        // calls into them.
        setContainedBinding(this.includeErrorView);
        setContainedBinding(this.includeProfile);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means invalidate all; 0x1 and 0x2 belong to the error and profile
                // includes, as the flag map below records.
                mDirtyFlags = 0x4L;
        }
        includeErrorView.invalidateAll();
        includeProfile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The error view is checked before the profile; the first include with pending work ends
        // the check with true.
        if (includeErrorView.hasPendingBindings()) {
            return true;
        }
        if (includeProfile.hasPendingBindings()) {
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
        // Both included bindings follow the same lifecycle owner as this one.
        includeProfile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the error view and 1 the profile; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
            case 1 :
                return onChangeIncludeProfile((jp.beltenor.app.databinding.ProfileViewBinding) object, fieldId);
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
     * Only fieldId 0 sets 0x2; starting from clean flags, hasPendingBindings then returns true
     * until executeBindings runs.
     */
    private boolean onChangeIncludeProfile(jp.beltenor.app.databinding.ProfileViewBinding IncludeProfile, int fieldId) {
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
            // Clearing first means a change raised while the included bindings execute sets its
            // bit again instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each included binding's pending work, error view first, then
        // profile.
        executeBindingsOn(includeErrorView);
        executeBindingsOn(includeProfile);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): includeProfile
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
