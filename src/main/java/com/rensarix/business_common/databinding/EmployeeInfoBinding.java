/*
 * Holds the six views of the employee result screen together with the EmployeeResultViewModel they
 * display. A subclass supplies the views to the constructor and implements setViewModel, which
 * stores the model in mViewModel and causes a rebind. getViewModel returns the model set last, or
 * null before any call.
 */
package com.rensarix.business_common.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.viewmodel.EmployeeResultViewModel;

/**
 * Views of layout activity_scan_code_cmcc_employee_result, and its variable viewModel.
 */
public abstract class EmployeeInfoBinding extends ViewDataBinding {
    public final android.widget.TextView add_dev;
    public final android.widget.TextView sureText;
    public final android.widget.LinearLayout dataLayout;
    public final android.widget.TextView validView;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvOrg;

    /**
     * Protected so that the subclass setter can write it; getViewModel reads it, and so does the
     * subclass when it rebinds.
     */
    protected EmployeeResultViewModel mViewModel;

    protected EmployeeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView add_dev,
            android.widget.TextView sureText,
            android.widget.LinearLayout dataLayout,
            android.widget.TextView validView,
            android.widget.TextView tvName,
            android.widget.TextView tvOrg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add_dev = add_dev;
        this.sureText = sureText;
        this.dataLayout = dataLayout;
        this.validView = validView;
        this.tvName = tvName;
        this.tvOrg = tvOrg;
    }

    public abstract void setViewModel(EmployeeResultViewModel viewModel);

    public EmployeeResultViewModel getViewModel() {
        return mViewModel;
    }
}
