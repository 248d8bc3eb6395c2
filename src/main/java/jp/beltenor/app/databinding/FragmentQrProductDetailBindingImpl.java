/*
 * Connects the inflated QR product detail screen to its parent binding class, which holds eighteen
 * id-mapped views and two included bindings: a large counter and an error snack view. mapBindings
 * fills twenty-one slots: 0 is the root ConstraintLayout, 9 and 10 are the counter_view_big and
 * snack_error_view includes, and the others come from the id map. The counter is local field 0
 * with bit 0x1, the error view is local field 1 with bit 0x2, and 0x4 marks invalidate all.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle the counter
 * before the error view.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentQrProductDetailBindingImpl extends FragmentQrProductDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-one slots: root 0, ids 1 to 8 and 11 to 20, includes 9 and 10.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // counter_view_big is listed first, so it takes slot 9, and the counter is also local
        // field 0.
        sIncludes.setIncludes(0, 
            new String[] {"counter_view_big", "snack_error_view"},
            new int[] {9, 10},
            new int[] {jp.beltenor.app.R.layout.counter_view_big, jp.beltenor.app.R.layout.snack_error_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.addToCart, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.backArrow, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.backScanBt, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.carouselRv, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.colorLabel, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.container, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.dotsIndicator, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.imageBarrier, 8);
        // Id numbering skips 9 and 10, which the includes hold, and resumes with noImageLayout at
        // 11.
        sViewsWithIds.put(jp.beltenor.app.R.id.noImageLayout, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.productAmount, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.productDescription, 13);
        sViewsWithIds.put(jp.beltenor.app.R.id.productModel, 14);
        sViewsWithIds.put(jp.beltenor.app.R.id.productTitle, 15);
        sViewsWithIds.put(jp.beltenor.app.R.id.quantityLabel, 16);
        sViewsWithIds.put(jp.beltenor.app.R.id.rvProduct, 17);
        sViewsWithIds.put(jp.beltenor.app.R.id.swipeRefreshLayout, 18);
        sViewsWithIds.put(jp.beltenor.app.R.id.taxLabel, 19);
        sViewsWithIds.put(jp.beltenor.app.R.id.userEditUIGroup, 20);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentQrProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentQrProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: the counter at 0 and the error view at 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (jp.beltenor.app.databinding.CounterViewBigBinding) bindings[9]
            , (jp.beltenor.app.databinding.SnackErrorViewBinding) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            );
        // Both includes get this binding as their container before the first invalidateAll calls
        // into them.
        setContainedBinding(this.includeCounter);
        setContainedBinding(this.includeErrorView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set; bits 0x1 and 0x2 stay clear until an include changes.
                mDirtyFlags = 0x4L;
        }
        includeCounter.invalidateAll();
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
        // Counter first, then error view; pending work in either makes the whole binding pending.
        if (includeCounter.hasPendingBindings()) {
            return true;
        }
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
        // The counter and the error view both follow this binding's lifecycle owner.
        includeCounter.setLifecycleOwner(lifecycleOwner);
        includeErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 casts to CounterViewBigBinding and case 1 to SnackErrorViewBinding; these numbers
        // must match the order of the includes for each cast to succeed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCounter((jp.beltenor.app.databinding.CounterViewBigBinding) object, fieldId);
            case 1 :
                return onChangeIncludeErrorView((jp.beltenor.app.databinding.SnackErrorViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets 0x1; from clean flags a counter change leaves 0x1, and a later
     * error-view change makes 0x3.
     */
    private boolean onChangeIncludeCounter(jp.beltenor.app.databinding.CounterViewBigBinding IncludeCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeErrorView(jp.beltenor.app.databinding.SnackErrorViewBinding IncludeErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing before running the includes lets a change raised meanwhile set its bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The counter's pending bindings run before the error view's.
        executeBindingsOn(includeCounter);
        executeBindingsOn(includeErrorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCounter
        flag 1 (0x2L): includeErrorView
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
