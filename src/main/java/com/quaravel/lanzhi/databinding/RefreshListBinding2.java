/*
 * Binds a refreshable list layout with no data variables, giving RefreshListBinding six views: a
 * SmartRefreshLayout, a RecyclerView, two CoverTextView titles, an AppCompatImageView and an
 * AppCompatTextView. mapBindings fills a seven-slot array using the ids in sViewIds. The private
 * constructor casts slots 1 to 6 for the superclass, keeps the LinearLayout root and schedules the
 * first rebind through invalidateAll. executeBindings only clears the dirty flag.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lanzhi.R;

public class RefreshListBinding2 extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.smartRefreshLayout, 1);
        sViewIds.put(R.id.tvTitle1, 2);
        sViewIds.put(R.id.ivImage1, 3);
        sViewIds.put(R.id.tvTitle2, 4);
        sViewIds.put(R.id.recyclerView, 5);
        sViewIds.put(R.id.tvConfirm, 6);
    }
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public RefreshListBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 for the root and 1 to 6 for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private RefreshListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameters are ordered differently from the slots: the image (slot 3) and
        // the RecyclerView (slot 5) come before the refresh layout (slot 1). Each cast must match
        // the view type in its slot.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.quaravel.lanzhi.mvp.widget.CoverTextView) bindings[2]
            , (com.quaravel.lanzhi.mvp.widget.CoverTextView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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

    /**
     * True while any dirty bit is set, from construction until a pass of executeBindings resets
     * the flags.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
