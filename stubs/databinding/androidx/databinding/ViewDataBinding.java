// Stand-in for the androidx data-binding runtime (not served by any registry): the base of every
// generated binding. It maps the views of an inflated layout into the slots its subclass reads
// (views by id, included layouts by their root tag), links the root view to its binding, forwards
// changes of included bindings to the binding that contains them, and runs pending bindings on
// the main thread.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding {

    /** The binding of each bound root view; weak, so views and bindings can be collected. */
    private static final Map<View, ViewDataBinding> sBindings = new WeakHashMap<>();

    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    protected final DataBindingComponent mBindingComponent;

    private final View mRoot;

    /** Included bindings, in the order set; the position is their local field id. */
    private final List<ViewDataBinding> mContainedBindings;

    private ViewDataBinding mContainingBinding;

    private LifecycleOwner mLifecycleOwner;

    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mContainedBindings = new ArrayList<>(localFieldCount);
    }

    /** Included layouts, per slot of the view that holds them. */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /**
         * The view in slot index holds includes of the named layouts; each one's binding goes to
         * the slot at the same position in indexes.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** The binding a root view was bound to, or null. */
    static ViewDataBinding getBinding(View view) {
        synchronized (sBindings) {
            return sBindings.get(view);
        }
    }

    /**
     * Walks the layout from its root: slot 0 is the root, each view whose id is in viewsWithIds
     * goes to its slot, and each included layout (a child whose tag is "layout/<name>_0" under a
     * view that includes holds) is bound and its binding put in its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, int slot,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (slot >= 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = includes != null && slot >= 0 ? includes.layouts[slot] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (included != null && bindInclude(bindingComponent, child, includes, slot, bindings)) {
                continue;
            }
            int childSlot = viewsWithIds == null || child.getId() == View.NO_ID
                    ? -1 : viewsWithIds.get(child.getId(), -1);
            mapBindings(bindingComponent, child, childSlot, bindings, includes, viewsWithIds);
        }
    }

    private static boolean bindInclude(DataBindingComponent bindingComponent, View child,
            IncludedLayouts includes, int parentSlot, Object[] bindings) {
        Object tag = child.getTag();
        if (!(tag instanceof String)) {
            return false;
        }
        String[] layouts = includes.layouts[parentSlot];
        for (int k = 0; k < layouts.length; k++) {
            int index = includes.indexes[parentSlot][k];
            if (bindings[index] == null && tag.equals("layout/" + layouts[k] + "_0")) {
                bindings[index] = DataBindingUtil.bind(bindingComponent, child,
                        includes.layoutIds[parentSlot][k]);
                return true;
            }
        }
        return false;
    }

    protected void setRootTag(View view) {
        synchronized (sBindings) {
            sBindings.put(view, this);
        }
    }

    /** Links an included binding: its changes reach onFieldChange with its local field id. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null && !mContainedBindings.contains(binding)) {
            binding.mContainingBinding = this;
            mContainedBindings.add(binding);
        }
    }

    /** Schedules executePendingBindings on the main thread; a contained binding asks its container. */
    protected void requestRebind() {
        ViewDataBinding container = mContainingBinding;
        if (container != null) {
            if (container.onFieldChange(container.mContainedBindings.indexOf(this), this, 0)) {
                container.requestRebind();
            }
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        sUiHandler.post(mRebindRunnable);
    }

    /** Runs the bindings now if any are pending, from the outermost binding down. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other.hasPendingBindings()) {
            other.executeBindings();
        }
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public View getRoot() {
        return mRoot;
    }
}
