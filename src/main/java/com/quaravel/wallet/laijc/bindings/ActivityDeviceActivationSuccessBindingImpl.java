/*
 * Binds activity_device_activation_success, a layout with no variables. The static table gives
 * each view with an id a slot, mapBindings fills an array of that size from the root, and the
 * constructor casts the slots into the base fields. The dirty flag is the only state:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.quaravel.wallet.laijc.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.wallet.laijc.R;

/**
 * Fills ActivityDeviceActivationSuccessBinding from activity_device_activation_success.
 */
public class ActivityDeviceActivationSuccessBindingImpl extends ActivityDeviceActivationSuccessBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout, so views with an id start at slot 1.
        sViewsWithIds.put(R.id.msgText, 1);
        sViewsWithIds.put(R.id.btnOk, 2);
        sViewsWithIds.put(R.id.knowText, 3);
    }

    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public ActivityDeviceActivationSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the root plus the three views with an id, and it must exceed the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityDeviceActivationSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after the layout has been matched; setRootTag then attaches
        // this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs.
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
        // No variable is declared, so any value is ignored and the call still reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to write to views, clearing the flag is the whole pass and makes
            // hasPendingBindings false.
            dirtyFlags = 0;
        }
    }
}
