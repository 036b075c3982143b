/*
 * Wraps the MineApi Retrofit service in suspend calls covering common questions, settlement and
 * signing queries, push settings, acquirer and stall changes, store authorisation, payment QR
 * codes and verification codes. Nearly every call starts from the parameter map returned by
 * BaseReq.getBaseReqMap(), adds its own keys and awaits the response, then hands back either the
 * unwrapped result or the whole CommonResp. The two change applications take a different path:
 * they fill the base fields into a SubmitInfo object and send it as a JSON body. The two SMS-code
 * requests encrypt their parameters with RsaUtils and return a Retrofit Call without running it.
 */
package com.rensarix.lanzhi_mine.api

import android.text.TextUtils
import com.quaravel.lib_bean.bean.CheckPicCodeInfo
import com.quaravel.lib_bean.bean.GetValidCodeInfo
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.app.BaseCleanApplication
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonListResult
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.await
import com.quaravel.libs.common.utils.RsaUtils
import com.quaravel.libs.common.utils.StringUtils
import com.rensarix.business_common.R
import com.rensarix.business_common.bean.AcquirerStatusBean
import com.rensarix.business_common.bean.SubmitInfo
import com.rensarix.business_common.bean.UpdateStatusBean
import com.rensarix.lanzhi_mine.bean.AuthStoreBean
import com.rensarix.lanzhi_mine.bean.PublicPushBean
import com.rensarix.lanzhi_mine.bean.QABean
import com.rensarix.lanzhi_mine.bean.QAMsgBean
import com.rensarix.lanzhi_mine.bean.QATypeBean
import com.rensarix.lanzhi_mine.bean.QAbyKeyInfo
import com.rensarix.lanzhi_mine.bean.SettlementControlBean
import com.rensarix.lanzhi_mine.bean.WeiXinPublicBean

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Call

/**
 * Stateless singleton, so any caller can use it directly and the only thing shared between calls
 * is the api instance.
 */
object FinanceModel {
    /**
     * The service is created on first use through ApiFactory and then reused by every method
     * below.
     */
    val api: MineApi by lazy {
        ApiFactory.getInstance().create(MineApi::class.java)
    }

    /**
     * 账户变更换卡
     */
    suspend fun changeAccount() = api.retryCardChange(BaseReq.getBaseReqMap()).await().result

    //----------------常见问题----------------
    /**
     * 查询问题类型
     */
    suspend fun queryCommonQuestionTypeList(): CommonListResult<QATypeBean>? =
        api.listQaTypes(BaseReq.getBaseReqMap()).await().result


    /**
     * 查询常见问题列表
     */
    suspend fun queryCommonQuestionList(wtlxid: String): CommonListResult<QABean>? {
        val map = BaseReq.getBaseReqMap()
        map["wtlxid"] = wtlxid
        return api.listQa(map).await().result
    }

    /**
     * 根据id查询问题
     */
    suspend fun queryCommonQuestionByID(wtid: String): QAMsgBean? {
        val map = BaseReq.getBaseReqMap()
        map["wtid"] = wtid
        return api.getQaMsg(map).await().result
    }

    /**
     * 根据关键字查询问题
     */
    suspend fun queryCommonQuestionByKey(wtms: String): QAbyKeyInfo? {
        val map = BaseReq.getBaseReqMap()
        map["wtms"] = wtms
        return api.getQaByKey(map).await().result
    }

    /**
     * Returns only the unwrapped result, so callers see no response code or message.
     */
    suspend fun feedback(wtid: String, fkjg: String) = api.postQaAction(BaseReq.getBaseReqMap().apply {
        this["wtid"] = wtid
        this["fkjg"] = fkjg
    }).await().result




    //----------------结算管控配置----------------
    /**
     * 查询结算管控配置
     */
    suspend fun querySettlementControl(): SettlementControlBean? =
        api.getSettlementControl(BaseReq.getBaseReqMap()).await().result

    /**
     * 查询签约信息
     */
    suspend fun querySignInfo() = api.getSignInfo(BaseReq.getBaseReqMap()).await().result


