/*
 * Each suspend function builds a parameter map from BaseReq.getBaseReqMap(), adds its own keys,
 * calls one ShareRightApi endpoint, awaits it and returns the response's result, which is
 * nullable. All calls share the one api instance, and the paged queries fix the page size at "20".
 */
package com.rensarix.right.network

import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonListRespV2
import com.quaravel.libs.common.bean.CommonListResult
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.kotlin.util.await
import com.rensarix.business_common.bean.ShareRightBean
import com.rensarix.business_common.bean.ShareRightInfo
import com.rensarix.right.bean.ShareRightQuotaInfo
import com.rensarix.right.bean.ShareRightUrlBean
import com.rensarix.right.bean.ShareRightUsedBean
import com.rensarix.right.bean.ShareRightUsedDayInfo
import com.rensarix.right.bean.ShareRightUsedInfo

/**
 * 共享权益网络帮助类
 */
object RightNetwork {

    /**
     * Created on first use. Kotlin's default lazy is synchronized, so concurrent first calls still
     * build only one api.
     */
    private val api by lazy {
        ApiFactory.getInstance().create(ShareRightApi::class.java)
    }

    /**
     * Sends only the base parameters, so a null result is passed straight through to the caller.
     */
    suspend fun getShareRights(): ShareRightInfo? = api.fetchShareRightInfo(BaseReq.getBaseReqMap()).await().result

    /**
     * page arrives as an Int and is sent as its decimal string, e.g. 3 becomes "3". The other
     * paged methods take page as a String already.
     */
    suspend fun getShareHistoryRights(cxsj: String, page: Int): CommonListResult<ShareRightBean>? {
        val map = BaseReq.getBaseReqMap()
        // Setting a key overwrites any base entry with the same name.
        map["cxsj"] = cxsj
        map["page"] = "$page"
        // The page size is fixed here and cannot be changed by callers.
        map["max"] = "20"
        return api.fetchShareRightList(map).await().result
    }

    suspend fun getShareRightsUsed(qydm: String, cxsj: String, page: String, lx: String): CommonListResult<ShareRightUsedBean>? {
        val map = BaseReq.getBaseReqMap()
        map["qydm"] = qydm
        map["cxsj"] = cxsj
        map["page"] = page
        map["max"] = "20"
        map["lx"] = lx
        return api.fetchUsedRecords(map).await().result
    }

    suspend fun getShareRightsUsedData(
        qydm: String, cxsj: String, page: String, lx: String
    ): ShareRightUsedInfo? {
        val map = BaseReq.getBaseReqMap()
        map["qydm"] = qydm
        map["cxsj"] = cxsj
        map["page"] = page
        map["max"] = "20"
        map["lx"] = lx
        return api.fetchUsedInfo(map).await().result
    }

    suspend fun getShareRightsUsedDay(
        qydm: String, tjrq: String, cxsj: String, page: String
    ): ShareRightUsedDayInfo? {
        val map = BaseReq.getBaseReqMap()
        map["qydm"] = qydm
        map["tjrq"] = tjrq
        map["cxsj"] = cxsj
        map["page"] = page
        map["max"] = "20"
        return api.fetchUsedDayInfo(map).await().result
    }

    suspend fun getShareRightsQuota(qydm: String, cxsj: String, page: String): ShareRightQuotaInfo? {
        val map = BaseReq.getBaseReqMap()
        map["qydm"] = qydm
        map["cxsj"] = cxsj
        map["page"] = page
        map["max"] = "20"
        return api.fetchQuota(map).await().result
    }

    /**
     * Only zpid is added, so this request has no paging or time parameters.
     */
    suspend fun getShareRightUrl(zpid: String): ShareRightUrlBean? {
        val map = BaseReq.getBaseReqMap()
        map["zpid"] = zpid
        return api.fetchUrl(map).await().result
    }
}
