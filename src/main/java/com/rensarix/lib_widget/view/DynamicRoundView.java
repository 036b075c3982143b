/*
 * Draws a ring of fixed radius centered in the view and, over it, a wider arc starting at the top
 * whose sweep grows counterclockwise. run() animates the arc by lowering sweepAngle01 one degree
 * every 5 ms down to -270, about 1.35 s, asking for a redraw at each step; onDraw reads that field
 * together with the height saved in onMeasure.
 */
package com.rensarix.lib_widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.rensarix.lib_widget.R;

public class DynamicRoundView extends  View implements Runnable{
    private Paint mPaint;
    private Paint mPaint1;
    private int screenWidth;
    /**
     * Static, so setRadial on any instance changes the radius of every instance.
     */
    public static int radial=240;
    private Context mContext;

    private float sweepAngle01 = 0;

    private int height = -1;

    @Override
    public void run() {
            // Blocks in a sleep loop, so it needs a worker thread; postInvalidate is the redraw
            // call usable off the UI thread.
            while(sweepAngle01 >-270){
                sweepAngle01 = sweepAngle01 -1;
                postInvalidate();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
    }

    public DynamicRoundView(Context context) {
        super(context, null);
        this.mContext = context;
        init();

    }
    public DynamicRoundView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.mContext = context;
        init();
    }
    private void init() {

        /**
         * 创建画笔
         */
        mPaint = new Paint();
        //抗锯齿
        mPaint.setAntiAlias(true);
        //画笔颜色
        mPaint.setColor(getContext().getResources().getColor(R.color.content_bg));
        //只描边，不是实心圆
        mPaint.setStyle(Paint.Style.STROKE);
        //宽度 30 个像素
        mPaint.setStrokeWidth(30);
        // The arc's stroke is 40px against the ring's 30px; strokes straddle the path, so the arc
        // covers the ring's edges by 5px on each side.
        mPaint1 = new Paint();
        //宽度 40 个像素
        mPaint1.setStrokeWidth(40);
        //只描边，不是实心圆
        mPaint1.setStyle(Paint.Style.STROKE);
        //抗锯齿
        mPaint1.setAntiAlias(true);
        //画笔颜色
        mPaint1.setColor(getContext().getResources().getColor(R.color.colorAccent));
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The center y is half the measured height; the center x is half the view width.
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void setRadial(int radial){
        this.radial=radial;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //定位到中间位置
        //绘制圆。
        //参数 1 参数 2 为原点坐标，参数 3 为半径。参数 4 为画笔。

        RectF oval2 = new RectF(getWidth() / 2 - radial, height / 2 - radial, getWidth() / 2 + radial, height / 2 + radial);
        canvas.drawCircle(getWidth() / 2, height / 2, radial, mPaint);
        // Angle 270 is twelve o'clock and a negative sweep runs counterclockwise: -90 paints the
        // quarter from twelve to nine o'clock.
        canvas.drawArc(oval2, 270, sweepAngle01, false, mPaint1);


    }

    /**
     * Only stores the value; it shows on the next draw, and a value at or below -270 makes run()
     * exit at once.
     */
    public void setSweepAngle01(float sweepAngle01) {
        this.sweepAngle01 = sweepAngle01;
    }
}
