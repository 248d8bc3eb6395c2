/*
 * Binds the in-app notification dialog, whose layout is a ConstraintLayout root holding one
 * included app_toast layout and no views looked up by id. The included AppToastBinding is the only
 * thing stored, as includeInAppNotificationMessage, and this binding acts as its container.
 * Invalidating, checking for pending work, setting the lifecycle owner and executing are each
 * forwarded to it. This binding has no expressions of its own, so it only tracks dirty flags.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogInAppNotificationBindingImpl extends DialogInAppNotificationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at 0 and the AppToastBinding at 1. Index 0 places the include under
        // the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"app_toast"},
            new int[] {1},
            new int[] {jp.beltenor.app.R.layout.app_toast});
        // No view is looked up by id, so mapBindings fills only the root and the include.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogInAppNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogInAppNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves local field 0 for the included binding.
        super(bindingComponent, root, 1
            , (jp.beltenor.app.databinding.AppToastBinding) bindings[1]
            );
        // Must follow super, which sets the field. The include then routes its rebind requests
        // through this binding.
        setContainedBinding(this.includeInAppNotificationMessage);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks invalidate-all; 0x1 is kept for changes from the include.
                mDirtyFlags = 0x2L;
        }
        // Resets the toast binding too, so both bind again in the same pass.
        includeInAppNotificationMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued in the toast binding also counts as pending here.
        if (includeInAppNotificationMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept: every id and value gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeInAppNotificationMessage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeInAppNotificationMessage((jp.beltenor.app.databinding.AppToastBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeInAppNotificationMessage(jp.beltenor.app.databinding.AppToastBinding IncludeInAppNotificationMessage, int fieldId) {
        // fieldId 0, a change to the whole object, sets bit 0x1 and returns true; other ids return
        // false.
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
            // Clearing before the include runs keeps a change reported during that run from being
            // lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeInAppNotificationMessage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeInAppNotificationMessage
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