    /**
     * 我的-查询微信公众号提示信息
     */
    suspend fun queryWeiXinPublic(): WeiXinPublicBean? {
        // The endpoint reads the store id and user id under different names, so the values the
        // base map holds under "dpid" and "uid" are copied into "lzdid" and "userId".
        return api.getWeiXinPublic(BaseReq.getBaseReqMap().apply {
            put("lzdid", get("dpid"))
            put("userId", get("uid"))
        }).await().result
    }

    /**
     * 修改银行账户信息
     */
    suspend fun changeBankAccountInfo(info: ChangeBankCardReqInfo?) = api.checkVerifyCode(BaseReq.getBaseReqMap().apply {
        // Flattens the request object into entries. Because putAll runs after the base map is
        // built, a field whose name matches a base key overrides the base value.
        putAll(GsonUtils.objectToMap(info))
    }).await().result

    // 查询身份证更换状态
    suspend fun queryIdCardUpdateStatus(): UpdateStatusBean? =
        api.queryUpdateStatus(BaseReq.getBaseReqMap()).await().result

    // 查询营业执照更换状态
    suspend fun queryPermitUpdateStatus(): UpdateStatusBean? =
        api.queryUpdateStatusAlt(BaseReq.getBaseReqMap()).await().result

    // 重新提交身份证信息
    suspend fun resubmitUpdateIdCard(): UpdateStatusBean? =
        api.queryUpdateStatusExtra(BaseReq.getBaseReqMap()).await().result

    /**
     * 查询推送状态
     */
    suspend fun queryPublicPush(): PublicPushBean? =
        api.getPublicPush(BaseReq.getBaseReqMap()).await().result

    /**
     * 推送开关设置
     */
    suspend fun setPublicPush(isOpen: Boolean) = api.submitPublicPush(BaseReq.getBaseReqMap().apply {
        // The switch state is sent as "Y" or "N", for example true becomes czlx=Y.
        this["czlx"] = if (isOpen) "Y" else "N"
    }).await().result


    /**
     * 查询收单变更状态接口
     */
    suspend fun queryAcquirerStatus() =
        api.getAcquirerStatus(BaseReq.getBaseReqMap().apply { put("rklx", "0") }).await().result

    /**
     * 店铺重置
     */
    suspend fun requestStoreReset() = api.submitAcquirerChange(BaseReq.getBaseReqMap()).await()

    /**
     * 提交取消申请
     */
    suspend fun cancelWithReason(qxyy: String) =
        api.submitAcquirerApply(BaseReq.getBaseReqMap().apply { put("qxyy", qxyy) }).await()


