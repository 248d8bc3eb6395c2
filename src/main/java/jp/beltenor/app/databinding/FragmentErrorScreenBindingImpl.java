/*
 * Concrete binding for fragment_error_screen. At construction it walks the inflated tree once,
 * collects the root and eight id-tagged views into an array and hands them to the parent class's
 * constructor. No values are written to views, so the dirty flag only records that a rebind is
 * pending, and executeBindings just clears it. Reads and writes of mDirtyFlags happen under the
 * instance lock, because a requested rebind runs later than the call that asked for it.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public class FragmentErrorScreenBindingImpl extends FragmentErrorScreenBinding {

    /**
     * Null means there are no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the ids use slots 1 to 8 and the array needs 9 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.maintenanceLayout, 1);
        sViewsWithIds.put(R.id.maintenanceTv, 2);
        sViewsWithIds.put(R.id.maintenanceMsg, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.dalronixTv, 5);
        sViewsWithIds.put(R.id.shutDownLayout, 6);
        sViewsWithIds.put(R.id.shutDownTv, 7);
        sViewsWithIds.put(R.id.shutDownMsg, 8);
    }
    /**
     * The root view, slot 0 of the array, kept so its tag can be cleared after mapping.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentErrorScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches root for the ids in sViewsWithIds and returns an Object[9]; for
        // example, the view with R.id.divider goes to index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentErrorScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, which matches onFieldChange never reporting a change.
        // Each cast index comes from sViewsWithIds: bindings[4] is divider, bindings[3] is
        // maintenanceMsg and bindings[8] is shutDownMsg.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapping relied on; setRootTag then stores this binding on the root
        // so the library can find it again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks one pending rebind, so executeBindings runs once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit; requestRebind then schedules executeBindings.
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
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to views; clearing the flags under the lock makes hasPendingBindings
        // return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the super constructor returns, and the constructor's
     * invalidateAll then sets 0x1, so a finished instance starts with exactly one pending rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
