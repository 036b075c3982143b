/*
 * Creates SearchListBinding from a LinearLayout-rooted layout. mapBindings gathers the root and
 * five views by id into six slots, and the private constructor casts slots 2, 4, 3, 5 and 1 into
 * the parent's parameter order. No variables are bound; invalidateAll sets the dirty flag and
 * executeBindings clears it.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;

/**
 * Fills SearchListBinding from activity_net_photo_check.
 */
public class SearchListBindingImpl extends SearchListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the layout: the list is slot 1, the first image and text pair are slots 2
        // and 3, and the second pair is slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.btom_iv1, 2);
        sViewsWithIds.put(R.id.btom_tv1, 3);
        sViewsWithIds.put(R.id.btom_iv2, 4);
        sViewsWithIds.put(R.id.btom_tv2, 5);
    }

    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.btom_iv2 is slot 4, so bindings[4] becomes the parent's second
        // ImageView argument; swapping 2 and 4 would exchange the two images.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
