/*
 * Shows one day's bill list for the bill item passed in the launching intent. The item's jyrq,
 * read as year/month/day, becomes the view model's beginDate and endDate strings, and queryType
 * comes from the optional type extra. Before the first loadData, the item is put at the head of
 * the view model's incomeList, which the adapter shares. Each hasMore change then toggles
 * load-more and redraws the list. Tapping a row that has a ddid opens a refund or bill detail
 * screen.
 */
package com.rensarix.lanzhi.bill.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.quaravel.libs.common.log.LogUtil
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.business_common.view.PinnedHeaderDecoration
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.adapter.BillAdapter
import com.rensarix.lanzhi.bill.binding.RefreshListBaseBinding
import com.rensarix.lanzhi.bill.viewmodel.BillDayViewModel
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BillDayActivity :
    BaseDataBindingCoroutineScopeActivity<BillDayViewModel, RefreshListBaseBinding>() {
    companion object {

        /**
         * Launches without a type extra, so initView falls back to query type "0".
         */
        fun start(context: Context, data: BillItemBean) {
            val intent = Intent(context, BillDayActivity::class.java)
            intent.putExtra("key_common_data", data)
            context.startActivity(intent)
        }

        /**
         * 账单明细
         */
        fun startWithType(context: Context, data: BillItemBean) {
            // Same as start but adds type "1", which initView copies into viewModel.queryType.
            val intent = Intent(context, BillDayActivity::class.java)
            intent.putExtra("key_common_data", data)
            intent.putExtra("type", "1")
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_bill_state

    /**
     * Read once on first use; both starters put the item under this key.
     */
    private val billItem by lazy {
        intent.getSerializableExtra("key_common_data") as BillItemBean
    }
    private val billAdapter by lazy {
        BillAdapter(viewModel.incomeList).apply {
            // Slashes in jyrq become dashes for the header, so Y/M/D shows as Y-M-D; a null jyrq
            // gives an empty label.
            headerLabel = billItem.jyrq.orEmpty().replace("/", "-")
        }
    }

    override fun initView() {

        var queryType = intent.getStringExtra("type") ?: "0"
        viewModel.queryType = queryType
        Log.e("main", "------type:$queryType")
        setTitleText("账单明细")
        bindingView.recyclerView.apply {
            adapter = billAdapter
            addItemDecoration(PinnedHeaderDecoration())
        }
        bindingView.smartRefreshLayout.apply {
            setEnableRefresh(false)
        }
        // Starts at the current time; if jyrq does not split into exactly three parts it stays
        // that way and both dates fall on today.
        val calendar = Calendar.getInstance()
        val values = billItem.jyrq?.split("/")
        // Calendar months are zero-based, hence the minus one; parts that are not numbers become 0
        // through toIntOrZero.
        if (values?.size == 3) {
            with(calendar) {
                set(Calendar.YEAR, values[0].toIntOrZero())
                set(Calendar.MONTH, values[1].toIntOrZero() - 1)
                set(Calendar.DAY_OF_MONTH, values[2].toIntOrZero())
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
        }
        // beginDate and endDate use the same date-only pattern, so the 23:59:59 set below does not
        // change the text and both strings name the same day.
        viewModel.beginDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(calendar.time)
        calendar.run {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        viewModel.endDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(calendar.time)
    }

    override fun initData() {
        // Each load-more swipe asks the view model for the next page; pull-to-refresh is turned
        // off in initView.
        bindingView.smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            viewModel.loadData()
        })
        billAdapter.setOnItemClickListener { _, _, position ->
            val billItem = billAdapter.getItem(position) as BillItemBean
            // Rows without a ddid are only logged and open nothing; refunding rows go to the
            // refund screen, all others to the bill detail.
            if (!TextUtils.isEmpty(billItem.ddid)) {
                if(billItem.isRefunding()){
                    RefundDetailActivity.start(this,billItem)
                }else {
                    BillDetailActivity.start(this, billItem)
                }
            } else {
                LogUtil.debug("bill", "invalid ddid!")
            }
        }
    }

    override fun initListeners() {
        // The launching item goes first in the shared list, ahead of any loaded rows, and the
        // adapter shows this same list.
        viewModel.incomeList.add(billItem)
        viewModel.loadData()
    }

    override fun initObservers() {
        // Fires after each load: it turns load-more on or off, stops the footer spinner and
        // redraws every row, since the adapter holds the view model's list itself.
        viewModel.hasMore.observe(this) { hasMore ->
            bindingView.smartRefreshLayout.setEnableLoadMore(hasMore)
            bindingView.smartRefreshLayout.finishLoadMore()
            billAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventMessage<*>) {
        // Reload the day's bills when one of these events is posted
        when (event.code) {
            30000, 30001, 30002 -> {
                viewModel.loadData()
            }
        }
    }
}
