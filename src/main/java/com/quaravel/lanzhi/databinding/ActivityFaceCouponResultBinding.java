/*
 * Exposes the views of a face-coupon analysis screen and one bindable FaceCouponAnalysisBean. A
 * subclass looks the views up, hands them to the constructor and implements setBean, while getBean
 * reads back whatever that subclass last stored. The views form an amount block and two parallel
 * chart blocks, come and touch. Each chart block has a CombinedChart, its layout, a label, a help
 * icon, a date text, two tabs, a value layout and a count text.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.charts.CombinedChart;
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponAnalysisBean;

/**
 * Views of the layout that FaceCouponAnalysisBindingImpl binds, in the order it passes them.
 */
public abstract class ActivityFaceCouponResultBinding extends ViewDataBinding {
    public final TextView amountUnitText;

    public final TextView amountText;

    public final TextView amountLabelText;

    public final ImageView amountHelpIcon;

    /**
     * comeChart and touchChart are MPAndroidChart CombinedChart views, which can draw several
     * chart kinds, such as bars and lines, over one set of axes.
     */
    public final CombinedChart comeChart;

    public final RelativeLayout comeChartLayout;

    public final TextView comeLabelText;

    public final ImageView comeHelpIcon;

    public final TextView comeDateText;

    public final TextView comeAlternateTab;

    public final TextView comeDefaultTab;

    public final RelativeLayout comeValueLayout;

    public final TextView comeCountText;

    public final ImageView guideLayout;

    public final LinearLayout linearLayout5;

    public final ScrollView scrollView;

    public final TextView textView17;

    public final CombinedChart touchChart;

    public final RelativeLayout touchChartLayout;

    public final TextView touchDateText;

    public final TextView touchAlternateTab;

    public final TextView touchDefaultTab;

    public final TextView touchLabelText;

    public final RelativeLayout touchValueLayout;

    public final TextView touchCountText;

    public final ImageView touchHelpIcon;

    @Bindable
    protected FaceCouponAnalysisBean bean;

    /**
     * The 26 views arrive in the same order as the fields are declared. ViewDataBinding receives
     * only the component, the root and the local field count.
     */
    protected ActivityFaceCouponResultBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView amountUnitText, TextView amountText, TextView amountLabelText, ImageView amountHelpIcon, CombinedChart comeChart, RelativeLayout comeChartLayout, TextView comeLabelText, ImageView comeHelpIcon, TextView comeDateText, TextView comeAlternateTab, TextView comeDefaultTab, RelativeLayout comeValueLayout, TextView comeCountText, ImageView guideLayout, LinearLayout linearLayout5, ScrollView scrollView, TextView textView17, CombinedChart touchChart, RelativeLayout touchChartLayout, TextView touchDateText, TextView touchAlternateTab, TextView touchDefaultTab, TextView touchLabelText, RelativeLayout touchValueLayout, TextView touchCountText, ImageView touchHelpIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountUnitText = amountUnitText;
        this.amountText = amountText;
        this.amountLabelText = amountLabelText;
        this.amountHelpIcon = amountHelpIcon;
        this.comeChart = comeChart;
        this.comeChartLayout = comeChartLayout;
        this.comeLabelText = comeLabelText;
        this.comeHelpIcon = comeHelpIcon;
        this.comeDateText = comeDateText;
        this.comeAlternateTab = comeAlternateTab;
        this.comeDefaultTab = comeDefaultTab;
        this.comeValueLayout = comeValueLayout;
        this.comeCountText = comeCountText;
        this.guideLayout = guideLayout;
        this.linearLayout5 = linearLayout5;
        this.scrollView = scrollView;
        this.textView17 = textView17;
        this.touchChart = touchChart;
        this.touchChartLayout = touchChartLayout;
        this.touchDateText = touchDateText;
        this.touchAlternateTab = touchAlternateTab;
        this.touchDefaultTab = touchDefaultTab;
        this.touchLabelText = touchLabelText;
        this.touchValueLayout = touchValueLayout;
        this.touchCountText = touchCountText;
        this.touchHelpIcon = touchHelpIcon;
    }

    /**
     * Accepts null per its annotation; the subclass decides how storing the bean updates the
     * views.
     */
    public abstract void setBean(@Nullable FaceCouponAnalysisBean bean);

    /**
     * Returns null until a subclass has stored a bean, and after that the last value stored, which
     * may itself be null.
     */
    @Nullable
    public FaceCouponAnalysisBean getBean() {
        return bean;
    }
}
