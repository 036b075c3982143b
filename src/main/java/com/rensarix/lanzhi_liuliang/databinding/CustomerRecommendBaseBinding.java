/*
 * Holds the view references and a bindable CustomerTagViewModel for a layout binding. A concrete
 * subclass finds each view in the inflated layout and passes it to the constructor, and reads
 * viewModel in its own binding code. The class itself observes nothing and binds no data.
 */
package com.rensarix.lanzhi_liuliang.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_liuliang.viewmodel.CustomerTagViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class CustomerRecommendBaseBinding extends ViewDataBinding {

    /**
     * The views are public final fields, so callers reach each one directly without findViewById.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final HyxCommonButton confirmButton;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView ruleText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final RelativeLayout cardPanel;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final RelativeLayout contentLayout;
    @Bindable
    protected CustomerTagViewModel viewModel;

    protected CustomerRecommendBaseBinding(Object bindingComponent, View root, int localFieldCount, @NonNull TextView titleText, @NonNull HyxCommonButton confirmButton, @NonNull ImageView backImage, @NonNull View divider, @NonNull TextView nameText, @NonNull TextView valueText, @NonNull ImageView iconImage, @NonNull TextView ruleText, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView labelText, @NonNull TextView priceText, @NonNull TextView countText, @NonNull TextView tipText, @NonNull RelativeLayout cardPanel, @NonNull TextView subtitleText, @NonNull TextView noteText, @NonNull ImageView badgeImage, @NonNull RelativeLayout contentLayout) {
        // localFieldCount goes straight to ViewDataBinding and sizes the observable slots the
        // subclass can register. Each view argument is stored as given, so the subclass must find
        // every view and must not pass null for these @NonNull parameters.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.backImage = backImage;
        this.divider = divider;
        this.nameText = nameText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.ruleText = ruleText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.labelText = labelText;
        this.priceText = priceText;
        this.countText = countText;
        this.tipText = tipText;
        this.cardPanel = cardPanel;
        this.subtitleText = subtitleText;
        this.noteText = noteText;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
    }

}
