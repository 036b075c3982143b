/*
 * Declares the view holder for the main bonus screen. It holds final references to 37 views, among
 * them a SmartRefreshLayout, a RecyclerView, a TextSwitcher, a LottieAnimationView, two
 * NumberRunningTextView counters and the custom DisplayBlockView and HyxDragLayout, plus a
 * bindable BonusViewModel slot. Every reference is fixed once by the constructor, so callers reach
 * views through these fields instead of looking them up. A concrete subclass supplies the views in
 * the same positional order and implements setViewModel. Unlike the cash-bank binding, this class
 * has no getter for the view model.
 */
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

public abstract class BonusMainBinding extends ViewDataBinding {
    public final DisplayBlockView displayBlock;
    public final HyxDragLayout dragLayout;
    public final TextView tvBalance;
    public final TextView tvAmount;
    public final TextView amountText;
    public final TextView tipConsumeBtn;
    public final LinearLayout llTop;
    public final RelativeLayout bonusDetailEntry;
    public final LinearLayout rightsDetailEntry;
    public final LinearLayout llBottom;
    public final LinearLayout mcTipLayout;
    public final TextView mcTipClose;
    public final LinearLayout llMain;
    public final TextView tvMonth;
    public final TextView tvInfo;
    public final TextView tvSubtitle;
    public final TextView tvNote;
    public final TextView tvUnit;
    public final TextView tvValue;
    public final RecyclerView msgRecycler;
    public final NumberRunningTextView todayNewZkhText;
    public final NumberRunningTextView todayBonusText;
    /**
     * Refresh and load-more listeners for this SmartRefreshLayout must be attached by callers,
     * since nothing in this class sets them.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RelativeLayout tipLayout;
    /**
     * TextSwitcher.setText writes to the hidden child and switches to it with an animation, while
     * setCurrentText changes the shown child at once.
     */
    public final TextSwitcher tipSwitcher;
    public final RelativeLayout titleLayout;
    public final TextView bonusDetailBtn;
    public final TextView consumeEntry;
    public final TextView cashBtn;
    public final TextView rightsDetailBtn;
    public final TextView rightsConsumeBtn;
    public final TextView redBagBtn;
    public final TextView tvExtra7;
    public final TextView tvExtra8;
    /**
     * This is a LottieAnimationView, not a TextView, so text setters do not apply to it.
     */
    public final LottieAnimationView ruleBtn;
    public final TextView zkhAmountText;
    public final TextView titleText;
    /**
     * Protected and bindable with no getter here, so only subclasses and classes in this package
     * can read it.
     */
    @Bindable
    protected BonusViewModel mViewModel;

    /**
     * Takes 37 views in a fixed order, each stored in the field of the same name. Most are
     * TextView, so a shifted argument still compiles but points a field at the wrong view; the
     * order must match the subclass's call exactly.
     */
    protected BonusMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               DisplayBlockView displayBlock, HyxDragLayout dragLayout,
                               TextView tvBalance, TextView tvAmount, TextView amountText, TextView tipConsumeBtn,
                               LinearLayout llTop, RelativeLayout bonusDetailEntry, LinearLayout rightsDetailEntry,
                               LinearLayout llBottom, LinearLayout mcTipLayout, TextView mcTipClose,
                               LinearLayout llMain, TextView tvMonth, TextView tvInfo,
                               TextView tvSubtitle, TextView tvNote, TextView tvUnit, TextView tvValue,
                               RecyclerView msgRecycler, NumberRunningTextView todayNewZkhText,
                               NumberRunningTextView todayBonusText, SmartRefreshLayout refreshLayout,
                               RelativeLayout tipLayout, TextSwitcher tipSwitcher, RelativeLayout titleLayout,
                               TextView bonusDetailBtn, TextView consumeEntry, TextView cashBtn, TextView rightsDetailBtn,
                               TextView rightsConsumeBtn, TextView redBagBtn, TextView tvExtra7, TextView tvExtra8,
                               LottieAnimationView ruleBtn, TextView zkhAmountText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.displayBlock = displayBlock;
        this.dragLayout = dragLayout;
        this.tvBalance = tvBalance;
        this.tvAmount = tvAmount;
        this.amountText = amountText;
        this.tipConsumeBtn = tipConsumeBtn;
        this.llTop = llTop;
        this.bonusDetailEntry = bonusDetailEntry;
        this.rightsDetailEntry = rightsDetailEntry;
        this.llBottom = llBottom;
        this.mcTipLayout = mcTipLayout;
        this.mcTipClose = mcTipClose;
        this.llMain = llMain;
        this.tvMonth = tvMonth;
        this.tvInfo = tvInfo;
        this.tvSubtitle = tvSubtitle;
        this.tvNote = tvNote;
        this.tvUnit = tvUnit;
        this.tvValue = tvValue;
        this.msgRecycler = msgRecycler;
        this.todayNewZkhText = todayNewZkhText;
        this.todayBonusText = todayBonusText;
        this.refreshLayout = refreshLayout;
        this.tipLayout = tipLayout;
        this.tipSwitcher = tipSwitcher;
        this.titleLayout = titleLayout;
        this.bonusDetailBtn = bonusDetailBtn;
        this.consumeEntry = consumeEntry;
        this.cashBtn = cashBtn;
        this.rightsDetailBtn = rightsDetailBtn;
        this.rightsConsumeBtn = rightsConsumeBtn;
        this.redBagBtn = redBagBtn;
        this.tvExtra7 = tvExtra7;
        this.tvExtra8 = tvExtra8;
        this.ruleBtn = ruleBtn;
        this.zkhAmountText = zkhAmountText;
        this.titleText = titleText;
    }

    /**
     * This is the only setter for the view model that this class offers; what happens to the value
     * on the next pass depends on the subclass.
     */
    public abstract void setViewModel(BonusViewModel viewModel);

}
