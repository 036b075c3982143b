/*
 * Declares the views and bindable variables of a binding whose root is personalLayout. Views are
 * assigned once by the constructor and exposed as public final fields. mSubmitInfo and mViewModel
 * keep the data a subclass reads when it binds.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;

public abstract class PersonalSubmitBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout checkLayout;

    @NonNull
    public final TextView codeErrorTip;

    @NonNull
    public final EditText accountNoInput;

    @NonNull
    public final EditText openBankInput;

    @NonNull
    public final EditText settleAccountInput;

    @NonNull
    public final EditText certNoInput;

    @NonNull
    public final TextView fastInputText;

    @NonNull
    public final LinearLayout personalLayout;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final LinearLayout grzhLayout;

    @NonNull
    public final LinearLayout dgzhLayout;

    /**
     * The SubmitInfo last given to the subclass setter, addressed as BR.submitInfo in change
     * notifications.
     */
    @Bindable
    protected SubmitInfo mSubmitInfo;

    /**
     * The view model supplying the photo state; it stays null until a setter assigns it.
     */
    @Bindable
    protected SubmitViewModel mViewModel;

    /**
     * Stores each view as passed, so arguments must follow this parameter order; _localFieldCount
     * tells the base class how many observable slots to reserve.
     */
    protected PersonalSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout checkLayout, TextView codeErrorTip, EditText accountNoInput, EditText openBankInput, EditText settleAccountInput, EditText certNoInput, TextView fastInputText, LinearLayout personalLayout, TextView tipText, LinearLayout grzhLayout, LinearLayout dgzhLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkLayout = checkLayout;
        this.codeErrorTip = codeErrorTip;
        this.accountNoInput = accountNoInput;
        this.openBankInput = openBankInput;
        this.settleAccountInput = settleAccountInput;
        this.certNoInput = certNoInput;
        this.fastInputText = fastInputText;
        this.personalLayout = personalLayout;
        this.tipText = tipText;
        this.grzhLayout = grzhLayout;
        this.dgzhLayout = dgzhLayout;
    }
}
