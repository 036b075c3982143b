/*
 * Holds public references to the ten views of the coupon card layout. A subclass locates them and
 * passes them in, and the constructor stores each once in a final field, so callers can change
 * them without lookups.
 */
package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.R;

/**
 * Views of layout view_common_coupon_small.
 */
public abstract class UnusedCouponBinding extends ViewDataBinding {
    public final LinearLayout amountBackground;
    public final TextView discountUnit;
    public final View invalidMark;
    public final TextView moneyUnit;
    public final TextView tvAmount;
    public final TextView tvChoose;
    public final TextView tvLimit;
    public final TextView tvTitle;
    public final TextView tvType;
    public final TextView tvValid;

    /**
     * The order of the arguments is fixed, and a subclass must pass the views in exactly this
     * sequence; most are TextViews, so a swap would still compile.
     */
    protected UnusedCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout amountBackground,
            TextView discountUnit,
            View invalidMark,
            TextView moneyUnit,
            TextView tvAmount,
            TextView tvChoose,
            TextView tvLimit,
            TextView tvTitle,
            TextView tvType,
            TextView tvValid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountBackground = amountBackground;
        this.discountUnit = discountUnit;
        this.invalidMark = invalidMark;
        this.moneyUnit = moneyUnit;
        this.tvAmount = tvAmount;
        this.tvChoose = tvChoose;
        this.tvLimit = tvLimit;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvValid = tvValid;
    }
}
