/*
 * Holds the views of a fast-input form, along with the SubmitInfo and SubmitViewModel variables
 * that its subclasses bind. The form covers account number, opening bank, settlement account and
 * certificate edits, plus labels and two pager containers. Every view field is final and set once
 * from the constructor; a subclass decides which layout slot feeds each parameter. Only subclasses
 * store into submitInfo and viewModel and turn them into view updates. No abstract setters are
 * declared here, so callers need the concrete class or setVariable to pass data in.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FastInputBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView codeErrorTip;
    @NonNull
    public final android.widget.TextView edtQxJs;
    @NonNull
    public final android.widget.EditText accountNoEdit;
    @NonNull
    public final android.widget.EditText openBankEdit;
    /**
     * This is the only field typed HyxFilterEditText, so each subclass must cast the slot it
     * passes here to that type.
     */
    @NonNull
    public final com.rensarix.lib_widget.view.HyxFilterEditText settleAccountEdit;
    @NonNull
    public final android.widget.EditText certTypeEdit;
    @NonNull
    public final android.widget.EditText certNoEdit;
    @NonNull
    public final android.widget.EditText certTimeStartEdit;
    @NonNull
    public final android.widget.EditText certValidityEdit;
    @NonNull
    public final android.widget.EditText certLimitEdit;
    @NonNull
    public final android.widget.LinearLayout fastInputLayout;
    @NonNull
    public final android.widget.TextView ghyLabel;
    @NonNull
    public final android.widget.TextView rxyLabel;
    @NonNull
    public final android.widget.TextView zhxxLabel;
    @NonNull
    public final android.widget.LinearLayout cqPager;
    @NonNull
    public final android.widget.LinearLayout jsrqPager;
    // variables
    @androidx.databinding.Bindable
    protected com.rensarix.business_common.bean.SubmitInfo submitInfo;
    @androidx.databinding.Bindable
    protected com.rensarix.lanzhi.submit.business.api.SubmitViewModel viewModel;

    /**
     * Parameters are positional: two TextViews or two EditTexts passed in swapped order still
     * compile but wire the wrong view to the field.
     */
    protected FastInputBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView codeErrorTip
        , android.widget.TextView edtQxJs
        , android.widget.EditText accountNoEdit
        , android.widget.EditText openBankEdit
        , com.rensarix.lib_widget.view.HyxFilterEditText settleAccountEdit
        , android.widget.EditText certTypeEdit
        , android.widget.EditText certNoEdit
        , android.widget.EditText certTimeStartEdit
        , android.widget.EditText certValidityEdit
        , android.widget.EditText certLimitEdit
        , android.widget.LinearLayout fastInputLayout
        , android.widget.TextView ghyLabel
        , android.widget.TextView rxyLabel
        , android.widget.TextView zhxxLabel
        , android.widget.LinearLayout cqPager
        , android.widget.LinearLayout jsrqPager
        ) {
        // localFieldCount sizes ViewDataBinding's table of observed fields; both subclasses pass
        // 0, so no field inside the variables is watched.
        super(bindingComponent, root, localFieldCount);
        this.codeErrorTip = codeErrorTip;
        this.edtQxJs = edtQxJs;
        this.accountNoEdit = accountNoEdit;
        this.openBankEdit = openBankEdit;
        this.settleAccountEdit = settleAccountEdit;
        this.certTypeEdit = certTypeEdit;
        this.certNoEdit = certNoEdit;
        this.certTimeStartEdit = certTimeStartEdit;
        this.certValidityEdit = certValidityEdit;
        this.certLimitEdit = certLimitEdit;
        this.fastInputLayout = fastInputLayout;
        this.ghyLabel = ghyLabel;
        this.rxyLabel = rxyLabel;
        this.zhxxLabel = zhxxLabel;
        this.cqPager = cqPager;
        this.jsrqPager = jsrqPager;
    }

}
