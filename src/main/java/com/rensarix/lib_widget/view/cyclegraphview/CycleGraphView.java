/*
 * Draws a circular gauge. It has a background track and a progress arc that start at START_ARC and
 * sweep DURING_ARC degrees, optional tick marks with labels, a filled centre circle, and a caption
 * and current value drawn as centred text. The constructor reads the attributes into fields, and
 * initPaint builds the paints from them. onSizeChanged stores the size and builds the arc
 * rectangle and gradient, and onDraw moves the origin to the view centre before every drawing
 * step. setPercent animates the shared percent field from oldPercent to a new target, and each
 * frame stores the value and redraws. The fraction drawn is percent divided by maxNum, and the
 * text maps it onto startNum..maxNum.
 */
package com.rensarix.lib_widget.view.cyclegraphview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.rensarix.lib_widget.R;
import com.rensarix.lib_widget.utils.DensityUtils;

import java.math.BigDecimal;

/**
 * Implementing Interpolator only adds getInterpolation below; the progress animator is given a
 * LinearInterpolator instead.
 */
public class CycleGraphView extends View implements Interpolator {    // 画笔
    private Paint paintNum, paintText, paintProgress, paintProgressBackground, paintCenterRingPointer, paintCenterCirclePointer, paintTikeStr;
    /**
     * 刻度文字颜色、中间文字颜色
     */
    private int tikeStrColor, mTextColor;
    // 刻度文字大小
    private float tikeStrSize;
    // 刻度文字
    private CharSequence[] tikeStrArray;
    // 进度边距
    private int OFFSET;
    // 起始角度
    private int START_ARC;
    // 扫过的角度
    private int DURING_ARC;

    // 指针
    private float mMinCircleRadius;
    // 进度圆弧区域
    private RectF rectF2;
    // 测量后的控件的宽和高
    private int mWidth, mHight;
    // 进度背景
    private int backgroundColor;
    // 中间圆的颜色
    private int circleColor;
    // 进度颜色
    private int progressColor;

    /**
     * Both gradient ends must be non-zero for initShader to install a sweep gradient; a zero
     * value, the attribute default, leaves the solid progressColor in use.
     */
    private int startColor;
    private int endColor;
    // 动画
    private ValueAnimator valueAnimator;
    // 新的百分比
    float percent;
    // 进度宽度 , 文字大小
    private int progressStrokeWidth, mTextSize;
    // 中间文字、设置值
    private String mText, unit;
    // 最大值
    private float maxNum;
    // 最小值
    private float startNum;
    // 旧的百分比
    float oldPercent = 0;
    // 是否有数字和刻度
    private boolean needPanel;
    // 是否显示整数
    private boolean intValue;
    // 每组刻度数
    private int tikeGroup;
    // 总共刻度数量
    private int mTikeCount;

