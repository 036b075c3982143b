/*
 * Draws an eight-spoke spinner whose spokes fade from one color to another and rotate one step at
 * a time. Styled attributes read at construction set the colors, stroke width, radii and
 * direction. After inflation, the spoke end points and colors are precomputed into three parallel
 * lists. Each draw paints the spokes with colors shifted by the current progress, then posts a
 * delayed step that advances progress and asks for another draw.
 */
package com.rensarix.lib_widget.view

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.rensarix.lib_widget.R

class AVProgressView : View {

    private var mStartColor: Int = Color.WHITE
    private var mEndColor: Int = Color.DKGRAY
    private var mColorList = ArrayList<Int>()
    private var mStartPointList = ArrayList<PointF>()
    private var mEndPointList = ArrayList<PointF>()
    private var mInnerRadius: Float = 0f
    private var mOuterRadius: Float = 0f
    private var mStrokenWidth: Float = 0f
    private var mReverse: Boolean = false
    /**
     * Step offset kept in 0 to 7, one per spoke; it decides which spoke gets which color.
     */
    private var mProgress: Int = 0
    /**
     * Set while a step is posted, so repeated draws do not queue extra steps and speed up the
     * rotation.
     */
    private var mStepPending: Boolean = false
    private val mPaint: Paint by lazy { Paint() }

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        init(context, attributeSet)
    }

    private fun init(context: Context, attributeSet: AttributeSet?) {
        // Any attribute not set falls back to the default given below; with a null attribute set
        // every default applies.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.IOSProgressView)
        mStartColor = typedArray.getColor(R.styleable.IOSProgressView_startColor, Color.WHITE)
        mEndColor = typedArray.getColor(R.styleable.IOSProgressView_endColor, Color.DKGRAY)
        mStrokenWidth = typedArray.getDimension(R.styleable.IOSProgressView_strokenWidth, dpToPx(context, 4f))
        mInnerRadius = typedArray.getDimension(R.styleable.IOSProgressView_innerRadius, dpToPx(context, 5f))
        mOuterRadius = typedArray.getDimension(R.styleable.IOSProgressView_outerRadius, dpToPx(context, 10f))
        mReverse = typedArray.getBoolean(R.styleable.IOSProgressView_reverse, false)

        typedArray.recycle()

        mPaint.isAntiAlias = true
        mPaint.isDither = true
        mPaint.style = Paint.Style.FILL
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeWidth = mStrokenWidth
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)

        val width = if (widthMode == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(widthMeasureSpec)
        } else {
            (mOuterRadius * 2 + mStrokenWidth + paddingStart + paddingEnd).toInt()
        }
        val height = if (heightMode == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            (mOuterRadius * 2 + mStrokenWidth + paddingTop + paddingBottom).toInt()
        }
        setMeasuredDimension(width, height)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 如果外半径不大于内半径，绘制无意义
        if (mOuterRadius <= mInnerRadius) {
            return
        }
        // 如果画笔宽度不大于0，绘制无意义
        if (mStrokenWidth <= 0) {
            return
        }
        //获取中心点
        val startPoint = mStrokenWidth / 2
        // Matches the wrap-content size from onMeasure by placing the center one outer radius plus
        // half a stroke in from the padding.
        val centerX = paddingStart + mOuterRadius + startPoint
        val centerY = paddingTop + mOuterRadius + startPoint

        val evaluator = ArgbEvaluator()
        for (i in 0..7) {
            //平滑过渡颜色
            val color = evaluator.evaluate(1f * i / 8, mEndColor, mStartColor) as Int
            mColorList.add(color)
            // Spokes sit 45 degrees apart; because screen y grows downward, 90 degrees (i = 2)
            // lands straight below the center and angles advance clockwise.
            val d: Float = 45f * i
            //中心点到桩点的点（进行计算）
            mStartPointList.add(getPoint(centerX, centerY, mInnerRadius, d))
            mEndPointList.add(getPoint(centerX, centerY, mOuterRadius, d))
        }
    }

    private fun getPoint(centerX: Float, centerY: Float, radius: Float, angle: Float): PointF {
        val rad = Math.toRadians(angle.toDouble())
        return PointF((centerX + radius * Math.cos(rad)).toFloat(), (centerY + radius * Math.sin(rad)).toFloat())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 如果颜色为空，绘制无意义
        if (mColorList.isEmpty() || mStartPointList.isEmpty() || mEndPointList.isEmpty()) {
            return
        }

        if (mColorList.size != mStartPointList.size || mColorList.size != mEndPointList.size) {
            com.app.hubert.guide.util.LogUtil.e("error list")
            return
        }
        // 绘制8个方向的桩点，颜色渐变
        for ((index, color) in mColorList.withIndex()) {
            //按进度偏移取点
            val getPos = (index + mProgress) % mColorList.size
            val startP = mStartPointList[getPos]
            val endP = mEndPointList[getPos]

            mPaint.color = color
            mPaint.strokeWidth = mStrokenWidth
            canvas.drawLine(startP.x, startP.y, endP.x, endP.y, mPaint)
        }

        // Each draw schedules the next step unless one is already pending, so the spin lasts as
        // long as drawing does and a full turn takes 8 × 80 = 640 ms.
        if (!mStepPending) {
            mStepPending = true
            postDelayed({
                mStepPending = false
                // Reverse steps backwards and wraps from 0 to 7, turning the gradient
                // counter-clockwise.
                if (mReverse) {
                    mProgress--
                    if (mProgress < 0) {
                        mProgress = 7
                    }
                } else {
                    mProgress++
                    if (mProgress > 7) {
                        mProgress = 0
                    }
                }
                refreshLayout()
            }, 80)
        }

    }

    /**
     * 刷新界面
     */
    private fun refreshLayout() {
        // invalidate is called directly on the main thread; from any other thread postInvalidate
        // hands the request to the UI loop.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        // Scales by screen density, for example 4 dp becomes 8 px at density 2.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }
}
