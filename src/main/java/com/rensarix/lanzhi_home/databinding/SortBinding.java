/*
 * Binds the sort layout. Of four mapped slots, slot 1 (the RecyclerView), 2 (layout_sort) and 3
 * (layout_new) go to SortBindingBase, and slot 0 is kept as the root LinearLayout. As no variables
 * are bound, invalidateAll, hasPendingBindings and executeBindings only manage a single dirty bit.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi_home.R;

public class SortBinding extends SortBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.layout_sort, 2);
        sViewsWithIds.put(R.id.layout_new, 3);
    }
    // views
    private final LinearLayout rootLayout;

    public SortBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0 and the three ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This is the reverse of slot order, because the base takes layoutNew, layoutSort and
        // recyclerView: slots 3, 2, 1.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single bit this binding uses; any nonzero value means a rebind is
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0)  return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is all a pass does, since no view property depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
