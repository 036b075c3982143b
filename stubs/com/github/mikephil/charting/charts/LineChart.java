/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): a line chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<DataSet<? extends Entry>> getBarSets() {
        return new ArrayList<>();
    }

    @Override
    protected List<DataSet<? extends Entry>> getLineSets() {
        return mData == null ? new ArrayList<DataSet<? extends Entry>>() : new ArrayList<DataSet<? extends Entry>>(mData.getDataSets());
    }

    @Override
    protected float getBarWidth() {
        return 0f;
    }
}
