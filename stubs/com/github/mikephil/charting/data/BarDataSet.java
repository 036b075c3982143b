/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): bars; a gradient runs from the bar's bottom to its
 * top colour when set.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    private int[] mGradient;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setGradientColor(int startColor, int endColor) {
        mGradient = new int[]{startColor, endColor};
    }

    public int[] getGradientColor() {
        return mGradient;
    }
}
