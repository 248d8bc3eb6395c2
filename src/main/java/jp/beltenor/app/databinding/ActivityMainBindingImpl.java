/*
 * Finds each view of activity_main once and links the bindings of the four included layouts to
 * this one as children. A long of dirty flags records which child changed. Construction maps the
 * views into an eight-slot array, hands the slots to the superclass fields, registers the children
 * and then marks everything dirty so that a first pass runs. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to all four children, so a call on this
 * object reaches the whole hierarchy.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for eight binding slots to match the 8 given to mapBindings; slot 0 is the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // Registers the include tags found under the view in slot 0. The name, slot and layout
        // arrays pair up by position, so they must keep the same length and order. For example,
        // bottom_navigation_view lands in slot 3, which the constructor casts to
        // BottomNavigationViewBinding.
        sIncludes.setIncludes(0, 
            new String[] {"bottom_navigation_view", "order_status_view", "app_toast", "loader_layout"},
            new int[] {3, 4, 5, 6},
            new int[] {jp.beltenor.app.R.layout.bottom_navigation_view, jp.beltenor.app.R.layout.order_status_view, jp.beltenor.app.R.layout.app_toast, jp.beltenor.app.R.layout.loader_layout});
        // Views located by id rather than through an include; each value is the slot the private
        // constructor reads, so silentLoader is taken from slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.dialogContainer, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.fragmentContainer, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.silentLoader, 7);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills one slot per view; the count of 8 must exceed the
        // highest slot used, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids that onFieldChange handles, 0 to 3; slot 0, the
        // root, becomes mainRoot.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (jp.beltenor.app.databinding.BottomNavigationViewBinding) bindings[3]
            , (jp.beltenor.app.databinding.OrderStatusViewBinding) bindings[4]
            , (jp.beltenor.app.databinding.AppToastBinding) bindings[5]
            , (jp.beltenor.app.databinding.LoaderLayoutBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            );
        // Each included binding is registered as contained by this one, which ties its rebinding
        // to this parent.
        setContainedBinding(this.includeNav);
        setContainedBinding(this.includeOrder);
        setContainedBinding(this.includeToast);
        setContainedBinding(this.loader);
        // The root's layout tag is only needed while mapping, so it is cleared; setRootTag then
        // stores this binding on root so DataBindingUtil can return it for that view.
        this.mainRoot.setTag(null);
        setRootTag(root);
        // Starting with everything marked dirty schedules one rebind pass, and it also invalidates
        // every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces any pending per-child bits with the single
                // invalidate-all bit.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated after this binding's lock is released, so its monitor is
        // not held while each child takes its own.
        includeNav.invalidateAll();
        includeOrder.invalidateAll();
        includeToast.invalidateAll();
        loader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first, then each child in turn; the first pending
        // one returns true, and false means none of the five has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeNav.hasPendingBindings()) {
            return true;
        }
        if (includeOrder.hasPendingBindings()) {
            return true;
        }
        if (includeToast.hasPendingBindings()) {
            return true;
        }
        if (loader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is accepted and reported as set while
        // nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child is given the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeNav.setLifecycleOwner(lifecycleOwner);
        includeOrder.setLifecycleOwner(lifecycleOwner);
        includeToast.setLifecycleOwner(lifecycleOwner);
        loader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names which included binding reported a change: ids 0 to 3 map to flag bits
        // 0x1 to 0x8, and any other id returns false, meaning nothing was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNav((jp.beltenor.app.databinding.BottomNavigationViewBinding) object, fieldId);
            case 1 :
                return onChangeIncludeOrder((jp.beltenor.app.databinding.OrderStatusViewBinding) object, fieldId);
            case 2 :
                return onChangeIncludeToast((jp.beltenor.app.databinding.AppToastBinding) object, fieldId);
            case 3 :
                return onChangeLoader((jp.beltenor.app.databinding.LoaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNav(jp.beltenor.app.databinding.BottomNavigationViewBinding IncludeNav, int fieldId) {
        // Only fieldId 0, which is BR._all and stands for the whole child, marks the flag; any
        // other property id leaves the flags untouched and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeOrder(jp.beltenor.app.databinding.OrderStatusViewBinding IncludeOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeToast(jp.beltenor.app.databinding.AppToastBinding IncludeToast, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoader(jp.beltenor.app.databinding.LoaderLayoutBinding Loader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run. This layout has no expressions of its
            // own, so the flags only matter to hasPendingBindings.
            mDirtyFlags = 0;
        }
        // Children run their pending bindings in the order nav, order, toast, loader within this
        // one pass.
        executeBindingsOn(includeNav);
        executeBindingsOn(includeOrder);
        executeBindingsOn(includeToast);
        executeBindingsOn(loader);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeNav
        flag 1 (0x2L): includeOrder
        flag 2 (0x4L): includeToast
        flag 3 (0x8L): loader
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
