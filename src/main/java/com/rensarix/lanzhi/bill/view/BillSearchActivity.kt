/*
 * Lets the user choose a bill search period (custom days, the current week, the current month, or
 * a yesterday-to-now window with hour and minute), checks it, and asks BillSearchViewModel to
 * search, showing the results in a two-row-type list with a totals header. The shared state is
 * beginCalendar/endCalendar plus the matching beginText/endText labels. The radio handler, the
 * four picker callbacks and setDateRange all write that state, and onSearchClick reads it.
 * initView must build the lateinit day pickers before any picker is opened. The observers then
 * turn view-model updates into load-more state, footer, empty view and header.
 */
package com.rensarix.lanzhi.bill.view

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.utils.ToastUtils
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.binding.DateFilterBaseBinding
import com.rensarix.lanzhi.bill.viewmodel.BillSearchViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Screen class over BillSearchViewModel and DateFilterBaseBinding. Fields used across methods are
 * declared near the bottom of the class.
 */
class BillSearchActivity : BaseDataBindingCoroutineScopeActivity<BillSearchViewModel, DateFilterBaseBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_bill_search

    /**
     * Day limit taken from the "day" extra, "30" when absent. It is shown in the notice text,
     * compared with toIntOrZero (non-numeric text becomes 0), and passed to every search and
     * load-more call.
     */
    private var queryDays: String = ""

    /**
     * The adapter wraps viewModel.incomeList itself, so items the view model adds appear after
     * notifyDataSetChanged in setResultList.
     */
    private val searchAdapter: SearchAdapter by lazy { SearchAdapter(viewModel.incomeList) }

    override fun initView() {
        // runCatching swallows any failure while reading the extras; queryType then keeps its
        // current value and queryDays may stay empty.
        kotlin.runCatching {
            val type = intent.getStringExtra("type") ?: "0"
            if (type == "1") {
                viewModel.queryType = "1"
            }
            queryDays = intent.getStringExtra("day") ?: "30"
        }
        // Query type "1" shows the configurable day limit in the notice; other types show only the
        // fixed 31-day span.
        if (viewModel.queryType == "1") {
            bindingView.numText.text = "目前仅支持跨度${queryDays}天的账单查询(查询跨度最长31天)"
        } else {
            bindingView.numText.text = "目前仅支持跨度31天的账单查询"
        }
        // The custom option starts as the visibly selected date mode.
        bindingView.customText.isSelected = true
        setTitleText("")
        bindingView.recyclerView.adapter = searchAdapter
        (intent.getStringExtra("") ?: "").let {
            if (it.isNotEmpty()) setDateRange(it, intent.getStringExtra("") ?: "")
        }
        // Both day pickers are limited to the range from fixedStartCalendar to now and open on
        // today. They must exist here because showBeginDayPicker and showEndDayPicker use the
        // lateinit fields directly.
        val endCalendar = Calendar.getInstance()
        beginDayPicker = beginDayBuilder.setRangDate(fixedStartCalendar, endCalendar).build().apply {
            setDate(endCalendar)
        }
        endDayPicker = endDayBuilder.setRangDate(fixedStartCalendar, endCalendar).build().apply {
            setDate(endCalendar)
        }
    }


    /**
     * Main-thread EventBus handler. Codes 30000 and 30001 repeat the search by firing the search
     * button's click, so the current range and checks are reused; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EventMessage<*>) {
        when (eventMessage.code) {
            30000, 30001 -> {
                bindingView.searchText.performClick()
            }
        }
    }

    override fun initListeners() {
        super.initListeners()
    }

    /**
     * Wires the two date labels, the date-mode radio group, the search button, paging and row taps
     * to their handlers.
     */
    override fun initData() {
        RxViews.bindClick(bindingView.beginText, this) { showBeginDayPicker() }
        RxViews.bindClick(bindingView.endText, this) { showEndDayPicker() }
        bindingView.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            this.onDateTypeChanged(group, checkedId)
        }
        RxViews.bindClick(bindingView.searchText, this) { onSearchClick() }
        // Each load-more request carries the same day limit as the first search.
        bindingView.smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener { onLoadMore(it) })
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    /**
     * Scrolls to the top and moves focus to the notice text before opening a picker. In two-day
     * mode the hour/minute options are rebuilt on every open so the last choice is the present
     * minute.
     */
    private fun showBeginDayPicker() {
        bindingView.scrollView.scrollTo(0, 0)
        bindingView.numText.requestFocus()
        if (bindingView.radioGroup.checkedRadioButtonId == R.id.twoDayText) {
            buildTimeOptions()
            twoDayBeginPicker.show()
        } else {
            beginDayPicker.show()
        }
    }

    private fun showEndDayPicker() {
        bindingView.scrollView.scrollTo(0, 0)
        bindingView.numText.requestFocus()
        if (bindingView.radioGroup.checkedRadioButtonId == R.id.twoDayText) {
            buildTimeOptions()
            twoDayEndPicker.show()
        } else {
            endDayPicker.show()
        }
    }

    /**
     * Each mode sets beginCalendar/endCalendar and the labels, then enables search. The custom
     * mode instead clears both and disables search until onBeginDayPicked and onEndDayPicked have
     * both run.
     */
    private fun onDateTypeChanged(group: RadioGroup, checkedId: Int) {
        val calendar = Calendar.getInstance()
        when (checkedId) {
            R.id.customText -> {
                beginCalendar = null
                endCalendar = null
                bindingView.beginText.text = ""
                bindingView.endText.text = ""
                // The day pickers are rebuilt because the week and month modes may have narrowed
                // their range; custom mode restores the full range from the fixed start to now.
                beginDayPicker = beginDayBuilder.setRangDate(fixedStartCalendar, calendar).build()
                beginDayPicker.setDate(calendar)
                endDayPicker = endDayBuilder.setRangDate(fixedStartCalendar, calendar).build()
                endDayPicker.setDate(calendar)
                bindingView.searchText.isEnabled = false
            }
            R.id.weekText -> {
                // DAY_OF_WEEK 1 is Sunday. On a Sunday the code steps back 6 days to reach Monday
                // instead of using set(MONDAY), which could move forward to the next Monday where
                // weeks start on Sunday. Other days set Monday of the current week, so a Wednesday
                // goes back 2 days; the time is then reset to midnight.
                beginCalendar = Calendar.getInstance().apply {
                    if (get(Calendar.DAY_OF_WEEK) == 1) add(Calendar.DAY_OF_WEEK, -6) else set(
                        Calendar.DAY_OF_WEEK,
                        Calendar.MONDAY
                    )
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // Within the week mode a custom pick can only fall between this Monday and now.
                beginDayPicker = beginDayBuilder.setRangDate(beginCalendar, calendar).build()
                beginDayPicker.setDate(beginCalendar)
                endDayPicker = endDayBuilder.setRangDate(beginCalendar, calendar).build()
                endDayPicker.setDate(calendar)

                // The end is today at 23:59:59, so the search covers the whole current day even
                // though the picker stops at the present moment.
                endCalendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 0)
                }
                // MONTH is zero-based, hence the +1. decimalFormat pads to two digits, so month
                // index 2 and day 5 print as "03" and "05" in the yyyy/MM/dd label.
                bindingView.beginText.text =
                    beginCalendar?.get(Calendar.YEAR)
                        .toString() + '/' + decimalFormat.format((beginCalendar?.get(Calendar.MONTH) ?: 0) + 1) + '/' + decimalFormat.format(
                        beginCalendar?.get(Calendar.DAY_OF_MONTH)
                    )
                bindingView.endText.text =
                    endCalendar?.get(Calendar.YEAR)
                        .toString() + '/' + decimalFormat.format((endCalendar?.get(Calendar.MONTH) ?: 0) + 1) + '/' + decimalFormat.format(
                        endCalendar?.get(Calendar.DAY_OF_MONTH)
                    )
                bindingView.searchText.isEnabled = true
            }
            R.id.monthText -> {
                // Month mode starts at 00:00 on the first day of the current month.
                beginCalendar = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // The pickers are limited to the first of the month through now, with the end
                // picker opening on today.
                beginDayPicker = beginDayBuilder.setRangDate(beginCalendar, calendar).build()
                beginDayPicker.setDate(beginCalendar)
                endDayPicker = endDayBuilder.setRangDate(beginCalendar, calendar).build()
                endDayPicker.setDate(calendar)

                beginCalendar = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // As in week mode, the end is the last second of today.
                endCalendar = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 0)
                }
                bindingView.beginText.text = beginCalendar?.get(Calendar.YEAR)
                    .toString() + '/' + decimalFormat.format((beginCalendar?.get(Calendar.MONTH) ?: 0) + 1) + '/' + decimalFormat.format(
                    beginCalendar?.get(Calendar.DAY_OF_MONTH)
                )

                bindingView.endText.text = endCalendar?.get(Calendar.YEAR)
                    .toString() + '/' + decimalFormat.format((endCalendar?.get(Calendar.MONTH) ?: 0) + 1) + '/' + decimalFormat.format(
                    endCalendar?.get(Calendar.DAY_OF_MONTH)
                )
                bindingView.searchText.isEnabled = true
            }
            R.id.twoDayText -> {
                // Two-day mode starts at yesterday 00:00 and labels include HH:mm, because this
                // mode searches to the minute.
                beginCalendar = Calendar.getInstance().apply {
                    add(Calendar.DAY_OF_YEAR, -1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                bindingView.beginText.text = beginCalendar?.get(Calendar.YEAR).toString() + '/' +
                        decimalFormat.format((beginCalendar?.get(Calendar.MONTH) ?: 0) + 1) + '/' +
                        decimalFormat.format(beginCalendar?.get(Calendar.DAY_OF_MONTH)) + ' ' +
                        decimalFormat.format(beginCalendar?.get(Calendar.HOUR_OF_DAY)) + ':' +
                        decimalFormat.format(beginCalendar?.get(Calendar.MINUTE))

                // The end is the exact current time, not the end of the day.
                endCalendar = Calendar.getInstance()
                bindingView.endText.text = endCalendar?.get(Calendar.YEAR).toString() + '/' +
                        decimalFormat.format((endCalendar?.get(Calendar.MONTH) ?: 0) + 1) + '/' +
                        decimalFormat.format(endCalendar?.get(Calendar.DAY_OF_MONTH)) + ' ' +
                        decimalFormat.format(endCalendar?.get(Calendar.HOUR_OF_DAY)) + ':' +
                        decimalFormat.format(endCalendar?.get(Calendar.MINUTE))
                bindingView.searchText.isEnabled = true
            }
        }
    }

    /**
     * A null calendar counts as 0 ms, so when neither side is set the order check passes. Only a
     * known end before a known begin is rejected here.
     */
    private fun onSearchClick() {
        if ((endCalendar?.time?.time ?: 0L) < (beginCalendar?.time?.time ?: 0L)) {
            ToastUtils.showToast("开始时间需早于截止时间")
            return
        }
        // For query type "1" the start must lie within queryDays of today and the span within 31
        // days. For example, with queryDays "30" a start 35 days back triggers the first toast.
        // The labels are turned from slash to dash form before DateUtils.daysBetween.
        if (viewModel.queryType == "1") {
            if (DateUtils.daysBetween(
                    bindingView.beginText.text.replace(Regex("/"), "-"),
                    DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")
                ) > queryDays.toIntOrZero()
            ) {
                ToastUtils.showToast("目前仅支持近${queryDays.toIntOrZero()}天的账单查询")
                return
            }
            if (DateUtils.daysBetween(
                    bindingView.beginText.text.replace(Regex("/"), "-"),
                    bindingView.endText.text.replace(Regex("/"), "-")
                ) > 31
            ) {
                ToastUtils.showToast("查询时间跨度不能超过31天")
                return
            }
        } else {
            // Other query types check only the 31-day span between the two labels.
            if (DateUtils.daysBetween(
                    bindingView.beginText.text.replace(Regex("/"), "-"),
                    bindingView.endText.text.replace(Regex("/"), "-")
                ) > 31
            ) {
                ToastUtils.showToast("查询时间跨度不能超过31天")
                return
            }
        }
        // The search type sent is "2" for the two-day mode and "3" for every other mode.
        val type = when (bindingView.radioGroup.checkedRadioButtonId) {
            R.id.twoDayText -> "2"
            else -> "3"
        }
        // The loading dialog is closed in the completion lambda handed to searchData.
        LoadingDialog.show(this)
        // Each bound is sent twice: once in dash form, with minutes only for type "2", and once as
        // yyyy/MM/dd HH:mm:ss. The day limit is sent as well.
        viewModel.searchData(
            type, SimpleDateFormat(if (type == "2") "yyyy-MM-dd HH:mm" else "yyyy-MM-dd", Locale.CHINESE).format(
                beginCalendar?.time
            ),
            SimpleDateFormat(if (type == "2") "yyyy-MM-dd HH:mm" else "yyyy-MM-dd", Locale.CHINESE).format(
                endCalendar?.time
            ),
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINESE).format(beginCalendar?.time),
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINESE).format(endCalendar?.time), queryDays
        ) {
            LoadingDialog.close()
        }
    }

    private fun onLoadMore(it: RefreshLayout) {
        viewModel.loadMore(queryDays)
    }

    /**
     * Rows of type 4 are day summaries and open BillDayActivity, using startWithType for query
     * type "1". Other rows open a detail screen only when ddid is non-empty: RefundDetailActivity
     * while the bill is refunding, BillDetailActivity otherwise.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        searchAdapter.getItem(position).let {
            if (it.itemType == 4) {
                if (viewModel.queryType == "1") {
                    BillDayActivity.startWithType(this, it)
                } else {
                    BillDayActivity.start(this, it)
                }
            } else if (!TextUtils.isEmpty(it.ddid)) {
                if (it.isRefunding()) RefundDetailActivity.start(this@BillSearchActivity, it)
                else BillDetailActivity.start(this@BillSearchActivity, it)
            }
        }
    }

    /**
     * Accepts dates in slash or dash form because "/" is replaced before parsing. The begin is set
     * to 00:00:00 and the end to 23:59:59, then a type "3" search runs at once. The radio
     * selection is not changed, and the labels keep the caller's strings as given.
     */
    fun setDateRange(startData: String, endData: String) {
        bindingView.beginText.text = startData
        bindingView.endText.text = endData
        if (beginCalendar == null) beginCalendar = Calendar.getInstance()
        beginCalendar?.apply {
            time = DateUtils2.parseDashDate(startData.replace("/", "-"))
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (endCalendar == null) endCalendar = Calendar.getInstance()
        endCalendar?.apply {
            time = DateUtils2.parseDashDate(endData.replace("/", "-"))
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 0)
        }
        bindingView.searchText.isEnabled = true
        viewModel.searchData(
            "3", startData.replace("/", "-"), endData.replace("/", "-"), "$startData", "$endData", queryDays
        ) {
            LoadingDialog.close()
        }
    }

    /**
     * hasMore drives paging and the footer; incomeTotal drives the totals header.
     */
    override fun initObservers() {
        viewModel.hasMore.observe(this) {
            setResultList(it)
        }
        viewModel.incomeTotal.observe(this) {
            setHeadView(it)
        }
    }

    /**
     * Finishes the pending load-more and refreshes the rows. The footer is removed on every update
     * and added back only when no more pages exist, together with the empty view shown when the
     * list has no rows.
     */
    private fun setResultList(hasMore: Boolean) {
        bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
        bindingView.smartRefreshLayout.finishLoadMore()
        searchAdapter.notifyDataSetChanged()
        searchAdapter.removeAllFooterView()
        if (hasMore.not()) {
            val emptyView = LayoutInflater.from(this).inflate(R.layout.empty_bill_search,
                null)
            searchAdapter.setEmptyView(emptyView)
            val footView = LayoutInflater.from(this@BillSearchActivity).inflate(R.layout.footer_bill_search,
                null)
            searchAdapter.setFooterView(footView)
        }
    }

    /**
     * A new header is inflated on every total update, showing the count ddbs and the amount ddze.
     * headerWithEmptyEnable keeps it visible when the empty view is showing.
     */
    private fun setHeadView(total: BillItemBean) {
        val headerView = LayoutInflater.from(this).inflate(R.layout.header_bill_search, null)
        headerView.findViewById<TextView>(R.id.countText).text = total.ddbs
        headerView.findViewById<TextView>(R.id.amountText).text = total.ddze.toString()
        searchAdapter.setHeaderView(headerView)
        searchAdapter.headerWithEmptyEnable = true
    }

    /**
     * Builds the three-level day/hour/minute options. Yesterday offers 24 hours with 60 minutes
     * each. Today offers hours up to the current one, with full minutes for the earlier hours and
     * minutes up to the present for the last. At 14:07, today has hours 00–14 (15 entries), 14
     * full minute lists, and a last list of 00–07.
     */
    private fun buildTimeOptions() {
        val currentCalendar = Calendar.getInstance()
        val allHours = mutableListOf<String>().also {
            for (i in 0..23) {
                it.add(decimalFormat.format(i))
            }
        }
        // The end bound is the current hour plus one, so the current hour itself is included.
        val hours = allHours.subList(0, currentCalendar.get(Calendar.HOUR_OF_DAY) + 1)
        val minutes = mutableListOf<String>().also {
            for (i in 0..59) {
                it.add(decimalFormat.format(i))
            }
        }
        val minuteOptions = mutableListOf<List<List<String>>>().also {
            val minuteList = mutableListOf<List<String>>()
            for (i in 0..23) {
                minuteList.add(minutes)
            }
            it.add(minuteList)
            val dayList = mutableListOf<List<String>>()
            val currentMinutes = minutes.subList(0, currentCalendar.get(Calendar.MINUTE) + 1)
            // The loop runs hours.size - 1 times, e.g. 14 times for 15 hours, so the list for the
            // current hour can be the shortened currentMinutes.
            for (i in 0..(hours.size - 2)) {
                dayList.add(minutes)
            }
            dayList.add(currentMinutes)
            it.add(dayList)
        }
        // The selection below dereferences beginCalendar with !!, so the two-day branch of
        // onDateTypeChanged must have set it before this picker opens. Because both hour lists
        // start at 00 and minutes at 00, the hour and minute values serve directly as indexes.
        twoDayBeginPicker.setPicker(
            listOf(
                "${DateUtils2.formatMillis(DateUtils.getYesterday().time, "yyyy/MM/dd")}",
                "${DateUtils2.formatMillis(currentCalendar.time.time, "yyyy/MM/dd")}"
            ), listOf(allHours, hours), minuteOptions
        )
        // Day option 0 is yesterday, 1 is today
        twoDayBeginPicker.setSelectOptions(
            if (beginCalendar!!.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) 1 else 0,
            beginCalendar!!.get(Calendar.HOUR_OF_DAY), beginCalendar!!.get(Calendar.MINUTE)
        )
        twoDayEndPicker.setPicker(
            listOf<String>(
                "${DateUtils2.formatMillis(DateUtils.getYesterday().time, "yyyy/MM/dd")}",
                "${DateUtils2.formatMillis(currentCalendar.time.time, "yyyy/MM/dd")}"
            ), listOf(allHours, hours), minuteOptions
        )
        // Same selection rule for the end: today's day of year picks option 1, anything else picks
        // yesterday. It relies on endCalendar already being set.
        twoDayEndPicker.setSelectOptions(
            if (endCalendar!!.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) 1 else 0,
            endCalendar!!.get(Calendar.HOUR_OF_DAY), endCalendar!!.get(Calendar.MINUTE)
        )
    }

    /**
     * Row layouts are chosen by each item's itemType: 2 is a single bill and 4 is a day summary.
     * Other types have no layout registered here.
     */
    inner class SearchAdapter(list: MutableList<BillItemBean>) : BaseMultiItemQuickAdapter<BillItemBean, BaseViewHolder>(
        list
    ) {
        init {
            addItemType(2, R.layout.item_bill_search)
            addItemType(4, R.layout.item_bill_search_day)
        }

        override fun convert(holder: BaseViewHolder, item: BillItemBean) {
            bindItem(holder, item)
        }

        private fun bindItem(helper: BaseViewHolder, item: BillItemBean) {
            when (helper.itemViewType) {
                2 -> {
                    helper.apply {
                        setText(R.id.timeText, item.getCreateTime(""))
                        setText(R.id.dateText, item.getCreateTime("yyyy/MM/dd"))

                        setText(R.id.amountText, "${AmountFormatter.formatDoubleString(item.ddje)}")
                        // The refund icon takes priority over any payment-type icon.
                        if (item.isRefunding()) {
                            setImageResource(R.id.typeIcon, R.mipmap.ic_ddlx_refund)
                        } else {
                            // The icon depends on ddlx and then mixordertype. An unmatched ddlx
                            // clears the icon, so a recycled row does not keep the previous item's
                            // icon.
                            when (item.ddlx) {
                                "", "", "" -> {
                                    if (item.mixordertype == "") setImageResource(
                                        R.id.typeIcon,
                                        R.mipmap.icon_bill_lv
                                    )
                                    else setImageResource(
                                        R.id.typeIcon,
                                        R.mipmap.icon_bill_yinlian
                                    )
                                }
                                "" -> {
                                    if (item.mixordertype == "") setImageResource(
                                        R.id.typeIcon,
                                        R.mipmap.icon_bill_zv
                                    )
                                    else setImageResource(
                                        R.id.typeIcon,
                                        R.mipmap.icon_bill_zhifubao
                                    )
                                }
                                "" -> {
                                    when (item.mixordertype) {
                                        "" -> setImageResource(R.id.typeIcon, R.mipmap.icon_bill_lv)
                                        "" -> setImageResource(R.id.typeIcon, R.mipmap.icon_bill_wv)
                                        "" -> setImageResource(R.id.typeIcon, R.mipmap.icon_bill_zv)
                                        else -> setImageResource(
                                            R.id.typeIcon,
                                            R.mipmap.icon_bill_vip
                                        )
                                    }
                                }
                                "" -> {
                                    if (item.mixordertype == "") setImageResource(
                                        R.id.typeIcon,
                                        R.mipmap.icon_bill_wv
                                    )
                                    else setImageResource(
                                        R.id.typeIcon,
                                        R.mipmap.icon_bill_weixin
                                    )
                                }
                                else -> setImageDrawable(R.id.typeIcon, null)
                            }
                        }
                        // Refund-related rows always show the status text. Other rows show it only
                        // when dkje parses above zero or acceptmethod matches; text that does not
                        // parse counts as zero.
                        if (item.showRefund()) {
                            setGone(R.id.discountText, false)
                            setTextColor(R.id.discountText, Color.parseColor(""))
                            setText(R.id.discountText, if (item.isRefunding()) "" else "")
                        } else {
                            setGone(R.id.discountText, !(item.dkje.toFloatOrZero() > 0 || item.acceptmethod == ""))
                            // For the matching acceptmethod, a zero dkje gets fixed text and a
                            // positive dkje shows the trimmed amount with a link-style suffix.
                            // Other methods show just the trimmed amount.
                            if (item.acceptmethod == "") {
                                if (item.dkje.toFloatOrZero() <= 0.0f) {
                                    setText(R.id.discountText, "")
                                } else {
                                    setText(
                                        R.id.discountText,
                                        "${AmountFormatter.trimTrailingZeros(item.dkje)}元，查看商品 >"
                                    )
                                }
                            } else {
                                setText(
                                    R.id.discountText,
                                    "${AmountFormatter.trimTrailingZeros(item.dkje)}"
                                )
                            }

                        }
                    }
                }
                // Day rows without skbs show ztmc and ddbs. Otherwise they show jyrq, with dashes
                // turned into slashes, and skbs. The amount always comes from ddze.
                4 -> {
                    helper.apply {
                        if (item.skbs.isNullOrEmpty()) {
                            setText(R.id.dateText, item.ztmc)
                            setText(R.id.countText, item.ddbs)
                        } else {
                            setText(R.id.dateText, item.jyrq?.replace("-", "/"))
                            setText(R.id.countText, item.skbs)
                        }

                        setText(R.id.amountText, "${AmountFormatter.formatDoubleString(item.ddze)}")
                    }
                }
            }
        }
    }

    /**
     * Pads 0–9 to two digits, e.g. 7 becomes "07", for every date label and for the hour/minute
     * option lists.
     */
    private val decimalFormat: DecimalFormat by lazy { DecimalFormat("00") }
    /**
     * The day pickers are built in initView and rebuilt with new ranges in onDateTypeChanged.
     */
    private lateinit var beginDayPicker: TimePickerView
    private lateinit var endDayPicker: TimePickerView
    /**
     * Null means that side of the range has not been chosen; onSearchClick treats null as 0 ms.
     */
    private var beginCalendar: Calendar? = null
    private var endCalendar: Calendar? = null

    /**
     * Earliest selectable day. MONTH 0 is January, and only year, month and day are set, so the
     * current time of day remains.
     */
    private val fixedStartCalendar: Calendar by lazy {
        Calendar.getInstance().apply {
            set(2020, 0, 1)
        }
    }
    /**
     * The builders are created once and reused, so each rebuilt picker keeps routing its choice to
     * onBeginDayPicked or onEndDayPicked.
     */
    private val beginDayBuilder: TimePickerBuilder by lazy { TimePickerBuilder(this) { date, view -> onBeginDayPicked(date, view)
    }.setLabel("", "", "", "", "", "") }

    private val endDayBuilder: TimePickerBuilder by lazy { TimePickerBuilder(this) { date, view -> onEndDayPicked(date, view)
    }.setLabel("", "", "", "", "", "") }
    /**
     * Uses a custom layout whose submit button calls returnData, which passes the selected indexes
     * to onTwoDayBeginTimePicked, and then closes the picker. Cancel only closes it.
     */
    private val twoDayBeginPicker: OptionsPickerView<String> by lazy { OptionsPickerBuilder(this) { dayOffset, hour, minute, view -> onTwoDayBeginTimePicked(dayOffset,
        hour,
        minute,
        view)
    }.setLayoutRes(R.layout.picker_bill_minute_options) { findView ->
        findView.findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            twoDayBeginPicker.returnData()
            twoDayBeginPicker.dismiss()
        }
        findView.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            twoDayBeginPicker.dismiss()
        }
    }.build<String>() }

    /**
     * The end-time twin of twoDayBeginPicker, delivering its indexes to onTwoDayEndTimePicked.
     */
    private val twoDayEndPicker: OptionsPickerView<String> by lazy { OptionsPickerBuilder(this) { dayOffset, hour, minute, view -> onTwoDayEndTimePicked(dayOffset,
        hour,
        minute,
        view)
    }.setLayoutRes(R.layout.picker_bill_minute_options) { findView ->
        findView.findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            twoDayEndPicker.returnData()
            twoDayEndPicker.dismiss()
        }
        findView.findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            twoDayEndPicker.dismiss()
        }
    }.build<String>() }

    /**
     * The picked day is normalised to midnight. Search is enabled only when an end label already
     * exists.
     */
    private fun onBeginDayPicked(date: Date, view: View) {
        if (beginCalendar == null) beginCalendar = Calendar.getInstance()
        beginCalendar?.time = date
        beginCalendar?.set(Calendar.HOUR_OF_DAY, 0)
        beginCalendar?.set(Calendar.MINUTE, 0)
        beginCalendar?.set(Calendar.SECOND, 0)
        beginCalendar?.set(Calendar.MILLISECOND, 0)
        bindingView.beginText.text =
            beginCalendar?.get(Calendar.YEAR).toString() + '/' + decimalFormat.format((beginCalendar?.get(Calendar.MONTH) ?: 0) + 1) + '/' + decimalFormat.format(beginCalendar?.get(Calendar.DAY_OF_MONTH))
        bindingView.searchText.isEnabled = bindingView.endText.text.isNotEmpty()
    }

    /**
     * The end is moved to 23:59:59, so choosing the same day for both sides covers the whole day.
     */
    private fun onEndDayPicked(date: Date, view: View) {
        if (endCalendar == null) endCalendar = Calendar.getInstance()
        endCalendar?.time = date
        endCalendar?.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar?.set(Calendar.MINUTE, 59)
        endCalendar?.set(Calendar.SECOND, 59)
        endCalendar?.set(Calendar.MILLISECOND, 0)
        bindingView.endText.text =
            endCalendar?.get(Calendar.YEAR).toString() + '/' + decimalFormat.format((endCalendar?.get(Calendar.MONTH) ?: 0) + 1) + '/' + decimalFormat.format(endCalendar?.get(Calendar.DAY_OF_MONTH))
        bindingView.searchText.isEnabled = bindingView.beginText.text.isNotEmpty()
    }

    /**
     * Option index 1 means today and 0 means yesterday. Index 0 with hour 9 and minute 30 gives
     * yesterday at 09:30. Seconds and milliseconds keep the current clock values because they are
     * not reset.
     */
    private fun onTwoDayBeginTimePicked(dayOffset: Int, hour: Int, minute: Int, view: View) {
        beginCalendar = Calendar.getInstance()
        beginCalendar?.add(Calendar.DAY_OF_YEAR, if (dayOffset == 1) 0 else -1)
        beginCalendar?.set(Calendar.HOUR_OF_DAY, hour)
        beginCalendar?.set(Calendar.MINUTE, minute)
        bindingView.beginText.text = beginCalendar?.get(Calendar.YEAR).toString() + '/' +
                decimalFormat.format((beginCalendar?.get(Calendar.MONTH) ?: 0) + 1) + '/' +
                decimalFormat.format(beginCalendar?.get(Calendar.DAY_OF_MONTH)) + ' ' +
                decimalFormat.format(beginCalendar?.get(Calendar.HOUR_OF_DAY)) + ':' +
                decimalFormat.format(beginCalendar?.get(Calendar.MINUTE))
        bindingView.searchText.isEnabled = bindingView.endText.text.isNotEmpty()
    }

    /**
     * Builds the end from a fresh now in the same way: today for index 1, yesterday otherwise, at
     * the picked hour and minute.
     */
    private fun onTwoDayEndTimePicked(dayOffset: Int, hour: Int, minute: Int, view: View) {
        endCalendar = Calendar.getInstance()
        endCalendar?.add(Calendar.DAY_OF_YEAR, if (dayOffset == 1) 0 else -1)
        endCalendar?.set(Calendar.HOUR_OF_DAY, hour)
        endCalendar?.set(Calendar.MINUTE, minute)
        bindingView.endText.text =
            endCalendar?.get(Calendar.YEAR).toString() + '/' +
                    decimalFormat.format((endCalendar?.get(Calendar.MONTH) ?: 0) + 1) + '/' +
                    decimalFormat.format(endCalendar?.get(Calendar.DAY_OF_MONTH)) + ' ' +
                    decimalFormat.format(endCalendar?.get(Calendar.HOUR_OF_DAY)) + ':' +
                    decimalFormat.format(endCalendar?.get(Calendar.MINUTE))
        bindingView.searchText.isEnabled = bindingView.beginText.text.isNotEmpty()
    }
}
