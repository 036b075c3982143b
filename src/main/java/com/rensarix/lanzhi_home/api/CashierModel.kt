/*
 * Wraps the clerk (cashier) backend requests. Each call starts from BaseReq.getBaseReqMap(), adds
 * its own parameters (mostly the session's ztid, read at call time) and passes the map to a lazily
 * created ClerkService. Methods that return an Observable subscribe on the io scheduler and
 * deliver on the Android main thread, so callers only subscribe. The two suspend functions await
 * the request and hand back only its result. Key spelling is part of each request: clerkSign and
 * queryClerkHistory send "ztId" while the others send "ztid".
 */
package com.rensarix.lanzhi_home.api

import com.quaravel.lib_bean.bean.IncomeNoticeMessageInfoArray
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.lib_bean.bean.clerksign.ClerkHisInfo
import com.quaravel.lib_bean.bean.clerksign.ClerkSignInfo
import com.quaravel.lib_bean.bean.clerksign.ClerkStatusInfo
import com.quaravel.lib_bean.bean.clerksign.QueryClerkBillInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.kotlin.util.await
import com.rensarix.lanzhi_home.bean.ClerkOutInfo
import com.rensarix.lanzhi_home.bean.ShanShanCashInfo
import com.rensarix.lanzhi_home.bean.ShanShanDeviceInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 收银台相关API
 */
object CashierModel {
    /**
     * ClerkService is created on the first access to api, not when the object is initialised, so
     * the ApiFactory instance must be ready before the first request.
     */
    private val apiLazy = lazy { ApiFactory.getInstance().create(ClerkService::class.java) }
    private val api by apiLazy

    // 获取收银员信息
    @JvmStatic
    fun getClerkInfo(): Observable<CommonResp<PayCodeStateInfo.ClerkBean>> =
            api.getClerkInfo(BaseReq.getBaseReqMap().apply {
                // The mobile number is read from UserSession on every call, so a change of user is
                // picked up without rebuilding anything.
                this["clerkmobile"] = UserSession.getMobile()
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    // 收银员签到
    @JvmStatic
    fun clerkSign(): Observable<CommonResp<ClerkSignInfo>> =
            api.clerkSign(BaseReq.getBaseReqMap().apply {
                // This request uses the camel-case key "ztId", unlike the "ztid" key used by
                // sign-out and the bill queries.
                this["ztId"] = UserSession.getZtid()
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * 收银员签退
     */
    @JvmStatic
    fun clerkSignOut(info: ClerkOutInfo): Observable<CommonResp<NullInfo>> {
        // ClerkOutInfo is also the type that queryBillByClerkOut returns, so a summary fetched
        // there can be passed straight back here when signing out.
        return api.clerkSignOut(
            BaseReq.getBaseReqMap().apply {
                this["ztid"] = UserSession.getZtid()
                this["ddze"] = info.ddze
                this["ddbs"] = info.ddbs
                this["qtsj"] = info.qtsj
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 获取收银员状态
    @JvmStatic
    fun getClerkStatus(): Observable<CommonResp<ClerkStatusInfo>> =
            api.clerkStatus(BaseReq.getBaseReqMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * 按签到时间查询签退时的账单汇总
     */
    @JvmStatic
    fun queryBillByClerkOut(qdtime: String): Observable<CommonResp<ClerkOutInfo>> {
        // qdtime is the sign-in time and is sent exactly as the caller formats it.
        return api.queryBillByClerkOut(BaseReq.getBaseReqMap().apply {
            this["ztid"] = UserSession.getZtid()
            this["qdtime"] = qdtime
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询收银员收款通知消息
     */
    @JvmStatic
    fun queryIncomeNotices(): Observable<CommonResp<IncomeNoticeMessageInfoArray>> =
            api.queryClerkIncomeNoticeMessage(BaseReq.getBaseReqMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * 分页查询收银员账单明细
     */
    @JvmStatic
    fun queryBillDetailByClerk(page: Int, max: Int, searchTime: String?): Observable<CommonResp<QueryClerkBillInfo>> =
            api.queryBillDetailByClerk(BaseReq.getBaseReqMap().apply {
                this["ztid"] = UserSession.getZtid()
                // Paging values go into the map as strings, so page 2 with max 20 is sent as "2"
                // and "20".
                this["page"] = page.toString()
                this["max"] = max.toString()
                // A null searchTime still sends the searchTime key, with an empty value, instead
                // of leaving it out.
                this["searchTime"] = searchTime ?: ""
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * 获取签到历史
     */
    @JvmStatic
    fun queryClerkHistory(page: Int, max: Int): Observable<CommonResp<ClerkHisInfo>> {
        val map = BaseReq.getBaseReqMap().apply {
            this["ztId"] = UserSession.getZtid()
            this["page"] = page.toString()
            this["max"] = max.toString()
        }
        // No io or main-thread schedulers are chained on the two suspend functions below.
        // Threading there is left to await and the calling coroutine.
        return api.clerkHis(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询闪闪收银设备
     */
    suspend fun getShanShanCashier(): ShanShanDeviceInfo? {
        val map = BaseReq.getBaseReqMap()
        // await suspends until the Observable delivers the response.
        val resp = api.queryShanShanDevice(map).await()
        // Only result is returned and the rest of CommonResp is dropped, so a missing result comes
        // back as null.
        return resp.result
    }

    /**
     * 查询闪闪收款状态
     */
    suspend fun getShanShanCashStatus(): ShanShanCashInfo? {
        val map = BaseReq.getBaseReqMap()
        val resp = api.queryShanShanCash(map).await()
        return resp.result
    }
}
