/*
 * Binds the full-screen image layout. It finds the root ConstraintLayout, four id-mapped views and
 * one included snack_error_view layout in the inflated tree, then hands them to the parent class.
 * Rebind state lives in the single long mDirtyFlags, guarded by the object's lock: invalidateAll
 * and onFieldChange set bits, hasPendingBindings reads them along with the included binding, and
 * executeBindings clears them before forwarding to the included binding. The constructor calls
 * invalidateAll last, so the first bind covers everything.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentImageFullScreenBindingImpl extends FragmentImageFullScreenBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total: index 0 is the root, 1 to 4 are the id-mapped views below, and 5 is
        // the included error layout placed under the root (include group 0).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view"},
            new int[] {5},
            new int[] {jp.beltenor.app.R.layout.snack_error_view});
        // Maps each view id to its slot in the array that mapBindings fills; for example backArrow
        // lands in bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.backArrow, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.carouselRv, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.deletePhoto, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.dotsIndicator, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentImageFullScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an Object[6], filled from sIncludes and
        // sViewsWithIds, which the private constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentImageFullScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the included error binding is local field
        // 0, which is why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[4]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[5]
            );
        // Makes this binding the container of the included error binding, so changes reported
        // there reach onFieldChange here.
        setContainedBinding(this.includeErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tag used while mapping is cleared, and setRootTag then links root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the invalidate-all
                // bit 0x2.
                mDirtyFlags = 0x2L;
        }
        includeErrorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while the included error binding has unbound
        // changes.
        if (includeErrorView.hasPendingBindings()) {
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
        includeErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeErrorView(jp.beltenor.app.databinding.SnackErrorViewBinding IncludeErrorView, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other id leaves the flags as they are
        // and returns false.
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
            // The flags are cleared under the lock before the included binding runs, so a change
            // raised during that call sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
