/*
 * Holds typed references to ten views of a phone entry form. They are a CheckBox, an EditText, two
 * AppCompatEditTexts, two TextViews, three LinearLayout containers and a HyxCommonButton. A
 * subclass resolves those views and passes them in, and the constructor assigns each public final
 * field once, after the superclass call. Because the fields are final, a view that is replaced
 * later in the hierarchy is not reflected here.
 */
package com.rensarix.lanzhi_home.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.rensarix.commonui.view.HyxCommonButton;

public abstract class PhoneFormBaseBinding extends ViewDataBinding {
    public final CheckBox cbStatus;

    public final EditText etInput;

    public final TextView tvLabel;

    public final TextView tvHint;

    public final LinearLayout layoutTop;

    public final HyxCommonButton btnSubmit;

    public final AppCompatEditText etFirst;

    public final AppCompatEditText etSecond;

    public final LinearLayout layoutMiddle;

    public final LinearLayout layoutBottom;

    protected PhoneFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CheckBox cbStatus, EditText etInput, TextView tvLabel, TextView tvHint,
                                   LinearLayout layoutTop, HyxCommonButton btnSubmit, AppCompatEditText etFirst,
                                   AppCompatEditText etSecond, LinearLayout layoutMiddle, LinearLayout layoutBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbStatus = cbStatus;
        this.etInput = etInput;
        this.tvLabel = tvLabel;
        this.tvHint = tvHint;
        this.layoutTop = layoutTop;
        this.btnSubmit = btnSubmit;
        this.etFirst = etFirst;
        this.etSecond = etSecond;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
    }

}
