/*
 * Concrete binding for the dialog_calendar layout. It maps nine views that have ids, plus the
 * root, into a ten-slot array and passes them to the superclass as typed widgets. No variables or
 * observed fields are bound, so binding work reduces to a dirty flag. invalidateAll sets the flag
 * and requests a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view. Flag access inside these methods happens under the instance lock.
 */
package jp.beltenor.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.beltenor.app.R;

public class DialogCalendarBindingImpl extends DialogCalendarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array that mapBindings fills. Slot 0 holds
        // the root, so the ids use slots 1 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectDateTv, 1);
        sViewsWithIds.put(R.id.backIcon, 2);
        sViewsWithIds.put(R.id.yearTv, 3);
        sViewsWithIds.put(R.id.calendarYearText, 4);
        sViewsWithIds.put(R.id.forwardIcon, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.calendar, 7);
        sViewsWithIds.put(R.id.cancelButton, 8);
        sViewsWithIds.put(R.id.okButton, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 is one more than the highest slot in sViewsWithIds. sIncludes is null,
        // so no nested binding layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed. The slots are cast and reordered to
        // the superclass parameter order: for example, slot 2 (backIcon) goes first and slot 1
        // (selectDateTv) eighth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has used it. setRootTag then records this binding on
        // the root so later lookups for that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass as soon as it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables need their own dirty bits.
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
        // Returns false for every change because no fields are observed, so a change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, which makes hasPendingBindings false after a pass. No view is
            // updated here.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set, so the binding counts as pending even before invalidateAll narrows
     * the flag to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
