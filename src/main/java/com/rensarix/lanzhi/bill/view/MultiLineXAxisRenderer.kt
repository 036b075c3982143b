/*
 * Extends the chart library's x-axis renderer so that one axis label can span several lines:
 * drawLabel splits the text on newline characters and draws each piece below the previous one.
 */
package com.rensarix.lanzhi.bill.view

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

// X 轴标签按换行符分多行绘制
class MultiLineXAxisRenderer(
    viewPortHandler: ViewPortHandler?,
    axis: XAxis?,
    trans: Transformer?
) : XAxisRenderer(viewPortHandler, axis, trans) {

    /**
     * Line k = 0 keeps the original y; line k = 1 is drawn one label text size lower.
     */
    override fun drawLabel(canvas: Canvas?, text: String?, x: Float, y: Float, anchor: MPPointF?, angleDegrees: Float) {
        text?.split("\n")?.forEachIndexed { k, s ->
            Utils.drawXAxisValue(canvas, s, x, y + k * (k * mAxisLabelPaint.textSize), mAxisLabelPaint, anchor, angleDegrees)
        }
    }

}
