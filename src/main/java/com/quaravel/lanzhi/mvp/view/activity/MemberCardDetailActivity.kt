/*
 * Shows a store's member card transactions in a paged list grouped under month headers, filtered
 * by a type key and bounded by a query time. The first load uses the current time, and paging
 * keeps reusing the shared `queryTime` string. Picking a month in the time picker sets `queryTime`
 * to that month's last second, and picking a type in `CardDetailSelectView` updates `lxType` and
 * the view model's filter. Either change reloads the list. Each load's callback copies
 * `viewModel.details` into the adapter and sets load-more, the footer, the empty view and the time
 * selector's visibility. The time spent on screen between `onResume` and `onStop` is logged.
 */
package com.quaravel.lanzhi.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaravel.lanzhi.R
import com.quaravel.lanzhi.databinding.SelectPanelBinding
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardDetailBean
import com.quaravel.lanzhi.mvp.view.views.CardDetailSelectView
import com.quaravel.lanzhi.mvp.viewmodel.StoreMemberCardDetailViewModel
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.quaravel.libs.common.view2.RxViews
import com.rensarix.analytics.HyxAnalytics
import com.rensarix.business_common.analysis.AnalysisLogger
import com.rensarix.business_common.view.ItemActionListener
import com.rensarix.business_common.view.PinnedHeaderDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Calendar
import java.util.Date

/**
 * 门店端-会员明细查看
 */
