/*
 * Fills the whole view with a rounded track, then draws the completed part from the left edge with
 * the same rect. A radius of half the height gives semicircular ends.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平进度条：圆角底条上按 当前进度/最大进度 画出已完成部分
 */
public class HorizontalProgressBar extends View {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private float maxProgress = 100f;

    public HorizontalProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#F1EDF1"));
        progressPaint.setColor(Color.parseColor("#1882FB"));
    }

    public void setCurrentProgress(float progress, float maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // The ratio is clamped to 0..1 and is 0 when maxProgress is not positive: progress 150 of
        // 100 fills the bar, and a maximum of 0 draws only the track.
        float ratio = maxProgress > 0 ? Math.max(0f, Math.min(1f, progress / maxProgress)) : 0f;
        // With a width of 300 and progress 25 of 100, the filled part ends at x=75.
        rect.right = getWidth() * ratio;
        canvas.drawRoundRect(rect, radius, radius, progressPaint);
    }
}
