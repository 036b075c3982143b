/*
 * Wraps the Retrofit-style SubmitApi service in calls that build request parameters for store,
 * branch, clerk, login and merchant-entry submissions. Every request starts from the shared map
 * returned by BaseReq.getBaseReqMap() and then adds or overwrites its own keys. Some calls instead
 * send the whole SubmitInfo as a JSON body. Most calls that return an Observable are already set
 * to subscribe on the IO scheduler and deliver results on the Android main thread. The suspend
 * calls unwrap the response through await(), and several return only its result, which may be
 * null.
 */
package com.rensarix.lanzhi.submit.business.api

import android.util.Base64

import com.alibaba.android.arouter.utils.TextUtils
import com.quaravel.lib_bean.bean.ApprovalBean
import com.quaravel.lib_bean.bean.ClerkJudgeBean
import com.quaravel.lib_bean.bean.MarketingAccountInfo
import com.quaravel.lib_bean.bean.MerchantEntryStatusBean
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.lib_bean.bean.PayCodeApplyBean
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.await
import com.rensarix.business_common.bean.SubmitInfo
import com.rensarix.business_common.bean.UpdateStatusBean
import com.rensarix.lanzhi.submit.business.bean.AgeBean
import com.rensarix.lanzhi.submit.business.bean.AuthInfoBean
import com.rensarix.lanzhi.submit.business.bean.QuickBranchActiveInfo
import com.rensarix.lanzhi.submit.business.bean.SignReInfo
import com.rensarix.lanzhi.submit.business.bean.UpdateIdCardBean
import com.rensarix.lanzhi.submit.business.bean.UpdatePermitBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers

object SubmitNetwork {
    /**
     * The service proxy is created on first access, so ApiFactory must be ready before any method
     * here runs.
     */
    private val api: SubmitApi by lazy { ApiFactory.getInstance().create(SubmitApi::class.java) }

    /**
     * Only the result payload is returned, so a caller cannot tell a null result apart from a
     * response that carried no data.
     */
    suspend fun queryReSign(): SignReInfo? = api.reSign(BaseReq.getBaseReqMap()).await().result

