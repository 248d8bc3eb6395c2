/*
 * Wires the user product form's view tree into its binding. Static tables map 19 view ids to slots
 * 2 through 20 and put the snack_error_view include in slot 1, mapBindings fills a 21-slot array
 * from the root, and the private constructor casts each slot into the superclass fields. No
 * variables are bound, so the only state is mDirtyFlags plus the included error-view binding.
 * Invalidation, pending checks, the lifecycle owner and executeBindings are each passed on to that
 * include.
 */
package jp.beltenor.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class FragmentUserProductFormBindingImpl extends FragmentUserProductFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count of 21 must match the size given to mapBindings and cover the highest
        // index used, 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The root view in slot 0 holds one include of snack_error_view, and its binding is stored
        // in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"snack_error_view"},
            new int[] {1},
            new int[] {jp.beltenor.app.R.layout.snack_error_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.exit, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.swipeRefreshLayout, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.nestedScrollView, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.title, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.barrier, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.couponLayout, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.couponCardView, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.registrationCampaignTv, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.couponImage, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.couponTitle, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.couponValue, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.couponType, 13);
        sViewsWithIds.put(jp.beltenor.app.R.id.oldCouponGroup, 14);
        sViewsWithIds.put(jp.beltenor.app.R.id.categoryLayout, 15);
        sViewsWithIds.put(jp.beltenor.app.R.id.itemLayout, 16);
        sViewsWithIds.put(jp.beltenor.app.R.id.categoryIcon, 17);
        sViewsWithIds.put(jp.beltenor.app.R.id.categoryTitle, 18);
        sViewsWithIds.put(jp.beltenor.app.R.id.categoryName, 19);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvProductField, 20);
    }

    public FragmentUserProductFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentUserProductFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is includeErrorView. Each cast
        // must match what its slot holds: for example, slot 6 comes from R.id.barrier and is cast
        // to Barrier.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Makes this binding the container of the include, so a rebind requested by the include is
        // routed through this binding.
        setContainedBinding(this.includeErrorView);
        this.mainLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full invalidation. The field initializer's all-ones value
                // runs after the superclass constructor and is replaced here, so a new binding
                // starts at 0x2.
                mDirtyFlags = 0x2L;
        }
        includeErrorView.invalidateAll();
        // Schedules a later executeBindings rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // When no bit is set here, pending work inside the error view still counts as pending.
        if (includeErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and true is returned
        // for any call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings observe with one lifecycle.
        includeErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included error view, exists; any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeErrorView(jp.beltenor.app.databinding.SnackErrorViewBinding IncludeErrorView, int fieldId) {
        // Only field id 0 sets flag 0 (0x1) and returns true, which lets the base class request a
        // rebind; other field ids are ignored.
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
            // Flags are cleared before the include runs, so a change that arrives meanwhile sets a
            // bit again and is not lost.
            mDirtyFlags = 0;
        }
        // No expressions are bound in this layout, so the only work is running the include's
        // pending bindings.
        executeBindingsOn(includeErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeErrorView
        flag 1 (0x2L): null
    flag mapping end*/
}
