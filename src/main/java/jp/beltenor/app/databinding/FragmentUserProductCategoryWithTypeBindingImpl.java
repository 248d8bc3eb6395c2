/*
 * Finds each view of one layout once through a 21-slot array, passes the views to the abstract
 * parent, and otherwise only forwards work to the nested error view binding. It binds no values of
 * its own. invalidateAll marks a flag and requests a rebind, and executeBindings later clears the
 * flags and runs the nested binding. The nested binding is the one observed local field, and its
 * whole-object changes set bit 0. The binding methods update mDirtyFlags under synchronized(this).
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.beltenor.app.BR;
import jp.beltenor.app.R;

public class FragmentUserProductCategoryWithTypeBindingImpl extends FragmentUserProductCategoryWithTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, contains one include: the error view layout, placed in slot 1. The
        // value 21 is the total slot count, which is also given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view"},
            new int[] {1},
            new int[] {R.layout.snack_error_view});
        // Ids go to slots 2 to 20, so slots 0 and 1 stay reserved for the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backArrow, 2);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(R.id.nestedScroll, 4);
        sViewsWithIds.put(R.id.virtualHomeScroll, 5);
        sViewsWithIds.put(R.id.imageVirtualHome, 6);
        sViewsWithIds.put(R.id.virtualHomeImageProgressBar, 7);
        sViewsWithIds.put(R.id.llRegisterAppliances, 8);
        sViewsWithIds.put(R.id.titleProduct, 9);
        sViewsWithIds.put(R.id.subTitleProduct, 10);
        sViewsWithIds.put(R.id.homeApplianceListProductsLayout, 11);
        sViewsWithIds.put(R.id.homeApplianceListProductsTv, 12);
        sViewsWithIds.put(R.id.rvProductCategories, 13);
        sViewsWithIds.put(R.id.rvProducts, 14);
        sViewsWithIds.put(R.id.registerProductClickAlert, 15);
        sViewsWithIds.put(R.id.registerProductBtn, 16);
        sViewsWithIds.put(R.id.imageCoupon, 17);
        sViewsWithIds.put(R.id.registerButtonGroup, 18);
        sViewsWithIds.put(R.id.guidelineStart, 19);
        sViewsWithIds.put(R.id.guidelineEnd, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserProductCategoryWithTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root's hierarchy once, filling each of the 21 slots from the two tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentUserProductCategoryWithTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the indices chosen above, not in field order. For example,
        // guidelineEnd is slot 20 and guidelineStart is slot 19, and they are passed in that order
        // to match the parent constructor's parameters; the count 1 stands for the nested binding.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[6]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (com.dalronix.customer.common.utils.CustomNestedScrollView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[5]
            );
        // Makes this binding the container of the included one, so rebind requests from the error
        // view go through this binding.
        setContainedBinding(this.includeErrorView);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view just before setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 maps to no variable; it only keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the nested binding too means a full rebind refreshes the error view as
        // well.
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
        // Reports pending work when either this binding or the nested one still has dirty flags.
        if (includeErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and answers true for every variable id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the nested binding on the same lifecycle owner as this one.
        includeErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the nested error view binding; no other field is observed.
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeErrorView(jp.beltenor.app.databinding.SnackErrorViewBinding IncludeErrorView, int fieldId) {
        // Only a whole-object change marks bit 0; other field ids are not handled and return
        // false.
        if (fieldId == BR._all) {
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
            // Clearing before running keeps any invalidation that arrives mid-run for the
            // following pass.
            mDirtyFlags = 0;
        }
        // There are no own view updates; only the nested binding's pending work runs.
        executeBindingsOn(includeErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): null
    flag mapping end*/
}
