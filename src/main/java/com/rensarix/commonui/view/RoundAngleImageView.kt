/*
 * Image view that clips what it draws to a rounded rectangle and, when type is 0, makes itself
 * square. Radius and type are read once from XML attributes in init. onMeasure then uses type to
 * shrink both sides to the smaller one. onDraw clips the canvas to a rounded path covering the
 * full view bounds before the superclass draws the image.
 */
package com.rensarix.commonui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView
import com.rensarix.commonui.R

/**
 * 圆角矩形ImageView
 */
class RoundAngleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    //圆角半径
    private val borderRadius: Int

    //类型（0：宽高取较小值，显示为正方形）
    private val type: Int

    //画布
    private var canvas: Canvas? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView)
        // Without the attribute the radius is 5dp in pixels, e.g. 15 px at density 3.0.
        borderRadius = array.getDimensionPixelSize(R.styleable.RoundAngleImageView_borderRadius,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, resources
                    .displayMetrics).toInt())
        type = array.getInt(R.styleable.RoundAngleImageView_type, 0)
        // Recycling must come after every read, since the TypedArray is released for reuse.
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Any non-zero type keeps whatever size the superclass measured.
        if (type == 0) {
            val width = measuredWidth
            val height = measuredHeight
            val min = Math.min(width, height)
            // A view measured at 300x200 becomes 200x200.
            setMeasuredDimension(min, min)
        }
    }


    override fun onDraw(canvas: Canvas) {
        this.canvas = canvas
        val path = Path()
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rectF, borderRadius.toFloat(), borderRadius.toFloat(), Path
            .Direction.CW)
        // The clip has to be set before super.onDraw so the image itself is cut to the rounded
        // path.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    companion object

}
