/*
 * Exposes the views of the stall home layout as final fields and holds a bindable view model. The
 * constructor stores views the subclass has found, setViewModel (left to the subclass) stores the
 * model and schedules a rebind, and getViewModel reads it back. The view types include Android
 * widgets, a custom HomeVipDataView, a BannerViewPager and a SmartRefreshLayout, so the casts in
 * the subclass must match the layout.
 */
package com.quaravel.wallet.laijc.bindings;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the stall home views: the pages of income and members, the hot banner and switcher, today's list and the title bar.
 */
public abstract class FragmentHomeMerchantStallBinding extends ViewDataBinding {
    @Bindable
    protected com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel viewModel;

    public final android.widget.ImageView addButton;
    public final android.widget.TextView blackStoreSwitch;
    public final android.widget.LinearLayout blackTitleLayout;
    public final com.quaravel.wallet.laijc.ui.main.view.HomeVipDataView homeVipDateView;
    public final com.zhpan.bannerview.BannerViewPager hotBanner;
    public final android.widget.LinearLayout hotLayout;
    public final android.widget.ViewSwitcher hotViewSwitcher;
    public final android.widget.LinearLayout memberCardEntry;
    public final android.widget.TextView newTradeCount;
    public final android.widget.LinearLayout newTradeTip;
    public final android.widget.RelativeLayout rlDragParent;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    public final android.widget.FrameLayout stateViewParent;
    public final androidx.recyclerview.widget.RecyclerView todayList;
    public final androidx.viewpager.widget.ViewPager viewPager;
    /**
     * Parameters run in alphabetical order of field name, from addButton to viewPager. The
     * subclass passes its casts in exactly this order, and a swap between two views of the same
     * type, such as the LinearLayouts, would still compile.
     */
    protected FragmentHomeMerchantStallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addButton
        , android.widget.TextView blackStoreSwitch
        , android.widget.LinearLayout blackTitleLayout
        , com.quaravel.wallet.laijc.ui.main.view.HomeVipDataView homeVipDateView
        , com.zhpan.bannerview.BannerViewPager hotBanner
        , android.widget.LinearLayout hotLayout
        , android.widget.ViewSwitcher hotViewSwitcher
        , android.widget.LinearLayout memberCardEntry
        , android.widget.TextView newTradeCount
        , android.widget.LinearLayout newTradeTip
        , android.widget.RelativeLayout rlDragParent
        , androidx.core.widget.NestedScrollView scrollView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
        , android.widget.FrameLayout stateViewParent
        , androidx.recyclerview.widget.RecyclerView todayList
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // _localFieldCount is the number of observable fields the binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.blackStoreSwitch = blackStoreSwitch;
        this.blackTitleLayout = blackTitleLayout;
        this.homeVipDateView = homeVipDateView;
        this.hotBanner = hotBanner;
        this.hotLayout = hotLayout;
        this.hotViewSwitcher = hotViewSwitcher;
        this.memberCardEntry = memberCardEntry;
        this.newTradeCount = newTradeCount;
        this.newTradeTip = newTradeTip;
        this.rlDragParent = rlDragParent;
        this.scrollView = scrollView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.stateViewParent = stateViewParent;
        this.todayList = todayList;
        this.viewPager = viewPager;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel viewModel);

    /**
     * Returns the last model set, or null before any has been set.
     */
    public com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel getViewModel() {
        return viewModel;
    }
}
