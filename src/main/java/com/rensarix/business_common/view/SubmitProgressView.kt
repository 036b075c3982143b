/*
 * Draws a horizontal step tracker, with a row of TimelineView markers above a row of centred
 * labels. setLabels builds both rows, and setProgress then recolors them. setLabels must run
 * first, because setProgress walks labelCount children of each row and casts them to TimelineView
 * and TextView. Both rows use the same width and weight per index, so each label sits under its
 * marker.
 */
package com.rensarix.business_common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.vipulasri.timelineview.TimelineView
import com.rensarix.business_common.R
import com.rensarix.mediapicker.metadata.StatusBarUtils

class SubmitProgressView(context: Context, attr: AttributeSet) : LinearLayout(context, attr) {
    private val timelineContainer = LinearLayout(context)
    private val labelContainer = LinearLayout(context)
    private var labelCount = 0

    init {
        orientation = VERTICAL
        addView(timelineContainer, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ))
        addView(labelContainer, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // The 10 is in pixels, as LayoutParams margins are, so the gap between rows varies
            // with screen density.
            setMargins(0, 10, 0, 0)
        })
    }

    /**
     * Rebuilds both rows from scratch, so a second call replaces rather than appends, and progress
     * colors must be applied again afterwards.
     */
    fun setLabels(labels: List<String>) {
        timelineContainer.removeAllViews()
        labelContainer.removeAllViews()
        labelCount = labels.size
        val containerWidth = StatusBarUtils.getDisplayWidth(context).toInt()
        // First and last cells take a fifth of the display width, and middle cells get width 0 and
        // weight 1 to share the rest equally. Example: on a 1080px display with 4 labels, the ends
        // get 216 each and the middle two split the remainder. A single label is both first and
        // last.
        labels.indices.forEach { index ->
            timelineContainer.addView(TimelineView(context, null).apply {
                setMarkerSize(TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    resources.displayMetrics
                ).toInt())
                setLineOrientation(0)
                setLineWidth(1)
            }, LayoutParams(
                if (index == 0 || index == labelCount - 1) containerWidth / 5 else 0,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                if (index != 0 && index != labelCount - 1) weight = 1f
            })
            labelContainer.addView(TextView(context).apply {
                text = labels[index]
                textSize = 13F
                gravity = Gravity.CENTER_HORIZONTAL
            }, LayoutParams(
                if (index == 0 || index == labelCount - 1) containerWidth / 5 else 0,
                LayoutParams.WRAP_CONTENT
            ).apply {
                if (index != 0 && index != labelCount - 1) weight = 1f
            })
        }
        invalidate()
    }

    /**
     * Indices up to progress get common_blue_circle_10 and a "#1882FB" start line, and only index
     * progress keeps a "#D0D2D8" end line. Example with 4 labels and progress 1: index 0 is all
     * "#1882FB", index 1 is half, and 2 and 3 are all "#D0D2D8". A negative progress leaves every
     * step in the later branch.
     */
    fun setProgress(progress: Int) {
        (0..<labelCount).forEach { index ->
            val timelineView = timelineContainer.getChildAt(index) as TimelineView
            val textView = labelContainer.getChildAt(index) as TextView
            val type = TimelineView.getTimeLineViewType(index, labelCount)
            if (index <= progress) {
                // 已提交的节点
                timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.common_blue_circle_10))
                timelineView.setStartLineColor(Color.parseColor("#1882FB"), type)
                if (index == progress) { // 当前进行中的节点
                    timelineView.setEndLineColor(Color.parseColor("#D0D2D8"), type)
                } else {
                    timelineView.setEndLineColor(Color.parseColor("#1882FB"), type)
                }

                textView.setTextColor(Color.parseColor("#0F1E34"))
            } else {
                timelineView.setMarker(ContextCompat.getDrawable(context, R.drawable.common_gray_circle_10))
                timelineView.setStartLineColor(Color.parseColor("#D0D2D8"), type)
                timelineView.setEndLineColor(Color.parseColor("#D0D2D8"), type)
                textView.setTextColor(Color.parseColor("#989BA3"))
            }
        }
    }
}
