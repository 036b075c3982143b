/*
 * Declares the view holder for a monthly detail layout. It holds fourteen final view references
 * set once by the constructor: six AppCompatTextViews, an image, a PinnedHeaderRecyclerView, a
 * SmartRefreshLayout, two FrameLayouts, a RelativeLayout, a Space and a plain View. No bindable
 * variable exists, so the class serves only view lookup.
 */
package com.rensarix.lanzhi_bonus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.rensarix.business_common.view.PinnedHeaderRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BonusMonthDetailBinding extends ViewDataBinding {
    public final FrameLayout flMonthLayout;
    public final AppCompatImageView ivBack;
    public final PinnedHeaderRecyclerView recyclerView;
    public final RelativeLayout rlMonthItem;
    public final SmartRefreshLayout smartRefreshLayout;
    /**
     * A Space draws nothing and only takes up room in the layout.
     */
    public final Space statusBar;
    public final FrameLayout tbLayout;
    /**
     * Typed as a plain View, so only View methods apply to it without a cast.
     */
    public final View tbLine;
    public final AppCompatTextView tvChooseRule;
    public final AppCompatTextView tvGetAmount;
    public final AppCompatTextView tvMonth;
    public final AppCompatTextView tvMonthItem;
    public final AppCompatTextView tvToChart;
    public final AppCompatTextView tvUseAmount;

    /**
     * Each argument is stored in the field of the same name. Six are AppCompatTextView, so a
     * swapped pair among them still compiles but points a field at the wrong view.
     */
    protected BonusMonthDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      FrameLayout flMonthLayout, AppCompatImageView ivBack,
                                      PinnedHeaderRecyclerView recyclerView, RelativeLayout rlMonthItem,
                                      SmartRefreshLayout smartRefreshLayout, Space statusBar,
                                      FrameLayout tbLayout, View tbLine, AppCompatTextView tvChooseRule,
                                      AppCompatTextView tvGetAmount, AppCompatTextView tvMonth,
                                      AppCompatTextView tvMonthItem, AppCompatTextView tvToChart,
                                      AppCompatTextView tvUseAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMonthLayout = flMonthLayout;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.rlMonthItem = rlMonthItem;
        this.smartRefreshLayout = smartRefreshLayout;
        this.statusBar = statusBar;
        this.tbLayout = tbLayout;
        this.tbLine = tbLine;
        this.tvChooseRule = tvChooseRule;
        this.tvGetAmount = tvGetAmount;
        this.tvMonth = tvMonth;
        this.tvMonthItem = tvMonthItem;
        this.tvToChart = tvToChart;
        this.tvUseAmount = tvUseAmount;
    }

}
