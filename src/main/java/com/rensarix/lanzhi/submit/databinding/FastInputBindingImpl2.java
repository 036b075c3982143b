/*
 * Fills the fast-input form from a SubmitInfo and a SubmitViewModel. Strings from the account info
 * become the text of five edits, and three photo states from the view model are applied to three
 * other edits. Each setter stores its variable, sets its dirty bit and requests a rebind;
 * executeBindings later snapshots the bits and runs only the blocks whose inputs changed. Nothing
 * inside either object is observed, so a change to their contents shows only after a setter or
 * invalidateAll runs again.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;

/**
 * Same layout mapping as the edit-text variant; slot 1 is cast to HyxFilterEditText to match the
 * settleAccountEdit type in FastInputBindingBase.
 */
public class FastInputBindingImpl2 extends FastInputBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions get slots 9 to 15. Slots 0 to 8 are the root and the
        // eight edits that carry expressions, giving the 16 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fast_input_rxy, 9);
        sViewsWithIds.put(R.id.codeErrorTip, 10);
        sViewsWithIds.put(R.id.tv_fast_input_ghy, 11);
        sViewsWithIds.put(R.id.vp_cq, 12);
        sViewsWithIds.put(R.id.vp_jsrq, 13);
        sViewsWithIds.put(R.id.edt_qx_js, 14);
        sViewsWithIds.put(R.id.tv_fast_input_zhxx, 15);
    }

    public FastInputBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FastInputBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order decides which view lands in each field; for example, slot 5 becomes
        // accountNoEdit and slot 7 becomes certTypeEdit.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (com.rensarix.lib_widget.view.HyxFilterEditText) bindings[1]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            );
        // mapBindings located these nine views by their tags; each tag is cleared once resolved,
        // and the root then receives this binding's own tag.
        this.accountNoEdit.setTag(null);
        this.openBankEdit.setTag(null);
        this.settleAccountEdit.setTag(null);
        this.certTypeEdit.setTag(null);
        this.certNoEdit.setTag(null);
        this.certTimeStartEdit.setTag(null);
        this.certValidityEdit.setTag(null);
        this.certLimitEdit.setTag(null);
        this.fastInputLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first pass finds every view field assigned and fills all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-invalidate bit; both the 0x5 and 0x6 masks include it, so the
                // next pass runs every block.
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
        // Returns false for any id other than submitInfo or viewModel; a value of the wrong type
        // fails at the cast with ClassCastException.
        boolean variableSet = true;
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

    /**
     * Bit 0x1 marks only the five account-info texts for refresh. requestRebind schedules
     * executeBindings instead of running it here, so setting both variables in a row can be served
     * by one pass that sees flags 0x3.
     */
    public void setSubmitInfo(@Nullable com.rensarix.business_common.bean.SubmitInfo SubmitInfo) {
        this.submitInfo = SubmitInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }
    /**
     * Bit 0x2 marks only the three photo statuses for refresh; passing null later makes the next
     * pass apply state 0 to all three.
     */
    public void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel ViewModel) {
        this.viewModel = ViewModel;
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
            // A setter that runs during this pass sets its bit again after the clear and so gets
            // its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.rensarix.business_common.bean.SubmitInfo submitInfo = this.submitInfo;
        com.rensarix.lanzhi.submit.business.api.SubmitViewModel viewModel = this.viewModel;
        int viewModelBankPickPhotoStatusViewBankCardPickStatus = 0;
        int viewModelBankPickPhotoStatusViewPersonPickStatus = 0;
        int viewModelCertLimitPhotoState = 0;
        java.lang.String submitInfoAccountInfoOpenBankPersonCertTimeStart = null;
        java.lang.String submitInfoAccountInfoOpenBankPersonCertTimeStartIsEmptyJavaLangStringNullSubmitInfoAccountInfoOpenBankPersonCertValidityStartObjectJavaLangStringSubmitInfoAccountInfoOpenBankPersonCertTimeStart = null;
        java.lang.String submitInfoAccountInfoOpenBank = null;
        java.lang.String submitInfoAccountInfoSettleAccountNo = null;
        java.lang.String submitInfoAccountInfoSettleAccount = null;
        com.rensarix.business_common.bean.SubmitInfo.AccountInfo submitInfoAccountInfo = null;
        java.lang.String submitInfoAccountInfoOpenBankPersonCertNo = null;

        // Runs when submitInfo changed (0x1) or after invalidateAll (0x4); flags 0x2 from
        // setViewModel alone give 0x2 & 0x5 = 0, so this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null submitInfo, or a null accountInfo, leaves all five strings null, and the
                // setText calls below then write those nulls.
                if (submitInfo != null) {
                    // read submitInfo.accountInfo
                    submitInfoAccountInfo = submitInfo.accountInfo;
                }


                if (submitInfoAccountInfo != null) {
                    // read submitInfo.accountInfo.openBankPersonCertTimeStart
                    submitInfoAccountInfoOpenBankPersonCertTimeStart = submitInfoAccountInfo.openBankPersonCertTimeStart;
                    // read submitInfo.accountInfo.openBank
                    submitInfoAccountInfoOpenBank = submitInfoAccountInfo.openBank;
                    // read submitInfo.accountInfo.settleAccountNo
                    submitInfoAccountInfoSettleAccountNo = submitInfoAccountInfo.settleAccountNo;
                    // read submitInfo.accountInfo.settleAccount
                    submitInfoAccountInfoSettleAccount = submitInfoAccountInfo.settleAccount;
                    // read submitInfo.accountInfo.openBankPersonCertNo
                    submitInfoAccountInfoOpenBankPersonCertNo = submitInfoAccountInfo.openBankPersonCertNo;
                }

            // The start date goes through toDashDate even when null, and the result replaces the
            // raw value, so certTimeStartEdit shows only the converted form.
            submitInfoAccountInfoOpenBankPersonCertTimeStartIsEmptyJavaLangStringNullSubmitInfoAccountInfoOpenBankPersonCertValidityStartObjectJavaLangStringSubmitInfoAccountInfoOpenBankPersonCertTimeStart = com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils.toDashDate(submitInfoAccountInfoOpenBankPersonCertTimeStart);
        submitInfoAccountInfoOpenBankPersonCertTimeStart = submitInfoAccountInfoOpenBankPersonCertTimeStartIsEmptyJavaLangStringNullSubmitInfoAccountInfoOpenBankPersonCertValidityStartObjectJavaLangStringSubmitInfoAccountInfoOpenBankPersonCertTimeStart;
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // The getters are read only here, once per pass; with a null viewModel all three
                // states stay 0.
                if (viewModel != null) {
                    viewModelCertLimitPhotoState = viewModel.getOpenBankCertPhotoState();
                    viewModelBankPickPhotoStatusViewBankCardPickStatus = viewModel.getBankCardPhotoState();
                    viewModelBankPickPhotoStatusViewPersonPickStatus = viewModel.getSettleAuthPhotoState();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the contents already match,
            // which keeps the cursor of an unchanged edit; a differing value replaces whatever the
            // user typed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNoEdit, submitInfoAccountInfoSettleAccountNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openBankEdit, submitInfoAccountInfoOpenBank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settleAccountEdit, submitInfoAccountInfoSettleAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.certNoEdit, submitInfoAccountInfoOpenBankPersonCertNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.certTimeStartEdit, submitInfoAccountInfoOpenBankPersonCertTimeStart);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // States follow their getters: the bank-card state goes to certTypeEdit, the
            // settle-auth state to certValidityEdit, and the open-bank cert state to
            // certLimitEdit.
            com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils.applyStatus(this.certTypeEdit, viewModelBankPickPhotoStatusViewBankCardPickStatus);
            com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils.applyStatus(this.certValidityEdit, viewModelBankPickPhotoStatusViewPersonPickStatus);
            com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils.applyStatus(this.certLimitEdit, viewModelCertLimitPhotoState);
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
