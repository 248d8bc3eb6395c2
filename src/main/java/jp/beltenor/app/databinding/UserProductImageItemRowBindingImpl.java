/*
 * Wires a row layout's views into its binding without writing any view values. A static table
 * gives each view id a slot in the array mapBindings returns, and the constructor casts those
 * slots into the superclass constructor's arguments. A single dirty flag records whether a rebind
 * is pending: invalidateAll sets it and schedules a rebind, and executeBindings clears it.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserProductImageItemRowBindingImpl extends UserProductImageItemRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot in the array mapBindings fills; slot 0 is reserved for the
        // root, so the indexes run from 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.imagePlaceHolder, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.imagePlaceholderGroup, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivProduct, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.questionMarkIv, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvImages, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvMeasurement, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.tvInstruction, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.tvSubTitle, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.tvTitle, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserProductImageItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the nine mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UserProductImageItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the slot numbers: ivProduct is put at 3 above, so bindings[3] is
        // cast to AppCompatImageView here; a mismatched slot or view type throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding as the root's tag so it can later be looked up from the view.
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Clearing is all a rebind does here, and it makes hasPendingBindings return false
            // until invalidateAll sets 0x1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
