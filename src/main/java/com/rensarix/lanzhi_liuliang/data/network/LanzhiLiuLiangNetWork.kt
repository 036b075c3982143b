/*
 * Wraps the customer endpoints of CustomerApi as suspend functions. Every call starts from a fresh
 * BaseReq base map, adds its own string parameters, suspends on await, and hands back only the
 * response's result, which may be null. The service instance is built once, on first use, and
 * shared by all calls. No other state is kept here, so the calls may run in any order.
 */
package com.rensarix.lanzhi_liuliang.data.network

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonListRespV2
import com.quaravel.libs.common.bean.CommonListResult
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.kotlin.util.await
import com.rensarix.business_common.bean.CustomerDetailBean
import com.rensarix.lanzhi_liuliang.api.CustomerApi
import com.rensarix.lanzhi_liuliang.bean.CustomBean
import com.rensarix.lanzhi_liuliang.bean.CustomStoreDiscountBean
import com.rensarix.lanzhi_liuliang.bean.CustomerRecommendInfo
import com.rensarix.lanzhi_liuliang.bean.TodayTotalBean
import com.rensarix.lanzhi_liuliang.bean.VipCardBean

object LanzhiLiuLiangNetWork {
    /**
     * Created lazily through the shared ApiFactory instance on the first request, then reused by
     * every method of this object.
     */
    private val apiService: CustomerApi by lazy {
        ApiFactory.getInstance().create(CustomerApi::class.java)
    }

    //获取客户详细信息
    suspend fun getCustomInfo(ckUid: String?, ckPjid: String?): CustomerDetailBean? {
        // Null ids are sent as empty strings. The store's jd and wd are read from UserSession on
        // each call, so a later change in store info shows up in the next request.
        return apiService.getCustomerDetail(BaseReq.getBaseReqMap().also {
            it["ckUid"] = ckUid ?: ""
            it["ckPjid"] = ckPjid ?: ""
            it["jd"] = UserSession.getStoreInfo().jd ?: ""
            it["wd"] = UserSession.getStoreInfo().wd ?: ""
        }).await().result
    }

    suspend fun setCustomerRemark(gkuid: String?, gkpjid: String?, remark: String): NullInfo? {
        // The remark goes as given under bz. Null ids become empty strings, as in getCustomInfo.
        return apiService.saveCustomerInfo(BaseReq.getBaseReqMap().also {
            it["gkuid"] = gkuid ?: ""
            it["gkpjid"] = gkpjid ?: ""
            it["bz"] = remark
        }).await().result
    }

    //查询用户会员卡信息
    suspend fun queryUserVipCard(gkuid: String, gkpjid: String): MutableList<VipCardBean>? {
        // Only the dataList of the result is returned, so a null result yields null, not an empty
        // list.
        return apiService.getVipCardList(BaseReq.getBaseReqMap().also {
            it["gkuid"] = gkuid
            it["gkpjid"] = gkpjid
        }).await().result?.dataList
    }

    //查询用户标签
    suspend fun queryUserRecommend(gkuid: String, gkpjid: String): CustomerRecommendInfo? {
        return apiService.getCustomerRecommend(BaseReq.getBaseReqMap().also {
            it["gkuid"] = gkuid
            it["gkpjid"] = gkpjid
        }).await().result
    }


    //设置客户标签
    suspend fun setCustomerTag(ckUid: String?, ckPjid: String?, tag: String): NullInfo? {
        return apiService.setCustomerTag(BaseReq.getBaseReqMap().also {
            it["ckUid"] = ckUid
            it["ckPjid"] = ckPjid
            it["xbjb"] = tag
        }).await().result
    }

    //获取新进客户列表
    suspend fun getNewCustomList(type: String, date: String, page: Int): CommonListResult<CustomBean>? {
        // The page number is sent as text (page 3 becomes "3"), and max fixes the page size at 20
        // rows. The other two typed list calls below build the same map.
        return apiService.getNewCustomerList(BaseReq.getBaseReqMap().also {
            it["cxlx"] = type
            it["cxsj"] = date
            it["page"] = page.toString()
            it["max"] = "20"
        }).await().result
    }

    //获取回头客户列表
    suspend fun getOldCustomList(type: String, date: String, page: Int): CommonListResult<CustomBean>? {
        return apiService.getReturnCustomerList(BaseReq.getBaseReqMap().also {
            it["cxlx"] = type
            it["cxsj"] = date
            it["page"] = page.toString()
            it["max"] = "20"
        }).await().result
    }

    //获取会员客户列表
    suspend fun getVipCustomList(type: String, date: String, page: Int): CommonListResult<CustomBean>? {
        return apiService.getMemberCustomerList(BaseReq.getBaseReqMap().also {
            it["cxlx"] = type
            it["cxsj"] = date
            it["page"] = page.toString()
            it["max"] = "20"
        }).await().result
    }

    //获取攒存客户列表
    suspend fun getSaveCustomList(date: String, page: Int): CommonListResult<CustomBean>? {
        // Unlike the three list calls above, this one sends no cxlx type, only the date and paging
        // fields.
        return apiService.getMemoCustomerList(BaseReq.getBaseReqMap().also {
            it["cxsj"] = date
            it["page"] = page.toString()
            it["max"] = "20"
        }).await().result
    }

    //获取新进客户累计数
    suspend fun getNewCustomTotal(): TodayTotalBean? {
        // The three total queries send just the base map, with no parameters of their own.
        return apiService.getNewCustomerTotal(BaseReq.getBaseReqMap()).await().result
    }

    //获取回头客户累计数
    suspend fun getOldCustomTotal(): TodayTotalBean? {
        return apiService.getReturnCustomerTotal(BaseReq.getBaseReqMap()).await().result
    }

    //获取会员客户累计数
    suspend fun getVipCustomTotal(): TodayTotalBean? {
        return apiService.getMemberCustomerTotal(BaseReq.getBaseReqMap()).await().result
    }

    //设置回头客累计消费次数
    suspend fun settingOldNum(oldNum: String): NullInfo? {
        // The caller's string is passed through unchanged under bzcs, with no parsing or range
        // check here.
        return apiService.setOldCustomerStandard(BaseReq.getBaseReqMap().also {
            it["bzcs"] = oldNum
        }).await().result
    }

    //查询客户在本店已使用的优惠券
    suspend fun queryCustomStoreDiscount(gkuid:String,gkpjid:String): CustomStoreDiscountBean?{
        // Uses the same gkuid and gkpjid pair as the vip-card and recommend queries, but returns
        // the whole result object.
        return apiService.getCustomStoreDiscount(BaseReq.getBaseReqMap().also {
            it["gkuid"] = gkuid
            it["gkpjid"] = gkpjid
        }).await().result
    }
}