class MemberCardDetailActivity :
    BaseDataBindingCoroutineScopeActivity<StoreMemberCardDetailViewModel, SelectPanelBinding>() {

    companion object {
        val tag = "MemberCardDetailActivity"

        /**
         * Puts the type key under the "lx" extra, which `initView` reads back as the initial
         * filter.
         */
        fun start(context: Context, lx: String) {
            context.startActivity(
                Intent(context, MemberCardDetailActivity::class.java)
                    .putExtra("lx", lx)
            )
        }
    }

    /**
     * Millisecond time of the month shown in the time label and used to preset the picker; it
     * starts as now.
     */
    private var selectedTime = System.currentTimeMillis()
    // 进入页面停留时长上报
    private var stayStartTime = 0L
    // 查询时间
    private var queryTime = ""
    // 类型
    private var lxType = ""

    /**
     * `Calendar` months are zero-based, so the picker's earliest date is the first of September of
     * that year, and its latest is the moment the picker is first built.
     */
    private val timePicker: TimePickerView by lazy {
        val start: Calendar = Calendar.getInstance()
        start.set(2021, 8, 1)
        // On confirm, the picked month is stored, shown in the label and turned into an
        // end-of-month query time.
        val builder = TimePickerBuilder(this) { date: Date, v: View ->
            selectedTime = date.time
            val timeSelect = findViewById<AppCompatTextView>(R.id.tvTimeSelect)
            timeSelect.text = DateUtils2.format(
                selectedTime,
                "yyyy年MM月"
            )
            // 选中月份的最后一天
            val calendar: Calendar = Calendar.getInstance()
            // Example: any day of a 30-day month is moved to day 1, then to day 1 of the next
            // month, then back one day to day 30.
            calendar.time = date
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.add(Calendar.MONTH, 1)
            calendar.add(Calendar.DAY_OF_MONTH, -1)
            // The query time covers the picked month up to 23:59:59 on its last day.
            queryTime = "${DateUtils2.format(calendar.time.time, "yyyy/MM/dd")} 23:59:59"

            fetchData(isRefresh = false, isShowLoading = true, time = queryTime)
        }
        // Only the first two picker fields, year and month, are enabled.
        builder.setType(booleanArrayOf(true, true, false, false, false, false))
            .setRangDate(start, Calendar.getInstance())
            .build()
    }
    private val selectView by lazy {
        CardDetailSelectView(this, bindingView.rootSelectView)
    }

    //列表
    private val adapter: CardDetailAdapter by lazy {
        CardDetailAdapter(viewModel.details)
    }

    override fun getLayoutId(): Int = R.layout.activity_store_member_card_detail

    override fun initView() {
        setTitleText("会员卡明细")

        // A missing "lx" extra gives an empty key rather than null.
        lxType = intent?.getStringExtra("lx").orEmpty()
        // The select view, its label and the view model filter all start from the same key.
        selectView.setSelectedKey(lxType)
        bindingView.typeSelectText.text = selectView.getSelectedTitle()
        viewModel.setFilterType(lxType)
        bindingView.pinnedRecyclerView.adapter = adapter
        bindingView.pinnedRecyclerView.addItemDecoration(PinnedHeaderDecoration())
    }

    override fun initData() {
        // Tapping the type text closes the panel if it is open; otherwise it resets the panel to
        // the current `lxType` before calling `confirmSelection`.
        RxViews.bindClick(bindingView.typeSelectText, 500L, this) {
            if (selectView.shown) {
                selectView.hide()
            } else {
                selectView.setSelectedKey(lxType)
                selectView.confirmSelection()
            }
        }
        // Both paging callbacks reuse `queryTime`, so refresh and load-more stay within the picked
        // month.
        bindingView.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                fetchData(isRefresh = false, isShowLoading = false, time = queryTime)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                fetchData(isRefresh = true, isShowLoading = false, time = queryTime)
            }
        })
        // Only `headText` is registered as a child click view, so this fires for month headers. It
        // opens the picker at that row's date.
        adapter.setOnItemChildClickListener { _, _, position ->
            selectView.hide()

            // If the row's date cannot be parsed or the picker fails, the error is reported and
            // logged instead of crashing.
            try {
                timePicker.setDate(Calendar.getInstance().apply {
                    time = DateUtils2.parseDate(adapter.getItem(position).sj)
                })
                timePicker.show()
            } catch (t: Exception) {
                HyxAnalytics.onEvent("TimeError 会员卡明细筛选异常", t.message)
                Log.e(tag, "time picker: $t")
            }
        }
        // A tap on the pinned header does the same as a tap on an inline header, using the adapter
        // position it reports.
        bindingView.pinnedRecyclerView.setOnPinnedHeaderClickListener {
            selectView.hide()

            try {
                timePicker.setDate(Calendar.getInstance().apply {
                    time = DateUtils2.parseDate(adapter.getItem(it).sj)
                })
                timePicker.show()
            } catch (t: java.lang.Exception) {
                HyxAnalytics.onEvent("TimeError 会员卡明细筛选异常", t.message)
                Log.e(tag, "time picker: $t")
            }
        }
        // A new type updates the label and the view model filter, then reloads with a loading
        // indicator, keeping the current `queryTime`.
        selectView.listener = (object : CardDetailSelectView.OnSelectListener {
            override fun onSelected(type: String) {
                lxType = type
                bindingView.typeSelectText.text = selectView.getSelectedTitle()
                viewModel.setFilterType(lxType)
                fetchData(isRefresh = false, isShowLoading = true, time = queryTime)
            }
        })
        // This selector is visible only when the list is empty (see `updateEmptyView`). It opens
        // the picker at `selectedTime`.
        RxViews.bindClick(bindingView.timeSelectText, this) {
            selectView.hide()
            try {
                timePicker.setDate(Calendar.getInstance().apply { time = Date(selectedTime) })
                timePicker.show()
            } catch (t: Exception) {
                HyxAnalytics.onEvent("TimeError 会员卡明细筛选异常", t.message)
                Log.e(tag, "time picker: $t")
            }
        }
    }

    override fun initObservers() = Unit

    /**
     * Shows the time selector only when there are no rows, refreshing its label from
     * `selectedTime`.
     */
    private fun updateEmptyView() {
        if (viewModel.details.isEmpty()) {
            bindingView.timeSelectText.visibility = View.VISIBLE
            val timeSelect = findViewById<AppCompatTextView>(R.id.tvTimeSelect)
            timeSelect.text = DateUtils2.format(
                selectedTime,
                "yyyy年MM月"
            )
        } else {
            bindingView.timeSelectText.visibility = View.INVISIBLE
        }
    }

    /**
     * The first load queries up to the current date and time rather than to the end of the month.
     */
    override fun initListeners() {
        selectedTime = System.currentTimeMillis()
        queryTime = DateUtils2.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss")
        fetchData(isRefresh = false, isShowLoading = true, time = queryTime)
    }

    /**
     * Loads one page through the view model. The callback's argument is the newly loaded page, and
     * the UI is rebuilt from the full `viewModel.details`.
     */
    private fun fetchData(isRefresh: Boolean, isShowLoading: Boolean, time: String) {
        viewModel.loadData(time, isRefresh, isShowLoading) {
            // The selector is hidden first; `updateEmptyView` at the end shows it again if the
            // list is empty.
            bindingView.timeSelectText.visibility = View.INVISIBLE
            bindingView.smartRefreshLayout.finishRefresh()
            bindingView.smartRefreshLayout.finishLoadMore()
            adapter.setList(viewModel.details)
            adapter.notifyDataSetChanged()
            // Footer and load-more state change only for non-refresh loads. An empty page turns
            // off load-more and adds the end footer once; a non-empty page turns load-more back on
            // and removes the footer.
            if (!isRefresh) {
                if (it.isEmpty()) {
                    bindingView.smartRefreshLayout.setEnableLoadMore(false)
                    if (!adapter.hasFooterLayout()) {
                        adapter.setFooterView(
                            LayoutInflater.from(this)
                                .inflate(R.layout.footer_store_member_card_detail, null)
                        )
                    }
                } else {
                    bindingView.smartRefreshLayout.setEnableLoadMore(true)
                    adapter.removeAllFooterView()
                }
            }

            // The empty layout is attached only once, when the list has no rows.
            if (viewModel.details.isEmpty() && !adapter.hasEmptyView()) {
                adapter.setEmptyView(R.layout.empty_store_member_card_detail)
            }

            updateEmptyView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Start of the on-screen timer that `onStop` subtracts from the current time.
        stayStartTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        // Logs the stay duration in milliseconds.
        AnalysisLogger.logAndRecord(
            "007",
            "0005",
            "t=${(System.currentTimeMillis() - stayStartTime)};f=D"
        )
    }

    /**
     * Binds two row kinds: month headers and transaction rows. It also answers which positions
     * count as headers for the `ItemActionListener` interface.
     */
    inner class CardDetailAdapter(list: MutableList<StoreMemberCardDetailBean>) :
        BaseMultiItemQuickAdapter<StoreMemberCardDetailBean, BaseViewHolder>(list),
        ItemActionListener {
        init {
            // 1: 月份头部, 2: 明细条目
            addItemType(
                StoreMemberCardDetailBean.ITEM_TYPE_HEAD,
                R.layout.item_store_member_card_detail_head
            )
            addItemType(
                StoreMemberCardDetailBean.ITEM_TYPE_NORMAL,
                R.layout.item_store_member_card_detail
            )

            // Makes header text taps reach `setOnItemChildClickListener`.
            addChildClickViewIds(R.id.headText)
        }

        override fun convert(holder: BaseViewHolder, item: StoreMemberCardDetailBean) {
            when (holder.itemViewType) {
                StoreMemberCardDetailBean.ITEM_TYPE_NORMAL -> {
                    // The label prefix comes from `lx`: "A" and "F" get their own labels, and
                    // every other value shows the consumption label.
                    var desc = "消费-"
                    if (item.lx == "A") {
                        desc = "储值-"
                    } else if (item.lx == "F") {
                        desc = "卡费-"
                    }
                    holder.setText(R.id.nameText, desc + item.kmc)
                    holder.setText(
                        R.id.timeText,
                        DateUtils2.convertDateString(
                            item.sj,
                            "yyyy/MM/dd HH:mm:ss",
                            "MM/dd HH:mm:ss"
                        )
                    )
                    // The order-amount line is shown only for `lx` "P".
                    holder.setGone(R.id.billAmountText, item.lx != "P")
                    holder.setText(R.id.billAmountText, "订单金额:${item.ddje}元")
                    // "A" and "F" rows show a plus sign in red; all other rows show a minus sign
                    // in dark text.
                    if (item.lx == "A" || item.lx == "F") {
                        holder.setText(
                            R.id.amountText,
                            "+¥${AmountFormatter.formatDoubleString(item.jyje)}"
                        )
                        holder.setTextColor(R.id.amountText, Color.parseColor("#FF3333"))
                    } else {
                        holder.setText(
                            R.id.amountText,
                            "-¥${AmountFormatter.formatDoubleString(item.jyje)}"
                        )
                        holder.setTextColor(R.id.amountText, Color.parseColor("#0f1e34"))
                    }
                    // An empty or null nickname falls back to the default user label.
                    if (TextUtils.isEmpty(item.nc)) {
                        holder.setText(R.id.tv_nick_name, "蓝知用户")
                    } else {
                        holder.setText(R.id.tv_nick_name, item.nc)
                    }
                    // Rows without an avatar URL show the default header image; otherwise the
                    // loader uses it as a placeholder.
                    if (item.txUrl.isNullOrEmpty()) {
                        holder.setImageResource(R.id.riv_head, R.drawable.ic_default_header)
                    } else {
                        ImageLoader.loadAvatar(item.txUrl, holder.getView<ImageView>(R.id.riv_head), R.drawable.ic_default_header)
                    }
                }
                StoreMemberCardDetailBean.ITEM_TYPE_HEAD -> {
                    // Headers show only the year and month of their row's time.
                    holder.setText(
                        R.id.headText,
                        DateUtils2.convertDateString(item.sj, "yyyy/MM/dd HH:mm:ss", "yyyy年MM月")
                    )
                }
            }
        }

        /**
         * True only for a header row at a position inside the data. An empty list or an
         * out-of-range position gives false.
         */
        override fun canSelectItem(position: Int): Boolean {
            return if (data.isNotEmpty()) {
                if (position < data.size) {
                    data[position].isHeader
                } else {
                    false
                }
            } else {
                false
            }
        }

        /**
         * Rewrites the clicked header's month text and puts a down arrow on its right side.
         */
        override fun onItemClick(view: View, position: Int) {
            val mTitleTime = view.findViewById<TextView>(R.id.headText)
            val item = getItem(position)
            mTitleTime.text =
                DateUtils2.convertDateString(item.sj, "yyyy/MM/dd HH:mm:ss", "yyyy年MM月")
            mTitleTime.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.mipmap.ic_store_member_card_arrow_down, 0
            )
        }
    }

}
