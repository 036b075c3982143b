/*
 * Binds the same sixteen-slot fast-input layout as FastInputBindingImpl2, with the same flags and
 * bind logic. SubmitInfo.accountInfo supplies five edit texts, and SubmitViewModel supplies three
 * photo states that go to TextStatusUtils.applyStatus. Setting a variable records its dirty bit;
 * the next executeBindings pass reads and clears the bits and updates only the views whose source
 * changed. No observable field is registered, so later edits to SubmitInfo or to the view model's
 * state reach the screen only when a setter or invalidateAll is called again.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;

public class FastInputEditTextBindingImpl extends FastInputBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids of expression-free views map to slots 9 to 15; mapBindings fills slots 0 to 8 from
        // tagged views, 16 slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fast_input_rxy, 9);
        sViewsWithIds.put(R.id.codeErrorTip, 10);
        sViewsWithIds.put(R.id.tv_fast_input_ghy, 11);
        sViewsWithIds.put(R.id.vp_cq, 12);
        sViewsWithIds.put(R.id.vp_jsrq, 13);
        sViewsWithIds.put(R.id.edt_qx_js, 14);
        sViewsWithIds.put(R.id.tv_fast_input_zhxx, 15);
    }

    public FastInputEditTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FastInputEditTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view in that slot and the parameter position; slot 1 feeds
        // settleAccountEdit and slot 0, the root LinearLayout, feeds fastInputLayout.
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
        // These nine views were found through their tags, which are now cleared; setRootTag then
        // marks root as owned by this binding.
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
        // Sets the full-invalidate bit last, after every field is assigned, so the first pass can
        // fill all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks used in executeBindings: 0x4 & 0x5 and 0x4 & 0x6 are
                // both non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call until executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids report false and store nothing; a mistyped value throws ClassCastException
        // at the cast.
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
     * Stores without copying and sets bit 0x1, so only the text block reruns;
     * notifyPropertyChanged tells this binding's own listeners that BR.submitInfo changed.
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
     * Sets bit 0x2, so only the status block reruns; the view model's getters are not called until
     * the scheduled pass.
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
            // Reading and zeroing happen together under the lock, so no bit set by a concurrent
            // setter is lost between them.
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

        // Example: invalidateAll leaves 0x4, and 0x4 & 0x5 = 0x4, so the texts are rebuilt even
        // though submitInfo may still be null.
        if ((dirtyFlags & 0x5L) != 0) {



                // The chain submitInfo then accountInfo is null-guarded at each step; either being
                // null yields null for all five strings.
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

            // The converted start date overwrites the raw local, so the setText below receives the
            // result of toDashDate rather than the stored string.
            submitInfoAccountInfoOpenBankPersonCertTimeStartIsEmptyJavaLangStringNullSubmitInfoAccountInfoOpenBankPersonCertValidityStartObjectJavaLangStringSubmitInfoAccountInfoOpenBankPersonCertTimeStart = com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils.toDashDate(submitInfoAccountInfoOpenBankPersonCertTimeStart);
        submitInfoAccountInfoOpenBankPersonCertTimeStart = submitInfoAccountInfoOpenBankPersonCertTimeStartIsEmptyJavaLangStringNullSubmitInfoAccountInfoOpenBankPersonCertValidityStartObjectJavaLangStringSubmitInfoAccountInfoOpenBankPersonCertTimeStart;
        }
        // Runs for bit 0x2 or 0x4; setting only submitInfo gives 0x1 & 0x6 = 0, so the photo
        // statuses are not re-applied.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves every state at 0, and 0 is still passed to applyStatus
                // below.
                if (viewModel != null) {
                    viewModelCertLimitPhotoState = viewModel.getOpenBankCertPhotoState();
                    viewModelBankPickPhotoStatusViewBankCardPickStatus = viewModel.getBankCardPhotoState();
                    viewModelBankPickPhotoStatusViewPersonPickStatus = viewModel.getSettleAuthPhotoState();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Writes happen only after all values are gathered; setText leaves an edit untouched
            // when its current contents already equal the new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNoEdit, submitInfoAccountInfoSettleAccountNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openBankEdit, submitInfoAccountInfoOpenBank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settleAccountEdit, submitInfoAccountInfoSettleAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.certNoEdit, submitInfoAccountInfoOpenBankPersonCertNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.certTimeStartEdit, submitInfoAccountInfoOpenBankPersonCertTimeStart);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each edit gets the state from the matching getter read above: bank-card, then
            // settle-auth, then open-bank cert.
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
