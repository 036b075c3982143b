/*
 * Fills the merchant info form from a SubmitInfo and a SubmitViewModel. Each setter, called
 * directly or through setVariable, sets bit 0x1 or 0x2 and requests a rebind. executeBindings then
 * reads the bits and rereads only the variable that changed. It builds the category line and the
 * merchant type name, then writes the texts and status styles. Bit 0x4 is a full refresh set by
 * invalidateAll from the constructor, so the first pass writes every bound view. The dirty bits
 * are read and written under the object's lock, but the bound values are read outside it.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.rensarix.lib_widget.view.HyxFilterEditText;
import com.rensarix.submit_common.util.TypeNames;

public class MerchantInfoBindingImpl extends MerchantInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These seven views have ids instead of binding tags, so they are placed at fixed slots 10
        // to 16 of the bindings array.
        sViewsWithIds.put(R.id.nameErrorTip, 10);
        sViewsWithIds.put(R.id.phoneErrorTip, 11);
        sViewsWithIds.put(R.id.categoryErrorTip, 12);
        sViewsWithIds.put(R.id.locationText, 13);
        sViewsWithIds.put(R.id.addressErrorTip, 14);
        sViewsWithIds.put(R.id.addressDetailErrorTip, 15);
        sViewsWithIds.put(R.id.tv_next, 16);
    }
    private final LinearLayout rootLayout;
    private final LinearLayout contentLayout;

    public MerchantInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 17 slots: 0 and 1 are the outer layouts, 2 to 9 the tagged views and 10 to
        // 16 the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MerchantInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position to match MerchantInfoBinding's constructor, so slot 15
        // becomes addressDetailErrorTip and slot 16 becomes submitButton.
        super(bindingComponent, root, 0
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (EditText) bindings[8]
            , (TextView) bindings[5]
            , (HyxFilterEditText) bindings[2]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (HyxCommonButton) bindings[16]
            );
        // Only tags that mapBindings used are cleared here; the views mapped by id keep their ids.
        this.categoryInput.setTag(null);
        this.categoryText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.merchantNameInput.setTag(null);
        this.merchantTypeInput.setTag(null);
        this.phoneInput.setTag(null);
        this.submitAddressInput.setTag(null);
        this.submitAddressText.setTag(null);
        this.categoryText2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type throws ClassCastException at its
        // cast.
        if (BR.info == variableId) {
            setSubmitInfo((SubmitInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setSubmitViewModel((SubmitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubmitInfo(SubmitInfo SubmitInfo) {
        this.mSubmitInfo = SubmitInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setSubmitViewModel(SubmitViewModel SubmitViewModel) {
        this.mSubmitViewModel = SubmitViewModel;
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
        SubmitInfo submitInfo = mSubmitInfo;
        SubmitViewModel submitViewModel = mSubmitViewModel;
        String submitInfoMerchantInfoShowAddress = null;
        String submitInfoMerchantInfoShowPart = null;
        String submitInfoMerchantInfoTelephone = null;
        String submitInfoMerchantInfoCompType = null;
        String submitInfoMerchantInfoMerchantName = null;
        String submitInfoCategoryNames = null;
        String merchantTypeName = null;
        int submitViewModelLawyerExpandPhotoState = 0;
        int submitViewModelStorePhotoState = 0;

        // Mask 0x5 is the info bit or a full refresh, so a change to the view model alone skips
        // every SubmitInfo read. A null SubmitInfo or merchantInfo leaves each text null, which
        // clears those views. The joiner and the type lookup still run, with null arguments.
        if ((dirtyFlags & 0x5L) != 0) {
                String submitInfoFirstCategoryName = null;
                String submitInfoSecondCategoryName = null;
                String submitInfoThirdCategoryName = null;
                SubmitInfo.MerchantInfo submitInfoMerchantInfo = null;

                if (submitInfo != null) {
                    submitInfoThirdCategoryName = submitInfo.thirdCategoryName;
                    submitInfoSecondCategoryName = submitInfo.secondCategoryName;
                    submitInfoMerchantInfo = submitInfo.merchantInfo;
                    submitInfoFirstCategoryName = submitInfo.firstCategoryName;
                }
                if (submitInfoMerchantInfo != null) {
                    submitInfoMerchantInfoTelephone = submitInfoMerchantInfo.telephone;
                    submitInfoMerchantInfoCompType = submitInfoMerchantInfo.compType;
                    submitInfoMerchantInfoMerchantName = submitInfoMerchantInfo.merchantName;
                    submitInfoMerchantInfoShowPart = submitInfoMerchantInfo.showPart();
                    submitInfoMerchantInfoShowAddress = submitInfoMerchantInfo.showAddress();
                }

                // Joins the first, second and third category names, in that order, into one line
                // for categoryText.
                submitInfoCategoryNames = EmployeeContractUtils.joinWithSpaces(submitInfoFirstCategoryName, submitInfoSecondCategoryName, submitInfoThirdCategoryName);
                // Gets a display name for the compType code. The argument is null when
                // merchantInfo is missing.
                merchantTypeName = TypeNames.getMerchantTypeName(submitInfoMerchantInfoCompType);
        }
        // Mask 0x6 is the view-model bit or a full refresh. With no view model, both states stay
        // 0.
        if ((dirtyFlags & 0x6L) != 0) {
                if (submitViewModel != null) {
                    submitViewModelStorePhotoState = submitViewModel.getStorePhotoState();
                    submitViewModelLawyerExpandPhotoState = submitViewModel.getLawyerExpandPhotoState();
                }
        }
        // Writes start only after every value is computed. TextViewBindingAdapter.setText skips a
        // view whose current text already equals the new value.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.categoryText, submitInfoCategoryNames);
            TextViewBindingAdapter.setText(this.merchantNameInput, submitInfoMerchantInfoMerchantName);
            TextViewBindingAdapter.setText(this.phoneInput, submitInfoMerchantInfoTelephone);
            TextViewBindingAdapter.setText(this.merchantTypeInput, merchantTypeName);
            // showPart goes to submitAddressText, and showAddress goes to categoryText2.
            TextViewBindingAdapter.setText(this.submitAddressText, submitInfoMerchantInfoShowPart);
            TextViewBindingAdapter.setText(this.categoryText2, submitInfoMerchantInfoShowAddress);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The lawyer expand photo state styles categoryInput, and the store photo state styles
            // submitAddressInput.
            TextStatusUtils.applyStatus(this.categoryInput, submitViewModelLawyerExpandPhotoState);
            TextStatusUtils.applyStatus(this.submitAddressInput, submitViewModelStorePhotoState);
        }
    }
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
