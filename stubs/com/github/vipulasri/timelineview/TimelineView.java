/*
 * Stand-in for Timeline-View's TimelineView (com.github.vipulasri:timelineview, not served by
 * Maven Central): a step marker with a line before and after it (across or down), the lines shown by
 * the view's place in the list (start, middle, end or only) and coloured by the caller.
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static final int NORMAL = 0;
    public static final int START = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private Drawable marker;
    private final Paint startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawStart = true;
    private boolean drawEnd = true;
    private float lineWidth;
    private int markerSize;
    private int orientation;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineWidth = 2 * density;
        markerSize = Math.round(10 * density);
        startPaint.setColor(Color.GRAY);
        endPaint.setColor(Color.GRAY);
        startPaint.setStrokeWidth(lineWidth);
        endPaint.setStrokeWidth(lineWidth);
    }

    /** The type of the item at position among totalSize items. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLYONE;
        if (position == 0) return START;
        if (position == totalSize - 1) return END;
        return NORMAL;
    }

    public void initLine(int viewType) {
        drawStart = viewType != START && viewType != ONLYONE;
        drawEnd = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    public void setMarkerSize(int markerSize) {
        this.markerSize = markerSize;
        invalidate();
    }

    /** 0 horizontal, 1 vertical. */
    public void setLineOrientation(int orientation) {
        this.orientation = orientation;
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        startPaint.setStrokeWidth(lineWidth);
        endPaint.setStrokeWidth(lineWidth);
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setStartLineColor(int color, int viewType) {
        startPaint.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endPaint.setColor(color);
        initLine(viewType);
    }

    /** As the library measures it: the marker and the padding, within what the parent allows. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSizeAndState(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec, 0),
                resolveSizeAndState(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        float cx = w / 2f, cy = h / 2f, half = markerSize / 2f;
        if (orientation == 0) {
            if (drawStart) canvas.drawLine(0, cy, cx - half, cy, startPaint);
            if (drawEnd) canvas.drawLine(cx + half, cy, w, cy, endPaint);
        } else {
            if (drawStart) canvas.drawLine(cx, 0, cx, cy - half, startPaint);
            if (drawEnd) canvas.drawLine(cx, cy + half, cx, h, endPaint);
        }
        if (marker != null) {
            marker.setBounds(Math.round(cx - half), Math.round(cy - half), Math.round(cx + half), Math.round(cy + half));
            marker.draw(canvas);
        }
    }
}
