/*
 * Draws a row of rounded bars as a ViewPager page indicator, one bar per adapter page, with the
 * current page's bar wider and in the selected color. setupViewPager stores the pager's adapter
 * and registers this view as its page-change listener. onPageScrolled then feeds the page position
 * and scroll fraction into onDraw, which blends width and color between the current bar and the
 * next one. onMeasure sizes the row from the adapter count, so notifyDataChanged is needed when
 * the page count changes.
 */
package com.rensarix.lib_widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * 水平滚动指示器
 */
class HorizontalAnimIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {
    private var mHeight = 0 // 指示器高度
    private var mSelWidth = 0 // 选中指示器长度
    private var mDefWidth = 0 // 其他指示器长度
    private var mInterval = 0 // 每个指示器之间的间隔
    private var mDefColor = Color.GRAY // 未选中颜色
    private var mSelColor = Color.BLUE // 选中颜色

    /**
     * 绑定的ViewPager的适配器
     */
    private var mPageAdapter: PagerAdapter? = null
    /**
     * Page index last reported by the pager; while dragging, this is the left page, and
     * mPositionOffset (0 to 1) is how far the next page has scrolled in.
     */
    private var mCurrentItem = 0
    private var mPositionOffset = 0f
    private val mPaint: Paint by lazy { Paint() }
    private val mArgbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.HorizontalAnimIndicator
            )
            mDefColor = array.getColor(
                R.styleable.HorizontalAnimIndicator_indUnselColor,
                Color.GRAY
            )
            mSelColor = array.getColor(R.styleable.HorizontalAnimIndicator_indSelColor, Color.BLUE)
            mDefWidth = array.getDimension(
                R.styleable.HorizontalAnimIndicator_indDefWidth,
                dpToPx(context, 8f)
            ).toInt()
            mHeight = array.getDimension(
                R.styleable.HorizontalAnimIndicator_indHeight,
                dpToPx(context, 8f)
            ).toInt()
            mSelWidth = array.getDimension(
                R.styleable.HorizontalAnimIndicator_indSelWidth,
                dpToPx(context, 19f)
            ).toInt()
            mInterval = array.getDimension(
                R.styleable.HorizontalAnimIndicator_indInterval,
                dpToPx(context, 5f)
            ).toInt()
            array.recycle()
        }
        // 判断自定义属性是否异常
        if (mSelWidth < mDefWidth) {
            // Keeps the selected bar at least as wide as the others, so lessWidth in onDraw is
            // never negative.
            mSelWidth = mDefWidth
        }
        if (mHeight <= 0) {
            // A non-positive height falls back to the unselected bar width.
            mHeight = mDefWidth
        }
        mPaint.color = mDefColor
        mPaint.isDither = true
        mPaint.isAntiAlias = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        val size = mPageAdapter?.count ?: 0
        // Without an adapter, with no pages, or with a zero bar width, plain View measuring is
        // used instead.
        if (size > 0 && mDefWidth > 0) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            width = if (widthMode == MeasureSpec.EXACTLY) { // Exactly
                MeasureSpec.getSize(widthMeasureSpec)
            } else { // AT_MOST, UNSPECIFIED
                // All unselected bars, plus one selected bar, plus the gaps between them; e.g. 4
                // pages, width 8, selected 19, interval 5 and no padding gives 8*3 + 19 + 3*5 = 58
                // px.
                mDefWidth * (size - 1) + mSelWidth + (size - 1) * mInterval + paddingStart + paddingEnd
            }
            val height =
                if (heightMode == MeasureSpec.EXACTLY) MeasureSpec.getSize(heightMeasureSpec) else mHeight + paddingTop + paddingBottom
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val size = mPageAdapter?.count ?: 0
        if (size <= 0) {
            return
        }
        // A radius of half the height gives each bar rounded ends.
        val round = mHeight / 2f
        // A single page shows only the selected bar.
        if (size == 1) {
            mPaint.color = mSelColor
            canvas?.drawRoundRect(
                paddingStart.toFloat(), paddingTop.toFloat(),
                mSelWidth + paddingStart.toFloat(), mHeight + paddingTop.toFloat(),
                round, round, mPaint
            )
        } else {
            var curX = paddingStart.toFloat()
            var index = 0
            var color: Int
            while (index < size) {
                if (mCurrentItem == index) {
                    // The last page has no next bar to blend toward, so it is drawn fully
                    // selected.
                    if (index == size - 1) {
                        mPaint.color = mSelColor
                        canvas?.drawRoundRect(
                            curX, paddingTop.toFloat(),
                            curX + mSelWidth, paddingTop.toFloat() + mHeight,
                            round, round, mPaint
                        )
                    } else {
                        if (mPositionOffset > 0) {
                            val lessWidth = (mSelWidth - mDefWidth).toFloat()
                            // With offset 0.25, width 8 and selected width 19 (lessWidth 11), the
                            // current bar is 8 + 0.75*11 = 16.25 and the next is 8 + 0.25*11 =
                            // 10.75; the two always sum to mDefWidth + mSelWidth, so the row keeps
                            // a constant length.
                            val curWidth = mDefWidth + (1 - mPositionOffset) * lessWidth
                            // The fraction runs from mSelColor at offset 0 to mDefColor at 1; the
                            // next bar uses 1 - offset, so it runs the other way.
                            color = mArgbEvaluator.evaluate(
                                mPositionOffset, mSelColor,
                                mDefColor
                            ) as Int
                            val nextWidth = mDefWidth + mPositionOffset * lessWidth
                            val nextColor = mArgbEvaluator.evaluate(
                                1 - mPositionOffset, mSelColor,
                                mDefColor
                            ) as Int
                            mPaint.color = color
                            canvas?.drawRoundRect(
                                curX, paddingTop.toFloat(), curX + curWidth,
                                paddingTop.toFloat() + mHeight, round, round, mPaint
                            )
                            curX += curWidth + mInterval
                            // Both bars of the pair are drawn here, so index advances twice and
                            // continue skips the shared increment below.
                            index++
                            mPaint.color = nextColor
                            canvas?.drawRoundRect(
                                curX, paddingTop.toFloat(), curX + nextWidth,
                                paddingTop.toFloat() + mHeight, round, round, mPaint
                            )
                            curX += nextWidth + mInterval
                            index++
                            continue
                        } else {
                            // With no scroll offset, the current bar is drawn at full selected
                            // width and color.
                            mPaint.color = mSelColor
                            canvas?.drawRoundRect(
                                curX, paddingTop.toFloat(),
                                curX + mSelWidth, paddingTop.toFloat() + mHeight,
                                round, round, mPaint
                            )
                            curX += mSelWidth + mInterval
                        }
                    }
                } else {
                    mPaint.color = mDefColor
                    canvas?.drawRoundRect(
                        curX, paddingTop.toFloat(),
                        curX + mDefWidth, paddingTop.toFloat() + mHeight,
                        round, round, mPaint
                    )
                    curX += mDefWidth + mInterval
                }
                index++
            }
        }
    }

    /**
     * 设置指示器
     */
    fun setCurrentItem(item: Int) {
        if (mCurrentItem != item) {
            mCurrentItem = item
            // Clearing the offset makes a settled selection draw without blending.
            mPositionOffset = 0f
            setInvalidate()
        }
    }

    /**
     *  绑定ViewPager
     */
    fun setupViewPager(viewPager: ViewPager) {
        // The adapter is read once here, so the pager's adapter must be set before this call.
        mPageAdapter = viewPager.adapter
        // Removing first keeps repeated setup calls from registering this view twice.
        viewPager.removeOnPageChangeListener(this)
        viewPager.addOnPageChangeListener(this)
        requestLayout()
    }

    /**
     * 通知数据改变, 可以与 pager adapter的notifyDataSetChanged 同时调用
     */
    fun notifyDataChanged() {
        // Remeasures so the width follows the new page count.
        requestLayout()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mCurrentItem = position
        mPositionOffset = positionOffset
        setInvalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageSelected(position: Int) {
        // Deferred with post, so it runs on the UI thread after the current callback;
        // setCurrentItem then clears any leftover offset.
        post { setCurrentItem(position) }
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            context.resources.displayMetrics
        )
    }

    private fun setInvalidate() {
        // invalidate is used only on the main thread; other threads use postInvalidate.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate()
        } else {
            postInvalidate()
        }
    }
}
