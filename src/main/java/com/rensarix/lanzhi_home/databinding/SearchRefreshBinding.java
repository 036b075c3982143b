/*
 * Binds a search list with pull-to-refresh. Of its five mapped slots, slot 1 is the
 * SearchEditText, 2 the content LinearLayout, 3 the SmartRefreshLayout and 4 the RecyclerView; all
 * four go to SearchRefreshBindingBase, and slot 0 is kept as the root. Nothing is bound to
 * variables, so the overrides only raise and clear one dirty bit.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchRefreshBinding extends SearchRefreshBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edt_search, 1);
        sViewsWithIds.put(R.id.flContent, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    private final LinearLayout rootLayout;

    public SearchRefreshBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects edit text, container, list and refresh layout, so the slots go in the
        // order 1, 2, 4, 3.
        super(bindingComponent, root, 0
            , (com.rensarix.lib_widget.view.SearchEditText) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            );

        this.rootLayout = (LinearLayout) bindings[0];
        // Resets the tag that marked this view as the binding root.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns true for any id; no variable is kept.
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
            // After this reset, hasPendingBindings returns false until invalidateAll sets the bit
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
