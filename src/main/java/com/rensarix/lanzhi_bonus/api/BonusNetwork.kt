/*
 * Wraps the bonus API in suspend functions. Each one starts from the shared map built by
 * BaseReq.getBaseReqMap, adds its own parameters, awaits the call on a lazily created BonusApi and
 * unwraps the response. The first five use !! on result, so an empty result throws
 * NullPointerException into the calling coroutine. The detail, filter and Qyj queries use ?. and
 * return null instead. The trend query returns the whole response wrapper.
 */
package com.rensarix.lanzhi_bonus.api

import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonListRespV2
import com.quaravel.libs.common.bean.CommonListResult
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.kotlin.util.await
import com.rensarix.business_common.bean.BonusInfo
import com.rensarix.lanzhi_bonus.bean.BonusCashBankInfo
import com.rensarix.lanzhi_bonus.bean.BonusDetailInfo
import com.rensarix.lanzhi_bonus.bean.BonusGetInfo
import com.rensarix.lanzhi_bonus.bean.BonusSelectBean
import com.rensarix.lanzhi_bonus.bean.BonusTrendBean
import com.rensarix.lanzhi_bonus.bean.BonusUseBean
import com.rensarix.lanzhi_bonus.bean.BonusWithdrawInfo
import com.rensarix.lanzhi_bonus.bean.QyjInOutDetail

/**
 *  兰智通奖励金接口
 */
object BonusNetwork {

    /**
     * Created on first use and then shared by every function here. Kotlin's default lazy is
     * synchronized, so concurrent first calls still create only one instance.
     */
    private val api: BonusApi by lazy {
        ApiFactory.getInstance().create(BonusApi::class.java)
    }

    //获取奖励金
    suspend fun queryBonus(): BonusInfo {
        val map = BaseReq.getBaseReqMap()
        // Only this query adds the dpid taken from the current UserSession.
        map["dpid"] = UserSession.getDpid()
        val result = api.getBounty(map).await()
        // A missing result throws NullPointerException here instead of being returned as null.
        return result.result!!
    }

    //获取提现账号信息
    suspend fun queryCrmAccount(): BonusCashBankInfo
    {
        val map = BaseReq.getBaseReqMap()
        val result = api.queryCrmAccount(map).await()
        return result.result!!
    }

    //获取奖励获取明细
    suspend fun queryBonusGetList(page: Int,cxsj: String?): BonusGetInfo {
        val map = BaseReq.getBaseReqMap()
        // The page number is sent as a string, and max asks for up to 20 records per page. The
        // same cxsj value is sent under both cxsj and searchTime.
        map["page"] = page.toString()
        map["cxsj"] = cxsj
        map["searchTime"] = cxsj
        map["max"] = "20"
        val result = api.queryIncomeBountyList(map).await()
        return result.result!!

    }

    //获取奖励使用明细
    suspend fun queryBonusUseList(page: Int,cxsj: String?)  : CommonListResult<BonusUseBean>
    {
        val map = BaseReq.getBaseReqMap()
        map["page"] = page.toString()
        map["cxsj"] = cxsj
        map["searchTime"] = cxsj
        map["max"] = "20"
        // Takes the same parameters as the income list but calls the payout endpoint and returns a
        // generic list result.
        val result = api.queryJljOutDetails(map).await()
        return result.result!!
    }

    //提现接口
    suspend fun withdrawBounty(amount: String?)  : BonusWithdrawInfo
    {
        val map = BaseReq.getBaseReqMap()
        // The amount is passed through unchanged, so any format check must happen in the caller.
        map["amount"] = amount
        val result = api.withdrawBounty(map).await()
        return result.result!!
    }

    //奖励趋势
    suspend fun queryBonusTrendList(month: String? ,crbs: String?) : CommonListRespV2<BonusTrendBean>
    {
        val map = BaseReq.getBaseReqMap()
        map["month"] = month
        map["crbs"] = crbs
        // crsx is always an empty string here, while the detail queries take it from the caller.
        map["crsx"] = ""
        // Returns the whole response wrapper, so the caller has to handle status and a possibly
        // null result itself.
        return api.queryTrendList(map).await()
    }

    //获取奖励明细集合
        /**
         * 兰智明细列表
         *
         * @param crbs 明细类型
         * @return info
         */
        suspend fun getBonusDetailList(crbs: String?,crsx: String?,zsgz: String?,cxsj: String?): BonusDetailInfo? {
            val map = BaseReq.getBaseReqMap()
            // cxsl is fixed at "30", the record count requested per detail query.
            map["cxsl"] = "30"
            map["crbs"] = crbs
            map["crsx"] = crsx
            map["zsgz"] = zsgz
            map["cxsj"] = cxsj
            val result = api.queryBonusDetail(map).await()

            // Returns null instead of throwing when the response carries no result.
            return result?.result
        }

    //获取企业卷明细集合
    suspend fun getQyjInOutList(crbs: String?,crsx: String?,zsgz: String?,cxsj: String?): BonusDetailInfo? {
        val map = BaseReq.getBaseReqMap()
        map["cxsl"] = "30"
        map["crbs"] = crbs
        map["crsx"] = crsx
        map["zsgz"] = zsgz
        map["cxsj"] = cxsj
        // Uses the same parameters and result type as getBonusDetailList but calls a different
        // endpoint.
        val result = api.queryBonusDetailSecond(map).await()

        return result?.result
    }

    //获取筛选项目
    suspend fun getBonusTypeList(): BonusSelectBean? {
        val map = BaseReq.getBaseReqMap()
        // Only the base request fields are sent, with no extra parameters.
        val result = api.querySelectBonus(map).await()

        return result?.result
    }

//    兰智点数获取明细接口
    suspend fun getQyjInOutDetail(qydm : String?, pfpch : String?): QyjInOutDetail? {
        val map = BaseReq.getBaseReqMap()
        map["qydm"] = qydm
        map["pfpch"] = pfpch
        // qydm and pfpch together select a single record, which is returned as QyjInOutDetail, or
        // null if the response has no result.
        val result = api.queryQyjInOutDetail(map).await()

        return result?.result
    }


}
