/*
 * mapBindings matches the inflated views to a two-slot array: the root LinearLayout goes in slot 0
 * and the view with id smartRefreshLayout goes in slot 1. Slot 1 is cast to SmartRefreshLayout and
 * passed to the superclass constructor. With no variable or observable field, the dirty flag only
 * moves between 0x1 after invalidateAll and 0 after executeBindings.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quaravel.lanzhi.R;

/**
 * Binds fragment_store_member_charged_detail: the root in slot 0 and 1 view found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class SmartRefreshRecyclerBinding extends RecyclerRefreshThirdBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The value is the slot index in the array mapBindings returns. If it changes, the index
        // used at the cast in the private constructor must change with it.
        sViewsWithIds.put(R.id.smartRefreshLayout, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SmartRefreshRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SmartRefreshRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag left on the root by inflation. setRootTag then stores this
        // binding on the root so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no observed field change needs a rebind. None
        // are registered, because 0 local fields are passed up.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
