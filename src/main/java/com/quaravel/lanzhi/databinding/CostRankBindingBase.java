/*
 * Keeps the six views a subclass extracts from its binding array as public final fields, in the
 * order the subclass passes them.
 */
package com.quaravel.lanzhi.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_store_drainage_success, in the order the binding passes them.
 */
public abstract class CostRankBindingBase extends ViewDataBinding {
    public final TextView checkText;

    public final LinearLayout llZhiXuanGuide;

    public final LinearLayout toMsgLayout;

    public final TextView tvCostRank;

    public final TextView tvMineCostumer;

    public final TextView tvTodayCostumer;

    /**
     * Four parameters are TextView, so a reordered call still compiles. The order must match slots
     * 1 to 6 of CostRankBindingImpl, or tvCostRank could end up pointing at the checkText view.
     */
    protected CostRankBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView checkText, LinearLayout llZhiXuanGuide, LinearLayout toMsgLayout, TextView tvCostRank, TextView tvMineCostumer, TextView tvTodayCostumer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkText = checkText;
        this.llZhiXuanGuide = llZhiXuanGuide;
        this.toMsgLayout = toMsgLayout;
        this.tvCostRank = tvCostRank;
        this.tvMineCostumer = tvMineCostumer;
        this.tvTodayCostumer = tvTodayCostumer;
    }
}