    fun queryMarketingAccount(): Observable<CommonResp<MarketingAccountInfo>> {
        return api.getCrmDescribe(BaseReq.getBaseReqMap())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun judgeStoreBranch(
        ztId: String?,
        fzrxm: String?,
        zjhm: String?
    ): Observable<CommonResp<NullInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        // A null or empty ztId is sent as an empty string rather than being left null in the map.
        reqMap["ztid"] = if (TextUtils.isEmpty(ztId)) "" else ztId
        reqMap["fzrxm"] = fzrxm
        reqMap["zjhm"] = zjhm
        return api.judgeStoreBranch(reqMap).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun queryClerkJudge(): Observable<CommonResp<ClerkJudgeBean>> {
        val reqMap = BaseReq.getBaseReqMap()
        // The mobile number is read from UserSession when the call is made, so it reflects whoever
        // is logged in at that moment.
        reqMap["clerkmobile"] = UserSession.getMobile()
        return api.clerkJudge(reqMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun confirmClerkPermission(): Observable<CommonResp<NullInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["clerkmobile"] = UserSession.getMobile()
        return api.confirmClerkPerm(reqMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun activate(ztId: String, ewmcs: String): Observable<CommonResp<NullInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ztid"] = ztId
        reqMap["ewmcs"] = ewmcs
        return api.activateBranchStore(reqMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun queryStoreBranch(): Observable<CommonResp<PayCodeStateInfo.SubStoreBean>> {
        return api.getBranchStoreInfo(BaseReq.getBaseReqMap())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getApprovalResult(): Observable<CommonResp<ApprovalBean>> {
        return api.getApprovalResult(BaseReq.getBaseReqMap()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun getMerchantEntryStatus(): Observable<CommonResp<MerchantEntryStatusBean>> {
        return api.getMerchantEntryStatus(BaseReq.getBaseReqMap())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun applyPayCode(payCodeApplyTextBean: PayCodeApplyBean.Text): Observable<CommonResp<NullInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["mdmc"] = payCodeApplyTextBean.merchantName
        reqMap["dh"] = payCodeApplyTextBean.contact_number
        reqMap["jylb"] = payCodeApplyTextBean.businessCode
        // Empty province, city, district and street values are each replaced with "000000". For
        // example, an empty city is sent as shi="000000" while a filled province passes through
        // unchanged.
        reqMap["sheng"] = if (TextUtils.isEmpty(payCodeApplyTextBean.province)
        ) "000000"
        else payCodeApplyTextBean.province
        reqMap["shi"] = if (TextUtils.isEmpty(payCodeApplyTextBean.city)
        ) "000000"
        else payCodeApplyTextBean.city
        reqMap["qx"] = if (TextUtils.isEmpty(payCodeApplyTextBean.destrict)
        ) "000000"
        else payCodeApplyTextBean.destrict
        reqMap["jddz"] = if (TextUtils.isEmpty(payCodeApplyTextBean.address)
        ) "000000"
        else payCodeApplyTextBean.address
        reqMap["dzms"] = payCodeApplyTextBean.partAddress
        reqMap["jd"] = payCodeApplyTextBean.jd
        reqMap["wd"] = payCodeApplyTextBean.wd
        // An empty or null main file id becomes an empty string, matching the handling of ztid
        // above.
        reqMap["zpId"] =
            (if (TextUtils.isEmpty(payCodeApplyTextBean.mainFileId)) "" else payCodeApplyTextBean.mainFileId)
        return api.createStore(reqMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun applyStoreBranch(text: PayCodeApplyBean.Text?): Observable<CommonResp<NullInfo>> {
        val basePar = BaseReq.getBaseReqMap()
        //添加整个text类
        val map = GsonUtils.objectToMap(text)
        // The text fields are merged after the base map is built, so a text field with the same
        // key as a base field overwrites it.
        basePar.putAll(map)
        //修正一些参数名称
        if (map.containsKey("jd")) {
            basePar["lng"] = map["jd"]
        }
        if (map.containsKey("wd")) {
            basePar["lat"] = map["wd"]
        }
        if (map.containsKey("partAddress")) {
            basePar["wzms"] = map["partAddress"]
        }
        return api.storeBranchApply(basePar)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun login(mobile: String, password: String): Observable<CommonResp<LoginUserInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["type"] = "pass"
        reqMap["mobile"] = mobile
        // Base64.DEFAULT appends a line terminator, so a password of "abc" is sent as "YWJj"
        // followed by a newline.
        reqMap["pass"] = Base64.encodeToString(password.toByteArray(), Base64.DEFAULT)
        // No schedulers are applied here, so the caller decides which threads subscription and
        // delivery run on.
        return api.login(reqMap)
    }

    suspend fun bindCashier(merchantId: String, cashierId: String): CommonResp<NullInfo> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["merchantId"] = merchantId
        reqMap["cashierId"] = cashierId
        // The full CommonResp is returned rather than only its result, so callers can read the
        // status of a call that carries no data payload.
        return api.submitQuickBranchApply(reqMap).await()
    }

    suspend fun queryBranchActiveInfo(sjid: String, ztid: String): QuickBranchActiveInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["sjid"] = sjid
        reqMap["ztid"] = ztid
        return api.getQuickBranchActiveInfo(reqMap).await().result
    }

    fun queryAge(sfzh: String): Observable<CommonResp<AgeBean>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["sfzh"] = sfzh
        // Like login, this returns the raw Observable without subscribeOn or observeOn.
        return api.getAgeInfo(reqMap)
    }

    suspend fun queryUpdateZz(bean: UpdatePermitBean): UpdateStatusBean? {
        val reqMap = BaseReq.getBaseReqMap()
        // The bean's fields are copied in after the base fields, so any key present in both takes
        // the bean's value.
        reqMap.putAll(GsonUtils.objectToMap(bean))
        return api.getUpdateStatusA(reqMap).await().result
    }

    suspend fun queryUpdateIdCard(bean: UpdateIdCardBean): UpdateStatusBean? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap.putAll(GsonUtils.objectToMap(bean))
        // This builds the map the same way as queryUpdateZz but posts it to a different endpoint.
        return api.getUpdateStatusB(reqMap).await().result
    }

    suspend fun submitInfo(info: SubmitInfo): CommonResp<NullInfo> {
        // The base fields must be filled into info before serialization, because the JSON is
        // produced from the object's state at that moment. This call also changes the caller's
        // SubmitInfo in place.
        info.fillBaseFields<SubmitInfo>()
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            GsonUtils.toJson(info)
        )
        return api.applyChangeAcq(requestBody).await()
    }

    suspend fun resubmitInfo(info: SubmitInfo): CommonResp<NullInfo> {
        // This builds the same body as submitInfo and differs only in the endpoint it posts to.
        info.fillBaseFields<SubmitInfo>()
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            GsonUtils.toJson(info)
        )
        return api.setChangeTypeStatus(requestBody).await()
    }

    fun applyMerchant(info: SubmitInfo): Observable<CommonResp<NullInfo>> {
        // The body is built the same way as in submitInfo, but the result comes back as an
        // Observable that is already switched to the IO and main threads.
        info.fillBaseFields<SubmitInfo>()
        val requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            GsonUtils.toJson(info)
        )
        return api.merchantEntry(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun queryAuthInfo(yuid: String, updateDate: String): AuthInfoBean? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["updateDate"] = updateDate
        reqMap["yuid"] = yuid
        // Both keys are added to the base map before the call, and a missing result comes back as
        // null.
        return api.getAuthInfo(reqMap).await().result
    }
}
