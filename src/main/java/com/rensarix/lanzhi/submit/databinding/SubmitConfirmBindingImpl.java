/*
 * Binds EmployeeInfo, SubmitInfo and a SubmitViewModel onto the submit-confirmation screen, which
 * nests four included bindings. Setters and change callbacks OR in dirty bits. executeBindings
 * takes those bits and derives the section visibilities, the agreement frame colour, the sign
 * title and the enabled state of the next button. It then pushes the variables down to the
 * includes and runs each include's pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all cascade to the four includes. The view model's submitInfoLiveData is
 * observed through slot 4, so a change in its value triggers a new pass.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaravel.lib_bean.bean.TypeBean;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;

public class SubmitConfirmBindingImpl extends BaseSubmitBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The array has 17 slots. Each setIncludes call gives the array index of the containing
        // view, the include tag name, the slot that stores the nested binding and the layout
        // resource. Example: include_confirm_jyz sits inside bindings[3], which is layoutDp, and
        // is stored at slot 13. The constructor passes slot 13 on as includeConfirmJyz.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[]{"include_confirm_dp"}, new int[]{11}, new int[]{com.rensarix.lanzhi.submit.R.layout.include_confirm_dp});
        sIncludes.setIncludes(2, new String[]{"include_confirm_zz"}, new int[]{12}, new int[]{com.rensarix.lanzhi.submit.R.layout.include_confirm_zz});
        sIncludes.setIncludes(3, new String[]{"include_confirm_jyz"}, new int[]{13}, new int[]{com.rensarix.lanzhi.submit.R.layout.include_confirm_jyz});
        sIncludes.setIncludes(4, new String[]{"include_confirm_zh"}, new int[]{14}, new int[]{com.rensarix.lanzhi.submit.R.layout.include_confirm_zh});
    }

    static {
        // These two views are found by resource id in slots 15 and 16. Their tags are not cleared
        // by the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.rensarix.lanzhi.submit.R.id.tv_sign_confirm, 15);
        sViewsWithIds.put(com.rensarix.lanzhi.submit.R.id.vp_agree, 16);
    }

    private final android.widget.FrameLayout frameAgree;
    private final android.widget.LinearLayout layoutDp;
    private final android.widget.LinearLayout layoutJyz;
    private final android.widget.LinearLayout layoutProfile;
    private final android.widget.LinearLayout layoutZh;
    private final android.widget.LinearLayout layoutZz;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    private final android.view.View axqView;
    /**
     * Dirty bits: 0x1, 0x2, 0x4 and 0x8 mark changes in the jyz, dp, zz and zh includes. 0x10
     * marks submitInfoLiveData, 0x20 employeeInfo, 0x40 submitInfo, 0x80 the view model and 0x100
     * full invalidation.
     */
    private long mDirtyFlags = -1;

    public SubmitConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 17 slots. These are the tagged views 0 to 10, the included bindings 11
        // to 14 created from sIncludes, and the id-located views 15 and 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private SubmitConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                     View root, Object[] bindings) {
        // A local field count of 5 matches the slots 0 to 4 that onFieldChange dispatches. The
        // cast order maps array slots onto the parent constructor, for example slot 2 becomes
        // layoutBottom and slot 10 becomes btnNext.
        super(bindingComponent, root, 5
                , (com.rensarix.lanzhi.submit.databinding.BusinessInfoBinding) bindings[11]
                , (com.rensarix.lanzhi.submit.databinding.LawyerInfoBinding) bindings[13]
                , (com.rensarix.lanzhi.submit.databinding.SubmitTabBinding) bindings[14]
                , (com.rensarix.lanzhi.submit.databinding.SubmitFormBinding2) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[15]
                , (com.rensarix.commonui.view.HyxCommonButton) bindings[10]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[2]
        );
        // These layouts are private because only executeBindings changes them, setting their
        // visibility or background.
        this.frameAgree = (android.widget.FrameLayout) bindings[9];
        this.frameAgree.setTag(null);
        this.layoutDp = (android.widget.LinearLayout) bindings[3];
        this.layoutDp.setTag(null);
        this.layoutJyz = (android.widget.LinearLayout) bindings[5];
        this.layoutJyz.setTag(null);
        this.layoutProfile = (android.widget.LinearLayout) bindings[1];
        this.layoutProfile.setTag(null);
        this.layoutZh = (android.widget.LinearLayout) bindings[7];
        this.layoutZh.setTag(null);
        this.layoutZz = (android.widget.LinearLayout) bindings[4];
        this.layoutZz.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.axqView = (android.view.View) bindings[6];
        this.axqView.setTag(null);
        this.tvSignTitle.setTag(null);
        this.btnNext.setTag(null);
        this.layoutBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x100 lies in every mask that executeBindings tests, so the next pass recomputes
            // all outputs. Each include is invalidated as well, so it rebinds fully too.
            mDirtyFlags = 0x100L;
        }
        includeConfirmDp.invalidateAll();
        includeConfirmZz.invalidateAll();
        includeConfirmJyz.invalidateAll();
        includeConfirmZh.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending include makes this whole binding pending, even when its own flags are clear.
        if (includeConfirmDp.hasPendingBindings()) {
            return true;
        }
        if (includeConfirmZz.hasPendingBindings()) {
            return true;
        }
        if (includeConfirmJyz.hasPendingBindings()) {
            return true;
        }
        if (includeConfirmZh.hasPendingBindings()) {
            return true;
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
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmployeeInfo(@Nullable com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo employeeInfo) {
        this.mEmployeeInfo = employeeInfo;
        synchronized (this) {
            // Bit 0x20 lies in the 0x120 and 0x160 masks. A new EmployeeInfo therefore refreshes
            // the contract section and re-runs checkSubmitInfo for the next button.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.employeeInfo);
        super.requestRebind();
    }

    @Override
    public void setSubmitInfo(@Nullable com.rensarix.business_common.bean.SubmitInfo submitInfo) {
        this.mSubmitInfo = submitInfo;
        synchronized (this) {
            // Bit 0x40 lies in the 0x140 and 0x160 masks. It refreshes the compType-based bottom
            // layout, the includes' SubmitInfo and the button's enabled state.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.submitInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 lies in the 0x180 and 0x190 masks. A new view model is pushed to all
            // includes and its LiveData is registered again in slot 4.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the includes observe LiveData under the same lifecycle. Data
        // binding observes LiveData only while a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        includeConfirmDp.setLifecycleOwner(lifecycleOwner);
        includeConfirmZz.setLifecycleOwner(lifecycleOwner);
        includeConfirmJyz.setLifecycleOwner(lifecycleOwner);
        includeConfirmZh.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 belong to the four includes and slot 4 to submitInfoLiveData. Bits 0x1 to
        // 0x8 from the include handlers are in no mask tested by executeBindings, so they only
        // mark the binding pending, and the pass still ends by running the includes.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeJyz((com.rensarix.lanzhi.submit.databinding.LawyerInfoBinding) object, fieldId);
            case 1:
                return onChangeIncludeDp((com.rensarix.lanzhi.submit.databinding.BusinessInfoBinding) object, fieldId);
            case 2:
                return onChangeIncludeZz((com.rensarix.lanzhi.submit.databinding.SubmitFormBinding2) object, fieldId);
            case 3:
                return onChangeIncludeZh((com.rensarix.lanzhi.submit.databinding.SubmitTabBinding) object, fieldId);
            case 4:
                return onChangeLiveSubmitInfo((androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeJyz(
            com.rensarix.lanzhi.submit.databinding.LawyerInfoBinding IncludeJyz, int fieldId) {
        // Only a BR._all notification counts as a change. Any other field id returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeDp(com.rensarix.lanzhi.submit.databinding.BusinessInfoBinding IncludeDp,
                                      int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeZz(com.rensarix.lanzhi.submit.databinding.SubmitFormBinding2 IncludeZz,
                                      int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeZh(com.rensarix.lanzhi.submit.databinding.SubmitTabBinding IncludeZh,
                                      int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLiveSubmitInfo(androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo> LiveSubmitInfo, int fieldId) {
        // LiveData reports value changes as BR._all. Bit 0x10 lies in the 0x190 mask, so the next
        // pass re-reads hasQuickAuth and updates layoutZz.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Bits set by setters or callbacks during the pass land in the cleared field and cause
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int layoutDpVISIBLEViewModelQuickAuthAvailableInt8Int0 = 0;
        int layoutBottomVISIBLE = 0;
        boolean employeeInfoAxq = false;
        int layoutJyzVISIBLEEmployeeInfoAxqInt0Int8 = 0;
        int axqViewVisibility = 0;
        boolean employeeInfoSignatureArea = false;
        boolean viewModelQuickAuthAvailable = false;
        java.lang.String employeeContractUtilsWrapAgreementName = null;
        com.rensarix.lanzhi.submit.business.api.SubmitViewModel viewModel = mViewModel;
        boolean employeeContractUtilsCheckSubmitInfoEmployeeInfoSubmitInfo = false;
        int layoutZzVISIBLESubmitInfoHasQuickAuthInt8Int0 = 0;
        com.rensarix.business_common.bean.SubmitInfo viewModelSubmitInfoLiveDataHasQuickAuth = null;
        boolean boolean1 = false;
        boolean submitInfoHasQuickAuth = false;
        int layoutZhVISIBLEEmployeeContractUtilsIsAgreementValidEmployeeInfoIntViewModelIsAgreementValidInt8Int0 = 0;
        com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo employeeInfo = mEmployeeInfo;
        boolean booleanSAXQEqualsTypeBeanSMALLSTALLGetValue = false;
        int viewModelIsAgreementValidTmp500 = 0;
        com.rensarix.business_common.bean.SubmitInfo submitInfo = mSubmitInfo;
        com.rensarix.business_common.bean.SubmitInfo.MerchantInfo submitInfoMerchantInfo = null;
        java.lang.String submitInfoMerchantInfoCompType = null;
        androidx.lifecycle.MutableLiveData<com.rensarix.business_common.bean.SubmitInfo> viewModelSubmitInfoLiveData = null;

        // checkSubmitInfo is evaluated whenever employeeInfo, submitInfo or full invalidation is
        // flagged, using the current values of both variables. Example: setting submitInfo alone
        // re-checks it against the stored employeeInfo.
        if ((dirtyFlags & 0x160L) != 0) {
            if ((dirtyFlags & 0x120L) != 0) {
                // A null employeeInfo leaves the flag false, so axqView becomes GONE.
                if (employeeInfo != null) {
                    // read employeeInfo.isAxq()
                    employeeInfoAxq = employeeInfo.isAxq();
                }
                if ((dirtyFlags & 0x120L) != 0) {
                    if (employeeInfoAxq) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

            }
            if ((dirtyFlags & 0x140L) != 0) {



                if (submitInfo != null) {
                    // read submitInfo.merchantInfo
                    submitInfoMerchantInfo = submitInfo.merchantInfo;
                }


                // equals is called on the SMALL_STALL value, so a null compType from a missing
                // submitInfo or merchantInfo compares unequal and layoutBottom stays VISIBLE. Only
                // a matching compType hides layoutBottom.
                if (submitInfoMerchantInfo != null) {
                    // read submitInfo.merchantInfo.compType
                    submitInfoMerchantInfoCompType = submitInfoMerchantInfo.compType;
                }


                // read TypeBean.SMALL_STALL.getValue().equals(submitInfo.merchantInfo.compType)
                booleanSAXQEqualsTypeBeanSMALLSTALLGetValue = TypeBean.SMALL_STALL.getValue().equals(submitInfoMerchantInfoCompType);
                if ((dirtyFlags & 0x140L) != 0) {
                    if (booleanSAXQEqualsTypeBeanSMALLSTALLGetValue) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read TypeBean.SMALL_STALL.getValue().equals(submitInfo.merchantInfo.compType) ? View.GONE : View.VISIBLE
                layoutBottomVISIBLE = (booleanSAXQEqualsTypeBeanSMALLSTALLGetValue) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // The helpers receive employeeInfo even when it is null. From their results, axqView
            // shows only when isAxq is true and layoutJyz shows only when isSignatureValid is
            // true. When isAgreementValid is true, layoutZh shows and frameAgree gets a white
            // background; when it is false, layoutZh is GONE and the background is color_F3F5F8.
            if ((dirtyFlags & 0x120L) != 0) {
                // read EmployeeContractUtils.isSignatureValid(employeeInfo)
                employeeInfoSignatureArea = com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils.isSignatureValid(employeeInfo);
                // read EmployeeContractUtils.wrapAgreementName(employeeInfo)
                employeeContractUtilsWrapAgreementName = com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils.wrapAgreementName(employeeInfo);
                // read EmployeeContractUtils.isAgreementValid(employeeInfo)
                boolean1 = com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils.isAgreementValid(employeeInfo);
                if ((dirtyFlags & 0x120L) != 0) {
                    if (employeeInfoSignatureArea) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x120L) != 0) {
                    if (boolean1) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    }
                }


                // read employeeInfo.isAxq() ? View.VISIBLE : View.GONE
                axqViewVisibility = (employeeInfoAxq) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read EmployeeContractUtils.isSignatureValid(employeeInfo) ? View.VISIBLE : View.GONE
                layoutJyzVISIBLEEmployeeInfoAxqInt0Int8 = (employeeInfoSignatureArea) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read EmployeeContractUtils.isAgreementValid(employeeInfo) ? @color/white : @color/color_F3F5F8
                viewModelIsAgreementValidTmp500 = boolean1 ? getColorFromResource(frameAgree, R.color.white) : getColorFromResource(frameAgree, R.color.color_F3F5F8);


                // read EmployeeContractUtils.isAgreementValid(employeeInfo) ? View.VISIBLE : View.GONE
                layoutZhVISIBLEEmployeeContractUtilsIsAgreementValidEmployeeInfoIntViewModelIsAgreementValidInt8Int0 = (boolean1) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // read EmployeeContractUtils.checkSubmitInfo(employeeInfo,submitInfo)
            employeeContractUtilsCheckSubmitInfoEmployeeInfoSubmitInfo = com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils.checkSubmitInfo(employeeInfo, submitInfo);
        }
        if ((dirtyFlags & 0x190L) != 0) {


            // quickAuthAvailable stays false without a view model, so layoutDp is VISIBLE. It is
            // GONE only when quick auth is available.
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    // read viewModel.quickAuthAvailable
                    viewModelQuickAuthAvailable = viewModel.isQuickAuthAvailable();
                }
                if ((dirtyFlags & 0x180L) != 0) {
                    if (viewModelQuickAuthAvailable) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }


                // read viewModel.quickAuthAvailable ? View.GONE : View.VISIBLE
                layoutDpVISIBLEViewModelQuickAuthAvailableInt8Int0 = (viewModelQuickAuthAvailable) ? android.view.View.GONE : android.view.View.VISIBLE;
            }



            // Without a view model the LiveData stays null. Registering null in slot 4 stops
            // observing any LiveData registered earlier.
            if (viewModel != null) {
                // read viewModel.submitInfoLiveData
                viewModelSubmitInfoLiveData = viewModel.submitInfoLiveData;
            }
            // Slot 4 is bound to the current LiveData so its value changes reach onFieldChange
            // case 4. A view model with a different LiveData replaces the old registration.
            updateLiveDataRegistration(4, viewModelSubmitInfoLiveData);


            if (viewModelSubmitInfoLiveData != null) {
                // read viewModel.submitInfoLiveData.getValue()
                viewModelSubmitInfoLiveDataHasQuickAuth = viewModelSubmitInfoLiveData.getValue();
            }
            // hasQuickAuth is read from the LiveData's value, not from mSubmitInfo. A null value
            // leaves it false, so layoutZz is VISIBLE, and it is GONE only when quick auth is
            // present.
            if (viewModelSubmitInfoLiveDataHasQuickAuth != null) {
                // read viewModel.submitInfoLiveData.getValue().hasQuickAuth()
                submitInfoHasQuickAuth = viewModelSubmitInfoLiveDataHasQuickAuth.hasQuickAuth();
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (submitInfoHasQuickAuth) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }


            // read viewModel.submitInfoLiveData.getValue().hasQuickAuth() ? View.GONE : View.VISIBLE
            layoutZzVISIBLESubmitInfoHasQuickAuthInt8Int0 = (submitInfoHasQuickAuth) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // submitInfo goes to the dp, jyz and zz includes, not to zh.
            this.includeConfirmDp.setSubmitInfo(submitInfo);
            this.includeConfirmJyz.setSubmitInfo(submitInfo);
            this.includeConfirmZz.setSubmitInfo(submitInfo);
            this.layoutBottom.setVisibility(layoutBottomVISIBLE);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The view model goes to all four includes, and layoutDp visibility follows
            // quickAuthAvailable.
            this.includeConfirmDp.setViewModel(viewModel);
            this.includeConfirmJyz.setViewModel(viewModel);
            this.includeConfirmZh.setViewModel(viewModel);
            this.includeConfirmZz.setViewModel(viewModel);
            this.layoutDp.setVisibility(layoutDpVISIBLEViewModelQuickAuthAvailableInt8Int0);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // employeeInfo is passed only to the zz include. The contract-related views here use
            // the values derived from employeeInfo above.
            this.includeConfirmZz.setEmployeeInfo(employeeInfo);
            this.layoutJyz.setVisibility(layoutJyzVISIBLEEmployeeInfoAxqInt0Int8);
            this.axqView.setVisibility(axqViewVisibility);
            this.layoutZh.setVisibility(layoutZhVISIBLEEmployeeContractUtilsIsAgreementValidEmployeeInfoIntViewModelIsAgreementValidInt8Int0);
            // The colour int is converted to a ColorDrawable before it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.frameAgree, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelIsAgreementValidTmp500));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSignTitle, employeeContractUtilsWrapAgreementName);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.layoutZz.setVisibility(layoutZzVISIBLESubmitInfoHasQuickAuthInt8Int0);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.btnNext.setEnabled(employeeContractUtilsCheckSubmitInfoEmployeeInfoSubmitInfo);
        }
        // The includes run after receiving this pass's variables, so their views reflect the new
        // values in the same pass.
        executeBindingsOn(includeConfirmDp);
        executeBindingsOn(includeConfirmZz);
        executeBindingsOn(includeConfirmJyz);
        executeBindingsOn(includeConfirmZh);
    }
}
