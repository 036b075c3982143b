/*
 * Binds a verification-code layout to an AxqVerifyViewModel, and through it observes the view
 * model's code LiveData so that one label is shown or hidden whenever the code value changes.
 * Setting the view model, invalidating, or a LiveData change each set a bit in mDirtyFlags.
 * executeBindings then re-reads the LiveData, re-registers its observer in local slot 0 and sets
 * the label's visibility. Field changes arrive through onFieldChange, which routes slot 0 to
 * onCodeChanged.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.rensarix.business_common.bean.AxqCodeBean;
import com.rensarix.lanzhi.submit.BR;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.AxqVerifyViewModel;

public class CodeInputBinding extends CodeBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 13 are views found by id. Slot 1 is left to its binding tag and becomes
        // label6, and slot 0 is the root.
        sViewsWithIds.put(R.id.textProtocol, 2);
        sViewsWithIds.put(R.id.textView12, 3);
        sViewsWithIds.put(R.id.phoneText, 4);
        sViewsWithIds.put(R.id.codeText, 5);
        sViewsWithIds.put(R.id.codeEditor, 6);
        sViewsWithIds.put(R.id.codeLayout, 7);
        sViewsWithIds.put(R.id.textView0, 8);
        sViewsWithIds.put(R.id.textView1, 9);
        sViewsWithIds.put(R.id.textView2, 10);
        sViewsWithIds.put(R.id.textView3, 11);
        sViewsWithIds.put(R.id.textView4, 12);
        sViewsWithIds.put(R.id.textView5, 13);
    }

    /**
     * 0x1 marks a code LiveData change, 0x2 a new view model and 0x4 a full rebind. Starting at -1
     * keeps a pass pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public CodeInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private CodeInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot used for the code LiveData.
        super(bindingComponent, root, 1, (EditText) bindings[6], (LinearLayout) bindings[7], (TextView) bindings[5],
                (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[9],
                (TextView) bindings[3], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Only label6 carries a binding tag among the child views, so only its tag and the root's
        // tag are cleared.
        label6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only BR.verifyViewModel is accepted; any other id, including BR.viewModel, returns
        // false.
        if (BR.verifyViewModel == variableId) {
            setViewModel((AxqVerifyViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(AxqVerifyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.verifyViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered field, filled by updateLiveDataRegistration in
                // executeBindings.
                return onCodeChanged((MutableLiveData<AxqCodeBean>) object, fieldId);
        }
        return false;
    }

    private boolean onCodeChanged(MutableLiveData<AxqCodeBean> codeLiveData, int fieldId) {
        // Only BR._all, the id that LiveData observers report, marks the code as dirty. Returning
        // true lets the base class schedule a rebind.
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
        int codeShowVoiceViewVISIBLEViewGONE = 0;
        boolean codeShowVoice = false;
        AxqCodeBean codeLiveDataValue = null;
        AxqVerifyViewModel viewModel = this.viewModel;
        MutableLiveData<AxqCodeBean> codeLiveData = null;
        // 0x7 covers every input bit, so any one of the three bits rereads the whole chain.
        long dirtyFlagsStatus = dirtyFlags & 0x7L;
        if (dirtyFlagsStatus != 0) {
            if (viewModel != null) {
                // read viewModel.getCodeLiveData()
                codeLiveData = viewModel.getCodeLiveData();
            }
            // Called even with null, so a replaced or cleared view model drops the observer on the
            // old LiveData.
            updateLiveDataRegistration(0, codeLiveData);

            if (codeLiveData != null) {
                // read viewModel.getCodeLiveData().getValue()
                codeLiveDataValue = codeLiveData.getValue();
            }
            if (codeLiveDataValue != null) {
                // read viewModel.getCodeLiveData().getValue().isShowVoice()
                codeShowVoice = codeLiveDataValue.isShowVoice();
            }
            if ((dirtyFlagsStatus) != 0) {
                if (codeShowVoice) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // For example, a value whose isShowVoice() is true yields View.VISIBLE. A null view
            // model, LiveData or value leaves codeShowVoice false, which gives View.GONE.
            if (codeShowVoice) {
                codeShowVoiceViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                codeShowVoiceViewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.label6.setVisibility(codeShowVoiceViewVISIBLEViewGONE);
        }
    }

}
