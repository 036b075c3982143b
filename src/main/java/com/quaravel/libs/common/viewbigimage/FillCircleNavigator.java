/*
 * Custom View for MagicIndicator's IPagerNavigator that draws a row of rounded rectangles, one per
 * page, with the selected one wider and in its own color. onMeasure sizes the row from
 * circleCount, radius, spacing and the selected width; onDraw lays the items out left to right in
 * the same way, and onTouchEvent reverses that layout to find the tapped index. Only
 * onPageSelected moves the highlight; scroll callbacks do nothing.
 */
package com.quaravel.libs.common.viewbigimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 实心圆点指示器：未选中为圆点，选中的一个拉长为圆角条（setSelectedWidth，默认与圆点同宽）
 */
public class FillCircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int circleCount;
    /**
     * Radius and spacing are in pixels; the constructor sets them to 3 dp and 8 dp, rounded to
     * nearest.
     */
    private int radius;
    private int selectedWidth;
    private int circleSpacing;
    private int normalCircleColor = 0xFFD0D2D8;
    private int selectedCircleColor = 0xFF1882FB;
    private int currentIndex;
    private boolean followTouch = true;
    private OnCircleClickListener circleClickListener;

    public FillCircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = (int) (3 * density + 0.5f);
        circleSpacing = (int) (8 * density + 0.5f);
    }

    /**
     * Nothing is remeasured here; call notifyDataSetChanged after changing the count so the width
     * updates.
     */
    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        requestLayout();
    }

    public void setNormalCircleColor(int color) {
        this.normalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        this.selectedCircleColor = color;
        invalidate();
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        this.circleClickListener = listener;
    }

    /**
     * The selected width never drops below the dot diameter, so the default of 0 draws the
     * selected item as a plain dot.
     */
    private int selectedWidth() {
        return Math.max(selectedWidth, radius * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 items, radius 6, spacing 16 and selected width 30 give 2 × (12 + 16) + 30 =
        // 86, plus padding.
        int width = circleCount <= 0 ? 0
                : (circleCount - 1) * (radius * 2 + circleSpacing) + selectedWidth() + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        // Centers the row vertically in whatever height the parent gave.
        float top = (getHeight() - radius * 2) / 2f;
        for (int i = 0; i < circleCount; i++) {
            float width = i == currentIndex ? selectedWidth() : radius * 2;
            paint.setColor(i == currentIndex ? selectedCircleColor : normalCircleColor);
            rect.set(left, top, left + width, top + radius * 2);
            // The corner radius equals radius, so a width of twice the radius draws a circle and
            // anything wider draws a pill.
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += width + circleSpacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (circleClickListener == null || circleCount <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            float step = radius * 2 + circleSpacing;
            // Slots before the selected one are each step wide; for taps past it the selected
            // item's extra width is subtracted. With radius 6, spacing 16, selected width 30 and
            // current 0, x = 50 gives 50/28 = 1, then (50 − 18)/28 = 1.
            int index = (int) (x / step);
            if (index > currentIndex) {
                index = (int) ((x - (selectedWidth() - radius * 2)) / step);
            }
            if (index >= 0 && index < circleCount) {
                circleClickListener.onClick(index);
                if (followTouch) {
                    // With followTouch the highlight moves at once rather than waiting for the
                    // pager callback.
                    onPageSelected(index);
                }
            }
        }
        // The whole gesture is consumed so that ACTION_UP arrives; only the release counts as a
        // click.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        // Only a redraw is needed: the total width does not depend on which item is selected.
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }
}
