/*
 * Connects the inflated login layout to the views its parent class exposes. mapBindings fills a
 * fifteen-slot array from the view ids. The constructor casts slots 1 to 14 into the parent's
 * fields, and slot 0 is the root ConstraintLayout. With no included bindings and no observed
 * fields, mDirtyFlags only carries the invalidate-all bit: invalidateAll sets it and requests a
 * rebind, hasPendingBindings reads it, and executeBindings clears it without writing to any view.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings resolves every slot through sViewsWithIds alone.
        sIncludes = null;
        // Slot numbers follow the parent constructor's parameter order: eye is slot 1, so
        // bindings[1] is cast to AppCompatImageView and passed as the first view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.eye, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.forgotPassword, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.loginButton, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.notMember, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.password, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.passwordError, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.passwordLayout, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.percentHorizontalGuideline50, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.signInLayout, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.signTitle, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.signup, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.username, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.usernameError, 13);
        sViewsWithIds.put(jp.beltenor.app.R.id.usernameLayout, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot 0 plus the fourteen id-mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag replaces the mapping tag with a link
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last: the field initializer has just set mDirtyFlags to all ones, and this narrows
        // it to 0x1 and schedules the first bind.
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
        // The local field count is 0, so no change is ever claimed and the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is written here, so hasPendingBindings returns false
            // right after.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
