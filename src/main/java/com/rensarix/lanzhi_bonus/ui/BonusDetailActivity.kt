/*
 * Shows a paged list of bonus transactions grouped under month headers, with a month picker and a
 * type/filter dialog that narrow the query. Every query goes through loadData, which sends the
 * selected type, the selected filter, a direction flag and an anchor time to the view model.
 * loadData then merges the returned page into bonusItems and stores month summaries in monthBeans.
 * It rebuilds the adapter's list by putting a synthetic header row before each item that starts a
 * month. The month picker, the filter dialog and the first load from initListeners all restart the
 * list through a refresh load anchored on selectedDateText. Pull-to-refresh and load-more page
 * outward from the first or last loaded item.
 */
package com.rensarix.lanzhi_bonus.ui

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.quaravel.libs.common.glide.ImageLoader
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.utils.DateUtils
import com.quaravel.libs.common.view2.bindClick
import com.rensarix.analytics.HyxAnalytics
import com.rensarix.business_common.view.ItemActionListener
import com.rensarix.business_common.view.PinnedHeaderDecoration
import com.rensarix.lanzhi_bonus.R
import com.rensarix.lanzhi_bonus.bean.BonusItem
import com.rensarix.lanzhi_bonus.bean.BonusMonthBean
import com.rensarix.lanzhi_bonus.bean.QyjInOutDetail
import com.rensarix.lanzhi_bonus.bean.SelectBean
import com.rensarix.lanzhi_bonus.bean.SelectTypeBean
import com.rensarix.lanzhi_bonus.databinding.BonusMonthDetailBinding
import com.rensarix.lanzhi_bonus.dialog.BonusSelectDialog
import com.rensarix.lanzhi_bonus.viewmodel.BonusViewModel
import com.rensarix.lib_widget.dialog.LoadingDialog
import com.rensarix.lib_widget.view.RoundAngleImageView
import com.rensarix.mediapicker.metadata.StatusBarUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Calendar

/**
 * 奖励金明细页面
 * 展示奖励金交易记录，支持按月分组、筛选和分页加载。
 */
class BonusDetailActivity : BaseDataBindingCoroutineScopeActivity<BonusViewModel, BonusMonthDetailBinding>() {

    /**
     * Both intent extras fall back to an empty string, so comparisons such as isNor == "2" never
     * see null.
     */
    private val filterWords by lazy { intent?.getStringExtra("filterWords") ?: "" }
    private val isNor by lazy { intent?.getStringExtra("isNor") ?: "" }

    /**
     * Index read by the rlMonthItem click to find the month to preselect in the picker.
     */
    private var currentPosition: Int = 0
    private var selectedType: SelectTypeBean = SelectTypeBean("", "全部")
    private var selectedFilter: SelectBean = SelectBean("", "全部")
    /**
     * Cache of filter options for the dialog; when filled, its first entry is the synthetic "全部"
     * option.
     */
    private val selectList = mutableListOf<SelectBean>()
    /**
     * Month shown in tvMonth; initListeners and the picker callback update it together with
     * selectedDateText.
     */
    private var selectedMillis: Long = System.currentTimeMillis()
    private var selectedDateText: String = ""
    /**
     * Loaded transactions in display order, without header rows; loadData replaces it on pull-down
     * and appends to it on load-more.
     */
    private var bonusItems = mutableListOf<BonusItem>()
    /**
     * Month summaries keyed by the month string the server returns, looked up through
     * BonusItem.getYearMonth() when a header is attached.
     */
    private val monthBeans = HashMap<String, BonusMonthBean>()

    private val adapter: BonusItemAdapter by lazy { BonusItemAdapter(mutableListOf()) }
    /**
     * Inflated once, on first use, with its title hidden; its month label shows the month current
     * at that moment.
     */
    private val emptyView: View by lazy {
        LayoutInflater.from(this).inflate(R.layout.empty_bonus_detail, null).also {
            it.findViewById<View>(R.id.llTitle).visibility = View.GONE
            it.findViewById<TextView>(R.id.emptyText).text = "暂无奖励金明细"
            it.findViewById<TextView>(R.id.monthText).text =
                DateUtils.formatMillis(System.currentTimeMillis(), "yyyy年MM月")
        }
    }
    private val footerView: View by lazy { LayoutInflater.from(this).inflate(R.layout.layout_footer_view, null) }

