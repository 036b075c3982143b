/*
 * Keeps six views of its layout as public final fields. The constructor sets each one once from
 * views that the subclass has already found, and no binding logic lives here.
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
 * Views of layout view_common_coupon_center.
 */
public abstract class CouponConfigBinding extends ViewDataBinding {
    /**
     * guideView is a plain View, unlike the TextView and LinearLayout fields, so text or
     * child-view calls on it need a cast.
     */
    public final View guideView;
    public final LinearLayout tipLayout;
    public final TextView tvAction;
    public final TextView tvCount;
    public final TextView tvTip;
    public final TextView tvTitle;

    protected CouponConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View guideView,
            LinearLayout tipLayout,
            TextView tvAction,
            TextView tvCount,
            TextView tvTip,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideView = guideView;
        this.tipLayout = tipLayout;
        this.tvAction = tvAction;
        this.tvCount = tvCount;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }
}
