/*
 * Binds a settlement-account layout with several roots to a SubmitViewModel. It shows the account
 * name, account number, bank and a readable account type, all taken from the view model's
 * submit-info LiveData, and styles the inherited title view by the bank-card photo state. The
 * setter, invalidateAll and LiveData changes each set a bit in mDirtyFlags. executeBindings takes
 * and clears these bits under the lock and re-registers the LiveData observer in local slot 0. It
 * then walks the nullable chain from view model to account info and updates only the views whose
 * inputs changed.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.submit_common.util.TypeNames;

public class SettleAccountBinding extends ItemBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; all five text views and the root come from binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * 0x1 marks a submit-info LiveData change, 0x2 a new view model and 0x4 a full rebind.
     * Starting at -1 keeps a pass pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView settleAccountView;
    private final TextView settleAccountNoView;
    private final TextView openBankView;
    private final TextView settleTypeView;

    public SettleAccountBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Six slots cover the root layout and five tagged text views; the array form of
        // mapBindings scans every root.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }

    private SettleAccountBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the binding root. A local field count of 1 reserves the LiveData
        // observer slot, and slot 4 goes to the superclass.
        super(bindingComponent, roots[0], 1, (TextView) bindings[4]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        settleAccountView = (TextView) bindings[1];
        settleAccountView.setTag(null);
        settleAccountNoView = (TextView) bindings[2];
        settleAccountNoView.setTag(null);
        openBankView = (TextView) bindings[3];
        openBankView.setTag(null);
        settleTypeView = (TextView) bindings[5];
        settleTypeView.setTag(null);
        tvTitle.setTag(null);
        // Tags every root, not just the first, so each root maps back to this binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SubmitViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SubmitViewModel viewModel) {
        // mViewModel is inherited, and executeBindings reads it back from there.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the submit-info LiveData registered in executeBindings; no other slot
                // is registered.
                return onSubmitInfoChanged((MutableLiveData<SubmitInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onSubmitInfoChanged(MutableLiveData<SubmitInfo> siteInfoLiveData, int fieldId) {
        // Only BR._all, the id that LiveData observers report, marks the info as dirty. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String settleAccount = null;
        String openBank = null;
        String settleAccountNo = null;
        SubmitViewModel viewModel = this.mViewModel;
        int bankCardPhotoState = 0;
        String settleAccountType = null;
        long dirtyFlagsStatus = dirtyFlags & 0x7L;
        // 0x7 means any input changed, so the whole chain from view model to account info is
        // reread.
        if (dirtyFlagsStatus != 0) {
            MutableLiveData<SubmitInfo> viewModelSubmitInfoLiveData = null;
            if (viewModel != null) {
                // read viewModel.submitInfoLiveData
                viewModelSubmitInfoLiveData = viewModel.submitInfoLiveData;
            }
            // Runs even with a null LiveData, so the observer on a previous view model's LiveData
            // is removed.
            updateLiveDataRegistration(0, viewModelSubmitInfoLiveData);

            SubmitInfo viewModelSubmitInfoLiveDataValue = null;
            if (viewModelSubmitInfoLiveData != null) {
                // read viewModel.submitInfoLiveData.getValue()
                viewModelSubmitInfoLiveDataValue = viewModelSubmitInfoLiveData.getValue();
            }
            SubmitInfo.AccountInfo viewModelSubmitInfoLiveDataValueAccountInfo = null;
            if (viewModelSubmitInfoLiveDataValue != null) {
                // read viewModel.submitInfoLiveData.getValue().accountInfo
                viewModelSubmitInfoLiveDataValueAccountInfo = viewModelSubmitInfoLiveDataValue.accountInfo;
            }

            // A missing value or accountInfo leaves all four strings null, and the text views then
            // receive null.
            if (viewModelSubmitInfoLiveDataValueAccountInfo != null) {
                // read viewModel.submitInfoLiveData.getValue().accountInfo.settleAccountType
                settleAccountType = viewModelSubmitInfoLiveDataValueAccountInfo.settleAccountType;
                // read viewModel.submitInfoLiveData.getValue().accountInfo.settleAccount
                settleAccount = viewModelSubmitInfoLiveDataValueAccountInfo.settleAccount;
                // read viewModel.submitInfoLiveData.getValue().accountInfo.openBank
                openBank = viewModelSubmitInfoLiveDataValueAccountInfo.openBank;
                // read viewModel.submitInfoLiveData.getValue().accountInfo.settleAccountNo
                settleAccountNo = viewModelSubmitInfoLiveDataValueAccountInfo.settleAccountNo;
            }

            // read TypeNames.getAccountTypeName(viewModel.submitInfoLiveData.getValue().accountInfo.settleAccountType)
            settleAccountType = TypeNames.getAccountTypeName(settleAccountType);
        }
        // 0x6 means a new view model or a full rebind. A LiveData change alone (0x1) does not
        // reread the photo state, and a null view model leaves it at 0.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel.getBankCardPhotoState()
                bankCardPhotoState = viewModel.getBankCardPhotoState();
            }
        }
        // For example, a LiveData update gives flags 0x1. Then 0x1 & 0x7 refreshes these four
        // texts, while 0x1 & 0x6 is 0 and the title keeps its style.
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.submitInfoLiveData.getValue().accountInfo.settleAccount
            TextViewBindingAdapter.setText(this.settleAccountView, settleAccount);
            // read viewModel.submitInfoLiveData.getValue().accountInfo.settleAccountNo
            TextViewBindingAdapter.setText(this.settleAccountNoView, settleAccountNo);
            // read viewModel.submitInfoLiveData.getValue().accountInfo.openBank
            TextViewBindingAdapter.setText(this.openBankView, openBank);
            // read TypeNames.getAccountTypeName(viewModel.submitInfoLiveData.getValue().accountInfo.settleAccountType)
            TextViewBindingAdapter.setText(this.settleTypeView, settleAccountType);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextStatusUtils.applyStatus(tvTitle,bankCardPhotoState);
        }
    }

}
