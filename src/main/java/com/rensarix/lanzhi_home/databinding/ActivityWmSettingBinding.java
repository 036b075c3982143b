/*
 * Declares the abstract binding type that holds sixteen views of the takeout setting screen as
 * public final fields, each assigned once by the protected constructor. A concrete subclass maps
 * the views of the inflated layout to the constructor arguments. Other code then reaches the
 * switch, the edit texts and the save button through these fields rather than through id lookups.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the takeout setting views: the on switch, the delivery fee inputs, the mode choice and the save button.
 */
public abstract class ActivityWmSettingBinding extends ViewDataBinding {
    /**
     * This is a custom widget class from the common UI module, not a platform view. The layout
     * element must be of this class, or the subclass cannot cast its slot to this type.
     */
    public final com.rensarix.commonui.view.HyxCommonButton btnSave;
    public final android.widget.CheckBox swOper;
    /**
     * txtPsfmf and txtMantimes are LinearLayouts despite their prefix, so they only offer
     * container methods and not setText.
     */
    public final android.widget.LinearLayout txtPsfmf;
    public final android.widget.LinearLayout txtMantimes;
    public final android.widget.EditText edtManTimes;
    public final android.widget.EditText edtPhoneNum;
    public final android.widget.EditText edtFullCut;
    public final android.widget.EditText edtStartPrice;
    /**
     * img1 and img2 are declared as TextView, not ImageView. Text and compound drawables can be
     * set on them, but ImageView calls such as setImageResource cannot.
     */
    public final android.widget.TextView img1;
    public final android.widget.TextView img2;
    public final android.widget.TextView tv2;
    public final android.widget.TextView tv3;
    public final android.widget.TextView tv4;
    public final android.widget.TextView tv5;
    public final android.widget.TextView tvLog;
    public final android.widget.TextView tvName;
    /**
     * The parameter order must match the field order. Ten of the parameters are TextViews or
     * EditTexts, so the compiler cannot catch a swap among them.
     */
    protected ActivityWmSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.rensarix.commonui.view.HyxCommonButton btnSave
        , android.widget.CheckBox swOper
        , android.widget.LinearLayout txtPsfmf
        , android.widget.LinearLayout txtMantimes
        , android.widget.EditText edtManTimes
        , android.widget.EditText edtPhoneNum
        , android.widget.EditText edtFullCut
        , android.widget.EditText edtStartPrice
        , android.widget.TextView img1
        , android.widget.TextView img2
        , android.widget.TextView tv2
        , android.widget.TextView tv3
        , android.widget.TextView tv4
        , android.widget.TextView tv5
        , android.widget.TextView tvLog
        , android.widget.TextView tvName
    ) {
        // Forwards the local field count so that ViewDataBinding can size its tracking of
        // observable fields before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.swOper = swOper;
        this.txtPsfmf = txtPsfmf;
        this.txtMantimes = txtMantimes;
        this.edtManTimes = edtManTimes;
        this.edtPhoneNum = edtPhoneNum;
        this.edtFullCut = edtFullCut;
        this.edtStartPrice = edtStartPrice;
        this.img1 = img1;
        this.img2 = img2;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tvLog = tvLog;
        this.tvName = tvName;
    }
}
