/*
 * Carries twenty-one views of one layout as public final fields plus a bindable
 * FaceCouponViewModel. A subclass passes the views once through the constructor and implements
 * setViewModel. getViewModel returns whatever that setter stored, or null before any call. The
 * @Bindable annotation lets the library generate the BR.viewModel id used by setVariable and
 * notifyPropertyChanged.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;
import com.quaravel.lanzhi.mvp.viewmodel.FaceCouponViewModel;
import com.rensarix.business_common.view.CommonCouponView;
import com.rensarix.business_common.view.CommonPackCouponView;
import com.rensarix.business_common.view.CouponCenterView;

/**
 * Views of activity_lanzhi_face_coupon, in the order the binding passes them.
 */
public abstract class FaceCouponBinding extends ViewDataBinding {
    public final TextView autoConditionText;

    public final LinearLayout autoEmptyLayout;

    public final LinearLayout autoInfoLayout;

    public final LinearLayout autoLayout;

    public final SwitchButton autoSwitch;

    public final ImageView blackBack;

    public final CouponCenterView centerLayout;

    public final TextView couponCountText;

    public final CommonPackCouponView couponPackView;

    public final CommonCouponView couponView;

    public final TextView guideText;

    public final LinearLayout resultLayout;

    public final NestedScrollView scrollView;

    /**
     * titleBar is a plain View, so any view class under its id is accepted.
     */
    public final View titleBar;

    public final LinearLayout titleLayout;

    public final TextView titleText;

    public final LinearLayout toBill;

    public final LinearLayout toCustom;

    public final LinearLayout toHome;

    public final ImageView topBackground;

    public final ImageView whiteBack;

    @Bindable
    protected FaceCouponViewModel mViewModel;

    /**
     * Fields are assigned by position; the LinearLayouts, TextViews and ImageViews each repeat a
     * type, so a caller passing two of the same type out of order compiles and swaps them.
     */
    protected FaceCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView autoConditionText, LinearLayout autoEmptyLayout, LinearLayout autoInfoLayout, LinearLayout autoLayout, SwitchButton autoSwitch, ImageView blackBack, CouponCenterView centerLayout, TextView couponCountText, CommonPackCouponView couponPackView, CommonCouponView couponView, TextView guideText, LinearLayout resultLayout, NestedScrollView scrollView, View titleBar, LinearLayout titleLayout, TextView titleText, LinearLayout toBill, LinearLayout toCustom, LinearLayout toHome, ImageView topBackground, ImageView whiteBack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoConditionText = autoConditionText;
        this.autoEmptyLayout = autoEmptyLayout;
        this.autoInfoLayout = autoInfoLayout;
        this.autoLayout = autoLayout;
        this.autoSwitch = autoSwitch;
        this.blackBack = blackBack;
        this.centerLayout = centerLayout;
        this.couponCountText = couponCountText;
        this.couponPackView = couponPackView;
        this.couponView = couponView;
        this.guideText = guideText;
        this.resultLayout = resultLayout;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.toBill = toBill;
        this.toCustom = toCustom;
        this.toHome = toHome;
        this.topBackground = topBackground;
        this.whiteBack = whiteBack;
    }

    /**
     * Implementations must store viewModel in mViewModel for getViewModel to return it.
     */
    public abstract void setViewModel(FaceCouponViewModel viewModel);

    /**
     * Returns the stored model without any check, so callers must handle null.
     */
    public FaceCouponViewModel getViewModel() {
        return mViewModel;
    }
}
