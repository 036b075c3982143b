/*
 * Maps the failure layout's root and two TextViews into a three-slot array, hands the TextViews to
 * AccountInfoBindingBase and accepts one variable, accountInfo. Dirty state is a bit set: 0x1
 * marks a new accountInfo and 0x2 a full refresh. executeBindings clears both together and sets no
 * view from them.
 */
package com.rensarix.lanzhi_mine.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_mine.BindingVariables;
import com.rensarix.lanzhi_mine.R;

/**
 * 账户部分失败页 (activity_account_part_failed)
 */
public class AccountInfoBinding extends AccountInfoBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The two ids take slots 1 and 2, so mapBindings is sized 3 with the root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.callXiaoErButton, 1);
        sViewsWithIds.put(R.id.reApplyText, 2);
    }

    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AccountInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AccountInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Construction calls this, so a new binding starts at 0x2; a later setAccountInfo
            // makes it 0x3 until the next executeBindings.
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
        // Only the accountInfo id is taken, and an object of another type makes the cast throw;
        // any other id returns false.
        if (BindingVariables.accountInfo == variableId) {
            setAccountInfo((com.quaravel.lib_bean.bean.mine.AccountInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccountInfo(com.quaravel.lib_bean.bean.mine.AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding's accountInfo property are told before the rebind is queued.
        notifyPropertyChanged(BindingVariables.accountInfo);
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
            // The reset under the lock makes hasPendingBindings turn false; the copied flags drive
            // no view update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
