/*
 * Abstract binding holding seventeen view references, assigned once by the constructor and exposed
 * as public final fields. It also holds three bindable variables: a SubmitInfo, a SubmitViewModel
 * and an EmployeeInfo. Subclasses supply the views and implement one setter for each variable.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class SubmitFormBinding  extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final com.rensarix.lib_widget.view.HyxFilterEditText accountNameInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView tvCodeTip;
    @NonNull
    public final EditText fastInput1;
    @NonNull
    public final EditText fastInput2;
    @NonNull
    public final com.rensarix.lib_widget.view.HyxFilterEditText nameInput;
    @NonNull
    public final EditText bankInput;
    @NonNull
    public final EditText branchInput;
    @NonNull
    public final EditText openBankInput;
    @NonNull
    public final EditText certInput;
    @NonNull
    public final TextView tvLabel1;
    @NonNull
    public final TextView tvLabel2;
    @NonNull
    public final TextView tvLabel3;
    @NonNull
    public final com.rensarix.commonui.view.HyxCommonButton btnNext;
    @NonNull
    public final LinearLayout layoutProtocol;
    @NonNull
    public final LinearLayout layoutAgree;
    /**
     * The current SubmitInfo, addressable by its BR id once a subclass setter stores it.
     */
    @Bindable
    protected com.rensarix.business_common.bean.SubmitInfo mSubmitInfo;
    /**
     * The current view model; null until set.
     */
    @Bindable
    protected com.rensarix.lanzhi.submit.business.api.SubmitViewModel mViewModel;
    /**
     * EmployeeInfo differs from the other two variables in coming from a separate bean package;
     * like them it is stored through its abstract setter.
     */
    @Bindable
    protected com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo mEmployeeInfo;

    /**
     * Every view is stored exactly as passed, so callers must keep this parameter order.
     * _localFieldCount is handed to ViewDataBinding as the number of observable slots.
     */
    protected SubmitFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
        , com.rensarix.lib_widget.view.HyxFilterEditText accountNameInput
        , EditText codeInput
        , TextView tvCodeTip
        , EditText fastInput1
        , EditText fastInput2
        , com.rensarix.lib_widget.view.HyxFilterEditText nameInput
        , EditText bankInput
        , EditText branchInput
        , EditText openBankInput
        , EditText certInput
        , TextView tvLabel1
        , TextView tvLabel2
        , TextView tvLabel3
        , com.rensarix.commonui.view.HyxCommonButton btnNext
        , LinearLayout layoutProtocol
        , LinearLayout layoutAgree
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.accountNameInput = accountNameInput;
        this.codeInput = codeInput;
        this.tvCodeTip = tvCodeTip;
        this.fastInput1 = fastInput1;
        this.fastInput2 = fastInput2;
        this.nameInput = nameInput;
        this.bankInput = bankInput;
        this.branchInput = branchInput;
        this.openBankInput = openBankInput;
        this.certInput = certInput;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.btnNext = btnNext;
        this.layoutProtocol = layoutProtocol;
        this.layoutAgree = layoutAgree;
    }
    /**
     * Implementations store the value in mSubmitInfo; null is allowed.
     */
    public abstract void setSubmitInfo(@Nullable com.rensarix.business_common.bean.SubmitInfo submitInfo);
    /**
     * Implementations store the value in mViewModel; null is allowed.
     */
    public abstract void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel viewModel);
    /**
     * Implementations store the value in mEmployeeInfo; null is allowed.
     */
    public abstract void setEmployeeInfo(@Nullable com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo employeeInfo);
}
