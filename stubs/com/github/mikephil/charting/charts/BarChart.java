/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): a bar chart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Transformer;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected List<DataSet<? extends Entry>> getBarSets() {
        return mData == null ? new ArrayList<DataSet<? extends Entry>>() : new ArrayList<DataSet<? extends Entry>>(mData.getDataSets());
    }

    @Override
    protected List<DataSet<? extends Entry>> getLineSets() {
        return new ArrayList<>();
    }

    @Override
    protected float getBarWidth() {
        return mData == null ? 0.85f : mData.getBarWidth();
    }

    /**
     * Where the bar of the entry is drawn, in pixels.
     */
    public RectF getBarBounds(BarEntry e) {
        // Always uses the left axis transformer, whereas the library's getBarBounds uses the
        // transformer of the entry's data set axis.
        Transformer trans = getTransformer(mAxisLeft.getAxisDependency());
        float half = getBarWidth() / 2f;
        return new RectF(trans.pixelX(e.getX() - half), trans.pixelY(Math.max(0f, e.getY())),
                trans.pixelX(e.getX() + half), trans.pixelY(Math.min(0f, e.getY())));
    }
}
