/*
 * Connects a multi_floor_category_row view tree to its binding. mapBindings fills a six-slot
 * array, with the root in slot 0 and the five id-bearing views in slots 1 to 5, and the private
 * constructor casts each slot into the superclass fields. With no includes, variables or observed
 * fields, the only state is mDirtyFlags, and executeBindings just clears it.
 */
package jp.beltenor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class MultiFloorCategoryRowBindingImpl extends MultiFloorCategoryRowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.floorLabel, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.redDot, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.currentLocation, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.currentLocationGroup, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvMultiFloorCatgeory, 5);
    }

    public MultiFloorCategoryRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is one more than the highest slot in sViewsWithIds, which is 5; slot 0 holds the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MultiFloorCategoryRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observed local fields, onFieldChange always returns false. Casts follow the slot
        // numbers: slot 3 comes from R.id.currentLocation and becomes the first TextView argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.itemLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists. It replaces the all-ones initial value, which the field
                // initializer sets after the superclass constructor returns.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
