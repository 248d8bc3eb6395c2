/*
 * Gives typed access to the 41 id-bearing views of one ConstraintLayout tree plus its root, with
 * no included layouts and no bound variables. The public constructor asks mapBindings to fill a
 * 42-slot array using the id table, and the private one casts each slot in order for the base
 * class. The only state is a dirty-flag long with a single meaningful bit: invalidateAll sets it
 * and requests a rebind, hasPendingBindings tests it, and executeBindings just clears it because
 * it writes nothing into the views.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogWelcomeBindingImpl extends DialogWelcomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the tree has no include whose binding must be placed in a slot; mapBindings
        // then uses only the id table.
        sIncludes = null;
        // Ids are numbered 1 to 41 in the same order as the constructor casts; for example
        // helpLayout is slot 8 and is cast to ConstraintLayout, and ivHelp is slot 13 and is cast
        // to AppCompatImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.beltenor.app.R.id.aboutMyAppliances, 1);
        sViewsWithIds.put(jp.beltenor.app.R.id.aboutRepair, 2);
        sViewsWithIds.put(jp.beltenor.app.R.id.backHome, 3);
        sViewsWithIds.put(jp.beltenor.app.R.id.checkHelp, 4);
        sViewsWithIds.put(jp.beltenor.app.R.id.containerGroup, 5);
        sViewsWithIds.put(jp.beltenor.app.R.id.enjoyMsgTv, 6);
        sViewsWithIds.put(jp.beltenor.app.R.id.helpBarrier, 7);
        sViewsWithIds.put(jp.beltenor.app.R.id.helpLayout, 8);
        sViewsWithIds.put(jp.beltenor.app.R.id.helpPercentGuideline27, 9);
        sViewsWithIds.put(jp.beltenor.app.R.id.helpText, 10);
        sViewsWithIds.put(jp.beltenor.app.R.id.homeLayout, 11);
        sViewsWithIds.put(jp.beltenor.app.R.id.imageBanner, 12);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivHelp, 13);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivHome, 14);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivMap, 15);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivMyAppliances, 16);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivQr, 17);
        sViewsWithIds.put(jp.beltenor.app.R.id.ivRepair, 18);
        sViewsWithIds.put(jp.beltenor.app.R.id.mapBarrier, 19);
        sViewsWithIds.put(jp.beltenor.app.R.id.mapLayout, 20);
        sViewsWithIds.put(jp.beltenor.app.R.id.mapPercentGuideline27, 21);
        sViewsWithIds.put(jp.beltenor.app.R.id.mapText, 22);
        sViewsWithIds.put(jp.beltenor.app.R.id.myAppliancesBarrier, 23);
        sViewsWithIds.put(jp.beltenor.app.R.id.myAppliancesLayout, 24);
        sViewsWithIds.put(jp.beltenor.app.R.id.myAppliancesPercentGuideline27, 25);
        sViewsWithIds.put(jp.beltenor.app.R.id.myAppliancesText, 26);
        sViewsWithIds.put(jp.beltenor.app.R.id.optionLayout, 27);
        sViewsWithIds.put(jp.beltenor.app.R.id.qrBarrier, 28);
        sViewsWithIds.put(jp.beltenor.app.R.id.qrDisclaimer, 29);
        sViewsWithIds.put(jp.beltenor.app.R.id.qrLayout, 30);
        sViewsWithIds.put(jp.beltenor.app.R.id.qrPercentGuideline27, 31);
        sViewsWithIds.put(jp.beltenor.app.R.id.qrText, 32);
        sViewsWithIds.put(jp.beltenor.app.R.id.repairBarrier, 33);
        sViewsWithIds.put(jp.beltenor.app.R.id.repairLayout, 34);
        sViewsWithIds.put(jp.beltenor.app.R.id.repairPercentGuideline27, 35);
        sViewsWithIds.put(jp.beltenor.app.R.id.repairText, 36);
        sViewsWithIds.put(jp.beltenor.app.R.id.scanQr, 37);
        sViewsWithIds.put(jp.beltenor.app.R.id.supportMsgTv, 38);
        sViewsWithIds.put(jp.beltenor.app.R.id.swipeRefreshLayout, 39);
        sViewsWithIds.put(jp.beltenor.app.R.id.thankYouMsgTv, 40);
        // Slot 41 is the highest index, so the bindings array needs 42 entries once slot 0 for the
        // root is added.
        sViewsWithIds.put(jp.beltenor.app.R.id.viewFloorMap, 41);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogWelcomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 42 must exceed the largest slot in sViewsWithIds; a smaller value would leave no
        // room for viewFloorMap at index 41.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private DialogWelcomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which matches onFieldChange ignoring every change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.Barrier) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.Barrier) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.Guideline) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            );
        // Slot 0 holds the root ConstraintLayout; it is kept only as a field here and is not
        // passed to the base class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the plain view tag from the root once the slots are mapped; the next line stores
        // the binding under a separate keyed tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with just 0x1 and schedules the first binding
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks the base class to run executeBindings later rather than binding
        // immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock invalidateAll writes under, so a flag set on another thread
            // is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is no variable to assign, so the id is ignored and true is reported for every
        // call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields there is no change that needs a rebind, so every call
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass: after it hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
