/*
 * Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, JitPack only): a single-thumb bar
 * over a range (0 to 100 unless set); dragging moves the thumb and tells the listener.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private float minValue = 0f;
    private float maxValue = 100f;
    private float leftValue;
    private final SeekBar leftSeekBar = new SeekBar(this);
    private OnRangeChangedListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // The attributes reach only View: colours, sizes and range stay fixed here, unlike the
        // library, which reads its own attributes.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(Color.rgb(217, 217, 217));
        trackPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(Color.rgb(24, 130, 251));
        progressPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, 0, Color.GRAY);
        setMinimumHeight((int) (thumbRadius * 2 + 4 * density));
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setRange(float min, float max) {
        minValue = min;
        maxValue = max;
        setProgress(leftValue);
    }

    public void setProgress(float value) {
        leftValue = Math.max(minValue, Math.min(value, maxValue));
        invalidate();
        if (listener != null) {
            // The right value reported is always maxValue, because this bar has a single thumb; in
            // range mode the library reports its second thumb.
            listener.onRangeChanged(this, leftValue, maxValue, false);
        }
    }

    float getLeftValue() {
        return leftValue;
    }

    /**
     * Only the left thumb exists here, while the library also has a right one.
     */
    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float x = left() + (right() - left()) * (leftValue - minValue) / (maxValue - minValue);
        canvas.drawLine(left(), cy, right(), cy, trackPaint);
        canvas.drawLine(left(), cy, x, cy, progressPaint);
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float fraction = (x - left()) / Math.max(1f, right() - left());
        leftValue = minValue + Math.max(0f, Math.min(1f, fraction)) * (maxValue - minValue);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, maxValue, true);
        }
    }
}
