/*
 * Clips an image view to a rounded rectangle or, by default, a circle. The constructor reads the
 * corner radius and shape type from XML attributes. For the circle type, onMeasure makes the view
 * square. onDraw then clips the canvas to a path built from the current bounds before the image
 * view paints inside it.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.rensarix.lib_widget.R;

/**
 * 可以设置圆角
 */

public class RoundAngleImageView extends AppCompatImageView {

    private int type;
    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;
    private static final int BODER_RADIUS_DEFAULT = 5;

    private int mBorderRadius;

    private Canvas mCanvas;

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
        // The attribute is resolved to pixels; the fallback converts 5dp with the display density,
        // so at density 2.0 it becomes 10 px.
        mBorderRadius = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BODER_RADIUS_DEFAULT, getResources().getDisplayMetrics()));
        // Only 0 selects the circle; any other value draws with mBorderRadius.
        type = a.getInt(R.styleable.RoundAngleImageView_type, TYPE_CIRCLE);
        a.recycle();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (type == TYPE_CIRCLE) {
            // The smaller side wins: a measured 200x120 becomes 120x120, so half the width later
            // rounds it into a full circle.
            width = Math.min(width, height);
            height = width;
            setMeasuredDimension(width, height);
            //使要切得图片的正方形
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //自定义绘制
        mCanvas = canvas;
        Path path = new Path();
        // The rectangle covers the full view bounds and ignores padding; the circle type rounds
        // it by half its (square) side.
        float radius = type == TYPE_CIRCLE ? getWidth() / 2f : mBorderRadius;
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image the superclass paints is masked by
        // it.
        canvas.clipPath(path);
        super.onDraw(canvas);

    }

    public void refresh(int radius) {
        // invalidate leads to onDraw, which rebuilds the path with the new radius; the circle type
        // ignores it.
        mBorderRadius = radius;
        invalidate();
    }

}
