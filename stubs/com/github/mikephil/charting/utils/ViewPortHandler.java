/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): the chart's content area inside its offsets.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;

    /**
     * Takes the offsets in the same call; the library sets only the size here and applies offsets
     * separately.
     */
    public void setChartDimens(float width, float height, float offsetLeft, float offsetTop, float offsetRight,
                               float offsetBottom) {
        mChartWidth = width;
        mChartHeight = height;
        mContentRect.set(offsetLeft, offsetTop, width - offsetRight, height - offsetBottom);
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }
}
