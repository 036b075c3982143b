/*
 * Maps an inflated root onto BigQuanStateBinding's four views. mapBindings fills a 5-slot array,
 * and the private constructor casts slots 1 to 4 into the superclass, keeps slot 0 as the root
 * LinearLayout, then tags the root and requests the first rebind. A single dirty bit, guarded by
 * this object's lock, is set by invalidateAll and cleared by executeBindings.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quaravel.lanzhi.R;

/**
 * Binds activity_lanzhi_big_quan_open: the root in slot 0 and 4 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class BigQuanStateBindingImpl extends BigQuanStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These are slot numbers, not ids. Slot 0 is the root, so these run from 1 to 4 and
        // mapBindings is given 5.
        sViewsWithIds.put(R.id.stateIcon, 1);
        sViewsWithIds.put(R.id.stateBadge, 2);
        sViewsWithIds.put(R.id.stateArrow, 3);
        sViewsWithIds.put(R.id.stateText, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public BigQuanStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot plus one. A higher slot added to sViewsWithIds would need a larger
        // size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BigQuanStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three ImageViews then a TextView, in slot order. A layout with another view type at one
        // of these ids fails the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout marker tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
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
        // Accepts any id and value without storing it, so callers always see true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
