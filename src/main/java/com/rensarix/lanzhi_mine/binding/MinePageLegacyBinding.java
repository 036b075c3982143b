/*
 * Abstract binding holder for a merchant information page: it stores a MerchantStallMineViewModel
 * as its bindable variable. It exposes final references to the header, banner, ID card, phone,
 * authentication, QR, content and bottom areas, plus a refresh layout, two RecyclerViews and three
 * PushRemindLayouts. A concrete subclass maps the inflated layout and passes every view once
 * through the protected constructor, after which the references never change. The setter is
 * abstract, so the subclass decides whether setting the model marks bindings dirty and rebinds.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lanzhi_mine.viewmodel.MerchantStallMineViewModel;
import com.rensarix.lib_widget.view.PushRemindLayout;
import com.rensarix.lib_widget.view.RoundImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @Description 商户信息控件
 */
public abstract class MinePageLegacyBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it without any
     * check.
     */
    @Bindable
    protected MerchantStallMineViewModel viewModel;

    public abstract void setViewModel(MerchantStallMineViewModel viewModel);

    public MerchantStallMineViewModel getViewModel() {
        return viewModel;
    }

    public final RelativeLayout headerLayout;

    public final RelativeLayout bannerLayout;

    public final ImageView settingImage;

    public final RelativeLayout idCardLayout;

    public final TextView nameText;

    public final RoundImageView headImage;

    public final ImageView modifyImage;

    public final ImageView cameraImage;

    public final ImageView arrowImage;

    public final ImageView closeImage;

    public final RelativeLayout phoneLayout;

    public final PushRemindLayout phonePushRemindLayout;

    /**
     * listRecyclerView and dataRecyclerView have the same type, so which list each one holds
     * depends entirely on the argument order in the constructor.
     */
    public final RecyclerView listRecyclerView;

    public final PushRemindLayout emailPushRemindLayout;

    public final PushRemindLayout addressPushRemindLayout;

    public final SmartRefreshLayout refreshLayout;

    public final RelativeLayout authLayout;

    public final ImageView qrImage;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final RecyclerView dataRecyclerView;

    public final TextView footerText;

    public final LinearLayout bottomLayout;

    /**
     * Arguments are stored in declaration order with no checks. Six ImageViews, five
     * RelativeLayouts, three TextViews and three PushRemindLayouts share types, so a subclass that
     * swaps two of them still compiles and only shows wrong views at runtime. _localFieldCount
     * goes straight to the base class and sets how many observed fields it can track.
     */
    protected MinePageLegacyBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout headerLayout,
                              RelativeLayout bannerLayout, ImageView settingImage, RelativeLayout idCardLayout, TextView nameText,
                              RoundImageView headImage, ImageView modifyImage, ImageView cameraImage, ImageView arrowImage,
                              ImageView closeImage, RelativeLayout phoneLayout, PushRemindLayout phonePushRemindLayout,
                              RecyclerView listRecyclerView, PushRemindLayout emailPushRemindLayout, PushRemindLayout addressPushRemindLayout,
                              SmartRefreshLayout refreshLayout, RelativeLayout authLayout, ImageView qrImage, ConstraintLayout contentLayout,
                              TextView titleText, RecyclerView dataRecyclerView, TextView footerText, LinearLayout bottomLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.bannerLayout = bannerLayout;
        this.settingImage = settingImage;
        this.idCardLayout = idCardLayout;
        this.nameText = nameText;
        this.headImage = headImage;
        this.modifyImage = modifyImage;
        this.cameraImage = cameraImage;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.phoneLayout = phoneLayout;
        this.phonePushRemindLayout = phonePushRemindLayout;
        this.listRecyclerView = listRecyclerView;
        this.emailPushRemindLayout = emailPushRemindLayout;
        this.addressPushRemindLayout = addressPushRemindLayout;
        this.refreshLayout = refreshLayout;
        this.authLayout = authLayout;
        this.qrImage = qrImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.dataRecyclerView = dataRecyclerView;
        this.footerText = footerText;
        this.bottomLayout = bottomLayout;
    }
}
