/*
 * Shows and hides a drop-down panel for picking one of four card-detail types, and reports the
 * confirmed type key to an OnSelectListener. The view tracks two indexes. selectedIndex is the
 * highlighted grid cell while the panel is open. currentIndex is the last confirmed choice, and
 * only the submit and clear buttons write it back. confirmSelection slides the panel in, and hide
 * slides it out with a ValueAnimator that also fades the shadow colour. The animating flag blocks
 * clicks and further show or hide calls while a slide runs.
 */
package com.quaravel.lanzhi.mvp.view.views

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R

class CardDetailSelectView(private val context: Context, val rootView: View) {
    companion object {
        /**
         * Type keys; each one's position in keyForIndex and setSelectedKey matches the index of
         * its title in titles.
         */
        private const val TYPE_ALL = "0"
        private const val TYPE_STORED = "1"
        private const val TYPE_CONSUME = "2"
        private const val TYPE_ISSUE = "3"

        fun getStoredKey(): String = TYPE_STORED
        fun getConsumeKey(): String = TYPE_CONSUME
        fun getIssueKey(): String = TYPE_ISSUE
    }

    private val recyclerView: RecyclerView = rootView.findViewById(R.id.rvLxList)
    private val submitButton: TextView = rootView.findViewById(R.id.btnSubmit)
    private val clearView: View = rootView.findViewById(R.id.tvClear)
    private val shadowView: View = rootView.findViewById(R.id.viewShadow)
    private val panelView: View = rootView.findViewById(R.id.llPandel)

    /**
     * Confirmed index; getSelectedTitle and keyForIndex read it, so a dismissed panel leaves the
     * reported type unchanged.
     */
    private var currentIndex = 0
    /**
     * Highlighted index; convert compares each row's position to it.
     */
    private var selectedIndex = 0
    /**
     * Set true when the show animation starts and false when a hide ends or is cancelled; it is
     * not set during the fade itself.
     */
    var shown = false

    private val titles = arrayListOf(
        "全部",
        "会员储值",
        "会员消费",
        "卡费收入"
    )

    private val typeAdapter: CardDetailTypeAdapter by lazy {
        CardDetailTypeAdapter()
    }
    private val argbEvaluator: ArgbEvaluator by lazy {
        ArgbEvaluator()
    }
    private val shadowColor = Color.parseColor("#80000000")

    var listener: OnSelectListener? = null
    private var animator: ValueAnimator? = null
    /**
     * Set true just before start() so a click arriving before onAnimationStart is already ignored.
     */
    private var animating = false

