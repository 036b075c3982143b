/*
 * Binds a merchant submission form to four inputs. A SubmitViewModel supplies the form data
 * through LiveData. A SystemRunInfo decides whether four labels show, an AcquirerChangeControl
 * shows or hides eleven section containers, and an AcquirerStatusBean drives the root background
 * and three status rows. Each setter stores its value, sets one dirty bit and asks for a rebind;
 * executeBindings then snapshots and clears the bits, derives every display value from the current
 * inputs, and writes only the view groups whose inputs changed or all of them after invalidateAll.
 * The LiveData is observed through local field slot 0, so a new SubmitInfo value marks bit 0x1 and
 * refreshes the form text without any setter call, and every read or write of the dirty bits
 * happens under the instance lock.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.submit_common.util.TypeNames;

/**
 * The bound view fields and the four variable fields are inherited from SubmitFormBinding3, which
 * assigns them in its constructor; this class fills them from the mapped bindings array, adds the
 * container views only it touches, and holds the logic that decides what each view shows.
 */
public class SubmitFormBindingImpl extends SubmitFormBinding3 {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views listed here are found by id and placed in the given slot of the bindings array;
        // the slots run from 60 to 101, the last of the 102 slots the public constructor asks
        // mapBindings for, so each slot number must stay unique and below 102.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nameErrorTip, 60);
        sViewsWithIds.put(R.id.phoneErrorTip, 61);
        sViewsWithIds.put(R.id.categoryErrorTip, 62);
        sViewsWithIds.put(R.id.locationText, 63);
        sViewsWithIds.put(R.id.addressErrorTip, 64);
        sViewsWithIds.put(R.id.addressDetailErrorTip, 65);
        sViewsWithIds.put(R.id.legalErrorTip, 66);
        sViewsWithIds.put(R.id.zzNameErrorTip, 67);
        sViewsWithIds.put(R.id.codeErrorTip, 68);
        sViewsWithIds.put(R.id.vp_cq, 69);
        sViewsWithIds.put(R.id.vp_jsrq, 70);
        sViewsWithIds.put(R.id.edt_qx_js, 71);
        sViewsWithIds.put(R.id.jyzNameErrorTip, 72);
        sViewsWithIds.put(R.id.jyzCodeErrorTip, 73);
        sViewsWithIds.put(R.id.jyz_vp_cq, 74);
        sViewsWithIds.put(R.id.jyz_vp_jsrq, 75);
        sViewsWithIds.put(R.id.jyz_edt_qx_js, 76);
        sViewsWithIds.put(R.id.tv_zp, 77);
        sViewsWithIds.put(R.id.layout_skrlx, 78);
        sViewsWithIds.put(R.id.vp_fr, 79);
        sViewsWithIds.put(R.id.vp_bsqr, 80);
        sViewsWithIds.put(R.id.layoutZhlx, 81);
        sViewsWithIds.put(R.id.ck_zhlx, 82);
        sViewsWithIds.put(R.id.vp_grzh, 83);
        sViewsWithIds.put(R.id.vp_dgzh, 84);
        sViewsWithIds.put(R.id.edt_zhlx, 85);
        sViewsWithIds.put(R.id.edt_zhlx_dg, 86);
        sViewsWithIds.put(R.id.tv_fast_input_rxy, 87);
        sViewsWithIds.put(R.id.accountCodeErrorTip, 88);
        sViewsWithIds.put(R.id.tv_fast_input_ghy, 89);
        sViewsWithIds.put(R.id.account_vp_cq, 90);
        sViewsWithIds.put(R.id.account_vp_jsrq, 91);
        sViewsWithIds.put(R.id.account_edt_qx_js, 92);
        sViewsWithIds.put(R.id.accountNameErrorTip, 93);
        sViewsWithIds.put(R.id.tvFastInputExtra, 94);
        sViewsWithIds.put(R.id.nameExtraErrorTip, 95);
        sViewsWithIds.put(R.id.extraTitle, 96);
        sViewsWithIds.put(R.id.layoutAuthImg, 97);
        sViewsWithIds.put(R.id.tipAuthImg, 98);
        sViewsWithIds.put(R.id.tv_sign_confirm, 99);
        sViewsWithIds.put(R.id.vp_agree, 100);
        sViewsWithIds.put(R.id.btnSubmit, 101);
    }
    // Dirty bits: 0x1 submit info data, 0x2 system run info, 0x4 view model,
    // 0x8 change control, 0x10 acquirer status, 0x20 invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Containers 13, 15, 17 and 19 are shown or hidden by the change-control flags showDPZP,
     * showTZHY, showYHHY and showZZ respectively.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Containers 2, 3 and 5 follow showDP, showSHJC and showLXDH.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Containers 30 and 38 follow showJYZ and showZH.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @NonNull
    private final android.widget.LinearLayout mboundView38;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Rows 56 and 58 follow the status bean's isSign and isAgree.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView56;
    /**
     * A plain View rather than a layout, shown only when the status bean's isAxq is true.
     */
    @NonNull
    private final android.view.View mboundView57;
    @NonNull
    private final android.widget.LinearLayout mboundView58;
    /**
     * Containers 7 and 9 follow showSHLX and showJYLB.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the root view once and fills a 102-slot array with every view the binding
     * needs, using the binding tags in the layout plus the id table above; the private constructor
     * then casts each slot to its type.
     */
    public SubmitFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 102, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the type of the view actually at that slot, or construction throws
     * ClassCastException; the argument order must also follow the parameter order of
     * SubmitFormBinding3's constructor, since that is what decides which inherited field gets
     * which view.
     */
    private SubmitFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable field slots; slot 0 is the submit-info LiveData
        // that executeBindings registers and onFieldChange dispatches.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[92]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[93]
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[64]
            , (android.widget.LinearLayout) bindings[40]
            , (com.rensarix.commonui.view.HyxCommonButton) bindings[101]
            , (android.widget.TextView) bindings[62]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.TextView) bindings[68]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[52]
            , (android.widget.EditText) bindings[51]
            , (android.widget.EditText) bindings[53]
            , (android.widget.EditText) bindings[54]
            , (com.rensarix.lib_widget.view.HyxFilterEditText) bindings[22]
            , (com.rensarix.lib_widget.view.HyxFilterEditText) bindings[33]
            , (android.widget.EditText) bindings[31]
            , (android.widget.EditText) bindings[47]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[46]
            , (android.widget.EditText) bindings[48]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[71]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[41]
            , (android.widget.EditText) bindings[42]
            , (android.widget.EditText) bindings[43]
            , (android.widget.EditText) bindings[44]
            , (android.widget.EditText) bindings[55]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[49]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[24]
            , (com.rensarix.lib_widget.view.HyxFilterEditText) bindings[23]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[28]
            , (android.widget.EditText) bindings[27]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[86]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[26]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[76]
            , (android.widget.EditText) bindings[36]
            , (android.widget.TextView) bindings[72]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.LinearLayout) bindings[97]
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[81]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[98]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[77]
            , (android.widget.LinearLayout) bindings[100]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[69]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.TextView) bindings[67]
            );
        // Clears the tag each bound view was located by, so after construction those views carry
        // no tag from the layout.
        this.contentRowA.setTag(null);
        this.rowThree.setTag(null);
        this.editFirst.setTag(null);
        this.editSecond.setTag(null);
        this.editThird.setTag(null);
        this.editFourth.setTag(null);
        this.editFifth.setTag(null);
        this.filterFirst.setTag(null);
        this.filterSecond.setTag(null);
        this.editSixth.setTag(null);
        this.editSeventh.setTag(null);
        this.unitText.setTag(null);
        this.editEighth.setTag(null);
        this.editNinth.setTag(null);
        this.editTenth.setTag(null);
        this.editEleventh.setTag(null);
        this.editTwelfth.setTag(null);
        this.editThirteenth.setTag(null);
        this.editFourteenth.setTag(null);
        this.editFifteenth.setTag(null);
        this.editSixteenth.setTag(null);
        this.editSeventeenth.setTag(null);
        this.editEighteenth.setTag(null);
        this.editNineteenth.setTag(null);
        this.editTwentieth.setTag(null);
        this.editTwentyFirst.setTag(null);
        this.sectionHeader.setTag(null);
        this.editTwentySecond.setTag(null);
        this.editTwentyThird.setTag(null);
        this.sectionTitle.setTag(null);
        this.editTwentyFourth.setTag(null);
        this.filterThird.setTag(null);
        this.editTwentyFifth.setTag(null);
        this.editTwentySixth.setTag(null);
        this.editTwentySeventh.setTag(null);
        this.editTwentyEighth.setTag(null);
        this.editTwentyNinth.setTag(null);
        this.blockLayout.setTag(null);
        this.editThirtieth.setTag(null);
        // Containers are taken from the same array by slot number and stored here instead of in
        // the parent.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView38 = (android.widget.LinearLayout) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView56 = (android.widget.LinearLayout) bindings[56];
        this.mboundView56.setTag(null);
        this.mboundView57 = (android.view.View) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView58 = (android.widget.LinearLayout) bindings[58];
        this.mboundView58.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.labelSeven.setTag(null);
        this.labelEight.setTag(null);
        this.labelTen.setTag(null);
        this.labelTwelve.setTag(null);
        this.labelFourteen.setTag(null);
        // setRootTag ties the root view to this binding so the binding can be looked up from the
        // view; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing loses nothing, because every section of
                // executeBindings tests a mask that includes 0x20; it also replaces the all-bits
                // -1L start value from the field initialiser before the first pass.
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row end in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including right after construction; this binding has
            // no child bindings to check as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter; an unknown id changes nothing and
     * returns false. A value of the wrong type throws ClassCastException at the cast, while null
     * passes through and clears the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.systemRunInfo == variableId) {
            setSystemRunInfo((com.quaravel.lib_bean.bean.PayCodeStateInfo.SystemRunInfo) variable);
        }
        else if (BR.submitInfo == variableId) {
            setSubmitInfo((com.rensarix.lanzhi.submit.business.api.SubmitViewModel) variable);
        }
        else if (BR.acquirerChangeControl == variableId) {
            setAcquirerChangeControl((com.rensarix.business_common.bean.AcquirerChangeControl) variable);
        }
        else if (BR.acquirerStatusBean == variableId) {
            setAcquirerStatusBean((com.rensarix.business_common.bean.AcquirerStatusBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSystemRunInfo(@Nullable com.quaravel.lib_bean.bean.PayCodeStateInfo.SystemRunInfo SystemRunInfo) {
        // Each setter keeps the same order: store the field, set its dirty bit under the lock,
        // notify property observers, then schedule a rebind. The bit is set even when the same
        // object is passed again, so a repeated call still refreshes its views.
        this.systemRunInfo = SystemRunInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.systemRunInfo);
        super.requestRebind();
    }
    @Override
    public void setSubmitInfo(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel SubmitInfo) {
        // A new view model marks 0x4, which also makes the next pass move slot 0 onto the new
        // model's LiveData and drop the old one.
        this.submitInfo = SubmitInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }
    @Override
    public void setAcquirerChangeControl(@Nullable com.rensarix.business_common.bean.AcquirerChangeControl AcquirerChangeControl) {
        // Stored in the inherited changeControl field, which executeBindings reads back as
        // acquirerChangeControl.
        this.changeControl = AcquirerChangeControl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.acquirerChangeControl);
        super.requestRebind();
    }
    @Override
    public void setAcquirerStatusBean(@Nullable com.rensarix.business_common.bean.AcquirerStatusBean AcquirerStatusBean) {
        // Stored in the inherited acquirerStatus field, which executeBindings reads back as
        // acquirerStatusBean.
        this.acquirerStatus = AcquirerStatusBean;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.acquirerStatusBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot id returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitInfoSubmitInfo((androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitInfoSubmitInfo(androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo> SubmitInfoSubmitInfo, int fieldId) {
        // Only BR._all, the field id a LiveData change reports, marks 0x1; returning true tells
        // the base class to schedule a rebind, while any other id is ignored.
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and causes another pass rather than being lost or wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read once into locals so the whole pass works from one snapshot even if a
        // setter replaces a field meanwhile.
        com.quaravel.lib_bean.bean.PayCodeStateInfo.SystemRunInfo systemRunInfo = this.systemRunInfo;
        com.rensarix.lanzhi.submit.business.api.SubmitViewModel submitInfo = this.submitInfo;
        com.rensarix.business_common.bean.AcquirerChangeControl acquirerChangeControl = changeControl;
        com.rensarix.business_common.bean.AcquirerStatusBean acquirerStatusBean = acquirerStatus;
        // 0 equals View.VISIBLE, but this default never reaches a view: it is written to the
        // labels only under the 0x22 mask, the same mask that computes it.
        int ocrVisibility = 0;

        // Runs on invalidate-all or a new SystemRunInfo (0x20 | 0x2). A null SystemRunInfo counts
        // as needOcr false, so the four labels are set to GONE.
        if ((dirtyFlags & 0x22L) != 0) {
            boolean systemRunInfoNeedOcr = false;
            if (systemRunInfo != null) {
                // read systemRunInfo.needOcr()
                systemRunInfoNeedOcr = systemRunInfo.needOcr();
            }
            // Branch bits like these go only into the local copy, so they never reach mDirtyFlags
            // or carry over to the next pass; the change-control and status blocks below do the
            // same.
            if ((dirtyFlags & 0x22L) != 0) {
                if (systemRunInfoNeedOcr) {
                    dirtyFlags |= 0x800000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // read systemRunInfo.needOcr() ? View.VISIBLE : View.GONE
            ocrVisibility = systemRunInfoNeedOcr ? View.VISIBLE : View.GONE;
        }

        // Every display value starts at 0 or null and is filled only inside a block whose mask
        // matches the block that later writes it to a view, so a view is never written with a
        // default its inputs did not produce.
        int businessLicensePhotoState = 0;
        int bankCardPhotoState = 0;
        int corporateLicensePhotoState = 0;
        int yhhyPhotoState = 0;
        int storePhotoState = 0;
        int settleAuthPhotoState = 0;
        int openBankCertPhotoState = 0;
        int tzhyPhotoState = 0;
        int lawyerCertPhotoState = 0;
        String licenseTypeName = null;
        String licenseStart = null;
        String compTypeName = null;
        String openBankPersonCertStart = null;
        String lawyerCertTypeName = null;
        String lawyerCertStart = null;
        String categoryName = null;
        String merchantPart = null;
        String merchantAddress = null;
        String merchantName = null;
        String telephone = null;
        String businessLicenseName = null;
        String businessLicenseAddress = null;
        String registeredCapital = null;
        String businessLicenseCode = null;
        String mainBusiness = null;
        String corporateAccountNo = null;
        String corporateAccount = null;
        String openBankPersonCertNo = null;
        String corporateOpenBank = null;
        String settleAccountNo = null;
        String settleAccount = null;
        String openBank = null;
        String lawyerName = null;
        String lawyerCertNo = null;

        // Runs on invalidate-all, a new view model or a LiveData value change (0x20 | 0x4 | 0x1).
        if ((dirtyFlags & 0x25L) != 0) {
            // Photo states depend only on the view model, so they are re-read on 0x24 and skipped
            // when only the LiveData value changed; their apply block below uses the same 0x24
            // mask, so skipped states are never written.
            if ((dirtyFlags & 0x24L) != 0 && submitInfo != null) {
                businessLicensePhotoState = submitInfo.getBusinessLicensePhotoState();
                bankCardPhotoState = submitInfo.getBankCardPhotoState();
                corporateLicensePhotoState = submitInfo.getCorporateOpeningLicensePhotoState();
                yhhyPhotoState = submitInfo.getLawyerBankPhotoState();
                storePhotoState = submitInfo.getStorePhotoState();
                settleAuthPhotoState = submitInfo.getSettleAuthPhotoState();
                openBankCertPhotoState = submitInfo.getOpenBankCertPhotoState();
                tzhyPhotoState = submitInfo.getLawyerExpandPhotoState();
            }

            MutableLiveData<SubmitInfo> submitInfoLiveData = null;
            if (submitInfo != null) {
                // read submitInfo.submitInfo
                submitInfoLiveData = submitInfo.submitInfoLiveData;
            }
            // Called on every run of this block so slot 0 always follows the LiveData of the
            // current view model; with a null model the LiveData is null and the slot is
            // unregistered.
            updateLiveDataRegistration(0, submitInfoLiveData);
            SubmitInfo submitInfoSubmitInfo = null;
            if (submitInfoLiveData != null) {
                // getValue is null until the LiveData has a value, and then every text below is
                // derived from null and the fields are emptied.
                submitInfoSubmitInfo = submitInfoLiveData.getValue();
            }

            String firstCategoryName = null;
            String secondCategoryName = null;
            String thirdCategoryName = null;
            SubmitInfo.LicenseInfo licenseInfo = null;
            SubmitInfo.MerchantInfo merchantInfo = null;
            SubmitInfo.AccountInfo accountInfo = null;
            SubmitInfo.CertInfo certInfo = null;
            // Sub-objects are pulled one level at a time; a null sub-object leaves all its strings
            // null, which empties just the views that section feeds.
            if (submitInfoSubmitInfo != null) {
                secondCategoryName = submitInfoSubmitInfo.secondCategoryName;
                licenseInfo = submitInfoSubmitInfo.licenseInfo;
                merchantInfo = submitInfoSubmitInfo.merchantInfo;
                accountInfo = submitInfoSubmitInfo.accountInfo;
                thirdCategoryName = submitInfoSubmitInfo.thirdCategoryName;
                firstCategoryName = submitInfoSubmitInfo.firstCategoryName;
                certInfo = submitInfoSubmitInfo.certInfo;
            }

            String businessLicenseType = null;
            String licenseTimeStart = null;
            if (licenseInfo != null) {
                businessLicenseName = licenseInfo.businessLicenseName;
                businessLicenseAddress = licenseInfo.businessLicenseAddress;
                businessLicenseType = licenseInfo.businessLicenseType;
                licenseTimeStart = licenseInfo.licenseTimeStart;
                registeredCapital = licenseInfo.registeredCapital;
                businessLicenseCode = licenseInfo.businessLicenseCode;
                mainBusiness = licenseInfo.mainBusiness;
            }

            String compType = null;
            if (merchantInfo != null) {
                merchantPart = merchantInfo.showPart();
                merchantName = merchantInfo.merchantName;
                merchantAddress = merchantInfo.showAddress();
                telephone = merchantInfo.telephone;
                compType = merchantInfo.compType;
            }

            String openBankPersonCertTimeStart = null;
            if (accountInfo != null) {
                corporateAccountNo = accountInfo.corporateAccountNo;
                openBankPersonCertTimeStart = accountInfo.openBankPersonCertTimeStart;
                corporateAccount = accountInfo.corporateAccount;
                openBankPersonCertNo = accountInfo.openBankPersonCertNo;
                corporateOpenBank = accountInfo.corporateOpenBank;
                settleAccountNo = accountInfo.settleAccountNo;
                settleAccount = accountInfo.settleAccount;
                openBank = accountInfo.openBank;
            }

            // Called even when all three names are null, so joinWithSpaces must accept nulls. The
            // same holds for toDashDate and the TypeNames lookups below.
            categoryName = EmployeeContractUtils.joinWithSpaces(firstCategoryName, secondCategoryName, thirdCategoryName);

            String lawyerCertType = null;
            String lawyerCertTimeStart = null;
            if (certInfo != null) {
                lawyerName = certInfo.lawyerName;
                lawyerCertType = certInfo.lawyerCertType;
                lawyerCertTimeStart = certInfo.lawyerCertTimeStart;
                lawyerCertNo = certInfo.lawyerCertNo;
            }

            // Raw type codes are turned into display names and raw start times into dash dates
            // here; only these derived strings, never the raw values, are shown.
            licenseTypeName = TypeNames.getCertificateTypeName(businessLicenseType);
            licenseStart = EmployeeContractUtils.toDashDate(licenseTimeStart);
            compTypeName = TypeNames.getMerchantTypeName(compType);
            openBankPersonCertStart = EmployeeContractUtils.toDashDate(openBankPersonCertTimeStart);
            lawyerCertTypeName = TypeNames.getIdTypeName(lawyerCertType);
            lawyerCertStart = EmployeeContractUtils.toDashDate(lawyerCertTimeStart);
            // This state takes compType as input, so it is computed here with the LiveData data
            // rather than with the other photo states, and refreshes when the LiveData value
            // changes; for the same reason editFourteenth is updated in the 0x25 apply block.
            if (submitInfo != null) {
                lawyerCertPhotoState = submitInfo.getLawyerCertPhotoState(compType);
            }
        }

        int yhhyVisibility = 0;
        int shlxVisibility = 0;
        int zzVisibility = 0;
        int dpVisibility = 0;
        int tzhyVisibility = 0;
        int zhVisibility = 0;
        int jylbVisibility = 0;
        int shjcVisibility = 0;
        int lxdhVisibility = 0;
        int jyzVisibility = 0;
        int dpzpVisibility = 0;

        // Runs on invalidate-all or a new change control (0x20 | 0x8). A null
        // AcquirerChangeControl leaves all eleven flags false, which hides every container they
        // govern.
        if ((dirtyFlags & 0x28L) != 0) {
            boolean changeControlShowYHHY = false;
            boolean changeControlShowSHLX = false;
            boolean changeControlShowZZ = false;
            boolean changeControlShowDP = false;
            boolean changeControlShowTZHY = false;
            boolean changeControlShowDPZP = false;
            boolean changeControlShowZH = false;
            boolean changeControlShowJYLB = false;
            boolean changeControlShowSHJC = false;
            boolean changeControlShowLXDH = false;
            boolean changeControlShowJYZ = false;
            if (acquirerChangeControl != null) {
                changeControlShowYHHY = acquirerChangeControl.showYHHY();
                changeControlShowSHLX = acquirerChangeControl.showSHLX();
                changeControlShowZZ = acquirerChangeControl.showZZ();
                changeControlShowDP = acquirerChangeControl.showDP();
                changeControlShowTZHY = acquirerChangeControl.showTZHY();
                changeControlShowDPZP = acquirerChangeControl.showDPZP();
                changeControlShowZH = acquirerChangeControl.showZH();
                changeControlShowJYLB = acquirerChangeControl.showJYLB();
                changeControlShowSHJC = acquirerChangeControl.showSHJC();
                changeControlShowLXDH = acquirerChangeControl.showLXDH();
                changeControlShowJYZ = acquirerChangeControl.showJYZ();
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowYHHY ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowSHLX ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowZZ ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowDP ? 0x80000000L : 0x40000000L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowTZHY ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowDPZP ? 0x200000000L : 0x100000000L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowZH ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowJYLB ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowSHJC ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowLXDH ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                dirtyFlags |= changeControlShowJYZ ? 0x20000000L : 0x10000000L;
            }
            yhhyVisibility = changeControlShowYHHY ? View.VISIBLE : View.GONE;
            shlxVisibility = changeControlShowSHLX ? View.VISIBLE : View.GONE;
            zzVisibility = changeControlShowZZ ? View.VISIBLE : View.GONE;
            dpVisibility = changeControlShowDP ? View.VISIBLE : View.GONE;
            tzhyVisibility = changeControlShowTZHY ? View.VISIBLE : View.GONE;
            zhVisibility = changeControlShowZH ? View.VISIBLE : View.GONE;
            jylbVisibility = changeControlShowJYLB ? View.VISIBLE : View.GONE;
            shjcVisibility = changeControlShowSHJC ? View.VISIBLE : View.GONE;
            lxdhVisibility = changeControlShowLXDH ? View.VISIBLE : View.GONE;
            jyzVisibility = changeControlShowJYZ ? View.VISIBLE : View.GONE;
            dpzpVisibility = changeControlShowDPZP ? View.VISIBLE : View.GONE;
        }

        int acquirerStatusBeanAxqViewColor = 0;
        int agreeVisibility = 0;
        int signVisibility = 0;
        int axqVisibility = 0;
        String acquirerStatusBeanAgreeTitle = null;

        // Runs on invalidate-all or a new status bean (0x20 | 0x10). A null bean leaves all three
        // flags false, giving the color_F3F5F8 background, hidden agree, sign and axq views, and a
        // null agree title.
        if ((dirtyFlags & 0x30L) != 0) {
            boolean acquirerStatusBeanAxq = false;
            boolean acquirerStatusBeanAgree = false;
            boolean acquirerStatusBeanSign = false;
            if (acquirerStatusBean != null) {
                acquirerStatusBeanAxq = acquirerStatusBean.isAxq();
                acquirerStatusBeanAgree = acquirerStatusBean.isAgree();
                acquirerStatusBeanAgreeTitle = acquirerStatusBean.getAgreeTitle();
                acquirerStatusBeanSign = acquirerStatusBean.isSign();
            }
            if ((dirtyFlags & 0x30L) != 0) {
                if (acquirerStatusBeanAxq) {
                    dirtyFlags = (dirtyFlags | 0x2000000L) | 0x8000000L;
                }
                else {
                    dirtyFlags = (dirtyFlags | 0x1000000L) | 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= acquirerStatusBeanAgree ? 0x2000000000L : 0x1000000000L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= acquirerStatusBeanSign ? 0x2000L : 0x1000L;
            }
            // read acquirerStatus.axq ? R.color.white : R.color.color_F3F5F8
            acquirerStatusBeanAxqViewColor = getColorFromResource(this.mboundView0, acquirerStatusBeanAxq ? R.color.white : R.color.color_F3F5F8);
            agreeVisibility = acquirerStatusBeanAgree ? View.VISIBLE : View.GONE;
            signVisibility = acquirerStatusBeanSign ? View.VISIBLE : View.GONE;
            axqVisibility = acquirerStatusBeanAxq ? View.VISIBLE : View.GONE;
        }

        // Eight photo-state views get their int state from the view model; editFourteenth is
        // handled with the text fields because its state also depends on compType.
        if ((dirtyFlags & 0x24L) != 0) {
            TextStatusUtils.applyStatus(this.editFirst, storePhotoState);
            TextStatusUtils.applyStatus(this.editFifth, corporateLicensePhotoState);
            TextStatusUtils.applyStatus(this.editNineteenth, openBankCertPhotoState);
            TextStatusUtils.applyStatus(this.editTwentieth, settleAuthPhotoState);
            TextStatusUtils.applyStatus(this.editTwentyFirst, tzhyPhotoState);
            TextStatusUtils.applyStatus(this.editTwentySecond, bankCardPhotoState);
            TextStatusUtils.applyStatus(this.editTwentyThird, yhhyPhotoState);
            TextStatusUtils.applyStatus(this.editTwentyFifth, businessLicensePhotoState);
        }
        // TextViewBindingAdapter.setText leaves a view alone when its text already matches, so
        // rebinding an unchanged value does not reset what the user sees; a null value empties the
        // view.
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.editSecond, corporateAccountNo);
            TextViewBindingAdapter.setText(this.editThird, corporateAccount);
            TextViewBindingAdapter.setText(this.editFourth, corporateOpenBank);
            TextViewBindingAdapter.setText(this.filterFirst, lawyerName);
            // Shares lawyerName with filterFirst, so both fields always show the same name.
            TextViewBindingAdapter.setText(this.filterSecond, lawyerName);
            TextViewBindingAdapter.setText(this.editSixth, lawyerCertTypeName);
            TextViewBindingAdapter.setText(this.editSeventh, settleAccountNo);
            TextViewBindingAdapter.setText(this.unitText, categoryName);
            TextViewBindingAdapter.setText(this.editEighth, licenseTypeName);
            TextViewBindingAdapter.setText(this.editNinth, settleAccount);
            TextViewBindingAdapter.setText(this.editTenth, openBank);
            TextViewBindingAdapter.setText(this.editEleventh, merchantName);
            TextViewBindingAdapter.setText(this.editTwelfth, telephone);
            TextViewBindingAdapter.setText(this.editThirteenth, licenseStart);
            TextStatusUtils.applyStatus(this.editFourteenth, lawyerCertPhotoState);
            TextViewBindingAdapter.setText(this.editFifteenth, compTypeName);
            // Shares settleAccount with editNinth, so both fields always show the same
            // account.
            TextViewBindingAdapter.setText(this.editSixteenth, settleAccount);
            TextViewBindingAdapter.setText(this.editSeventeenth, openBankPersonCertNo);
            TextViewBindingAdapter.setText(this.editEighteenth, openBankPersonCertStart);
            // The merchant part and address come from showPart and showAddress rather than raw
            // fields, so any formatting lives in MerchantInfo.
            TextViewBindingAdapter.setText(this.sectionHeader, merchantPart);
            TextViewBindingAdapter.setText(this.sectionTitle, merchantAddress);
            TextViewBindingAdapter.setText(this.editTwentyFourth, businessLicenseCode);
            TextViewBindingAdapter.setText(this.filterThird, businessLicenseName);
            TextViewBindingAdapter.setText(this.editTwentySixth, businessLicenseAddress);
            TextViewBindingAdapter.setText(this.editTwentySeventh, registeredCapital);
            TextViewBindingAdapter.setText(this.editTwentyEighth, lawyerCertNo);
            TextViewBindingAdapter.setText(this.editTwentyNinth, mainBusiness);
            TextViewBindingAdapter.setText(this.editThirtieth, lawyerCertStart);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Trace: a bean with isAxq true, isAgree false and isSign true gives a white
            // background, mboundView57 VISIBLE, mboundView58 GONE and mboundView56 VISIBLE.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(acquirerStatusBeanAxqViewColor));
            this.mboundView56.setVisibility(signVisibility);
            this.mboundView57.setVisibility(axqVisibility);
            this.mboundView58.setVisibility(agreeVisibility);
            TextViewBindingAdapter.setText(this.labelSeven, acquirerStatusBeanAgreeTitle);
        }
        // Each container takes the visibility of its own change-control flag; a flag that returns
        // false makes its container GONE, so its space collapses too.
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView13.setVisibility(dpzpVisibility);
            this.mboundView15.setVisibility(tzhyVisibility);
            this.mboundView17.setVisibility(yhhyVisibility);
            this.mboundView19.setVisibility(zzVisibility);
            this.mboundView2.setVisibility(dpVisibility);
            this.mboundView3.setVisibility(shjcVisibility);
            this.mboundView30.setVisibility(jyzVisibility);
            this.mboundView38.setVisibility(zhVisibility);
            this.mboundView5.setVisibility(lxdhVisibility);
            this.mboundView7.setVisibility(shlxVisibility);
            this.mboundView9.setVisibility(jylbVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // One needOcr flag drives all four labels, so they always show or hide together.
            this.labelEight.setVisibility(ocrVisibility);
            this.labelTen.setVisibility(ocrVisibility);
            this.labelTwelve.setVisibility(ocrVisibility);
            this.labelFourteen.setVisibility(ocrVisibility);
        }
    }
}
