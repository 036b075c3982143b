/*
 * Declares six views as public final fields plus the bindable stateInfo property. The subclass
 * implements setStateInfo, and getStateInfo returns the field that setter writes.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.rensarix.business_common.bean.BigQuanStateInfo;

/**
 * Views of activity_lanzhi_big_quan_open_new, in the order the binding passes them.
 */
public abstract class CouponPagerBinding extends ViewDataBinding {
    public final TextView bigText;

    public final TextView countText;

    public final ImageView logoImage;

    public final NestedScrollView scrollView;

    public final TextView titleText;

    public final ViewPager viewPager;

    @Bindable
    protected BigQuanStateInfo mStateInfo;

    /**
     * bigText, countText and titleText are all TextView, so their order must follow the subclass's
     * slots 1, 2 and 5.
     */
    protected CouponPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bigText, TextView countText, ImageView logoImage, NestedScrollView scrollView, TextView titleText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bigText = bigText;
        this.countText = countText;
        this.logoImage = logoImage;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public abstract void setStateInfo(BigQuanStateInfo stateInfo);

    /**
     * Returns the last value stored, which is null before any set.
     */
    public BigQuanStateInfo getStateInfo() {
        return mStateInfo;
    }
}
