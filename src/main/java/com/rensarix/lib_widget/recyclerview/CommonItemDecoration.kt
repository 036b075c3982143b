/*
 * Spaces RecyclerView items by a fixed dp gap, giving each item half the gap on sides that face
 * another item and zero on the outer edges of the list, so neighbours add up to the full gap and
 * the edges stay flush. getItemOffsets picks the case from the layout manager. Grid and staggered
 * layouts get all four sides from row and column tests that use only the adapter position and
 * spanCount. A plain linear list gets only the two sides along its orientation.
 */
package com.rensarix.lib_widget.recyclerview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rensarix.lib_widget.utils.DensityUtils

class CommonItemDecoration(context: Context, interval: Float) : RecyclerView.ItemDecoration(){
    /**
     * Converted to pixels once; every side uses mInterval / 2 with integer division, so an odd
     * value such as 5 px gives 2 + 2 = 4 px between items.
     */
    private var mInterval: Int = DensityUtils.dp2px(context, interval)

    // 添加间隔，不考虑横竖屏
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // 判空
        if(parent.adapter == null) return
        val itemCount = parent.adapter?.itemCount ?: 0
        val currentPos = parent.getChildAdapterPosition(view)
        // GridLayoutManager extends LinearLayoutManager, so the grid test must stay nested inside
        // the linear branch; a grid reaching the plain linear path would get spacing on only one
        // axis.
        val layoutManager = parent.layoutManager
        // 线性布局
        if (layoutManager is LinearLayoutManager) {
            // 格子布局
            if (layoutManager is GridLayoutManager) {
                // 上下
                if(isFirstRow(layoutManager, currentPos, itemCount)){
                    // A one-row grid matches this branch first, so its items keep a half gap at
                    // the bottom even though they are also the last row.
                    outRect.top = 0
                    outRect.bottom = mInterval / 2
                }else if(isLastRow(layoutManager, currentPos, itemCount)){
                    outRect.top = mInterval / 2
                    outRect.bottom = 0
                }else{
                    outRect.top = mInterval / 2
                    outRect.bottom = mInterval / 2
                }
                // 左右
                if(isFirstCol(layoutManager, currentPos, itemCount)){
                    // Columns come from position modulo spanCount, counting every item as one
                    // span; with spanCount 1 each item is both first and last column, and this
                    // branch wins.
                    outRect.left = 0
                    outRect.right = mInterval / 2
                }else if(isLastCol(layoutManager, currentPos, itemCount)){
                    outRect.left = mInterval / 2
                    outRect.right = 0
                }else{
                    outRect.left = mInterval / 2
                    outRect.right = mInterval / 2
                }
            }else{
                // 水平
                if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                    // 第一个
                    if(currentPos == 0){
                        // Only left and right are set here, and top and bottom keep the zeros from
                        // the super call; a single item matches position 0 and so gets a half gap
                        // on its right.
                        outRect.left = 0
                        outRect.right = mInterval / 2
                    }else if(currentPos == itemCount -1){
                        outRect.left = mInterval / 2
                        outRect.right = 0
                    }else{
                        outRect.left = mInterval / 2
                        outRect.right = mInterval / 2
                    }
                }else{
                    // 垂直
                    if(currentPos == 0){
                        // Vertical lists set only top and bottom, by the same first, last and
                        // middle rule.
                        outRect.top = 0
                        outRect.bottom = mInterval / 2
                    }else if(currentPos == itemCount -1){
                        outRect.top = mInterval / 2
                        outRect.bottom = 0
                    }else{
                        outRect.top = mInterval / 2
                        outRect.bottom = mInterval / 2
                    }
                }
            }
            // 瀑布布局
        }else if(layoutManager is StaggeredGridLayoutManager) {
            // 上下
            if(isFirstRow(layoutManager, currentPos, itemCount)){
                // Staggered rows and columns use the same position arithmetic as the grid case.
                outRect.top = 0
                outRect.bottom = mInterval / 2
            }else if(isLastRow(layoutManager, currentPos, itemCount)){
                outRect.top = mInterval / 2
                outRect.bottom = 0
            }else{
                outRect.top = mInterval / 2
                outRect.bottom = mInterval / 2
            }
            // 左右
            if(isFirstCol(layoutManager, currentPos, itemCount)){
                outRect.left = 0
                outRect.right = mInterval / 2
            }else if(isLastCol(layoutManager, currentPos, itemCount)){
                outRect.left = mInterval / 2
                outRect.right = 0
            }else{
                outRect.left = mInterval / 2
                outRect.right = mInterval / 2
            }
        }
    }

    // 分两种有方向的和无方向的布局类型
    // staggered
    private fun isFirstRow(layoutManager: StaggeredGridLayoutManager, currentPos: Int, itemCount: Int):Boolean{
        // Row index is position / spanCount, so positions 0 to spanCount - 1 form the first row.
        return currentPos / layoutManager.spanCount == 0
    }
    private fun isLastRow(layoutManager: StaggeredGridLayoutManager, currentPos: Int, itemCount: Int):Boolean{
        // lastRow is the row count, itemCount divided by spanCount rounded up; for spanCount 2 and
        // itemCount 5 it is 3, so positions from 4 on count as the last row.
        val lastRow = if(itemCount % layoutManager.spanCount == 0) itemCount / layoutManager.spanCount else itemCount / layoutManager.spanCount + 1
        return currentPos >= (lastRow - 1) * layoutManager.spanCount
    }
    private fun isFirstCol(layoutManager: StaggeredGridLayoutManager, currentPos: Int, itemCount: Int):Boolean{
        return currentPos % layoutManager.spanCount == 0
    }
    private fun isLastCol(layoutManager: StaggeredGridLayoutManager, currentPos: Int, itemCount: Int):Boolean{
        return currentPos % layoutManager.spanCount == layoutManager.spanCount - 1
    }
    // grid
    private fun isFirstRow(layoutManager: GridLayoutManager, currentPos: Int, itemCount: Int):Boolean{
        return currentPos / layoutManager.spanCount == 0
    }
    private fun isLastRow(layoutManager: GridLayoutManager, currentPos: Int, itemCount: Int):Boolean{
        // Example with spanCount 3 and itemCount 7: lastRow is 7 / 3 + 1 = 3 and the last row
        // starts at 6, so position 4 is a middle row and, with 4 % 3 = 1, a middle column, getting
        // half the gap on all four sides.
        val lastRow = if(itemCount % layoutManager.spanCount == 0) itemCount / layoutManager.spanCount else itemCount / layoutManager.spanCount + 1
        return currentPos >= (lastRow - 1) * layoutManager.spanCount
    }
    private fun isFirstCol(layoutManager: GridLayoutManager, currentPos: Int, itemCount: Int):Boolean{
        return currentPos % layoutManager.spanCount == 0
    }
    private fun isLastCol(layoutManager: GridLayoutManager, currentPos: Int, itemCount: Int):Boolean{
        // The last column is remainder spanCount - 1, however many items that row holds.
        return currentPos % layoutManager.spanCount == layoutManager.spanCount - 1
    }

}