    /**
     * When the user confirms a month, the picker turns it into that month's last second and
     * reloads from scratch. Example for a February in a leap year: set day to 1, add a month to
     * reach March 1, subtract a day to reach February 29, giving ".../02/29 23:59:59".
     */
    private val timePicker: TimePickerView by lazy {
        OnTimeSelectListener { date, _ ->
            selectedMillis = date.time
            bindingView.tvMonth.text = DateUtils.formatMillis(selectedMillis, "yyyy年MM月")
            val dateTime = Calendar.getInstance()
            dateTime.time = date
            dateTime.set(Calendar.DAY_OF_MONTH, 1)
            dateTime.add(Calendar.MONTH, 1)
            dateTime.add(Calendar.DAY_OF_MONTH, -1)
            selectedDateText = "${DateUtils.formatMillis(dateTime.time.time, "yyyy/MM/dd")} 23:59:59"
            loadData(isPullDown = false, isRefresh = true, toTime = selectedDateText)
        }.let {
            // The type flags enable only the year and month wheels, so day and time come from the
            // calculation in the listener.
            TimePickerBuilder(this, it).setType(booleanArrayOf(true, true, false, false, false, false)).let { pickerBuilder ->
                val start = Calendar.getInstance().apply { set(2021, 8, 1) }
                val selectedDate = Calendar.getInstance()
                pickerBuilder.setRangDate(start, selectedDate).build()
            }
        }
    }

