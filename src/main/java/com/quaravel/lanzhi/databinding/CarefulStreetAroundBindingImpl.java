/*
 * Concrete binding that maps the careful, street and around layout into ten slots. It passes nine
 * of them to CarefulStreetAroundBinding and keeps the root LinearLayout itself. It binds no data:
 * setVariable stores nothing and onFieldChange reports no change. executeBindings only takes and
 * clears the dirty mask, so a rebind changes no view.
 */
package com.quaravel.lanzhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lanzhi.R;
import com.rensarix.commonui.view.HyxCommonButton;

public class CarefulStreetAroundBindingImpl extends CarefulStreetAroundBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts)null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.chooseCareful, 1);
        sViewsWithIds.put(R.id.carefulLayout, 2);
        sViewsWithIds.put(R.id.carefulSelector, 3);
        sViewsWithIds.put(R.id.carefulStores, 4);
        sViewsWithIds.put(R.id.chooseStreet, 5);
        sViewsWithIds.put(R.id.streetSelector, 6);
        sViewsWithIds.put(R.id.chooseAround, 7);
        sViewsWithIds.put(R.id.aroundSelector, 8);
        // R.id.confirmBtn fills slot 9, which the constructor casts to HyxCommonButton and passes
        // as confirmButton.
        sViewsWithIds.put(R.id.confirmBtn, 9);
    }

    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set, meaning everything is pending, until the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public CarefulStreetAroundBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 1 through 9 come from sViewsWithIds, and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CarefulStreetAroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to fit the alphabetical parameter list. For example, slot 8
        // (R.id.aroundSelector) comes first and slot 6 (R.id.streetSelector) last.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (RelativeLayout) bindings[2], (ImageView) bindings[3], (RecyclerView) bindings[4], (RelativeLayout) bindings[7], (RelativeLayout) bindings[1], (RelativeLayout) bindings[5], (HyxCommonButton) bindings[9], (ImageView) bindings[6]);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Only clears the mask so hasPendingBindings turns false; there are no expressions to
            // evaluate.
            this.mDirtyFlags = 0L;
        }
    }
}
