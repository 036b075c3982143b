/*
 * Binds a SubmitInfo and a SubmitViewModel onto a layout of text fields that shows certificate
 * data read from SubmitInfo.certInfo. Each setter stores its variable, ORs in its own dirty bit
 * and requests a rebind. executeBindings later takes and clears those bits, reads certInfo and
 * merchantInfo behind null checks, formats the certificate type and start date with helper
 * utilities, and writes the texts. The status applied to locationText2 depends on both variables,
 * while the four texts depend only on SubmitInfo, so each output is guarded by its own bit mask.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;

public class FastInputBindingImpl extends ContactInfoBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by resource id and stored in slots 7 to 15. Slots 0 to 6 are
     * filled from the binding tags that the constructor later clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fast_input_rxm, 7);
        sViewsWithIds.put(R.id.nameErrorTip, 8);
        sViewsWithIds.put(R.id.codeErrorTip, 9);
        sViewsWithIds.put(R.id.tv_fast_input_ghm, 10);
        sViewsWithIds.put(R.id.vp_cq, 11);
        sViewsWithIds.put(R.id.vp_jsrq, 12);
        sViewsWithIds.put(R.id.edt_qx_js, 13);
        sViewsWithIds.put(R.id.tv_zp, 14);
        sViewsWithIds.put(R.id.tv_next, 15);
    }

    private final android.widget.LinearLayout lawyerLayout;
    private final android.widget.LinearLayout contentLayout;
    /**
     * Dirty bits: 0x1 means submitInfo changed, 0x2 means the view model changed, and 0x4 means
     * full invalidation. The field starts at -1, with every bit set, until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FastInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 16-element array. The private
        // constructor then casts each element to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FastInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange always returns false. The order of the casts decides which array slot
        // becomes which field in the parent class.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[9]
                , (com.rensarix.lib_widget.view.HyxFilterEditText) bindings[3]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[13]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (com.rensarix.commonui.view.HyxCommonButton) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[12]
        );
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views, so the views' tags are free for other uses.
        this.phoneText.setTag(null);
        this.nameText.setTag(null);
        this.licenseText.setTag(null);
        this.locationText2.setTag(null);
        this.locationText3.setTag(null);
        this.lawyerLayout = (android.widget.LinearLayout) bindings[0];
        this.lawyerLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the value instead of ORing it. Bit 0x4 lies in both the 0x7 mask and
            // the 0x5 mask, so the next pass recomputes every output.
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.submitInfo == variableId) {
            setSubmitInfo((com.rensarix.business_common.bean.SubmitInfo) variable);
        } else if (BR.viewModel == variableId) {
            setSubmitViewModel((com.rensarix.lanzhi.submit.business.api.SubmitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubmitInfo(@Nullable com.rensarix.business_common.bean.SubmitInfo submitInfo) {
        this.mSubmitInfo = submitInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }

    @Override
    public void setSubmitViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel submitViewModel) {
        this.mSubmitViewModel = submitViewModel;
        synchronized (this) {
            // Example: setting only the view model gives flags 0x2. That passes the 0x7 mask but
            // not the 0x5 mask, so only the status on locationText2 is reapplied.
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
        synchronized (this) {
            // The flags are copied and zeroed inside the lock. A setter that runs during the pass
            // sets fresh bits and schedules another pass instead of having its change lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int codeValue = 0;
        com.rensarix.business_common.bean.SubmitInfo submitInfo = mSubmitInfo;
        java.lang.String submitInfoCertInfoLawyerCertTypeGetIdTypeNameSubmitInfoCertInfoLawyerCertTypeJavaLangStringCertInfoLawyerCertType = null;
        com.rensarix.lanzhi.submit.business.api.SubmitViewModel submitViewModel = mSubmitViewModel;
        java.lang.String submitInfoCertInfoLawyerCertTimeStartToDashDateSubmitInfoCertInfoLawyerCertTimeStartJavaLangStringSubmitInfoCertInfoLawyerCertTimeStart = null;
        java.lang.String submitInfoCertInfoLawyerName = null;
        java.lang.String submitInfoCertInfoLawyerCertType = null;
        com.rensarix.business_common.bean.SubmitInfo.CertInfo submitInfoCertInfo = null;
        com.rensarix.business_common.bean.SubmitInfo.MerchantInfo submitInfoMerchantInfo = null;
        java.lang.String submitInfoCertInfoLawyerCertTimeStartJavaLangString = null;
        java.lang.String submitInfoCertInfoLawyerCertNo = null;
        java.lang.String submitInfoMerchantInfoCompType = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (submitInfo != null) {
                // read submitInfo.certInfo
                submitInfoCertInfo = submitInfo.certInfo;
                // read submitInfo.merchantInfo
                submitInfoMerchantInfo = submitInfo.merchantInfo;
            }


            if (submitInfoMerchantInfo != null) {
                // read submitInfo.merchantInfo.compType
                submitInfoMerchantInfoCompType = submitInfoMerchantInfo.compType;
            }
            // codeValue stays 0 when no view model is set. When submitInfo or merchantInfo is
            // null, a null compType is passed to getLawyerCertPhotoState.
            if (submitViewModel != null) {
                // read viewModel.getLawyerCertPhotoState(submitInfo.merchantInfo.compType)
                codeValue = submitViewModel.getLawyerCertPhotoState(submitInfoMerchantInfoCompType);
            }


            // The text outputs depend only on submitInfo (0x1) or full invalidation (0x4).
            // Example: flags 0x1 pass 0x1 & 0x5 and refresh all four texts.
            if ((dirtyFlags & 0x5L) != 0) {

                // If certInfo is null, all four strings stay null and are still passed to
                // TypeNames.getIdTypeName and EmployeeContractUtils.toDashDate.
                if (submitInfoCertInfo != null) {
                    // read submitInfo.certInfo.lawyerCertType
                    submitInfoCertInfoLawyerCertType = submitInfoCertInfo.lawyerCertType;
                    // read submitInfo.certInfo.lawyerCertTimeStart
                    submitInfoCertInfoLawyerCertTimeStartJavaLangString = submitInfoCertInfo.lawyerCertTimeStart;
                    // read submitInfo.certInfo.lawyerCertNo
                    submitInfoCertInfoLawyerCertNo = submitInfoCertInfo.lawyerCertNo;
                    // read submitInfo.certInfo.lawyerName
                    submitInfoCertInfoLawyerName = submitInfoCertInfo.lawyerName;
                }


                // read TypeNames.getIdTypeName(submitInfo.certInfo.lawyerCertType)
                submitInfoCertInfoLawyerCertTypeGetIdTypeNameSubmitInfoCertInfoLawyerCertTypeJavaLangStringCertInfoLawyerCertType = com.rensarix.submit_common.util.TypeNames.getIdTypeName(submitInfoCertInfoLawyerCertType);
                // read EmployeeContractUtils.toDashDate(submitInfo.certInfo.lawyerCertTimeStart)
                submitInfoCertInfoLawyerCertTimeStartToDashDateSubmitInfoCertInfoLawyerCertTimeStartJavaLangStringSubmitInfoCertInfoLawyerCertTimeStart = com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils.toDashDate(submitInfoCertInfoLawyerCertTimeStartJavaLangString);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // phoneText receives the lawyer name, nameText receives the certificate type name,
            // licenseText receives the dash-formatted start date, and locationText3 receives the
            // certificate number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, submitInfoCertInfoLawyerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, submitInfoCertInfoLawyerCertTypeGetIdTypeNameSubmitInfoCertInfoLawyerCertTypeJavaLangStringCertInfoLawyerCertType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenseText, submitInfoCertInfoLawyerCertTimeStartToDashDateSubmitInfoCertInfoLawyerCertTimeStartJavaLangStringSubmitInfoCertInfoLawyerCertTimeStart);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText3, submitInfoCertInfoLawyerCertNo);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The status is applied on every pass in which either variable changed or the binding
            // was invalidated.
            com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils.applyStatus(this.locationText2, codeValue);
        }
    }
}
