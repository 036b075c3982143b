/*
 * Fills a 6-slot array from a LinearLayout root and five ids, then passes slots 1 to 5 to
 * SelectPanelBinding in id-table order. The root stays private in mboundView0. rootSelectView is
 * also a LinearLayout but sits in slot 2, not the root slot. invalidateAll at the end of
 * construction sets the single dirty bit, and executeBindings clears it.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quaravel.lanzhi.R;
import com.rensarix.business_common.view.PinnedHeaderRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds activity_store_member_card_detail: the root in slot 0 and 5 views found by id. It declares no variables, so a rebind only clears the dirty flag.
 */
public class SelectPanelBindingImpl extends SelectPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to the slot the private constructor casts. For example, R.id.timeSelectText
     * maps to 4 and becomes the first TextView argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pinnedRecyclerView, 1);
        sViewsWithIds.put(R.id.rootSelectView, 2);
        sViewsWithIds.put(R.id.smartRefreshLayout, 3);
        sViewsWithIds.put(R.id.timeSelectText, 4);
        // Five ids in slots 1 to 5, so mapBindings needs an array of 6.
        sViewsWithIds.put(R.id.typeSelectText, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set, then invalidateAll in the constructor replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    public SelectPanelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 = root + five ids. A missing id leaves its field null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SelectPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 are both TextView, so swapping their ids would swap timeSelectText and
        // typeSelectText without any error. Other type mismatches throw ClassCastException.
        super(bindingComponent, root, 0
            , (PinnedHeaderRecyclerView) bindings[1]
            , (LinearLayout) bindings[2]
            , (SmartRefreshLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag after mapping, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set, so the scheduled rebind sees a finished object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only dirty bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // False makes the runtime skip executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value and answers true for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered with a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Ends the pending state; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
