/*
 * Connects the personal submit form to a SubmitInfo and a SubmitViewModel. The account info's
 * settlement number and opening bank fill two edit texts, and the view model's bank card photo
 * state goes to TextStatusUtils for the certificate number field. Each setter stores its value,
 * ORs a bit into a shared mask while holding the object lock, and asks for a rebind.
 * executeBindings then takes and zeroes the mask and refreshes only the views tied to the set
 * bits. Views are found and placed in an 11-slot array before the superclass constructor gets
 * them.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public class PersonalSubmitBindingImpl extends PersonalSubmitBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 10 hold views with no binding expression; slot 0 is the root layout and slots
        // 1 to 3 are the three bound edit texts.
        sViewsWithIds.put(R.id.ck_zhlx, 4);
        sViewsWithIds.put(R.id.vp_grzh, 5);
        sViewsWithIds.put(R.id.vp_dgzh, 6);
        sViewsWithIds.put(R.id.edt_zhlx, 7);
        sViewsWithIds.put(R.id.edt_khmc, 8);
        sViewsWithIds.put(R.id.nameErrorTip, 9);
        sViewsWithIds.put(R.id.codeErrorTip, 10);
    }

    public PersonalSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 counts the four bound views plus the seven ids put above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PersonalSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.accountNoInput.setTag(null);
        this.settleAccountInput.setTag(null);
        this.certNoInput.setTag(null);
        this.personalLayout.setTag(null);
        setRootTag(root);
        // Every expression is marked dirty, so the first pass fills all three bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is contained in both 0x5 and 0x6, which forces every update block in
                // executeBindings to run on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than submitInfo or viewModel gives false, telling the caller this layout
        // has no such variable.
        if (BR.submitInfo == variableId) {
            setSubmitInfo((com.rensarix.business_common.bean.SubmitInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi.submit.business.api.SubmitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubmitInfo(@Nullable SubmitInfo SubmitInfo) {
        this.mSubmitInfo = SubmitInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }
    /**
     * The order of steps is assign, then set bit 0x2, then request a rebind, so the rebind sees
     * the new view model; null is accepted.
     */
    public void setViewModel(@Nullable SubmitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String openBankInput = null;
        java.lang.String accountNoInput = null;
        int viewModelBankCardPhotoStateInt0 = 0;
        SubmitInfo submitInfo = mSubmitInfo;
        com.rensarix.business_common.bean.SubmitInfo.AccountInfo submitInfoAccountInfo = null;
        SubmitViewModel viewModel = mViewModel;

        // This block runs when submitInfo changed (0x1) or everything was invalidated (0x4), for
        // example mask 0x1 or 0x4 but not 0x2.
        if ((dirtyFlags & 0x5L) != 0) {



                if (submitInfo != null) {
                    // read submitInfo.accountInfo
                    submitInfoAccountInfo = submitInfo.accountInfo;
                }


                // If accountInfo is missing, both strings remain null and the two fields are
                // cleared rather than failing.
                if (submitInfoAccountInfo != null) {
                    // read submitInfo.accountInfo.openBank
                    openBankInput = submitInfoAccountInfo.openBank;
                    // read submitInfo.accountInfo.settleAccountNo
                    accountNoInput = submitInfoAccountInfo.settleAccountNo;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // If the view model is null, the photo state defaults to 0 and that value is still
                // applied.
                if (viewModel != null) {
                    // read viewModel.bankCardPhotoState
                    viewModelBankCardPhotoStateInt0 = viewModel.getBankCardPhotoState();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // settleAccountNo is shown in accountNoInput and openBank in settleAccountInput.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNoInput, accountNoInput);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settleAccountInput, openBankInput);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils.applyStatus(this.certNoInput, viewModelBankCardPhotoStateInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): submitInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
