/*
 * Holds the three text views of the employee result screen and the EmployeeResultViewModel shown
 * in them. A subclass passes the views in and implements setViewModel, which stores the model and
 * triggers a rebind. getViewModel returns the model set last, or null before any call.
 */
package com.rensarix.business_common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.viewmodel.EmployeeResultViewModel;

/**
 * Views of layout activity_scan_code_employee_result, and its variable viewModel.
 */
public abstract class TwoTextBinding extends ViewDataBinding {
    public final android.widget.TextView add_dev;
    public final android.widget.TextView sureText;
    public final android.widget.TextView tvLabel;

    /**
     * Written by the subclass setter and read by it when it rebinds.
     */
    protected EmployeeResultViewModel mViewModel;

    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView add_dev,
            android.widget.TextView sureText,
            android.widget.TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add_dev = add_dev;
        this.sureText = sureText;
        this.tvLabel = tvLabel;
    }

    public abstract void setViewModel(EmployeeResultViewModel viewModel);

    public EmployeeResultViewModel getViewModel() {
        return mViewModel;
    }
}
