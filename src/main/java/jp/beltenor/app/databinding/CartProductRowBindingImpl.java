/*
 * Binds cart_product_row, whose tree holds three plain views and an included counter_view layout
 * with its own binding. The counter binding is observed as local field 0 and made a contained
 * binding, so its changes set bit 0x1 here, while bit 0x2 means invalidate all. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the counter binding,
 * keeping parent and child in step. No views of this layout carry bound values, so a pass only
 * clears flags and runs the child.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CartProductRowBindingImpl extends CartProductRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the bindings array; setIncludes(0, ...) records that the counter_view
        // include sits under the view in slot 0, the root, and that its binding goes in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"counter_view"},
            new int[] {4},
            new int[] {jp.beltenor.app.R.layout.counter_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three plain views need id lookups: slots run 0 root, 1 image, 2 price, 3 title,
        // with slot 4 filled from the include entry.
        sViewsWithIds.put(jp.beltenor.app.R.id.cartItemIv, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.cartItemPrice, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.cartItemTitle, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CartProductRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CartProductRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the counter binding is watched as local field 0, which
        // onFieldChange depends on.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (jp.beltenor.app.databinding.CounterViewBinding) bindings[4]
            );
        // Registers this binding as the parent of the counter binding, so a rebind the child
        // requests is routed through this one.
        setContainedBinding(this.includeCounter);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit here because 0x1 is reserved for includeCounter.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both layouts refresh on the next pass.
        includeCounter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the counter binding counts as well, even while this binding's
        // own flags are 0.
        if (includeCounter.hasPendingBindings()) {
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
        // Forwarded so the counter binding observes with the same lifecycle owner as this row.
        includeCounter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the counter binding, is observed; any other id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCounter((jp.beltenor.app.databinding.CounterViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCounter(jp.beltenor.app.databinding.CounterViewBinding IncludeCounter, int fieldId) {
        // Only fieldId 0 sets bit 0x1; for example, flags 0 become 0x1, hasPendingBindings turns
        // true, and returning true lets the library schedule a rebind.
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
            mDirtyFlags = 0;
        }
        // After clearing its own flags, runs the counter binding's pending work so the child
        // updates in the same pass.
        executeBindingsOn(includeCounter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCounter
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
