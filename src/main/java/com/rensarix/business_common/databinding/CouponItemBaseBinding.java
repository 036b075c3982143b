package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of view_pack_coupon, in the order the binding passes them.
 */
public abstract class CouponItemBaseBinding extends ViewDataBinding {
    public final TextView tvAmount;

    public final TextView tvLimit;

    public final TextView tvTitle;

    public final TextView tvValidTime;

    public final TextView tvChoose;

    public final View viewMark;

    protected CouponItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAmount, TextView tvLimit, TextView tvTitle, TextView tvValidTime, TextView tvChoose, View viewMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.tvLimit = tvLimit;
        this.tvTitle = tvTitle;
        this.tvValidTime = tvValidTime;
        this.tvChoose = tvChoose;
        this.viewMark = viewMark;
    }
}
