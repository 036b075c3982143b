/*
 * Abstract binding holder for the mine page: it stores a MerchantStallMineViewModel as the
 * bindable variable and exposes final references to the header, name, introduction,
 * authentication, push-remind, refresh and list views. MinePageBindingImpl maps the inflated
 * layout and passes each view once into the protected constructor, so the references never change
 * afterwards. It also implements setViewModel, so that setting the model marks bindings dirty and
 * schedules a rebind.
 */
package com.rensarix.lanzhi_mine.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.lib_widget.view.PushRemindLayout;
import com.rensarix.lib_widget.view.RoundImageView;
import com.rensarix.lanzhi_mine.viewmodel.MerchantStallMineViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class MinePageBinding extends ViewDataBinding {

    /**
     * Read by getViewModel and written only through the subclass's setViewModel; it may be null
     * until a model is set, and MinePageBindingImpl then hides both of its bound layouts.
     */
    @Bindable
    protected MerchantStallMineViewModel viewModel;

    public abstract void setViewModel(MerchantStallMineViewModel viewModel);

    public MerchantStallMineViewModel getViewModel() {
        return viewModel;
    }

    public final TextView axqAuthText;

    public final RelativeLayout headLayout;

    public final TextView introduceText;

    public final RoundImageView headImage;

    public final ImageView modifyImage;

    public final ImageView settingImage;

    public final TextView jsText;

    public final PushRemindLayout pushRemindLayout;

    public final TextView publicAuthText;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public final TextView skmText;

    public final TextView streetText;

    public final TextView toAuthText;

    public final TextView nameText;

    public final LinearLayout vpAuthLayout;

    /**
     * Each parameter is stored as-is into the field of the same name. Eight of them are TextViews
     * and two are ImageViews, so a subclass must pass them in exactly this order: a swapped pair
     * still compiles and only shows up as the wrong view at runtime.
     */
    protected MinePageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView axqAuthText,
                              RelativeLayout headLayout, TextView introduceText, RoundImageView headImage, ImageView modifyImage,
                              ImageView settingImage, TextView jsText, PushRemindLayout pushRemindLayout, TextView publicAuthText,
                              RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
                              TextView skmText, TextView streetText, TextView toAuthText, TextView nameText, LinearLayout vpAuthLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.axqAuthText = axqAuthText;
        this.headLayout = headLayout;
        this.introduceText = introduceText;
        this.headImage = headImage;
        this.modifyImage = modifyImage;
        this.settingImage = settingImage;
        this.jsText = jsText;
        this.pushRemindLayout = pushRemindLayout;
        this.publicAuthText = publicAuthText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.skmText = skmText;
        this.streetText = streetText;
        this.toAuthText = toAuthText;
        this.nameText = nameText;
        this.vpAuthLayout = vpAuthLayout;
    }
}
