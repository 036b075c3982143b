/*
 * Declares a SubmitViewModel variable and twelve view references for a form layout, with a
 * constructor that stores them and an abstract setViewModel. It holds no dirty flags and no
 * executeBindings. A concrete binding must locate the views, pass them to this constructor in
 * order, and decide what setViewModel refreshes.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lib_widget.view.HyxFilterEditText;

public abstract class FormBindingBase extends ViewDataBinding {
    // variables
    @Bindable
    protected SubmitViewModel mViewModel;
    // views
    @NonNull
    public final LinearLayout layout1;
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText validPeriodInput;
    @NonNull
    public final HyxFilterEditText accountIdInput;
    @NonNull
    public final EditText contactInput;
    @NonNull
    public final EditText contactPhoneInput;
    @NonNull
    public final LinearLayout vpAccountName;
    @NonNull
    public final TextView errorTip;
    @NonNull
    public final HyxCommonButton saveOrSubmit;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final LinearLayout vpAccountColon;
    @NonNull
    public final LinearLayout vpMain;

    /**
     * The parameters are assigned one to one in the order listed. Several share a type (three
     * TextViews, three EditTexts, four LinearLayouts), so a subclass that swaps two of them still
     * compiles but wires the wrong views.
     */
    protected FormBindingBase(@Nullable Object bindingComponent, @NonNull View root,
                              int localFieldCount, LinearLayout layout1, TextView title, EditText validPeriodInput,
                              HyxFilterEditText accountIdInput, EditText contactInput, EditText contactPhoneInput,
                              LinearLayout vpAccountName, TextView errorTip, HyxCommonButton saveOrSubmit,
                              TextView tipText, LinearLayout vpAccountColon, LinearLayout vpMain) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it.
        super(bindingComponent, root, localFieldCount);
        this.layout1 = layout1;
        this.title = title;
        this.validPeriodInput = validPeriodInput;
        this.accountIdInput = accountIdInput;
        this.contactInput = contactInput;
        this.contactPhoneInput = contactPhoneInput;
        this.vpAccountName = vpAccountName;
        this.errorTip = errorTip;
        this.saveOrSubmit = saveOrSubmit;
        this.tipText = tipText;
        this.vpAccountColon = vpAccountColon;
        this.vpMain = vpMain;
    }

    /**
     * Declared here so that code holding a FormBindingBase can set the view model without knowing
     * the concrete layout binding.
     */
    public abstract void setViewModel(@Nullable com.rensarix.lanzhi.submit.business.api.SubmitViewModel ViewModel);
}