    public CycleGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        unit = "";
        backgroundColor = 0;
        mText = "";
        tikeGroup = 3;
        tikeStrArray = null;
        OFFSET = 30;
        mMinCircleRadius = mWidth / 15;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CycleGraphView, defStyleAttr, 0);
        // Sizes read with getDimension are in pixels, so the fallbacks of 24 here and for the
        // stroke width are 24px, not dp.
        mTextSize = array.getDimensionPixelSize(R.styleable.CycleGraphView_android_textSize, 24);
        String text = array.getString(R.styleable.CycleGraphView_android_text);
        if (text != null) {
            mText = text;
        }
        progressStrokeWidth = (int) array.getDimension(R.styleable.CycleGraphView_progressStrokeWidth, 24);
        String unitText = array.getString(R.styleable.CycleGraphView_unit);
        if (unitText != null) {
            unit = unitText;
        }
        mTextColor = array.getColor(R.styleable.CycleGraphView_cycleTextColor, context.getResources().getColor(R.color.textColor));
        backgroundColor = array.getColor(R.styleable.CycleGraphView_backgroundColor, context.getResources().getColor(R.color.light_red_bg2));
        startColor = array.getColor(R.styleable.CycleGraphView_startProgressColor, 0);
        endColor = array.getColor(R.styleable.CycleGraphView_endProgressColor, 0);
        // Start and maximum are read as integer attributes and widened to float; the defaults give
        // a 0..120 scale.
        startNum = (float) array.getInt(R.styleable.CycleGraphView_startNumber, 0);
        maxNum = (float) array.getInt(R.styleable.CycleGraphView_maxNumber, 120);
        // cyclePadding is given in dp and converted here. A value of 0 means the padding is
        // derived from the stroke, so a 24px stroke gives OFFSET 29.
        int p = dp2px(array.getInt(R.styleable.CycleGraphView_cyclePadding, 0));
        if (p == 0) {
            OFFSET = progressStrokeWidth + 5;
        } else {
            OFFSET = p;
        }
        progressColor = array.getColor(R.styleable.CycleGraphView_progressColor, context.getResources().getColor(R.color.skyblue));
        tikeStrArray = array.getTextArray(R.styleable.CycleGraphView_tikeStrArray);
        // The group size of 10 replaces the 3 set at the top, so every tenth tick is a major tick.
        tikeGroup = 10;
        // With no labels there are 36 plain ticks. With n labels there are (n-1)*10+1 ticks, for
        // example 41 for 5 labels, so label k falls on tick 10k and the first and last labels sit
        // on the two arc ends.
        if (tikeStrArray == null || tikeStrArray.length == 0) {
            tikeStrArray = new String[0];
            mTikeCount = 36;
        } else {
            mTikeCount = (tikeStrArray.length - 1) * tikeGroup + 1;
        }
        tikeStrColor = array.getColor(R.styleable.CycleGraphView_tikeStrColor, context.getResources().getColor(android.R.color.black));
        tikeStrSize = array.getDimension(R.styleable.CycleGraphView_tikeStrSize, 10);
        circleColor = array.getColor(R.styleable.CycleGraphView_centerCircleColor, context.getResources().getColor(R.color.outsideBlue));
        needPanel = array.getBoolean(R.styleable.CycleGraphView_needPanel, true);
        intValue = array.getBoolean(R.styleable.CycleGraphView_intValue, false);
        // The defaults of a 130° start and a 280° sweep end the arc at 410°, which is 50°, leaving
        // an 80° gap centred on the bottom of the view.
        START_ARC = array.getInt(R.styleable.CycleGraphView_startArc, 130);
        DURING_ARC = array.getInt(R.styleable.CycleGraphView_endArc, 280);
        array.recycle();
        // initPaint copies the colours and stroke widths read above into the paints, so it has to
        // run after they are set.
        initPaint();
    }

    public CycleGraphView(Context context) {
        this(context, null);
    }

    public CycleGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaint() {
        // 圆格子
        Paint paintGrid = new Paint();
        //设置抗锯齿
        paintGrid.setAntiAlias(true);
        paintGrid.setStyle(Paint.Style.STROKE);
        //设置画笔宽度
        paintGrid.setStrokeWidth(2f);
        //设置画笔颜色
        paintGrid.setColor(getResources().getColor(R.color.shadow));
        paintGrid.setDither(true);
        // 填充
        Paint paintFill = new Paint();
        //设置抗锯齿
        paintFill.setAntiAlias(true);
        paintFill.setStyle(Paint.Style.FILL);
        //设置画笔宽度
        paintFill.setStrokeWidth(2f);
        paintFill.setDither(true);
        // The track and the progress paint share the stroke width and the round cap, so the
        // progress arc lies exactly over the track.
        paintProgressBackground = new Paint();
        paintProgressBackground.setAntiAlias(true);
        paintProgressBackground.setStrokeWidth(progressStrokeWidth);
        paintProgressBackground.setStyle(Paint.Style.STROKE);
        paintProgressBackground.setStrokeCap(Paint.Cap.ROUND);
        paintProgressBackground.setColor(backgroundColor);
        paintProgressBackground.setDither(true);

        paintProgress = new Paint();
        paintProgress.setAntiAlias(true);
        paintProgress.setStrokeWidth(progressStrokeWidth);
        paintProgress.setStyle(Paint.Style.STROKE);
        paintProgress.setStrokeCap(Paint.Cap.ROUND);
        paintProgress.setColor(progressColor);
        paintProgress.setDither(true);
        // 中间圆
        paintCenterCirclePointer = new Paint();
        paintCenterCirclePointer.setAntiAlias(true);
        paintCenterCirclePointer.setStyle(Paint.Style.FILL);
        paintCenterCirclePointer.setDither(true);
        // 圆环
        paintCenterRingPointer = new Paint();
        //设置抗锯齿
        paintCenterRingPointer.setAntiAlias(true);
        //设置画笔颜色
        paintCenterRingPointer.setColor(circleColor);
        //设置画笔宽度
        paintCenterRingPointer.setStrokeWidth(mMinCircleRadius);
        paintCenterRingPointer.setStyle(Paint.Style.STROKE);
        paintCenterRingPointer.setDither(true);

        paintText = new Paint();
        //设置抗锯齿
        paintText.setAntiAlias(true);
        //设置画笔颜色
        paintText.setColor(mTextColor);
        //设置画笔宽度
        paintText.setStrokeWidth(1);
        //设置画笔为实心
        paintText.setStyle(Paint.Style.FILL);
        paintText.setDither(true);

        paintNum = new Paint();
        //设置抗锯齿
        paintNum.setAntiAlias(true);
        //设置画笔颜色
        paintNum.setColor(getResources().getColor(R.color.scale));
        //设置画笔宽度
        paintNum.setStrokeWidth(2);
        //设置画笔为实心
        paintNum.setStyle(Paint.Style.FILL);
        paintNum.setDither(true);

        Paint paintRightRight = new Paint();
        //设置抗锯齿
        paintRightRight.setAntiAlias(true);
        //设置画笔颜色
        paintRightRight.setColor(getResources().getColor(R.color.rightRight));
        //设置画笔为实心
        paintRightRight.setStyle(Paint.Style.FILL_AND_STROKE);
        paintRightRight.setDither(true);

        Paint paintLeftRight = new Paint();
        //设置抗锯齿
        paintLeftRight.setAntiAlias(true);
        //设置画笔颜色
        paintLeftRight.setColor(getResources().getColor(R.color.leftRight));
        //设置画笔为实心
        paintLeftRight.setStyle(Paint.Style.FILL_AND_STROKE);
        paintLeftRight.setDither(true);

        Paint paintInsideCircle = new Paint();
        //设置抗锯齿
        paintInsideCircle.setAntiAlias(true);
        //设置画笔颜色
        paintInsideCircle.setColor(getResources().getColor(R.color.insideCircle));
        //设置画笔为实心
        paintInsideCircle.setStyle(Paint.Style.FILL);
        paintInsideCircle.setDither(true);

        paintTikeStr = new Paint();
        paintTikeStr.setAntiAlias(true);
        paintTikeStr.setStyle(Paint.Style.FILL);
        // Text is left-aligned, so callers subtract half the measured width from x to centre each
        // string.
        paintTikeStr.setTextAlign(Paint.Align.LEFT);
        paintTikeStr.setColor(tikeStrColor);
        paintTikeStr.setTextSize(tikeStrSize);
    }

    /**
     * Rebuilds the arc rectangle and, when both gradient colours are set, the progress shader. It
     * runs on every size change and colour setter.
     */
    private void initShader() {
        updateOval();
        if (startColor != 0 && endColor != 0) {
            // 设置渐变梯度
            SweepGradient sweepGradient = new SweepGradient(0, 0, new int[]{startColor, endColor}, null);
            Matrix matrix = new Matrix();
            // A sweep gradient starts at 0° (3 o'clock). Rotating it by 90° moves the colour seam
            // to straight down, which falls inside the gap of the default 130°..410° arc.
            matrix.preRotate(90, 0, 0);
            sweepGradient.setLocalMatrix(matrix);
            paintProgress.setShader(sweepGradient);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The size must be stored before initShader, because updateOval builds the rectangle from
        // mWidth and mHight.
        mWidth = getWidth();
        mHight = getHeight();
        initShader();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = startMeasure(widthMeasureSpec);
        int height = startMeasure(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * An EXACTLY spec keeps its size. AT_MOST and UNSPECIFIED both give 100dp, whatever limit the
     * parent passes.
     */
    private int startMeasure(int measureSpec) {
        int result;
        int mMode = MeasureSpec.getMode(measureSpec);
        int mSize = MeasureSpec.getSize(measureSpec);
        // 精确模式
        if (mMode == MeasureSpec.EXACTLY) {
            result = mSize;
        } else {
            // 默认大小为100dp
            result = DensityUtils.dp2px(getContext(), 100);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Converts the stored value to a fraction of the arc; for example percent 60 with maxNum
        // 120 gives 0.5.
        float pressExtraAngle = percent / maxNum;
        // Integer halves put the origin at the centre, which is where the gradient, the rectangle
        // and the tick rotation all expect it.
        canvas.translate(mWidth / 2, mHight / 2);
        drawBackground(canvas);
        if (needPanel) {
            drawPanel(canvas);
        }
        drawPointerAndProgress(canvas, pressExtraAngle);
    }

    /**
     * draw progress and pointer
     */
    private void drawPointerAndProgress(Canvas canvas, float pressExtraAngle) {
        drawProgress(canvas, pressExtraAngle);
        drawerPointer(canvas, pressExtraAngle);
    }

    private void drawPanel(Canvas canvas) {
        drawerNum(canvas);
        drawInPoint(canvas);
    }

    /**
     * 画或者设置需要显示的数字
     * @param canvas 画布
     * @param pressExtraAngle 进度
     */
    private void drawText(Canvas canvas, float pressExtraAngle) {
        paintText.setTextSize(mTextSize);
        float pauseTextLength = paintText.measureText(mText);
        // The caption's baseline sits mTextSize pixels below the centre, so the caption appears
        // under the value.
        canvas.drawText(mText, -(pauseTextLength / 2), mTextSize, paintText);
        paintText.setTextSize(mTextSize * 1.6f);
        // The value is startNum plus the fraction of the range; for example 0 + (120 - 0) * 0.5
        // gives "60.0" followed by the unit.
        String mDataText = floatFormat(startNum + (maxNum - startNum) * pressExtraAngle) + unit;
        float textLength = paintText.measureText(mDataText);
        // The value is drawn at 1.6 times the caption size, with its baseline 10px above the
        // centre.
        canvas.drawText(mDataText, -(textLength / 2), -10, paintText);
    }

    // 画指针位置，只绘制中间文字
    private void drawerPointer(Canvas canvas, float pressExtraAngle) {
        mMinCircleRadius = mWidth / 15;
        RectF circleR = new RectF(-mMinCircleRadius / 2, -mMinCircleRadius / 2, mMinCircleRadius / 2, mMinCircleRadius / 2);
        canvas.save();
        drawText(canvas, pressExtraAngle);
        canvas.restore();
    }

    private void drawInPoint(Canvas canvas) {
        // The centre disc's radius scales with the width; a 360px-wide view gets a 100px disc.
        mMinCircleRadius = (float) (mWidth / 3.6);
        paintCenterRingPointer.setStrokeWidth(mMinCircleRadius);
        paintCenterCirclePointer.setColor(circleColor);
        canvas.drawCircle(0, 0, mMinCircleRadius, paintCenterCirclePointer);
    }

    private void drawerNum(Canvas canvas) {
        canvas.save();
        // The ticks are drawn pointing up (-90°), so rotating by START_ARC - 270 lines tick 0 up
        // with START_ARC. The default 130 rotates by -140, and -90 - 140 = -230, which is 130°.
        canvas.rotate(-(180 - START_ARC + 90), 0, 0);
        // The ticks start one stroke width inside the arc rectangle's top edge, so they sit just
        // inside the progress ring.
        int startY = -mHight / 2 + OFFSET + progressStrokeWidth;
        // The spacing spreads all the ticks over the sweep; 280° over 35 gaps gives 8° for the
        // default 36 ticks.
        float mAngle = DURING_ARC / ((mTikeCount - 1) * 1f);
        for (int index = 0; index < mTikeCount; index++) {
            canvas.save();
            canvas.rotate(index * mAngle, 0, 0);
            // A major tick is 11px long and a minor tick 7px, both measured from startY toward the
            // centre.
            if (index == 0 || (index % tikeGroup == 0)) {

                canvas.drawLine(0, startY + 1, 0, startY + 12, paintNum);

                // Inside this branch index % tikeGroup is 0, so the test only checks that any
                // labels exist.
                if (tikeStrArray.length > index % tikeGroup) {
                    // index / tikeGroup picks the label for this major tick: tick 20 shows label
                    // 2.
                    String mDataText = tikeStrArray[index / tikeGroup].toString();
                    Paint.FontMetricsInt fontMetrics = paintTikeStr.getFontMetricsInt();
                    int delta = (fontMetrics.bottom - fontMetrics.top) / 2;
                    // The label's baseline is placed 15px in from startY plus half the font's full
                    // height, so the text clears the 12px major tick.
                    int bottomY = startY + 15 + delta;
                    float textLength = getTextViewLength(paintTikeStr, mDataText);
                    canvas.drawText(mDataText, -(textLength / 2), bottomY, paintTikeStr);
                }
            } else {
                canvas.drawLine(0, startY + 1, 0, startY + 8, paintNum);
            }
            canvas.restore();
        }
        canvas.restore();
    }

    private float getTextViewLength(Paint paint, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return paint.measureText(text);
    }

    private void drawProgress(Canvas canvas, float pressExtraAngle) {
        // rectF2 is progress border rect
        canvas.drawArc(rectF2, START_ARC, DURING_ARC, false, paintProgressBackground);

        // The fraction is clamped to 1. Anything at or below 0 becomes 0.01, which still draws a
        // 2.8° stub on the default 280° sweep.
        pressExtraAngle = (pressExtraAngle > 1) ? 1 : pressExtraAngle;
        pressExtraAngle = (pressExtraAngle <= 0) ? 0.01f : pressExtraAngle;
        canvas.drawArc(rectF2, START_ARC, DURING_ARC * pressExtraAngle, false, paintProgress);
    }

    /**
     * 更新进度圆弧区域
     */
    private void updateOval() {
        // The rectangle is in centre-relative coordinates. A 300x300 view with OFFSET 29 and no
        // padding gives (-121, -121, 121, 121).
        rectF2 = new RectF(-mWidth / 2 + OFFSET + getPaddingLeft(),
                getPaddingTop() - mHight / 2 + OFFSET,
                mWidth / 2 - getPaddingRight() - OFFSET,
                mHight / 2 - getPaddingBottom() - OFFSET);
    }

    private void drawBackground(Canvas canvas) {
    }


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Showing the view again snaps the displayed value to the last target that finished
        // animating.
        percent = oldPercent;
    }

    public void setPercent(float percent) {
        setAnimator(percent);
    }

    /**
     * 进度绑定动画
     *
     * @param percent 百分比
     */
    private void setAnimator(final float percent) {
        //判断一下动画是不是在执行
        if (valueAnimator != null && valueAnimator.isRunning()) {
            // cancel() also fires onAnimationEnd, so the displayed value is saved first and the
            // new animation starts from it.
            float shown = CycleGraphView.this.percent;
            valueAnimator.cancel();
            oldPercent = shown;
        }
        // 设置动画的持续时间
        long duration = (long) Math.abs(percent - oldPercent) * 20;
        // The animation starts from oldPercent, which the end listener below updates to each
        // finished target.
        valueAnimator = ValueAnimator.ofFloat(oldPercent, percent).setDuration(duration);
        Log.d("setAnimator", "oldPercent = " + oldPercent + ", percent = " + percent);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                CycleGraphView.this.percent = (float) animation.getAnimatedValue();
                CycleGraphView.this.invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oldPercent = percent; // 保存最后的值，便于下次使用
                Log.d("setAnimator", "oldPercent = " + oldPercent);
                // Only the displayed field is clamped to 0..maxNum after the animation.
                if (CycleGraphView.this.percent < 0) {
                    CycleGraphView.this.percent = 0;
                    invalidate();
                }
                if (CycleGraphView.this.percent > maxNum) {
                    CycleGraphView.this.percent = maxNum;
                    invalidate();
                }
            }
        });
        valueAnimator.start();
    }

    public String floatFormat(float value) {
        // new BigDecimal(float) keeps the float's exact binary value, so rounding works on that
        // value, not on a decimal literal.
        BigDecimal bigDecimal = new BigDecimal(value);
        // intValue 为 true 时显示整数，否则保留一位小数
        int scale = intValue ? 0 : 1;
        // HALF_DOWN rounds an exact half toward zero, so 2.25f, which is exact in binary, prints
        // as "2.2"; with intValue set, 60 prints as "60".
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    @Override
    public float getInterpolation(float input) {
        // A damped sine that rises toward 1. At input 0 the sine term is sin(-π/2), giving 0, and
        // at input 1 it is 2^-10 * sin(4.5π) + 1, about 1.001.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - 0.1f) * (2 * Math.PI) / 0.4f) + 1);
    }

    public void setText(String mText) {
        this.mText = mText;
        invalidate();
    }

    public void setTextSize(int mTextSize) {
        // The size is in pixels, and drawText applies it to the paint on every draw.
        this.mTextSize = mTextSize;
        invalidate();
    }

    public void setTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        paintText.setColor(mTextColor);
        invalidate();
    }

    public void setProgressStroke(int progressStrokeWidth) {
        // The argument is in dp, so 8 becomes 16px at density 2. OFFSET stays at its constructor
        // value, and the arc rectangle changes only when initShader runs again.
        this.progressStrokeWidth = DensityUtils.dp2px(getContext(), progressStrokeWidth);
        paintProgress.setStrokeWidth(this.progressStrokeWidth);
        paintProgressBackground.setStrokeWidth(this.progressStrokeWidth);
        invalidate();
    }

    public void setUnit(String unit) {
        // No redraw is requested here; the new unit shows on the next draw.
        this.unit = unit;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        // Takes effect only once endColor is also non-zero. Before layout the rectangle is empty,
        // and onSizeChanged rebuilds it.
        initShader();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        initShader();
    }

    public void setStartNum(float startNum) {
        // Like setMaxNum below, this changes only later draws; the running animation target and
        // oldPercent keep their values.
        this.startNum = startNum;
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    private int dp2px(float dp) {
        // Converts using the display density of this view's context; the float result is truncated
        // toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
