/*
 * Shows two combined bar-and-line charts of daily new-customer figures: one for customers reached,
 * and one for store visits with revenue lift. Each chart switches between a 7-day and a 30-day
 * range. The touch chart requests data through getComeData and draws from the comeData LiveData,
 * while the come chart requests through getTouchData and draws from touchData. Each observer
 * closes the shared loading dialog, then either renders the list or shows a retry view on null.
 * Tapping a chart point replaces the headline totals from the intent's BigQuanInfo with that day's
 * values, and lifting the finger restores the totals 500 ms later.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Observer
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
import com.quaravel.lanzhi.databinding.BigQuanBinding
import com.quaravel.lanzhi.mvp.data.bean.BigQuanInfo
import com.quaravel.lanzhi.mvp.data.bean.BigQuanPullResultBean
import com.quaravel.lanzhi.mvp.viewmodel.LanzhiBigQuanPullResultViewModel
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.layer.HtStateView
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.dialog.SmartDialog
import kotlin.math.abs

/**
 * 拉新客统计页面
 */
class LanzhiBigQuanPullResultActivity : BaseDataBindingCoroutineScopeActivity<LanzhiBigQuanPullResultViewModel, BigQuanBinding>() {

    /**
     * State-layer wrappers around each chart container, created in initView, so each chart can
     * show its own retry view independently of the other.
     */
    private lateinit var touchStateView: HtStateView
    private lateinit var comeStateView: HtStateView
    //记录手指在触达图表上的位置，处理滑动和选中冲突
    private var touchDownY: Float = 0f
    //记录手指在到店图表上的位置，处理滑动和选中冲突
    private var comeDownY: Float = 0f
    //记录进入页面的时间
    private var startTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_big_quan_pull_result
    }

    /**
     * Both 7-day buttons start selected, which matches the initial getComeData(false) and
     * getTouchData(false) calls in initListeners.
     */
    override fun initView() {
        setTitleText("拉新客数据")
        bindingView.touchDay7.isSelected = true
        bindingView.comeDay7.isSelected = true
        bindingView.lifecycleOwner = this
        // The safe cast leaves bigQuanInfo null when the extra is missing or of another type, and
        // then the cumulative texts bound from it stay empty.
        bindingView.bigQuanInfo = intent.getSerializableExtra("key_common_data") as? BigQuanInfo
        // The retry layout for each chart calls back into the matching reload, which re-requests
        // whichever range button of that chart is currently selected.
        touchStateView = HtStateView.wrap(bindingView.touchChartLayout)
        touchStateView.setRetryResource(R.layout.reload_big_quan_pull_result)
        touchStateView.setOnRetryClickListener { retryTouchData() }
        comeStateView = HtStateView.wrap(bindingView.comeChartLayout)
        comeStateView.setRetryResource(R.layout.reload_big_quan_pull_result)
        comeStateView.setOnRetryClickListener { retryComeData() }
        // An empty no-data text keeps the charts blank instead of showing the library's default
        // message before data arrives.
        bindingView.touchChart.setNoDataText("")
        bindingView.comeChart.setNoDataText("")
        // The guide overlay is shown until the stored flag becomes true, which only dismissGuide
        // does, so after one tap it never appears again.
        if (!KvStore.getDefaultStore().decodeBool("bigQuanResultGuideKey")) {
            bindingView.guideLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Reloads the touch chart's source (comeData) for the range its 30-day button indicates,
     * showing the loading dialog that onTouchData later closes.
     */
    private fun retryTouchData() {
        LoadingDialog.show(this)
        viewModel.getComeData(bindingView.touchDay30.isSelected)
    }

    /**
     * Reloads the come chart's source (touchData) for the range its 30-day button indicates;
     * onComeData closes the dialog again.
     */
    private fun retryComeData() {
        LoadingDialog.show(this)
        viewModel.getTouchData(bindingView.comeDay30.isSelected)
    }

    /**
     * The first loads run without the loading dialog, and both use the 7-day range (false).
     */
    override fun initListeners() {
        //加载触达数据
        viewModel.getComeData(false)
        //加载到店数据
        viewModel.getTouchData(false)
    }

    /**
     * comeData feeds the touch chart and touchData feeds the come chart, matching the requests in
     * the retry and range handlers.
     */
    override fun initObservers() {
        viewModel.comeData.observe(this, Observer { comeData ->
            onTouchData(comeData)
        })

        viewModel.touchData.observe(this, Observer { touchData ->
            onComeData(touchData)
        })
    }

    /**
     * A null list is treated as a failed load and shows the retry view. An empty list hides the
     * state view, but renderTouchChart returns before drawing anything.
     */
    private fun onTouchData(data: List<BigQuanPullResultBean>?) {
        LoadingDialog.close()
        if (data != null) {
            touchStateView.hide()
            // Applies a zoom call before the new entries are drawn, so each newly rendered data
            // set is preceded by the same zoom call.
            bindingView.touchChart.zoom(0F, 1F, 0F, 0F)
            renderTouchChart(data)
        } else {
            touchStateView.showRetryView()
        }
    }

    /**
     * Same flow as onTouchData for the come chart: it closes the dialog, then renders or shows
     * retry depending on whether the list is null.
     */
    private fun onComeData(data: List<BigQuanPullResultBean>?) {
        LoadingDialog.close()
        if (data != null) {
            comeStateView.hide()
            bindingView.comeChart.zoom(0F, 1F, 0F, 0F)
            renderComeChart(data)
        } else {
            comeStateView.showRetryView()
        }
    }

    /**
     * Click handlers, chart selection listeners and touch listeners are wired here. The selection
     * listeners read their values back from the view model's current LiveData lists.
     */
    override fun initData() {
        RxViews.bindClick(bindingView.touchDay7, this) { selectTouchDay7() }
        RxViews.bindClick(bindingView.touchDay30, this) { selectTouchDay30() }
        RxViews.bindClick(bindingView.comeDay7, this) { selectComeDay7() }
        RxViews.bindClick(bindingView.comeDay30, this) { selectComeDay30() }
        RxViews.bindClick(bindingView.touchTipIcon, this) { showTouchCustomersTip() }
        RxViews.bindClick(bindingView.comeTipIcon, this) { showReachedCustomersTip() }
        RxViews.bindClick(bindingView.revenueTipIcon, this) { showRevenueTip() }
        RxViews.bindClick(bindingView.guideLayout, this) { dismissGuide() }
        // Only the invisible line data set can be highlighted, because bar highlighting is
        // disabled in renderTouchChart, so selections come from line entries.
        bindingView.touchChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                bindingView.touchSelectedLayout.isSelected = true
                bindingView.touchDateText.visibility = View.VISIBLE
                // Entry x values are the list indexes assigned in renderTouchChart. A null entry
                // falls back to index 0, and getOrNull yields null text when the index is out of
                // range.
                val posit = e?.x?.toInt() ?: 0
                val date = viewModel.comeData.value?.getOrNull(posit)?.tjrq
                bindingView.touchDateText.text = date
                bindingView.touchTitleText.text = "触达人数"
                bindingView.touchTipIcon.visibility = View.GONE
                val cdrs = viewModel.comeData.value?.getOrNull(posit)?.cdrs
                bindingView.touchCountText.text = cdrs
            }

            // Restores the cumulative reach figure from bigQuanInfo, the same state that
            // resetTouchHighlight produces.
            override fun onNothingSelected() {
                bindingView.touchSelectedLayout.isSelected = false
                bindingView.touchDateText.visibility = View.GONE
                bindingView.touchTitleText.text = "累计触达人数"
                bindingView.touchTipIcon.visibility = View.VISIBLE
                bindingView.touchCountText.text = bindingView.bigQuanInfo?.cdkh

            }
        })
        // The listener returns false, so the chart still receives every event and keeps handling
        // its own highlighting.
        bindingView.touchChart.setOnTouchListener { view, event ->
            onTouchChartEvent(view, event)
        }
        // The selected day's visit count and revenue lift come from the same touchData index, so
        // both panels always describe one day.
        bindingView.comeChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                bindingView.comeSelectedLayout.isSelected = true
                bindingView.comeDateText.visibility = View.VISIBLE
                bindingView.comeTitleText.text = "到店人数"
                bindingView.comeTipIcon.visibility = View.GONE
                bindingView.revenueTitleText.text = "营业额提升"
                bindingView.revenueTipIcon.visibility = View.GONE
                val posit = e?.x?.toInt() ?: 0
                bindingView.comeDateText.text = viewModel.touchData.value?.getOrNull(posit)?.tjrq
                bindingView.comeCountText.text = viewModel.touchData.value?.getOrNull(posit)?.ddrs
                val ddyye = viewModel.touchData.value?.getOrNull(posit)?.ddyye
                // The revenue string goes through AmountFormatter both here and for the totals, so
                // a selected day and the cumulative value display in the same format.
                bindingView.revenueText.text = AmountFormatter.formatDoubleString(ddyye)
            }

            override fun onNothingSelected() {
                bindingView.comeSelectedLayout.isSelected = false
                bindingView.comeDateText.visibility = View.GONE
                bindingView.comeTitleText.text = "累计到店人数"
                bindingView.comeTipIcon.visibility = View.VISIBLE
                bindingView.revenueTitleText.text = "累计营业额提升"
                bindingView.revenueTipIcon.visibility = View.VISIBLE
                bindingView.comeCountText.text = bindingView.bigQuanInfo?.ddkhs
                bindingView.revenueText.text = AmountFormatter.formatDoubleString(bindingView.bigQuanInfo?.yyetss)
            }
        })
        bindingView.comeChart.setOnTouchListener { view, event ->
            onComeChartEvent(view, event)
        }
    }

    /**
     * 选择查看触达7日数据
     */
    private fun selectTouchDay7() {
        // Tapping an already selected range does nothing, which avoids a duplicate request and
        // loading dialog. The other range buttons follow the same rule.
        if (!bindingView.touchDay7.isSelected) {
            bindingView.touchDay7.isSelected = true
            bindingView.touchDay30.isSelected = false
            LoadingDialog.show(this)
            viewModel.getComeData(false)
        }
    }

    /**
     * 选择查看触达30日数据
     */
    private fun selectTouchDay30() {
        if (!bindingView.touchDay30.isSelected) {
            bindingView.touchDay7.isSelected = false
            bindingView.touchDay30.isSelected = true
            LoadingDialog.show(this)
            viewModel.getComeData(true)
        }
    }

    /**
     * 选择查看到店7日数据
     */
    private fun selectComeDay7() {
        if (!bindingView.comeDay7.isSelected) {
            bindingView.comeDay7.isSelected = true
            bindingView.comeDay30.isSelected = false
            LoadingDialog.show(this)
            viewModel.getTouchData(false)
        }
    }

    /**
     * 选择查看到店30日数据
     */
    private fun selectComeDay30() {
        if (!bindingView.comeDay30.isSelected) {
            bindingView.comeDay7.isSelected = false
            bindingView.comeDay30.isSelected = true
            LoadingDialog.show(this)
            viewModel.getTouchData(true)
        }
    }

    /**
     * 显示累计触达提示
     */
    private fun showTouchCustomersTip() {
        // A single-button explanatory dialog. The two tip dialogs below use the same styling and
        // differ only in title and message.
        SmartDialog.with(this)
                .setTitle("累计触达人数")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setTitleSize(16)
                .setMessageTextSize(16)
                .setMessage("指开通大圈圈之后，领到本店优惠的总人数")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setShowNegaText(false)
                .setPositive(R.string.common_i_known)
                .show()
    }

    /**
     * 显示累计到店提示
     */
    private fun showReachedCustomersTip() {
        SmartDialog.with(this)
                .setTitle("累计到店人数")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setTitleSize(16)
                .setMessageTextSize(16)
                .setMessage("大圈圈触达后到店消费的顾客人数总和")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setShowNegaText(false)
                .setPositive(R.string.common_i_known)
                .show()
    }

    /**
     * 显示累计营业额提升提示
     */
    private fun showRevenueTip() {
        SmartDialog.with(this)
                .setTitle("累计营业额提升")
                .setTitleTextTypeface(Typeface.DEFAULT_BOLD)
                .setTitleSize(16)
                .setMessageTextSize(16)
                .setMessage("通过大圈圈触达后首次到店消费产生的营业额提升总和")
                .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setShowNegaText(false)
                .setPositive(R.string.common_i_known)
                .show()
    }

    /**
     * Persists the dismissal first, so the guide stays hidden on later visits even though only the
     * overlay's visibility changes here.
     */
    private fun dismissGuide() {
        KvStore.getDefaultStore().encode("bigQuanResultGuideKey", true)
        bindingView.guideLayout.visibility = View.GONE
    }

    /**
     * Resolves the conflict between the enclosing scroll view and chart selection. The gesture
     * starts with the chart owning it and hands it to the scroll view once vertical travel reaches
     * 60 px.
     */
    private fun onTouchChartEvent(view: View, event: MotionEvent): Boolean {
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Blocking interception on ACTION_DOWN stops the scroll view from stealing the
                // gesture before the chart can react to the touch.
                bindingView.scrollView.requestDisallowInterceptTouchEvent(true)
                touchDownY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                //处理滑动和选中冲突
                val diffY = event.y - touchDownY
                // For example, down at y=100 and move to y=150 gives diffY 50, so the chart keeps
                // the gesture. Moving to y=170 gives 70, which lets the scroll view intercept and
                // scroll the page.
                if (abs(diffY) < 60f) {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(true)
                } else {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(false)
                }
                return false
            }
            // Interception is always re-allowed when the finger lifts or the gesture is cancelled.
            // The delayed reset then returns the headline to cumulative values, whether or not a
            // point was selected.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                bindingView.scrollView.requestDisallowInterceptTouchEvent(false)
                //延时重置回累计提示
                bindingView.scrollView.postDelayed({
                    resetTouchHighlight()
                }, 500)
            }
        }
        return false
    }

    /**
     * Mirrors onNothingSelected and also clears the chart highlight, so the dashed marker
     * disappears together with the per-day text.
     */
    private fun resetTouchHighlight() {
        bindingView.touchSelectedLayout.isSelected = false
        bindingView.touchDateText.visibility = View.GONE
        bindingView.touchTitleText.text = "累计触达人数"
        bindingView.touchTipIcon.visibility = View.VISIBLE
        bindingView.touchCountText.text = bindingView.bigQuanInfo?.cdkh
        bindingView.touchChart.highlightValues(null)
    }

    /**
     * Same touch arbitration as onTouchChartEvent, but it uses comeDownY so each chart tracks its
     * own starting point.
     */
    private fun onComeChartEvent(view: View, event: MotionEvent): Boolean {
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                bindingView.scrollView.requestDisallowInterceptTouchEvent(true)
                comeDownY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                //处理滑动和选中冲突
                val diffY = event.y - comeDownY
                if (abs(diffY) < 60f) {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(true)
                } else {
                    bindingView.scrollView.requestDisallowInterceptTouchEvent(false)
                }
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                bindingView.scrollView.requestDisallowInterceptTouchEvent(false)
                bindingView.scrollView.postDelayed({
                    resetComeHighlight()
                }, 500)
            }
        }
        return false
    }

    /**
     * Resets both the visit and revenue panels to bigQuanInfo totals and removes the come chart's
     * highlight.
     */
    private fun resetComeHighlight() {
        bindingView.comeSelectedLayout.isSelected = false
        bindingView.comeDateText.visibility = View.GONE
        bindingView.comeTitleText.text = "累计到店人数"
        bindingView.comeTipIcon.visibility = View.VISIBLE
        bindingView.revenueTitleText.text = "累计营业额提升"
        bindingView.revenueTipIcon.visibility = View.VISIBLE
        bindingView.comeCountText.text = bindingView.bigQuanInfo?.ddkhs
        bindingView.revenueText.text = AmountFormatter.formatDoubleString(bindingView.bigQuanInfo?.yyetss)
        bindingView.comeChart.highlightValues(null)
    }

    /**
     * 渲染触达图表
     */
    private fun renderTouchChart(data: List<BigQuanPullResultBean>) {
        // An empty list returns before the chart is touched, so no axis limits or formatter are
        // set for it.
        if (data.isEmpty()) {
            return
        }
        val barList = arrayListOf<BarEntry>()
        val lineList = arrayListOf<Entry>()
        // Starting at 1 means an all-zero list still yields a positive axis maximum: 1 % 20 > 0
        // gives yFloat 1 and yInt 0, so the maximum is 20.
        var maxYAxis = 1
        for ((index, bigQuan) in data.withIndex()) {
            val cdrs = bigQuan.cdrs.toIntOrZero()
            barList.add(BarEntry(index.toFloat(), cdrs.toFloat()))
            lineList.add(Entry(index.toFloat(), cdrs.toFloat()))
            if (cdrs > maxYAxis) {
                maxYAxis = cdrs
            }
        }
        //构造柱状图数据
        val barSet = BarDataSet(barList, "")
        barSet.setGradientColor(Color.parseColor("#817FFF"), Color.parseColor("#3EA2FF"))
        //构造线性图数据
        val lineDataSet = LineDataSet(lineList, "")
        // The line duplicates the bar values on the right axis, which gets the same maximum as the
        // left axis, so highlight positions line up with the bar tops.
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
        lineDataSet.setDrawCircles(false)
        // A transparent colour, zero width and no circles make the line invisible. It exists only
        // to provide the selectable points and the dashed highlight line.
        lineDataSet.setColor(Color.parseColor("#00000000"))
        lineDataSet.setHighLightColor(Color.parseColor("#1882FB"))
        lineDataSet.enableDashedHighlightLine(2f, 5f, 0f)
        lineDataSet.setLineWidth(0F)
        bindingView.touchChart.description.isEnabled = false
        bindingView.touchChart.setScaleEnabled(false)
        bindingView.touchChart.animateXY(500, 1000)
        //x轴样式
        val xAxis = bindingView.touchChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setValueFormatter(TouchDateFormatter(data))
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        // The -0.1 and size-0.9 bounds leave padding around the first and last bar. For 7 entries
        // the axis spans -0.1 to 6.1.
        xAxis.setAxisMinimum(-0.1f)
        xAxis.setAxisMaximum(data.size - 0.9f)
        xAxis.setGranularity(1F)
        xAxis.setTextSize(11f)
        xAxis.setTextColor(Color.parseColor("#989BA3"))
        // Forcing 7 evenly spaced labels puts them at fractional x values. For 7 entries they fall
        // at -0.1, 0.93, 1.97, 3.0, 4.03, 5.07 and 6.1, which TouchDateFormatter maps back to
        // indexes 0 to 6.
        xAxis.setLabelCount(7, true)
        //左y轴样式
        val leftAxis = bindingView.touchChart.axisLeft
        leftAxis.setAxisMinimum(0F)
        // Rounds the maximum up to a multiple of 20. For example, a max of 45 gives yInt 2 and
        // yFloat 1, so the axis maximum is 60; a max of 40 stays at 40.
        val yFloat = if (maxYAxis % 20 > 0) 1 else 0
        val yInt = maxYAxis / 20
        leftAxis.setAxisMaximum(((yInt + yFloat) * 20F))
        leftAxis.enableGridDashedLine(2f, 5f, 0f)
        leftAxis.setGridColor(Color.parseColor("#EFEFEF"))
        leftAxis.setDrawAxisLine(false)
        leftAxis.setGranularity(1F)
        leftAxis.setTextSize(11f)
        leftAxis.setLabelCount(5, true)
        leftAxis.setTextColor(Color.parseColor("#989BA3"))
        //右y轴样式
        val rightAxis = bindingView.touchChart.axisRight
        rightAxis.setAxisMinimum(0F)
        rightAxis.setAxisMaximum(((yInt + yFloat) * 20F))
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setGranularity(1F)
        rightAxis.setTextSize(11f)
        rightAxis.setLabelCount(5, true)
        rightAxis.setTextColor(Color.parseColor("#989BA3"))
        //去除右边Y轴
        bindingView.touchChart.axisRight.isEnabled = false
        //去除图例
        bindingView.touchChart.legend.isEnabled = false
        //渲染图表
        val combinedChart = bindingView.touchChart
        // Bars and the invisible line share one CombinedData object. Bar highlighting is turned
        // off so that only the line reports selections.
        val combinedData = CombinedData()
        val barData = BarData(barSet)
        barData.setDrawValues(false)
        barData.setBarWidth(0.3f)
        barData.setHighlightEnabled(false)
        combinedData.setData(barData)
        val lineData = LineData(lineDataSet)
        lineData.setDrawValues(false)
        combinedData.setData(lineData)
        //绑定数据
        combinedChart.setData(combinedData)
        //刷新图表
        bindingView.touchChart.invalidate()
    }

    /**
     * 渲染到店图表
     */
    private fun renderComeChart(data: List<BigQuanPullResultBean>) {
        if (data.isEmpty()) {
            return
        }
        val barList = arrayListOf<BarEntry>()
        val lineList = arrayListOf<Entry>()
        // Both maxima start at 1, so all-zero data still produces a positive right-axis limit in
        // the branch below.
        var maxRevenue = 1
        var maxComeCount = 1
        for ((index, bigQuan) in data.withIndex()) {
            val ddrs = bigQuan.ddrs.toIntOrZero()
            // Revenue is truncated to an int only to find the maximum; the plotted values keep
            // their decimals.
            val ddyye = bigQuan.ddyye.toDoubleOrZero().toInt()
            barList.add(BarEntry(index.toFloat(), ddrs.toFloat()))
            if (ddrs > maxComeCount) maxComeCount = ddrs
            if (ddyye > maxRevenue) maxRevenue = ddyye
        }
        // Above 10000 the revenue line is plotted in units of ten thousand and the unit label
        // changes. For example, ddyye 25000.5 gives a maximum of 25000 and a point at 2.50005.
        if (maxRevenue > 10000) {
            bindingView.revenueUnitText.text = "营业额提升(万元)"
            data.forEachIndexed { index, bigQuanPullResultBean ->
                val ddyye = bigQuanPullResultBean.ddyye.toDoubleOrZero() / 10000
                lineList.add(Entry(index.toFloat(), ddyye.toFloat()))
            }
        } else {
            bindingView.revenueUnitText.text = "营业额提升(元)"
            data.forEachIndexed { index, bigQuanPullResultBean ->
                lineList.add(Entry(index.toFloat(), bigQuanPullResultBean.ddyye.toFloatOrZero()))
            }
        }
        bindingView.comeChart.description.isEnabled = false
        bindingView.comeChart.setScaleEnabled(false)
        bindingView.comeChart.animateXY(500, 1000)
        //构造柱状图数据
        val barSet = BarDataSet(barList, "")
        // Bars (visit counts) use the left axis and the revenue line uses the right axis, so the
        // two series are scaled independently.
        barSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        barSet.setGradientColor(Color.parseColor("#817FFF"), Color.parseColor("#3EA2FF"))
        //x轴样式
        val xAxis = bindingView.comeChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setValueFormatter(ComeDateFormatter(data))
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setAxisMinimum(-0.1f)
        xAxis.setAxisMaximum(data.size - 0.9f)
        xAxis.setGranularity(1F)
        xAxis.setTextSize(11f)
        xAxis.setTextColor(Color.parseColor("#989BA3"))
        xAxis.setLabelCount(7, true)
        //左y轴样式
        val leftAxis = bindingView.comeChart.axisLeft
        leftAxis.setAxisMinimum(0F)
        val yFlag = if (maxComeCount % 20 > 0) 1 else 0
        val yFloat = (yFlag + (maxComeCount / 4))
        leftAxis.setAxisMaximum(yFloat * 4F)
        leftAxis.enableGridDashedLine(2f, 5f, 0f)
        leftAxis.setGridColor(Color.parseColor("#EFEFEF"))
        leftAxis.setDrawAxisLine(false)
        leftAxis.setGranularity(1F)
        leftAxis.setTextSize(11f)
        leftAxis.setLabelCount(5, true)
        leftAxis.setTextColor(Color.parseColor("#989BA3"))
        val lineDataSet = LineDataSet(lineList, "")
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
        lineDataSet.setDrawCircles(false)
        // Unlike the touch chart, this line is visible: a smooth orange curve drawn with width 2
        // over the bars.
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
        lineDataSet.setColor(Color.parseColor("#FFA914"))
        lineDataSet.setHighLightColor(Color.parseColor("#1882FB"))
        lineDataSet.enableDashedHighlightLine(2f, 5f, 0f)
        lineDataSet.setLineWidth(2f)
        //右y轴样式
        val rightAxis = bindingView.comeChart.axisRight
        rightAxis.setAxisMinimum(0F)
        // The right maximum is rounded up to a multiple of 20 before any scaling. For example,
        // maxRevenue 12345 gives 618 × 20 = 12360, which is divided by 10000 to give 1.236 in the
        // ten-thousand branch.
        val revenueFlag = if (maxRevenue % 20 > 0) 1 else 0
        if (maxRevenue > 10000) {
            val yRightFloat = (revenueFlag + (maxRevenue / 20))
            rightAxis.setAxisMaximum(yRightFloat * 20F / 10000)
        } else {
            val yRightFloat = (revenueFlag + (maxRevenue / 20))
            rightAxis.setAxisMaximum(yRightFloat * 20F)
        }
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setGranularity(1F)
        rightAxis.setTextSize(11f)
        rightAxis.setLabelCount(5, true)
        rightAxis.setTextColor(Color.parseColor("#989BA3"))
        //去除图例
        bindingView.comeChart.legend.isEnabled = false
        //渲染图表
        val combinedChart = bindingView.comeChart
        val combinedData = CombinedData()
        val barData = BarData(barSet)
        barData.setDrawValues(false)
        barData.setBarWidth(0.3f)
        barData.setHighlightEnabled(false)
        combinedData.setData(barData)
        val lineData = LineData(lineDataSet)
        lineData.setDrawValues(false)
        combinedData.setData(lineData)
        //绑定数据
        combinedChart.setData(combinedData)
        //刷新图表
        bindingView.comeChart.invalidate()
    }

    /**
     * Turns an axis position into an MM/dd label from the matching entry's yyyy/MM/dd date. A
     * missing date is passed on as an empty string.
     */
    class TouchDateFormatter(private val list: List<BigQuanPullResultBean>) : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            val size = list.size
            // Adding 0.2 and then truncating absorbs the fractional label positions. In a 30-entry
            // range the labels at -0.1, 4.77 and 29.1 map to indexes 0, 4 and 29.
            val posit = (value + 0.2f).toInt()
            // Positions past the end of the list get an empty label instead of throwing.
            if (size > posit) {
                val tjrq = list[posit].tjrq
                return DateUtils2.format(tjrq ?: "", "yyyy/MM/dd", "MM/dd")
            }
            return ""
        }
    }

    /**
     * Same index mapping as TouchDateFormatter, built from the come chart's own list.
     */
    class ComeDateFormatter(private val list: List<BigQuanPullResultBean>) : ValueFormatter() {

        override fun getFormattedValue(value: Float): String {
            val size = list.size
            val posit = (value + 0.2f).toInt()
            if (size > posit) {
                val tjrq = list[posit].tjrq
                return DateUtils2.format(tjrq ?: "", "yyyy/MM/dd", "MM/dd")
            }
            return ""
        }
    }

    /**
     * The timestamp is reset on every resume, so the stay time logged in onStop is measured from
     * the most recent resume.
     */
    override fun onResume() {
        super.onResume()
        startTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Records the elapsed milliseconds since onResume in a t=<ms>;f=D string each time the
        // activity stops.
        AnalysisLogger.logAndRecord("010", "0003", "t=" + (System.currentTimeMillis() - startTime) + ";f=D")
    }
}
