/*
 * Loads one day's settlement data through three independent coroutine requests: paged coupons,
 * paged VIP cards and the day's total. The caller sets date before calling. Each paged loader
 * appends to its own list and advances its own page counter, and both loaders report whether more
 * pages remain through the shared hasMoreLiveData. On page 1 each paged loader stores a query time
 * from the response and sends it with later pages.
 */
package com.rensarix.lanzhi.bill.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.util.handleException
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.lanzhi.bill.api.BillNetWork
import com.rensarix.lanzhi.bill.bean.BillVipCardBean
import com.rensarix.lanzhi.bill.bean.BillVipCardInfo
import com.rensarix.lanzhi.bill.bean.SettlementCouponBean
import com.rensarix.lanzhi.bill.bean.SettlementTotalInfo
import kotlinx.coroutines.launch

class SettlementCouponViewModel : ViewModel() {
    /**
     * Taken from the first page's response; hasMore stays true while it exceeds the page just
     * loaded, e.g. 3 total pages after loading page 2 gives true.
     */
    var totalPages: Int = 0
    var date: String = ""
    var queryTime: String = ""
    var page: Int = 1
    val coupons: MutableList<SettlementCouponBean> = arrayListOf()

    internal val hasMoreLiveData = MutableLiveData<Boolean>()

    /**
     * 加载福券
     */
    internal fun loadCoupons() {
        viewModelScope.launch {
            try {
                val info = BillNetWork.getSettlementCouponList(
                    date,
                    date,
                    queryTime,
                    page.toString()
                )

                // Only the first page sets queryTime and totalPages, so later pages reuse that
                // first query time.
                if (page == 1) {
                    queryTime = info?.cxsj.orEmpty()
                    totalPages = (info?.zys).toIntOrZero()
                }
                info?.apply {
                    dataList?.let {
                        coupons.addAll(it)
                    }
                }

                hasMoreLiveData.value = (totalPages > page)
                // The page advances even when dataList is null, but not when the request throws.
                page += 1

            } catch (e: Exception) {
                // On failure the page counter stays where it was.
                hasMoreLiveData.value = false
                e.handleException()
            }
        }
    }

    var vipQueryTime: String = ""
    var vipPage: Int = 1
    val vipCards: MutableList<BillVipCardBean> = arrayListOf()
    internal val vipCardInfo = MutableLiveData<BillVipCardInfo>()

    internal fun loadVipCards() {
        viewModelScope.launch {
            val map = BaseReq.getBaseReqMap()
            // beginDate: String; //开始日期
            map["beginDate"] = "${date.replace("/", "")}0000"
            // endDate: String; //结束日期
            map["endDate"] = "${date.replace("/", "")}2359"
            // cxsj: String; //查询时间
            map["cxsj"] = vipQueryTime
            // page: String; //分页page
            map["page"] = vipPage.toString()
            // max: String; //分页长度
            map["max"] = "20"

            val type = object : TypeToken<CommonResp<BillVipCardInfo>>() {}.type
            val resp = NetClient.request<CommonResp<BillVipCardInfo>?>("/msvr-lz/0208230118000002", map, type, false, null)
            val result = resp?.result

            // Page 1 also posts the whole result to vipCardInfo.
            if (vipPage == 1) {
                vipQueryTime = result?.cxsj.orEmpty()
                vipCardInfo.value = result
            }
            result?.dataList?.let {
                vipCards.addAll(it)
            }
            // No page count is used here: more is assumed only when exactly 20 items came back,
            // which matches max; a null result gives false.
            hasMoreLiveData.value = (result?.dataList?.size == 20)

            vipPage += 1
        }
    }

    val totalInfo = MutableLiveData<SettlementTotalInfo>()

    internal fun loadTotalInfo() {
        viewModelScope.launch {
            val map = BaseReq.getBaseReqMap()
            // kssj: String; //开始日期
            map["kssj"] = date.replace("/", "")
            // jssj: String; //结束日期
            map["jssj"] = date.replace("/", "")

            val type =
                object : TypeToken<CommonResp<SettlementTotalInfo>>() {}.type
            val resp =
                NetClient.request<CommonResp<SettlementTotalInfo>?>("/msvr-lz/0208230215000001", map, type, false, null)
            // A null response or result posts null to totalInfo.
            totalInfo.value = resp?.result
        }
    }
}
