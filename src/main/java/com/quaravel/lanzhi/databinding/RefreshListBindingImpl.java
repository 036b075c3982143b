/*
 * Builds a binding for a LinearLayout root and six child views found by id: an image, a
 * RecyclerView, a SmartRefreshLayout, a title text and two CoverTextViews. Slots 1 to 6 are cast
 * and passed to the base constructor in id-table order. The root in slot 0 is kept here. After
 * that, the object only tracks a one-bit dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.widget.CoverTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_store_member_card_charge: the root in slot 0 and 6 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class RefreshListBindingImpl extends RefreshListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot number must match the index cast in the private constructor. For example,
     * R.id.refreshLayout maps to 3, which becomes the SmartRefreshLayout argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.leftCoverText, 5);
        // The slot numbers run 1 to 6, so mapBindings needs an array of 7.
        sViewsWithIds.put(R.id.rightCoverText, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public RefreshListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids. A missing id leaves null in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order fixes which view reaches which base parameter. Swapping two ids in the
        // table above would send the wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (CoverTextView) bindings[5]
            , (CoverTextView) bindings[6]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root tag once mapBindings is done, before setRootTag stores this binding on
        // the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the dirty flag is set only after all fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Guarded by this, as are the reads in hasPendingBindings and the reset in
            // executeBindings.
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
        // Keeps nothing, and the result is true whatever the id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is registered, so this always answers false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
