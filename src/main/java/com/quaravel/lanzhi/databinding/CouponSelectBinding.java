/*
 * Abstract Data Binding holder for a coupon choice layout. It holds final references to bonus and
 * coupon choice rows, their texts, a coupon layout and two common coupon views, plus a bindable
 * LanzhiBigQuanChooseViewModel. getCouponInfo returns the stored model, while setCouponInfo is
 * abstract, so each subclass decides what storing a new model does.
 */
package com.quaravel.lanzhi.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.view.CommonCouponView;
import com.rensarix.business_common.view.CommonPackCouponView;
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiBigQuanChooseViewModel;

public abstract class CouponSelectBinding extends ViewDataBinding {
    public final TextView bonusText;

    public final TextView changeText;

    public final RelativeLayout chooseBonus;

    public final RelativeLayout chooseCoupon;

    public final LinearLayout chooseCouponLayout;

    public final CommonCouponView commonCouponView;

    @Bindable
    protected LanzhiBigQuanChooseViewModel couponInfo;

    public final TextView configText;

    public final LinearLayout couponLayout;

    public final TextView couponText;

    public final TextView leftText;

    public final CommonPackCouponView packCouponView;

    /**
     * Views are passed in alphabetical name order. The five TextView parameters share one type, so
     * swapping two of them still compiles.
     */
    protected CouponSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bonusText, TextView changeText, RelativeLayout chooseBonus, RelativeLayout chooseCoupon, LinearLayout chooseCouponLayout, CommonCouponView commonCouponView, TextView configText, LinearLayout couponLayout, TextView couponText, TextView leftText, CommonPackCouponView packCouponView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bonusText = bonusText;
        this.changeText = changeText;
        this.chooseBonus = chooseBonus;
        this.chooseCoupon = chooseCoupon;
        this.chooseCouponLayout = chooseCouponLayout;
        this.commonCouponView = commonCouponView;
        this.configText = configText;
        this.couponLayout = couponLayout;
        this.couponText = couponText;
        this.leftText = leftText;
        this.packCouponView = packCouponView;
    }

    @Nullable
    public LanzhiBigQuanChooseViewModel getCouponInfo() {
        return couponInfo;
    }

    public abstract void setCouponInfo(LanzhiBigQuanChooseViewModel paramLanzhiBigQuanChooseViewModel);
}
