/*
 * Draws a dark mask over its whole area and cuts a rounded rectangle out of it, so that only the
 * region in mHighLightRect shows through. Child views are drawn after onDraw, so they appear above
 * the mask.
 */
package com.quaravel.lanzhi.mvp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import android.widget.FrameLayout

class HighlightFrameLayout(context: Context) : FrameLayout(context, null) {

    private val maskColor = Color.parseColor("#AC000000")

    init {
        setBackgroundColor(Color.TRANSPARENT)
    }

    var mHighLightRect: HighlightRect? = null

    private val paint by lazy {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // 绘制高亮区域是是擦除像素，显示出透明部分
        paint
    }

    init {
        // 关闭硬件加速，使用软件层绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Needed because a FrameLayout otherwise skips onDraw.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawColor(maskColor)
        // With no mHighLightRect, the whole view stays masked.
        if (mHighLightRect != null && canvas != null) {
            canvas.drawRoundRect(
                mHighLightRect!!.rect,
                mHighLightRect!!.cornerRadius.toFloat(), mHighLightRect!!.cornerRadius.toFloat(),
                paint)
        }
    }

    class HighlightRect {
        /**
         * 需要置亮的区域
         */
        var rect: RectF? = null

        /**
         * 需要置亮区域的圆角
         */
        var cornerRadius = 0
    }
}
