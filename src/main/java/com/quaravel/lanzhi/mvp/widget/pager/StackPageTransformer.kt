/*
 * Stacks ViewPager pages. The current page and those left of it show normally. The next
 * visibleCount − 1 pages sit behind, shrunk and shifted right, and later pages are hidden.
 */
package com.quaravel.lanzhi.mvp.widget.pager

import android.view.View
import androidx.viewpager.widget.ViewPager

class StackPageTransformer : ViewPager.PageTransformer {
    private var pageGap = 0 //层叠页面的横向偏移
    private var visibleCount = 3 //看得见的页面数

    private var minScale = 0.8f //最小缩放系数


    fun setVisibleCount(count: Int) {
        visibleCount = count
    }



    fun setPageGap(gap: Int) {
        pageGap = gap
    }




    override fun transformPage(view: View, position: Float) {
        val lastPosition = visibleCount - 1f
        if (position <= 0f) {
            view.translationX = 0f
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
            view.isClickable = true
        } else if (position > lastPosition) {
            view.alpha = 0f
        } else {
            view.alpha = 1f
            view.isClickable = false
            //D1 = 演示参数设定的倍数（1.0）* 这张卡片的原始尺寸
            val distance = 1f * view.measuredWidth
            val distanceY = 1f * view.measuredHeight
            //层级越深，缩放越小
            val scale = position / lastPosition
            // Scale falls from 1 toward minScale; with visibleCount 3, position 1 gives 0.8 + 0.5
            // × 0.2 = 0.9.
            var mipScale = minScale + (1 - scale) * (1 - minScale)
            // The right-edge pivot keeps scaled pages aligned on the right.
            view.pivotX = distance
            view.pivotY = distanceY / 2
            view.scaleX = mipScale
            view.scaleY = mipScale
            //位移的时候，往右移动一些，不要全部重叠
            val translationX = pageGap * scale
            // -position × width cancels the pager's offset, and pageGap × scale lets the page peek
            // out.
            view.translationX = -position * view.measuredWidth + translationX
        }
    }
}
