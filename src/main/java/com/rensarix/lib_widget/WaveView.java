/*
 * Draws a filled wave inside a circle or a square. onDraw builds a clip path from the view size
 * and shape, then calls drawWave twice: first in the behind colour with the phase moved a quarter
 * period ahead, then in the front colour, so the two layers sit offset. Each drawWave traces a
 * sine curve across the width at a height set by waterLevelRatio and amplitudeRatio, and fills it
 * down to the bottom edge. Every setter stores its value and invalidates, so animating
 * waveShiftRatio from 0 to 1 slides the waves by one full period. Nothing is drawn until
 * setShowWave(true).
 */
package com.rensarix.lib_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波（电量）视图：两层正弦波，水位 waterLevelRatio（0-1）、振幅 amplitudeRatio、平移 waveShiftRatio
 * 可由属性动画驱动；形状为圆或方
 */
public class WaveView extends View {

    public enum ShapeType {
        CIRCLE, SQUARE
    }

    /**
     * Amplitude is a fraction of the view height; at 0.05 a 200 px tall view swings 10 px above
     * and below the water line.
     */
    private static final float DEFAULT_AMPLITUDE_RATIO = 0.05f;

    private boolean showWave;
    private float waveShiftRatio;
    private float waterLevelRatio = 0.5f;
    private float amplitudeRatio = DEFAULT_AMPLITUDE_RATIO;
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int behindWaveColor = Color.parseColor("#28FFFFFF");
    private int frontWaveColor = Color.parseColor("#3CFFFFFF");
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke width of 0 makes onDraw skip the border until setBorder gives a positive width.
        borderPaint.setStrokeWidth(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipping a zero-size view keeps drawWave from dividing x by a width of 0.
        if (!showWave || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = getWidth();
        int h = getHeight();
        clipPath.reset();
        if (shapeType == ShapeType.CIRCLE) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRect(0, 0, w, h, Path.Direction.CW);
        }
        // save and restore confine the clip to the two waves, so the border drawn after restore is
        // not clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        // Adding 0.25 puts this layer a quarter period ahead of the front wave.
        drawWave(canvas, w, h, behindWaveColor, waveShiftRatio + 0.25f);
        drawWave(canvas, w, h, frontWaveColor, waveShiftRatio);
        canvas.restore();
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }

    private void drawWave(Canvas canvas, int w, int h, int color, float shift) {
        // The level is measured from the top, so ratio 1 puts the line at y=0 (full) and 0 puts it
        // at y=h (empty); with h=200 and ratio 0.5 the line sits at y=100.
        float level = h * (1f - waterLevelRatio);
        float amplitude = h * amplitudeRatio;
        wavePath.reset();
        wavePath.moveTo(0, h);
        // x/w runs from 0 to 1, so one full sine period spans the width, and a shift of 0.5 moves
        // the wave by half a period; sampling every 2 px keeps the path short.
        for (int x = 0; x <= w; x += 2) {
            double angle = 2 * Math.PI * ((double) x / w + shift);
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        // Closing through the bottom corners fills everything under the curve.
        wavePath.lineTo(w, h);
        wavePath.close();
        wavePaint.setColor(color);
        canvas.drawPath(wavePath, wavePaint);
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public boolean isShowWave() {
        return showWave;
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public ShapeType getShapeType() {
        return shapeType;
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }
}
