/*
 * Binds activity_link_network, which declares no variables. Slots from the static table locate the
 * seven views with an id in the array mapBindings returns, and the constructor casts them into the
 * base fields. A rebind only clears the dirty flag.
 */
package com.quaravel.wallet.laijc.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravel.wallet.laijc.R;

/**
 * Fills ActivityLinkNetworkBinding from activity_link_network.
 */
public class ActivityLinkNetworkBindingImpl extends ActivityLinkNetworkBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array from mapBindings; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.wifiNameInput, 1);
        sViewsWithIds.put(R.id.nameClear, 2);
        sViewsWithIds.put(R.id.tvMore, 3);
        sViewsWithIds.put(R.id.wifiPasswordInput, 4);
        sViewsWithIds.put(R.id.pwdClear, 5);
        sViewsWithIds.put(R.id.showPassword, 6);
        sViewsWithIds.put(R.id.nextBtn, 7);
    }

    private long dirtyFlags = -1L;
    private final android.widget.LinearLayout rootLayout;

    public ActivityLinkNetworkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the root plus the seven views with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityLinkNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base parameters are alphabetical, so nameClear (slot 2) comes first and
        // wifiPasswordInput (slot 4) last. Each cast must match the view's type in the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[4]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass runs; requestRebind schedules that pass
        // rather than running it here.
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
            // Any nonzero flag, including the initial -1, counts as pending.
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
            // With no variables there is nothing to write to views; clearing the flag ends the
            // pending state.
            dirtyFlags = 0;
        }
    }
}
