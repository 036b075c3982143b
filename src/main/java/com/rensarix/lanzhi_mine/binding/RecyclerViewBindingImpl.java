/*
 * Concrete binding for a layout made of a LinearLayout root and one RecyclerView: it maps both,
 * passes the RecyclerView to RecyclerViewBinding and clears the root's tag. With no variables,
 * expressions or observed fields, its rebind cycle only resets mDirtyFlags, and that value is what
 * hasPendingBindings reports.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi_mine.R;

public class RecyclerViewBindingImpl extends RecyclerViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 2 slots: the root at 0 and R.id.recyclerView at 1, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private RecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields are reserved, so onFieldChange has nothing to handle and returns
        // false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit, so hasPendingBindings stays true until the next executeBindings.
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
        // Clears the flags without touching any view.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

}
