package com.rensarix.lanzhi_bonus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.rensarix.business_common.view.HyxDragLayout;
import com.rensarix.displayblock.view.DisplayBlockView;
import com.rensarix.lanzhi_bonus.viewmodel.BonusViewModel;
import com.rensarix.commonui.view.NumberRunningTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds every view of the main bonus screen and the bindable view model. Subclasses find the views
 * and write the model into them. Each view field is final and is set once in the constructor.
 */
public abstract class BonusMainBinding extends ViewDataBinding {
    public final DisplayBlockView displayBlock;
    public final HyxDragLayout dragLayout;
    public final TextView tvBalance;
    public final TextView tvAmount;
    public final TextView tvTip;
    public final TextView tvRule;
    public final LinearLayout llTop;
    public final RelativeLayout rlHeader;
    public final LinearLayout llTab;
    public final LinearLayout llBottom;
    public final LinearLayout llContent;
    public final TextView tvDesc;
    public final LinearLayout llMain;
    public final TextView tvMonth;
    public final TextView tvInfo;
    public final TextView tvSubtitle;
    public final TextView tvNote;
    public final TextView tvUnit;
    public final TextView tvValue;
    public final RecyclerView recyclerView;
    public final NumberRunningTextView numberAmount;
    public final NumberRunningTextView numberTotal;
    public final SmartRefreshLayout smartRefreshLayout;
    public final RelativeLayout rlContent;
    public final TextSwitcher textSwitcher;
    public final RelativeLayout rlNotice;
    public final TextView tvExtra1;
    public final TextView tvExtra2;
    public final TextView tvExtra3;
    public final TextView tvExtra4;
    public final TextView tvExtra5;
    public final TextView tvExtra6;
    public final TextView tvExtra7;
    public final TextView tvExtra8;
    public final LottieAnimationView lottieView;
    public final TextView tvFooter1;
    public final TextView tvFooter2;
    /**
     * Marked bindable, so setting the model raises a change notice and can trigger a rebind of the
     * views that read it.
     */
    @Bindable
    protected BonusViewModel mViewModel;

    /**
     * Parameters come in the same order as the fields. Each view is stored as given, so a subclass
     * that passes views in another order silently puts the wrong view in a field, even when the
     * types match.
     */
    protected BonusMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               DisplayBlockView displayBlock, HyxDragLayout dragLayout,
                               TextView tvBalance, TextView tvAmount, TextView tvTip, TextView tvRule,
                               LinearLayout llTop, RelativeLayout rlHeader, LinearLayout llTab,
                               LinearLayout llBottom, LinearLayout llContent, TextView tvDesc,
                               LinearLayout llMain, TextView tvMonth, TextView tvInfo,
                               TextView tvSubtitle, TextView tvNote, TextView tvUnit, TextView tvValue,
                               RecyclerView recyclerView, NumberRunningTextView numberAmount,
                               NumberRunningTextView numberTotal, SmartRefreshLayout smartRefreshLayout,
                               RelativeLayout rlContent, TextSwitcher textSwitcher, RelativeLayout rlNotice,
                               TextView tvExtra1, TextView tvExtra2, TextView tvExtra3, TextView tvExtra4,
                               TextView tvExtra5, TextView tvExtra6, TextView tvExtra7, TextView tvExtra8,
                               LottieAnimationView lottieView, TextView tvFooter1, TextView tvFooter2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.displayBlock = displayBlock;
        this.dragLayout = dragLayout;
        this.tvBalance = tvBalance;
        this.tvAmount = tvAmount;
        this.tvTip = tvTip;
        this.tvRule = tvRule;
        this.llTop = llTop;
        this.rlHeader = rlHeader;
        this.llTab = llTab;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.tvDesc = tvDesc;
        this.llMain = llMain;
        this.tvMonth = tvMonth;
        this.tvInfo = tvInfo;
        this.tvSubtitle = tvSubtitle;
        this.tvNote = tvNote;
        this.tvUnit = tvUnit;
        this.tvValue = tvValue;
        this.recyclerView = recyclerView;
        this.numberAmount = numberAmount;
        this.numberTotal = numberTotal;
        this.smartRefreshLayout = smartRefreshLayout;
        this.rlContent = rlContent;
        this.textSwitcher = textSwitcher;
        this.rlNotice = rlNotice;
        this.tvExtra1 = tvExtra1;
        this.tvExtra2 = tvExtra2;
        this.tvExtra3 = tvExtra3;
        this.tvExtra4 = tvExtra4;
        this.tvExtra5 = tvExtra5;
        this.tvExtra6 = tvExtra6;
        this.tvExtra7 = tvExtra7;
        this.tvExtra8 = tvExtra8;
        this.lottieView = lottieView;
        this.tvFooter1 = tvFooter1;
        this.tvFooter2 = tvFooter2;
    }

    /**
     * Subclasses store the model, mark the binding dirty and schedule a rebind. What a null model
     * shows depends on the subclass's binding pass.
     */
    public abstract void setViewModel(BonusViewModel viewModel);

}