    /**
     * 提交变更申请
     */
    suspend fun submitInfo(info: SubmitInfo): CommonResp<NullInfo> {
        // This request is sent as a JSON body rather than as a form map, so the base request
        // fields must be written into the object before it is serialised.
        info.fillBaseFields<SubmitInfo>()
        // Returns the full CommonResp so the caller can inspect the status as well as the NullInfo
        // payload.
        return api.applyChangeAcq(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
            GsonUtils.toJson(info))).await()
    }

    /**
     * 查询开通状态
     */
    suspend fun queryAuthStatus() = api.getAuthStatus(BaseReq.getBaseReqMap()).await().result

    /**
     * 法人交易授权
     */
    suspend fun changeAuthStatus(checked: Boolean) {
        // A checked box sends legalAndBillingTag "11" and an unchecked box sends "01". The awaited
        // result is not passed back to the caller.
        val result = api.submitAuth(BaseReq.getBaseReqMap().apply {
            put("legalAndBillingTag", if (checked) "11" else "01")
        })
            .await().result
    }

    /**
     * 关闭授权门店
     */
    suspend fun closeAuthStore() {
        // operType "1" is the only value sent from this method.
        val result = api.submitAuthCancel(BaseReq.getBaseReqMap().apply {
            put("operType", "1")
        }).await().result

    }

    /**
     * 查询授权门店列表
     */
    suspend fun queryAuthStores(): List<AuthStoreBean>? =
        api.listAuthStores(BaseReq.getBaseReqMap()).await().result?.dataList

    /**
     * 商家收款码查询
     */
    suspend fun getStaticQRCode() = api.getStaticQrcode(BaseReq.getBaseReqMap()).await().result

    /**
     * 按二维码提交商户与收银员信息
     */
    suspend fun queryOrderByQrCode(qrCode: String): CommonResp<NullInfo> {
        // Missing session ids are sent as empty strings rather than left out, so the three keys
        // are present in every request.
        return api.submitLzSetting(BaseReq.getBaseReqMap().apply {
            put("merchantId", UserSession.getSjid() ?: "")
            put("cashierId", UserSession.getZtid() ?: "")
            put("qrCode", qrCode)
        }).await()
    }

    /**
     * 查询摊位升级结果
     */
    suspend fun queryStallUpgradeStatus(): AcquirerStatusBean? =
        api.queryAcquirerStatus(BaseReq.getBaseReqMap()).await().result

    /**
     * 提交摊位移除申请
     */
    suspend fun requestStoreClose(): CommonResp<NullInfo> =
        api.submitAcquirerRemove(BaseReq.getBaseReqMap()).await()

    /**
     * 提交摊位升级申请
     */
    suspend fun submitAlternateInfo(info: SubmitInfo): CommonResp<NullInfo> {
        // Builds the JSON body the same way as submitInfo, but posts it to the stall-upgrade
        // endpoint.
        info.fillBaseFields<SubmitInfo>()
        return api.applyStallUpgrade(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
            GsonUtils.toJson(info))).await()
    }


    //获取验证码
    suspend fun requestValidCode(
        mobile: String, type: String, bt: String,
        uid: String, tk: String, aqm: String,
    ): Call<CommonResp<GetValidCodeInfo>> {
        // The parameters go into a new HashMap so they can be RSA-encrypted as one map. uid and tk
        // are added only when StringUtils.isBlankObject rejects them. aqm is added whenever it has
        // a length, so a string of spaces is still sent.
        val paramsMap = HashMap<String, String>().apply {
            putAll(BaseReq.getBaseReqMap())
            put("mobile", mobile)
            put("type", type)
            put("bt", bt)
            if (!StringUtils.isBlankObject(uid)) put("uid", uid)
            if (!StringUtils.isBlankObject(tk)) put("tk", tk)
            //如果不为空则放入参数中传到后端
            if (!TextUtils.isEmpty(aqm)) {
                put("aqm", aqm)
            }
            // The app name is read from string resources and sent as cpmc.
            put("cpmc", BaseCleanApplication.application.getString(R.string.res_app_name))
        }.let { RsaUtils.encryptParams(it) }
        // Hands back an unexecuted Retrofit Call, so nothing goes over the network until the
        // caller executes or enqueues it, even though the function is declared suspend.
        return api.getValidCode(paramsMap)
    }

    //校验图形验证码
    suspend fun verifyPicCode(yzmId: String, result: String): CommonResp<CheckPicCodeInfo> {
        // Unlike the two SMS-code methods, these parameters are not encrypted, and the call is
        // awaited here.
        val paramsMap = HashMap<String, String>().apply {
            putAll(BaseReq.getBaseReqMap())
            put("yzmid", yzmId)
            put("result", result)
        }
        return api.checkPicCode(paramsMap).await()
    }

    //校验验证码
    suspend fun verifyValidCode(
        mobile: String, validCode: String, bt: String,
        uid: String, tk: String, aqm: String,
    ): Call<CommonResp<GetValidCodeInfo>> {
        // Builds the same map as requestValidCode but sends validCode in place of type and adds no
        // cpmc. It then encrypts the map and returns an unexecuted Call to the V2 endpoint.
        val paramsMap = HashMap<String, String>().apply {
            putAll(BaseReq.getBaseReqMap())
            put("mobile", mobile)
            put("validCode", validCode)
            put("bt", bt)
            if (!StringUtils.isBlankObject(uid)) put("uid", uid)
            if (!StringUtils.isBlankObject(tk)) put("tk", tk)
            //如果不为空则放入参数中传到后端
            if (!TextUtils.isEmpty(aqm)) {
                put("aqm", aqm)
            }
        }.let { RsaUtils.encryptParams(it) }
        return api.getValidCodeV2(paramsMap)
    }

}
