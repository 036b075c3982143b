/*
 * Shows a merchant's type and category path from SubmitViewModel.submitInfoLiveData.
 * tvCategoryName gets the TypeNames name of merchantInfo.compType, and tvCategoryPath gets the
 * three category names joined by EmployeeContractUtils.joinWithSpaces. setViewModel and LiveData
 * updates set dirty bits and request a rebind, and executeBindings clears the bits and rewrites
 * both texts. Bits are 0x1 for a LiveData change, 0x2 for setViewModel and 0x4 for invalidateAll.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.submit_common.util.TypeNames;

public class BusinessTypeBindingImpl extends BusinessTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings fills every slot from
        // tagged views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutCategory;
    @NonNull
    private final android.widget.TextView tvCategoryName;
    @NonNull
    private final android.widget.TextView tvCategoryPath;

    public BusinessTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array has three slots: 0 is the root layout, and 1 and 2 are the two text views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private BusinessTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // One local field is reserved, later used to observe submitInfoLiveData.
        super(bindingComponent, roots[0]
            , 1
            );
        this.layoutCategory = (android.widget.LinearLayout) bindings[0];
        this.layoutCategory.setTag(null);
        this.tvCategoryName = (android.widget.TextView) bindings[1];
        this.tvCategoryName.setTag(null);
        this.tvCategoryPath = (android.widget.TextView) bindings[2];
        this.tvCategoryPath.setTag(null);
        setRootTag(roots);
        // Sets 0x4 so the first pass writes both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones field initializer. Because every check in executeBindings
                // uses 0x7, 0x4 alone forces a full pass.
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

    /**
     * Only BR.viewModel is handled. Other ids return false, and a value of the wrong type throws
     * ClassCastException at the cast.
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

    @Override
    public void setViewModel(@Nullable SubmitViewModel ViewModel) {
        // Sets 0x2. Because every check uses 0x7, a new view model reruns the whole chain,
        // including moving the LiveData registration.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitInfo((androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets 0x1 and returns true, which lets the base class schedule a rebind. Other
     * field ids are ignored.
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
        // Snapshot and clear under the lock, so changes made during binding schedule a further
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubmitInfoMerchantInfoCompType = null;
        java.lang.String viewModelSubmitInfoSecondCategoryName = null;
        SubmitInfo.MerchantInfo viewModelSubmitInfoMerchantInfo = null;
        java.lang.String viewModelSubmitInfoThirdCategoryName = null;
        java.lang.String viewModelSubmitInfoFirstCategoryName = null;
        MutableLiveData<SubmitInfo> viewModelSubmitInfo = null;
        SubmitInfo submitInfo = null;
        SubmitViewModel viewModel = mViewModel;
        java.lang.String employeeContractUtilsJoinWithSpaces = null;
        java.lang.String typeNamesGetMerchantTypeNameViewModelSubmitInfoMerchantInfoCompType = null;

        // Example: with category names "A", "B" and "C", tvCategoryPath receives
        // joinWithSpaces("A", "B", "C"). If merchantInfo is null, compType stays null and null is
        // passed to getMerchantTypeName.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.submitInfoLiveData
                    viewModelSubmitInfo = viewModel.submitInfoLiveData;
                }


            // Registration is refreshed each pass so it follows the current view model's LiveData.
            // With no view model, it is given null.
            updateLiveDataRegistration(0, viewModelSubmitInfo);


            if (viewModelSubmitInfo != null) {
                    // read viewModel.submitInfoLiveData.getValue()
                    submitInfo = viewModelSubmitInfo.getValue();
            }


                if (submitInfo != null) {
                    // read viewModel.submitInfoLiveData.secondCategoryName
                    viewModelSubmitInfoSecondCategoryName = submitInfo.secondCategoryName;
                    // read viewModel.submitInfoLiveData.merchantInfo
                    viewModelSubmitInfoMerchantInfo = submitInfo.merchantInfo;
                    // read viewModel.submitInfoLiveData.thirdCategoryName
                    viewModelSubmitInfoThirdCategoryName = submitInfo.thirdCategoryName;
                    // read viewModel.submitInfoLiveData.firstCategoryName
                    viewModelSubmitInfoFirstCategoryName = submitInfo.firstCategoryName;
                }


                if (viewModelSubmitInfoMerchantInfo != null) {
                    // read viewModel.submitInfoLiveData.merchantInfo.compType
                    viewModelSubmitInfoMerchantInfoCompType = viewModelSubmitInfoMerchantInfo.compType;
                }


                // read EmployeeContractUtils.joinWithSpaces(viewModel.submitInfoLiveData.firstCategoryName, viewModel.submitInfoLiveData.secondCategoryName, viewModel.submitInfoLiveData.thirdCategoryName)
                employeeContractUtilsJoinWithSpaces = EmployeeContractUtils.joinWithSpaces(viewModelSubmitInfoFirstCategoryName, viewModelSubmitInfoSecondCategoryName, viewModelSubmitInfoThirdCategoryName);
                // read TypeNames.getMerchantTypeName(viewModel.submitInfoLiveData.merchantInfo.compType)
                typeNamesGetMerchantTypeNameViewModelSubmitInfoMerchantInfoCompType = TypeNames.getMerchantTypeName(viewModelSubmitInfoMerchantInfoCompType);
        }
        // Both texts are rewritten together whenever any dirty bit is set.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvCategoryName, typeNamesGetMerchantTypeNameViewModelSubmitInfoMerchantInfoCompType);
            TextViewBindingAdapter.setText(this.tvCategoryPath, employeeContractUtilsJoinWithSpaces);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
