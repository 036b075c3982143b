/*
 * Sizes the pager to its content: after the normal pass, the height becomes the tallest child's
 * height at the pager's width. The largest height seen is kept, so the pager never shrinks as
 * pages change.
 */
package com.rensarix.lib_widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import kotlin.math.max
import kotlin.math.min

/**
 * 可以wrap_content的viewpager
 */
class WrappedViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private val maxHeight = 0x3fffffff
    /**
     * Raised by every non-exact pass and never lowered.
     */
    private var mHistoryMaxHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width is read after super.onMeasure, because that pass sets it.
        setMeasuredDimension(measuredWidth, measureHeight(heightMeasureSpec))
    }

    /**
     * 根据测量规则测量高度, 高度只增不减
     */
    private fun measureHeight(measureSpec: Int): Int {
        var result: Int
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        } else {
            // 最大试探高度,
            val widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
            // Each child gets the pager's exact width and a large AT_MOST bound, so it reports its
            // own wanted height.
            val heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            val count = childCount
            var maxChildHeight = 0
            for (i in 0 until count) {
                val child = getChildAt(i)
                child.measure(widthSpec, heightSpec)
                maxChildHeight = max(maxChildHeight, child.measuredHeight)
            }
            // 返回布局直接设置为 wrap_content的情况
            result = max(maxChildHeight, minimumHeight)
            // E.g. children of 200 and 300, a stored 400 and AT_MOST 350: 300 rises to 400, then
            // is clamped to 350. UNSPECIFIED skips the clamp.
            if (mHistoryMaxHeight > result) {
                result = mHistoryMaxHeight
            } else {
                mHistoryMaxHeight = result
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = min(result, specSize)
            }
        }
        return result
    }
}
