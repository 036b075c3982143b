/*
 * Holds the 13 views of a coupon card layout as public final fields, so callers reach them
 * directly instead of looking them up by id. The fields are filled once, by the constructor, from
 * views that a subclass such as CommonCouponBindingImpl has already located. This class does no
 * lookup or binding of its own.
 */
package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.R;

/**
 * Views of layout view_common_coupon.
 */
public abstract class CommonCouponBinding extends ViewDataBinding {
    public final LinearLayout layoutAmount;
    public final LinearLayout layoutContent;
    public final LinearLayout layoutInfo;
    /**
     * The only list in the card. Nothing in this class sets its adapter or layout manager.
     */
    public final RecyclerView rvPack;
    public final TextView tvAmount;
    public final TextView tvChoose;
    public final TextView tvCurrency;
    public final TextView tvDiscountUnit;
    public final TextView tvLimit;
    public final TextView tvTitle;
    public final TextView tvType;
    public final TextView tvValidTime;
    /**
     * Typed as a plain View, so only View methods such as visibility or background apply without a
     * cast.
     */
    public final View viewMark;

    /**
     * Views arrive by position, so a subclass must pass them in exactly this parameter order.
     * _localFieldCount goes unchanged to ViewDataBinding.
     */
    protected CommonCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout layoutAmount,
            LinearLayout layoutContent,
            LinearLayout layoutInfo,
            RecyclerView rvPack,
            TextView tvAmount,
            TextView tvChoose,
            TextView tvCurrency,
            TextView tvDiscountUnit,
            TextView tvLimit,
            TextView tvTitle,
            TextView tvType,
            TextView tvValidTime,
            View viewMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAmount = layoutAmount;
        this.layoutContent = layoutContent;
        this.layoutInfo = layoutInfo;
        this.rvPack = rvPack;
        this.tvAmount = tvAmount;
        this.tvChoose = tvChoose;
        this.tvCurrency = tvCurrency;
        this.tvDiscountUnit = tvDiscountUnit;
        this.tvLimit = tvLimit;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvValidTime = tvValidTime;
        this.viewMark = viewMark;
    }
}
