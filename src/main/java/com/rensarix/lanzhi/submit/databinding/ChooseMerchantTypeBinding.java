package com.rensarix.lanzhi.submit.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Base of the merchant type chooser binding (StallInfoBinding): the three options and their tips.
 */
public abstract class ChooseMerchantTypeBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout enterprise;
    @NonNull
    public final android.widget.LinearLayout individual;
    @NonNull
    public final android.widget.TextView stallTip;
    @NonNull
    public final android.widget.TextView enterpriseTip;
    @NonNull
    public final android.widget.LinearLayout smallStall;
    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Each view argument is stored unchanged in the public field of the same name.
     */
    protected ChooseMerchantTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout enterprise
        , android.widget.LinearLayout individual
        , android.widget.TextView stallTip
        , android.widget.TextView enterpriseTip
        , android.widget.LinearLayout smallStall
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enterprise = enterprise;
        this.individual = individual;
        this.stallTip = stallTip;
        this.enterpriseTip = enterpriseTip;
        this.smallStall = smallStall;
        this.titleText = titleText;
    }
}
