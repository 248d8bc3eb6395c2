/*
 * Connects the inflated login error screen layout to its parent binding class. mapBindings fills a
 * twelve-slot array using the id map below. Slot 0 becomes the root ConstraintLayout, and slots 1
 * to 11 are cast and passed to the parent constructor in order. With no included layouts and no
 * observed fields, the only state is mDirtyFlags and its single invalidate-all bit, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLoginErrorScreenBindingImpl extends FragmentLoginErrorScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot number decides which constructor parameter receives the view; the six Guideline
        // ids take slots 4 to 9, which the constructor casts to Guideline.
        sViewsWithIds.put(jp.beltenor.app.R.id.btnPrimaryAction, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.crossBtn, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.errorIconIv, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.percentHorizontalGuideline13, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.percentVerticalGuideline12, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.percentVerticalGuideline38, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.percentVerticalGuideline62, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.percentVerticalGuideline7, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.percentVerticalGuideline88, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.tvErrorHeading, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.tvErrorSecondaryMessage, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLoginErrorScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus eleven id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginErrorScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, matching onFieldChange, which handles none.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and requests the first rebind.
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
            // Reads the flags under the same lock the writers use.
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
            // There are no view updates to make, so this only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
