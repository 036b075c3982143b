/*
 * Builds the home page header that a display block view shows as its title: a store title with an
 * optional switch, today's order count and total, a bonus figure, and two seven-day charts (bars
 * for income, a filled line for bonus). The constructor inflates the header, moves it below the
 * status bar, picks the add-button icon and binds every click. Each click either goes straight to
 * a route or activity, or is passed to the one listener set through setOnHomeHeaderViewListener.
 * Callers then push data through setStoreInfo, setTodayIncomeData and setChartData. Each of these
 * rewrites only the views it owns, so they can be called in any order and more than once.
 */
package com.rensarix.lanzhi_home.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.app.hubert.guide.util.ScreenUtils as GuideScreenUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.quaravel.lib_bean.bean.TodayIncomeInfo
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.displayblock.view.DisplayBlockView
import com.rensarix.lanzhi.bill.view.BillChartActivity
import com.rensarix.lanzhi_home.R
import com.rensarix.lanzhi_home.bean.HomeStaticsBean
import com.rensarix.lanzhi_home.bean.HomeStaticsInfo
import com.noober.background.drawable.DrawableCreator
import java.util.Calendar

class HomeBannerView(context: Context, attrs: AttributeSet?) : DisplayBlockView(context, attrs) {

    /**
     * Inflated with no parent; every view field below is looked up once in this tree and keeps
     * that view for the life of this object.
     */
    private val headerView = LayoutInflater.from(context).inflate(R.layout.view_home_banner, null)
    private val titleText = headerView.findViewById<TextView>(R.id.bannerTitle)
    private val storeSwitch = headerView.findViewById<TextView>(R.id.storeSwitch)
    private val receiptDetailView = headerView.findViewById<ImageView>(R.id.receiptDetail)
    private val collectionText = headerView.findViewById<TextView>(R.id.textCollection)
    private val collectionMoney = headerView.findViewById<TextView>(R.id.tvCollectionMoney)
    private val zhiZhiImage = headerView.findViewById<ImageView>(R.id.zhiZhi)
    private val amountLayout = headerView.findViewById<View>(R.id.amountLayout)
    private val chartLayout = headerView.findViewById<View>(R.id.chartLayout)

    private val bonusLabel = headerView.findViewById<TextView>(R.id.bonusLabel)
    private val bonusAmount = headerView.findViewById<TextView>(R.id.bonusAmount)
    private val billChartLabel = headerView.findViewById<TextView>(R.id.billChartLabel)
    private val bonusChartLabel = headerView.findViewById<TextView>(R.id.bonusChartLabel)

    private val billChart = headerView.findViewById<BarChart>(R.id.billChart)
    private val bonusChart = headerView.findViewById<LineChart>(R.id.bonusChart)
    private val billEmpty = headerView.findViewById<TextView>(R.id.billEmpty)
    private val bonusEmpty = headerView.findViewById<TextView>(R.id.bonusEmpty)

    /**
     * Receives the three forwarded clicks; stays null until setOnHomeHeaderViewListener is called,
     * and the safe calls drop any click that comes before that.
     */
    private var headerListener: OnHomeHeaderViewListener? = null

    init {
        setTitleView(headerView)
        // Pushes the title row down by the status bar height so its content starts below the
        // status bar.
        headerView.findViewById<LinearLayout>(R.id.titleLayout).apply {
            (layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = GuideScreenUtils.getStatusBarHeight(context)
                // Assigning the same params object back to the layout makes the new margin take
                // effect; only changing the field would not request a new layout.
                layoutParams = this@apply
            }
        }
        updateAddButtonIcon()
        bindClickListeners()
        // Empty no-data text keeps the charts blank before setChartData runs; billEmpty and
        // bonusEmpty carry the empty message instead.
        billChart.setNoDataText("")
        bonusChart.setNoDataText("")
        // The cast throws if the layout gives this image a background that is not an
        // AnimationDrawable; the animation is started once here and never stopped in this class.
        val zhiZhiBackground = zhiZhiImage.background as AnimationDrawable
        zhiZhiBackground.start()
    }

