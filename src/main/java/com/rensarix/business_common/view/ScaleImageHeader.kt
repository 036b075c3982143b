/*
 * Serves as a SmartRefreshLayout header that is its own view and, while the content is pulled,
 * scales an ImageView handed in through setImageView; the other callbacks do nothing.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class ScaleImageHeader(context: Context) : LinearLayout(context, null), RefreshHeader {

    private var imageView: ImageView? = null

    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        return 100
    }

    override fun onReleased(refreshLayout: RefreshLayout, headerHeight: Int, extendHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, headerHeight: Int, extendHeight: Int) {

    }

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // The scale grows by one for each header height pulled: an offset of 0 gives 1.0, half the
        // height gives 1.5 and the full height gives 2.0.
        val value = (offset.toFloat() / height) + 1
        // Until setImageView is called there is nothing to scale, so dragging has no visible
        // effect from this header.
        imageView?.run {
            scaleX = value
            scaleY = value
        }
    }

    fun setImageView(imageView: ImageView) {
        this.imageView = imageView
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

    }

    override fun isSupportHorizontalDrag(): Boolean = false

}
