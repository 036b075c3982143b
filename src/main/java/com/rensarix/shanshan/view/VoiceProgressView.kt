/*
 * Draws a round-capped blue ring that grows clockwise from the top as progress rises toward 150
 * steps. setProgress stores the value and requests a redraw, and it may be called from any thread.
 */
package com.rensarix.shanshan.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quaravel.libs.common.utils.ScreenUtils

class VoiceProgressView(context: Context, attr: AttributeSet) : View(context, attr) {

    private val paint = Paint()
    private var strokeWidth: Float = 0f
    private val maxProgress = 150
    private val arcRect = RectF()
    private var progress: Int = 0

    init {
        paint.isAntiAlias = true
        paint.isDither = true
        paint.color = Color.parseColor("#1981FB")
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        strokeWidth = ScreenUtils.dpToPx(context, 5F).toFloat()
        paint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        if (progress >= 0) {
            // Insetting by half the stroke keeps the whole stroke inside the view bounds instead
            // of clipping it at the edges.
            arcRect.left = strokeWidth / 2
            arcRect.top = strokeWidth / 2
            arcRect.right = (width - strokeWidth / 2)
            arcRect.bottom = (height - strokeWidth / 2)

            canvas.drawArc(arcRect, 0F, 0F, false, paint)
            // The sweep is progress / 150 * 360 degrees, starting at 12 o'clock; for example,
            // progress 75 sweeps 180 degrees.
            canvas.drawArc(arcRect, -90F, progress.toFloat() / maxProgress * 360F, false, paint)
        }
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        postInvalidate()
    }

}