    private fun bindClickListeners() {
        // Every binding gets the same 1000 argument and the context as a lifecycle owner, which is
        // null when the context does not implement LifecycleOwner.
        RxViews.bindClick(storeSwitch, 1000, context as? LifecycleOwner, StoreSwitchClickListener())
        RxViews.bindClick(receiptDetailView, 1000, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                headerListener?.onReceiptDetailClick()
            }
        })
        RxViews.bindClick(zhiZhiImage, 1000, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                headerListener?.onZhiZhiClick()
            }
        })
        RxViews.bindClick(amountLayout, 1000, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // Logged before forwarding, so the event is recorded even when no listener is set.
                AnalysisLogger.logAndRecord("019", "0003", "f=J")
                headerListener?.onAmountClick()
            }
        })
        RxViews.bindClick(billChartLabel, 1000, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                // The label and the chart itself open the same activity, which also logs its own
                // event.
                startBillChartActivity()
            }
        })
        RxViews.bindClick(billChart, 1000, context as? LifecycleOwner, object : ClickListener {
            override fun handleClick() {
                startBillChartActivity()
            }
        })
        RxViews.bindClick(bonusChartLabel, 1000, context as? LifecycleOwner, BonusChartLabelClickListener())
        RxViews.bindClick(bonusChart, 1000, context as? LifecycleOwner, BonusChartViewClickListener())
        RxViews.bindClick(bonusLabel, 1000, context as? LifecycleOwner, BonusLabelClickListener())
        RxViews.bindClick(bonusAmount, 1000, context as? LifecycleOwner, BonusAmountClickListener())
    }

    /**
     * Only an exact "4" gets the scan icon; any other non-empty value gets the add icon, and an
     * empty value keeps the icon the layout set. This is called only from init, so a later change
     * in the session value is not reflected.
     */
    private fun updateAddButtonIcon() {
        val sjlx = UserSession.getStoreSjlx()
        if (!TextUtils.isEmpty(sjlx)) {
            if (TextUtils.equals(sjlx, "4")) {
                receiptDetailView.setImageResource(R.drawable.ic_home_scan)
            } else {
                receiptDetailView.setImageResource(R.mipmap.ic_home_add)
            }
        }
    }

    /**
     * Nested rather than inner, so these listeners hold no reference to the view and only navigate
     * by path; the two bonus pairs below reach the same two destinations from different views.
     */
    class StoreSwitchClickListener : ClickListener {
        override fun handleClick() {
            RouterUtils.navigate("/overview/OverviewSwitchStoreActivity")
        }
    }

    /**
     * Starts the activity with this view's context, then logs an event whose tag differs from the
     * amount click's.
     */
    private fun startBillChartActivity() {
        context.startActivity(Intent(context, BillChartActivity::class.java))
        AnalysisLogger.logAndRecord("019", "0003", "f=S")
    }

    class BonusLabelClickListener : ClickListener {
        override fun handleClick() {
            RouterUtils.navigate("/bonus/BonusHomeActivity")
        }
    }

    class BonusAmountClickListener : ClickListener {
        override fun handleClick() {
            RouterUtils.navigate("/bonus/BonusHomeActivity")
        }
    }

    class BonusChartViewClickListener : ClickListener {
        override fun handleClick() {
            RouterUtils.navigate("/bonus/BonusChartActivity")
        }
    }

    class BonusChartLabelClickListener : ClickListener {
        override fun handleClick() {
            RouterUtils.navigate("/bonus/BonusChartActivity")
        }
    }

    /**
     * Public wrapper that lets callers refresh the blocks through the base view's refresh.
     */
    fun refreshBlocks() {
        this.refresh()
    }

    /**
     * Only these three clicks are forwarded; every other click in the header is handled inside
     * this view.
     */
    interface OnHomeHeaderViewListener {
        fun onReceiptDetailClick()
        fun onAmountClick()
        fun onZhiZhiClick()
    }

    /**
     * A null info blanks the title and hides the switch. The title width is capped at 200dp only
     * when the switch shows, leaving room for it; a later call that hides the switch does not
     * remove the cap.
     */
    fun setStoreInfo(info: NewDpxxInfo?) {
        titleText.text = info?.mdmc
        if (info != null && info.isShowSwitch) {
            titleText.maxWidth = ScreenUtils.dpToPx(context, 200f)
        }
        storeSwitch.visibility = if (info != null && info.isShowSwitch) View.VISIBLE else View.GONE
    }

    /**
     * zxtz picks the bonus source. "D" shows the jb count, and anything else, null included, shows
     * the jlje amount; the chart label switches with it. A null field is printed as the text null.
     */
    fun setTodayIncomeData(todayIncomeInfo: TodayIncomeInfo) {
        collectionText.text = "今日实收${todayIncomeInfo.ddbs}笔,共计"
        collectionMoney.text = "￥${todayIncomeInfo.ddze}"
        if (todayIncomeInfo.zxtz == "D") {
            bonusLabel.text = "得金币"
            bonusAmount.text = "${todayIncomeInfo.jb}个"
            bonusChartLabel.text = "圈圈计划金币报表"
        } else {
            bonusLabel.text = "赚奖励金"
            bonusAmount.text = "¥${todayIncomeInfo.jlje}"
            bonusChartLabel.text = "奖励金报表"
        }
    }

    fun setChartData(info: HomeStaticsInfo?) {
        // Fills a bar chart from the ddze values in incomeList and a line chart from the jlje
        // values in jljeList. Each entry's list index is its x value, so x runs from 0 to size
        // minus 1, and the axis formatters map it back to that row's date.
        val entries = ArrayList<BarEntry>()
        val lineEntries = ArrayList<Entry>()
        val calendar = Calendar.getInstance()
        // When info is present these are its own lists, so the placeholder rows added below are
        // appended to them; with no info, fresh empty lists are used.
        val incomeList = info?.incomeList ?: arrayListOf()
        val jljeList = info?.jljeList ?: arrayListOf()
        if (incomeList.isEmpty()) {
            // An empty list gets seven zero rows, one per day. The calendar starts now, steps back
            // seven days, then adds a day after each row. The rows therefore run from seven days
            // ago through yesterday, and the calendar ends at today.
            calendar.add(Calendar.DAY_OF_YEAR, -7)
            for (i in 0 until 7) {
                DateUtils2.formatMillis(calendar.timeInMillis, "yyyyMMdd").let {
                    incomeList.add(HomeStaticsBean(it, "0", it, "0"))
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        if (jljeList.isEmpty()) {
            // Steps back seven days from where the calendar now is; after the first fill it is
            // back at today, so both placeholder lists cover the same seven days. The date string
            // fills two constructor slots and "0" fills the other two.
            calendar.add(Calendar.DAY_OF_YEAR, -7)
            for (i in 0 until 7) {
                DateUtils2.formatMillis(calendar.timeInMillis, "yyyyMMdd").let {
                    jljeList.add(HomeStaticsBean(it, "0", it, "0"))
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        // Stay true unless some value parses above zero; placeholder rows and values that fail to
        // parse count as zero, so all-zero data shows the empty message just as missing data does.
        var isEmptyIncome = true
        var isEmptyBonus = true
        incomeList.forEachIndexed { index, it ->
            entries.add(BarEntry(index.toFloat(), it.ddze.toFloatOrZero()))
            if (it.ddze.toFloatOrZero() > 0) {
                isEmptyIncome = false
            }
        }
        jljeList.forEachIndexed { index, it ->
            lineEntries.add(Entry(index.toFloat(), it.jlje.toFloatOrZero()))
            if (it.jlje.toFloatOrZero() > 0) {
                isEmptyBonus = false
            }
        }
        // The empty text shows when info is null or no value is positive; the chart is still drawn
        // underneath either way.
        billEmpty.visibility = if (info != null && !isEmptyIncome) View.GONE else View.VISIBLE
        bonusEmpty.visibility = if (info != null && !isEmptyBonus) View.GONE else View.VISIBLE
        bonusEmpty.text = "7天内无数据"
        bonusLabel.visibility = View.VISIBLE
        bonusAmount.visibility = View.VISIBLE
        billChart.apply {
            description.isEnabled = false
            setScaleEnabled(false)
            // The animation replays on every call, since the data is set again each time.
            animateXY(500, 1000)
            axisRight.isEnabled = false
            legend.isEnabled = false
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                valueFormatter = IncomeDateAxisFormatter(incomeList)
                setDrawGridLines(false)
                setDrawAxisLine(true)
                setAxisLineColor(Color.parseColor("#FFFFFF"))
                setGranularity(1f)
                setTextSize(10f)
                setTextColor(Color.parseColor("#A2D2FF"))
                // With force on, two labels land on the first and last index, e.g. 0 and 6 for
                // seven days, so only the range ends get dates; a single entry gets one label.
                setLabelCount(if (incomeList.size > 1) 2 else 1, true)
            }
            axisLeft.apply {
                enableGridDashedLine(2f, 5f, 0f)
                setGridColor(Color.parseColor("#A2D2FF"))
                setDrawAxisLine(false)
                setGranularity(1f)
                // Only the income axis uses the amount formatter; the bonus axis keeps the chart's
                // default labels.
                valueFormatter = AmountAxisFormatter()
                // Only when no income value is positive, so an all-zero chart still gets a fixed
                // scale instead of a flat one; otherwise the scale follows the data again.
                if (isEmptyIncome) {
                    setAxisMaximum(1500f)
                } else resetAxisMaximum()
                setAxisMinimum(0f)
                setTextSize(10f)
                // With four forced labels and the 1500 cap, an all-zero income chart shows 0, 500,
                // 1000 and 1500.
                setLabelCount(4, true)
                setTextColor(Color.parseColor("#A2D2FF"))
            }
            val dataSet = BarDataSet(entries, "")
            dataSet.apply {
                setColor(Color.parseColor("#D6EBFF"))
                setDrawValues(false)
            }
            val barData = BarData(dataSet)
            barData.apply {
                setDrawValues(false)
                // Bar width is in x units, so each bar takes 0.3 of the one-unit gap between days.
                setBarWidth(.3f)
            }
            data = barData
        }
        bonusChart.apply {
            description.isEnabled = false
            setScaleEnabled(false)
            animateXY(500, 1000)
            axisRight.isEnabled = false
            legend.isEnabled = false
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                valueFormatter = PaymentDateAxisFormatter(jljeList)
                setDrawGridLines(false)
                setDrawAxisLine(true)
                setAxisLineColor(Color.parseColor("#FFFFFF"))
                setGranularity(1f)
                setTextSize(10f)
                setTextColor(Color.parseColor("#A2D2FF"))
                setLabelCount(if (jljeList.size > 1) 2 else 1, true)
            }
            axisLeft.apply {
                enableGridDashedLine(2f, 5f, 0f)
                setGridColor(Color.parseColor("#A2D2FF"))
                setDrawAxisLine(false)
                setGranularity(1f)
                setTextSize(10f)
                // Same rule as the income axis with a lower cap: an all-zero bonus chart gets
                // labels 0, 50, 100 and 150.
                if (isEmptyBonus) {
                    setAxisMaximum(150f)
                } else resetAxisMaximum()
                setAxisMinimum(0f)
                setLabelCount(4, true)
                setTextColor(Color.parseColor("#A2D2FF"))
            }
            val dataSet = LineDataSet(lineEntries, "").apply {
                setDrawCircles(false)
                setColor(Color.parseColor("#FFFFFF"))
                setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
                setLineWidth(1f)
                setDrawValues(false)
                // The fill below the line is a gradient from white to blue, built again on each
                // call.
                fillDrawable = DrawableCreator.Builder().setGradientColor(Color.parseColor("#FFFFFF"), Color.parseColor("#1D8DF4")).build()
                setDrawFilled(true)
            }
            val lineData = LineData(dataSet)
            lineData.apply {
                setDrawValues(false)
            }
            data = lineData
        }
    }

    fun setOnHomeHeaderViewListener(onHomeHeaderViewListener: OnHomeHeaderViewListener) {
        this.headerListener = onHomeHeaderViewListener
    }

    /**
     * Returns the view itself; callers can read its position without affecting the click binding
     * set in init.
     */
    fun getAddButton(): View = receiptDetailView

    fun getZhiZhi(): View = zhiZhiImage

    /**
     * Removes the header root's background; no method here restores it.
     */
    fun clearHeaderBackground() {
        headerView.background = null
    }

    /**
     * Nothing in this class shows the chart layout again; setChartData still updates the charts
     * while it is hidden.
     */
    fun hideChartLayout() {
        chartLayout.visibility = View.GONE
    }

    fun setZhiZhiVisible(visible: Boolean) {
        zhiZhiImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Maps an x value to the jyrq date of the row at that index, reformatted from yyyyMMdd to
     * MM/dd. Fractions are truncated (2.7 gives row 2) and negatives clamp to row 0. An index past
     * the end gives an empty label, and a null date is passed on as an empty string.
     */
    class IncomeDateAxisFormatter(private val dates: List<HomeStaticsBean>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val i = value.toInt().let { if (it < 0) 0 else it }
            return if (dates.size > i) {
                DateUtils2.convertDateString(dates[i].jyrq ?: "", "yyyyMMdd", "MM/dd")
            } else {
                ""
            }
        }
    }

    /**
     * Same mapping as the income formatter, but it reads tjr instead of jyrq.
     */
    class PaymentDateAxisFormatter(private val dates: List<HomeStaticsBean>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val i = value.toInt().let { if (it < 0) 0 else it }
            return if (dates.size > i) {
                DateUtils2.convertDateString(dates[i].tjr ?: "", "yyyyMMdd", "MM/dd")
            } else {
                ""
            }
        }
    }

    /**
     * Values above 10000 go through formatWanWithoutUnit with a w suffix. Anything up to 10000 is
     * truncated to a whole number, so 1500.0 prints as 1500 and 12.9 as 12.
     */
    class AmountAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (value > 10000) {
                "${AmountFormatter.formatWanWithoutUnit(value.toInt().toString())}w"
            } else {
                value.toInt().toString()
            }
        }
    }

}
