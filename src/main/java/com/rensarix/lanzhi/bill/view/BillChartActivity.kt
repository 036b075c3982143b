/*
 * Shows a month-based billing dashboard with summary totals and change percentages, a short trend
 * list, a month-by-month bar chart, a customer-type pie chart and a sortable customer ranking. The
 * selected month lives in viewModel.calendar. Picking a month or pulling to refresh fires the four
 * view-model loads, and each LiveData observer then redraws its own section. The compare load is
 * chained off the analysis result. The bar chart reads viewModel.compareList together with the
 * compareByCount flag, while the trend adapter keeps its own amount/count mode. Tapping a
 * customer's coupon button checks eligibility over the network, then either routes to drainage
 * setup or opens a grant dialog.
 */
package com.rensarix.lanzhi.bill.view

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.view2.ClickListener
import com.quaravel.libs.common.view2.RxViews
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ScreenUtils
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.bean.CustomerDetailBean
import com.rensarix.business_common.bean.LanzhiStoreLiuliangBean
import com.rensarix.business_common.bean.UserFaquanInfo
import com.rensarix.business_common.bean.drainage.StoreDrainageBean
import com.rensarix.business_common.bean.drainage.StoreMineDrainageInfo
import com.rensarix.business_common.dialog.CustomerUnvalidDialog
import com.rensarix.business_common.dialog.LiuliangFaquanDialog
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.adapter.TrendAdapter
import com.rensarix.lanzhi.bill.bean.BillUserBean
import com.rensarix.lanzhi.bill.binding.ActivityBillChartBinding
import com.rensarix.lanzhi.bill.api.BillNetWork
import com.rensarix.lanzhi.bill.viewmodel.BillChartViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.noober.background.drawable.DrawableCreator
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.launch

class BillChartActivity : BaseDataBindingCoroutineScopeActivity<BillChartViewModel, ActivityBillChartBinding>() {

    /**
     * Customer ranking sort state. It is passed to every loadUser call and also read by
     * CustomAdapter.convert to choose between the count and amount columns.
     */
    private var sortByCount = false
    private var sortAscending = false
    /**
     * When true, drawBarChart plots totalNumber instead of totalAmount and formats bar values as
     * whole numbers.
     */
    private var compareByCount = false
    /**
     * Set from the "costume" intent extra. It is consumed once by the userFailed observer, which
     * then scrolls to the customer section.
     */
    private var scrollToCustomPending = false

    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private var faquanDialog: LiuliangFaquanDialog? = null
    private var customerUnvalidDialog: CustomerUnvalidDialog? = null

