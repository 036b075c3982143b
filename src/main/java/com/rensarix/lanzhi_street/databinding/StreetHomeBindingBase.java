/*
 * Declares the street home layout's views as public final fields and its HomeStreetViewModel
 * variable, leaving change tracking and text updates to the subclass. The subclass constructor
 * casts each slot of its bindings array and passes it here. This constructor forwards the first
 * three arguments to ViewDataBinding and copies each view into its field, after which the fields
 * never change.
 */
package com.rensarix.lanzhi_street.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StreetHomeBindingBase extends ViewDataBinding {
    /**
     * Order must line up with the subclass's casts. Types are checked when casting, but two views
     * of the same type in swapped positions, tv1 and tv2 for example, would land in each other's
     * fields with no error.
     */
    protected StreetHomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView blackBack
        , android.widget.RelativeLayout imageLayout
        , androidx.recyclerview.widget.RecyclerView imageRecyclerView
        , android.widget.TextView imageText
        , android.widget.TextView bqText
        , android.widget.LinearLayout mainLayout
        , android.widget.LinearLayout marketLayout
        , android.widget.TextView marketText
        , android.widget.LinearLayout myStoreLayout
        , android.widget.TextView myStoreTipText
        , android.widget.TextView lzjmcText
        , android.widget.RelativeLayout noDataLayout
        , android.widget.LinearLayout noneLayout
        , android.widget.TextView dpslText
        , android.widget.LinearLayout popularLayout
        , android.widget.TextView popularText
        , android.widget.ImageView recommendImage
        , android.widget.LinearLayout recommendLayout
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.LinearLayout shareLayout
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
        , com.rensarix.lib_widget.view.RoundAngleImageView storeIcon
        , android.widget.RelativeLayout streetRecommendImage
        , android.widget.LinearLayout streetRecommendLayout
        , androidx.recyclerview.widget.RecyclerView streetRecyclerView
        , android.widget.TextView tipDetail
        , android.widget.TextView tipText
        , androidx.constraintlayout.widget.ConstraintLayout titleLayout
        , android.widget.TextView titleText
        , android.widget.TextView toGetNew
        , android.widget.ImageView topBackground
        , android.widget.LinearLayout topCheckLayout
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
        , android.view.View topMask
        , androidx.viewpager.widget.ViewPager topViewPager
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.TextView tv3
        , android.widget.TextView tv4
        , android.widget.RelativeLayout webViewLayout
        , android.widget.ImageView whiteBack
        ) {
        // _localFieldCount sizes ViewDataBinding's table of observed objects; the subclass passes
        // 2, for its detail and storeInfo LiveData.
        super(_bindingComponent, _root, _localFieldCount);
        this.blackBack = blackBack;
        this.imageLayout = imageLayout;
        this.imageRecyclerView = imageRecyclerView;
        this.imageText = imageText;
        this.bqText = bqText;
        this.mainLayout = mainLayout;
        this.marketLayout = marketLayout;
        this.marketText = marketText;
        this.myStoreLayout = myStoreLayout;
        this.myStoreTipText = myStoreTipText;
        this.lzjmcText = lzjmcText;
        this.noDataLayout = noDataLayout;
        this.noneLayout = noneLayout;
        this.dpslText = dpslText;
        this.popularLayout = popularLayout;
        this.popularText = popularText;
        this.recommendImage = recommendImage;
        this.recommendLayout = recommendLayout;
        this.scrollView = scrollView;
        this.shareLayout = shareLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.storeIcon = storeIcon;
        this.streetRecommendImage = streetRecommendImage;
        this.streetRecommendLayout = streetRecommendLayout;
        this.streetRecyclerView = streetRecyclerView;
        this.tipDetail = tipDetail;
        this.tipText = tipText;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
        this.toGetNew = toGetNew;
        this.topBackground = topBackground;
        this.topCheckLayout = topCheckLayout;
        this.topLayout = topLayout;
        this.topMask = topMask;
        this.topViewPager = topViewPager;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.webViewLayout = webViewLayout;
        this.whiteBack = whiteBack;
    }

    // views
    public final android.widget.ImageView blackBack;
    public final android.widget.RelativeLayout imageLayout;
    /**
     * imageRecyclerView, streetRecyclerView and topViewPager are passed on without adapters;
     * nothing in this class or its subclass sets one.
     */
    public final androidx.recyclerview.widget.RecyclerView imageRecyclerView;
    public final android.widget.TextView imageText;
    /**
     * bqText, lzjmcText and dpslText are written by the subclass's executeBindings from the detail
     * value. bqText's visibility is set there too, so a direct change to either can be overwritten
     * on the next pass.
     */
    public final android.widget.TextView bqText;
    public final android.widget.LinearLayout mainLayout;
    public final android.widget.LinearLayout marketLayout;
    public final android.widget.TextView marketText;
    public final android.widget.LinearLayout myStoreLayout;
    public final android.widget.TextView myStoreTipText;
    public final android.widget.TextView lzjmcText;
    public final android.widget.RelativeLayout noDataLayout;
    public final android.widget.LinearLayout noneLayout;
    public final android.widget.TextView dpslText;
    public final android.widget.LinearLayout popularLayout;
    public final android.widget.TextView popularText;
    public final android.widget.ImageView recommendImage;
    public final android.widget.LinearLayout recommendLayout;
    /**
     * The binding never writes to scrollView or smartRefreshLayout, so any state on them comes
     * from code outside the binding.
     */
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.LinearLayout shareLayout;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;
    public final com.rensarix.lib_widget.view.RoundAngleImageView storeIcon;
    public final android.widget.RelativeLayout streetRecommendImage;
    public final android.widget.LinearLayout streetRecommendLayout;
    public final androidx.recyclerview.widget.RecyclerView streetRecyclerView;
    public final android.widget.TextView tipDetail;
    public final android.widget.TextView tipText;
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;
    public final android.widget.TextView titleText;
    /**
     * toGetNew here is a TextView, while StreetGetNewBindingBase's field of the same name is a
     * HyxCommonButton; the two are unrelated.
     */
    public final android.widget.TextView toGetNew;
    public final android.widget.ImageView topBackground;
    public final android.widget.LinearLayout topCheckLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    /**
     * topMask is the only field typed as a plain View.
     */
    public final android.view.View topMask;
    public final androidx.viewpager.widget.ViewPager topViewPager;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tv2;
    public final android.widget.TextView tv3;
    public final android.widget.TextView tv4;
    public final android.widget.RelativeLayout webViewLayout;
    /**
     * whiteBack and blackBack are plain ImageViews that no binding expression touches.
     */
    public final android.widget.ImageView whiteBack;
    // variables
    @Bindable
    protected com.rensarix.lanzhi_street.viewmodel.HomeStreetViewModel mViewModel;

    /**
     * Implementations must store the model, set its dirty bit and request a rebind, as
     * StreetHomeBinding.setViewModel does.
     */
    public abstract void setViewModel(com.rensarix.lanzhi_street.viewmodel.HomeStreetViewModel viewModel);
}
