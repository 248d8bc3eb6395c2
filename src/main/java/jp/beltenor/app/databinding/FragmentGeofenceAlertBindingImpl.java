/*
 * Maps the views of one ConstraintLayout tree, three Guidelines among them, into a 10-slot array
 * and exposes them as typed fields through the base class. There are no includes and no observable
 * fields, so the state is a single dirty-flag bit that invalidateAll sets, hasPendingBindings
 * tests and executeBindings clears without changing any view.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentGeofenceAlertBindingImpl extends FragmentGeofenceAlertBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 follow the id order and must match the casts below: slots 2, 5 and 7 are
        // Guidelines, and slot 6 is a ConstraintLayout.
        sViewsWithIds.put(jp.beltenor.app.R.id.description, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.endGuideLine, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.later, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.marker, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.percentGuideline17, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.rootLayout, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.startGuideline, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.turnOn, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.useLocationLabel, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGeofenceAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at 0 plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentGeofenceAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Brings the all-ones initial flags down to 0x1 and schedules the first pass.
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
            // Any set bit counts as pending; after executeBindings the flags are 0 until the next
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The id is ignored and true is returned, as no variable is held.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