    /**
     * Ignores the colour argument and applies dark status-bar icons through ImmersionBar; any
     * exception is printed, not thrown.
     */
    override fun setStatusBarColor(statusBarColor: Int) {
        try {
            immersionBar = ImmersionBar.with(this)
            immersionBar.keyboardEnable(true).statusBarDarkFont(true, 0.2f).init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bonus_detail_new
    }

    /**
     * The cast expects statusBar to sit in a LinearLayout; the spacer is resized to the real
     * status-bar height so the content starts below it.
     */
    override fun initView() {
        bindingView.statusBar.let { view ->
            val lp: LinearLayout.LayoutParams = bindingView.statusBar.layoutParams as LinearLayout.LayoutParams
            lp.height = StatusBarUtils.getStatusBarHeight(this)
            view.layoutParams = lp
        }
        val layoutManager = LinearLayoutManager(this)
        bindingView.recyclerView.layoutManager = layoutManager
        bindingView.recyclerView.adapter = adapter
        bindingView.recyclerView.addItemDecoration(PinnedHeaderDecoration())
        // Tapping a pinned header opens the picker preset to that row's month. A lookup or parse
        // exception is logged and sent as an analytics event.
        bindingView.recyclerView.setOnPinnedHeaderClickListener {
            try {
                val item = adapter.getItem(it)
                timePicker.setDate(Calendar.getInstance().apply { timeInMillis = DateUtils.parseMillis(item.getYearMonth(), "yyyyMM") })
                timePicker.show()
            }catch (e: Exception){
                HyxAnalytics.onEvent("TimeError 奖励金时间筛选异常",e.message)
                Log.e("BonusDetailActivity", "time picker: $e")
            }
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvMonth -> {
                    try {
                        val item = adapter.getItem(position) as BonusItem
                        timePicker.setDate(Calendar.getInstance().apply { timeInMillis = DateUtils.parseMillis(item.getYearMonth(), "yyyyMM") })
                        timePicker.show()
                    }catch (e: Exception){
                        HyxAnalytics.onEvent("TimeError 奖励金时间筛选异常",e.message)
                        Log.e("BonusDetailActivity", "time picker: $e")
                    }
                }
                // The detail sheet is only offered when isNor is "2" and the row's crsx is "1"; a
                // null result from getQyjInOutDetail shows nothing.
                R.id.main_layout ->{
                   if(isNor == "2"){
                       val item = adapter.getItem(position) as BonusItem
                       if ("1" == item.crsx){
                           viewModel.getQyjInOutDetail(item.qydm, item.pfpch){
                               it?.let {
                                   showDetailDialog(it)
                               }
                           }
                       }
                   }
                }
            }
        }
        // Presets the picker to the month of the row at currentPosition; a failure is reported
        // like the other picker clicks.
        bindingView.rlMonthItem.bindClick(this) {
            try {
                val item = adapter.getItem(currentPosition)
                timePicker.setDate(Calendar.getInstance().apply { timeInMillis = DateUtils.parseMillis(item.getYearMonth() , "yyyyMM") })
                timePicker.show()
            }catch (e: Exception){
                HyxAnalytics.onEvent("TimeError 奖励金时间筛选异常",e.message)
                Log.e("BonusDetailActivity", "time picker: $e")
            }
        }
        // Presets the picker from selectedMillis instead of a list row, so it still works when the
        // list is empty.
        bindingView.tvMonth.bindClick(this) {
            try {
                timePicker.setDate(Calendar.getInstance().apply { timeInMillis = selectedMillis })
                timePicker.show()
            }catch (e: Exception){
                HyxAnalytics.onEvent("TimeError 奖励金时间筛选异常",e.message)
                Log.e("BonusDetailActivity", "time picker: $e")
            }
        }
        // When isNor is "2", tbLayout and tbLine are hidden; any other value shows them.
        if (isNor == "2") {
            bindingView.tbLayout.visibility = View.GONE
            bindingView.tbLine.visibility = View.GONE
        } else {
            bindingView.tbLayout.visibility = View.VISIBLE
            bindingView.tbLine.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        bindingView.ivBack.bindClick(this) { finish() }
        bindingView.tvToChart.bindClick(this) { BonusChartActivity.start(this) }
        bindingView.tvChooseRule.bindClick(this) {
            // A size above one means the options were already fetched, because the list then holds
            // more than the "全部" entry. Otherwise the list is fetched, rebuilt with "全部" first,
            // and cached.
            if(selectList.size > 1){
                showTypeDialog(selectList)
            }else{
                viewModel.getBonusTypeList {
                    val options: List<SelectBean> = it?.dataList ?: mutableListOf()
                    selectList.clear()
                    selectList.add(SelectBean("","全部",""))
                    selectList.addAll(options)
                    showTypeDialog(selectList)
                }
            }
        }
        // Pull-down passes isPullDown = true, so it fetches from the head of the list; pull-up
        // passes false and appends after the tail.
        bindingView.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(isPullDown = true, isRefresh = false, toTime = selectedDateText)
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(isPullDown = false, isRefresh = false, toTime = selectedDateText)
            }
        })
    }

    /**
     * Sets the anchor to the current moment and shows the loader. The first load starts only after
     * the type list returns, so a filter preselected through filterWords is already applied to the
     * first query.
     */
    override fun initListeners() {
        super.initListeners()
        selectedMillis = System.currentTimeMillis()
        selectedDateText = DateUtils.formatMillis(System.currentTimeMillis(),"yyyy/MM/dd HH:mm:ss")
        bindingView.tvMonth.text = DateUtils.formatMillis(selectedMillis, "yyyy年MM月")
        LoadingDialog.show(this)
        viewModel.getBonusTypeList {
            LoadingDialog.close()
            if(!TextUtils.isEmpty(filterWords)){
                // Matches filterWords against each option's mc; if several options match, the last
                // one wins.
                it?.dataList?.forEach {
                    if (TextUtils.equals(filterWords,it.mc)){
                        selectedFilter = it
                    }
                }
                updateFilterText()
            }
            loadData(isPullDown = false, isRefresh = true, toTime = selectedDateText)
        }
    }

    /**
     * The dialog gets the current crbs and crsx to preselect. Confirming stores both choices,
     * updates the label and reloads from the current anchor.
     */
    private fun showTypeDialog(options: MutableList<SelectBean>) {
        BonusSelectDialog(this)
            .setSelectList(options)
            .setArguments(selectedType.crbs ?: "", selectedFilter.crsx ?: "") { type, filter ->
                selectedType = type
                selectedFilter = filter
                updateFilterText()
                loadData(isPullDown = false, isRefresh = true, toTime = selectedDateText)
            }
            .show(supportFragmentManager, "selectBonusType")
    }

    /**
     * Picks the label from the two selections. Both empty gives "全部"; a type with no filter gives
     * "全部" plus the type name; any chosen filter shows the filter's own name.
     */
    private fun updateFilterText() {
        if (selectedType.crbs == ""){
            if(selectedFilter.crsx == ""){
                bindingView.tvChooseRule.text = "全部"
            }else{
                bindingView.tvChooseRule.text = selectedFilter.mc?:""
            }
        }else{
            if(selectedFilter.crsx == ""){
                bindingView.tvChooseRule.text = "全部" + (selectedType.mc ?: "")
            }else{
                bindingView.tvChooseRule.text = selectedFilter.mc?:""
            }
        }
    }
    /**
     * xyfx "2" (isPullDown) fetches relative to the first loaded item's time and prepends; "1"
     * fetches relative to the last item and appends. A refresh always anchors on toTime and starts
     * from an empty list.
     */
    private fun loadData(isPullDown: Boolean, isRefresh: Boolean, toTime: String) {
        val xyfx = if (isPullDown) "2" else "1"
        // Paging loads anchor on the sj of the edge item, or on toTime when nothing is loaded yet;
        // a null sj sends an empty string.
        val toTimeValue = if (isRefresh) {
            toTime
        } else if (isPullDown) {
            "${if (bonusItems.isEmpty()) toTime else bonusItems.first().sj ?: ""}"
        }else {
            "${if (bonusItems.isEmpty()) toTime else bonusItems.last().sj ?: ""}"
        }
        // Cleared before the request, so the callback for a refresh merges into an empty list.
        if(isRefresh){
            bonusItems.clear()
            monthBeans.clear()
        }
        viewModel.getBonusDetailList(selectedType.crbs?:"",selectedFilter.crsx?:"",xyfx, toTimeValue,isNor) {
            it?.let { dataInfo ->
                hideEmptyView()
                // Summaries from each page go into monthBeans, and a later page replaces an
                // earlier summary for the same month; blank month keys are skipped.
                dataInfo.totalList?.forEach { month ->
                    val key = month.month ?: ""
                    if (!TextUtils.isEmpty(key)) {
                        monthBeans[key] = month
                    }
                }
                // Merging is skipped only when nothing is loaded and the page is empty.
                if (bonusItems.isNotEmpty() || dataInfo.dataList.isNullOrEmpty().not()) {
                    val result = mutableListOf<BonusItem>()
                    // A new item gets a header when it is first in the page or its month differs
                    // from the item before it. Example: the page holds items for 202405 and
                    // 202404, and the old first item is in 202404. The old first item loses its
                    // header, because the new last item already starts that month. The new items
                    // are then put in front.
                    if (isPullDown) {
                        dataInfo.dataList?.forEachIndexed { index, item ->
                            if (index == 0) {
                                item.monthBean = monthBeans[item.getYearMonth()]
                            } else if (!item.isSameMonth(dataInfo.dataList[index - 1])) {
                                item.monthBean = monthBeans[item.getYearMonth()]
                            }
                            result.add(item)
                        }
                        if (bonusItems.isNotEmpty() && result.isNotEmpty() && bonusItems.first().isSameMonth(result.last())) {
                            bonusItems.first().monthBean = null
                        }
                        result.addAll(bonusItems)
                        bonusItems = result
                    } else {
                        // On load-more the first new item gets a header only if its month differs
                        // from the last loaded item. Example: the old tail is in 202403 and the
                        // page holds 202403, 202403, 202402. Only the third item gets a header.
                        val lastItem = if (bonusItems.isNotEmpty()) bonusItems.last() else null
                        dataInfo.dataList?.forEachIndexed { index, item ->
                            if (index == 0) {
                                if (lastItem == null || !item.isSameMonth(lastItem)) {
                                    item.monthBean = monthBeans[item.getYearMonth()]
                                }
                            } else if (!item.isSameMonth(dataInfo.dataList[index - 1])) {
                                item.monthBean = monthBeans[item.getYearMonth()]
                            }
                            result.add(item)
                        }

                        bonusItems.addAll(result)
                    }
                }

                // The flag is set before setList, so the rows bound by setList use the current
                // selection.
                adapter.setAmountVisible(selectedType.isAll && selectedFilter.isAll)
                val displayList = mutableListOf<BonusItem>()
                if (bonusItems.isNotEmpty()) {
                    // Before each item that carries a monthBean, a copy row is inserted with the
                    // same sj and monthBean and with isMonth set; canSelectItem uses isMonth to
                    // tell these header rows apart.
                    bonusItems.forEach { item ->
                        if (item.monthBean != null) {
                            val monthItem = BonusItem("",item.sj,"","","","","","","","")
                            monthItem.monthBean = item.monthBean
                            monthItem.isMonth = true
                            displayList.add(monthItem)
                        }
                        displayList.add(item)
                    }
                }
                adapter.setList(displayList)
                // Refresh and load-more both update the paging state. An empty page turns
                // load-more off and adds the footer once; a non-empty page turns load-more back on
                // and removes the footer.
                if (!isPullDown) {
                    if (dataInfo.dataList.isNullOrEmpty()) {
                        bindingView.smartRefreshLayout.setEnableLoadMore(false)
                        if (!adapter.hasFooterLayout()) adapter.setFooterView(footerView)
                    } else{
                        bindingView.smartRefreshLayout.setEnableLoadMore(true)
                        adapter.removeAllFooterView()
                    }
                }
                updateEmptyState()
            }
            // Runs even when the response is null, so the empty view is set and both the refresh
            // and load-more indicators are stopped.
            if (!adapter.hasEmptyView()) adapter.setEmptyView(emptyView)
            bindingView.smartRefreshLayout.finishRefresh()
            bindingView.smartRefreshLayout.finishLoadMore()
        }
    }

    /**
     * INVISIBLE keeps the month bar's space in the layout while hiding it.
     */
    private fun hideEmptyView() {
        bindingView.flMonthLayout.visibility = View.INVISIBLE
    }

    /**
     * With no items, the month bar is shown with the selected month, so the user can still open
     * the picker from it.
     */
    private fun updateEmptyState() {
        if (bonusItems.isEmpty()) {
            bindingView.flMonthLayout.visibility = View.VISIBLE
            bindingView.tvMonth.text = DateUtils.formatMillis(selectedMillis, "yyyy年MM月")
        } else {
            hideEmptyView()
        }
    }

    /**
     * Inner class, so it can read the activity's constants; the two registered layouts and the
     * child click ids feed the click handler in initView.
     */
    inner class BonusItemAdapter(data: MutableList<BonusItem>) :
        BaseMultiItemQuickAdapter<BonusItem, BaseViewHolder>(data), ItemActionListener {

        init {
            addItemType(BonusDetailActivity.TYPE_TOP, R.layout.item_bonus_item_detail_top)
            addItemType(BonusDetailActivity.TYPE_ITEM, R.layout.item_bonus_item_detail)
            addChildClickViewIds(R.id.tvMonth, R.id.main_layout)
        }

        /**
         * When true, both amount labels are shown for every header; when false, each label depends
         * on whether that month has data.
         */
        private var amountVisible: Boolean = false

        override fun convert(holder: BaseViewHolder, item: BonusItem) {
            bindItem(holder, item)
        }

        fun setAmountVisible(visible: Boolean) {
            amountVisible = visible
        }

        /**
         * Only in-range rows with isMonth true can be picked up by the pinned-header decoration.
         */
        override fun canSelectItem(position: Int): Boolean {
            return data.isNotEmpty() && position < data.size && data[position].isMonth ?: false
        }

        /**
         * Binds the pinned header's own view the same way bindItem binds a header row. When
         * monthBean is null and amounts are not forced on, the labels keep their previous
         * visibility.
         */
        override fun onItemClick(itemView: View, position: Int) {
            val item = getItem(position)
            val monthBean = item.monthBean
            val tvMonth: AppCompatTextView = itemView.findViewById(R.id.tvMonth)
            tvMonth.text = monthBean?.getMonthDis()
            if (amountVisible) {
                itemView.findViewById<AppCompatTextView>(R.id.tvGetAmount).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(R.id.tvUseAmount).visibility = View.VISIBLE
            } else if (monthBean != null) {
                if (monthBean.hasIncomeData()) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvGetAmount).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvGetAmount).visibility = View.GONE
                }
                if (monthBean.hasUseData()) {
                    itemView.findViewById<AppCompatTextView>(R.id.tvUseAmount).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<AppCompatTextView>(R.id.tvUseAmount).visibility = View.GONE
                }
            }
            itemView.findViewById<AppCompatTextView>(R.id.tvGetAmount).text = "获得¥${monthBean?.getIncomeAmount()}"
            itemView.findViewById<AppCompatTextView>(R.id.tvUseAmount).text = "使用¥${monthBean?.getUseAmount()}"
            // Shows the choose icon at the end of the pinned month label.
            tvMonth.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_bonus_choose_label, 0)
        }

        protected fun bindItem(holder: BaseViewHolder, item: BonusItem) {
            when (holder.itemViewType) {
                BonusDetailActivity.TYPE_TOP -> {
                    // Shows the month text and amounts from monthBean. With amountVisible false
                    // and a null monthBean, the visibility of both labels is left as the recycled
                    // view had it.
                    item.monthBean.let {
                        holder.setText(R.id.tvMonth, it?.getMonthDis())
                    if (amountVisible) {
                        holder.setGone(R.id.tvGetAmount, false)
                        holder.setGone(R.id.tvUseAmount, false)
                    }else{
                        if (it != null) {
                            holder.setGone(R.id.tvGetAmount, !it.hasIncomeData())
                            holder.setGone(R.id.tvUseAmount, !it.hasUseData())
                        }
                    }
                    holder.setText(R.id.tvGetAmount, "获得¥${it?.getIncomeAmount()}")
                    holder.setText(R.id.tvUseAmount, "使用¥${it?.getUseAmount()}")
                    }
                }
                BonusDetailActivity.TYPE_ITEM -> {
                    // The hblog_tv marker is visible only when crsx is "1", the same condition
                    // that makes the row open the detail sheet.
                    if("1" == item.crsx){
                        holder.setGone(R.id.hblog_tv,false)
                    }else{
                        holder.setGone(R.id.hblog_tv,true)
                    }
                    holder.setText(R.id.amountText, item.getAmountDisplay())
                    holder.setText(R.id.titleText, item.getTitle())
                    holder.setText(R.id.timeText, item.getTime())
                    // Hides the divider for the row equal to the adapter's last data entry.
                    holder.setGone(R.id.bottomLine, item == data.last())
                }
            }
        }
    }
    /**
     * Fills a bottom sheet with the reason, the image (falling back to a placeholder) and the
     * rules. The rules are split on "#" into one row each, so an empty or null pfgz gives a single
     * empty row.
     */
    private fun showDetailDialog(detail: QyjInOutDetail) {
        val fullScreenDialog = BottomSheetDialog(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_hb_msg_layout, null)
        fullScreenDialog.setContentView(dialogView)
        dialogView.findViewById<TextView>(R.id.tv_title).text = detail.pfyy ?:""
        val iv = dialogView.findViewById<RoundAngleImageView>(R.id.iv)
        ImageLoader.loadImageWithResource(detail.pftp ?: "", iv, R.drawable.bg_no_data_tp)

        val list = (detail.pfgz?:"").split("#")
        val arr = mutableListOf<String>()
        for (item in list){
            arr.add(item)
        }
        var rc = dialogView.findViewById<RecyclerView>(R.id.rc)
        val adapter = KotlinAdapter.KotlinAdapterBuilder<String>(R.layout.item_dialog_gz_msg_layout)
            .setItemBinder { holder, item -> holder.setText(R.id.tv, item) }.build()
        rc.layoutManager = LinearLayoutManager(this)
        rc.adapter = adapter
        adapter.setList(arr)
        // The confirm button only dismisses the sheet; it triggers no further request.
        dialogView.findViewById<TextView>(R.id.sure).setOnClickListener{
            fullScreenDialog.dismiss()
        }
        fullScreenDialog.show()
    }

    /**
     * View-type keys registered in the adapter's init block and matched again in bindItem.
     */
    companion object {
        private const val TYPE_TOP = 1
        private const val TYPE_ITEM = 2
    }
}
