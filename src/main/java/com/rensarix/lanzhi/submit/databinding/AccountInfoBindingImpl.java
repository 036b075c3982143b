/*
 * Binds an account-details layout to a SubmitViewModel. It fills settle-account, corporate-account
 * and opening-bank text views from the accountInfo inside the view model's submitInfoLiveData,
 * toggles three sections' visibility, and applies photo states to four tab views held by
 * SubmitTabBinding. setViewModel and the observed LiveData only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes those bits and writes only the views whose inputs
 * they cover. The LiveData is observed as local field 0, so a new value posted there comes back
 * through onFieldChange and schedules another pass.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.submit_common.util.TypeNames;

/**
 * Dirty bits: 0x1 means the observed LiveData changed, 0x2 means setViewModel was called, and 0x4
 * means invalidateAll. The mask 0x7 matches any of them. The mask 0x6 leaves out a bare LiveData
 * change, so view-model-only reads run only after a new view model or a full invalidate.
 */
public class AccountInfoBindingImpl extends SubmitTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by these three ids, not by binding tags, fill slots 21, 22 and 23 of the
        // 24-slot array built in the public constructor. All three slots are handed to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_skrlx, 21);
        sViewsWithIds.put(R.id.layoutZhlx, 22);
        sViewsWithIds.put(R.id.extraLayout, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutAccount;
    @NonNull
    private final android.widget.TextView tvSettleAuth;
    @NonNull
    private final android.widget.TextView tvSettleAccount;
    @NonNull
    private final android.widget.TextView tvSettleAccountNo;
    @NonNull
    private final android.widget.TextView tvOpenBank;
    @NonNull
    private final android.widget.TextView tvCorporateAccount;
    @NonNull
    private final android.widget.TextView tvCorporateAccountNo;
    @NonNull
    private final android.widget.TextView tvCorporateOpenBank;
    @NonNull
    private final android.widget.TextView tvSettleAuthLabel;
    @NonNull
    private final android.widget.LinearLayout layoutSettleAuth;
    @NonNull
    private final android.widget.TextView tvSettleAccountType;
    @NonNull
    private final android.widget.TextView tvSettleAccountName;
    @NonNull
    private final android.widget.TextView tvOpenBankPersonCertNo;
    @NonNull
    private final android.widget.TextView tvOpenBankPersonCertTime;
    @NonNull
    private final android.widget.TextView tvSettleAuthPhoto;
    @NonNull
    private final android.widget.LinearLayout layoutExtra;

    /**
     * mapBindings walks the root views and returns a 24-entry array: tagged views in slots 0 to 20
     * and id-matched views in 21 to 23. The private constructor casts these entries into fields.
     */
    public AccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count of 1 reserves one observable slot, which executeBindings later fills
     * with submitInfoLiveData. Slots 23, 3, 21, 22, 17, 8, 20 and 13 go to the superclass in the
     * order its constructor declares them.
     */
    private AccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , 1
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tag that mapBindings used to locate each view, so the view's tag is free
        // afterwards; each cast field and each superclass view gets the same treatment.
        this.llSecond.setTag(null);
        this.layoutAccount = (android.widget.LinearLayout) bindings[0];
        this.layoutAccount.setTag(null);
        this.tvSettleAuth = (android.widget.TextView) bindings[1];
        this.tvSettleAuth.setTag(null);
        this.tvSettleAccount = (android.widget.TextView) bindings[10];
        this.tvSettleAccount.setTag(null);
        this.tvSettleAccountNo = (android.widget.TextView) bindings[11];
        this.tvSettleAccountNo.setTag(null);
        this.tvOpenBank = (android.widget.TextView) bindings[12];
        this.tvOpenBank.setTag(null);
        this.tvCorporateAccount = (android.widget.TextView) bindings[14];
        this.tvCorporateAccount.setTag(null);
        this.tvCorporateAccountNo = (android.widget.TextView) bindings[15];
        this.tvCorporateAccountNo.setTag(null);
        this.tvCorporateOpenBank = (android.widget.TextView) bindings[16];
        this.tvCorporateOpenBank.setTag(null);
        this.tvSettleAuthLabel = (android.widget.TextView) bindings[18];
        this.tvSettleAuthLabel.setTag(null);
        this.layoutSettleAuth = (android.widget.LinearLayout) bindings[19];
        this.layoutSettleAuth.setTag(null);
        this.tvSettleAccountType = (android.widget.TextView) bindings[2];
        this.tvSettleAccountType.setTag(null);
        this.tvSettleAccountName = (android.widget.TextView) bindings[4];
        this.tvSettleAccountName.setTag(null);
        this.tvOpenBankPersonCertNo = (android.widget.TextView) bindings[5];
        this.tvOpenBankPersonCertNo.setTag(null);
        this.tvOpenBankPersonCertTime = (android.widget.TextView) bindings[6];
        this.tvOpenBankPersonCertTime.setTag(null);
        this.tvSettleAuthPhoto = (android.widget.TextView) bindings[7];
        this.tvSettleAuthPhoto.setTag(null);
        this.layoutExtra = (android.widget.LinearLayout) bindings[9];
        this.layoutExtra.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        this.tvFourth.setTag(null);
        // setRootTag associates the roots with this binding. invalidateAll then sets 0x4 so the
        // first executeBindings writes every view.
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. 0x4 alone passes both the 0x7 and 0x6 checks, forcing a complete
     * pass, and it replaces the all-ones field initializer once the constructor runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit, including the 0x1 LiveData bit, is still waiting for
     * executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false and changes nothing, and a value
     * that is not a SubmitViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SubmitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model in the inherited viewModel field and sets 0x2, which reaches both the
     * text block and the tab-status block of executeBindings. Passing null is allowed and makes
     * the next pass write default values.
     */
    @Override
    public void setViewModel(@Nullable SubmitViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is the LiveData registered in executeBindings. Any other id returns false, so
     * no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitInfo((androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only when fieldId is BR._all: it sets 0x1, and returning true lets the base class
     * schedule a rebind. With 0x1 alone, texts and visibilities are refreshed from the LiveData,
     * but photo states and isElectronicAuth are not re-read, since 0x1 & 0x6 is 0.
     */
    private boolean onChangeSubmitInfo(androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo> SobjectSubmitInfo1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter or LiveData change that arrives
        // during binding sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubmitViewModel viewModel = this.viewModel;
        java.lang.String viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeEnd = null;
        java.lang.String viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeEndValidity = null;
        java.lang.String viewModelSubmitInfoAccountInfoSettleAccountType = null;
        java.lang.String typeNamesGetAccountTypeNameViewModelSubmitInfoAccountInfoSettleAccountType = null;
        java.lang.String viewModelSubmitInfoAccountInfoAuthAccountType = null;
        java.lang.String typeNamesGetPartyTypeNameViewModelSubmitInfoAccountInfoAuthAccountType = null;
        boolean viewModelSubmitInfoAccountInfoAuthAccountTypeEqual = false;
        int viewModelSubmitInfoAccountInfoAuthAccountTypeEqualViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeStart = null;
        java.lang.String viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeStartDash = null;
        java.lang.String viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoId = null;
        boolean viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoIdEmpty = false;
        int viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoIdEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelSubmitInfoAccountInfoOpenBankPersonCertNo = null;
        java.lang.String viewModelSubmitInfoAccountInfoCorporateOpenBank = null;
        java.lang.String viewModelSubmitInfoAccountInfoOpenBank = null;
        java.lang.String viewModelSubmitInfoAccountInfoSettleAccount = null;
        java.lang.String viewModelSubmitInfoAccountInfoSettleAccountNo = null;
        java.lang.String viewModelSubmitInfoAccountInfoCorporateAccountNo = null;
        java.lang.String viewModelSubmitInfoAccountInfoCorporateAccount = null;
        boolean viewModelElectronic = false;
        int viewModelElectronicViewGONEViewVISIBLE = 0;
        int viewModelFirstTabStatus = 0;
        int viewModelSecondTabStatus = 0;
        int viewModelThirdTabStatus = 0;
        int viewModelFourthTabStatus = 0;
        MutableLiveData<SubmitInfo> viewModelSubmitInfo = null;
        SubmitInfo submitInfo = null;
        SubmitInfo.AccountInfo viewModelSubmitInfoAccountInfo = null;

        // Every derived value starts as null, false or 0, so the views are still written when any
        // link in the chain is null. With no view model, the texts receive null or whatever the
        // helpers return for null. llSecond and the settle-auth label and layout become GONE,
        // because null neither equals "1" nor is non-empty. layoutExtra becomes VISIBLE, because
        // viewModelElectronic stays false.
        if ((dirtyFlags & 0x7L) != 0) {
            // Photo states and isElectronicAuth come from the view model itself, not from the
            // LiveData. They are re-read only when the view model was set or everything was
            // invalidated.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isElectronicAuth()
                    viewModelElectronic = viewModel.isElectronicAuth();
                    // read viewModel.getCorporateOpeningLicensePhotoState()
                    viewModelFirstTabStatus = viewModel.getCorporateOpeningLicensePhotoState();
                    // read viewModel.getSettleAuthPhotoState()
                    viewModelThirdTabStatus = viewModel.getSettleAuthPhotoState();
                    // read viewModel.getBankCardPhotoState()
                    viewModelFourthTabStatus = viewModel.getBankCardPhotoState();
                    // read viewModel.getOpenBankCertPhotoState()
                    viewModelSecondTabStatus = viewModel.getOpenBankCertPhotoState();
                }
                // Bits 0x20 and 0x40 go only into the local dirtyFlags copy and are never written
                // back to mDirtyFlags. The visibility itself comes from the ternary below.
                if(viewModelElectronic) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                // read viewModel.isElectronicAuth() ? View.GONE : View.VISIBLE
                viewModelElectronicViewGONEViewVISIBLE = ((viewModelElectronic) ? (View.GONE) : (View.VISIBLE));
            }

            // The LiveData reference is read again on every pass, so after a view-model swap the
            // registration moves to the new instance.
            if (viewModel != null) {
                // read viewModel.submitInfoLiveData
                viewModelSubmitInfo = viewModel.submitInfoLiveData;
            }
            // Binds local field 0 to this LiveData so its value changes reach onFieldChange. A
            // null argument, as when no view model is set, drops any earlier observation.
            updateLiveDataRegistration(0, viewModelSubmitInfo);


            // getValue can be null before the LiveData is first filled. The null checks below then
            // leave every account field null.
            if (viewModelSubmitInfo != null) {
                // read viewModel.submitInfoLiveData.getValue()
                submitInfo = viewModelSubmitInfo.getValue();
            }


            if (submitInfo != null) {
                // read viewModel.submitInfoLiveData.accountInfo
                viewModelSubmitInfoAccountInfo = submitInfo.accountInfo;
            }


            if (viewModelSubmitInfoAccountInfo != null) {
                // read viewModel.submitInfoLiveData.accountInfo.openBankPersonCertTimeEnd
                viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeEnd = viewModelSubmitInfoAccountInfo.openBankPersonCertTimeEnd;
                // read viewModel.submitInfoLiveData.accountInfo.settleAccountType
                viewModelSubmitInfoAccountInfoSettleAccountType = viewModelSubmitInfoAccountInfo.settleAccountType;
                // read viewModel.submitInfoLiveData.accountInfo.openBankPersonCertNo
                viewModelSubmitInfoAccountInfoOpenBankPersonCertNo = viewModelSubmitInfoAccountInfo.openBankPersonCertNo;
                // read viewModel.submitInfoLiveData.accountInfo.authAccountType
                viewModelSubmitInfoAccountInfoAuthAccountType = viewModelSubmitInfoAccountInfo.authAccountType;
                // read viewModel.submitInfoLiveData.accountInfo.corporateAccountNo
                viewModelSubmitInfoAccountInfoCorporateAccountNo = viewModelSubmitInfoAccountInfo.corporateAccountNo;
                // read viewModel.submitInfoLiveData.accountInfo.corporateOpenBank
                viewModelSubmitInfoAccountInfoCorporateOpenBank = viewModelSubmitInfoAccountInfo.corporateOpenBank;
                // read viewModel.submitInfoLiveData.accountInfo.openBank
                viewModelSubmitInfoAccountInfoOpenBank = viewModelSubmitInfoAccountInfo.openBank;
                // read viewModel.submitInfoLiveData.accountInfo.settleAccountNo
                viewModelSubmitInfoAccountInfoSettleAccountNo = viewModelSubmitInfoAccountInfo.settleAccountNo;
                // read viewModel.submitInfoLiveData.accountInfo.openBankPersonCertTimeStart
                viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeStart = viewModelSubmitInfoAccountInfo.openBankPersonCertTimeStart;
                // read viewModel.submitInfoLiveData.accountInfo.settleAccount
                viewModelSubmitInfoAccountInfoSettleAccount = viewModelSubmitInfoAccountInfo.settleAccount;
                // read viewModel.submitInfoLiveData.accountInfo.corporateAccount
                viewModelSubmitInfoAccountInfoCorporateAccount = viewModelSubmitInfoAccountInfo.corporateAccount;
                // read viewModel.submitInfoLiveData.accountInfo.settleAuthLetterPhotoId
                viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoId = viewModelSubmitInfoAccountInfo.settleAuthLetterPhotoId;
            }


            // read EmployeeContractUtils.formatValidity(viewModel.submitInfoLiveData.accountInfo.openBankPersonCertTimeEnd)
            viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeEndValidity = EmployeeContractUtils.formatValidity(viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeEnd);
            // read TypeNames.getAccountTypeName(viewModel.submitInfoLiveData.accountInfo.settleAccountType)
            typeNamesGetAccountTypeNameViewModelSubmitInfoAccountInfoSettleAccountType = TypeNames.getAccountTypeName(viewModelSubmitInfoAccountInfoSettleAccountType);
            // read TypeNames.getPartyTypeName(viewModel.submitInfoLiveData.accountInfo.authAccountType)
            typeNamesGetPartyTypeNameViewModelSubmitInfoAccountInfoAuthAccountType = TypeNames.getPartyTypeName(viewModelSubmitInfoAccountInfoAuthAccountType);
            // read TextUtils.equals(viewModel.submitInfoLiveData.accountInfo.authAccountType, "1")
            viewModelSubmitInfoAccountInfoAuthAccountTypeEqual = TextUtils.equals(viewModelSubmitInfoAccountInfoAuthAccountType, "1");
            // read EmployeeContractUtils.toDashDate(viewModel.submitInfoLiveData.accountInfo.openBankPersonCertTimeStart)
            viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeStartDash = EmployeeContractUtils.toDashDate(viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeStart);
            // read TextUtils.isEmpty(viewModel.submitInfoLiveData.accountInfo.settleAuthLetterPhotoId)
            viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoIdEmpty = TextUtils.isEmpty(viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoId);
            // Only the exact string "1" selects the branch that shows llSecond. For example,
            // authAccountType "2" or null makes TextUtils.equals false, which sets 0x80 and yields
            // View.GONE.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSubmitInfoAccountInfoAuthAccountTypeEqual) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // A null or empty settleAuthLetterPhotoId hides both tvSettleAuthLabel and
            // layoutSettleAuth. Any non-empty id shows them.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoIdEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read viewModelSubmitInfoAccountInfoAuthAccountTypeEqual ? View.VISIBLE : View.GONE
            viewModelSubmitInfoAccountInfoAuthAccountTypeEqualViewVISIBLEViewGONE = ((viewModelSubmitInfoAccountInfoAuthAccountTypeEqual) ? (View.VISIBLE) : (View.GONE));
            // read viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoIdEmpty ? View.GONE : View.VISIBLE
            viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoIdEmptyViewGONEViewVISIBLE = ((viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoIdEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // These views are written on any dirty bit, so a bare LiveData update rewrites all of them
        // even when only one field changed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.llSecond.setVisibility(viewModelSubmitInfoAccountInfoAuthAccountTypeEqualViewVISIBLEViewGONE);
            // Auth and settle account types are shown through TypeNames lookups, not as their raw
            // codes.
            TextViewBindingAdapter.setText(this.tvSettleAuth, typeNamesGetPartyTypeNameViewModelSubmitInfoAccountInfoAuthAccountType);
            TextViewBindingAdapter.setText(this.tvSettleAccount, viewModelSubmitInfoAccountInfoSettleAccount);
            TextViewBindingAdapter.setText(this.tvSettleAccountNo, viewModelSubmitInfoAccountInfoSettleAccountNo);
            TextViewBindingAdapter.setText(this.tvOpenBank, viewModelSubmitInfoAccountInfoOpenBank);
            TextViewBindingAdapter.setText(this.tvCorporateAccount, viewModelSubmitInfoAccountInfoCorporateAccount);
            TextViewBindingAdapter.setText(this.tvCorporateAccountNo, viewModelSubmitInfoAccountInfoCorporateAccountNo);
            TextViewBindingAdapter.setText(this.tvCorporateOpenBank, viewModelSubmitInfoAccountInfoCorporateOpenBank);
            this.tvSettleAuthLabel.setVisibility(viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoIdEmptyViewGONEViewVISIBLE);
            this.layoutSettleAuth.setVisibility(viewModelSubmitInfoAccountInfoSettleAuthLetterPhotoIdEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvSettleAccountType, typeNamesGetAccountTypeNameViewModelSubmitInfoAccountInfoSettleAccountType);
            // tvSettleAccountName receives the same settleAccount value as tvSettleAccount.
            TextViewBindingAdapter.setText(this.tvSettleAccountName, viewModelSubmitInfoAccountInfoSettleAccount);
            TextViewBindingAdapter.setText(this.tvOpenBankPersonCertNo, viewModelSubmitInfoAccountInfoOpenBankPersonCertNo);
            // The certificate start passes through toDashDate. tvSettleAuthPhoto then receives the
            // formatValidity result for the certificate end.
            TextViewBindingAdapter.setText(this.tvOpenBankPersonCertTime, viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeStartDash);
            TextViewBindingAdapter.setText(this.tvSettleAuthPhoto, viewModelSubmitInfoAccountInfoOpenBankPersonCertTimeEndValidity);
        }
        // Runs only for 0x2 or 0x4. layoutExtra is GONE while isElectronicAuth is true. The four
        // tabs receive, in order, the corporate opening-license, opening-bank-cert, settle-auth
        // and bank-card photo states.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutExtra.setVisibility(viewModelElectronicViewGONEViewVISIBLE);
            TextStatusUtils.applyStatus(this.tvFirst, viewModelFirstTabStatus);
            TextStatusUtils.applyStatus(this.tvSecond, viewModelSecondTabStatus);
            TextStatusUtils.applyStatus(this.tvThird, viewModelThirdTabStatus);
            TextStatusUtils.applyStatus(this.tvFourth, viewModelFourthTabStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
