/*
 * Draws a red drop-shaped fill that grows in from the right edge as setDrip raises drip, and draws
 * nothing while release is true.
 */
package com.rensarix.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.max

class DripView(context: Context, attr: AttributeSet) : View(context, attr) {
    private val paint = Paint()
    private val path = Path()
    private val inset = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,15f,context.resources.displayMetrics)
    private var drip: Float = 0f
    private var release = false

    init {
        paint.color = Color.parseColor("#F5524F")
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!release) {
            clearAnimation()
            path.reset()
            val right = width - inset
            // The neck narrows as drip grows. With height 100 px, inset 45 px and drip 0.2, the
            // band is 45 × 0.8 = 36 px, so top = 32 and bot = 68. From drip 0.5 on, the band stays
            // at half the inset.
            val top = (height - (inset * (max(0.5f, 1 - drip)))) / 2
            val bot = height - top
            val left = width * (1f - drip)
            path.moveTo(left, 0f)
            path.quadTo(left, top, right, top)
            path.lineTo(right, bot)
            path.quadTo(left, height - top, left, height.toFloat())
            path.lineTo(left, 0f)
            path.close()
            canvas?.drawPath(path, paint)
        }
    }

    fun setDrip(drip: Float) {
        this.drip = drip
        invalidate()
    }

    fun setRelease(release: Boolean) {
        // No invalidate here, so a new value shows only on the next redraw.
        this.release = release
    }
}
