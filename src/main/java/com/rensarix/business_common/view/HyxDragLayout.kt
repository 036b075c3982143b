/*
 * Lets the user drag any child of this RelativeLayout up and down with a ViewDragHelper. When the
 * drop point lands past either edge, the child is animated back flush with the top or the bottom.
 * Touch and intercept events go to the helper, and computeScroll advances the settle animation one
 * frame at a time.
 */
package com.rensarix.business_common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.customview.widget.ViewDragHelper

class HyxDragLayout(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet) {

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
        //允许捕获任意子View
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        // A nonzero range lets the helper take vertical drags that start over children which
        // handle clicks themselves.
        override fun getViewVerticalDragRange(child: View): Int {
            return 1
        }

        //当View位置变化的时候，调用该方法
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            //垂直方向不做限制
            return top
        }

        //当我们手指松开的时候，View应该在哪里。
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // The release test adds the velocity to the position: in a 1000px-high layout with a
            // 200px child, a drop at 850 with no velocity is past 800, so the child settles at
            // 800.
            if (releasedChild.y + yvel <= 0) {
                //如果当前值小于0，那么就是流向0即顶部
                dragHelper.settleCapturedViewAt(0, 0)
            } else if (releasedChild.y + yvel > height - releasedChild.height) {
                //超过底部则停靠到底部
                dragHelper.settleCapturedViewAt(0, height - releasedChild.height)
            } else {
                //否则就是惯性运动，不做处理即可。
                super.onViewReleased(releasedChild, xvel, yvel)
            }

            // The invalidate makes sure computeScroll runs, and through it the settle animation.
            postDelayed(
                { this@HyxDragLayout.invalidate() },
                50
            )
        }
    })

    override fun computeScroll() {
        super.computeScroll()
        // Each frame moves the child one step; invalidating again keeps frames coming until
        // settling ends.
        if (dragHelper.continueSettling(true)) {
            invalidate()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        // The helper sees every event here. A gesture that starts on a child is kept, so later
        // move events keep coming; one that starts on empty space passes to the views below.
        return dragHelper.findTopChildUnder(event.x.toInt(), event.y.toInt()) != null
    }

    /**
     * A drag already in progress over a child is taken from that child.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return dragHelper.shouldInterceptTouchEvent(ev)
    }
}
