/*
 * Wraps the app's business HTTP endpoints and the Baidu text-to-speech endpoints behind one
 * singleton object. Almost every method starts from the common map returned by
 * BaseReq.getBaseReqMap(), adds its own fields (some read from UserSession), and hands the map to
 * a lazily created BusinessApi. Some methods return RxJava Observables that run on the io
 * scheduler and deliver on the Android main thread. The others are suspend functions that await a
 * Retrofit Call and unwrap CommonResp.result, or return the whole CommonResp. Four calls
 * RSA-encrypt the finished map first: merchantLogin, requestValidCode, verifyValidCode and
 * queryLaunchAgreement.
 */
package com.rensarix.business_common.api

import android.text.TextUtils
import com.quaravel.lib_bean.bean.CheckPicCodeInfo
import com.quaravel.lib_bean.bean.DeviceLinkWifiInfo
import com.quaravel.lib_bean.bean.FaquanResultBean
import com.quaravel.lib_bean.bean.GetValidCodeInfo
import com.quaravel.lib_bean.bean.MyAwardGoingBean
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.lib_bean.bean.PayCodeStateInfo
import com.quaravel.lib_bean.bean.ScanDeviceReqBean
import com.quaravel.lib_bean.bean.VerifyValidCodeInfo
import com.quaravel.lib_bean.bean.baidu.BaiduTtsTokenInfo
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo
import com.quaravel.lib_bean.bean.main.AgreementInfo
import com.quaravel.lib_bean.bean.main.LaunchAgreementBean
import com.quaravel.lib_bean.bean.main.OverviewStoreBean
import com.quaravel.lib_bean.bean.main.ResponseScanCodeBoxVendor
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonListResult
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.kotlin.util.await
import com.quaravel.libs.common.ljctemp.request.baidu.DownloadBaiduTtsVoiceRequest
import com.quaravel.libs.common.network.NetworkManager
import com.quaravel.libs.common.utils.RsaUtils
import com.quaravel.libs.common.utils.StringUtils
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.AxqCheckBean
import com.rensarix.business_common.bean.AxqCodeBean
import com.rensarix.business_common.bean.AxqCreateBean
import com.rensarix.business_common.bean.AxqRegisterBean
import com.rensarix.business_common.bean.AxqStatusBean
import com.rensarix.business_common.bean.BigQuanStateInfo
import com.rensarix.business_common.bean.CmccRightInfo
import com.rensarix.business_common.bean.EmployeeBaseInfo
import com.rensarix.business_common.bean.JudgeCmccInfo
import com.rensarix.business_common.bean.LastFaquanInfo
import com.rensarix.business_common.bean.LaunchAgreementInfo
import com.rensarix.business_common.bean.ModifyMobileBean
import com.rensarix.business_common.bean.QiangfenResultBean
import com.rensarix.business_common.bean.RightValidInfo
import com.rensarix.business_common.bean.StoreMemberCardStateBean
import com.rensarix.business_common.bean.SubmitInfo
import com.rensarix.business_common.bean.UserFaquanInfo
import com.rensarix.business_common.bean.ViewActionBean
import com.rensarix.lib_net.EmptyResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 通用网络接口
 */
object CommonNetwork {
    /**
     * Second BusinessApi instance, built from the same factory and interface as commonApi; `by
     * lazy` creates it on first access. Only createAxq uses it.
     */
    private val altCommonApi: BusinessApi by lazy {
        ApiFactory.getInstance().create(BusinessApi::class.java)
    }


    /**
     * Lazily created BusinessApi used by every other business call here; the two Baidu methods use
     * NetworkManager instead.
     */
    private val commonApi: BusinessApi by lazy {
        ApiFactory.getInstance().create(BusinessApi::class.java)
    }

