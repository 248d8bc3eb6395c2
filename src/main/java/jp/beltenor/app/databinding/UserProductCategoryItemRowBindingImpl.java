/*
 * Builds the category item row binding from the view tree of an inflated row. It routes each
 * mapped slot into the parent's typed field. It keeps one dirty bit that invalidateAll sets and
 * executeBindings clears. With no variables and no observed fields, rebinding changes no view.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserProductCategoryItemRowBindingImpl extends UserProductCategoryItemRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Four ids fill slots 1 to 4 and the root takes slot 0, which is why 5 is passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.category_icon, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.category_title, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.couponIcon, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.item, 4);
    }

    public UserProductCategoryItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserProductCategoryItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot order. The root
        // from slot 0 goes last as itemLayout, while item is the inner view with R.id.item from
        // slot 4.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // itemLayout holds the root, so clearing its tag after mapping clears the root's tag.
        this.itemLayout.setTag(null);
        setRootTag(root);
        // This comes after setRootTag, so a rebind is only queued once the binding is registered
        // on its root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block so the lock is held only for the flag write.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Stays true from construction until executeBindings first runs and zeroes the
                // flag.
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
            // Zeroing under the same lock as invalidateAll keeps hasPendingBindings consistent
            // with the last write.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
