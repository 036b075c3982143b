/*
 * Wraps the mall endpoints of MallApi as suspend functions. Each call starts from the map
 * BaseReq.getBaseReqMap() returns, adds its own string parameters, sends it through the lazily
 * built api and waits with await(). Query calls return only the result or its dataList, and give
 * null when either is absent. Order actions return the whole CommonResp so callers can read its
 * outcome.
 */
package com.rensarix.business_mall.api

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.kotlin.util.await
import com.quaravel.libs.common.network.ApiFactory
import com.rensarix.business_common.bean.BonusInfo
import com.rensarix.business_mall.bean.MallBillBean
import com.rensarix.business_mall.bean.MallGoodBean
import com.rensarix.business_mall.bean.MallGoodCategoryBean

object MallNetwork {

    /**
     * Built on first use from ApiFactory, so no request service is created until a mall call runs.
     */
    private val api: MallApi by lazy { ApiFactory.getInstance().create(MallApi::class.java) }

    // 查询奖励信息
    suspend fun queryBonus(): BonusInfo? {
        val params = BaseReq.getBaseReqMap()
        return api.getBounty(params).await().result
    }

    // 获取积分商城商品列表
    suspend fun getMallGoods(type: String?, cateId: String?, page: Int, max: Int): MutableList<MallGoodBean>? {
        val params = BaseReq.getBaseReqMap()
        params["cateId"] = cateId
        // Paging numbers are sent as decimal strings, so page 2 with max 20 sends "2" and "20".
        params["page"] = page.toString()
        params["max"] = max.toString()
        params["cxlx"] = type
        return api.getGoodList(params).await().result?.dataList
    }

    // 获取积分商城分类
    suspend fun getGoodCategories(): MutableList<MallGoodCategoryBean>? {
        // This is null when the response has no result or the result has no dataList.
        return api.getGoodCategories(BaseReq.getBaseReqMap()).await().result?.dataList
    }

    // 获取积分商城订单列表
    suspend fun getMallBills(): MutableList<MallBillBean>? {
        return api.getBillList(BaseReq.getBaseReqMap()).await().result?.dataList
    }

    // 订单操作
    suspend fun operateOrder(orderId: String?, operType: String?): CommonResp<NullInfo> {
        val params = BaseReq.getBaseReqMap()
        params["orderId"] = orderId
        params["operType"] = operType
        // The whole response is returned rather than its result, leaving callers to judge success
        // from it.
        return api.operateOrder(params).await()
    }

    // 订单交易：以奖励金支付待交易的订单（列表和详情的"继续交易"）
    suspend fun payOrder(orderId: String?): CommonResp<NullInfo> {
        val params = BaseReq.getBaseReqMap()
        params["orderId"] = orderId
        return api.payOrder(params).await()
    }

    // 查询订单详情
    suspend fun queryOrderDetail(orderId: String?): MallBillBean? {
        val params = BaseReq.getBaseReqMap()
        params["orderId"] = orderId
        return api.getBillDetail(params).await().result
    }

    // 更新收货信息
    suspend fun updateReceiverInfo(orderId: String?, receiveName: String?, receiveMobile: String?): CommonResp<NullInfo> {
        val params = BaseReq.getBaseReqMap()
        params["orderId"] = orderId
        params["receiveName"] = receiveName
        params["receiveMobile"] = receiveMobile
        return api.updateReceiver(params).await()
    }
}
