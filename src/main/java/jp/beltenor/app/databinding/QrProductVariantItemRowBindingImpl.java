/*
 * Concrete binding for qr_product_variant_item_row that locates five views by position, passes
 * them to the parent and otherwise only tracks whether a rebind is pending. The static block gives
 * each child id a slot in the bindings array. mapBindings fills those slots, and the private
 * constructor casts each slot to the parent's field type. After construction, invalidateAll
 * requests one rebind, which executeBindings meets by clearing mDirtyFlags, since there are no
 * variables to apply.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public class QrProductVariantItemRowBindingImpl extends QrProductVariantItemRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 go to children found by id, and slot 0 is left for the root, so mapBindings
        // must be given size 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.variantIv, 1);
        sViewsWithIds.put(R.id.viewDivider, 2);
        sViewsWithIds.put(R.id.colorCodeLayout, 3);
        sViewsWithIds.put(R.id.colorCode, 4);
    }

    public QrProductVariantItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QrProductVariantItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order: colorCode from slot 4, colorCodeLayout 3,
        // variantIv 1, the root as variantLayout 0 and viewDivider 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        // This clears the tag on the root only, while setRootTag then records this binding on that
        // root.
        this.variantLayout.setTag(null);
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
        // Returns true for any id and stores nothing.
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
}
