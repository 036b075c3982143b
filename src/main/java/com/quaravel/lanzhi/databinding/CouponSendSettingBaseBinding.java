/*
 * Declares typed handles for the thirty-four views of a coupon sending settings screen, each as a
 * public final field, plus a bindable Boolean with a getter and an abstract setter. A concrete
 * subclass finds and casts the views and passes them to the protected constructor in one fixed
 * order, and the constructor copies each into its same-named field. Besides standard widgets,
 * several fields use custom view classes from the app and from a shared module, so the layout must
 * contain those exact classes. The Boolean starts as null, and the subclass defines what setting
 * it does to the screen.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CouponSendSettingBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioButton allRadio;
    @NonNull
    public final android.widget.RadioButton allRadioZx;
    @NonNull
    public final android.widget.TextView aroundText;
    @NonNull
    public final android.widget.RadioButton cashRadio;
    /**
     * The subclass rewrites this button's text from the enabled Boolean on each binding pass.
     */
    @NonNull
    public final com.rensarix.commonui.view.HyxCommonButton confirmButton;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final com.rensarix.business_common.view.CommonCouponView couponView;
    @NonNull
    public final android.widget.RadioGroup crowdGroup;
    @NonNull
    public final android.widget.RadioGroup crowdGroupZx;
    @NonNull
    public final android.widget.TextView crowdGroupZxDisplay;
    /**
     * Typed by app-specific view classes, so the subclass's cast fails if the layout declares a
     * different class for these ids.
     */
    @NonNull
    public final com.quaravel.lanzhi.mvp.view.CreateCouponDiscountView cvDiscountView;
    @NonNull
    public final com.quaravel.lanzhi.mvp.view.CreateCouponFullGiftView cvFullView;
    @NonNull
    public final android.widget.RadioGroup discountGroup;
    @NonNull
    public final android.widget.RelativeLayout discountLayout;
    @NonNull
    public final android.widget.ImageView discountNewTip;
    @NonNull
    public final android.widget.RadioButton discountRadio;
    @NonNull
    public final android.widget.RadioButton htkRadioZx;
    @NonNull
    public final android.view.View lineQuanType;
    @NonNull
    public final android.view.View lineSendStore;
    @NonNull
    public final android.widget.LinearLayout llFaSongFanWei;
    @NonNull
    public final android.widget.LinearLayout llQuanCondition;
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
    public final android.widget.TextView rightAmount;
    @NonNull
    public final android.widget.LinearLayout rightLayout;
    @NonNull
    public final android.widget.ImageView storeTip;
    @NonNull
    public final android.widget.TextView tvQuanCondition;
    @NonNull
    public final android.widget.TextView tvQuanStype;
    @NonNull
    public final android.widget.LinearLayout typeLayout;
    @NonNull
    public final android.widget.RadioButton vipRadioZx;
    /**
     * Null until a value is set; the subclass's binding pass treats null the same as false.
     */
    @Bindable
    protected Boolean enabled;
    /**
     * Parameters run in the same order as the fields, and the subclass must match that order
     * exactly. lineQuanType and lineSendStore are adjacent and both plain Views, so swapping them
     * would still compile and would bind the wrong views.
     */
    protected CouponSendSettingBaseBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        android.widget.RadioButton allRadio,
        android.widget.RadioButton allRadioZx,
        android.widget.TextView aroundText,
        android.widget.RadioButton cashRadio,
        com.rensarix.commonui.view.HyxCommonButton confirmButton,
        android.widget.TextView countText,
        com.rensarix.business_common.view.CommonCouponView couponView,
        android.widget.RadioGroup crowdGroup,
        android.widget.RadioGroup crowdGroupZx,
        android.widget.TextView crowdGroupZxDisplay,
        com.quaravel.lanzhi.mvp.view.CreateCouponDiscountView cvDiscountView,
        com.quaravel.lanzhi.mvp.view.CreateCouponFullGiftView cvFullView,
        android.widget.RadioGroup discountGroup,
        android.widget.RelativeLayout discountLayout,
        android.widget.ImageView discountNewTip,
        android.widget.RadioButton discountRadio,
        android.widget.RadioButton htkRadioZx,
        android.view.View lineQuanType,
        android.view.View lineSendStore,
        android.widget.LinearLayout llFaSongFanWei,
        android.widget.LinearLayout llQuanCondition,
        android.widget.LinearLayout llSendCostum,
        android.widget.LinearLayout llSendCostumZx,
        android.widget.LinearLayout llSendStore,
        android.widget.EditText minEditor,
        android.widget.RadioButton newRadio,
        android.widget.RadioButton newRadioZx,
        android.widget.TextView rightAmount,
        android.widget.LinearLayout rightLayout,
        android.widget.ImageView storeTip,
        android.widget.TextView tvQuanCondition,
        android.widget.TextView tvQuanStype,
        android.widget.LinearLayout typeLayout,
        android.widget.RadioButton vipRadioZx
    ) {
        // The base constructor must run first; it stores the binding component, the root and the
        // count of tracked observable fields before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.allRadio = allRadio;
        this.allRadioZx = allRadioZx;
        this.aroundText = aroundText;
        this.cashRadio = cashRadio;
        this.confirmButton = confirmButton;
        this.countText = countText;
        this.couponView = couponView;
        this.crowdGroup = crowdGroup;
        this.crowdGroupZx = crowdGroupZx;
        this.crowdGroupZxDisplay = crowdGroupZxDisplay;
        this.cvDiscountView = cvDiscountView;
        this.cvFullView = cvFullView;
        this.discountGroup = discountGroup;
        this.discountLayout = discountLayout;
        this.discountNewTip = discountNewTip;
        this.discountRadio = discountRadio;
        this.htkRadioZx = htkRadioZx;
        this.lineQuanType = lineQuanType;
        this.lineSendStore = lineSendStore;
        this.llFaSongFanWei = llFaSongFanWei;
        this.llQuanCondition = llQuanCondition;
        this.llSendCostum = llSendCostum;
        this.llSendCostumZx = llSendCostumZx;
        this.llSendStore = llSendStore;
        this.minEditor = minEditor;
        this.newRadio = newRadio;
        this.newRadioZx = newRadioZx;
        this.rightAmount = rightAmount;
        this.rightLayout = rightLayout;
        this.storeTip = storeTip;
        this.tvQuanCondition = tvQuanCondition;
        this.tvQuanStype = tvQuanStype;
        this.typeLayout = typeLayout;
        this.vipRadioZx = vipRadioZx;
    }
    /**
     * Returns the raw stored value, which may still be null even though the screen shows the
     * false-case label for it.
     */
    @Nullable
    public Boolean getEnabled() {
        return enabled;
    }

    /**
     * Implementations store the value; the shown subclass also raises a dirty bit, notifies
     * observers and requests a rebind.
     */
    public abstract void setEnabled(@Nullable Boolean Enabled);
}
