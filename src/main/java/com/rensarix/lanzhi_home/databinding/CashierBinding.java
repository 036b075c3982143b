/*
 * Builds CashierBaseBinding from an inflated view tree. mapBindings fills a 7-slot array through
 * the id table, and the private constructor casts each slot to the type the base expects. The only
 * state is a dirty flag that invalidateAll sets and executeBindings clears. No variables are
 * bound, so a rebind changes no view.
 */
package com.rensarix.lanzhi_home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_home.R;

/**
 * Fills CashierBaseBinding from activity_home_shanshan_cash.
 */
public class CashierBinding extends CashierBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the layout ids, not the order of the base fields, and slot 0
        // is the root.
        sViewsWithIds.put(R.id.layout_cash_server, 1);
        sViewsWithIds.put(R.id.server_status, 2);
        sViewsWithIds.put(R.id.layout_cash_device, 3);
        sViewsWithIds.put(R.id.device_list, 4);
        sViewsWithIds.put(R.id.to_look, 5);
        sViewsWithIds.put(R.id.guide_cashier, 6);
    }

    /**
     * The flag starts as all ones, so the binding reads as pending from the moment it is created.
     */
    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public CashierBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the highest slot, 6, plus one for the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CashierBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are reordered to fit the base parameters: bindings[4] becomes deviceList and
        // bindings[1] becomes layoutCashServer. A wrong index throws ClassCastException. Where the
        // types match, as with the LinearLayouts in slots 1 and 3, it swaps the two views without
        // any error.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]);
        // The root LinearLayout comes from slot 0, which mapBindings always fills with the root
        // itself.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Invalidation follows setRootTag, so the first scheduled rebind runs on a binding already
        // attached to its root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single dirty bit, so hasPendingBindings reports true until executeBindings
            // runs.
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
        // Accepts every variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reads no state and updates no view. It only clears the flag, which ends the pending
            // state.
            dirtyFlags = 0;
        }
    }
}
