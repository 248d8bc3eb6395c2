/*
 * Resolves all seventeen views with ids in bottom_navigation_view in one walk into an 18-slot
 * array. Slot 0 is the ConstraintLayout root, kept privately, and the other slots go to the
 * abstract class. Binding state is a single dirty bit: construction and invalidateAll set it,
 * hasPendingBindings reads it and executeBindings clears it. When the layout is included in
 * activity_main, the parent's invalidateAll, hasPendingBindings and executeBindings reach this
 * instance too.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BottomNavigationViewBindingImpl extends BottomNavigationViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 17 in id order, and each number is the index the constructor reads; for
        // example navDivider maps to 14 and is cast to a plain View.
        sViewsWithIds.put(jp.beltenor.app.R.id.cartImg, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.cartTitle, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.cartView, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.homeImg, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.homeTitle, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.homeView, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.mapImg, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.mapTitle, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.mapView, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.myApplianceView, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.myAppliancesImg, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.myAppliancesTitle, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.navBar, 13);
        sViewsWithIds.put(jp.beltenor.app.R.id.navDivider, 14);
        sViewsWithIds.put(jp.beltenor.app.R.id.scanImg, 15);
        sViewsWithIds.put(jp.beltenor.app.R.id.scanTitle, 16);
        sViewsWithIds.put(jp.beltenor.app.R.id.scanView, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomNavigationViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: seventeen views with ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private BottomNavigationViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the abstract constructor's parameter order exactly; for example,
        // slot 10 is myApplianceView, a LinearLayout, and slot 11 is myAppliancesImg.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            );
        // The abstract class does not expose the root, so it is kept here to clear its layout tag
        // before setRootTag attaches this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so one pass is scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag exists, so assigning it is the same as marking everything.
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
        // Any variable id is reported as set while nothing is stored, because the layout declares
        // none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag; no view is modified.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
