/*
 * Shows two face-to-face coupon result charts: a reach chart fed by touchResults and a store-visit
 * and turnover chart fed by amountResults, both loaded through FaceCouponResultViewModel. initData
 * requests both series for the default tab. Each tab pair reloads its own series with a flag that
 * is true only for the alternate tab. The observers close the loading dialog and either render the
 * list or swap the chart for a retry view. Tapping a chart point replaces the header totals from
 * the FaceCouponAnalysisBean extra with that day's values, read back from the view model by the
 * entry's x index. Releasing the finger restores the totals 500 ms later, and a first-run guide
 * overlay stays visible until it is tapped.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.ActivityFaceCouponResultBinding
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponAmountResultBean
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponAnalysisBean
import com.quaravel.lanzhi.mvp.data.bean.FaceCouponTouchResultBean
import com.quaravel.lanzhi.mvp.viewmodel.FaceCouponResultViewModel
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.layer.HtStateView
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog

class FaceCouponResultActivity : BaseDataBindingCoroutineScopeActivity<FaceCouponResultViewModel,
        ActivityFaceCouponResultBinding>() {
    companion object Launcher {
        /**
         * Stores the bean under the same key that initView reads with getSerializableExtra. A null
         * bean makes bindingView.bean null, so the restore code then sets the header count texts
         * to null.
         */
        fun start(context: Context, bean: FaceCouponAnalysisBean?) {
            val intent = Intent(context, FaceCouponResultActivity::class.java)
            intent.putExtra("key_common_data", bean)
            context.startActivity(intent)
        }
    }

    /**
     * Each state view wraps one chart container, so a failed load replaces only that chart with
     * the retry layout. They are assigned in initView and used by the observers, so they must be
     * set before any result is delivered.
     */
    private lateinit var touchStateView: HtStateView
    private lateinit var comeStateView: HtStateView

    override fun getLayoutId(): Int = R.layout.activity_face_coupon_result

    override fun initView() {
        setTitleText("面对面发券效果")
        // The click handlers and the retry listeners read these selection flags to decide which
        // series to request.
        bindingView.touchDefaultTab.isSelected = true
        bindingView.comeDefaultTab.isSelected = true
        bindingView.lifecycleOwner = this
        bindingView.bean =
            intent.getSerializableExtra("key_common_data") as? FaceCouponAnalysisBean
        touchStateView = HtStateView.wrap(bindingView.touchChartLayout)
        touchStateView.setRetryResource(R.layout.reload_big_quan_pull_result)
        // A retry repeats the request for whichever tab is selected now, passing true only when
        // the alternate tab is active.
        touchStateView.setOnRetryClickListener {
            LoadingDialog.show(this@FaceCouponResultActivity)
            viewModel.getTouchData(bindingView.touchAlternateTab.isSelected)
        }
        comeStateView = HtStateView.wrap(bindingView.comeChartLayout)
        comeStateView.setRetryResource(R.layout.reload_big_quan_pull_result)
        comeStateView.setOnRetryClickListener {
            LoadingDialog.show(this@FaceCouponResultActivity)
            viewModel.getComeData(bindingView.comeAlternateTab.isSelected)
        }
        // An empty no-data text keeps the chart blank while loading and after clear() is called
        // for an empty list.
        bindingView.touchChart.setNoDataText("")
        bindingView.comeChart.setNoDataText("")
        // The overlay shows unless the flag written by the guide's click handler has already been
        // stored.
        if (!KvStore.getDefaultStore().decodeBool("faceResultGuideKey")) {
            bindingView.guideLayout.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // Both charts start on the default tab, which matches the selection set in initView.
        viewModel.getTouchData(false)
        viewModel.getComeData(false)
    }

    override fun initObservers() {
        // Null means the request failed and shows the retry view. An empty list hides the state
        // view, and renderTouchChart then clears the chart.
        viewModel.touchResults.observe(this) {
            // The dialog is closed on success and on failure, so a retry or a tab switch never
            // leaves it open.
            LoadingDialog.close()
            if (it != null) {
                touchStateView.hide()
                bindingView.touchChart.zoom(0f, 1f, 0f, 0f)
                renderTouchChart(it)
            } else touchStateView.showRetryView()
        }
        viewModel.amountResults.observe(this) {
            LoadingDialog.close()
            if (it != null) {
                comeStateView.hide()
                bindingView.comeChart.zoom(0f, 1f, 0f, 0f)
                renderComeChart(it)
            } else comeStateView.showRetryView()
        }
    }

    override fun initListeners() {
        RxViews.bindClick(bindingView.touchDefaultTab, this) {
            // A tap on the tab that is already selected does nothing, so a request and a loading
            // dialog are issued only when the tab really changes.
            if (!bindingView.touchDefaultTab.isSelected) {
                bindingView.touchDefaultTab.isSelected = true
                bindingView.touchAlternateTab.isSelected = false
                LoadingDialog.show(this)
                viewModel.getTouchData(false)
            }
        }
        RxViews.bindClick(bindingView.touchAlternateTab, this) {
            if (!bindingView.touchAlternateTab.isSelected) {
                bindingView.touchDefaultTab.isSelected = false
                bindingView.touchAlternateTab.isSelected = true
                LoadingDialog.show(this)
                viewModel.getTouchData(true)
            }
        }
        RxViews.bindClick(bindingView.comeDefaultTab, this) {
            if (!bindingView.comeDefaultTab.isSelected) {
                bindingView.comeDefaultTab.isSelected = true
                bindingView.comeAlternateTab.isSelected = false
                LoadingDialog.show(this)
                viewModel.getComeData(false)
            }
        }
        RxViews.bindClick(bindingView.comeAlternateTab, this) {
            if (!bindingView.comeAlternateTab.isSelected) {
                bindingView.comeDefaultTab.isSelected = false
                bindingView.comeAlternateTab.isSelected = true
                LoadingDialog.show(this)
                viewModel.getComeData(true)
            }
        }

        // Each help icon opens a one-button dialog that explains its metric. The icons are hidden
        // while a chart point is selected.
        RxViews.bindClick(bindingView.touchHelpIcon, this) {
            SmartDialog.with(this)
                .setTitle("累计触达人数")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setTitleSize(16)
                .setMessageTextSize(16)
                .setMessage("指通过面对面功能，消费者领到优惠券的总人数")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setShowNegaText(false)
                .setPositive(R.string.common_i_known)
                .show()
        }
        RxViews.bindClick(bindingView.comeHelpIcon, this) {
            SmartDialog.with(this)
                .setTitle("累计用券人数")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setTitleSize(16)
                .setMessageTextSize(16)
                .setMessage("通过指定用户或是交易返券获得优惠券并核销的总人数")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setShowNegaText(false)
                .setPositive(R.string.common_i_known)
                .show()
        }
        RxViews.bindClick(bindingView.amountHelpIcon, this) {
            SmartDialog.with(this)
                .setTitle("累计营业额提升")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setTitleSize(16)
                .setMessageTextSize(16)
                .setMessage("客户在本店用券后产生的订单金额总和")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setShowNegaText(false)
                .setPositive(R.string.common_i_known)
                .show()
        }
        RxViews.bindClick(bindingView.guideLayout, this) {
            // Storing the flag keeps the overlay hidden on later visits, as initView checks this
            // key.
            KvStore.getDefaultStore().encode("faceResultGuideKey", true)
            bindingView.guideLayout.visibility = View.GONE
        }
        bindingView.touchChart.setOnChartValueSelectedListener(
            object : OnChartValueSelectedListener {
                // The entry's x is the list index set in renderTouchChart, so it selects the
                // matching bean. Only line entries can be highlighted, because bar highlighting is
                // turned off.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    bindingView.touchValueLayout.isSelected = true
                    bindingView.touchDateText.visibility = View.VISIBLE
                    // The touch date is shown as the raw tjr string, while the come chart converts
                    // its date to a slash-separated form.
                    bindingView.touchDateText.text = viewModel.touchResults.value?.get(e?.x?.toInt() ?: 0)?.tjr
                    bindingView.touchLabelText.text = "触达人数"
                    bindingView.touchHelpIcon.visibility = View.GONE
                    bindingView.touchCountText.text = viewModel.touchResults.value?.get(e?.x?.toInt() ?: 0)?.qffrs
                }

                // Restores the cumulative label, the help icon and the total from the launch bean.
                override fun onNothingSelected() {
                    bindingView.touchValueLayout.isSelected = false
                    bindingView.touchDateText.visibility = View.GONE
                    bindingView.touchLabelText.text = "累计触达人数"
                    bindingView.touchHelpIcon.visibility = View.VISIBLE
                    bindingView.touchCountText.text = bindingView.bean?.touchText()
                }
            }
        )
        // Keeps the scroll view from taking over small drags on the chart; clears the selection shortly after release.
        var touchDownY = 0F
        // Returning false passes the event on to the chart's own touch handling, so dragging still
        // highlights values.
        bindingView.touchChart.setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(true)
                    touchDownY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val diffY = Math.abs(event.y - touchDownY)
                    // Vertical drift under 60 pixels keeps the gesture on the chart. A larger
                    // drift lets the scroll view take over: a move 80 px below the down point
                    // gives diffY 80 and releases the gesture to the page.
                    val scrollV = diffY < 60
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(scrollV)
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(false)
                    // After 500 ms the header goes back to the totals and the highlight is
                    // cleared, so a selection lasts only while the finger is down plus this delay.
                    bindingView.scrollView.postDelayed({
                        bindingView.touchValueLayout.isSelected = false
                        bindingView.touchDateText.visibility = View.GONE
                        bindingView.touchLabelText.text = "累计触达人数"
                        bindingView.touchHelpIcon.visibility = View.VISIBLE
                        bindingView.touchCountText.text = bindingView.bean?.touchText()
                        bindingView.touchChart.highlightValues(null)
                    }, 500)
                }

                else -> {}
            }
            return@setOnTouchListener false
        }

        bindingView.comeChart.setOnChartValueSelectedListener(
            object : OnChartValueSelectedListener {
                // Count, amount and date all come from the same index, so the header always shows
                // one day's data.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    bindingView.comeValueLayout.isSelected = true
                    bindingView.comeDateText.visibility = View.VISIBLE
                    bindingView.comeLabelText.text = "到店人数"
                    bindingView.comeHelpIcon.visibility = View.GONE
                    bindingView.amountLabelText.text = "营业额提升"
                    bindingView.amountHelpIcon.visibility = View.GONE
                    // tjr is expected in yyyyMMdd form and is shown as yyyy/MM/dd.
                    bindingView.comeDateText.text = DateUtils2.convertDateString(
                        viewModel.amountResults.value?.get(e?.x?.toInt() ?: 0)?.tjr,
                        "yyyyMMdd",
                        "yyyy/MM/dd"
                    )
                    bindingView.comeCountText.text = viewModel.amountResults.value?.get(e?.x?.toInt() ?: 0)?.dkqrs
                    bindingView.amountText.text = AmountFormatter.formatDoubleString(
                        viewModel.amountResults.value?.get(e?.x?.toInt() ?: 0)?.dkddje
                    )
                }

                override fun onNothingSelected() {
                    bindingView.comeValueLayout.isSelected = false
                    bindingView.comeDateText.visibility = View.GONE
                    bindingView.comeLabelText.text = "累计到店人数"
                    bindingView.comeHelpIcon.visibility = View.VISIBLE
                    bindingView.amountLabelText.text = "累计营业额提升"
                    bindingView.amountHelpIcon.visibility = View.VISIBLE
                    bindingView.comeCountText.text = bindingView.bean?.usedText()
                    bindingView.amountText.text = AmountFormatter.formatDoubleString(bindingView.bean?.discountText())
                }
            }
        )
        var comeDownY = 0F
        // Same gesture handling as the touch chart, with its own down position so the two charts
        // keep separate state.
        bindingView.comeChart.setOnTouchListener { _, event ->
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_DOWN -> {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(true)
                    comeDownY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    val diffY = Math.abs(event.y - comeDownY)
                    val scrollV = diffY < 60
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(scrollV)
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(false)
                    bindingView.scrollView.postDelayed({
                        bindingView.comeValueLayout.isSelected = false
                        bindingView.comeDateText.visibility = View.GONE
                        bindingView.comeLabelText.text = "累计到店人数"
                        bindingView.comeHelpIcon.visibility = View.VISIBLE
                        bindingView.amountLabelText.text = "累计营业额提升"
                        bindingView.amountHelpIcon.visibility = View.VISIBLE
                        bindingView.comeCountText.text = bindingView.bean?.usedText()
                        bindingView.amountText.text = AmountFormatter.formatDoubleString(bindingView.bean?.discountText())
                        bindingView.comeChart.highlightValues(null)
                    }, 500)
                }

                else -> {}
            }
            return@setOnTouchListener false
        }
    }

    /**
     * Bars and line share x equal to the list index, which lets the selection listener and the
     * axis formatter index back into the list.
     */
    private fun renderTouchChart(data: List<FaceCouponTouchResultBean>) {
        // An empty list clears the chart.
        if (data.isEmpty()) {
            bindingView.touchChart.clear()
            return
        }
        val values1 = ArrayList<BarEntry>()
        val values2 = ArrayList<Entry>()
        // max starts at 1 so that an all-zero series still gets a non-zero axis, because 1 rounds
        // up to 20.
        var max = 1
        data.forEachIndexed { index, bean ->
            val qffrs = bean.qffrs.toIntOrZero()
            values1.add(BarEntry(index.toFloat(), qffrs.toFloat()))
            values2.add(Entry(index.toFloat(), qffrs.toFloat()))
            if (qffrs > max) max = qffrs
        }

        val set1 = BarDataSet(values1, "")
        set1.setGradientColor(Color.parseColor("#817FFF"), Color.parseColor("#3EA2FF"))
        val set2 = LineDataSet(values2, "")
        // The line uses the right axis, which has the same range as the left axis but is disabled,
        // so its points sit on the bar tops.
        set2.axisDependency = YAxis.AxisDependency.RIGHT
        set2.setDrawCircles(false)
        // The transparent, zero-width line draws nothing itself; it only carries the dashed
        // highlight line, since bar highlighting is turned off below.
        set2.setColor(Color.parseColor("#00000000"))
        set2.setHighLightColor(Color.parseColor("#1882FB"))
        set2.enableDashedHighlightLine(2f, 5f, 0f)
        set2.setLineWidth(0f)
        bindingView.touchChart.description.setEnabled(false)
        bindingView.touchChart.setScaleEnabled(false)
        bindingView.touchChart.animateXY(500, 1000)
        bindingView.touchChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Adding 0.2 snaps each forced label position to a day index. With 7 points
                    // the axis spans -0.1 to 6.1, and the labels fall at -0.1, 0.93, 1.97, 3.0,
                    // 4.03, 5.07 and 6.1, which map to indices 0 through 6. The size check returns
                    // a blank label for positions past the last entry.
                    return if (data.size > value.plus(0.2f).toInt()) {
                        DateUtils2.convertDateString(
                            data[value.plus(0.2f).toInt()].tjr.orEmpty(),
                            "yyyyMMdd",
                            "MM/dd"
                        )
                    } else {
                        ""
                    }
                }
            }
            setDrawGridLines(false)
            setDrawAxisLine(false)
            // The range extends 0.1 beyond the first and last index.
            setAxisMinimum(-0.1f)
            setAxisMaximum(data.size - 0.9f)
            setGranularity(1.0f)
            setTextSize(11f)
            setTextColor(Color.parseColor("#989BA3"))
            setLabelCount(7, true)
        }

        // Axis maximum is the largest value rounded up to the next multiple of 20.
        bindingView.touchChart.axisLeft.apply {
            setAxisMinimum(0f)
            setAxisMaximum((max.div(20)).plus(if (max % 20 > 0) 1 else 0) * 20f)
            enableGridDashedLine(2f, 5f, 0f)
            setGridColor(Color.parseColor("#EFEFEF"))
            setDrawAxisLine(false)
            setGranularity(1.0f)
            setTextSize(11f)
            setLabelCount(5, true)
            setTextColor(Color.parseColor("#989BA3"))
        }

        bindingView.touchChart.axisRight.apply {
            setAxisMinimum(0f)
            // Worked values for this formula: a max of 45 gives 60, and a max of 40 stays at 40.
            setAxisMaximum((max.div(20)).plus(if (max % 20 > 0) 1 else 0) * 20f)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setGranularity(1.0f)
            setTextSize(11f)
            setLabelCount(5, true)
            setTextColor(Color.parseColor("#989BA3"))
        }

        bindingView.touchChart.axisRight.isEnabled = false
        bindingView.touchChart.legend.isEnabled = false
        val barData = BarData(set1)
        barData.setDrawValues(false)
        barData.setBarWidth(0.3f)
        // With bar highlighting off, only line entries are highlighted, and those drive the
        // selection listener.
        barData.setHighlightEnabled(false)
        val lineData = LineData(set2)
        lineData.setDrawValues(false)
        bindingView.touchChart.data = CombinedData().apply {
            setData(barData)
            setData(lineData)
        }
        bindingView.touchChart.invalidate()
    }

    /**
     * Bars plot dkqrs counts on the left axis and the line plots dkddje amounts on the right axis,
     * both at x equal to the list index.
     */
    private fun renderComeChart(data: List<FaceCouponAmountResultBean>) {
        if (data.isEmpty()) {
            bindingView.comeChart.clear()
            return
        }
        val values1 = ArrayList<BarEntry>()
        val values2 = ArrayList<Entry>()
        var maxCount = 1
        // maxAmount uses the amount truncated to an integer and decides the unit used below.
        // Starting at 1 keeps the right axis non-zero for an all-zero series.
        var maxAmount = 1
        data.forEachIndexed { index, bean ->
            val qffrs = bean.dkqrs.toIntOrZero()
            // Amounts are parsed as doubles and truncated, so 9999.9 counts as 9999 when choosing
            // the unit.
            val jxdanm = bean.dkddje.toDoubleOrZero().toInt()
            values1.add(BarEntry(index.toFloat(), qffrs.toFloat()))
            if (qffrs > maxCount) maxCount = qffrs
            if (jxdanm > maxAmount) maxAmount = jxdanm
        }

        // Amounts above 10000 are shown in units of ten thousand yuan.
        if (maxAmount > 10000) {
            bindingView.amountUnitText.text = "营业额提升(万元)"
            data.forEachIndexed { index, bean ->
                val amount = bean.dkddje.toDoubleOrZero()
                // For example, an amount of 25000 is plotted as 2.5.
                values2.add(Entry(index.toFloat(), amount.div(10000).toFloat()))
            }
        } else {
            // At or below 10000 the raw amount is plotted, so 10000 itself is still shown in yuan.
            bindingView.amountUnitText.text = "营业额提升(元)"
            data.forEachIndexed { index, bean ->
                val amount = bean.dkddje.toFloatOrZero()
                values2.add(Entry(index.toFloat(), amount))
            }
        }

        bindingView.comeChart.description.setEnabled(false)
        bindingView.comeChart.setScaleEnabled(false)
        bindingView.comeChart.animateXY(500, 1000)

        val set1 = BarDataSet(values1, "")
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.setGradientColor(Color.parseColor("#817FFF"), Color.parseColor("#3EA2FF"))
        bindingView.comeChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return if (data.size > value.plus(0.2f).toInt()) {
                        DateUtils2.convertDateString(
                            data[value.plus(0.2f).toInt()].tjr.orEmpty(),
                            "yyyyMMdd",
                            "MM/dd"
                        )
                    } else {
                        ""
                    }
                }
            }
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setAxisMinimum(-0.1f)
            setAxisMaximum(data.size - 0.9f)
            setGranularity(1.0f)
            setTextSize(11f)
            setTextColor(Color.parseColor("#989BA3"))
            setLabelCount(7, true)
        }

        bindingView.comeChart.axisLeft.apply {
            setAxisMinimum(0f)
            setAxisMaximum((maxCount.div(4)).plus(if (maxCount % 20 > 0) 1 else 0) * 4f)
            enableGridDashedLine(2f, 5f, 0f)
            setGridColor(Color.parseColor("#EFEFEF"))
            setDrawAxisLine(false)
            setGranularity(1.0f)
            setTextSize(11f)
            setLabelCount(5, true)
            setTextColor(Color.parseColor("#989BA3"))
        }

        val set2 = LineDataSet(values2, "")
        set2.axisDependency = YAxis.AxisDependency.RIGHT
        set2.setDrawCircles(false)
        // Unlike the hidden line in the touch chart, this line is visible and smoothed as a
        // horizontal Bezier curve.
        set2.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        set2.setColor(Color.parseColor("#FFA914"))
        set2.setHighLightColor(Color.parseColor("#1882FB"))
        set2.enableDashedHighlightLine(2f, 5f, 0f)
        set2.setLineWidth(2f)
        bindingView.comeChart.axisRight.apply {
            setAxisMinimum(0f)
            setAxisMaximum(
                if (maxAmount > 10000) {
                    (maxAmount.div(20)).plus(if (maxAmount % 20 > 0) 1 else 0) * 20f / 10000
                } else {
                    (maxAmount.div(20)).plus(if (maxAmount % 20 > 0) 1 else 0) * 20f
                }
            )
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setGranularity(1.0f)
            setTextSize(11f)
            setLabelCount(5, true)
            setTextColor(Color.parseColor("#989BA3"))
        }

        // Here the right axis stays enabled, so the amount scale appears alongside the count axis
        // on the left.
        bindingView.comeChart.legend.isEnabled = false
        val barData = BarData(set1)
        barData.setDrawValues(false)
        barData.setBarWidth(0.3f)
        barData.setHighlightEnabled(false)
        val lineData = LineData(set2)
        lineData.setDrawValues(false)
        bindingView.comeChart.data = CombinedData().apply {
            setData(barData)
            setData(lineData)
        }
        bindingView.comeChart.invalidate()
    }
}
