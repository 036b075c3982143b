/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): pie data (one data set).
 */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }
}
