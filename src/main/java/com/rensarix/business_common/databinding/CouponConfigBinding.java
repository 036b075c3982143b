package com.rensarix.business_common.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of view_common_coupon_center, in the order the binding passes them.
 */
public abstract class CouponConfigBinding extends ViewDataBinding {
    public final TextView tvTitle;

    public final TextView tvCount;

    public final TextView tvAction;

    public final LinearLayout tipLayout;

    public final TextView tvTip;

    public final View guideView;

    protected CouponConfigBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTitle, TextView tvCount, TextView tvAction, LinearLayout tipLayout, TextView tvTip, View guideView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvCount = tvCount;
        this.tvAction = tvAction;
        this.tipLayout = tipLayout;
        this.tvTip = tvTip;
        this.guideView = guideView;
    }
}
