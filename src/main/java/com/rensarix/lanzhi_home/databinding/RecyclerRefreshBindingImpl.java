/*
 * Connects a layout rooted in a LinearLayout to RecyclerRefreshBindingBase. In that layout, a
 * SmartRefreshLayout and a RecyclerView with id rc are found through a two-entry id table. The
 * binding has no variables and no observed fields. Its only state is a dirty flag that
 * invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import com.rensarix.lanzhi_home.R;

public class RecyclerRefreshBindingImpl extends RecyclerRefreshBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * smartRefreshLayout takes slot 1 and rc takes slot 2, and slot 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
        sViewsWithIds.put(R.id.rc, 2);
    }

    // views
    private final android.widget.LinearLayout rootLayout;

    public RecyclerRefreshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // The size 3 is the root slot plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerRefreshBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The recyclerView field gets slot 2, the view with id rc, and is passed first to follow
        // the base's argument order; a type mismatch throws ClassCastException.
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[2],
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]);
        // The root's tag is cleared, and then the root is tagged with this binding so the binding
        // can be found from it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings is true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
