/*
 * Binds a bank-account form layout to a SubmitViewModel. Three text inputs show the account fields
 * of the SubmitInfo held in the view model's submitInfoLiveData, and a fourth view takes its
 * status from the view model's bank card photo state. Setting the view model, a LiveData change
 * and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the object lock and refreshes only the views whose inputs are
 * dirty.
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
import androidx.lifecycle.MutableLiveData;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.lib_widget.view.HyxFilterEditText;

public class BankAccountBindingImpl extends FormBindingBase {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 6 to 13 of the bindings array; slots 0 to 5 hold the views found by
     * their binding tags, and 14 is the array size passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nameErrorTip, 6);
        sViewsWithIds.put(R.id.codeErrorTip, 7);
        sViewsWithIds.put(R.id.ck_zhlx, 8);
        sViewsWithIds.put(R.id.vp_grzh, 9);
        sViewsWithIds.put(R.id.vp_dgzh, 10);
        sViewsWithIds.put(R.id.tv_next, 11);
        sViewsWithIds.put(R.id.ll_agree, 12);
        sViewsWithIds.put(R.id.tv_protocol, 13);
    }

    /**
     * Bit 1 marks a SubmitInfo LiveData change, bit 2 a new view model and bit 4 a full
     * invalidation; it starts at -1 (every bit set) until the constructor's invalidateAll call
     * replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout llBankTop;
    private final LinearLayout llBankBottom;

    public BankAccountBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private BankAccountBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the bindings slots, so the argument order must match FormBindingBase's
        // constructor; the 1 is the number of observed local fields, the single LiveData that
        // executeBindings registers as field 0.
        super(bindingComponent, view, 1,
                (LinearLayout) bindings[8],
                (TextView) bindings[7],
                (EditText) bindings[3],
                (HyxFilterEditText) bindings[2],
                (EditText) bindings[4],
                (EditText) bindings[5],
                (LinearLayout) bindings[12],
                (TextView) bindings[6],
                (HyxCommonButton) bindings[11],
                (TextView) bindings[13],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[9]);

        // Once the views are mapped, their binding tags are no longer needed and are cleared.
        accountIdInput.setTag(null);
        validPeriodInput.setTag(null);
        contactInput.setTag(null);
        contactPhoneInput.setTag(null);

        this.llBankTop = (LinearLayout) bindings[0];
        this.llBankTop.setTag(null);

        this.llBankBottom = (LinearLayout) bindings[1];
        this.llBankBottom.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone makes both masks in executeBindings (7 and 6)
            // match, so every view is refreshed.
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
            case BR.viewModel:
                setViewModel((SubmitViewModel) variable);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    @Override
    public void setViewModel(SubmitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSubmitInfoChanged((MutableLiveData<SubmitInfo>) object, fieldId);
        }
        return false;
    }

    private boolean onSubmitInfoChanged(MutableLiveData<SubmitInfo> liveData, int fieldId) {
        // Only a whole-object change (BR._all), which is what a LiveData update reports, marks the
        // account texts dirty; any other field id is ignored and returns false.
        if (fieldId != BR._all) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so a setter or LiveData change arriving during this
        // pass sets its bit again and causes another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String settleAccount = null;
        String settleAccountNo = null;
        String openBank = null;
        SubmitViewModel viewModel = this.mViewModel;
        int state = 0;
        SubmitInfo info = null;
        SubmitInfo.AccountInfo accountInfo = null;
        // The observer is re-registered on every full, view-model or LiveData pass, so replacing
        // the view model moves the observation to its new LiveData; with a null view model, null
        // is registered and the three inputs receive null text.
        if ((dirtyFlags & 7L) != 0) {
            MutableLiveData<SubmitInfo> liveData = viewModel != null ? viewModel.submitInfoLiveData : null;
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                info = liveData.getValue();
            }
        }
        if (info != null) {
            accountInfo = info.accountInfo;
        }
        if (accountInfo != null) {
            settleAccount = accountInfo.settleAccount;
            settleAccountNo = accountInfo.settleAccountNo;
            openBank = accountInfo.openBank;
        }
        // Mask 6 skips the photo state on a LiveData-only change: a new SubmitInfo sets dirty to
        // 1, so 1 & 7 refreshes the three texts while 1 & 6 is 0 and the status view keeps its
        // last state.
        if ((dirtyFlags & 6L) != 0) {
            if (viewModel != null) {
                state = viewModel.getBankCardPhotoState();
            }
        }
        if ((dirtyFlags & 7L) != 0) {
            TextViewBindingAdapter.setText(accountIdInput,settleAccountNo);
            TextViewBindingAdapter.setText(this.validPeriodInput, settleAccount);
            TextViewBindingAdapter.setText(this.contactInput, openBank);
        }
        if ((dirtyFlags & 6L) != 0) {
            // With no view model the state stays 0, and 0 is what applyStatus receives.
            TextStatusUtils.applyStatus(this.contactPhoneInput, state);
        }
    }
}
