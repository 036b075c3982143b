/*
 * Declares typed handles for the thirty views of a coupon drainage settings screen, each as a
 * public final field, plus one bindable Boolean. A concrete subclass finds the views, casts them
 * and hands them to the protected constructor in one fixed order. The constructor copies each into
 * its same-named field, and the reference never changes after that. The Boolean is written only
 * through the abstract setEnabled, so the subclass decides whether a new value reaches the screen.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CouponDrainageSetBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton allRadio;
    @NonNull
    public final android.widget.RadioButton allRadioZx;
    @NonNull
    public final android.widget.TextView aroundText;
    @NonNull
    public final com.rensarix.commonui.view.HyxCommonButton confirmButton;
    /**
     * No binding expression writes to either editor, so their text comes from the layout or from
     * code that holds this binding.
     */
    @NonNull
    public final android.widget.EditText countEditor;
    @NonNull
    public final com.rensarix.business_common.view.CommonCouponView couponView;
    @NonNull
    public final android.widget.RadioGroup crowdGroup;
    @NonNull
    public final android.widget.RadioGroup crowdGroupZx;
    @NonNull
    public final android.widget.TextView crowdGroupZxDisplay;
    @NonNull
    public final android.widget.RadioButton htkRadioZx;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.TextView introduceText;
    @NonNull
    public final android.widget.ImageView ivBigQuanQuan;
    @NonNull
    public final android.widget.ImageView ivDrainageSetBg;
    @NonNull
    public final android.view.View lineSendStore;
    @NonNull
    public final android.widget.LinearLayout llCouponCondition;
    @NonNull
    public final android.widget.LinearLayout llFaSongFanWei;
    @NonNull
    public final android.widget.LinearLayout llSendCostum;
    @NonNull
    public final android.widget.LinearLayout llSendCostumZx;
    @NonNull
    public final android.widget.LinearLayout llSendStore;
    @NonNull
    public final android.widget.EditText minEditor;
    @NonNull
    public final android.widget.RadioButton newRadio;
    @NonNull
    public final android.widget.RadioButton newRadioZx;
    @NonNull
    public final android.widget.ImageView storeTip;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.TextView toSet;
    @NonNull
    public final android.widget.TextView tvCountPre;
    @NonNull
    public final android.widget.TextView tvCountTail;
    @NonNull
    public final android.widget.TextView tvCouponCondition;
    @NonNull
    public final android.widget.RadioButton vipRadioZx;
    /**
     * Null is a legal value and the starting state; this class has no getter, so subclasses read
     * the field directly.
     */
    @Bindable
    protected Boolean enabled;
    /**
     * The view parameters follow the order of the fields and must be passed in exactly that order.
     * Neighbouring parameters of the same type, such as the five LinearLayouts, would still
     * compile if swapped, and the screen would silently bind the wrong views.
     */
    protected CouponDrainageSetBaseBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.RadioButton allRadio,
        android.widget.RadioButton allRadioZx,
        android.widget.TextView aroundText,
        com.rensarix.commonui.view.HyxCommonButton confirmButton,
        android.widget.EditText countEditor,
        com.rensarix.business_common.view.CommonCouponView couponView,
        android.widget.RadioGroup crowdGroup,
        android.widget.RadioGroup crowdGroupZx,
        android.widget.TextView crowdGroupZxDisplay,
        android.widget.RadioButton htkRadioZx,
        android.widget.ImageView imgBack,
        android.widget.TextView introduceText,
        android.widget.ImageView ivBigQuanQuan,
        android.widget.ImageView ivDrainageSetBg,
        android.view.View lineSendStore,
        android.widget.LinearLayout llCouponCondition,
        android.widget.LinearLayout llFaSongFanWei,
        android.widget.LinearLayout llSendCostum,
        android.widget.LinearLayout llSendCostumZx,
        android.widget.LinearLayout llSendStore,
        android.widget.EditText minEditor,
        android.widget.RadioButton newRadio,
        android.widget.RadioButton newRadioZx,
        android.widget.ImageView storeTip,
        android.widget.RelativeLayout titleLayout,
        android.widget.TextView toSet,
        android.widget.TextView tvCountPre,
        android.widget.TextView tvCountTail,
        android.widget.TextView tvCouponCondition,
        android.widget.RadioButton vipRadioZx
    ) {
        // Java requires the base constructor to run first; it receives the binding component, the
        // root and the number of tracked observable fields before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.allRadio = allRadio;
        this.allRadioZx = allRadioZx;
        this.aroundText = aroundText;
        this.confirmButton = confirmButton;
        this.countEditor = countEditor;
        this.couponView = couponView;
        this.crowdGroup = crowdGroup;
        this.crowdGroupZx = crowdGroupZx;
        this.crowdGroupZxDisplay = crowdGroupZxDisplay;
        this.htkRadioZx = htkRadioZx;
        this.imgBack = imgBack;
        this.introduceText = introduceText;
        this.ivBigQuanQuan = ivBigQuanQuan;
        this.ivDrainageSetBg = ivDrainageSetBg;
        this.lineSendStore = lineSendStore;
        this.llCouponCondition = llCouponCondition;
        this.llFaSongFanWei = llFaSongFanWei;
        this.llSendCostum = llSendCostum;
        this.llSendCostumZx = llSendCostumZx;
        this.llSendStore = llSendStore;
        this.minEditor = minEditor;
        this.newRadio = newRadio;
        this.newRadioZx = newRadioZx;
        this.storeTip = storeTip;
        this.titleLayout = titleLayout;
        this.toSet = toSet;
        this.tvCountPre = tvCountPre;
        this.tvCountTail = tvCountTail;
        this.tvCouponCondition = tvCouponCondition;
        this.vipRadioZx = vipRadioZx;
    }
    /**
     * Abstract so that the subclass chooses whether a change marks the binding dirty and requests
     * a rebind; callers may pass null.
     */
    public abstract void setEnabled(@Nullable Boolean Enabled);
}
