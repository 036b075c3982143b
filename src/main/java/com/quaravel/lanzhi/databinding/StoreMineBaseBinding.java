/*
 * Base binding for the store's own page: it exposes 39 views as public final fields and one
 * bindable LanzhiStoreViewModel variable. A subclass finds the views, passes them to the protected
 * constructor in its declared order, and implements setViewModel. StoreMineBinding does this and
 * then reads the view model's LiveData to fill three text views. getViewModel only returns
 * whatever the subclass last stored, so it is null until a view model is set.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quaravel.lanzhi.mvp.view.views.StoreMineDrainageView;
import com.rensarix.displayblock.view.DisplayBlockView;
import com.rensarix.lib_widget.view.RoundAngleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class StoreMineBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final DisplayBlockView displayBlockView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout editGuideLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final FrameLayout flTopLayout;
    @NonNull
    public final ImageView guideClose;
    @NonNull
    public final ImageView ivAnimBg;
    @NonNull
    public final ImageView ivReward;
    @NonNull
    public final ImageView iconMyCustomer;
    @NonNull
    public final ImageView iconMemberCz;
    @NonNull
    public final AppCompatImageView iconPackageCode;
    @NonNull
    public final AppCompatImageView iconBossQuan;
    @NonNull
    public final AppCompatImageView ivShanShanEnter;
    @NonNull
    public final ImageView storeIcon;
    @NonNull
    public final AppCompatImageView ivTopBg;
    @NonNull
    public final LinearLayout llShanShanCash;
    @NonNull
    public final LinearLayout llAssistAgric;
    @NonNull
    public final LinearLayout llMoreDrainageList;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final RelativeLayout rlIconReward;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * In StoreMineBinding this is the layout's root view, taken from slot 0.
     */
    @NonNull
    public final SmartRefreshLayout smartRefreshLayoutMain;
    @NonNull
    public final Space spaceShanShan;
    @NonNull
    public final StoreMineDrainageView storeDrainageView;
    @NonNull
    public final RoundAngleImageView ivPromotion;
    @NonNull
    public final TextView textMyCustomer;
    @NonNull
    public final TextView textReward;
    @NonNull
    public final TextView textPackageCode;
    @NonNull
    public final TextView textBossQuan;
    @NonNull
    public final TextView textMemberCz;
    /**
     * StoreMineBinding sets this from the mdmc field of the view model's dpInfo value.
     */
    @NonNull
    public final TextView storeName;
    /**
     * StoreMineBinding fills this from qqPlanDetail's getJeOrJb, not from shanShanInfo, whatever
     * the field name suggests.
     */
    @NonNull
    public final TextView textShanShanTitle;
    @NonNull
    public final TextView textTipPackage;
    @NonNull
    public final LinearLayout titleBarLayout;
    /**
     * StoreMineBinding fills this from shanShanInfo's enterText.
     */
    @NonNull
    public final AppCompatTextView textShanShanEnter;
    @NonNull
    public final TextView visitorText;
    @NonNull
    public final ImageView ivSwingIcon;
    // variables
    @Bindable
    protected com.quaravel.lanzhi.mvp.viewmodel.LanzhiStoreViewModel mViewModel;


    /**
     * Takes the 39 views after the ViewDataBinding arguments. Many share a type (TextView,
     * ImageView, LinearLayout, AppCompatImageView), so a subclass passing them out of order still
     * compiles but fills the wrong fields.
     */
    protected StoreMineBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout titleLayout
        , com.rensarix.displayblock.view.DisplayBlockView displayBlockView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView emptyText
        , android.widget.LinearLayout editGuideLayout
        , android.widget.TextView tvTitle
        , android.widget.FrameLayout flTopLayout
        , android.widget.ImageView guideClose
        , android.widget.ImageView ivAnimBg
        , android.widget.ImageView ivReward
        , android.widget.ImageView iconMyCustomer
        , android.widget.ImageView iconMemberCz
        , androidx.appcompat.widget.AppCompatImageView iconPackageCode
        , androidx.appcompat.widget.AppCompatImageView iconBossQuan
        , androidx.appcompat.widget.AppCompatImageView ivShanShanEnter
        , android.widget.ImageView storeIcon
        , androidx.appcompat.widget.AppCompatImageView ivTopBg
        , android.widget.LinearLayout llShanShanCash
        , android.widget.LinearLayout llAssistAgric
        , android.widget.LinearLayout llMoreDrainageList
        , com.airbnb.lottie.LottieAnimationView lottieView
        , android.widget.RelativeLayout rlIconReward
        , androidx.core.widget.NestedScrollView scrollView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayoutMain
        , android.widget.Space spaceShanShan
        , com.quaravel.lanzhi.mvp.view.views.StoreMineDrainageView storeDrainageView
        , com.rensarix.lib_widget.view.RoundAngleImageView ivPromotion
        , android.widget.TextView textMyCustomer
        , android.widget.TextView textReward
        , android.widget.TextView textPackageCode
        , android.widget.TextView textBossQuan
        , android.widget.TextView textMemberCz
        , android.widget.TextView storeName
        , android.widget.TextView textShanShanTitle
        , android.widget.TextView textTipPackage
        , android.widget.LinearLayout titleBarLayout
        , androidx.appcompat.widget.AppCompatTextView textShanShanEnter
        , android.widget.TextView visitorText
        , android.widget.ImageView ivSwingIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.displayBlockView = displayBlockView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.editGuideLayout = editGuideLayout;
        this.tvTitle = tvTitle;
        this.flTopLayout = flTopLayout;
        this.guideClose = guideClose;
        this.ivAnimBg = ivAnimBg;
        this.ivReward = ivReward;
        this.iconMyCustomer = iconMyCustomer;
        this.iconMemberCz = iconMemberCz;
        this.iconPackageCode = iconPackageCode;
        this.iconBossQuan = iconBossQuan;
        this.ivShanShanEnter = ivShanShanEnter;
        this.storeIcon = storeIcon;
        this.ivTopBg = ivTopBg;
        this.llShanShanCash = llShanShanCash;
        this.llAssistAgric = llAssistAgric;
        this.llMoreDrainageList = llMoreDrainageList;
        this.lottieView = lottieView;
        this.rlIconReward = rlIconReward;
        this.scrollView = scrollView;
        this.smartRefreshLayoutMain = smartRefreshLayoutMain;
        this.spaceShanShan = spaceShanShan;
        this.storeDrainageView = storeDrainageView;
        this.ivPromotion = ivPromotion;
        this.textMyCustomer = textMyCustomer;
        this.textReward = textReward;
        this.textPackageCode = textPackageCode;
        this.textBossQuan = textBossQuan;
        this.textMemberCz = textMemberCz;
        this.storeName = storeName;
        this.textShanShanTitle = textShanShanTitle;
        this.textTipPackage = textTipPackage;
        this.titleBarLayout = titleBarLayout;
        this.textShanShanEnter = textShanShanEnter;
        this.visitorText = visitorText;
        this.ivSwingIcon = ivSwingIcon;
    }
    /**
     * Reads the field without a lock; returns null before the first setViewModel or after null was
     * set.
     */
    @Nullable
    public com.quaravel.lanzhi.mvp.viewmodel.LanzhiStoreViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left abstract so the subclass can also mark its dirty bit and request a rebind when storing
     * the value; setVariable with BR.viewModel routes here.
     */
    public abstract void setViewModel(@Nullable com.quaravel.lanzhi.mvp.viewmodel.LanzhiStoreViewModel viewModel);

}
