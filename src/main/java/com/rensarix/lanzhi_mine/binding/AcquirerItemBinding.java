/*
 * Binds the acquirer change guide layout to a single confirm view and one acquirerStatus variable.
 * mapBindings fills a two-slot array: slot 0 is the root LinearLayout and slot 1 is the confirm
 * view handed to the base class. setVariable forwards only the acquirerStatus id to
 * setAcquirerStatus, which stores the bean, ORs in bit 0x1 and requests a rebind. executeBindings
 * then swaps the flags for zero.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.BindingVariables;
import com.rensarix.lanzhi_mine.R;

/**
 * 收单机构变更引导页 (activity_mine_acquirer_guide)
 */
public class AcquirerItemBinding extends AcquirerStatusBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.confirmButton, 1);
    }

    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AcquirerItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 2 covers the root at slot 0 and confirmButton at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AcquirerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to TextView. If the view with that id is any other type, construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. 0x1 is the acquirerStatus bit set in setAcquirerStatus.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong class fails the cast before anything is
        // stored.
        if (BindingVariables.acquirerStatus == variableId) {
            setAcquirerStatus((com.rensarix.business_common.bean.AcquirerStatusBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAcquirerStatus(com.rensarix.business_common.bean.AcquirerStatusBean acquirerStatus) {
        this.acquirerStatus = acquirerStatus;
        synchronized (this) {
            // A pending 0x2 is kept. Calling invalidateAll and then this setter leaves 0x3 until
            // the next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.acquirerStatus);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock lets a setter running on another thread add its
            // bit again afterwards instead of losing it.
            mDirtyFlags = 0;
        }
    }
}
