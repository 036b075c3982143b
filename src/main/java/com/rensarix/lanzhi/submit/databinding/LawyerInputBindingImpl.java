/*
 * Binds a SubmitViewModel onto a layout made of a LinearLayout container holding one EditText.
 * setViewModel stores the model, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2.
 * executeBindings clears the bits and, when either bit is set, passes the model's settle-auth
 * photo state to TextStatusUtils.applyStatus on the EditText.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rensarix.lanzhi.submit.BR;

public class LawyerInputBindingImpl extends BaseLawyerInputBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The field starts at -1 so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1;

    public LawyerInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped with no id lookups: slot 0 becomes llContainer and slot 1 becomes
        // etName. Both are located by their tags, which the constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LawyerInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.etName.setTag(null);
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // viewModel is the only accepted variable id. Any other id returns false without changing
        // state.
        if (BR.viewModel == variableId) {
            setViewModel((com.rensarix.lanzhi.submit.business.api.SubmitViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The state defaults to 0 when no view model is set, so applyStatus still runs with 0
        // after the model is cleared to null.
        int viewModelSettleAuthPhotoState = 0;
        com.rensarix.lanzhi.submit.business.api.SubmitViewModel viewModel = mViewModel;

        // The mask 0x3 covers both a new view model and full invalidation, so either one reapplies
        // the status.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.getSettleAuthPhotoState()
                viewModelSettleAuthPhotoState = viewModel.getSettleAuthPhotoState();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils.applyStatus(this.etName, viewModelSettleAuthPhotoState);
        }
    }
}
