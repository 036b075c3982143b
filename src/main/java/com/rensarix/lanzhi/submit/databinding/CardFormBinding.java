/*
 * Declares the licence update form views as final public fields, each set once from the matching
 * constructor argument. A subclass locates the views in its layout and passes them in the
 * constructor's order. Screens then read and write the inputs, error texts and buttons through
 * these fields. Every field is marked @NonNull, so the subclass must supply a view for each slot.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base of the licence update form binding (BusinessFormBinding): the views UpdateZzActivity reads.
 */
public abstract class CardFormBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCreditCodeError;
    @NonNull
    public final com.rensarix.lib_widget.view.HyxFilterEditText edtLawyer;
    /**
     * edtQxJs is declared as a TextView, unlike edtQxKs. Only TextView methods are reachable
     * through it, and the view passed for it need only be a TextView.
     */
    @NonNull
    public final android.widget.TextView edtQxJs;
    @NonNull
    public final android.widget.EditText edtQxKs;
    @NonNull
    public final android.widget.EditText edtYyzzhm;
    /**
     * edtYyzzmc and edtLawyer are typed as HyxFilterEditText, while the other text inputs are
     * plain EditText. Code using them gets that widget's own API without a cast.
     */
    @NonNull
    public final com.rensarix.lib_widget.view.HyxFilterEditText edtYyzzmc;
    @NonNull
    public final android.widget.EditText edtYyzzzp;
    @NonNull
    public final android.widget.EditText edtZcdz;
    @NonNull
    public final android.widget.EditText edtZczb;
    @NonNull
    public final android.widget.EditText edtZyyw;
    @NonNull
    public final android.widget.TextView tvLawyerError;
    @NonNull
    public final android.widget.TextView tvLicenseNameError;
    @NonNull
    public final android.widget.TextView btnOcr;
    @NonNull
    public final com.rensarix.commonui.view.HyxCommonButton btnSubmit;
    /**
     * rbLongTerm and rbSpecificDate are LinearLayouts with no checked state of their own, so which
     * one is chosen must be tracked by the code that uses them.
     */
    @NonNull
    public final android.widget.LinearLayout rbLongTerm;
    @NonNull
    public final android.widget.LinearLayout rbSpecificDate;

    /**
     * Each view argument is stored unchanged in the public field of the same name.
     */
    protected CardFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvCreditCodeError
        , com.rensarix.lib_widget.view.HyxFilterEditText edtLawyer
        , android.widget.TextView edtQxJs
        , android.widget.EditText edtQxKs
        , android.widget.EditText edtYyzzhm
        , com.rensarix.lib_widget.view.HyxFilterEditText edtYyzzmc
        , android.widget.EditText edtYyzzzp
        , android.widget.EditText edtZcdz
        , android.widget.EditText edtZczb
        , android.widget.EditText edtZyyw
        , android.widget.TextView tvLawyerError
        , android.widget.TextView tvLicenseNameError
        , android.widget.TextView btnOcr
        , com.rensarix.commonui.view.HyxCommonButton btnSubmit
        , android.widget.LinearLayout rbLongTerm
        , android.widget.LinearLayout rbSpecificDate
    ) {
        // The base constructor runs first, then each argument is copied unchanged into its final
        // field, so these references stay fixed for the binding's life.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCreditCodeError = tvCreditCodeError;
        this.edtLawyer = edtLawyer;
        this.edtQxJs = edtQxJs;
        this.edtQxKs = edtQxKs;
        this.edtYyzzhm = edtYyzzhm;
        this.edtYyzzmc = edtYyzzmc;
        this.edtYyzzzp = edtYyzzzp;
        this.edtZcdz = edtZcdz;
        this.edtZczb = edtZczb;
        this.edtZyyw = edtZyyw;
        this.tvLawyerError = tvLawyerError;
        this.tvLicenseNameError = tvLicenseNameError;
        this.btnOcr = btnOcr;
        this.btnSubmit = btnSubmit;
        this.rbLongTerm = rbLongTerm;
        this.rbSpecificDate = rbSpecificDate;
    }
}
