package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of view_common_coupon, in the order the binding passes them.
 */
public abstract class CommonCouponBinding extends ViewDataBinding {
    public final LinearLayout layoutAmount;

    public final TextView tvCurrency;

    public final TextView tvAmount;

    public final TextView tvDiscountUnit;

    public final TextView tvLimit;

    public final LinearLayout layoutContent;

    public final LinearLayout layoutInfo;

    public final TextView tvType;

    public final TextView tvTitle;

    public final TextView tvValidTime;

    public final TextView tvChoose;

    public final RecyclerView rvPack;

    public final View viewMark;

    protected CommonCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutAmount, TextView tvCurrency, TextView tvAmount, TextView tvDiscountUnit, TextView tvLimit, LinearLayout layoutContent, LinearLayout layoutInfo, TextView tvType, TextView tvTitle, TextView tvValidTime, TextView tvChoose, RecyclerView rvPack, View viewMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAmount = layoutAmount;
        this.tvCurrency = tvCurrency;
        this.tvAmount = tvAmount;
        this.tvDiscountUnit = tvDiscountUnit;
        this.tvLimit = tvLimit;
        this.layoutContent = layoutContent;
        this.layoutInfo = layoutInfo;
        this.tvType = tvType;
        this.tvTitle = tvTitle;
        this.tvValidTime = tvValidTime;
        this.tvChoose = tvChoose;
        this.rvPack = rvPack;
        this.viewMark = viewMark;
    }
}
