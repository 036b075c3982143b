/*
 * Stand-in for BannerViewPager's DrawableIndicator (served only by JitPack): draws one drawable a
 * page in a row, the checked drawable for the page showing, separated by the gap.
 */
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawableIndicator extends View implements IIndicator {
    private Drawable normal;
    private Drawable checked;
    private int gap;
    private int pageSize;
    private int current;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
        return this;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    private int itemWidth(Drawable d) {
        return d == null ? 0 : Math.max(d.getIntrinsicWidth(), 0);
    }

    private int itemHeight(Drawable d) {
        return d == null ? 0 : Math.max(d.getIntrinsicHeight(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < pageSize; i++) {
            width += itemWidth(i == current ? checked : normal);
        }
        width += Math.max(pageSize - 1, 0) * gap;
        int height = Math.max(itemHeight(normal), itemHeight(checked));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = 0;
        for (int i = 0; i < pageSize; i++) {
            Drawable d = i == current ? checked : normal;
            if (d != null) {
                int w = itemWidth(d);
                int h = itemHeight(d);
                int top = (getHeight() - h) / 2;
                d.setBounds(left, top, left + w, top + h);
                d.draw(canvas);
                left += w;
            }
            left += gap;
        }
    }
}
