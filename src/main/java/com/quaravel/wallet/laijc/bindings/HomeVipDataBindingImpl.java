/*
 * Finds the thirteen views that carry ids in the member data layout in one pass over the inflated
 * tree, then hands them to HomeVipDataBinding. A static table maps each view id to a slot in the
 * array that mapBindings fills, and slot 0 holds the root. The binding declares no variables and
 * observes nothing. So invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one dirty flag.
 */
package com.quaravel.wallet.laijc.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.wallet.laijc.R;

/**
 * Fills HomeVipDataBinding from view_home_vip_data_layout.
 */
public class HomeVipDataBindingImpl extends HomeVipDataBinding {
    /**
     * With no included layouts, mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers must match the indexes the private constructor reads back. Slot 0 is
        // kept for the root layout, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.singleDataLayout, 1);
        sViewsWithIds.put(R.id.singleTitleText, 2);
        sViewsWithIds.put(R.id.singleAmountText, 3);
        sViewsWithIds.put(R.id.multiDataLayout, 4);
        sViewsWithIds.put(R.id.xfAmountLayout, 5);
        sViewsWithIds.put(R.id.xfAmountText, 6);
        sViewsWithIds.put(R.id.czAmountLayout, 7);
        sViewsWithIds.put(R.id.czAmountText, 8);
        sViewsWithIds.put(R.id.kfsrAmountLayout, 9);
        sViewsWithIds.put(R.id.kfsrAmountText, 10);
        sViewsWithIds.put(R.id.confirmLayout, 11);
        sViewsWithIds.put(R.id.confirmTipText, 12);
        sViewsWithIds.put(R.id.chargeEntryView, 13);
    }

    /**
     * A value of -1 sets every bit, so the binding counts as dirty from the start. invalidateAll
     * then sets it to 1.
     */
    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public HomeVipDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size is 14: the root in slot 0 plus slots 1 to 13 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private HomeVipDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[6]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapBindings has read it. setRootTag then ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value means a rebind is due. requestRebind schedules executeBindings,
            // which sets the value back to 0.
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
