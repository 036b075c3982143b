/*
 * Lets the user pick a begin and an end day, checks that the range is valid, then has
 * SettlementViewModel page through settlement bills shown in a list. Two lazily built time pickers
 * store the picked days in beginDate and endDate and write them into the begin and end labels.
 * onQueryClick resets the view model's dates, page and bill list before calling loadData, and each
 * load-more calls loadData again. Every load ends in hasMoreLiveData, whose observer closes the
 * loading dialog, updates the list, footer and totals, and turns load-more on or off.
 */
package com.rensarix.lanzhi.bill.view

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper
import com.quaravel.libs.common.utils.RouterUtils
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.adapter.SettlementAdapter
import com.rensarix.lanzhi.bill.binding.DateFilterBinding
import com.rensarix.lanzhi.bill.viewmodel.SettlementViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SettlementSearchActivity : BaseDataBindingCoroutineScopeActivity<SettlementViewModel, DateFilterBinding>() {

    private val adapter by lazy { SettlementAdapter() }
    private var beginDate: Calendar? = null
    private var endDate: Calendar? = null
    /**
     * Pads month and day to two digits, so a 3 becomes "03".
     */
    private val decimalFormat by lazy { DecimalFormat("00") }
    /**
     * Lower bound for both pickers. Calendar months are zero-based, so month 0 here is January,
     * and only year, month and day are set.
     */
    private val minDate by lazy {
        Calendar.getInstance().apply {
            set(2020, 0, 1)
        }
    }
    private val beginDayPickerBuilder: TimePickerBuilder by lazy {
        // Creates beginDate on the first pick and then reuses it. One is added to MONTH because
        // Calendar months start at 0, so picking month index 2 shows "03".
        TimePickerBuilder(this) { date: Date, _: View? ->
            if (beginDate == null) {
                beginDate = Calendar.getInstance()
            }
            beginDate?.time = date
            bindingView.beginText.text = ("${beginDate?.get(Calendar.YEAR)}/" +
                    decimalFormat.format((beginDate?.get(Calendar.MONTH) ?: 0) + 1) + "/" +
                    decimalFormat.format(beginDate?.get(Calendar.DATE)))
            // The search button is enabled only when the end label already has text, so a query
            // needs both days picked.
            bindingView.searchText.isEnabled = bindingView.endText.text.isNotEmpty()
        }.setLabel("年", "月", "日", "", "", "")
    }

    private val endDayPickerBuilder: TimePickerBuilder by lazy {
        TimePickerBuilder(this) { date: Date, _: View? ->
            if (endDate == null) {
                endDate = Calendar.getInstance()
            }
            endDate?.time = date
            bindingView.endText.text = ("${endDate?.get(Calendar.YEAR)}/" +
                    decimalFormat.format((endDate?.get(Calendar.MONTH) ?: 0) + 1) + "/" +
                    decimalFormat.format(endDate?.get(Calendar.DATE)))
            // Mirrors the begin picker: searching is enabled only once the begin label has text.
            bindingView.searchText.isEnabled = bindingView.beginText.text.isNotEmpty()
        }.setLabel("年", "月", "日", "", "", "")
    }
    /**
     * Built in initView, so the pickers must not be shown before initView has run.
     */
    private lateinit var beginDayPicker: TimePickerView
    private lateinit var endDayPicker: TimePickerView
    private val detailDialog by lazy {
        SettlementDetailDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_settlement_search
    }

    override fun initView() {
        setTitleText("结算筛选")
        bindingView.recyclerView.adapter = adapter
        // The adapter is given the view model's bills list. Later code clears that list and calls
        // notifyDataSetChanged instead of setting new data.
        adapter.setNewData(viewModel.bills)

        // Both pickers range from minDate to yesterday and open on yesterday, so today cannot be
        // chosen.
        val defaultDate = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1)
        }
        beginDayPicker = beginDayPickerBuilder.setRangDate(minDate, defaultDate).build()
        beginDayPicker.setDate(defaultDate)
        endDayPicker = endDayPickerBuilder.setRangDate(minDate, defaultDate).build()
        endDayPicker.setDate(defaultDate)
    }

    override fun initData() {
        RxViews.bindClick(bindingView.beginText, this) {
            showBeginDayPicker()
        }

        RxViews.bindClick(bindingView.endText, this) {
            showEndDayPicker()
        }

        RxViews.bindClick(bindingView.searchText, this) {
            onQueryClick()
        }

        bindingView.smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener { refreshLayout: RefreshLayout ->
            onLoadMore(refreshLayout)
        })

        RxViews.bindClick(bindingView.checkText, this) {
            openReport()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun showBeginDayPicker() {
        beginDayPicker.show()
    }

    private fun showEndDayPicker() {
        endDayPicker.show()
    }

    private fun onQueryClick() {
        // A day that was never picked counts as 0 milliseconds in this order check.
        val endTime = endDate?.time?.time ?: 0
        val beginTime = beginDate?.time?.time ?: 0
        if (endTime < beginTime) {
            ToastUtils.showToast("开始时间需早于截止时间")
            return
        }
        // Span check. A year gap above 1 is always rejected. Across one year boundary the days are
        // counted as the begin year's length minus the begin day-of-year plus the end day-of-year:
        // Dec 20, 2021 (day 354) to Jan 15 gives 365 - 354 + 15 = 26.
        if ((endDate?.get(Calendar.YEAR) ?: 0) - (beginDate?.get(Calendar.YEAR)
                ?: 0) > 1
        ) {
            ToastUtils.showToast("查询时间跨度不能超过31天")
            return
        } else if (endDate?.get(Calendar.YEAR) != beginDate?.get(Calendar.YEAR)) {
            val daySpan = ((beginDate?.getActualMaximum(Calendar.DAY_OF_YEAR) ?: 365) -
                    (beginDate?.get(Calendar.DAY_OF_YEAR) ?: 0)) + (endDate?.get(
                Calendar.DAY_OF_YEAR
            ) ?: 0)
            // getActualMaximum returns 366 in a leap year, so the cross-year count uses the begin
            // year's real length.
            if (daySpan > 30) {
                ToastUtils.showToast("查询时间跨度不能超过31天")
                return
            }
        } else {
            // Within one year the span is the difference of the day-of-year values. Day 10 to day
            // 41 gives 31 and is rejected, while day 10 to day 40 gives 30 and passes.
            val daySpan = (endDate?.get(Calendar.DAY_OF_YEAR)
                ?: 0) - (beginDate?.get(Calendar.DAY_OF_YEAR) ?: 0)
            if (daySpan > 30) {
                ToastUtils.showToast("查询时间跨度不能超过31天")
                return
            }
        }

        LoadingDialog.show(this)
        // Clearing the list and notifying first removes old rows before the new query starts. Page
        // 1 and an empty queryTime restart paging.
        viewModel.bills.clear()
        adapter.notifyDataSetChanged()
        // The view model receives both days as yyyy-MM-dd strings.
        viewModel.beginDate =
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(beginDate?.time)
        viewModel.endDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(endDate?.time)
        viewModel.page = 1
        viewModel.queryTime = ""
        viewModel.loadData()
    }

    /**
     * The next page follows from the page state kept in the view model. The load-more spinner is
     * stopped in onDataLoaded.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.loadData()
    }

    private fun openReport() {
        // Opens a web page whose URL is built from the dates of the last query.
        RouterUtils.buildPostcard("/business_common/CustomWebViewActivity")
            .withString(
                "url",
                LjcUrlHelper.buildSettlementUrl(viewModel.beginDate, viewModel.endDate)
            )
            .navigation()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the row from the activity's adapter, not from the listener's adapter argument.
        val bean = this.adapter.getItem(position)
        // Rows with a null or empty jsje do nothing. Otherwise jsrq, or "" if it is null, is the
        // detail key. The callback closes the loading dialog and shows the dialog only for a
        // non-null result, after setting that result's date to the row's jsrq.
        if (!bean.jsje.isNullOrEmpty()) {
            LoadingDialog.show(this)
            viewModel.loadDetail(bean.jsrq ?: "") {
                LoadingDialog.close()
                if (it != null) {
                    it.date = bean.jsrq ?: ""
                    detailDialog.setDetailBean(it)
                    detailDialog.show(supportFragmentManager, "")
                }
            }
        }
    }

    override fun initObservers() {
        viewModel.hasMoreLiveData.observe(this, ::onDataLoaded)
    }

    /**
     * Headers and footers are removed on each load so they never pile up. When there are no more
     * pages, the empty view and a "no more" footer are set. The total and the report link appear
     * only if bills is non-empty, and the link also needs discountAmount to parse to a value above
     * zero.
     */
    private fun onDataLoaded(hasMore: Boolean) {
        LoadingDialog.close()
        bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
        bindingView.smartRefreshLayout.finishLoadMore()
        adapter.notifyDataSetChanged()
        adapter.removeAllHeaderView()
        adapter.removeAllFooterView()
        if (!hasMore) {
            adapter.setEmptyView(R.layout.empty_settle_search)
            val footerView = LayoutInflater.from(this)
                .inflate(R.layout.footer_bill_search, null)
            footerView.findViewById<TextView>(R.id.footerText).text = "- 没有更多了 -"
            adapter.setFooterView(footerView)
        }
        if (viewModel.bills.isNotEmpty()) {
            bindingView.totalLayout.visibility = View.VISIBLE
            bindingView.totalText.text = ("¥${viewModel.receivedAmount}")
            bindingView.checkText.visibility =
                if (viewModel.discountAmount.toDoubleOrZero() > 0) View.VISIBLE else View.GONE
        } else {
            bindingView.totalLayout.visibility = View.GONE
        }
    }
}