    /**
     * Captured when the activity is constructed. It serves as the picker's upper bound and as its
     * default date.
     */
    private val today = Calendar.getInstance()
    /**
     * The picker callback stores the chosen month, updates the date label, scrolls the bar chart
     * toward that month, resets the picker's date and reloads every section. The callback can read
     * datePickerLazy.value because it only runs after the lazy has been initialised.
     */
    private val datePickerLazy: Lazy<TimePickerBuilder> = lazy {

        TimePickerBuilder(this) { date, _ ->
            viewModel.calendar.time = date
            bindingView.dateText.text = viewModel.calendar[Calendar.YEAR].toString() + "" + (viewModel.calendar[Calendar
                    .MONTH] + 1).toString() + ""

            // 滚动到选中月份
            val compareIndex = viewModel.compareList.size - ((Calendar.getInstance()[Calendar.YEAR] - viewModel
                .calendar[Calendar.YEAR]) * 12 + Calendar.getInstance()[Calendar.MONTH] - viewModel
                .calendar[Calendar.MONTH])

            // compareIndex is compareList.size minus the number of months between now and the
            // selected month. For example, size 12 with a selection three months back gives 9,
            // which exceeds 6 and moves the chart to x = 2.5. Selecting the current month gives
            // 12, which is out of range, so the chart is not moved.
            if (compareIndex in 0 until viewModel.compareList.size) {
                if (compareIndex > 6) {
                    bindingView.trendChart.moveViewToX(compareIndex - 6.5f)
                } else {
                    bindingView.trendChart.moveViewToX(-1f)
                }
            }

            // 选中的日期是今天时用today，否则用选中的日期
            if (viewModel.calendar[Calendar.YEAR] == today[Calendar.YEAR]
                && viewModel.calendar[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
                // The picker is rebuilt on every tap of the date label, so this keeps the next
                // picker opening on the chosen month.
                datePickerLazy.value.setDate(today)
            } else {
                datePickerLazy.value.setDate(viewModel.calendar)
            }

            // Reloads analysis, trend, custom and user data for the new month.
            initListeners()
        }.setLabel("", "", "", "", "", "")
            .setType(booleanArrayOf(true, true, false, false, false, false)).run {
                // A fixed lower bound that is used until the analysis observer replaces it with
                // the merchant creation date.
                val minDate = Calendar.getInstance()
                minDate.set(2020, 0, 1)
                this.setRangDate(minDate, this@BillChartActivity.today)
                    .setDate(this@BillChartActivity.today)
            }
    }
    private val trendAdapterLazy = lazy { TrendAdapter() }
    private val customAdapterLazy = lazy { CustomAdapter() }

    override fun getLayoutId() = R.layout.activity_bill_chart

    /**
     * Reads an optional starting month from the intent, then wires both adapters and draws an
     * initial pie chart.
     */
    override fun initView() {
        setTitleText("")
        try {
            var dateString = intent.getStringExtra("") ?: ""
            // The year comes from characters 0–3 and the month from characters 5–6. The month is
            // made zero-based for Calendar and the day is pinned to the 1st. If parsing throws,
            // the catch leaves the calendar unchanged.
            if (dateString.isNotEmpty() && dateString.length >= 6) {
                val year = dateString.substring(0, 4).toIntOrZero()
                val month = dateString.substring(5, 7).toIntOrZero()
                viewModel.calendar.set(year, month - 1, 1)
            }
        } catch (e: Exception) {
            // ignore
        }
        try {
            scrollToCustomPending = intent?.getBooleanExtra("costume", false) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bindingView.dateText.text = viewModel.calendar[Calendar.YEAR].toString() + "" + (viewModel.calendar[Calendar
                .MONTH] + 1).toString() + ""
        bindingView.trendRecycler.adapter = trendAdapterLazy.value
        bindingView.trendChart.setNoDataText("")
        // No custom data exists yet at this point, so this draws the placeholder ring.
        drawPieChart()
        bindingView.customRecycler.adapter = customAdapterLazy.value
        // The adapter is given the view model's userList once. Later updates appear only through
        // notifyDataSetChanged in the userFailed observer.
        customAdapterLazy.value.setNewInstance(viewModel.userList)
    }

    /**
     * Fires all four loads for the current month. It also runs after a month is picked in the date
     * picker.
     */
    override fun initListeners() {
        viewModel.loadAnalysis()
        viewModel.loadTrend()
        viewModel.loadCustom()
        viewModel.loadUser(sortByCount, sortAscending)
    }

    // 防重复点击
    private fun View.clickNoRepeat(duration: Long = 1000L, onClick: () -> Unit) {
        RxViews.bindClick(this, duration, this@BillChartActivity, object : ClickListener {
            override fun handleClick() {
                onClick()
            }
        })
    }

    override fun initData() {
        // Repeats the four loads. The spinner is stopped only in the analysis observer.
        bindingView.refreshLayout.setOnRefreshListener {
            viewModel.loadAnalysis()
            viewModel.loadTrend()
            viewModel.loadCustom()
            viewModel.loadUser(sortByCount, sortAscending)
        }
        bindingView.dateText.clickNoRepeat {
            datePickerLazy.value.build().show()
        }
        // Acts only when the trend list is in count mode. It switches the highlight to amount and
        // recomputes barScale as the largest totalAmount, so amounts 10, 25 and 5 give 25.
        bindingView.trendAmountText.clickNoRepeat(500) {
            if (trendAdapterLazy.value.showCount) {
                bindingView.trendAmountText.background = DrawableCreator.Builder()
                    .setSolidColor(Color.WHITE)
                    .setCornersRadius(ScreenUtils.dpToPx(this@BillChartActivity, 5f).toFloat())
                    .build()
                bindingView.trendAmountText.typeface = Typeface.DEFAULT_BOLD
                bindingView.trendCountText.background = null
                bindingView.trendCountText.typeface = Typeface.DEFAULT
                trendAdapterLazy.value.showCount = false
                var barScale = 0f
                viewModel.trendLiveData.value?.forEach {
                    if (it.totalAmount.toFloatOrZero() > barScale) {
                        barScale = it.totalAmount.toFloatOrZero()
                    }
                }
                trendAdapterLazy.value.barScale = barScale
                trendAdapterLazy.value.notifyDataSetChanged()
            }
        }
        // The mirror of the amount toggle: it acts only in amount mode and takes barScale from the
        // largest totalNumber.
        bindingView.trendCountText.clickNoRepeat(500) {
            if (!trendAdapterLazy.value.showCount) {
                bindingView.trendAmountText.background = null
                bindingView.trendAmountText.typeface = Typeface.DEFAULT
                bindingView.trendCountText.background = DrawableCreator.Builder()
                    .setSolidColor(Color.WHITE)
                    .setCornersRadius(ScreenUtils.dpToPx(this@BillChartActivity, 5f).toFloat())
                    .build()
                bindingView.trendCountText.typeface = Typeface.DEFAULT_BOLD
                trendAdapterLazy.value.showCount = true
                var barScale = 0f
                viewModel.trendLiveData.value?.forEach {
                    if (it.totalNumber.toFloatOrZero() > barScale) {
                        barScale = it.totalNumber.toFloatOrZero()
                    }
                }
                trendAdapterLazy.value.barScale = barScale
                trendAdapterLazy.value.notifyDataSetChanged()
            }
        }
        // The full trend list and the current mode are passed on. The trend observer makes this
        // button visible only after a list with more than three items has arrived.
        bindingView.trendMoreText.clickNoRepeat {
            BillTrendActivity.start(
                this,
                viewModel.trendLiveData.value!!,
                trendAdapterLazy.value.showCount
            )
        }
        // The bar chart keeps its own mode flag, separate from the trend adapter, and is fully
        // redrawn on each switch.
        bindingView.compareAmountText.clickNoRepeat(500) {
            if (compareByCount) {
                bindingView.compareAmountText.background = DrawableCreator.Builder()
                    .setSolidColor(Color.WHITE)
                    .setCornersRadius(ScreenUtils.dpToPx(this@BillChartActivity, 5f).toFloat())
                    .build()
                bindingView.compareAmountText.typeface = Typeface.DEFAULT_BOLD
                bindingView.compareCountText.background = null
                bindingView.compareCountText.typeface = Typeface.DEFAULT
                compareByCount = false
                drawBarChart()
            }
        }
        bindingView.compareCountText.clickNoRepeat(500) {
            if (!compareByCount) {
                bindingView.compareAmountText.background = null
                bindingView.compareAmountText.typeface = Typeface.DEFAULT
                bindingView.compareCountText.background = DrawableCreator.Builder()
                    .setSolidColor(Color.WHITE)
                    .setCornersRadius(ScreenUtils.dpToPx(this@BillChartActivity, 5f).toFloat())
                    .build()
                bindingView.compareCountText.typeface = Typeface.DEFAULT_BOLD
                compareByCount = true
                drawBarChart()
            }
        }
        // Hides the prompt straight away. The compareFailed observer decides whether it reappears.
        bindingView.compareReloadText.clickNoRepeat {
            bindingView.compareReloadText.visibility = View.GONE
            viewModel.loadCompare()
        }
        // If the list is sorted by count, the first tap switches to amount descending. Further
        // taps toggle between ascending and descending. Either way the list is reloaded with the
        // new state.
        bindingView.customSortAmount.clickNoRepeat(500) {
            if (sortByCount) {
                bindingView.customSortAmount.setTextColor(Color.parseColor(""))
                bindingView.customSortAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bill_sort_down, 0)
                bindingView.customSortCount.setTextColor(Color.parseColor(""))
                bindingView.customSortCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bill_sort_disable, 0)
                sortByCount = false
                sortAscending = false
            } else {
                if (sortAscending) {
                    sortAscending = false
                    bindingView.customSortAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap
                        .icon_bill_sort_down, 0)
                } else {
                    sortAscending = true
                    bindingView.customSortAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bill_sort_up, 0)
                }
            }
            viewModel.loadUser(sortByCount, sortAscending)
        }
        // If the list is sorted by amount, the first tap switches to count descending. Further
        // taps toggle the direction.
        bindingView.customSortCount.clickNoRepeat(500) {
            if (!sortByCount) {
                bindingView.customSortAmount.setTextColor(Color.parseColor(""))
                bindingView.customSortAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bill_sort_disable, 0)
                bindingView.customSortCount.setTextColor(Color.parseColor(""))
                bindingView.customSortCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bill_sort_down, 0)
                sortByCount = true
                sortAscending = false
            } else {
                if (sortAscending) {
                    sortAscending = false
                    bindingView.customSortCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bill_sort_down, 0)
                } else {
                    sortAscending = true
                    bindingView.customSortCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_bill_sort_up, 0)
                }
            }
            viewModel.loadUser(sortByCount, sortAscending)
        }
        bindingView.customReloadText.clickNoRepeat {
            viewModel.loadUser(sortByCount, sortAscending)
        }

        // Fires for couponText, the only child view registered in CustomAdapter. A customer
        // without a yhId gets the invalid dialog straight away; otherwise eligibility is checked
        // first.
        customAdapterLazy.value.setOnItemChildClickListener { _, _, position ->
            AnalysisLogger.logAndRecord("009", "0037", "")
            val user = customAdapterLazy.value.getItem(position)
            if (user.yhId.isNullOrEmpty()) {
                showCustomerUnvalid()
            } else {
                checkUserFaquan(user)
            }
        }

        // Opens the customer detail screen, passing the row's yhId as ckUid along with its pjId.
        customAdapterLazy.value.setOnItemClickListener { _, _, position ->
            val postCard = Bundle()
            postCard.putString("ckUid", customAdapterLazy.value.getItem(position).yhId)
            postCard.putString("", customAdapterLazy.value.getItem(position).pjId)
            RouterUtils.navigate("/liuliang/CustomerDetailActivity", postCard)
        }
    }

    /**
     * Requests the customer's grant info. Only a response whose result has isValid == true leads
     * to openDrainage. A null response or a false flag shows the invalid dialog.
     */
    private fun checkUserFaquan(bean: BillUserBean) {
        lifecycleScope.launch {
            val reqMap = BaseReq.getBaseReqMap()
            reqMap[""] = bean.yhId
            reqMap[""] = bean.pjId
            LoadingDialog.show(this@BillChartActivity)
            val respType = object : TypeToken<CommonResp<UserFaquanInfo>>() {}.type
            val faquanResp: CommonResp<UserFaquanInfo>? = NetClient.request(
                "",
                reqMap,
                respType,
                false,
                null
            )
            if (faquanResp?.result?.isValid == true) {
                openDrainage(bean)
            } else {
                showCustomerUnvalid()
            }
            // openDrainage shows its own loading dialog, so this close runs after that one has
            // been opened again.
            LoadingDialog.close()
        }
    }

    /**
     * Fetches the store's drainage setup and picks the TEMPLATE_ZHIXUAN entry. If there is none,
     * it shows the invalid dialog in its coupon variant. If the entry is neither in use nor
     * paused, it routes to the setup screen. Otherwise it loads the customer's details and opens
     * the grant dialog.
     */
    private fun openDrainage(user: BillUserBean) {
        LoadingDialog.show(this)
        lifecycleScope.launch {
            val reqMap = BaseReq.getBaseReqMap()
            reqMap[""] = UserSession.getUserId()
            reqMap["syrflid"] = UserSession.getSyrflid()
            val resType = object : TypeToken<CommonResp<StoreMineDrainageInfo>>() {}.type
            val resp: CommonResp<StoreMineDrainageInfo>? = NetClient.request(
                "",
                reqMap,
                resType,
                false,
                null
            )

            val drainage = resp?.result?.getDrainageByType(StoreDrainageBean.TEMPLATE_ZHIXUAN)

            // The dialog is closed before branching, so the later getCustomInfo call runs without
            // a loading indicator.
            LoadingDialog.close()

            if (drainage == null) {
                showCustomerUnvalid(true)
                return@launch
            }

            if (!drainage.isStateUsing() && !drainage.isStatePause()) {
                RouterUtils.buildPostcard("/zhidao/DrainageSimpleSetActivity")
                    .withSerializable("data", drainage)
                    .withBoolean("needReturn", true).navigation()
            } else {
                try {
                    if (faquanDialog == null) {
                        faquanDialog = LiuliangFaquanDialog()
                    }
                    val bean = LanzhiStoreLiuliangBean(user.yhId, user.pjId)
                    val customerDetail: CustomerDetailBean? = BillNetWork.getCustomInfo(bean.gkuid, bean.gkpjid)
                    // No dialog is shown when the customer details come back null.
                    if (customerDetail != null) {
                        // The hybz == "1" check is tested first, so it wins over a non-empty lx.
                        bean.lx = when {
                            customerDetail.hybz == "1" -> ""
                            customerDetail.lx != "" -> ""
                            else -> ""
                        }
                        // Skips showing when the dialog fragment is already added, or when
                        // bindData returns null.
                        faquanDialog?.takeIf { !it.isAdded }?.let { dialog ->
                            dialog.bindData(bean, drainage)
                                ?.show(supportFragmentManager, "")
                        }
                    }
                } catch (error: Exception) {
                    // Errors from getCustomInfo or from showing the dialog end here and do not
                    // escape the coroutine.
                    error.handleException()
                }
            }
        }
    }

    override fun initObservers() {
        // Two fixed decimals, used for every percentage on the screen.
        val df = DecimalFormat("#0.00")
        viewModel.analysisLiveData.observe(this) { bean ->

            if (viewModel.compareFailed.value != false) {
                viewModel.loadCompare()
            }

            // merchantCreateDate is read as yyyyMMdd and becomes the picker's lower bound. If the
            // string is shorter than 8 characters, minDate stays at the current time.
            bean?.merchantCreateDate?.let {
                val minDate = Calendar.getInstance()
                if (it.length >= 8) {
                    minDate.set(
                        it.substring(0, 4).toIntOrZero(),
                        it.substring(4, 6).toIntOrZero() - 1,
                        it.substring(6, 8).toIntOrZero()
                    )
                }
                this.datePickerLazy.value.setRangDate(minDate, this.today)
            }

            bindingView.refreshLayout.finishRefresh()
            bindingView.totalAmountText.text = "¥" + AmountFormatter.formatDoubleString(bean?.totalAmount)
            // A positive value gets the up icon. A negative value is shown without its sign and
            // with the down icon, so "-12.5" becomes "12.50%". A zero value splits on emptiness: a
            // null or empty string shows "- -" with no icon, while any other zero value shows
            // "0.00%" with the flat icon.
            if (bean?.increaseAmountPercent.toFloatOrZero() > 0) {
                bindingView.percentAmountText.text = df.format(bean?.increaseAmountPercent.toFloatOrZero().toDouble()) + "%"
                bindingView.percentAmountText.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap
                        .icon_bill_percent_up, 0, 0, 0
                )
            } else if (bean?.increaseAmountPercent.toFloatOrZero() < 0) {
                bindingView.percentAmountText.text = df.format(-bean?.increaseAmountPercent.toFloatOrZero().toDouble()) + "%"
                bindingView.percentAmountText.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap
                        .icon_bill_percent_down, 0, 0, 0
                )
            } else {
                if (bean?.increaseAmountPercent.isNullOrEmpty()) {
                    bindingView.percentAmountText.text = "- -"
                    bindingView.percentAmountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    bindingView.percentAmountText.text = "0.00%"
                    bindingView.percentAmountText.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap
                            .icon_bill_percent_0, 0, 0, 0
                    )
                }
            }
            bindingView.totalNumberText.text = bean?.totalNumber
            // Same three-way display as the amount percentage, applied to the count change.
            if (bean?.increaseNumberPercent.toFloatOrZero() > 0) {
                bindingView.numberPercentText.text = df.format(bean?.increaseNumberPercent.toFloatOrZero().toDouble()) + "%"
                bindingView.numberPercentText.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap
                        .icon_bill_percent_up, 0, 0, 0
                )
            } else if (bean?.increaseNumberPercent.toFloatOrZero() < 0) {
                bindingView.numberPercentText.text = df.format(-bean?.increaseNumberPercent.toFloatOrZero().toDouble()) + "%"
                bindingView.numberPercentText.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap
                        .icon_bill_percent_down, 0, 0, 0
                )
            } else {
                if (bean?.increaseNumberPercent.isNullOrEmpty()) {
                    bindingView.numberPercentText.text = "- -"
                    bindingView.numberPercentText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    bindingView.numberPercentText.text = "0.00%"
                    bindingView.numberPercentText.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap
                            .icon_bill_percent_0, 0, 0, 0
                    )
                }
            }
        }

        // The bar scale follows whichever mode the trend adapter is in. Only the first three items
        // are listed here; with five items, three are shown and the more button appears.
        viewModel.trendLiveData.observe(this) { list ->
            var barScale = 0f
            list.forEach {
                if (trendAdapterLazy.value.showCount) {
                    if (it.totalNumber.toFloatOrZero() > barScale) {
                        barScale = it.totalNumber.toFloatOrZero()
                    }
                } else {
                    if (it.totalAmount.toFloatOrZero() > barScale) {
                        barScale = it.totalAmount.toFloatOrZero()
                    }
                }
            }
            trendAdapterLazy.value.barScale = barScale
            if (list.size > 3) {
                trendAdapterLazy.value.setNewInstance(list.subList(0, 3))
                bindingView.trendMoreText.visibility = View.VISIBLE
            } else {
                trendAdapterLazy.value.setNewInstance(list)
                bindingView.trendMoreText.visibility = View.GONE
            }
        }

        // The prompt is visible on failure or when there is no data, but it is clickable only on
        // failure. On failure it shows the refresh icon; otherwise it shows the empty icon.
        viewModel.compareFailed.observe(this) {
            bindingView.compareReloadText.visibility = if (it || viewModel.compareList.size == 0) View.VISIBLE else View.GONE
            bindingView.compareReloadText.text = if (it) "" else ""
            bindingView.compareReloadText.isClickable = it
            bindingView.compareReloadText.setCompoundDrawablesRelativeWithIntrinsicBounds(if (it) R.mipmap.common_little_refresh else R.mipmap.icon_bill_chart_empty, 0, 0, 0)
            if (!it && viewModel.compareList.size > 0) {
                drawBarChart()

                // 6个月以上时缩放并定位到最后一个柱子，否则按月份数调整图表宽度
                if (viewModel.compareList.size >= 6 && bindingView.trendChart.scaleX == 1f) {
                    val data = bindingView.trendChart.data
                    val dataSet = data?.getDataSets()?.get(0)
                    val entry = dataSet?.getEntryForIndex(viewModel.compareList.size - 1)
                    if (entry != null) {
                        bindingView.trendChart.zoom(viewModel.compareList.size / 6f, 1f,
                            bindingView.trendChart.getBarBounds(entry).right, 0f)
                    }
                } else {
                    val chartWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(this@BillChartActivity, 30f)
                    bindingView.trendChart.layoutParams = bindingView.trendChart.layoutParams.also {
                        it.width = viewModel.compareList.size * chartWidth / 6
                    }
                }
            }
        }

        // Percentages are relative to hbzs. The second and third values are clamped so the three
        // never sum past 100. For example, hbzs 10 with xkzs 6 and htkzs 6 gives 60.00 and then
        // 40.00 instead of 60.00. When hbzs is not positive, the counts show zero and no division
        // happens.
        viewModel.customLiveData.observe(this) { bean ->
            drawPieChart()
            if (bean?.hbzs.toFloatOrZero() > 0) {
                bindingView.customTotalText.text = bean?.xkzs
                val xkPercentFloat = bean?.xkzs.toFloatOrZero() * 100f / bean?.hbzs.toFloatOrZero()
                val xkPercent = df.format(xkPercentFloat.toDouble())
                bindingView.customXkPercentText.text = "$xkPercent%"
                bindingView.customHtkText.text = bean?.htkzs
                var htPercent = df.format(bean?.htkzs.toFloatOrZero() * 100f / bean?.hbzs
                    .toFloatOrZero())
                if (xkPercent.toFloatOrZero() + htPercent.toFloatOrZero() > 100f) {
                    htPercent = df.format(100 - xkPercent.toFloatOrZero())
                }
                bindingView.customHtkPercentText.text = "$htPercent%"
                bindingView.customHyzsText.text = bean?.hyzs
                var hyPercent = df.format(bean?.hyzs.toFloatOrZero() * 100f / bean?.hbzs
                    .toFloatOrZero())
                if (xkPercent.toFloatOrZero() + htPercent.toFloatOrZero() + hyPercent.toFloatOrZero() > 100f) {
                    hyPercent = df.format(100 - xkPercent.toFloatOrZero() - htPercent.toFloatOrZero())
                }
                bindingView.customHyzsPercentText.text = "$hyPercent%"
            } else {
                bindingView.customTotalText.text = "0"
                bindingView.customXkPercentText.text = ""
                bindingView.customHtkText.text = "0"
                bindingView.customHtkPercentText.text = ""
                bindingView.customHyzsText.text = "0"
                bindingView.customHyzsPercentText.text = ""
            }
        }

        // The empty view is attached only once. The pending scroll to the customer section runs a
        // single time, 500 ms later, and is skipped if the activity is finishing.
        viewModel.userFailed.observe(this) {
            bindingView.customReloadText.visibility = if (it) View.VISIBLE else View.GONE
            if (!this.customAdapterLazy.value.hasEmptyView()) {
                this.customAdapterLazy.value.setEmptyView(R.layout.empty_bill_custom)
            }
            customAdapterLazy.value.notifyDataSetChanged()
            if (scrollToCustomPending) {
                scrollToCustomPending = false
                this.bindingView.scrollView.postDelayed({
                    if (!isFinishing) {
                        this.bindingView.scrollView.scrollTo(0, this.bindingView.customSection.top)
                    }
                }, 500)
            }
        }
    }

    /**
     * Rebuilds the whole bar chart from compareList: one entry per month at x = index, valued by
     * amount or count depending on compareByCount.
     */
    private fun drawBarChart() {
        if (viewModel.compareList.isEmpty()) return
        val entries = arrayListOf<BarEntry>()
        // Starting at 1 keeps the axis maximum at least 1, so all-zero data still gets a 0..1
        // axis.
        var barScale = 1f
        viewModel.compareList.forEachIndexed { index, compare ->
            val scale = if (compareByCount) {
                compare.totalNumber.toFloatOrZero()
            } else {
                compare.totalAmount.toFloatOrZero()
            }
            entries.add(BarEntry(index.toFloat(), scale))
            if (scale > barScale) {
                barScale = scale
            }
        }
        val dataSet = BarDataSet(entries, "")
        dataSet.setValueTextColor(Color.parseColor(""))
        dataSet.setValueTextSize(10f)
        dataSet.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return if (compareByCount) {
                    "${DecimalFormat("#").format(value.toDouble())}"
                } else {
                    // Amounts longer than 8 characters are cut to 6 and given an ellipsis, so
                    // 123456.78 becomes "123456...".
                    var text = "${DecimalFormat("#0.00").format(value.toDouble())}"
                    if (text.length > 8) {
                        text = "${text.substring(0, 6)}..."
                    }
                    text
                }
            }
        })

        dataSet.setGradientColor(Color.parseColor(""), Color.parseColor(""))
        bindingView.trendChart.description.setEnabled(false)
        bindingView.trendChart.setScaleXEnabled(false)
        bindingView.trendChart.setScaleYEnabled(false)
        bindingView.trendChart.animateXY(500, 1000)
        val xAxis = bindingView.trendChart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Labels are looked up by the integer x value. A January that is not the first
                // bar, and a December that is not the last bar, get a year-based label; every
                // other month gets a month label.
                return if (viewModel.compareList.size > value.toInt()) {
                    val data = viewModel.compareList[value.toInt()]
                    if (data.month.toIntOrZero() == 1 && value.toInt() > 0) {
                        "" + data.year + ""
                    } else if (data.month.toIntOrZero() == 12 && value.toInt() != viewModel.compareList.size - 1) {
                        "" + data.year + ""
                    } else {
                        "" + data.month.toIntOrZero() + ""
                    }
                } else {
                    ""
                }
            }
        })
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(true)
        xAxis.setYOffset(13f)
        xAxis.setAxisLineColor(Color.parseColor(""))
        // A granularity of 1 keeps labels on whole indices, so there is one per bar.
        xAxis.setGranularity(1f)
        xAxis.setTextSize(11f)
        xAxis.setTextColor(Color.parseColor(""))

        // xAxis 渲染
        this.bindingView.trendChart.setXAxisRenderer(
            MultiLineXAxisRenderer(
                this.bindingView.trendChart.getViewPortHandler(),
                this.bindingView.trendChart.xAxis,
                this.bindingView.trendChart.getTransformer(
                    YAxis.AxisDependency.LEFT
                )
            )
        )
        // Leaves room below the axis for the extra label lines drawn by MultiLineXAxisRenderer.
        bindingView.trendChart.setExtraBottomOffset(22f)

        // The axis spans 0 up to the largest bar, so the tallest bar reaches the top.
        bindingView.trendChart.axisLeft.axisMaximum = barScale
        bindingView.trendChart.axisLeft.setAxisMinimum(0f)
        bindingView.trendChart.axisLeft.setEnabled(false)
        bindingView.trendChart.axisRight.setEnabled(false)

        bindingView.trendChart.legend.setEnabled(false)

        val data = BarData(dataSet)
        data.setDrawValues(true)
        // Each bar takes 0.3 of one x unit, leaving gaps between the months.
        data.setBarWidth(0.3f)
        data.setHighlightEnabled(false)
        bindingView.trendChart.setData(data)

        bindingView.trendChart.invalidate()
    }

    /**
     * Draws three slices in the order xkzs, hyzs, htkzs when any of them is non-zero. Otherwise it
     * draws a placeholder ring of two entries, 1 and 0.005, with no slice spacing.
     */
    private fun drawPieChart() {
        val entries: MutableList<PieEntry> = ArrayList()
        val entryColors = ArrayList<Int>()
        val pieDataSet = PieDataSet(entries, "")
        if (viewModel.customLiveData.value != null && (viewModel.customLiveData.value?.xkzs.toFloatOrZero() != 0f || viewModel.customLiveData.value?.hyzs.toFloatOrZero() != 0f || viewModel.customLiveData.value?.htkzs.toFloatOrZero() != 0f)) {
            entries.add(PieEntry(viewModel.customLiveData.value?.xkzs.toFloatOrZero()))
            entries.add(PieEntry(viewModel.customLiveData.value?.hyzs.toFloatOrZero()))
            entries.add(PieEntry(viewModel.customLiveData.value?.htkzs.toFloatOrZero()))
            entryColors.add(Color.parseColor(""))
            entryColors.add(Color.parseColor(""))
            entryColors.add(Color.parseColor(""))
            pieDataSet.setSliceSpace(2f)
        } else {
            entries.add(PieEntry(1f))
            entries.add(PieEntry(0.005f))
            entryColors.add(Color.parseColor(""))
            entryColors.add(Color.parseColor(""))
            pieDataSet.setSliceSpace(0f)
        }
        pieDataSet.setColors(entryColors)
        pieDataSet.setHighlightEnabled(false)
        pieDataSet.setValueFormatter(PercentFormatter(this.bindingView.pieChart))
        val pieData = PieData(pieDataSet)
        bindingView.pieChart.setData(pieData)

        bindingView.pieChart.description.setEnabled(false)
        bindingView.pieChart.setUsePercentValues(true)
        bindingView.pieChart.setDrawCenterText(false)
        bindingView.pieChart.setDrawEntryLabels(false)
        bindingView.pieChart.setRotationEnabled(false)
        bindingView.pieChart.setHighlightPerTapEnabled(false)
        bindingView.pieChart.setDrawHoleEnabled(true)
        // The hole covers 70% of the radius, so the chart renders as a ring.
        bindingView.pieChart.setHoleRadius(70f)

        bindingView.pieChart.legend.setEnabled(false)

        bindingView.pieChart.invalidate()
    }

    /**
     * Reuses one dialog. The coupon flag is updated on every call, but show is called only if the
     * dialog is not already showing.
     */
    private fun showCustomerUnvalid(noDrainage: Boolean = false) {
        try {
            if (customerUnvalidDialog == null) {
                customerUnvalidDialog = CustomerUnvalidDialog(this)
            }
            customerUnvalidDialog?.setHasCoupon(noDrainage)
            if (customerUnvalidDialog?.isShowing != true) {
                customerUnvalidDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An inner class, so convert reads the activity's sortByCount when choosing which column to
     * show.
     */
    inner class CustomAdapter : BaseQuickAdapter<BillUserBean, BaseViewHolder>(R.layout.item_bill_custom) {
        init {
            addChildClickViewIds(R.id.couponText)
        }

        override fun convert(holder: BaseViewHolder, item: BillUserBean) {
            val position = holder.adapterPosition
            // Ranks are one-based and zero-padded to two digits: position 0 shows "01" and
            // position 9 shows "10".
            var number = (position + 1).toString()
            if (number.length == 1) {
                number = "0$number"
            }
            holder.setText(R.id.numberText, number)
            ImageLoader.loadImageWithResource(item.yhUrl, holder.getView<ImageView>(R.id.iconImg), R.drawable.common_default_avatar)
            holder.setText(R.id.amountText, if (sortByCount) item.jyxfbslj + "笔" else "¥" + AmountFormatter.formatDoubleString(item.jyjelj))
            // A timestamp stored under a key derived from the row's yhId. The mark stays hidden
            // unless that value is positive and DateUtils2.isToday accepts it.
            val clickTime = KvStore.getDefaultStore().decodeLong(KvStore.getPostedRightKey(item.yhId))
            holder.setGone(R.id.todayMarkText, clickTime <= 0 || !DateUtils2.isToday(clickTime))
            holder.setText(R.id.nameText, if (item.yhnc.isNullOrEmpty()) "" else item.yhnc)
        }
    }

}
