/*
 * Clips an image view to a rectangle with rounded corners, chosen per side by the roundDirection
 * attribute. The constructor reads the radius, direction and type from the RoundAngleImageView
 * attributes. The type here only affects measuring: the circle type (the default) squares the
 * view. onDraw always clips with the per-corner radius array from getRoundDirection. refresh and
 * setRadius both change the radius used on the next draw.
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

public class RoundDIYAngleImageView extends AppCompatImageView {

    private int type;
    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_ROUND = 1;
    private static final int BODER_RADIUS_DEFAULT = 5;

    private int mRoundDirection;
    private int mBorderRadius;

    private Canvas mCanvas;

    public RoundDIYAngleImageView(Context context) {
        this(context, null);
    }

    public RoundDIYAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
        mBorderRadius = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_borderRadius,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BODER_RADIUS_DEFAULT, getResources().getDisplayMetrics()));
        // 0 rounds all four corners; 1 to 4 round only the left, top, right or bottom corners.
        mRoundDirection = a.getInt(R.styleable.RoundAngleImageView_roundDirection, 0);
        type = a.getInt(R.styleable.RoundAngleImageView_type, TYPE_CIRCLE);
        a.recycle();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (type == TYPE_CIRCLE) {
            // Squares the view to its smaller side, e.g. 300x180 becomes 180x180; corners are
            // still rounded by mBorderRadius, not by half the width.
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
        // The eight floats are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, in that order.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), getRoundDirection(), Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);

    }

    public void refresh(int radius) {
        mBorderRadius = radius;
        // Unlike setRadius, this also schedules a redraw, so the new radius shows at once.
        invalidate();
    }

    /**
     * Builds a fresh array from the current mBorderRadius on each draw. For example, Left with
     * radius 10 gives {10,10,0,0,0,0,10,10}, so only the top-left and bottom-left corners curve.
     */
    private float[] getRoundDirection() {
        float[] direction;
        switch (mRoundDirection) {
            case 1://Left
                direction = new float[]{mBorderRadius, mBorderRadius, 0, 0, 0, 0, mBorderRadius, mBorderRadius};
                break;
            case 2://Top
                direction = new float[]{mBorderRadius, mBorderRadius, mBorderRadius, mBorderRadius, 0, 0, 0, 0};
                break;
            case 3://Right
                direction = new float[]{0, 0, mBorderRadius, mBorderRadius, mBorderRadius, mBorderRadius, 0, 0};
                break;
            case 4://Bottom
                direction = new float[]{0, 0, 0, 0, mBorderRadius, mBorderRadius, mBorderRadius, mBorderRadius};
                break;
            case 0://Default
            // Unknown direction values fall back to rounding every corner.
            default:
                direction = new float[]{mBorderRadius, mBorderRadius, mBorderRadius, mBorderRadius, mBorderRadius, mBorderRadius, mBorderRadius, mBorderRadius};
                break;
        }
        return direction;
    }

    public void setRadius(int radius) {
        // Only stores the value; it appears on the next onDraw, whenever something else triggers
        // one.
        mBorderRadius = radius;
    }
}
