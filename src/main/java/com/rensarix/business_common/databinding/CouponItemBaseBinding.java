/*
 * Keeps six views of a coupon item layout as public final fields, assigned once in the
 * constructor. The views come already located from a subclass, and this class itself neither finds
 * views nor binds data.
 */
package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.R;

/**
 * Views of layout view_pack_coupon.
 */
public abstract class CouponItemBaseBinding extends ViewDataBinding {
    public final TextView tvAmount;
    public final TextView tvTitle;
    public final TextView tvChoose;
    public final TextView tvLimit;
    public final TextView tvValidTime;
    public final View viewMark;

    /**
     * Views are taken by position in this order (tvAmount, tvTitle, tvChoose, tvLimit,
     * tvValidTime, viewMark), and subclasses must pass them the same way.
     */
    protected CouponItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView tvAmount,
            TextView tvTitle,
            TextView tvChoose,
            TextView tvLimit,
            TextView tvValidTime,
            View viewMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAmount = tvAmount;
        this.tvTitle = tvTitle;
        this.tvChoose = tvChoose;
        this.tvLimit = tvLimit;
        this.tvValidTime = tvValidTime;
        this.viewMark = viewMark;
    }
}
