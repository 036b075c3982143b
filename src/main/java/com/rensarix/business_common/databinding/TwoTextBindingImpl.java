/*
 * Shows the label of an employee in tvLabel, taken from the view model's LiveData. setViewModel,
 * onFieldChange and invalidateAll each put a bit into mDirtyFlags under this object's lock and
 * lead to a rebind. executeBindings takes the bits and clears them. If any bit is set, it
 * registers the LiveData in observable slot 0 again and writes the label of its current value.
 * add_dev and sureText are located but not bound.
 */
package com.rensarix.business_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.rensarix.business_common.BR;
import com.rensarix.business_common.R;
import com.rensarix.business_common.bean.EmployeeBaseInfo;
import com.rensarix.business_common.viewmodel.EmployeeResultViewModel;

/**
 * Dirty bits: 1 the viewModel.employeeBaseInfo LiveData, 2 the view model, 4 a full rebind.
 */
public class TwoTextBindingImpl extends TwoTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.add_dev, 1);
        sViewsWithIds.put(R.id.sureText, 2);
        sViewsWithIds.put(R.id.tv_label, 3);
    }

    public TwoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0 for the LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment: bit 4 alone is enough, because 0x4 & 0x7 is nonzero and
            // executeBindings then recomputes.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // Throws ClassCastException if the value for BR.viewModel is not an
            // EmployeeResultViewModel; other ids return false.
            setViewModel((EmployeeResultViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(EmployeeResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // For example, flags 0 become 0x2; listeners hear of the change, and requestRebind
        // schedules executeBindings, where 0x2 & 0x7 is nonzero.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData; returning true makes the library rebind, now with bit 1 set.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmployeeResultViewModel viewModel = mViewModel;
        String tvLabelText = null;
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<EmployeeBaseInfo> data = viewModel == null ? null : viewModel.getEmployeeBaseInfo();
            // Replaces the slot 0 observer, or drops it when data is null; LiveData changes reach
            // onFieldChange only after a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, data);
            EmployeeBaseInfo item = data == null ? null : data.getValue();
            // A null view model, LiveData or value leaves the label null, which shows as empty
            // text.
            tvLabelText = item == null ? null : item.getLabel();
            TextViewBindingAdapter.setText(this.tvLabel, tvLabelText);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
