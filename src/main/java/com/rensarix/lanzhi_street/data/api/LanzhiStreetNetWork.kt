/*
 * Wraps the street module's remote calls as suspend functions. Each one takes the shared base
 * request map, adds its own string parameters, sends it through the lazily created StreetApi
 * service, awaits the response and returns its result. For the share and coupon lists it returns
 * only the dataList inside that result. Nothing here catches exceptions or caches results, so any
 * exception raised while awaiting reaches the caller, and every call goes to the network again.
 */
package com.rensarix.lanzhi_street.data.api

import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonListResult
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.kotlin.util.await
import com.rensarix.lanzhi_street.data.bean.LanzhiStreetStorePosterInfo
import com.rensarix.lanzhi_street.data.bean.StreetCouponBean
import com.rensarix.lanzhi_street.data.bean.StreetDetailBean
import com.rensarix.lanzhi_street.data.bean.StreetRecommendInfo
import com.rensarix.lanzhi_street.data.bean.StreetShareBean
import com.rensarix.lanzhi_street.data.bean.StreetStoreBean
import com.rensarix.lanzhi_street.data.bean.StreetStoreInfo
import com.rensarix.lanzhi_street.data.bean.StreetStoreRecommendBean

object LanzhiStreetNetWork {
    /**
     * The service is built on first access and then reused by every function below.
     */
    private val apiService by lazy { ApiFactory.getInstance().create(StreetApi::class.java) }

    /**
     * 获取新点铺信息
     *
     * @param dpid 点铺ID
     */
    suspend fun getNewDpxx(dpid: String): NewDpxxInfo? {
        // The base map is extended in place with apply, so each request carries the common fields
        // plus only the keys added here.
        val map = BaseReq.getBaseReqMap().apply {
            this["dpid"] = dpid
        }
        return apiService.getDpxxInfo(map).await().result
    }

    /**
     * 获取新海报
     *
     * @param dpid 点铺ID
     */
    suspend fun getNewPoster(dpid: String): LanzhiStreetStorePosterInfo? {
        val map = BaseReq.getBaseReqMap().apply {
            this["dpid"] = dpid
            // xyrq is always sent as the fixed value "J", and callers have no way to change it.
            this["xyrq"] = "J"
        }
        return apiService.getNewPoster(map).await().result
    }

    /**
     * 获取老唔街详情信息
     *
     * @param lzjid 老街ID
     */
    suspend fun getStreetDetail(lzjid: String): StreetDetailBean? {
        val map = BaseReq.getBaseReqMap().apply {
            this["lzjid"] = lzjid
        }
        return apiService.getDetail(map).await().result
    }

    /**
     * 获取老街推荐店铺详情
     *
     * @param lzjid 老街ID
     * @param bjbs 标记变更（false：否，true：是）
     */
    suspend fun getStreetRecommendStores(lzjid: String, bjbs: Boolean): StreetStoreInfo? {
        val map = BaseReq.getBaseReqMap().apply {
            this["lzjid"] = lzjid
            // The flag is sent as a string: true becomes "1" and false becomes "0".
            this["bjbs"] = if (bjbs) "1" else "0"
        }
        return apiService.getStoreInfo(map).await().result
    }

    /**
     * 获取老街推荐列表
     *
     * @param lzjid 老街ID
     * @param cxsj 刷新时间（一体机有效
     * @param page 页码
     */
    suspend fun getStreetRecommend(
        lzjid: String,
        cxsj: String,
        page: String
    ): StreetRecommendInfo? {
        val map = BaseReq.getBaseReqMap().apply {
            this["lzjid"] = lzjid
            this["cxsj"] = cxsj
            this["page"] = page
            // max is fixed at 10 here, while the store and coupon lists ask for 20.
            this["max"] = "10"
            // The city name comes from the session's store info, and an empty string is sent when
            // shi is null, so the key is always present.
            this["csmc"] = UserSession.getStoreInfo().shi ?: ""
        }
        return apiService.getRecommendInfo(map).await().result
    }

    /**
     * 获取街景列表
     *
     * @param lzjid 老街ID
     */
    suspend fun getStreetShare(lzjid: String): List<StreetShareBean>? {
        val map = BaseReq.getBaseReqMap().apply {
            this["lzjid"] = lzjid
        }
        // When result is null, ?. yields null instead of throwing. Otherwise only the list is
        // returned and the rest of the wrapper is dropped.
        return apiService.getShareList(map).await().result?.dataList
    }

    /**
     * 获取老街点铺列表
     *
     * @param lzjid 老街ID
     * @param syrflid 二级分类ID
     * @param cxsj cxsj 刷新时间（一体机有效
     * @param page 页码
     */
    suspend fun getStreetStores(
        lzjid: String,
        syrflid: String,
        cxsj: String,
        page: String
    ): CommonListResult<StreetStoreBean>? {
        val map = BaseReq.getBaseReqMap().apply {
            this["lzjid"] = lzjid
            this["syrflid"] = syrflid
            this["cxsj"] = cxsj
            this["page"] = page
            this["max"] = "20"
        }
        // Unlike getStreetShare and getStoreCoupons, this returns the whole CommonListResult
        // wrapper rather than just its dataList.
        return apiService.getStoreList(map).await().result
    }

    /**
     * 获取老街推荐店铺的优惠券
     *
     * @param sjid 商家ID
     * @param dpid 点铺ID
     */
    suspend fun getStoreCoupons(dpid: String, sjid: String): List<StreetCouponBean>? {
        // The parameters are taken in the order dpid then sjid, which is the reverse of the KDoc
        // order, so positional callers must match the signature.
        val map = BaseReq.getBaseReqMap().apply {
            this["dpid"] = dpid
            this["sjid"] = sjid
            // The coupon query always requests the first page of up to 20 with an empty cxsj, so
            // callers have no control over paging.
            this["cxsj"] = ""
            this["page"] = "1"
            this["max"] = "20"
        }
        return apiService.getCouponList(map).await().result?.dataList
    }
    /**
     * 获取老街推荐店铺的当前优惠详细信息
     * @param ckdpid String
     * @return StreetStoreRecommendBean?
     */
    suspend fun getStreetStoreRecommendNumber(ckdpid:String): StreetStoreRecommendBean?{
        val map = BaseReq.getBaseReqMap().apply {
            this["ckdpid"] = ckdpid
        }
        return apiService.getStoreRecommend(map).await().result
    }
}
