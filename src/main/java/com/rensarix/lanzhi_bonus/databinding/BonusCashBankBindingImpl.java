/*
 * Binds the cash-bank layout to a BonusCashBankInfo; only its showText reaches a view, the text
 * view in slot 1, while the other slots are just looked up. Pending work lives in mDirtyFlags,
 * guarded by this: 0x1 marks bankInfo changed and 0x2 marks a full refresh. setBankInfo or
 * invalidateAll sets a bit and requests a rebind. executeBindings later takes and clears the bits,
 * and it rewrites the text when either bit is set.
 */
package com.rensarix.lanzhi_bonus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensarix.lanzhi_bonus.BindingIds;
import com.rensarix.lanzhi_bonus.R;

public class BonusCashBankBindingImpl extends BonusCashBankBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index in the bindings array; slots 0 and 1, the root and the
     * bound text view, are not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bankLayout, 2);
        sViewsWithIds.put(R.id.numberText, 3);
        sViewsWithIds.put(R.id.cashAll, 4);
        sViewsWithIds.put(R.id.layout_qx_err, 5);
        sViewsWithIds.put(R.id.to_xiaoer, 6);
        sViewsWithIds.put(R.id.tipText, 7);
        sViewsWithIds.put(R.id.tipText2, 8);
        sViewsWithIds.put(R.id.tipText3, 9);
        sViewsWithIds.put(R.id.cashBtn, 10);
    }

    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public BonusCashBankBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the array size, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BonusCashBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: bankLayout is
        // slot 2 yet passed first, and toXiaoer is slot 6 yet passed last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.rensarix.commonui.view.HyxCommonButton) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // The root and the slot-1 text view stay private, since only this class writes to them;
        // their tags are cleared once they are held.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs last so the first pass sees every field set, and it replaces the all-ones
        // initial flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here, since 0x2 alone passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is set, that is, until executeBindings has taken and cleared
        // them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id leaves state untouched and returns false.
        if (BindingIds.bankInfo == variableId) {
            setBankInfo((com.rensarix.lanzhi_bonus.bean.BonusCashBankInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBankInfo(com.rensarix.lanzhi_bonus.bean.BonusCashBankInfo BankInfo) {
        // The value is stored before the flag is set, so the pass triggered by the flag reads the
        // new value.
        this.mBankInfo = BankInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.bankInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during the pass set
            // new bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.rensarix.lanzhi_bonus.bean.BonusCashBankInfo bankInfo = mBankInfo;
        java.lang.String bankInfoShowText = null;

        // Example: after only setBankInfo the flags are 0x1, and 0x1 & 0x3 is nonzero, so showText
        // is read; with a null bankInfo the view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (bankInfo != null) {
                    // read bankInfo.showText
                    bankInfoShowText = bankInfo.getShowText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bankInfoShowText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bankInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
