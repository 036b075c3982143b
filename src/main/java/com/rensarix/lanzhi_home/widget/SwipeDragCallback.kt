/*
 * Base ItemTouchHelper callback that turns on long-press drag and turns off swipe. Subclasses
 * still supply onMove to reorder their data.
 */
package com.rensarix.lanzhi_home.widget

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 拖拽
 */
abstract class SwipeDragCallback : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(
            if (recyclerView.layoutManager is LinearLayoutManager) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            } else {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }, 0
        )
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    /**
     * Left empty, because swipe flags of 0 mean no swipe starts.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {

    }
}
