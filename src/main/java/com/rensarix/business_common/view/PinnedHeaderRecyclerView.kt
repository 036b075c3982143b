/*
 * Extends RecyclerView so that taps on a header pinned by a PinnedHeaderDecoration reach a
 * callback with the pinned position. The decoration is looked up on every touch event. Touches
 * pass through unchanged when no decoration or listener is set, or when it reports no rect or
 * position -1. onInterceptTouchEvent claims a down inside the header rect, so the gesture comes to
 * onTouchEvent instead of the child beneath the header. onTouchEvent then tracks that gesture in
 * pressed until it ends or leaves the rect.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class PinnedHeaderRecyclerView : RecyclerView {

    /**
     * 点击事件是否按下
     */
    private var pressed = false

    private var headerClickListener: ((Int) -> Unit)? = null

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    /**
     * 点击header
     */
    fun setOnPinnedHeaderClickListener(listener: (pinnedPosition: Int) -> Unit) {
        headerClickListener = listener
    }

    /**
     * 拦截点击事件是否执行header的点击事件
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (headerClickListener == null) {
            return super.onInterceptTouchEvent(e)
        }
        val decoration = pinnedHeaderDecoration ?: return super.onInterceptTouchEvent(e)
        val bounds = decoration.getHeaderRect()
        val pinnedHeaderPosition = decoration.getPinnedPosition()
        if (bounds == null || pinnedHeaderPosition == -1) {
            return super.onInterceptTouchEvent(e)
        }
        // Claiming the down routes the rest of the gesture to onTouchEvent; downs elsewhere keep
        // normal dispatch to the item views.
        if (e.action == MotionEvent.ACTION_DOWN && bounds.contains(e.x.toInt(), e.y.toInt())) {
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    /**
     * 处理点击事件是否执行header的点击事件，以及设置是否对应的recyclerview item选中，执行click等效果。
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (headerClickListener == null) {
            return super.onTouchEvent(ev)
        }
        val decoration = pinnedHeaderDecoration ?: return super.onTouchEvent(ev)
        val headerRect = decoration.getHeaderRect()
        val pinnedHeaderPosition = decoration.getPinnedPosition()
        if (headerRect == null || pinnedHeaderPosition == -1) {
            return super.onTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                pressed = false
                if (headerRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    pressed = true
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val x = ev.x
                val y = ev.y
                // The callback fires only when the press began inside the rect and ends inside it;
                // pressed is cleared on every path so the next gesture starts fresh.
                if (pressed && headerRect.contains(x.toInt(), y.toInt())) {
                    headerClickListener?.invoke(pinnedHeaderPosition)
                    pressed = false
                    return true
                }
                pressed = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (pressed) {
                    //检查移动事件是否在当前headerView之内
                    if (!headerRect.contains(ev.x.toInt(), ev.y.toInt())) {
                        pressed = false
                        val cancel = MotionEvent.obtain(ev)
                        cancel.action = MotionEvent.ACTION_CANCEL//设置移出事件，重置所有状态
                        super.dispatchTouchEvent(cancel) //分发给子item view，改变其背景状态
                        cancel.recycle()

                        val down = MotionEvent.obtain(ev)
                        down.action = MotionEvent.ACTION_DOWN //设置当前事件为按下事件
                        val handled = super.dispatchTouchEvent(down)//分发给子item view，改变其背景状态
                        down.recycle()
                        return handled
                    }
                    // Moves that stay inside the header are consumed, so the list does not scroll
                    // under a pressed header.
                    return true
                } else {
                    return super.onTouchEvent(ev)
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    /**
     * 查找已添加的PinnedHeaderDecoration
     */
    private val pinnedHeaderDecoration: PinnedHeaderDecoration?
        get() {
            // Scans the decorations in order and returns the first PinnedHeaderDecoration, or null
            // if there is none; it is recomputed on each access, so decorations added or removed
            // later are seen.
            var i = 0
            var decor: ItemDecoration?
            while (true) {
                if (i >= itemDecorationCount) {
                    return null
                }
                decor = getItemDecorationAt(i)
                if (decor is PinnedHeaderDecoration) {
                    return decor
                }
                if (decor == null) {
                    return null
                }
                i++
            }
        }
}
