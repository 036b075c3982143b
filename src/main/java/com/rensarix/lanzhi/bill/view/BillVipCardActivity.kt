/*
 * Shows a paged list of membership-card payments for a date range passed in through the intent,
 * with the payment count and total amount from the intent shown in a header. initView parses the
 * range and attaches the adapter to dataList, the one list that the adapter and loadData both use.
 * initListeners starts the first load, and pull-to-refresh resets page and queryTime before
 * loading again. loadData builds the request from the dates, queryTime and page, chooses one of
 * two endpoints by UserSession.isSelfOperated(), and merges the rows into dataList.
 */
package com.rensarix.lanzhi.bill.view

import androidx.lifecycle.lifecycleScope
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.adapter.KotlinAdapter
import com.quaravel.libs.common.kotlin.base.BaseDataBindingCoroutineScopeActivity
import com.quaravel.libs.common.kotlin.base.BaseViewModel2
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.utils.AmountFormatter
import com.quaravel.libs.common.utils.DateUtils2
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi.bill.R
import com.rensarix.lanzhi.bill.bean.BillVipCardBean
import com.rensarix.lanzhi.bill.bean.BillVipCardInfo
import com.rensarix.lanzhi.bill.binding.SummaryBaseBinding
import kotlinx.coroutines.launch

/**
 * 会员卡支付明细
 */
class BillVipCardActivity : BaseDataBindingCoroutineScopeActivity<BaseViewModel2, SummaryBaseBinding>() {

    companion object

    //querytime
    private var queryTime = ""

    //page
    private var page = 1

    //数据列表
    private val dataList = mutableListOf<BillVipCardBean>()

    //起始时间
    private var startDate = ""

    //结束日期
    private var endDate = ""

    override fun getLayoutId(): Int = R.layout.activity_bill_vip

    override fun initView() {
        setTitleText("会员卡支付明细")
        // The "ddsj" extra is split on "至": "A至B" gives start A and end B, while "A" or "A至" gives
        // A for both ends.
        intent.getStringExtra("ddsj")?.split("至")?.let {
            if (it.isNullOrEmpty()) return@let
            startDate = it[0]
            endDate = if (it.size > 1 && it[1].isNotEmpty()) {
                it[1]
            } else {
                it[0]
            }
        }
        // A one-day range shows a single date instead of "start - end".
        bindingView.dateRangeText.text = if (startDate == endDate) startDate else "${startDate} - ${endDate}"
        bindingView.countText.text = intent.getStringExtra("zfbs")
        bindingView.amountText.text = AmountFormatter.formatDoubleString(intent.getStringExtra("zfze"))
        bindingView.recyclerView.adapter = adapter
        adapter.setNewInstance(dataList)
    }

    private val adapter: KotlinAdapter<BillVipCardBean> by lazy {
        KotlinAdapter.KotlinAdapterBuilder<BillVipCardBean>(R.layout.item_bill_search)
            .setItemBinder { holder, item ->
                holder.setText(
                    R.id.timeText,
                    DateUtils2.convertDateString(item.ddsj, "yyyy/MM/dd HH:mm:ss", "HH:mm:ss")
                )
                // The per-row date is hidden when the range is a single day; otherwise each row
                // shows both date and time.
                holder.setGone(R.id.dateText, startDate == endDate)

                holder.setText(
                    R.id.dateText,
                    DateUtils2.convertDateString(item.ddsj, "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd")
                )
                holder.setText(
                    R.id.amountText, "￥${AmountFormatter.formatDoubleString(item.ddje)}"
                )
                holder.setImageResource(R.id.typeIcon, R.mipmap.icon_bill_vip)
                // discountText stays visible when dkje is above zero or isBhspFlag is "1"; it is
                // hidden only when both fail.
                holder.setGone(
                    R.id.discountText,
                    item.dkje.toFloatOrZero() <= 0f && item.isBhspFlag != "1"
                )
                // With isBhspFlag "1" the text links to goods, prefixed by the discount when dkje
                // is above zero; any other flag shows only the discount amount.
                when {
                    item.isBhspFlag == "1" -> {
                        if (item.dkje.toFloatOrZero() <= 0f) {
                            holder.setText(R.id.discountText, "查看商品 >")
                        } else {
                            holder.setText(
                                R.id.discountText,
                                "优惠${AmountFormatter.formatDoubleString(item.dkje)}元，查看商品 >"
                            )
                        }
                    }
                    else -> {
                        holder.setText(
                            R.id.discountText,
                            "优惠${AmountFormatter.formatDoubleString(item.dkje)}元 >"
                        )
                    }
                }
            }
            .setItemClick {
                BillVipCardDetailActivity.start(this, it)
            }.build()

    }

    override fun initData() {
        bindingView.refreshLayout.setOnRefreshListener {
            // Refresh returns to page 1 and clears queryTime, so the first request sends an empty
            // cxsj and picks up a new one.
            page = 1
            queryTime = ""
            loadData()
        }
    }

    override fun initListeners() {
        loadData()
    }

    private fun loadData() {
        lifecycleScope.launch {
            val map = BaseReq.getBaseReqMap()
            // A start date containing ":" is treated as date-time and stripped of "-", ":" and
            // spaces, so "yyyy-MM-dd HH:mm" becomes "yyyyMMddHHmm". A plain date gets "0000" and
            // "2359" appended, covering both whole days.
            if (startDate.contains(":")) {
                map["beginDate"] = startDate.replace("-", "").replace(":", "").replace(" ", "")
                map["endDate"] = endDate.replace("-", "").replace(":", "").replace(" ", "")
            } else {
                map["beginDate"] = "${startDate.replace("-", "")}0000"
                map["endDate"] = "${endDate.replace("-", "")}2359"
            }
            map["cxsj"] = queryTime
            map["page"] = page.toString()
            map["max"] = "20"
            val api = if (UserSession.isSelfOperated()) {
                "/msvr-lz/0208230118000003"
            } else {
                "/msvr-lz/0208230118000002"
            }
            // The response or its result may be null; every later use goes through safe calls.
            val result = NetClient.request<com.rensarix.common_network.CommonResp<BillVipCardInfo>?>(api, map, ResponseType().type, false, null)?.result
            // Only page 1 clears the list and stores the cxsj that is sent with the following
            // pages.
            if (page == 1) {
                queryTime = result?.cxsj ?: ""
                dataList.clear()
            }
            // The page number advances only when rows came back, so a failed or empty response
            // repeats the same page next time.
            if (result?.dataList != null) {
                dataList.addAll(result.dataList!!)
                page++
            }
            // Because the adapter holds dataList itself, a full-set change notification is enough
            // to show the merged rows.
            adapter.notifyDataSetChanged()
            bindingView.refreshLayout.finishRefresh()
            // a full page means there may be more to load
            bindingView.refreshLayout.setEnableLoadMore((result?.dataList?.size ?: 0) == 20)
        }
    }

}
