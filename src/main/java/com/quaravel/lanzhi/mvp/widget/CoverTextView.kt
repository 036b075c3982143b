/*
 * Text view that paints a solid band in cover_color, cover_height tall, across the bottom of its
 * content area before the text is drawn, so the text sits on top of the band. Both attributes are
 * read once during construction. Without attributes, or with a zero height, nothing extra is
 * drawn.
 */
package com.quaravel.lanzhi.mvp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.appcompat.widget.AppCompatTextView
import com.quaravel.lanzhi.R

class CoverTextView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        initAttrs(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs)
    }

    private val paint by lazy { Paint() }
    private val coverRect = Rect()

    @ColorInt
    private var coverColor: Int = 0

    @Dimension
    private var coverHeight: Float = 0f

    /**
     * With null attrs, coverColor keeps 0 and coverHeight keeps 0f, which turns the band off in
     * onDraw.
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CoverTextView)
            coverColor = typedArray.getColor(R.styleable.CoverTextView_cover_color, Color.TRANSPARENT)
            coverHeight = typedArray.getDimension(R.styleable.CoverTextView_cover_height, 0f)
            typedArray.recycle()
        }
        paint.color = coverColor
    }

    override fun onDraw(canvas: Canvas?) {
        // Skipped when cover_height is missing or zero.
        if (coverHeight > 0f) {
            paint.color = coverColor
            // The band ends at the bottom padding edge; for example, measured height 100, bottom
            // padding 10 and cover height 20.5 give top 100 - 10 - 20 = 70 (toInt truncates) and
            // bottom 90.
            val top = this.measuredHeight - this.paddingBottom - coverHeight.toInt()
            val bottom = this.measuredHeight - this.paddingBottom
            // Horizontal edges follow the start and end padding, so the band spans only the
            // content width.
            coverRect.left = this.paddingStart
            coverRect.right = this.measuredWidth - this.paddingEnd
            coverRect.top = top
            coverRect.bottom = bottom
            canvas?.drawRect(coverRect, paint)
        }
        // The text is drawn after the rectangle so it appears over the band.
        super.onDraw(canvas)
    }

}
