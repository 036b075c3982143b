/*
 * Draws a sticky header over a RecyclerView. On each onDrawOver it walks back from the first
 * visible item to the nearest position the adapter's ItemActionListener accepts through
 * canSelectItem. It then creates, binds, measures and paints a view for that position at the top.
 * When another selectable item's top comes within the header's height, the header is shifted up so
 * it looks pushed out. The drawn area and position are kept for getHeaderRect and
 * getPinnedPosition, so they describe the last frame. headerRect is null when nothing is pinned.
 */
package com.rensarix.business_common.view

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PinnedHeaderDecoration : RecyclerView.ItemDecoration() {
    // ✅ 当前吸顶视图的绘制区域以及它在 adapter 中的位置
    private var headerRect: Rect? = null
    private var pinnedPosition = RecyclerView.NO_POSITION

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (parent.childCount <= 0) return
        val firstVisibleItemPosition = parent.getChildAdapterPosition(parent.getChildAt(0))
        // The adapter must also implement ItemActionListener. A null adapter or any other adapter type
        // throws here.
        val adapter = parent.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val action = adapter as ItemActionListener

        // 2. 从当前位置向上查找最近的锁定类型item
        val pinnedPosition = findPinnedPosition(firstVisibleItemPosition, action)
        this.pinnedPosition = pinnedPosition
        //3.找到，重新显示吸顶条目
        if (pinnedPosition != RecyclerView.NO_POSITION) {
            // A new view holder is created and bound on every draw pass. It is never attached to
            // the RecyclerView, so it is measured and laid out by hand below.
            val viewHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(pinnedPosition))
            adapter.onBindViewHolder(viewHolder, pinnedPosition)
            val pinnedView = viewHolder.itemView
            // This runs on every frame with the freshly built header view and its position.
            action.onItemClick(pinnedView, pinnedPosition)
            // 测量并布局吸顶视图
            measureAndLayoutHeader(pinnedView, parent)
            // 吸顶关键:检查是否有需要吸顶的Header
            val childCount = parent.childCount
            var headerOffset = 0
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (action.canSelectItem(position)
                ) {
                    // 计算移动偏移
                    val childTop = parent.getChildAt(i).top
                    // For an 80 px header and a selectable child whose top is 30, headerOffset
                    // becomes 30 - 80 = -50, which lifts the header 50 px. Tops of 0 or less, or
                    // of 80 or more, leave the offset unchanged. The last matching child in the
                    // loop sets the value.
                    if (childTop in 1..<pinnedView.height) {
                        headerOffset = childTop - pinnedView.height
                    }
                }
            }
            // 绘制吸顶视图
            val saveCount = c.save()
            val marginLayoutParams = pinnedView.layoutParams as RecyclerView.LayoutParams //避免布局错乱偏移：主动加回 marginLeft。
            // The view was laid out at x = 0, so the left margin is added back here. The push-up
            // offset moves it vertically.
            c.translate(marginLayoutParams.leftMargin.toFloat(), headerOffset.toFloat())
            c.clipRect(0, 0, parent.width, pinnedView.measuredHeight)
            pinnedView.draw(c)
            c.restoreToCount(saveCount)
            if (headerRect == null) {
                headerRect = Rect()
            }
            // The height shrinks by the offset to the part still visible, for example 80 + (-50) =
            // 30.
            headerRect!!.set(0, 0, parent.width, pinnedView.measuredHeight + headerOffset)
        } else {
            headerRect = null
            //4.找不到，隐藏
        }
    }

    // 辅助方法：查找需要固定的header位置
    private fun findPinnedPosition(position: Int, action: ItemActionListener): Int {
        // 从当前位置向上查找最近的锁定类型item
        for (i in position downTo 0) {
            if (action.canSelectItem(i)) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }

    private fun measureAndLayoutHeader(headerView: View, parent: RecyclerView) {
        // 仅在View请求布局时才重新测量和布局。
        if (headerView.isLayoutRequested) {
            // 让 itemView 根据 layoutParams 自己决定尺寸。
            val lp = headerView.layoutParams as RecyclerView.LayoutParams
            // The width is exactly the parent's measured width minus the horizontal margins.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                parent.getMeasuredWidth() - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY
            )
            val heightSpec: Int
            // A positive height is a fixed pixel size. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
            // both measured unspecified, so the content sets the height.
            if (lp.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            }
            headerView.measure(widthSpec, heightSpec)
            headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
        }
    }

    // ✅ 提供给外部查询的方法
    fun getHeaderRect(): Rect? {
        return headerRect
    }

    fun getPinnedPosition(): Int {
        return pinnedPosition
    }
}
