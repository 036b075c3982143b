/*
 * Shows a progress bar between a start and an end amount, with labels at both ends and evenly
 * spaced labeled marks along the bar. Each constructor inflates the same layout into the frame.
 * setData then fills the end labels and sets the percentage progress. It also delays building the
 * marks until the bar's next pre-draw, when the bar's width is known.
 */
package com.quaravel.lanzhi.mvp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.quaravel.lanzhi.R

class FundingProgressBar : FrameLayout {

    /**
     * Kept after initView so that buildScaleMarks can inflate each mark item later.
     */
    private var inflater: LayoutInflater? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyle: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyle, defStyleRes) {
        initView(context)
    }

    private fun initView(context: Context) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater!!.inflate(R.layout.layout_funding_amount_progress, null)
        addView(contentView)
    }

    /**
     * Example: start 0, end 10000, step 2000 and value 3000 give 5 mark intervals and progress 30.
     * A zero step or a zero span is treated as 1 to avoid dividing by zero.
     */
    fun setData(start: Int, end: Int, step: Int, value: Double) {
        val diff = end - start
        val keduCnt = diff / (if (step == 0) 1 else step)
        val progressBar = findViewById<ProgressBar>(R.id.mProgressBar)
        // The listener removes itself, so the marks are built once per call, after the bar has
        // been laid out.
        progressBar?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                progressBar?.viewTreeObserver?.removeOnPreDrawListener(this)
                return buildScaleMarks(keduCnt, step)
            }
        })
        findViewById<TextView>(R.id.startValue).text = getRxShowValue(start)
        findViewById<TextView>(R.id.endValue).text = getRxShowValue(end)

        val progress = ((value - start) / (if (diff == 0) 1 else diff) * 100).toInt()
        progressBar?.progress = progress
    }

    /**
     * Splits the bar's width into keduCnt equal cells. Each inner index gets an inflated mark
     * labeled i*step, and the first and last indices get empty spacers half a cell wide. With a
     * width of 500 and 5 cells, each cell is 100 wide and each spacer 50. Returns true so the
     * pending draw goes ahead.
     */
    private fun buildScaleMarks(keduCnt: Int, step: Int): Boolean {
        val progressBar = findViewById<ProgressBar>(R.id.mProgressBar)
        progressBar?.run {
            val availableWidth = width
            val childWidth = availableWidth / (if (keduCnt == 0) 1 else keduCnt)
            val params = LinearLayout.LayoutParams(childWidth, LayoutParams.WRAP_CONTENT)
            val lastCntParams = LinearLayout.LayoutParams(childWidth / 2, LayoutParams.WRAP_CONTENT)
            for (i in (0..keduCnt)) {
                if (i in 1..(keduCnt - 1)) {
                    val contentView = inflater?.inflate(R.layout.item_progress_kedu_layout, null)
                    contentView?.findViewById<TextView>(R.id.keDuValue)?.text = getRxShowValue(i * step)
                    this@FundingProgressBar.findViewById<LinearLayout>(R.id.mContainer)?.addView(contentView, params)
                } else {
                    val frameLayout = FrameLayout(this@FundingProgressBar.context)
                    this@FundingProgressBar.findViewById<LinearLayout>(R.id.mContainer)?.addView(frameLayout, lastCntParams)
                }
            }

        }
        return true
    }

    /**
     * 2500 shows as "2千" and 15000 as "1万". Anything below 1000, including negatives, shows as the
     * number followed by "元".
     */
    private fun getRxShowValue(number: Int): String {
        return when (number) {
            in 1000..9999 -> "${number / 1000}千"
            in 10000..Int.MAX_VALUE -> "${number / 10000}万"
            else -> "${number}元"
        }
    }

}
