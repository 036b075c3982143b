/*
 * Draws a circular progress ring: a full background circle, a foreground arc that starts at the
 * top and sweeps progress out of max, and two centred lines of text, the value with its unit above
 * the centre and a label below it. init reads every colour, size, text and the starting progress
 * from XML attributes and then builds the four paints. onSizeChanged stores the size that onDraw
 * centres on, and setProgress changes the value and asks for a redraw.
 */
package com.rensarix.lib_widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.rensarix.lib_widget.R

/**
 * The only constructor needs an AttributeSet, so the view is built by layout inflation or with an
 * attribute set passed in.
 */
class CircleProgressView constructor(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private var mWidth: Int = 0
    private var mHeight: Int = 0

    /**
     * The default of 6 is used as pixels, while both text sizes default to 16 dp converted to
     * pixels.
     */
    private val progressStrokeWidth: Float
    private val backgroundColor: Int
    private val frontColor: Int
    private val textColor: Int
    private val numColor: Int
    private val text: String
    private var progress: Int
    private val unit: String
    private val max: Int
    private val textSize: Float
    private val numSize: Float
    private lateinit var paintBackground: Paint
    private lateinit var paintProgress: Paint
    private lateinit var paintText: Paint
    private lateinit var paintNum: Paint


    /**
     * initPaint runs last because it reads the colours, stroke width and text sizes assigned
     * above.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleProgressView)
        progressStrokeWidth = typedArray.getDimension(R.styleable.CircleProgressView_strokeWidth, 6f)
        //背景颜色
        backgroundColor = typedArray.getColor(R.styleable.CircleProgressView_progressBackgroundColor, Color.parseColor("#F1EDF1"))
        //前景颜色
        frontColor = typedArray.getColor(R.styleable.CircleProgressView_progressFrontColor, Color.parseColor("#1882FB"))
        textColor = typedArray.getColor(R.styleable.CircleProgressView_progressTextColor, Color.parseColor("#989BA3"))
        numColor = typedArray.getColor(R.styleable.CircleProgressView_progressNumColor, Color.parseColor("#0F1E34"))
        text = typedArray.getString(R.styleable.CircleProgressView_progressText) ?: ""
        progress = typedArray.getInt(R.styleable.CircleProgressView_android_progress, 0)
        unit = typedArray.getString(R.styleable.CircleProgressView_progressUnit) ?: ""
        max = typedArray.getInt(R.styleable.CircleProgressView_progressMax, 100)
        textSize = typedArray.getDimension(R.styleable.CircleProgressView_progressTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16f, context.resources.displayMetrics
            )
        )
        numSize = typedArray.getDimension(R.styleable.CircleProgressView_progressNumSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16f, context.resources.displayMetrics
            )
        )
        typedArray.recycle()
        initPaint()
    }

    private fun initPaint() {
        paintBackground = Paint()
        paintBackground.isAntiAlias = true
        paintBackground.strokeWidth = progressStrokeWidth
        paintBackground.style = Paint.Style.STROKE
        paintBackground.color = backgroundColor
        paintBackground.isDither = true

        paintProgress = Paint()
        paintProgress.isAntiAlias = true
        paintProgress.strokeWidth = progressStrokeWidth
        paintProgress.style = Paint.Style.STROKE
        paintProgress.color = frontColor
        paintProgress.isDither = true

        paintText = Paint()
        paintText.isAntiAlias = true
        paintText.color = textColor
        paintText.strokeWidth = 1f
        paintText.style = Paint.Style.FILL
        paintText.isDither = true
        paintText.textSize = textSize

        paintNum = Paint()
        paintNum.isAntiAlias = true
        paintNum.color = numColor
        paintNum.strokeWidth = 2f
        paintNum.style = Paint.Style.FILL
        paintNum.isDither = true
        paintNum.textSize = numSize
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Moves the origin to the view centre, which all coordinates below are relative to; mWidth
        // and mHeight stay zero until onSizeChanged has run.
        canvas.translate(mWidth / 2f, mHeight / 2f)

        // Inset by half the stroke so the stroke stays inside the view; a 200 by 200 view with
        // stroke 6 gives radius 97, with the outer edge at 100.
        val circleRadius: Float = Math.min(mWidth / 2f, mHeight / 2f) - progressStrokeWidth / 2f
        canvas.drawCircle(0f, 0f, circleRadius, paintBackground)

        // Bounds are inset by half the stroke using width and height separately, so the arc lies
        // on the background circle when the view is square.
        val progressRectLeft: Float = -(mWidth - progressStrokeWidth) / 2f
        val progressRectTop: Float = -(mHeight - progressStrokeWidth) / 2f
        val progressRectRight: Float = (mWidth - progressStrokeWidth) / 2f
        val progressRectBottom: Float = (mHeight - progressStrokeWidth) / 2f

        // Starts at -90 degrees, the top, and sweeps clockwise; progress 25 of max 100 gives 360 *
        // 25 / 100 = 90 degrees.
        canvas.drawArc(progressRectLeft, progressRectTop
            , progressRectRight, progressRectBottom, -90f, 360f * progress / max
            , false, paintProgress)
        var textWidth = paintText.measureText(text)
        var textX: Float = -textWidth / 2f
        canvas.drawText(text, textX, textSize, paintText)

        textWidth = paintNum.measureText("$progress$unit")
        textX = -textWidth / 2f
        // The value and unit have their baseline 10 px above the centre and the label has its
        // baseline textSize below it, each shifted left by half its measured width.
        canvas.drawText("$progress$unit", textX, -10f, paintNum)

    }

    /**
     * Stores the value without range checks and calls invalidate, so callers must be on the main
     * thread.
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }
}
