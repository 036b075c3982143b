/*
 * Keeps 21 views of a marketing screen as public final fields, set once by a subclass through the
 * constructor. They include a banner pager, a checked text toggle, a scroll container, a
 * RecyclerView and several layouts and text views. There is no data variable, so after
 * construction the fields never change; screen code works on the views directly.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Views of the layout that MarketingCenterBinding binds, in the order it passes them.
 */
public abstract class MarketingCenterBaseBinding extends ViewDataBinding {
    /**
     * BannerViewPager from the zhpan library pages through banner items supplied by the caller.
     */
    public final BannerViewPager bannerVp;

    /**
     * An AppCompatCheckedTextView keeps its own checked state, which callers read with isChecked
     * and change with setChecked or toggle.
     */
    public final AppCompatCheckedTextView ctvSyncLaunch;

    public final LinearLayout customLayout;

    public final LinearLayout errLayout;

    public final FrameLayout flHuiyuanLimit;

    public final RelativeLayout imgLayout;

    public final LinearLayout llSendLayout;

    public final TextView restart;

    /**
     * NestedScrollView scrolls its single child and can cooperate with nested scrolling children
     * such as zsqRc.
     */
    public final NestedScrollView scrollView;

    public final LinearLayout toLayout;

    public final TextView tvCustomLog;

    public final AppCompatTextView tvHuiyuanLimit;

    public final TextView tvLeftCount;

    public final AppCompatTextView tvMessageType;

    public final AppCompatTextView tvModifyLimit;

    public final AppCompatTextView tvReceiveCount;

    public final TextView tvSend;

    public final TextView tvTargetCustom;

    /**
     * A plain View, so only size, visibility and background can be set on it.
     */
    public final View viewStatusBar;

    public final LinearLayout vipNoDataLayout;

    /**
     * Shows nothing until the caller gives it an adapter and a layout manager; this class only
     * keeps the reference.
     */
    public final RecyclerView zsqRc;

    /**
     * The 21 views follow the three framework values in field order. Several share a type, such as
     * the LinearLayout, TextView and AppCompatTextView groups, so an argument out of order
     * compiles but lands in the wrong field.
     */
    protected MarketingCenterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, BannerViewPager bannerVp, AppCompatCheckedTextView ctvSyncLaunch, LinearLayout customLayout, LinearLayout errLayout, FrameLayout flHuiyuanLimit, RelativeLayout imgLayout, LinearLayout llSendLayout, TextView restart, NestedScrollView scrollView, LinearLayout toLayout, TextView tvCustomLog, AppCompatTextView tvHuiyuanLimit, TextView tvLeftCount, AppCompatTextView tvMessageType, AppCompatTextView tvModifyLimit, AppCompatTextView tvReceiveCount, TextView tvSend, TextView tvTargetCustom, View viewStatusBar, LinearLayout vipNoDataLayout, RecyclerView zsqRc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerVp = bannerVp;
        this.ctvSyncLaunch = ctvSyncLaunch;
        this.customLayout = customLayout;
        this.errLayout = errLayout;
        this.flHuiyuanLimit = flHuiyuanLimit;
        this.imgLayout = imgLayout;
        this.llSendLayout = llSendLayout;
        this.restart = restart;
        this.scrollView = scrollView;
        this.toLayout = toLayout;
        this.tvCustomLog = tvCustomLog;
        this.tvHuiyuanLimit = tvHuiyuanLimit;
        this.tvLeftCount = tvLeftCount;
        this.tvMessageType = tvMessageType;
        this.tvModifyLimit = tvModifyLimit;
        this.tvReceiveCount = tvReceiveCount;
        this.tvSend = tvSend;
        this.tvTargetCustom = tvTargetCustom;
        this.viewStatusBar = viewStatusBar;
        this.vipNoDataLayout = vipNoDataLayout;
        this.zsqRc = zsqRc;
    }
}
