package com.rensarix.business_common.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.scwang.smart.refresh.layout.a.d
import com.scwang.smart.refresh.layout.a.e
import com.scwang.smart.refresh.layout.a.f
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.b

class ScaleImageHeader(context: Context) : LinearLayout(context, null), d {

    /**
     * Stays null until setImageView is called; until then dragging scales nothing.
     */
    private var imageView: ImageView? = null

    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun a(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun a(kernel: e, height: Int, maxDragHeight: Int) {

    }

    override fun a(layout: f, success: Boolean): Int {
        return 100
    }

    override fun a(refreshLayout: f, headerHeight: Int, extendHeight: Int) {

    }

    override fun b(refreshLayout: f, headerHeight: Int, extendHeight: Int) {

    }

    override fun getSpinnerStyle(): b = b.a

    override fun a(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Scale grows with the offset relative to height. For example, offset 50 on height 100
        // gives 1.5, and offset 0 gives 1.0.
        val value = (offset.toFloat() / height) + 1
        imageView?.run {
            scaleX = value
            scaleY = value
        }
    }

    /**
     * The header scales this image rather than itself.
     */
    fun setImageView(imageView: ImageView) {
        this.imageView = imageView
    }

    override fun a(refreshLayout: f, oldState: RefreshState, newState: RefreshState) {

    }

    override fun a(): Boolean = false

}
