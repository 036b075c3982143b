/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): bars and lines in one chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<DataSet<? extends Entry>> getBarSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mData != null && mData.getBarData() != null) {
            sets.addAll(mData.getBarData().getDataSets());
        }
        return sets;
    }

    @Override
    protected List<DataSet<? extends Entry>> getLineSets() {
        List<DataSet<? extends Entry>> sets = new ArrayList<>();
        if (mData != null && mData.getLineData() != null) {
            sets.addAll(mData.getLineData().getDataSets());
        }
        return sets;
    }

    @Override
    protected float getBarWidth() {
        return mData == null || mData.getBarData() == null ? 0.85f : mData.getBarData().getBarWidth();
    }
}
