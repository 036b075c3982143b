/*
 * Stacks at most the first three adapter items as cards at the same spot. Position 0 is the front
 * card, and each later card is shrunk and pushed down so its bottom edge peeks out. Every layout
 * pass scraps and re-adds the views, so removing item 0 brings the next card forward.
 */
package com.rensarix.business_common.view

import android.content.Context

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.quaravel.libs.common.utils.ScreenUtils

class SwipeCardLayoutManager(context: Context) : RecyclerView.LayoutManager() {
    private val offset: Float by lazy { ScreenUtils.dpToPx(context, 15f).toFloat() }
    private val scaleStep = 0.15f
    private val visibleCount = 3

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)

        val count = if (itemCount < visibleCount) itemCount else visibleCount

        for (i in 0..<count) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)

            val screenHeight = ScreenUtils.getScreenHeight()
            val height = getDecoratedMeasuredHeight(view)
            // Centred against ScreenUtils.getScreenHeight, not the RecyclerView's own height.
            val y = (screenHeight - height) / 2

            // 设置每个子项的布局
            layoutDecorated(
                view, offset.toInt(), y, (getDecoratedMeasuredWidth(view) + offset.toInt()), y + height
            )

            if (i > 0) {
                if (view is CardView) {
                    // For CardView children, elevations 3, 2 and 1 for positions 0, 1 and 2 keep
                    // position 0 on top, though it is added first.
                    view.elevation = (visibleCount - i) * 1.0f
                }
                // With the default centre pivot, scaling lifts the bottom edge by
                // height*scaleStep*i/2, which translationY cancels before adding offset*i. Example
                // with height 1000 and offset 45: card 1 scales to 0.85 and shifts 120, ending 45
                // below the front; card 2 scales to 0.7 and shifts 240, ending 90 below.
                if (i < visibleCount) {
                    // 级联缩放效果
                    view.translationY = offset * i + height * scaleStep * i / 2
                    view.scaleX = 1 - scaleStep * i
                    view.scaleY = 1 - scaleStep * i
                }
            } else {
                if (view is CardView) {
                    view.elevation = visibleCount * 1.0f
                }
            }
        }
    }
}
