package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.submit_common.util.TypeNames;
import com.rensarix.lib_widget.view.HyxFilterEditText;

/**
 * Shows the license and certificate fields of submitInfo in the form inputs, and the viewModel's
 * license status on bankInput. employeeInfo is stored, but no view reads it.
 */
public class FastInputSubmitBinding extends SubmitFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps a view to its slot in the bindings array. Slots 11 to 18 hold views that
        // only need a field. Slots 0 to 10 are views the layout tags for binding.
        sViewsWithIds.put(R.id.tv_fast_input, 11);
        sViewsWithIds.put(R.id.legalErrorTip, 12);
        sViewsWithIds.put(R.id.nameErrorTip, 13);
        sViewsWithIds.put(R.id.codeErrorTip, 14);
        sViewsWithIds.put(R.id.vp_cq, 15);
        sViewsWithIds.put(R.id.vp_jsrq, 16);
        sViewsWithIds.put(R.id.edt_qx_js, 17);
        sViewsWithIds.put(R.id.tv_next, 18);
    }

    /**
     * Dirty bits: 0x2 is submitInfo, 0x4 is viewModel and 0x8 is a full rebind. The value starts
     * at -1 so every bit is set until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public FastInputSubmitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 19 must be the highest slot index (18) plus one, or mapBindings cannot
        // place every view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FastInputSubmitBinding(@Nullable DataBindingComponent bindingComponent,
                                   @NonNull View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable is tracked, so onFieldChange is never
        // reached. The casts pair slots with constructor parameters by position. Several
        // parameters share a type, so a swapped index would still compile but bind the wrong view.
        super(bindingComponent, root, 0, (TextView) bindings[14],
                (HyxFilterEditText) bindings[3],
                (EditText) bindings[2], (TextView) bindings[17],
                (EditText) bindings[6], (EditText) bindings[5],
                (HyxFilterEditText) bindings[4], (EditText) bindings[10],
                (EditText) bindings[9], (EditText) bindings[8],
                (EditText) bindings[7], (TextView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[11],
                (HyxCommonButton) bindings[18], (LinearLayout) bindings[15],
                (LinearLayout) bindings[16]);
        // The binding tags were only needed so mapBindings could find these views. Clearing them
        // frees each view's tag.
        this.accountNameInput.setTag(null);
        this.codeInput.setTag(null);
        this.fastInput1.setTag(null);
        this.fastInput2.setTag(null);
        this.nameInput.setTag(null);
        this.bankInput.setTag(null);
        this.branchInput.setTag(null);
        this.openBankInput.setTag(null);
        this.certInput.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Both masks in executeBindings (0xa and 0xc) include
            // 0x8, so every view is refreshed.
            mDirtyFlags = 0x8L;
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
        if (BR.employeeInfo == variableId) {
            setEmployeeInfo((com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo) variable);
        } else if (BR.submitInfo == variableId) {
            setSubmitInfo((com.rensarix.business_common.bean.SubmitInfo) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi.submit.business.api.SubmitViewModel) variable);
        } else {
            // Unknown ids return false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmployeeInfo(@Nullable com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo EmployeeInfo) {
        // No view reads this value, so no dirty bit or rebind is requested.
        this.mEmployeeInfo = EmployeeInfo;
    }

    @Override
    public void setSubmitInfo(@Nullable com.rensarix.business_common.bean.SubmitInfo SubmitInfo) {
        this.mSubmitInfo = SubmitInfo;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. Otherwise a change could be lost between that read and the clear.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one step. Changes that arrive during this pass
            // mark fresh bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubmitInfo submitInfo = mSubmitInfo;
        SubmitViewModel viewModel = mViewModel;
        // submitInfo changed or full rebind
        long submitInfoFlags = dirtyFlags & 0xaL;
        String lawyerName = null;
        String businessLicenseTypeName = null;
        String licenseTimeStartText = null;
        String businessLicenseCode = null;
        String businessLicenseName = null;
        String businessLicenseAddress = null;
        String registeredCapital = null;
        String mainBusiness = null;
        if (submitInfoFlags != 0) {
            SubmitInfo.LicenseInfo licenseInfo = null;
            SubmitInfo.CertInfo certInfo = null;
            // A null submitInfo, licenseInfo or certInfo leaves the matching strings null, which
            // clears those inputs.
            if (submitInfo != null) {
                licenseInfo = submitInfo.licenseInfo;
                certInfo = submitInfo.certInfo;
            }
            String licenseTimeStart = null;
            String businessLicenseType = null;
            if (licenseInfo != null) {
                licenseTimeStart = licenseInfo.licenseTimeStart;
                businessLicenseName = licenseInfo.businessLicenseName;
                mainBusiness = licenseInfo.mainBusiness;
                businessLicenseType = licenseInfo.businessLicenseType;
                businessLicenseAddress = licenseInfo.businessLicenseAddress;
                registeredCapital = licenseInfo.registeredCapital;
                businessLicenseCode = licenseInfo.businessLicenseCode;
            }
            if (certInfo != null) {
                lawyerName = certInfo.lawyerName;
            }
            // Both helpers are called even when the source field is null.
            licenseTimeStartText = EmployeeContractUtils.toDashDate(licenseTimeStart);
            businessLicenseTypeName = TypeNames.getCertificateTypeName(businessLicenseType);
        }
        // viewModel changed or full rebind
        long viewModelFlags = dirtyFlags & 0xcL;
        // The status is read only when the viewModel group is dirty, and it falls back to 0 when
        // there is no viewModel.
        int licenseStatus = viewModelFlags != 0 && viewModel != null ? viewModel.getBusinessLicenseStatus() : 0;
        if (submitInfoFlags != 0) {
            // View names do not follow the data they show. For example, accountNameInput gets
            // lawyerName and codeInput gets the license type name. This block alone defines which
            // value goes into which input.
            TextViewBindingAdapter.setText(this.accountNameInput, lawyerName);
            TextViewBindingAdapter.setText(this.codeInput, businessLicenseTypeName);
            TextViewBindingAdapter.setText(this.fastInput1, licenseTimeStartText);
            TextViewBindingAdapter.setText(this.fastInput2, businessLicenseCode);
            TextViewBindingAdapter.setText(this.nameInput, businessLicenseName);
            TextViewBindingAdapter.setText(this.branchInput, businessLicenseAddress);
            TextViewBindingAdapter.setText(this.openBankInput, registeredCapital);
            TextViewBindingAdapter.setText(this.certInput, mainBusiness);
        }
        if (viewModelFlags != 0) {
            TextStatusUtils.applyStatus(this.bankInput, licenseStatus);
        }
    }
}
