/*
 * Makes ViewPager page changes scroll for a fixed 1000 ms. Both startScroll overloads hand the
 * stored duration to Scroller, and attachToViewPager puts this object into the pager's scroller
 * field by reflection.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

class FixedSpeedScroller(context: Context) : Scroller(context) {
    private var duration = 1000

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, duration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The caller's duration argument is ignored, so the field's value always wins.
        super.startScroll(startX, startY, dx, dy, this.duration)
    }

    fun attachToViewPager(viewPager: ViewPager) {
        try {
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            scrollerField[viewPager] = this
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
