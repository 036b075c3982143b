/*
 * Holds the views of a larger submit form, along with the SubmitInfo and SubmitViewModel variables
 * that a concrete binding fills. The form covers account, bank, certificate, contact, amount, rate
 * and fee sections. setSubmitInfo and setViewModel are abstract, so code holding this base type
 * can pass data in without knowing which implementation was inflated. The subclass stores the
 * values and turns them into view updates. Every view field is final and set once by the
 * constructor, from the slots the subclass maps.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * No binding logic lives here; invalidateAll, hasPendingBindings, executeBindings and the two
 * setters are left to the subclass.
 */
public abstract class SubmitFormBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView codeErrorTip;
    @NonNull
    public final android.widget.TextView edtQxJs;
    /**
     * Section containers are typed LinearLayout; if a layout changes a section to another
     * ViewGroup type, this field type must change with it, or the subclass cast fails.
     */
    @NonNull
    public final android.widget.LinearLayout openBankLayout;
    @NonNull
    public final android.widget.LinearLayout settleAccountLayout;
    @NonNull
    public final android.widget.LinearLayout certLayout;
    @NonNull
    public final android.widget.TextView accountTypeLabel;
    @NonNull
    public final android.widget.EditText accountNameEdit;
    @NonNull
    public final android.widget.EditText accountNoEdit;
    @NonNull
    public final android.widget.EditText openBankEdit;
    @NonNull
    public final android.widget.EditText settleAccountEdit;
    @NonNull
    public final android.widget.EditText certNoEdit;
    @NonNull
    public final android.widget.EditText certTimeStartEdit;
    @NonNull
    public final android.widget.EditText certTimeEndEdit;
    @NonNull
    public final android.widget.TextView ownerLabel;
    /**
     * This is the only custom edit type among the fields, so the subclass must cast the slot it
     * passes here to HyxFilterEditText.
     */
    @NonNull
    public final com.rensarix.lib_widget.view.HyxFilterEditText bankSearchEdit;
    @NonNull
    public final android.widget.EditText phoneEdit;
    @NonNull
    public final android.widget.EditText emailEdit;
    @NonNull
    public final android.widget.EditText addressEdit;
    @NonNull
    public final android.widget.EditText postcodeEdit;
    @NonNull
    public final android.widget.EditText remarkEdit;
    @NonNull
    public final android.widget.TextView typeLabel;
    @NonNull
    public final android.widget.TextView amountLabel;
    @NonNull
    public final android.widget.LinearLayout amountLayout;
    @NonNull
    public final android.widget.TextView rateLabel;
    @NonNull
    public final android.widget.LinearLayout rateLayout;
    @NonNull
    public final android.widget.LinearLayout feeLayout;
    @NonNull
    public final android.widget.LinearLayout bankTypeLayout;
    @NonNull
    public final android.widget.LinearLayout accountTypeLayout;
    @NonNull
    public final android.widget.TextView hintLabel;
    @NonNull
    public final android.widget.TextView tipLabel;
    /**
     * Typed as the androidx NestedScrollView; if the layout uses a different scroll view, the
     * subclass cast for this slot throws ClassCastException.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    /**
     * label1 to label6 are plain TextViews bound only by position, so which text each one shows
     * depends entirely on the slot order in the subclass.
     */
    @NonNull
    public final android.widget.TextView label1;
    @NonNull
    public final android.widget.TextView label2;
    @NonNull
    public final android.widget.TextView label3;
    @NonNull
    public final android.widget.TextView label4;
    @NonNull
    public final android.widget.TextView label5;
    @NonNull
    public final android.widget.TextView label6;
    /**
     * Uses the same HyxCommonButton widget type that ActiveConfirmBindingImpl passes to
     * BaseActionBinding.
     */
    @NonNull
    public final com.rensarix.commonui.view.HyxCommonButton confirmButton;
    @NonNull
    public final android.widget.TextView statusLabel;
    @NonNull
    public final android.widget.LinearLayout cardLayout;
    @NonNull
    public final android.widget.LinearLayout contactLayout;
    @NonNull
    public final android.widget.LinearLayout idLayout;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.LinearLayout agreementLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    // variables
    @androidx.databinding.Bindable
    protected com.rensarix.business_common.bean.SubmitInfo submitInfo;
    @androidx.databinding.Bindable
    protected com.rensarix.lanzhi.submit.business.api.SubmitViewModel viewModel;

    // Method declarations
    public abstract void setSubmitInfo(@Nullable com.rensarix.business_common.bean.SubmitInfo SubmitInfo);
    /**
     * Both setters accept null, which is how a caller clears a variable before the next rebind.
     */
    public abstract void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel ViewModel);

    /**
     * Parameter order mirrors the field order. Many parameters share a type, so swapping two
     * TextViews or two EditTexts compiles and binds the wrong view without any error.
     */
    protected SubmitFormBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , android.widget.TextView codeErrorTip
        , android.widget.TextView edtQxJs
        , android.widget.LinearLayout openBankLayout
        , android.widget.LinearLayout settleAccountLayout
        , android.widget.LinearLayout certLayout
        , android.widget.TextView accountTypeLabel
        , android.widget.EditText accountNameEdit
        , android.widget.EditText accountNoEdit
        , android.widget.EditText openBankEdit
        , android.widget.EditText settleAccountEdit
        , android.widget.EditText certNoEdit
        , android.widget.EditText certTimeStartEdit
        , android.widget.EditText certTimeEndEdit
        , android.widget.TextView ownerLabel
        , com.rensarix.lib_widget.view.HyxFilterEditText bankSearchEdit
        , android.widget.EditText phoneEdit
        , android.widget.EditText emailEdit
        , android.widget.EditText addressEdit
        , android.widget.EditText postcodeEdit
        , android.widget.EditText remarkEdit
        , android.widget.TextView typeLabel
        , android.widget.TextView amountLabel
        , android.widget.LinearLayout amountLayout
        , android.widget.TextView rateLabel
        , android.widget.LinearLayout rateLayout
        , android.widget.LinearLayout feeLayout
        , android.widget.LinearLayout bankTypeLayout
        , android.widget.LinearLayout accountTypeLayout
        , android.widget.TextView hintLabel
        , android.widget.TextView tipLabel
        , androidx.core.widget.NestedScrollView scrollContainer
        , android.widget.TextView label1
        , android.widget.TextView label2
        , android.widget.TextView label3
        , android.widget.TextView label4
        , android.widget.TextView label5
        , android.widget.TextView label6
        , com.rensarix.commonui.view.HyxCommonButton confirmButton
        , android.widget.TextView statusLabel
        , android.widget.LinearLayout cardLayout
        , android.widget.LinearLayout contactLayout
        , android.widget.LinearLayout idLayout
        , android.widget.LinearLayout infoLayout
        , android.widget.LinearLayout agreementLayout
        , android.widget.LinearLayout bottomLayout
        ) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks,
        // and it sizes the listener table kept there.
        super(bindingComponent, root, localFieldCount);
        // These are plain assignments with no null checks; the @NonNull contract holds only if the
        // subclass passes views that mapBindings actually found.
        this.codeErrorTip = codeErrorTip;
        this.edtQxJs = edtQxJs;
        this.openBankLayout = openBankLayout;
        this.settleAccountLayout = settleAccountLayout;
        this.certLayout = certLayout;
        this.accountTypeLabel = accountTypeLabel;
        this.accountNameEdit = accountNameEdit;
        this.accountNoEdit = accountNoEdit;
        this.openBankEdit = openBankEdit;
        this.settleAccountEdit = settleAccountEdit;
        this.certNoEdit = certNoEdit;
        this.certTimeStartEdit = certTimeStartEdit;
        this.certTimeEndEdit = certTimeEndEdit;
        this.ownerLabel = ownerLabel;
        this.bankSearchEdit = bankSearchEdit;
        this.phoneEdit = phoneEdit;
        this.emailEdit = emailEdit;
        this.addressEdit = addressEdit;
        this.postcodeEdit = postcodeEdit;
        this.remarkEdit = remarkEdit;
        this.typeLabel = typeLabel;
        this.amountLabel = amountLabel;
        this.amountLayout = amountLayout;
        this.rateLabel = rateLabel;
        this.rateLayout = rateLayout;
        this.feeLayout = feeLayout;
        this.bankTypeLayout = bankTypeLayout;
        this.accountTypeLayout = accountTypeLayout;
        this.hintLabel = hintLabel;
        this.tipLabel = tipLabel;
        this.scrollContainer = scrollContainer;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.confirmButton = confirmButton;
        this.statusLabel = statusLabel;
        this.cardLayout = cardLayout;
        this.contactLayout = contactLayout;
        this.idLayout = idLayout;
        this.infoLayout = infoLayout;
        this.agreementLayout = agreementLayout;
        this.bottomLayout = bottomLayout;
    }

}
