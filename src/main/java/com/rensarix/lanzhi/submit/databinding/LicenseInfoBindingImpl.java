/*
 * Fills a business-license layout from a SubmitInfo object and a SubmitViewModel. License fields,
 * the certInfo lawyer name and formatted start and end dates go into text views, and the
 * business-license photo state is applied to one status view. submitInfo is a plain variable, not
 * an observed LiveData, so only another setSubmitInfo call refreshes the texts. Bits are 0x2 for
 * setSubmitInfo, 0x4 for setViewModel and 0x8 for invalidateAll. executeBindings tests 0xa for
 * texts and 0xc for the status.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;

public class LicenseInfoBindingImpl extends SubmitFormBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All ten views are located by tags, so there is no id table.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutLicense;
    @NonNull
    private final android.widget.TextView tvLicenseName;
    @NonNull
    private final android.widget.TextView tvLicenseLegal;
    @NonNull
    private final android.widget.TextView tvLicenseCode;
    @NonNull
    private final android.widget.TextView tvLicenseStart;
    @NonNull
    private final android.widget.TextView tvLicenseEnd;

    public LicenseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array has ten slots: 0 to 5 become this class's layout and license views, and 6 to 9
        // go to the superclass fields.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    private LicenseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Slots 8, 7, 6 and 9 become
        // tvBusinessName, tvRegisteredCapital, tvMainBusiness and tvBusinessAddress, in that
        // order.
        super(bindingComponent, roots[0]
            , 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.tvBusinessName.setTag(null);
        this.tvRegisteredCapital.setTag(null);
        this.tvMainBusiness.setTag(null);
        this.layoutLicense = (android.widget.LinearLayout) bindings[0];
        this.layoutLicense.setTag(null);
        this.tvLicenseName = (android.widget.TextView) bindings[1];
        this.tvLicenseName.setTag(null);
        this.tvLicenseLegal = (android.widget.TextView) bindings[2];
        this.tvLicenseLegal.setTag(null);
        this.tvLicenseCode = (android.widget.TextView) bindings[3];
        this.tvLicenseCode.setTag(null);
        this.tvLicenseStart = (android.widget.TextView) bindings[4];
        this.tvLicenseStart.setTag(null);
        this.tvLicenseEnd = (android.widget.TextView) bindings[5];
        this.tvLicenseEnd.setTag(null);
        this.tvBusinessAddress.setTag(null);
        setRootTag(roots);
        // Sets 0x8, which satisfies both 0xa and 0xc, so the first pass writes the texts and the
        // status.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks used by executeBindings, so it forces a complete
                // pass.
                mDirtyFlags = 0x8L;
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

    /**
     * Accepts three ids, and any other returns false. A value of the wrong type for its id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.employeeInfo == variableId) {
            setEmployeeInfo((com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo) variable);
        }
        else if (BR.submitInfo == variableId) {
            setSubmitInfo((com.rensarix.business_common.bean.SubmitInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SubmitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmployeeInfo(@Nullable com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo Employee) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.mEmployeeInfo = Employee;
    }
    @Override
    public void setSubmitInfo(@Nullable com.rensarix.business_common.bean.SubmitInfo SubmitInfo) {
        // Sets 0x2, which matches 0xa only: the texts are rewritten but the status view keeps its
        // last state.
        this.mSubmitInfo = SubmitInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SubmitViewModel ViewModel) {
        // Sets 0x4, which matches 0xc only: the photo state is re-read while the texts are left as
        // they are.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every call returns false and no rebind is scheduled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so setter calls during binding set fresh bits for
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubmitInfo submitInfo = mSubmitInfo;
        java.lang.String submitInfoLicenseInfoLicenseTimeStartDash = null;
        int viewModelLicensePhotoAuthStatus = 0;
        java.lang.String submitInfoLicenseInfoLicenseTimeEndValidity = null;
        java.lang.String submitInfoLicenseInfoBusinessLicenseName = null;
        java.lang.String submitInfoLicenseInfoLicenseTimeStart = null;
        SubmitInfo.CertInfo submitInfoCertInfo = null;
        java.lang.String submitInfoLicenseInfoBusinessLicenseCode = null;
        java.lang.String submitInfoLicenseInfoMainBusiness = null;
        java.lang.String submitInfoLicenseInfoRegisteredCapital = null;
        java.lang.String submitInfoLicenseInfoLicenseTimeEnd = null;
        java.lang.String submitInfoLicenseInfoBusinessLicenseAddress = null;
        SubmitViewModel viewModel = mViewModel;
        SubmitInfo.LicenseInfo submitInfoLicenseInfo = null;
        java.lang.String submitInfoCertInfoLawyerName = null;

        // Example: setSubmitInfo alone leaves 0x2. Since 0x2 & 0xa is nonzero this block runs,
        // while 0x2 & 0xc is 0, so the status block is skipped. A null submitInfo, licenseInfo or
        // certInfo leaves the matching strings null, and the views and date helpers receive that
        // null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (submitInfo != null) {
                    // read submitInfo.licenseInfo
                    submitInfoLicenseInfo = submitInfo.licenseInfo;
                    // read submitInfo.certInfo
                    submitInfoCertInfo = submitInfo.certInfo;
                }


                if (submitInfoLicenseInfo != null) {
                    // read submitInfo.licenseInfo.licenseTimeStart
                    submitInfoLicenseInfoLicenseTimeStart = submitInfoLicenseInfo.licenseTimeStart;
                    // read submitInfo.licenseInfo.businessLicenseName
                    submitInfoLicenseInfoBusinessLicenseName = submitInfoLicenseInfo.businessLicenseName;
                    // read submitInfo.licenseInfo.mainBusiness
                    submitInfoLicenseInfoMainBusiness = submitInfoLicenseInfo.mainBusiness;
                    // read submitInfo.licenseInfo.licenseTimeEnd
                    submitInfoLicenseInfoLicenseTimeEnd = submitInfoLicenseInfo.licenseTimeEnd;
                    // read submitInfo.licenseInfo.businessLicenseAddress
                    submitInfoLicenseInfoBusinessLicenseAddress = submitInfoLicenseInfo.businessLicenseAddress;
                    // read submitInfo.licenseInfo.registeredCapital
                    submitInfoLicenseInfoRegisteredCapital = submitInfoLicenseInfo.registeredCapital;
                    // read submitInfo.licenseInfo.businessLicenseCode
                    submitInfoLicenseInfoBusinessLicenseCode = submitInfoLicenseInfo.businessLicenseCode;
                }
                if (submitInfoCertInfo != null) {
                    // read submitInfo.certInfo.lawyerName
                    submitInfoCertInfoLawyerName = submitInfoCertInfo.lawyerName;
                }


                // read EmployeeContractUtils.toDashDate(submitInfo.licenseInfo.licenseTimeStart)
                submitInfoLicenseInfoLicenseTimeStartDash = EmployeeContractUtils.toDashDate(submitInfoLicenseInfoLicenseTimeStart);
                // read EmployeeContractUtils.formatValidity(submitInfo.licenseInfo.licenseTimeEnd)
                submitInfoLicenseInfoLicenseTimeEndValidity = EmployeeContractUtils.formatValidity(submitInfoLicenseInfoLicenseTimeEnd);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // A null view model leaves the state at 0, and 0 is then applied to the status
                // view.
                if (viewModel != null) {
                    // read viewModel.getBusinessLicensePhotoState()
                    viewModelLicensePhotoAuthStatus = viewModel.getBusinessLicensePhotoState();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // tvBusinessName shows businessLicenseAddress, tvLicenseName shows
            // certInfo.lawyerName, and tvLicenseLegal shows businessLicenseName.
            TextViewBindingAdapter.setText(this.tvBusinessName, submitInfoLicenseInfoBusinessLicenseAddress);
            TextViewBindingAdapter.setText(this.tvRegisteredCapital, submitInfoLicenseInfoRegisteredCapital);
            TextViewBindingAdapter.setText(this.tvMainBusiness, submitInfoLicenseInfoMainBusiness);
            TextViewBindingAdapter.setText(this.tvLicenseName, submitInfoCertInfoLawyerName);
            TextViewBindingAdapter.setText(this.tvLicenseLegal, submitInfoLicenseInfoBusinessLicenseName);
            TextViewBindingAdapter.setText(this.tvLicenseCode, submitInfoLicenseInfoBusinessLicenseCode);
            // The start date passes through toDashDate and the end date through formatValidity
            // before display.
            TextViewBindingAdapter.setText(this.tvLicenseStart, submitInfoLicenseInfoLicenseTimeStartDash);
            TextViewBindingAdapter.setText(this.tvLicenseEnd, submitInfoLicenseInfoLicenseTimeEndValidity);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The superclass's tvBusinessAddress view receives the photo state through
            // TextStatusUtils, not address text.
            TextStatusUtils.applyStatus(this.tvBusinessAddress, viewModelLicensePhotoAuthStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
