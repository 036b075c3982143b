/*
 * Shows a lawyer certificate from SubmitInfo.certInfo (type name, holder name, number, start date
 * and validity end). It also sets one status view from the view model's lawyer certificate photo
 * state for the merchant's company type. Each setter sets a bit in mDirtyFlags and requests a
 * rebind, and executeBindings recomputes the texts when the SubmitInfo changes and the status when
 * either input changes. Edits inside the same SubmitInfo are not observed and show only after a
 * setter or invalidateAll runs again.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.submit_common.util.TypeNames;

public class LawyerInfoBindingImpl extends LawyerInfoBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all seven bindings slots come from binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 is submitInfo, bit 2 viewModel, bit 4 full invalidation; -1 holds every bit until the
     * constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    // Views
    private final LinearLayout llLawyer;
    private final TextView tvLawyerType;
    private final TextView tvLawyerName;
    private final TextView tvLawyerCertNo;
    private final TextView tvCertStart;
    private final TextView tvCertEnd;

    public LawyerInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }

    private LawyerInfoBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 6 becomes the inherited tvPrimary; 0 local fields are observed.
        super(bindingComponent, roots[0], 0, (TextView) bindings[6]);

        this.llLawyer = (LinearLayout) bindings[0];
        this.llLawyer.setTag(null);
        this.tvLawyerType = (TextView) bindings[1];
        this.tvLawyerType.setTag(null);
        this.tvLawyerName = (TextView) bindings[2];
        this.tvLawyerName.setTag(null);
        this.tvLawyerCertNo = (TextView) bindings[3];
        this.tvLawyerCertNo.setTag(null);
        this.tvCertStart = (TextView) bindings[4];
        this.tvCertStart.setTag(null);
        this.tvCertEnd = (TextView) bindings[5];
        this.tvCertEnd.setTag(null);
        this.tvPrimary.setTag(null);
        // Tags every root with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean handled = true;
        switch (variableId) {
            case BR.submitInfo:
                setSubmitInfo((SubmitInfo) variable);
                break;
            case BR.viewModel:
                setViewModel((SubmitViewModel) variable);
                break;
            default:
                // Any id other than BR.submitInfo or BR.viewModel returns false.
                handled = false;
        }
        return handled;
    }

    @Override
    public void setSubmitInfo(SubmitInfo submitInfo) {
        this.submitInfo = submitInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SubmitViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are read and cleared under the lock, so a setter running during this pass marks
        // the binding dirty again.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SubmitInfo info = this.submitInfo;
        SubmitViewModel viewModel = this.viewModel;

        String lawyerCertType = null;
        String valid = null;
        String lawyerCertNo = null;
        String lawyerName = null;
        String start = null;
        String compType = null;
        int status = 0;
        // Mask 7: the status depends on both the compType from SubmitInfo and the view model that
        // computes it, so a change to either recomputes it. For example, setViewModel alone gives
        // dirty 2, 2 & 7 is nonzero, and compType is re-read from the current SubmitInfo.
        if ((dirtyFlags & 7L) != 0) {
            SubmitInfo.MerchantInfo merchantInfo = info != null ? info.merchantInfo : null;
            if (merchantInfo != null) {
                compType = merchantInfo.compType;
            }
            if (viewModel != null) {
                // With no view model the status stays 0; with no MerchantInfo,
                // getLawyerCertPhotoState receives a null compType.
                status = viewModel.getLawyerCertPhotoState(compType);
            }
        }
        // Mask 5: the certificate texts depend only on SubmitInfo, so a view-model-only pass (2 &
        // 5 = 0) leaves them as they are.
        if ((dirtyFlags & 5L) != 0) {
            SubmitInfo.CertInfo certInfo = info != null ? info.certInfo : null;
            if (certInfo != null) {
                lawyerCertType = certInfo.lawyerCertType;
                lawyerCertNo = certInfo.lawyerCertNo;
                lawyerName = certInfo.lawyerName;
                start = certInfo.lawyerCertTimeStart;
                valid = certInfo.lawyerCertTimeEnd;
            }
            // These helpers run even when certInfo is null, so they receive null arguments; the
            // holder name and certificate number are shown as stored, and only the type, start and
            // end are converted.
            lawyerCertType = TypeNames.getIdTypeName(lawyerCertType);
            start = EmployeeContractUtils.toDashDate(start);
            valid = EmployeeContractUtils.formatValidity(valid);
        }
        if ((dirtyFlags & 5L) != 0) {
            TextViewBindingAdapter.setText(this.tvLawyerType, lawyerCertType);
            TextViewBindingAdapter.setText(this.tvLawyerName, lawyerName);
            TextViewBindingAdapter.setText(this.tvLawyerCertNo, lawyerCertNo);
            TextViewBindingAdapter.setText(this.tvCertStart, start);
            TextViewBindingAdapter.setText(this.tvCertEnd, valid);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Uses the same mask 7 under which the status was computed, so the view never receives
            // the default 0 on a pass that skipped the computation.
            TextStatusUtils.applyStatus(this.tvPrimary, status);
        }
    }
}
