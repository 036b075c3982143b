/*
 * Binds the account verification confirmation layout. The public constructor has mapBindings walk
 * the view tree into a four-slot array, and the private one passes slots 1 to 3 to the base class
 * and keeps slot 0 as the root. Setting an AccountVerifyInfo through setVariable or
 * setAccountVerifyInfo marks bit 0x1 and requests a rebind. executeBindings later clears the
 * flags. All of these methods share mDirtyFlags and lock on the binding itself to touch it.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.BindingVariables;
import com.rensarix.lanzhi_mine.R;

/**
 * 账户认证确认页 (activity_account_auth_info)
 */
public class AccountVerifyBinding2 extends AccountVerifyBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root layout,
     * so the three ids take slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.verifyLayout, 1);
        sViewsWithIds.put(R.id.verifyText, 2);
        sViewsWithIds.put(R.id.verifyButton, 3);
    }

    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll replaces it with 0x2
     * before any rebind runs.
     */
    private long mDirtyFlags = -1L;

    public AccountVerifyBinding2(DataBindingComponent bindingComponent, View root) {
        // The count 4 must be one more than the largest slot in sViewsWithIds, which is 3 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AccountVerifyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (com.rensarix.commonui.view.HyxCommonButton) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind, and bit 0x1 is reserved for accountVerifyInfo
            // changes.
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
        if (BindingVariables.accountVerifyInfo == variableId) {
            setAccountVerifyInfo((com.quaravel.lib_bean.bean.mine.AccountVerifyInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccountVerifyInfo(com.quaravel.lib_bean.bean.mine.AccountVerifyInfo accountVerifyInfo) {
        this.accountVerifyInfo = accountVerifyInfo;
        synchronized (this) {
            // Uses OR rather than assignment, so a pending 0x2 from invalidateAll survives. Both
            // bits together give 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.accountVerifyInfo);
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
            // Takes and zeroes the flags under the lock, so hasPendingBindings reports false once
            // a rebind has run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