    /**
     * Sends only the common base fields, encrypted, to getPayCodeState. subscribeOn(io) keeps the
     * request off the main thread, and observeOn(mainThread) lets subscribers touch UI directly in
     * onNext.
     */
    fun merchantLogin(): Observable<CommonResp<PayCodeStateInfo>> {
        val paramsMap = BaseReq.getBaseReqMap()
        // Encryption runs on the finished map, so any field must be put into paramsMap before this
        // call or it will not be sent.
        val signParams = RsaUtils.encryptParams(paramsMap)
        return commonApi.getPayCodeState(signParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    //获取验证码
    fun requestValidCode(mobile: String,
                         type: String,
                         bizType: String,
                         uid: String?,
                         type1: String?,
                         s1Time: String?): Observable<CommonResp<GetValidCodeInfo>> {
        // Optional arguments become fields only when present: uid and type1 are checked with
        // StringUtils.isBlankObject, and s1Time with TextUtils.isEmpty. TextUtils.isEmpty is true
        // only for null or zero length, so an s1Time of " " is still added.
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap["mobile"] = mobile
        paramsMap["type"] = type
        paramsMap[""] = bizType
        if (!StringUtils.isBlankObject(uid)) {
            paramsMap["uid"] = uid
        }
        if (!StringUtils.isBlankObject(type1)) {
            paramsMap[""] = type1
        }
        if (!TextUtils.isEmpty(s1Time)) {
            paramsMap[""] = s1Time
        }
        // Reads the app name from string resources through the application context, so
        // BaseCleanApplication.application must already be set when this runs.
        paramsMap[""] = BaseCleanApplication.application.getString(R.string.res_app_name)
        // Encrypted only after every field, including the app name, has been added.
        val signParams = RsaUtils.encryptParams(paramsMap)
        return commonApi.getValidCode(signParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    // 验证验证码
    fun verifyValidCode(
            mobile: String,
            code: String,
            bizType: String,
            uid: String?,
            type: String?,
            s1Time: String?
    ): Observable<CommonResp<VerifyValidCodeInfo>> {
        // Builds the same kind of map as requestValidCode, but carries the user's code under
        // "validCode" and adds no app name. The optional uid, type and s1Time fields follow the
        // same presence checks.
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap["mobile"] = mobile
        paramsMap["validCode"] = code
        paramsMap[""] = bizType
        if (!StringUtils.isBlankObject(uid)) {
            paramsMap["uid"] = uid
        }
        if (!StringUtils.isBlankObject(type)) {
            paramsMap[""] = type
        }
        if (!TextUtils.isEmpty(s1Time)) {
            paramsMap[""] = s1Time
        }
        val signParams = RsaUtils.encryptParams(paramsMap)
        return commonApi.verifyValidCode(signParams)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取百度语音播报的token
     */
    fun getBaiduTtsToken(appKey: String, appSecret: String): Observable<BaiduTtsTokenInfo> {
        // Plain HashMap with no base fields and no encryption, because it goes to Baidu's token
        // endpoint. "client_credentials" is the standard OAuth 2.0 grant type for exchanging an
        // app key and secret for an access token.
        val params = HashMap<String, String>()
        params["grant_type"] = "client_credentials"
        params["client_id"] = appKey
        params["client_secret"] = appSecret
        return NetworkManager.getInstance().baiduTtsTokenApi
                .getToken(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the raw OkHttp ResponseBody so the caller can read the audio bytes itself; an OkHttp
     * body must be closed once it has been read.
     */
    fun downloadBaiduTtsVoice(appKey: String?,
                              appSecret: String?,
                              text: String?,
                              isUrl: Boolean): Observable<ResponseBody> {
        // Key, secret, text and the isUrl flag are packed into a single request object rather than
        // a map.
        val params = DownloadBaiduTtsVoiceRequest(appKey,
                appSecret,
                text,
                isUrl)
        return NetworkManager.getInstance().baiDuTtsApi
                .downloadVoice(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * v2版本图片验证
     */
    fun checkPicCodeV2(yzmid: String, result: String): Observable<CommonResp<CheckPicCodeInfo>> {
        // Unlike the SMS-code calls, this map is sent without RsaUtils encryption.
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap[""] = yzmid
        paramsMap["result"] = result
        return commonApi.checkPicCode(paramsMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Awaits the Call and returns CommonResp.result, which is null when the response carries no
     * result.
     */
    suspend fun queryBigQuanState(): BigQuanStateInfo? {
        return commonApi
                .getBigQuanState(BaseReq.getBaseReqMap()).await().result
    }

    /**
     * 查询中奖记录
     */
    fun getAwardGoingList(
            scene: String?,
            page: Int, max: Int
    ): Observable<CommonResp<MyAwardGoingBean>> {
        // The scene field is added only when scene is non-null and non-empty. Page and max go into
        // the map as strings; for example, page 2 with max 20 sends "2" and "20". The store id is
        // always taken from UserSession.
        val paramsMap = BaseReq.getBaseReqMap()
        if (!TextUtils.isEmpty(scene)) {
            paramsMap[""] = scene
        }
        paramsMap["page"] = page.toString()
        paramsMap["max"] = max.toString()
        paramsMap["dpid"] = UserSession.getDpid()
        return commonApi.queryDailyCoinChange(paramsMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The default empty arguments mean callers can pass only the id they have. An empty orgId or
     * jyyhid is left out of the map rather than sent as a blank value.
     */
    suspend fun getNewDpxxByClose(orgId: String = "", jyyhid: String = ""): NewDpxxInfo? {
        val paramsMap = BaseReq.getBaseReqMap()

        if (orgId.isNotEmpty()) {
            paramsMap[""] = orgId
        }
        if (jyyhid.isNotEmpty()) {
            paramsMap[""] = jyyhid
        }

        // The explicit Call type fixes the generic type that await() unwraps into NewDpxxInfo.
        val call: Call<CommonResp<NewDpxxInfo>> = commonApi.getNewDpxx(paramsMap)
        return call.await().result
    }

    /**
     * Sends only base fields; returns null when the server's result is empty.
     */
    suspend fun getQuickBranchInfo(): QuickBranchInfo? {
        val call = commonApi.checkKjlsQualification(BaseReq.getBaseReqMap())

        return call.await().result
    }

    /**
     * Same base-only request shape as getQuickBranchInfo, against the member card state endpoint.
     */
    suspend fun queryMembershipCard(): StoreMemberCardStateBean? {
        val call = commonApi.getStoreMemberCardState(BaseReq.getBaseReqMap())

        return call.await().result
    }

    /**
     * Takes the same arguments as getCmccTzmInfo but calls getEmployeeTzmInfo, while
     * getCmccTzmInfo sends customSign as "ewmid" to getEmployeeBaseInfo.
     */
    suspend fun getTzmInfo(customSign: String, buscene: String): EmployeeBaseInfo? {
        val params = BaseReq.getBaseReqMap()

        params[""] = customSign
        params["buscene"] = buscene

        return commonApi.getEmployeeTzmInfo(params).await().result
    }

    suspend fun getCmccTzmInfo(customSign: String, buscene: String): EmployeeBaseInfo? {
        val params = BaseReq.getBaseReqMap()
        params["ewmid"] = customSign
        params["buscene"] = buscene

        return commonApi.getEmployeeBaseInfo(params).await().result
    }

    /**
     * Each field read from employeeBaseInfo falls back to an empty string, so a null
     * employeeBaseInfo still sends every key, just with blank values.
     */
    suspend fun checkTzm(employeeBaseInfo: EmployeeBaseInfo?, assignid: String = ""): EmployeeInfo? {
        val map = BaseReq.getBaseReqMap()
        map.put("", "")
        map.put("", employeeBaseInfo?.ywryid ?: "")
        map.put("", employeeBaseInfo?.sjhm ?: "")
        map.put("wdid", employeeBaseInfo?.wdid ?: "")
        map.put("", employeeBaseInfo?.nbygbs ?: "")
        // Sends "1" when the session's pay-code state reports isL3, otherwise an empty value.
        map.put("", if (UserSession.getPayCodeStateInfo().isL3) "1" else "")
        map.put("", employeeBaseInfo?.wbywryid ?: "")
        val call = commonApi.checkTzm(map)
        return call.await().result
    }

    /**
     * 查询扫码盒子供应商列表
     */
    suspend fun requestScanCodeBoxVendor(): List<ResponseScanCodeBoxVendor>? {
        // Returns the vendor list straight from CommonResp.result, which is null when the response
        // has no list.
        val call = commonApi.getCompanyDeviceList(BaseReq.getBaseReqMap())
        return call.await().result
    }


    /**
     * Builds the map from the two ids and calls robFansFromOtherStore; the answer comes back as a
     * QiangfenResultBean.
     */
    suspend fun robFans(jycyhid: String, ckUid: String): QiangfenResultBean? {
        val map = BaseReq.getBaseReqMap()
        map["ckUid"] = jycyhid
        map[""] = ckUid

        val call = commonApi.robFansFromOtherStore(map)

        return call.await().result
    }


    // 抢粉申请
    suspend fun qiangfenApply(jycyhid: String, ckUid: String): EmptyResponse? {
        // Builds the same two-field map as robFans but sends it to confirmRobFans. The result is
        // only an EmptyResponse, so callers can go on little more than whether it is null.
        val map = BaseReq.getBaseReqMap()
        map["ckUid"] = jycyhid
        map[""] = ckUid

        val call = commonApi.confirmRobFans(map)

        return call.await().result
    }

    /**
     * All four arguments are nullable, and each null becomes an empty string, so the request
     * always carries every key.
     */
    suspend fun fafangCoupon(ckUid: String?, jycyhid: String?, ywry: String?, tzm: String?): FaquanResultBean? {
        val map = BaseReq.getBaseReqMap()

        map["ckUid"] = ckUid ?: ""
        map[""] = jycyhid ?: ""
        map[""] = ywry ?: ""
        map[""] = tzm ?: ""

        val call = commonApi.sendUserTicket(map)

        return call.await().result
    }

    /**
     * Bundles the user id with the staff, code and member ids to ask getLastFaquan for the
     * previous issuance.
     */
    suspend fun checkFaquanInfo(yhid: String, ywry: String, tzm: String, jycyhid: String): LastFaquanInfo? {
        val map = BaseReq.getBaseReqMap()
        map["yhid"] = yhid
        map[""] = ywry
        map[""] = tzm
        map[""] = jycyhid
        val call = commonApi.getLastFaquan(map)
        return call.await().result
    }

    /**
     * Sends only the code and staff values on top of the base map to getUserFaquan.
     */
    suspend fun queryUserFaquanInfo(tzm: String, ywry: String): UserFaquanInfo? {
        val map = BaseReq.getBaseReqMap()
        map[""] = tzm
        map[""] = ywry

        val call = commonApi.getUserFaquan(map)

        return call.await().result
    }

    @JvmStatic
    fun requestAxqRegister(
            type: String, submitInfo: SubmitInfo?,
            orgBean: OverviewStoreBean? = null
    ): Observable<CommonResp<AxqRegisterBean>> {
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap[""] = UserSession.getMobile()
        paramsMap[""] = type
        orgBean?.let {
            paramsMap[""] = it.sjid ?: ""
            paramsMap["ztid"] = it.ztid ?: ""
            paramsMap["dpid"] = it.dpid ?: ""
        }
        // Merchant identity fields are added only when submitInfo is non-null and type passes this
        // check; otherwise only the mobile, type and optional store fields are sent.
        if ((type == "" || type == "") && submitInfo != null) {
            // The name sent depends on merchantType. For example, merchantType "2" sends
            // merchantInfo.merchantName, and any other value, including null, sends
            // licenseInfo.businessLicenseName.
            paramsMap[""] = if (submitInfo.baseInfo.merchantType == "2") {
                submitInfo.merchantInfo.merchantName ?: ""
            } else {
                submitInfo.licenseInfo.businessLicenseName ?: ""
            }
            paramsMap[""] = submitInfo.certInfo.lawyerCertType ?: ""
            paramsMap[""] = submitInfo.certInfo.lawyerCertNo ?: ""
            paramsMap[""] = submitInfo.certInfo.lawyerName ?: ""
            paramsMap[""] = submitInfo.accountInfo.openBankPersonCertNo ?: ""
            paramsMap[""] = submitInfo.merchantInfo.businessAddress ?: ""
            paramsMap[""] = submitInfo.baseInfo.merchantType ?: ""
            // The license code is added only when it is non-null and non-empty, so requests
            // without a license leave the key out.
            if (!submitInfo.licenseInfo.businessLicenseCode.isNullOrEmpty()) {
                paramsMap[""] = submitInfo.licenseInfo.businessLicenseCode ?: ""
            }
            paramsMap["authMerchantId"] = submitInfo.otherInfo.authMerchantId ?: ""
            paramsMap["authCashierId"] = submitInfo.otherInfo.authCashierId ?: ""
        }
        return commonApi.registerAxq(paramsMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The org code travels as a separate argument to updateByOrgCode rather than inside the map.
     * For example, a session zzdm of "00000" is sent as "20001", while "31002" is sent unchanged.
     */
    @JvmStatic
    fun checkBankCard(bankCardNo: String?): Observable<CommonResp<NullInfo>> {
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap["accountNo"] = bankCardNo ?: ""
        val zzdm = if (UserSession.getZzdm() == "00000") "20001" else UserSession.getZzdm()
        return commonApi.updateByOrgCode(paramsMap, zzdm)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns only the result body; a missing result yields null rather than an exception from
     * this method.
     */
    suspend fun requestAxqStatus(): AxqStatusBean? {
        return commonApi
                .getAxqStatus(BaseReq.getBaseReqMap()).await().result
    }

    /**
     * 号码是否为中国移动
     */
    suspend fun judgeCmccMobile(phone: String, mobile: String): JudgeCmccInfo? {
        // Sends the base mobile under "base_mobile" together with the number being checked.
        val map = BaseReq.getBaseReqMap()
        map["base_mobile"] = phone
        map[""] = mobile

        val call = commonApi.judgeCmcc(map)

        return call.await().result
    }

    /**
     * Reads the mobile stored in UserSession at call time and sends it next to the new mobile and
     * the code. The call therefore has to happen before the session's mobile is replaced.
     */
    suspend fun changeMobile(mobile: String, validCode: String): ModifyMobileBean? {
        val map = BaseReq.getBaseReqMap()
        map[""] = UserSession.getMobile()
        map[""] = mobile
        map[""] = validCode

        val call = commonApi.modifyMobile(map)

        return call.await().result
    }

    /**
     * Sends only base fields and returns the CmccRightInfo result, or null when it is empty.
     */
    suspend fun getCmccRightInfo(): CmccRightInfo? {
        val call = commonApi.getCmccRight(BaseReq.getBaseReqMap())

        return call.await().result
    }

    /**
     * Unwraps two levels: the response result and then its dataList. Either being null yields
     * null.
     */
    suspend fun getStoreList(dpid: String = ""): List<OverviewStoreBean>? {
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap[""] = dpid

        return commonApi.getXlsStores(paramsMap).await().result?.dataList
    }

    /**
     * When orgBean is given, its ztid and dpid are written after the explicit arguments under the
     * "ztid" and "dpid" keys.
     */
    suspend fun requestAxqCode(
            dpid: String, goOn: Boolean, axquid: String,
            orgBean: OverviewStoreBean? = null
    ): AxqCodeBean? {
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap[""] = dpid
        paramsMap[""] = (if (goOn) "" else "")
        paramsMap[""] = UserSession.getMobile()
        paramsMap["axquid"] = axquid
        orgBean?.let {
            paramsMap[""] = it.sjid ?: ""
            paramsMap["ztid"] = it.ztid ?: ""
            paramsMap["dpid"] = it.dpid ?: ""
        }

        // Returns only the result, so callers cannot see the response code or message from here.
        return commonApi.getAxqCode(paramsMap).await().result
    }

    /**
     * Returns the whole CommonResp instead of its result, so the caller can inspect the status and
     * message of a binding check that carries no payload. A session zzdm of "00000" is swapped for
     * the fallback literal; any other value passes through.
     */
    suspend fun checkAxqBinding(axquid: String, dpid: String): CommonResp<NullInfo> {
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap["axquid"] = axquid
        paramsMap[""] = dpid
        val zzdm = if (UserSession.getZzdm() == "00000") "" else UserSession.getZzdm()
        return commonApi.submitOrgAction(paramsMap, zzdm).await()
    }

    /**
     * Optional orgBean adds store identifiers, and optional card adds card number, bank and bank
     * branch number, each null field becoming an empty string. Like checkAxqBinding, it passes
     * zzdm as a separate argument and returns the full response.
     */
    suspend fun checkAxqInfo(
            axquid: String, dpid: String,
            orgBean: OverviewStoreBean?, card: ChangeBankCardReqInfo?
    ): CommonResp<AxqCheckBean> {
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap[""] = UserSession.getMobile()
        paramsMap["axquid"] = axquid
        paramsMap[""] = dpid
        paramsMap[""] = ""
        orgBean?.let {
            paramsMap[""] = it.sjid ?: ""
            paramsMap["ztid"] = it.ztid ?: ""
            paramsMap["dpid"] = it.dpid ?: ""
        }
        card?.let {
            paramsMap[""] = it.yhkh ?: ""
            paramsMap[""] = it.khh ?: ""
            paramsMap[""] = it.khlhh ?: ""
        }
        val zzdm = if (UserSession.getZzdm() == "00000") "" else UserSession.getZzdm()
        return commonApi.checkAxqByOrg(paramsMap, zzdm).await()
    }

    /**
     * Sends the four ids needed to unbind agreements; only the NullInfo result comes back.
     */
    suspend fun feedbackAgreement(
            xlsid: String, jycyhid: String, newJycyhid: String, topstoreid: String
    ): NullInfo? {
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap[""] = xlsid
        paramsMap[""] = jycyhid
        paramsMap[""] = newJycyhid
        paramsMap[""] = topstoreid
        return commonApi.unbindAgreements(paramsMap).await().result
    }

    /**
     * Returns the paged list wrapper itself rather than its data list.
     */
    suspend fun getAgreementInfo(): CommonListResult<AgreementInfo>? {
        return commonApi.getAgreements(BaseReq.getBaseReqMap())
                .await().result
    }

    /**
     * One of the few calls here that encrypts its map; it returns the xyList inside the result, or
     * null if either level is missing.
     */
    suspend fun queryLaunchAgreement(): MutableList<LaunchAgreementBean>? {
        val signParams = RsaUtils.encryptParams(BaseReq.getBaseReqMap())
        return commonApi.launchAgreement(signParams).await().result?.xyList
    }

    /**
     * Adds the caller's user id and the session store's tzjgid, with an empty string when tzjgid
     * is null.
     */
    suspend fun queryViewableAndActionable(userId: String): List<ViewActionBean>? {
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap[""] = userId
        paramsMap[""] = UserSession.getStoreInfo().tzjgid ?: ""

        return commonApi.getViewActions(paramsMap).await().result?.dataList
    }

    /**
     * Flattens every section of SubmitInfo into one flat map: base, merchant, license,
     * certificate, account and other info. Almost every field uses an empty-string fallback. It is
     * the only method that goes through altCommonApi, and it returns the full CommonResp so the
     * caller can read the status along with AxqCreateBean.
     */
    suspend fun createAxq(
            dpid: String, submitInfo: SubmitInfo
    ): CommonResp<AxqCreateBean> {
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap["axquid"] = dpid
        paramsMap[""] = if (submitInfo.otherInfo.xlsbj == "2") "" else ""
        // The merchant type comes from the current store in UserSession, not from submitInfo.
        paramsMap[""] = UserSession.getStoreSjlx()
        paramsMap[""] = submitInfo.otherInfo.easySignCode ?: ""
        paramsMap["corpIdNumber"] = submitInfo.certInfo.lawyerCertNo ?: ""
        paramsMap["corporation"] = submitInfo.certInfo.lawyerName ?: ""
        paramsMap["contact_number"] = submitInfo.merchantInfo.telephone ?: ""
        paramsMap["partAddress"] = submitInfo.merchantInfo.partAddress ?: ""
        paramsMap["streetNumber"] = submitInfo.merchantInfo.streetNumber ?: ""
        paramsMap["merchantName"] = submitInfo.merchantInfo.merchantName ?: ""
        paramsMap[""] = submitInfo.licenseInfo.businessLicenseAddress ?: ""
        paramsMap["merchantType"] = submitInfo.baseInfo.merchantType
        paramsMap[""] = submitInfo.licenseInfo.businessLicenseCode ?: ""
        paramsMap["businessType"] = submitInfo.merchantInfo.classificationName ?: ""
        paramsMap["businessFileName"] = submitInfo.licenseInfo.businessLicenseName ?: ""
        paramsMap[""] = submitInfo.accountInfo.openBank ?: ""
        paramsMap["bankCard"] = submitInfo.accountInfo.settleAccountNo ?: ""
        paramsMap["name"] = submitInfo.accountInfo.settleAccount ?: ""
        paramsMap["province"] = submitInfo.merchantInfo.provinceName ?: ""
        paramsMap["city"] = submitInfo.merchantInfo.cityName ?: ""
        paramsMap["destrict"] = submitInfo.merchantInfo.areaName ?: ""
        paramsMap["street"] = submitInfo.merchantInfo.street ?: ""
        paramsMap[""] = submitInfo.certInfo.lawyerCertTimeStart ?: ""
        paramsMap[""] = submitInfo.certInfo.lawyerCertTimeEnd ?: ""
        paramsMap[""] = submitInfo.certInfo.lawyerCertType ?: ""
        paramsMap[""] = submitInfo.licenseInfo.licenseTimeEnd ?: ""
        paramsMap["businessCode"] = submitInfo.merchantInfo.classification ?: ""
        paramsMap[""] = submitInfo.merchantInfo.compType ?: ""
        paramsMap["authMerchantId"] = submitInfo.otherInfo.authMerchantId ?: ""
        paramsMap["authCashierId"] = submitInfo.otherInfo.authCashierId ?: ""
        return altCommonApi.createAxqOrder(paramsMap).await()
    }

    /**
     * The user id comes from UserSession, with an empty string when it is null.
     */
    suspend fun queryQuanList(cyhid: String): RightValidInfo? {
        val paramsMap = BaseReq.getBaseReqMap()
        paramsMap["cyhid"] = cyhid
        paramsMap["yhid"] = UserSession.getUserId() ?: ""

        val call = commonApi.getRightValid(paramsMap)

        return call.await().result
    }

    /**
     * Copies the Wi-Fi name and password, the company id and the employee details from the scan
     * request into the map. The safe call after await() yields null either when the response is
     * null or when its result is.
     */
    suspend fun uploadDeviceLinkWifi(extra: ScanDeviceReqBean): DeviceLinkWifiInfo? {
        val params = BaseReq.getBaseReqMap()
        params["compId"] = extra.compId
        params["name"] = extra.name
        params["pass"] = extra.pass
        params[""] = extra.tzjg
        params["employeeName"] = extra.employeeName
        params["employeeNo"] = extra.employeeNo
        return commonApi.getFastScan(params).await()?.result
    }

}
