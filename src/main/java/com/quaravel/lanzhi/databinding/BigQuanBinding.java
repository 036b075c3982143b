/*
 * Exposes twenty-four layout views as public final fields. They include two CombinedChart
 * instances, each with its own wrapping layout, count text, date text, two day texts, selected
 * layout, tip icon and title. There is also one bindable BigQuanInfo value. The constructor
 * assigns every field once from the argument in the same position. mBigQuanInfo starts null and
 * changes only through the abstract setter, which BigQuanBindingImpl implements and also reaches
 * from setVariable for the bigQuanData id.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.charts.CombinedChart;
import com.quaravel.lanzhi.mvp.data.bean.BigQuanInfo;

/**
 * Views of activity_big_quan_pull_result, in the order the binding passes them.
 */
public abstract class BigQuanBinding extends ViewDataBinding {
    public final CombinedChart comeChart;

    public final RelativeLayout comeChartLayout;

    public final TextView comeCountText;

    public final TextView comeDateText;

    public final TextView comeDay30;

    public final TextView comeDay7;

    public final LinearLayout comeSelectedLayout;

    public final ImageView comeTipIcon;

    public final TextView comeTitleText;

    public final LinearLayout guideLayout;

    public final TextView revenueText;

    public final ImageView revenueTipIcon;

    public final TextView revenueTitleText;

    public final TextView revenueUnitText;

    public final NestedScrollView scrollView;

    public final CombinedChart touchChart;

    public final RelativeLayout touchChartLayout;

    public final TextView touchCountText;

    public final TextView touchDateText;

    public final TextView touchDay30;

    public final TextView touchDay7;

    public final LinearLayout touchSelectedLayout;

    public final ImageView touchTipIcon;

    public final TextView touchTitleText;

    /**
     * Stays null until setBigQuanInfo runs. The subclass writes it directly and then notifies
     * BR.bigQuanData.
     */
    @Bindable
    protected BigQuanInfo mBigQuanInfo;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and BigQuanBindingImpl passes 0 because
     * it observes no fields. With this many same-typed parameters (fourteen TextViews), only
     * position keeps, for example, comeDay30 and comeDay7 from trading places.
     */
    protected BigQuanBinding(Object _bindingComponent, View _root, int _localFieldCount, CombinedChart comeChart, RelativeLayout comeChartLayout, TextView comeCountText, TextView comeDateText, TextView comeDay30, TextView comeDay7, LinearLayout comeSelectedLayout, ImageView comeTipIcon, TextView comeTitleText, LinearLayout guideLayout, TextView revenueText, ImageView revenueTipIcon, TextView revenueTitleText, TextView revenueUnitText, NestedScrollView scrollView, CombinedChart touchChart, RelativeLayout touchChartLayout, TextView touchCountText, TextView touchDateText, TextView touchDay30, TextView touchDay7, LinearLayout touchSelectedLayout, ImageView touchTipIcon, TextView touchTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comeChart = comeChart;
        this.comeChartLayout = comeChartLayout;
        this.comeCountText = comeCountText;
        this.comeDateText = comeDateText;
        this.comeDay30 = comeDay30;
        this.comeDay7 = comeDay7;
        this.comeSelectedLayout = comeSelectedLayout;
        this.comeTipIcon = comeTipIcon;
        this.comeTitleText = comeTitleText;
        this.guideLayout = guideLayout;
        this.revenueText = revenueText;
        this.revenueTipIcon = revenueTipIcon;
        this.revenueTitleText = revenueTitleText;
        this.revenueUnitText = revenueUnitText;
        this.scrollView = scrollView;
        this.touchChart = touchChart;
        this.touchChartLayout = touchChartLayout;
        this.touchCountText = touchCountText;
        this.touchDateText = touchDateText;
        this.touchDay30 = touchDay30;
        this.touchDay7 = touchDay7;
        this.touchSelectedLayout = touchSelectedLayout;
        this.touchTipIcon = touchTipIcon;
        this.touchTitleText = touchTitleText;
    }

    public abstract void setBigQuanInfo(BigQuanInfo bigQuanInfo);

    /**
     * Returns the last value stored, or null if the setter has not run yet.
     */
    public BigQuanInfo getBigQuanInfo() {
        return mBigQuanInfo;
    }
}
