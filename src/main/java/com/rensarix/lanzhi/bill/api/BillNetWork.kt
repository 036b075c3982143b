/*
 * Builds request maps for the bill, settlement, business-analysis, customer and refund endpoints
 * and sends them through one lazily created BillApi instance. Every function starts from
 * BaseReq.getBaseReqMap(), writes its own string parameters into that map, and passes it to one
 * api method. The suspend functions await the response and return its result, or result?.dataList
 * for list endpoints, so they must be called from a coroutine. The two recent-ten show-state
 * functions return the raw Observable and leave threading to the caller, while getClerkAuthority
 * sets the io and main-thread schedulers itself. Session values such as dpid, mobile and store
 * info are read at call time, not cached.
 */
package com.rensarix.lanzhi.bill.api

import com.quaravel.lib_bean.bean.ClerkAuthorityInfo
import com.quaravel.lib_bean.bean.QueryRecentTenBillsShowStateInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.kotlin.util.await
import com.quaravel.libs.common.utils.StringUtils
import com.rensarix.business_common.bean.BillItemBean
import com.rensarix.business_common.bean.CustomerDetailBean
import com.rensarix.lanzhi.bill.bean.BillAnalysisBean
import com.rensarix.lanzhi.bill.bean.BillCompareInfo
import com.rensarix.lanzhi.bill.bean.BillCustomBean
import com.rensarix.lanzhi.bill.bean.BillDiscountInfo
import com.rensarix.lanzhi.bill.bean.BillInfo
import com.rensarix.lanzhi.bill.bean.BillTrendBean
import com.rensarix.lanzhi.bill.bean.BillUserBean
import com.rensarix.lanzhi.bill.bean.RefundDetailBean
import com.rensarix.lanzhi.bill.bean.RefundPermissionBean
import com.rensarix.lanzhi.bill.bean.SettlementCouponInfo
import com.rensarix.lanzhi.bill.bean.SettlementDetailBean
import com.rensarix.lanzhi.bill.bean.SettlementInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object BillNetWork {
    /**
     * Built by ApiFactory on first use, then shared by every function below; Kotlin's default lazy
     * initialisation is synchronized, so concurrent first calls still create a single instance.
     */
    private val api: BillApi by lazy {
        ApiFactory.getInstance().create(BillApi::class.java)
    }

    /**
     * 查询收入总额
     */
    suspend fun queryIncomeTotal(dateType: String, beginDate: String, endDate: String): BillInfo? {
        val map = BaseReq.getBaseReqMap()
        map["dateType"] = dateType
        map["beginDate"] = beginDate
        map["endDate"] = endDate
        // Page and size are fixed, so this summary always asks for the first page of 20 and cannot
        // be paged.
        map["page"] = "1"
        map["max"] = "20"
        return api.fetchIncomeTotalBill(map).await().result
    }


    /**
     * 查询收入总额
     */
    suspend fun queryIncomeTotalNew(dateType: String, beginDate: String, endDate: String, startTime: String, endTime: String): BillInfo? {
        val map = BaseReq.getBaseReqMap()
        map["dateType"] = dateType
        map["beginDate"] = beginDate
        map["endDate"] = endDate
        map["page"] = "1"
        map["max"] = "20"
        map["kssj"] = startTime
        map["jssj"] = endTime
        // Sends the same parameters as queryIncomeTotal plus the kssj/jssj time bounds, but to
        // fetchBillSummary instead of fetchIncomeTotalBill.
        return api.fetchBillSummary(map).await().result
    }

    /**
     * 查询收入总额(收款员)
     */
    suspend fun queryIncomeTotalByCashier(dateType: String, beginDate: String, endDate: String, startTime: String, endTime: String, max: String): BillInfo? {
        val map = BaseReq.getBaseReqMap()
        map["dateType"] = dateType
        map["beginDate"] = beginDate
        map["endDate"] = endDate
        // Assigning sjid replaces any sjid entry already in the base map with the fixed "1"; the
        // other cashier variants below set the same value.
        map["sjid"] = "1"
        map["page"] = "1"
        map["max"] = max
        map["mark"] = "m"
        map["kssj"] = startTime
        map["jssj"] = endTime
        // dpid comes from the session, with "" passed as the default.
        map["dpid"] = UserSession.getDpidOrDefault("")
        return api.fetchBillStatistics(map).await().result
    }

    /**
     * 查询收入明细
     */
    suspend fun queryIncomeBill(
        dateType: String,
        beginDate: String,
        endDate: String,
        page: Int,
        searchTime: String
    ): BillInfo? {
        val map = BaseReq.getBaseReqMap()
        map["interfaceversion"] = "1"
        map["dateType"] = dateType
        map["beginDate"] = beginDate
        map["endDate"] = endDate
        map["page"] = page.toString()
        map["max"] = "20"
        // searchTime is sent with every page request alongside the page number.
        map["searchTime"] = searchTime
        return api.fetchIncomeBill(map).await().result
    }

    /**
     * 查询我的流水列表(收款员)
     */
    suspend fun queryIncomeBillByCashier(
        dateType: String,
        beginDate: String,
        endDate: String,
        page: Int,
        searchTime: String,
        extra: String
    ): BillInfo? {
        val map = BaseReq.getBaseReqMap()
        map["interfaceversion"] = "1"
        map["dateType"] = dateType
        map["beginDate"] = beginDate
        map["endDate"] = endDate
        map["page"] = page.toString()
        map["searchTime"] = searchTime
        map["sjid"] = "1"
        // Page size is 31 here, while queryIncomeBillByCashier2 is otherwise identical but asks
        // for 20.
        map["max"] = "31"
        map["mark"] = "m"
        map["dpid"] = UserSession.getDpidOrDefault("")
        return api.fetchBillRecord(map).await().result
    }
    /**
     * 查询我的流水列表(收款员)
     */
    suspend fun queryIncomeBillByCashier2(
        dateType: String,
        beginDate: String,
        endDate: String,
        page: Int,
        searchTime: String
    ): BillInfo? {
        val map = BaseReq.getBaseReqMap()
        map["interfaceversion"] = "1"
        map["dateType"] = dateType
        map["beginDate"] = beginDate
        map["endDate"] = endDate
        map["page"] = page.toString()
        map["searchTime"] = searchTime
        map["sjid"] = "1"
        map["max"] = "20"
        map["mark"] = "m"
        map["dpid"] = UserSession.getDpidOrDefault("")
        return api.fetchBillRecord(map).await().result
    }

    /**
     * 查询最近十笔
     */
    suspend fun queryRecentTenBills(): List<BillItemBean>? {
        // Yields null when the response has no result, and otherwise the result's dataList.
        return api.fetchRecentTenBills(BaseReq.getBaseReqMap()).await().result?.dataList
    }

    /**
     * 查询最近十笔(我的流水)
     */
    suspend fun queryRecentTenBillsByCashier(): List<BillItemBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        // The only difference from queryRecentTenBills is sjid forced to "1".
        reqMap["sjid"] = "1"
        return api.fetchRecentTenBills(reqMap).await().result?.dataList
    }

    /**
     * 查询是否显示最近10笔
     */
    fun getRecentTenBillsShowState(): Observable<CommonResp<QueryRecentTenBillsShowStateInfo>> {
        // No schedulers are applied here, so the caller chooses the threads it subscribes and
        // observes on.
        return api.fetchRecentTenBillsShowState(BaseReq.getBaseReqMap())
    }

    /**
     * 查询是否显示最近10笔
     */
    fun getRecentTenBillsShowStateByCashier(): Observable<CommonResp<QueryRecentTenBillsShowStateInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["sjid"] = "1"
        return api.fetchRecentTenBillsShowState(reqMap)
    }

    /**
     * 查询账单状态
     */
    suspend fun queryBillState(ddid: String): BillItemBean? {
        val map = BaseReq.getBaseReqMap()
        map["ddid"] = ddid
        return api.fetchBillState(map).await().result
    }

    /**
     * 查询结算列表
     */
    suspend fun getSettlementList(
        startTime: String,
        endTime: String,
        queryTime: String,
        page: String
    ): SettlementInfo? {
        val map = BaseReq.getBaseReqMap()
        map["kssj"] = startTime
        map["jssj"] = endTime
        map["cxsj"] = queryTime
        map["page"] = page
        map["max"] = "20"
        // The store's jhsj is read from the session on each call and sent as "" when it is null.
        map["jhsj"] = UserSession.getStoreInfo().jhsj ?: ""
        return api.fetchSettlementInfo(map).await().result
    }

    /**
     * 查询优惠券
     */
    suspend fun getSettlementCouponList(
        startTime: String,
        endTime: String,
        queryTime: String,
        page: String
    ): SettlementCouponInfo? {
        val map = BaseReq.getBaseReqMap()
        map["kssj"] = startTime
        map["jssj"] = endTime
        map["cxsj"] = queryTime
        map["page"] = page
        map["max"] = "20"
        // Same parameters as getSettlementList except that jhsj is not sent.
        return api.fetchSettlementCoupons(map).await().result
    }

    /**
     * 查询结算详情
     */
    suspend fun getSettlementDetail(date: String): SettlementDetailBean? {
        val map = BaseReq.getBaseReqMap()
        map["interfaceversion"] = "1"
        // A blank date leaves the date key out of the map entirely instead of sending an empty
        // value.
        if (!StringUtils.isBlankObject(date)) {
            map["date"] = date
        }
        return api.fetchSettlementDetail(map).await().result
    }

    /**
     * 获取账单优惠详情
     */
    suspend fun getBillDiscountDetail(ddid: String): BillDiscountInfo? {
        val map = BaseReq.getBaseReqMap()
        map["ddid"] = ddid
        return api.fetchBillDiscount(map).await().result
    }

    /**
     * 经营分析
     */
    suspend fun queryBusinessAnalysis(queryDate: String): BillAnalysisBean? {
        val reqMap = BaseReq.getBaseReqMap()
        // merchantId and cashierId are copied from the sjid and ztid entries of the base map, so
        // these three analysis calls rely on those entries being filled.
        reqMap["merchantId"] = reqMap["sjid"]
        reqMap["cashierId"] = reqMap["ztid"]
        reqMap["queryDate"] = queryDate
        return api.fetchBillAnalysis(reqMap).await().result
    }

    /**
     * 营收趋势
     */
    suspend fun queryRevenueTrends(month: String): MutableList<BillTrendBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["merchantId"] = reqMap["sjid"]
        reqMap["cashierId"] = reqMap["ztid"]
        reqMap["month"] = month
        // Returns the result's dataList as a MutableList, or null when the result is missing.
        return api.fetchBillTrend(reqMap).await().result?.dataList
    }

    /**
     * 营收对比
     */
    suspend fun queryRevenueComparison(beginDate: String, endDate: String): BillCompareInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["merchantId"] = reqMap["sjid"]
        reqMap["cashierId"] = reqMap["ztid"]
        reqMap["beginDate"] = beginDate
        reqMap["endDate"] = endDate
        return api.fetchBillCompare(reqMap).await().result
    }

    /**
     * 我的客户经营情况
     */
    suspend fun queryBillCustom(startTime: String, endTime: String): BillCustomBean? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["kssj"] = startTime
        reqMap["jssj"] = endTime
        return api.fetchBillCustom(reqMap).await().result
    }

    /**
     * 我的客户经营情况 客户消费金额排名
     */
    suspend fun queryCustomByAmount(queryDate: String, sortType: String): List<BillUserBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["cxrq"] = queryDate
        reqMap["pxfs"] = sortType
        // queryCustomByAmount and queryCustomByCount send identical cxrq/pxfs parameters and
        // differ only in the endpoint they call.
        return api.fetchBillUsers(reqMap).await().result?.dataList
    }

    /**
     * 我的客户经营情况 客户消费次数排名
     */
    suspend fun queryCustomByCount(queryDate: String, sortType: String): List<BillUserBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["cxrq"] = queryDate
        reqMap["pxfs"] = sortType
        return api.fetchBillUsersPage(reqMap).await().result?.dataList
    }


    /**
     * 获取个人详情信息
     */
    suspend fun getCustomInfo(ckUid: String?, ckPjid: String?): CustomerDetailBean? {
        val map = BaseReq.getBaseReqMap()
        // Null customer ids are sent as empty strings, and the store's jd/wd values are added the
        // same way.
        map["ckUid"] = ckUid ?: ""
        map["ckPjid"] = ckPjid ?: ""
        map["jd"] = UserSession.getStoreInfo().jd ?: ""
        map["wd"] = UserSession.getStoreInfo().wd ?: ""
        return api.fetchCustomerDetail(map).await().result
    }
    /**
     * 获取店员权限信息
     */
    @JvmStatic
    fun getClerkAuthority(): Observable<CommonResp<ClerkAuthorityInfo>> {
        val map = BaseReq.getBaseReqMap()
        map["clerkmobile"] = UserSession.getMobile()
        // The request is subscribed on the io scheduler and its emissions are delivered on the
        // Android main thread, so subscribers can update the UI directly.
        return api.fetchClerkAuthority(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询当前账号的退款权限
     */
    suspend fun queryRefundPermission(): RefundPermissionBean? {
        val map = BaseReq.getBaseReqMap()
        // The current session mobile is sent as sjh, and sendRefundCode uses the same key.
        map["sjh"] = UserSession.getMobile()
        return api.fetchRefundPermission(map).await().result
    }

    /**
     * 发送退款短信验证码到当前账号的手机
     */
    suspend fun sendRefundCode() {
        val map = BaseReq.getBaseReqMap()
        map["sjh"] = UserSession.getMobile()
        // The response is awaited but its content is not returned, so a caller only learns whether
        // the call completed.
        api.sendRefundCode(map).await()
    }

    /**
     * 创建整单退款
     */
    suspend fun createRefund(ddid: String, ddje: String, ddlx: String, desc: String, acceptMethod: String, yzm: String) {
        val map = BaseReq.getBaseReqMap()
        map["ddid"] = ddid
        // The ddje argument is sent as the refund amount tkje.
        map["tkje"] = ddje
        map["ddlx"] = ddlx
        map["tkyy"] = desc
        map["acceptmethod"] = acceptMethod
        // yzm is passed through as given; nothing here checks that sendRefundCode was called
        // first.
        map["yzm"] = yzm
        api.createRefund(map).await()
    }

    /**
     * 快速退款（退款失败后重新发起）
     */
    suspend fun quickRefund(ddid: String) {
        val map = BaseReq.getBaseReqMap()
        map["ddid"] = ddid
        // Only the order id is sent, with no amount, reason or verification code.
        api.quickRefund(map).await()
    }

    /**
     * 查询订单的退款状态
     */
    suspend fun queryRefundDetail(ddid: String): RefundDetailBean? {
        val map = BaseReq.getBaseReqMap()
        map["ddid"] = ddid
        // Takes the same ddid as createRefund and quickRefund and returns the awaited result, or
        // null when it is missing.
        return api.fetchRefundDetail(map).await().result
    }
}
