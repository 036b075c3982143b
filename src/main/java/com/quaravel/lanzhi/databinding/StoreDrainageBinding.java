/*
 * Holds typed references to the views of a layout that contains a bar chart, a line chart, a
 * coupon view and a notice switcher, together with a bindable StoreDrainageBean slot. The
 * protected constructor stores each view it receives in a final public field. Four further
 * TextView fields stay null until they are assigned after construction. The bean is written
 * through the abstract setStoreDrainage and read through getStoreDrainage.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.rensarix.business_common.bean.drainage.StoreDrainageBean;
import com.rensarix.business_common.view.CommonCouponView;

/**
 * Views of the layout that StoreDrainageDetailBinding binds, in the order it passes them.
 */
public abstract class StoreDrainageBinding extends ViewDataBinding {
    /**
     * A chart type from the MPAndroidChart library, as is lineChart. This class only holds the
     * reference and configures nothing.
     */
    public final BarChart barChart;

    public final TextView billCountText;

    public final LinearLayout footerLayout1;

    public final TextView configCountText;

    public final TextView useCountText;

    public final CommonCouponView couponView;

    public final TextView moreText;

    public final TextView guideText;

    public final ImageView arrowImage;

    public final ImageView logoImage;

    public final TextView footerText;

    public final View bottomDivider;

    public final View topDivider;

    public final LineChart lineChart;

    public final LinearLayout tjLayout;

    public final LinearLayout chartLayout;

    public final LinearLayout awardLayout;

    public final LinearLayout modifyLayout;

    public final TextView extraText1;

    public final NestedScrollView scrollView;

    public final LinearLayout stopLayout;

    public final LinearLayout noticeLayout;

    /**
     * A TextSwitcher shows one of its two child text views at a time and animates between them
     * when its text changes. This class only stores it.
     */
    public final TextSwitcher noticeSwitcher;

    public final TextView noticeText;

    public final View noticeDivider;

    public final LinearLayout tabLayout;

    public final LinearLayout toMsgLayout;

    public final ImageView bgImage;

    public final TextView titleText;

    public final TextView touchCountText;

    public final TextView touchDay30;

    public final TextView touchDay7;

    public final LinearLayout headerLayout;

    /**
     * tvAddCoupon, tvCouponLess and tvCouponOutTips are AppCompatTextView, a TextView subclass, so
     * they also fit any code that takes a TextView.
     */
    public final AppCompatTextView tvAddCoupon;

    public final AppCompatTextView tvCouponLess;

    public final AppCompatTextView tvCouponOutTips;

    public final LinearLayout extraLayout1;

    public final LinearLayout usedLayout;

    // Bound from tagged slots by the subclass, which assigns them after super returns.
    public TextView extraText2;
    public TextView extraText3;
    public TextView storeNameText;
    public TextView statText3;

    @Bindable
    protected StoreDrainageBean storeDrainage;

    /**
     * Views are stored in parameter order under matching field names. Many parameters share
     * TextView, LinearLayout, ImageView or View, so a caller that swaps two of the same type still
     * compiles but binds the wrong view. The four non-final text fields are not parameters, so
     * they are still null while this constructor runs.
     */
    protected StoreDrainageBinding(Object _bindingComponent, View _root, int _localFieldCount, BarChart barChart, TextView billCountText, LinearLayout footerLayout1, TextView configCountText, TextView useCountText, CommonCouponView couponView, TextView moreText, TextView guideText, ImageView arrowImage, ImageView logoImage, TextView footerText, View bottomDivider, View topDivider, LineChart lineChart, LinearLayout tjLayout, LinearLayout chartLayout, LinearLayout awardLayout, LinearLayout modifyLayout, TextView extraText1, NestedScrollView scrollView, LinearLayout stopLayout, LinearLayout noticeLayout, TextSwitcher noticeSwitcher, TextView noticeText, View noticeDivider, LinearLayout tabLayout, LinearLayout toMsgLayout, ImageView bgImage, TextView titleText, TextView touchCountText, TextView touchDay30, TextView touchDay7, LinearLayout headerLayout, AppCompatTextView tvAddCoupon, AppCompatTextView tvCouponLess, AppCompatTextView tvCouponOutTips, LinearLayout extraLayout1, LinearLayout usedLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.billCountText = billCountText;
        this.footerLayout1 = footerLayout1;
        this.configCountText = configCountText;
        this.useCountText = useCountText;
        this.couponView = couponView;
        this.moreText = moreText;
        this.guideText = guideText;
        this.arrowImage = arrowImage;
        this.logoImage = logoImage;
        this.footerText = footerText;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.lineChart = lineChart;
        this.tjLayout = tjLayout;
        this.chartLayout = chartLayout;
        this.awardLayout = awardLayout;
        this.modifyLayout = modifyLayout;
        this.extraText1 = extraText1;
        this.scrollView = scrollView;
        this.stopLayout = stopLayout;
        this.noticeLayout = noticeLayout;
        this.noticeSwitcher = noticeSwitcher;
        this.noticeText = noticeText;
        this.noticeDivider = noticeDivider;
        this.tabLayout = tabLayout;
        this.toMsgLayout = toMsgLayout;
        this.bgImage = bgImage;
        this.titleText = titleText;
        this.touchCountText = touchCountText;
        this.touchDay30 = touchDay30;
        this.touchDay7 = touchDay7;
        this.headerLayout = headerLayout;
        this.tvAddCoupon = tvAddCoupon;
        this.tvCouponLess = tvCouponLess;
        this.tvCouponOutTips = tvCouponOutTips;
        this.extraLayout1 = extraLayout1;
        this.usedLayout = usedLayout;
    }

    /**
     * Abstract, so the concrete binding supplies how the bean is stored. The annotation allows a
     * null argument.
     */
    public abstract void setStoreDrainage(@Nullable StoreDrainageBean storeDrainage);

    /**
     * Returns the stored bean as is, which is null before any assignment.
     */
    @Nullable
    public StoreDrainageBean getStoreDrainage() {
        return storeDrainage;
    }
}
