/*
 * Binds the account-submission layout to three sources: a SubmitInfo, a SubmitViewModel, and the
 * SubmitInfo LiveData held by that view model. Account strings go into edit texts and photo-state
 * codes go into status views. Setters and LiveData callbacks OR bits into mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock, reads only the
 * sources whose bits are set, and writes only the views that depend on them. The constructor maps
 * every view and calls invalidateAll, so the first pass writes all bound views. The SubmitInfo
 * passed to setSubmitInfo and the one inside the LiveData are separate sources that feed different
 * views.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;

public class AccountSubmitBindingImpl extends SubmitFormBindingBase  {

    /**
     * No included layouts, so mapBindings only resolves views by their layout tags or by the ids
     * listed below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 17 to 46 are filled by id, while
     * slots 0 to 16 belong to views located by their layout tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.layout_skrlx, 18);
        sViewsWithIds.put(R.id.vp_fr, 19);
        sViewsWithIds.put(R.id.vp_bsqr, 20);
        sViewsWithIds.put(R.id.layoutZhlx, 21);
        sViewsWithIds.put(R.id.ck_zhlx, 22);
        sViewsWithIds.put(R.id.vp_grzh, 23);
        sViewsWithIds.put(R.id.vp_dgzh, 24);
        sViewsWithIds.put(R.id.edt_zhlx, 25);
        sViewsWithIds.put(R.id.edt_zhlx_dg, 26);
        sViewsWithIds.put(R.id.tv_fast_input_rxy, 27);
        sViewsWithIds.put(R.id.codeErrorTip, 28);
        sViewsWithIds.put(R.id.tv_fast_input_ghy, 29);
        sViewsWithIds.put(R.id.vp_cq, 30);
        sViewsWithIds.put(R.id.vp_jsrq, 31);
        sViewsWithIds.put(R.id.edt_qx_js, 32);
        sViewsWithIds.put(R.id.tv_fast_input_zhxx, 33);
        sViewsWithIds.put(R.id.edt_khmc, 34);
        sViewsWithIds.put(R.id.nameErrorTip, 35);
        sViewsWithIds.put(R.id.accountCodeErrorTip, 36);
        sViewsWithIds.put(R.id.tvFastInputExtra, 37);
        sViewsWithIds.put(R.id.nameExtraErrorTip, 38);
        sViewsWithIds.put(R.id.accountCodeErrorTip2, 39);
        sViewsWithIds.put(R.id.extraTitle, 40);
        sViewsWithIds.put(R.id.layoutAuthImg, 41);
        sViewsWithIds.put(R.id.tipAuthImg, 42);
        sViewsWithIds.put(R.id.ll_agree, 43);
        sViewsWithIds.put(R.id.tv_protocol, 44);
        sViewsWithIds.put(R.id.tv_next, 45);
        sViewsWithIds.put(R.id.tvBubble, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public AccountSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 slots are 17 tagged views (0 to 16) plus the 30 id entries (17 to 46). The filled
        // array goes to the private constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private AccountSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the SubmitInfo LiveData handled by
        // onFieldChange. Each argument is cast from a fixed slot, so a slot number that disagrees
        // with the id or tag mapping gives a ClassCastException at construction.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (com.rensarix.lib_widget.view.HyxFilterEditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (com.rensarix.commonui.view.HyxCommonButton) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[31]
            );
        // Views located by tag have that tag cleared once they are mapped, leaving the view's tag
        // free for other code.
        this.openBankLayout.setTag(null);
        this.settleAccountLayout.setTag(null);
        this.accountNameEdit.setTag(null);
        this.openBankEdit.setTag(null);
        this.settleAccountEdit.setTag(null);
        this.postcodeEdit.setTag(null);
        this.certNoEdit.setTag(null);
        this.certTimeEndEdit.setTag(null);
        this.remarkEdit.setTag(null);
        this.amountLayout.setTag(null);
        this.accountNoEdit.setTag(null);
        this.bankSearchEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.emailEdit.setTag(null);
        this.addressEdit.setTag(null);
        // Slots 0 and 1 have no field in the base class; they are kept here so their tags can be
        // cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view to this binding before the first rebind is requested.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-refresh bit, so the first
        // executeBindings reads and writes every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any flag is set, that is, between a setter or LiveData change and the
        // executeBindings call that clears the flags.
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

    @Override
    public void setSubmitInfo(@Nullable com.rensarix.business_common.bean.SubmitInfo SubmitInfo) {
        this.submitInfo = SubmitInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with field id BR._all, which sets flag 0 (0x1) and returns true to
     * ask for a rebind. Any other field id is ignored.
     */
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo> LiveData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at null or 0 and keeps that default when its source is null or not
        // dirty. That is why each write block below repeats the mask of its read block.
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOpenBankCertPhotoStateInt0 = 0;
        com.rensarix.business_common.bean.SubmitInfo.AccountInfo submitInfoAccountInfo = null;
        com.rensarix.business_common.bean.SubmitInfo submitInfoValue = null;
        com.rensarix.business_common.bean.SubmitInfo.AccountInfo submitInfoValueAccountInfo = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSettleAuthPhotoStateInt0Int0a1 = 0;
        java.lang.String submitInfoAccountInfoCorporateOpenBank = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCorporateOpeningLicensePhotoStateInt0 = 0;
        java.lang.String submitInfoAccountInfoSettleAccount = null;
        java.lang.String submitInfoAccountInfoOpenBankPersonCertNo = null;
        java.lang.String submitInfoAccountInfoOpenBankPersonCertTimeStart = null;
        java.lang.String javaLangStringInputOfCorporateAccount = null;
        java.lang.String submitInfoAccountInfoOpenBank = null;
        java.lang.String submitInfoAccountInfoSettleAccountNo = null;
        java.lang.String javaLangStringInputOfCorporateAccountNo = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBankCardPhotoStateInt0a0 = 0;
        com.rensarix.lanzhi.submit.business.api.SubmitViewModel viewModel = this.viewModel;
        com.rensarix.business_common.bean.SubmitInfo submitInfo = this.submitInfo;
        androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo> viewModelSubmitInfoLiveData = null;
        java.lang.String submitInfoAccountInfoOpenBankPersonCertTimeStartSubmitInfoAccountInfoOpenBankPersonCertTimeStart4 = null;

        // 0xa is flag 1 (submitInfo) or flag 3 (full refresh), so setSubmitInfo (0x2) or
        // invalidateAll rereads accountInfo. A missing SubmitInfo or accountInfo leaves all seven
        // strings null, and toDashDate is still called with the null start time.
        if ((dirtyFlags & 0xaL) != 0) {



                if (submitInfo != null) {
                    // read submitInfo.accountInfo
                    submitInfoAccountInfo = submitInfo.accountInfo;
                }


                if (submitInfoAccountInfo != null) {
                    // read submitInfo.accountInfo.corporateOpenBank
                    submitInfoAccountInfoCorporateOpenBank = submitInfoAccountInfo.corporateOpenBank;
                    // read submitInfo.accountInfo.settleAccount
                    submitInfoAccountInfoSettleAccount = submitInfoAccountInfo.settleAccount;
                    // read submitInfo.accountInfo.openBankPersonCertNo
                    submitInfoAccountInfoOpenBankPersonCertNo = submitInfoAccountInfo.openBankPersonCertNo;
                    // read submitInfo.accountInfo.openBankPersonCertTimeStart
                    submitInfoAccountInfoOpenBankPersonCertTimeStart = submitInfoAccountInfo.openBankPersonCertTimeStart;
                    // read submitInfo.accountInfo.openBank
                    submitInfoAccountInfoOpenBank = submitInfoAccountInfo.openBank;
                    // read submitInfo.accountInfo.settleAccountNo
                    submitInfoAccountInfoSettleAccountNo = submitInfoAccountInfo.settleAccountNo;
                    // read submitInfo.accountInfo.corporateAccountNo
                    javaLangStringInputOfCorporateAccountNo = submitInfoAccountInfo.corporateAccountNo;
                }


                // read EmployeeContractUtils.toDashDate(submitInfo.accountInfo.openBankPersonCertTimeStart)
                submitInfoAccountInfoOpenBankPersonCertTimeStartSubmitInfoAccountInfoOpenBankPersonCertTimeStart4 = com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils.toDashDate(submitInfoAccountInfoOpenBankPersonCertTimeStart);
        }
        // 0xd covers flags 0, 2 and 3: a LiveData change, a new view model or a full refresh. For
        // example, setViewModel alone gives 0x4; 0x4 & 0xa = 0 skips the block above, and 0x4 &
        // 0xd = 4 enters here.
        if ((dirtyFlags & 0xdL) != 0) {


                // The photo states need 0xc (view model or full refresh). A LiveData-only change
                // (0x1 & 0xc = 0) skips these getters, and a null view model leaves all four
                // states at 0.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.settleAuthPhotoState
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSettleAuthPhotoStateInt0Int0a1 = viewModel.getSettleAuthPhotoState();
                    // read viewModel.bankCardPhotoState
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBankCardPhotoStateInt0a0 = viewModel.getBankCardPhotoState();
                    // read viewModel.openBankCertPhotoState
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOpenBankCertPhotoStateInt0 = viewModel.getOpenBankCertPhotoState();
                    // read viewModel.corporateOpeningLicensePhotoState
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCorporateOpeningLicensePhotoStateInt0 = viewModel.getCorporateOpeningLicensePhotoState();
                }


                if (viewModel != null) {
                    // read viewModel.submitInfoLiveData
                    viewModelSubmitInfoLiveData = viewModel.submitInfoLiveData;
                }

            // Runs on every pass through this block, even with a null view model, so slot 0
            // follows whichever LiveData the current view model holds, or none.
            updateLiveDataRegistration(0, viewModelSubmitInfoLiveData);


            // getValue can be null when no value has been set yet; the chain below then leaves
            // corporateAccount null.
            if (viewModelSubmitInfoLiveData != null) {
                // read viewModel.submitInfoLiveData.getValue()
                submitInfoValue = viewModelSubmitInfoLiveData.getValue();
            }


            if (submitInfoValue != null) {
                // read viewModel.submitInfoLiveData.getValue().accountInfo
                submitInfoValueAccountInfo = submitInfoValue.accountInfo;
            }


            if (submitInfoValueAccountInfo != null) {
                // read viewModel.submitInfoLiveData.getValue().accountInfo.corporateAccount
                javaLangStringInputOfCorporateAccount = submitInfoValueAccountInfo.corporateAccount;
            }
        }
        // Uses the same mask as the submitInfo read block, so the null defaults are never written
        // over the views when submitInfo was not dirty.
        if ((dirtyFlags & 0xaL) != 0) {

            // Each edit text receives the accountInfo field read into the local shown.
            // TextViewBindingAdapter.setText compares against the current text before writing it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNameEdit, javaLangStringInputOfCorporateAccountNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openBankEdit, submitInfoAccountInfoCorporateOpenBank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.certNoEdit, submitInfoAccountInfoSettleAccountNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.certTimeEndEdit, submitInfoAccountInfoOpenBank);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankSearchEdit, submitInfoAccountInfoSettleAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, submitInfoAccountInfoOpenBankPersonCertNo);
            // emailEdit receives the start time after toDashDate, not the raw accountInfo string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, submitInfoAccountInfoOpenBankPersonCertTimeStartSubmitInfoAccountInfoOpenBankPersonCertTimeStart4);
        }
        // corporateAccount comes from the LiveData's current SubmitInfo, so accountNoEdit follows
        // LiveData updates, while the fields above follow setSubmitInfo.
        if ((dirtyFlags & 0xdL) != 0) {

            // A LiveData change, a new view model or a full refresh rewrites this view. A null
            // LiveData value or accountInfo writes null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountNoEdit, javaLangStringInputOfCorporateAccount);
        }
        // Only a new view model or a full refresh updates the status views; a LiveData-only change
        // leaves them as they were.
        if ((dirtyFlags & 0xcL) != 0) {

            // The view model's photo states go to four views: corporateOpeningLicense to
            // settleAccountEdit, openBankCert to addressEdit, settleAuth to postcodeEdit and
            // bankCard to remarkEdit. With no view model, applyStatus receives 0 for each.
            com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils.applyStatus(this.settleAccountEdit, androidxDatabindingViewDataBindingSafeUnboxViewModelCorporateOpeningLicensePhotoStateInt0);
            com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils.applyStatus(this.addressEdit, androidxDatabindingViewDataBindingSafeUnboxViewModelOpenBankCertPhotoStateInt0);
            com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils.applyStatus(this.postcodeEdit, androidxDatabindingViewDataBindingSafeUnboxViewModelSettleAuthPhotoStateInt0Int0a1);
            com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils.applyStatus(this.remarkEdit, androidxDatabindingViewDataBindingSafeUnboxViewModelBankCardPhotoStateInt0a0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.submitInfoLiveData
        flag 1 (0x2L): submitInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
