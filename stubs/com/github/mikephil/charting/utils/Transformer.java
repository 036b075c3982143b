/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only): maps values (x, y) to pixels in the content area
 * for the visible x range (zoom and scroll) and the axis' y range.
 */
package com.github.mikephil.charting.utils;

public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xMax = xChartMin + (deltaX == 0 ? 1f : deltaX);
        yMin = yChartMin;
        yMax = yChartMin + (deltaY == 0 ? 1f : deltaY);
    }

    public float pixelX(float x) {
        return viewPortHandler.contentLeft() + (x - xMin) / (xMax - xMin) * viewPortHandler.getContentRect().width();
    }

    public float pixelY(float y) {
        return viewPortHandler.contentBottom() - (y - yMin) / (yMax - yMin) * viewPortHandler.getContentRect().height();
    }

    public float valueX(float px) {
        return xMin + (px - viewPortHandler.contentLeft()) / viewPortHandler.getContentRect().width() * (xMax - xMin);
    }

    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }
}
