/*
 * Draws a filled white pie slice whose sweep is the share of progress out of 100, in a square
 * bounded by the view's width. setProgress stores the value and invalidates, so onDraw recomputes
 * the sweep on the next frame.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class CircleProgressView(context: Context, attr: AttributeSet) : View(context, attr) {
    private val paint = Paint()

    private var progress = 1
    private val maxProgress = 100
    private val arcBounds = RectF()

    init {
        paint.isAntiAlias = true
        paint.color = Color.WHITE
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so the measured height follows the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // For example, progress 25 gives 25 * 360 / 100 = 90 degrees, swept clockwise from the
        // three o'clock position.
        val endAngle = progress * 360f / maxProgress
        arcBounds.set(0f, 0f, measuredWidth.toFloat(), measuredWidth.toFloat())
        canvas?.drawArc(arcBounds, 0f, endAngle, true, paint)
    }
}