    init {
        // Tapping outside the panel closes it without notifying, leaving currentIndex as it was.
        rootView.setOnClickListener {
            if (animating) return@setOnClickListener
            hide(false)
        }
        submitButton.setOnClickListener {
            if (animating) return@setOnClickListener
            // Copying before hide is needed because onAnimationEnd reports
            // keyForIndex(currentIndex).
            currentIndex = selectedIndex
            hide(true)
        }
        clearView.setOnClickListener {
            if (animating) return@setOnClickListener
            // Clearing resets both indexes to 0, so after the hide the listener receives TYPE_ALL.
            reset()
            hide(true)
        }
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = typeAdapter
        typeAdapter.setList(titles)
        typeAdapter.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            // The whole list is redrawn so the previously highlighted cell also loses its
            // highlight.
            typeAdapter.notifyDataSetChanged()
        }
        // The view starts hidden; animateHide does nothing until animateShow has made it visible.
        rootView.visibility = View.GONE
        shown = false
    }

    interface OnSelectListener {
        fun onSelected(type: String)
    }

    inner class CardDetailTypeAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_member_card_detail_lx
    ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvTypeName, item)
            // Rows are styled by position rather than by title, so titles must keep the same order
            // as the index mapping.
            if (holder.adapterPosition == selectedIndex) {
                holder.setTextColor(R.id.tvTypeName, Color.parseColor("#1882FB"))
                holder.setBackgroundResource(R.id.tvTypeName, R.drawable.shape_card_detail_type_sel)
            } else {
                holder.setTextColor(R.id.tvTypeName, Color.parseColor("#202020"))
                holder.setBackgroundResource(R.id.tvTypeName, R.drawable.shape_card_detail_type_unsel)
            }
        }
    }

    /**
     * Sets both indexes without animating or calling the listener, e.g. "2" highlights 会员消费, and
     * an unknown key falls back to index 0.
     */
    fun setSelectedKey(lx: String) {
        val index = when (lx) {
            TYPE_STORED -> 1
            TYPE_CONSUME -> 2
            TYPE_ISSUE -> 3
            TYPE_ALL -> 0
            else -> 0
        }
        currentIndex = index
        selectedIndex = index
        typeAdapter.notifyDataSetChanged()
    }

    fun reset() {
        currentIndex = 0
        selectedIndex = 0
        typeAdapter.notifyDataSetChanged()
    }

    // Restores the last confirmed selection and slides the panel in
    fun confirmSelection() {
        if (animating) return
        if (selectedIndex != currentIndex) {
            selectedIndex = currentIndex
            typeAdapter.notifyDataSetChanged()
        }
        animateShow()
    }

    // When animated is true the listener is notified once the panel is hidden
    fun hide(animated: Boolean = false) {
        if (animating) return
        animateHide(animated)
    }

    /**
     * Uses the confirmed index, so the title does not change while the user is only browsing the
     * grid.
     */
    fun getSelectedTitle(): String {
        if (titles.isEmpty() || currentIndex !in titles.indices) return "全部"
        return titles[currentIndex]
    }

    /**
     * Reverses setSelectedKey; any index outside 1..3 maps to TYPE_ALL.
     */
    private fun keyForIndex(index: Int): String = when (index) {
        1 -> TYPE_STORED
        2 -> TYPE_CONSUME
        3 -> TYPE_ISSUE
        else -> TYPE_ALL
    }

    private fun animateShow() {
        rootView.visibility = View.VISIBLE
        shadowView.setBackgroundColor(Color.TRANSPARENT)
        if (panelView.measuredHeight == 0) {
            // The root has never been laid out yet, so measure the panel against the parent width.
            val parentWidth = (rootView.parent as? View)?.width ?: rootView.width
            panelView.measure(
                View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
        }
        // The panel starts one full height above its resting place, e.g. height 400 gives
        // translationY -400.
        val height = panelView.measuredHeight.toFloat()
        panelView.translationY = -height
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            repeatCount = 0
            addUpdateListener {
                val fraction = it.animatedFraction
                shadowView.setBackgroundColor(
                    argbEvaluator.evaluate(
                        fraction,
                        Color.TRANSPARENT,
                        shadowColor
                    ) as Int
                )
                // The offset shrinks to 0 as the fraction rises; at fraction 0.25 with height 400
                // it is -300.
                panelView.translationY = -height * (1 - fraction)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animating = true
            shown = true
            start()
        }
    }

    private fun animateHide(applySelection: Boolean) {
        // Hiding an already hidden panel returns early, so no listener call happens.
        if (rootView.visibility != View.VISIBLE) return
        shadowView.setBackgroundColor(shadowColor)
        val height = panelView.measuredHeight.toFloat()
        panelView.translationY = -height
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            repeatCount = 0
            addUpdateListener {
                val fraction = it.animatedFraction
                shadowView.setBackgroundColor(
                    argbEvaluator.evaluate(
                        fraction,
                        shadowColor,
                        Color.TRANSPARENT
                    ) as Int
                )
                // The offset grows from 0 to -height; at fraction 0.25 with height 400 it is -100.
                panelView.translationY = -height * fraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    shown = false
                    rootView.visibility = View.GONE
                    // Only submit and clear pass true; the listener runs after the view is GONE.
                    if (applySelection) {
                        listener?.onSelected(keyForIndex(currentIndex))
                    }
                }

                // A cancelled hide still hides the view but never notifies the listener.
                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                    shown = false
                    rootView.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animating = true
            start()
        }
    }
}
