/*
 * Collects the remote calls for devices, yells, reminders, member cards, charges, BigQuan and
 * store-profile screens in one stateless singleton. Each method starts from a fresh map returned
 * by BaseReq.getBaseReqMap(), adds its own string parameters and passes the map to the lazily
 * created api service. There are two calling styles. Observable methods are already scheduled to
 * run on the io scheduler and deliver on the Android main thread. Suspend methods await the call
 * and usually return only the response's result, or the dataList inside it. Session values such as
 * ztid, sjid and store location are read from UserSession when each call is made, so the calls
 * need no particular order.
 */
package com.quaravel.lanzhi.mvp.data.network

import android.text.TextUtils
import com.rensarix.lib_net.EmptyResponse
import com.quaravel.lanzhi.mvp.data.bean.BigQuanAutoInfo
import com.quaravel.lanzhi.mvp.data.bean.BigQuanCarefulStoreBean
import com.quaravel.lanzhi.mvp.data.bean.BigQuanJoinBean
import com.quaravel.lanzhi.mvp.data.bean.BigQuanPullResultBean
import com.quaravel.lanzhi.mvp.data.bean.BigQuanReasonBean
import com.quaravel.lanzhi.mvp.data.bean.BigQuanStreetInfo
import com.quaravel.lanzhi.mvp.data.bean.BigQuanUnusedInfo
import com.quaravel.lanzhi.mvp.data.bean.CardNameInfo
import com.quaravel.lanzhi.mvp.data.bean.EditableStoreInfo
import com.quaravel.lanzhi.mvp.data.bean.FullCardConfigReq
import com.quaravel.lanzhi.mvp.data.bean.FullCardSetInfo
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeBean
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeDetailBean
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeDetailInfo
import com.quaravel.lanzhi.mvp.data.bean.PosterOtherBean
import com.quaravel.lanzhi.mvp.data.bean.PosterTemplateInfo
import com.quaravel.lanzhi.mvp.data.bean.QQPlanDetailBean
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceInfo
import com.quaravel.lanzhi.mvp.data.bean.ShanShanFileInfo
import com.quaravel.lanzhi.mvp.data.bean.ShanShanTimerTaskInfo
import com.quaravel.lanzhi.mvp.data.bean.ShanShanTimerTypeInfo
import com.quaravel.lanzhi.mvp.data.bean.ShanShanVoiceSpeakerInfo
import com.quaravel.lanzhi.mvp.data.bean.ShanShanYellInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreEnvPicInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreEquityInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeableBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardDetailInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberChargeResult
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberPublishableCardBean
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberPublishableCardInfo
import com.quaravel.lanzhi.mvp.data.bean.StoreSignboardBean
import com.quaravel.lanzhi.mvp.data.bean.TodayDetailInfo
import com.quaravel.lanzhi.mvp.data.bean.TrafficOrderInfo
import com.quaravel.lanzhi.mvp.data.bean.UsedCouponInfo
import com.quaravel.lanzhi.mvp.data.bean.YellItem
import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.constant.Constants
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonListRespV2
import com.quaravel.libs.common.bean.CommonListResult
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.json.GsonUtils
import com.quaravel.libs.common.kotlin.util.await
import com.quaravel.libs.common.utils.DateUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object ShanShanNetWork {
    /**
     * The service is created on first access, not when the object loads, and that one instance
     * then serves every method here; by lazy's default synchronized mode means concurrent first
     * callers still create it only once.
     */
    private val api by lazy { LanzhiApiProvider.getService() }

    /**
     * Only the base fields are sent. subscribeOn moves the network work to the io scheduler and
     * observeOn delivers results and errors on the main thread, so subscribers can update views
     * directly; nothing is sent until something subscribes.
     */
    fun queryDeviceList(): Observable<CommonResp<ShanShanDeviceInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        return api.queryEquipmentState(reqMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null sbid is sent as an empty string rather than dropped, so the ssid key is always
     * present; the return value is the response's result, which can be null.
     */
    suspend fun querySsxq(sbid: String?): ShanShanDeviceBean? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = sbid ?: ""
        return api.getShanShanBaseInfo(reqMap).await().result
    }

    /**
     * ssid and yhid are put into the map as given, null included, with no empty-string fallback as
     * in the suspend methods.
     */
    fun suspendYell(ssid: String?, yhid: String?): Observable<CommonResp<EmptyResponse>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = ssid
        reqMap["yhid"] = yhid
        return api.suspendYell(reqMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * yhsc is forwarded as the caller's string with no parsing or range check here.
     */
    fun startYell(ssid: String?, yhid: String?, yhsc: String?): Observable<CommonResp<EmptyResponse>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = ssid
        reqMap["yhid"] = yhid
        reqMap["yhsc"] = yhsc
        return api.startYell(reqMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * ztid is whatever UserSession holds at the moment of the call; sbid and mjz fall back to ""
     * when null, and mjz travels under the key jhmjz.
     */
    suspend fun deviceCheck(sbid: String?, mjz: String?): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ztid"] = UserSession.getZtid()
        reqMap["ssid"] = sbid ?: ""
        reqMap["jhmjz"] = mjz ?: ""
        return api.checkEquipment(reqMap).await().result
    }

    /**
     * Sends the same ztid and ssid pair as deviceCheck, without the jhmjz value.
     */
    suspend fun getVerificationCode(sbid: String?): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ztid"] = UserSession.getZtid()
        reqMap["ssid"] = sbid ?: ""
        return api.getVerificationCode(reqMap).await().result
    }

    /**
     * Sends the caller's yzm together with ztid and sjid read from the session, and returns the
     * device bean carried in the response's result.
     */
    suspend fun bindSSDevice(sbid: String?, yzm: String?): ShanShanDeviceBean? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ztid"] = UserSession.getZtid()
        reqMap["ssid"] = sbid ?: ""
        reqMap["yzm"] = yzm ?: ""
        reqMap["sjid"] = UserSession.getSjid()
        return api.bindingEquipment(reqMap).await().result
    }

    /**
     * The content goes under xxnr; a null sbid or content is sent as "" instead of failing.
     */
    suspend fun shitingshanshan(sbid: String?, content: String?): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = sbid ?: ""
        reqMap["xxnr"] = content ?: ""
        return api.sendMsgBySs(reqMap).await().result
    }

    /**
     * The volume is passed as a string and is not checked against any range here.
     */
    suspend fun setSSVolume(sbid: String?, volume: String?): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = sbid ?: ""
        reqMap["yl"] = volume ?: ""
        return api.setVolume(reqMap).await().result
    }

    /**
     * ssid is Constants.EMPTY, so no device id is chosen by this call. cjsj stamps the local time
     * of the call in the pattern yyyy/MM/dd HH:mm:ss, with a four-digit year, zero-padded fields
     * and a 24-hour clock.
     */
    suspend fun setRemind(txnr: String, txsj: String, xhlx: String, mztx: String, mytx: String): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = Constants.EMPTY
        reqMap["txnr"] = txnr
        reqMap["txsj"] = txsj
        reqMap["xhlx"] = xhlx
        reqMap["mztx"] = mztx
        reqMap["mytx"] = mytx
        reqMap["cjsj"] = DateUtils2.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss")
        return api.setRemind(reqMap).await().result
    }

    /**
     * The reminder is identified by txid and every editable field is resent; unlike setRemind, no
     * cjsj timestamp is added.
     */
    suspend fun editRemind(txid: String, txnr: String, txsj: String, xhlx: String, mztx: String, mytx: String): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = Constants.EMPTY
        reqMap["txid"] = txid
        reqMap["txnr"] = txnr
        reqMap["txsj"] = txsj
        reqMap["xhlx"] = xhlx
        reqMap["mztx"] = mztx
        reqMap["mytx"] = mytx
        return api.editRemind(reqMap).await().result
    }

    /**
     * Deletion sends xhlx alongside txid, so the caller must pass the reminder's loop type as well
     * as its id.
     */
    suspend fun delRemind(txid: String, xhlx: String): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = Constants.EMPTY
        reqMap["txid"] = txid
        reqMap["xhlx"] = xhlx
        return api.delRemind(reqMap).await().result
    }

    /**
     * dqbb carries the caller's current version string; null values become "".
     */
    suspend fun upgradeDevice(sbid: String?, dqbb: String?): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ztid"] = UserSession.getZtid()
        reqMap["ssid"] = sbid ?: ""
        reqMap["dqbb"] = dqbb ?: ""
        return api.updateShanShanVersion(reqMap).await().result
    }

    /**
     * Only the ssid is sent, with "" when sbid is null.
     */
    suspend fun unBindDevice(sbid: String?): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = sbid ?: ""
        return api.unbindingEquipment(reqMap).await().result
    }

    /**
     * The list is requested with ssid set to Constants.EMPTY, the same value the reminder write
     * calls use.
     */
    suspend fun getRemindList(): ShanShanTimerTaskInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = Constants.EMPTY
        return api.getRemindList(reqMap).await().result
    }

    /**
     * Only base fields are sent; the result holds the reminder types offered.
     */
    suspend fun getRemindTemplate(): ShanShanTimerTypeInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.getRemindTemplate(reqMap).await().result
    }

    /**
     * true is sent as "1" and false as "0" under kgz; no device id is included.
     */
    suspend fun setEscapeSwitch(state: Boolean): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["kgz"] = if (state) "1" else "0"
        return api.setVoiceSwitch(reqMap).await().result
    }

    /**
     * The device id goes under ssid, and the speaker setup comes back as the response's result.
     */
    suspend fun queryDeviceVoiceSpeaker(sbid: String?): ShanShanVoiceSpeakerInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = sbid ?: ""
        return api.getStoreSetUp(reqMap).await().result
    }

    /**
     * true is sent as "1" and false as "0" under zt for the given device.
     */
    suspend fun setVoiceGate(sbid: String?, state: Boolean): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = sbid ?: ""
        reqMap["zt"] = if (state) "1" else "0"
        return api.setVoiceGate(reqMap).await().result
    }

    /**
     * Same boolean encoding as setVoiceGate, but under the key jlbbbs and sent to a different
     * endpoint.
     */
    suspend fun setAwardGate(sbid: String?, state: Boolean): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = sbid ?: ""
        reqMap["jlbbbs"] = if (state) "1" else "0"
        return api.setSsCrmVoicePlaySwitch(reqMap).await().result
    }

    /**
     * A null msg is sent as an empty string under skyy rather than skipped.
     */
    suspend fun setVoiceMsg(msg: String?): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["skyy"] = msg ?: ""
        return api.setVoiceMsg(reqMap).await().result
    }

    /**
     * Only base fields are sent, so the request does not identify which message to remove.
     */
    suspend fun delVoiceMsg(): EmptyResponse? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.delVoiceMsg(reqMap).await().result
    }

    /**
     * The upload is multipart, so the base fields that other methods get from the map are copied
     * here one by one from a filled BaseReq. They are followed by size and wjlx, then the file
     * part. The built parts are handed to the api as a list, and the call is scheduled like the
     * other Observable methods.
     */
    fun uploadFile(file: File, wjlx: String): Observable<CommonResp<ShanShanFileInfo>> {
        // OkHttp's file body reads the file when the request is written, so the file must still
        // exist and be readable when the Observable is subscribed, not just when this method runs.
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val baseReq = BaseReq().fillBaseFields<BaseReq>()
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        addFormPart(builder, "base_sbid", baseReq.base_sbid)
        addFormPart(builder, "base_sblx", baseReq.base_sblx)
        addFormPart(builder, "base_sbcs", baseReq.base_sbcs)
        addFormPart(builder, "base_sbxh", baseReq.base_sbxh)
        addFormPart(builder, "base_czxtbb", baseReq.base_czxtbb)
        addFormPart(builder, "base_qqsj", baseReq.base_qqsj)
        addFormPart(builder, "base_mark", baseReq.base_mark)
        addFormPart(builder, "base_mobile", baseReq.base_mobile)
        addFormPart(builder, "base_version", baseReq.base_version)
        addFormPart(builder, "base_appid", baseReq.base_appid)
        addFormPart(builder, "base_jkbb", baseReq.base_jkbb)
        addFormPart(builder, "pjid", baseReq.pjid)
        addFormPart(builder, "uid", baseReq.uid)
        val fileName = file.name
        // size is the file length in bytes as a decimal string; File.length() returns 0 for a
        // missing file, so "0" would be sent.
        addFormPart(builder, "size", file.length().toString())
        //添加文件类型
        addFormPart(builder, "wjlx", wjlx)
        // The filename in the part header is URL-encoded. For example, "my song.mp3" becomes
        // "my+song.mp3", and non-ASCII characters become %XX escapes of their UTF-8 bytes.
        builder.addFormDataPart("file", encodeFileName(fileName), requestFile)
        // parts() returns the parts in the order they were added above, which is the order they
        // are sent.
        val parts = builder.build().parts()
        return api.uploadFile(parts)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null builder or empty key makes this return silently and skip that part instead of
     * throwing. A null value is sent as "", so every listed base field appears in the form even
     * when it is unset.
     */
    private fun addFormPart(builder: MultipartBody.Builder?, key: String?, value: String?) {
        if (builder == null || TextUtils.isEmpty(key)) {
            return
        }
        builder.addFormDataPart(key ?: "", value ?: "")
    }

    /**
     * Uses form encoding, so spaces become "+" rather than "%20"; the catch returns the raw name,
     * but the JVM is required to support UTF-8, so that branch is not expected to run.
     */
    private fun encodeFileName(fileName: String): String {
        return try {
            URLEncoder.encode(fileName, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            fileName
        }
    }

    /**
     * bt is a fixed literal here, so every yell saved through this method gets the same title;
     * editYell is where a caller-supplied title is sent. The created YellItem is returned as the
     * result.
     */
    fun saveYell(lx: String, wjid: String, sc: String, dx: String, nr: String): Observable<CommonResp<YellItem>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = Constants.EMPTY
        reqMap["lx"] = lx
        reqMap["wjid"] = wjid
        reqMap["sc"] = sc
        reqMap["nr"] = nr
        reqMap["bt"] = "店铺吆喝"
        reqMap["dx"] = dx
        return api.setYell(reqMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The list is requested with ssid set to Constants.EMPTY rather than a device id.
     */
    fun getYellList(): Observable<CommonResp<ShanShanYellInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = Constants.EMPTY
        return api.getYellList(reqMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The yell is identified by yhid alone, with ssid set to Constants.EMPTY.
     */
    fun stopYell(yhid: String): Observable<CommonResp<EmptyResponse>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = Constants.EMPTY
        reqMap["yhid"] = yhid
        return api.stopYell(reqMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * All editable fields are resent; name goes under bt and content under nr, matching the keys
     * saveYell uses.
     */
    fun editYell(yhid: String, name: String, content: String, wjid: String, sc: String, dx: String): Observable<CommonResp<EmptyResponse>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = Constants.EMPTY
        reqMap["yhid"] = yhid
        reqMap["bt"] = name
        reqMap["nr"] = content
        reqMap["wjid"] = wjid
        reqMap["sc"] = sc
        reqMap["dx"] = dx
        return api.editYell(reqMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same parameters as stopYell, but sent to the delete endpoint.
     */
    fun deleteYell(yhid: String): Observable<CommonResp<EmptyResponse>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ssid"] = Constants.EMPTY
        reqMap["yhid"] = yhid
        return api.deleteYell(reqMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only base fields are sent; the result carries the available templates.
     */
    suspend fun getCustomizeMudule(): PosterTemplateInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.getCustomizeModule(reqMap).await().result
    }

    /**
     * Paging uses the caller's cxsj and page values, with max fixed at "20", so each request asks
     * for at most 20 items; the same page size recurs in the other list queries below.
     */
    suspend fun queryOthDiscover(cxsj: String, page: String): CommonListResult<PosterOtherBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["cxsj"] = cxsj
        reqMap["page"] = page
        reqMap["max"] = "20"
        return api.queryOtherDiscover(reqMap).await().result
    }

    /**
     * qzdyid defaults to "", so callers that omit it still send the key, with an empty value.
     */
    suspend fun openBigQuan(tffw: String, jllx: String, qzdyid: String = ""): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["tffw"] = tffw
        reqMap["jllx"] = jllx
        reqMap["qzdyid"] = qzdyid
        return api.saveBigQuanKt(reqMap).await().result
    }

    /**
     * Same tffw and jllx as openBigQuan, but no qzdyid is sent.
     */
    suspend fun reOpenBigQuan(tffw: String, jllx: String): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["tffw"] = tffw
        reqMap["jllx"] = jllx
        return api.saveBigQuanDk(reqMap).await().result
    }

    /**
     * The reason code and text go with a fixed ywly value that the caller cannot change.
     */
    suspend fun closeBigQuan(gbyybm: String, gbyy: String): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["gbyybm"] = gbyybm
        reqMap["gbyy"] = gbyy
        reqMap["ywly"] = "A"
        return api.saveStoreOperation(reqMap).await().result
    }

    /**
     * Unwraps the list from the result; null is returned when the response has no result.
     */
    suspend fun closeBigQuanReason(): MutableList<BigQuanReasonBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.getBigQuanReasons(reqMap).await().result?.dataList
    }

    /**
     * Only the new tffw value is sent.
     */
    suspend fun modifyBigQuan(tffw: String): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["tffw"] = tffw
        return api.changeBigQuanService(reqMap).await().result
    }

    /**
     * Pages with the same cxsj, page and max keys as queryOthDiscover.
     */
    suspend fun queryBigQuanUnused(cxsj: String, page: String): BigQuanUnusedInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["cxsj"] = cxsj
        reqMap["page"] = page
        reqMap["max"] = "20"
        return api.getBigQuanUnusedInfo(reqMap).await().result
    }

    /**
     * Only base fields are sent; the equity settings come back as the result.
     */
    suspend fun getStoreMemberRight(): StoreEquityInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.getStoreMemberRight(reqMap).await().result
    }

    /**
     * czmzid is sent under the key qzdyid. qzbt is added only when it is non-empty, while qydm,
     * qme and zdyqje are always sent, with "" when null.
     */
    suspend fun setStoreMemberRight(qydm: String?, czmzid: String?, qzbt: String?, qme: String?, zdyqje: String?): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["qydm"] = qydm ?: ""
        reqMap["qzdyid"] = czmzid ?: ""
        if (!TextUtils.isEmpty(qzbt)) reqMap["qzbt"] = qzbt ?: ""
        reqMap["qme"] = qme ?: ""
        reqMap["zdyqje"] = zdyqje ?: ""
        return api.setStoreMemberRight(reqMap).await().result
    }

    /**
     * Sends the equity code and its qzdyid to the generic store-operation endpoint.
     */
    suspend fun pauseStoreMemberRight(qydm: String, qzdyid: String): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["qydm"] = qydm
        reqMap["qzdyid"] = qzdyid
        return api.submitStoreOperation(reqMap).await().result
    }

    /**
     * sjlx, sheng and shi are read from the current session's store info at call time;
     * getStoreInfo() is called once for each field.
     */
    suspend fun openMemberCard(): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["sjlx"] = UserSession.getStoreSjlx()
        reqMap["sheng"] = UserSession.getStoreInfo().sheng
        reqMap["shi"] = UserSession.getStoreInfo().shi
        return api.submitMemberCardUpdate(reqMap).await().result
    }

    /**
     * Only base fields are sent; the result lists the card types available to publish.
     */
    suspend fun getPublishableCard(): StoreMemberPublishableCardInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.getStoreMemberPublishableCard(reqMap).await().result
    }

    /**
     * kbm is sent only when bz is non-empty, and name is not sent. The card code, attribute and
     * kslbs are copied from the chosen publishable card. The yxq validity value is what sets this
     * request apart from publishMembershipCard, which uses the same endpoint.
     */
    suspend fun publishPayDiscountCard(name: String, bz: String, kzyxq: String, czje: String, kzkl: String, cardBean: StoreMemberPublishableCardBean): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        if (!TextUtils.isEmpty(bz)) reqMap["kbm"] = bz
        reqMap["kzdm"] = cardBean.kzdm
        reqMap["kzsx"] = cardBean.kzsx
        reqMap["kzkl"] = kzkl
        reqMap["kslbs"] = cardBean.kslbs
        reqMap["yxq"] = kzyxq
        reqMap["czje"] = czje
        return api.updateMemberCardStatus(reqMap).await().result
    }

    /**
     * The same keys as publishPayDiscountCard, minus yxq.
     */
    suspend fun publishMembershipCard(name: String, bz: String, czje: String, kzkl: String, cardBean: StoreMemberPublishableCardBean): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        if (!TextUtils.isEmpty(bz)) reqMap["kbm"] = bz
        reqMap["kzdm"] = cardBean.kzdm
        reqMap["kzsx"] = cardBean.kzsx
        reqMap["kzkl"] = kzkl
        reqMap["kslbs"] = cardBean.kslbs
        reqMap["czje"] = czje
        return api.updateMemberCardStatus(reqMap).await().result
    }

    /**
     * The tier list is serialized to JSON with GsonUtils and sent as a single string field,
     * mzczyhlist; no kzkl or czje is sent for this card type.
     */
    suspend fun publishFullCard(name: String, bz: String, zslx: String, cardBean: StoreMemberPublishableCardBean, list: MutableList<FullCardConfigReq>): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        if (!TextUtils.isEmpty(bz)) reqMap["kbm"] = bz
        reqMap["kzdm"] = cardBean.kzdm
        reqMap["kzsx"] = cardBean.kzsx
        reqMap["kslbs"] = cardBean.kslbs
        reqMap["mzczyhlist"] = GsonUtils.toJson(list)
        reqMap["zslx"] = zslx
        return api.updateMemberCardStatus(reqMap).await().result
    }

    /**
     * The caller's lx is sent under zt.
     */
    suspend fun queryMemberCardList(lx: String): StoreMemberCardInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["zt"] = lx
        return api.getStoreMemberCard(reqMap).await().result
    }

    /**
     * The card is identified only by czkId.
     */
    suspend fun takeOffMembershipCard(czkId: String): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["czkId"] = czkId
        return api.updateMemberCardSetting(reqMap).await().result
    }

    /**
     * The caller's kcsx is sent under the key kzsx.
     */
    suspend fun reopenMembershipCard(czkId: String, kcsx: String): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["czkId"] = czkId
        reqMap["kzsx"] = kcsx
        return api.updateMemberCardInfo(reqMap).await().result
    }

    /**
     * isRuler true sends zsgz "2" and false sends "1". cxsl is fixed at "30", and cxyf goes under
     * month.
     */
    suspend fun queryCardDetail(jylx: String, isRuler: Boolean, cxsj: String, cxyf: String): StoreMemberCardDetailInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["jylx"] = jylx
        reqMap["cxsj"] = cxsj
        reqMap["month"] = cxyf
        reqMap["zsgz"] = if (isRuler) "2" else "1"
        reqMap["cxsl"] = "30"
        return api.getStoreMemberCardDetail(reqMap).await().result
    }

    /**
     * Uses a safe call on the awaited response, so a null response yields null instead of
     * throwing; ywlx is a fixed literal.
     */
    suspend fun getCardName(): CommonListResult<CardNameInfo>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ywlx"] = "klx"
        return api.getCardNameList(reqMap).await()?.result
    }

    /**
     * The caller's kcpdm is sent under the key hykid.
     */
    suspend fun queryFullCardConfig(kcpdm: String): FullCardSetInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["hykid"] = kcpdm
        return api.getFullCardSet(reqMap).await().result
    }

    /**
     * czqrfs is added only for "0" or "1"; any other value, such as "" or "2", leaves the key out.
     * The list is sent as a JSON string, as in publishFullCard.
     */
    suspend fun setFullCardConfig(czfs: String, kcpdm: String, list: MutableList<FullCardConfigReq>): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        if (czfs == "0" || czfs == "1") reqMap["czqrfs"] = czfs
        reqMap["hykid"] = kcpdm
        reqMap["mzczyhlist"] = GsonUtils.toJson(list)
        return api.updateFullCardSet(reqMap).await().result
    }

    /**
     * The caller's lx goes under cxlx, with the usual 20-item paging.
     */
    suspend fun queryMemberCardChargeList(cxsj: String, page: String, lx: String): CommonListResult<StoreMemberCardChargeBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["cxsj"] = cxsj
        reqMap["page"] = page
        reqMap["max"] = "20"
        reqMap["cxlx"] = lx
        return api.getStoreMemberCardCharges(reqMap).await().result
    }

    /**
     * ddje is added only when it is neither null nor empty; otherwise the request carries no ddje
     * key. The list is unwrapped from the result.
     */
    suspend fun queryCardChargeable(ddje: String?): MutableList<StoreMemberCardChargeableBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        if (!ddje.isNullOrEmpty()) reqMap["ddje"] = ddje
        return api.getStoreMemberCardChargeable(reqMap).await().result?.dataList
    }

    /**
     * Every nullable bean field falls back to "". ddje and je fall back to each other: if ddje is
     * null and je is "50", both keys are sent as "50", and if both are null, both are sent as "".
     */
    suspend fun chargeMemberCard(chargeableBean: StoreMemberCardChargeableBean, bean: StoreMemberCardChargeBean): StoreMemberChargeResult? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["czkId"] = chargeableBean.czkId ?: ""
        reqMap["kmc"] = chargeableBean.kmc ?: ""
        reqMap["zk"] = chargeableBean.zk ?: ""
        reqMap["kzdm"] = chargeableBean.kzdm ?: ""
        reqMap["kzsx"] = chargeableBean.kzsx ?: ""
        reqMap["kzslbs"] = chargeableBean.kzslbs ?: ""
        reqMap["ddid"] = bean.ddid ?: ""
        reqMap["dduid"] = bean.dduid ?: ""
        reqMap["ddpjid"] = bean.ddpjid ?: ""
        reqMap["sj"] = bean.sj ?: ""
        reqMap["jylx"] = bean.jylx ?: ""
        reqMap["bz"] = bean.bz ?: ""
        reqMap["ddje"] = bean.ddje ?: bean.je ?: ""
        reqMap["je"] = bean.je ?: bean.ddje ?: ""
        return api.chargeStoreMemberCard(reqMap).await().result
    }

    /**
     * The customer is identified by gkuid and gkpjid, with the caller's cxlx and 20-item paging.
     */
    suspend fun queryUserChargeList(cxsj: String, page: String, userId: String, pjid: String, cxlx: String): CommonListResult<StoreMemberCardChargeBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["gkuid"] = userId
        reqMap["gkpjid"] = pjid
        reqMap["cxsj"] = cxsj
        reqMap["page"] = page
        reqMap["max"] = "20"
        reqMap["cxlx"] = cxlx
        return api.getStoreMemberChargeRecords(reqMap).await().result
    }

    /**
     * userId, pjid, zdje and zgje are added only when non-empty, so any of them can be left out;
     * cxlx is always "1" here.
     */
    suspend fun getChargeList(cxsj: String, page: String, userId: String?, pjid: String?,
                              zdje: String?, zgje: String?): CommonListResult<StoreMemberCardChargeBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        if (!userId.isNullOrEmpty()) reqMap["gkuid"] = userId
        if (!pjid.isNullOrEmpty()) reqMap["gkpjid"] = pjid
        reqMap["cxsj"] = cxsj
        reqMap["page"] = page
        reqMap["max"] = "20"
        reqMap["cxlx"] = "1"
        if (!zdje.isNullOrEmpty()) reqMap["zdje"] = zdje
        if (!zgje.isNullOrEmpty()) reqMap["zgje"] = zgje
        return api.getStoreMemberCardChargeList(reqMap).await().result
    }

    /**
     * yhid is copied from the base map's uid entry; if the base map has no uid, the value stored
     * is null.
     */
    suspend fun queryQQPlanDetails(): QQPlanDetailBean? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["yhid"] = reqMap["uid"]
        return api.getQQPlanDetail(reqMap).await().result
    }

    /**
     * Only zpid is added to the base fields.
     */
    fun updateZp(zpid: String): Observable<CommonResp<NullInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["zpid"] = zpid
        return api.updateCbdHeadPic(reqMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * dh is sent only when czlx is "1"; any other czlx is sent alone, without a phone number.
     */
    fun setPhone(dh: String, czlx: String): Observable<CommonResp<NullInfo>> {
        val reqMap = BaseReq.getBaseReqMap()
        if (czlx == "1") {
            reqMap["dh"] = dh
        }
        reqMap["czlx"] = czlx
        return api.submitCbdRecord(reqMap).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only base fields are sent.
     */
    suspend fun queryTodayDetail(): TodayDetailInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.getTodayDetail(reqMap).await().result
    }

    /**
     * Only base fields are sent.
     */
    suspend fun queryUsedCouponList(): UsedCouponInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.getUsedCouponInfo(reqMap).await().result
    }

    suspend fun queryMemberChargeList(sjh: String, czkId: String, cxsj: String, page: String, bq: String, cxlx: String): CommonListResult<MemberChargeBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["lx"] = sjh
        reqMap["czkId"] = czkId
        reqMap["bq"] = bq
        reqMap["sjh"] = cxlx
        reqMap["cxsj"] = cxsj
        reqMap["page"] = page
        reqMap["max"] = "20"
        return api.getMemberChargeList(reqMap).await().result
    }

    suspend fun queryMemberChargeCardList(lx: String, gkuid: String): MemberChargeDetailInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["gkuid"] = lx
        reqMap["gkpjid"] = gkuid
        return api.getMemberChargeDetail(reqMap).await().result
    }

    suspend fun queryMemberChargeDetailList(lx: String, userId: String, pjid: String, cxsj: String, page: String): CommonListResult<MemberChargeDetailBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["lx"] = lx
        reqMap["gkUid"] = userId
        reqMap["gkpjid"] = pjid
        reqMap["cxsj"] = cxsj
        reqMap["page"] = page
        reqMap["max"] = "20"
        return api.getMemberChargeDetailList(reqMap).await().result
    }

    /**
     * The new name is sent under kbm for the card identified by kcpdm.
     */
    suspend fun modifyMemberCardName(kcpdm: String, name: String): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["kcpdm"] = kcpdm
        reqMap["kbm"] = name
        return api.updateMemberChargeStatus(reqMap).await().result
    }

    /**
     * Returns the whole response rather than its result. kcpdm is sent under both hykid and kcpdm.
     * mzczyhlist must already be a serialized string. bz goes under kbm even when empty, unlike in
     * the publish methods.
     */
    suspend fun submitMemberCard(
            kcpdm: String, name: String,
            zslx: String, mzczyhlist: String,
            bz: String, czje: String,
            kzkl: String, kcsx: String
    ): CommonResp<NullInfo> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["hykid"] = kcpdm
        reqMap["kcpdm"] = kcpdm
        reqMap["zslx"] = zslx
        reqMap["mzczyhlist"] = mzczyhlist

        reqMap["kbm"] = bz
        reqMap["czje"] = czje
        reqMap["kzkl"] = kzkl
        reqMap["kzsx"] = kcsx
        return api.submitMemberChargeRecord(reqMap).await()
    }

    /**
     * Only the new jllx is sent.
     */
    suspend fun modifyBigQuanAward(jllx: String): NullInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["jllx"] = jllx
        return api.updateBigQuanAuto(reqMap).await().result
    }

    /**
     * Only base fields are sent.
     */
    suspend fun queryAutoBigQuan(): BigQuanAutoInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.getBigQuanAutoInfo(reqMap).await().result
    }

    /**
     * The street list is unwrapped from the result, and null is returned when there is no result.
     */
    suspend fun queryBigQuanStreet(): MutableList<BigQuanStreetInfo>? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.getBigQuanStreets(reqMap).await().result?.dataList
    }

    /**
     * Only base fields are sent.
     */
    suspend fun getEditableStoreInfo(): EditableStoreInfo? {
        val reqMap = BaseReq.getBaseReqMap()
        return api.getEditableStoreInfo(reqMap).await().result
    }

    /**
     * Returns the whole response, with the text under ly.
     */
    suspend fun submitFeedback(content: String): CommonResp<NullInfo> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["ly"] = content
        return api.updateCbdSignContext(reqMap).await()
    }

    /**
     * The category goes under bglx and the content under bgnr; the whole response is returned.
     */
    suspend fun submitReport(category: String, content: String): CommonResp<NullInfo> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["bglx"] = category
        reqMap["bgnr"] = content
        return api.updateStoreEditInfo(reqMap).await()
    }

    /**
     * The caller's tplx is sent under fl for the picture tpid.
     */
    suspend fun updatePicCategory(tpid: String, tplx: String): CommonResp<NullInfo> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["tpid"] = tpid
        reqMap["fl"] = tplx
        return api.saveStoreEditInfo(reqMap).await()
    }

    /**
     * Uses the same fl key as updatePicCategory, and the list is unwrapped from the result.
     */
    suspend fun getStoreEnvPic(tplx: String): MutableList<StoreEnvPicInfo>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["fl"] = tplx
        return api.getStoreEnvPics(reqMap).await().result?.dataList
    }

    /**
     * ids goes as a single string under zpids; joining several ids is left to the caller.
     */
    suspend fun removeEnvPics(ids: String): CommonResp<NullInfo> {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["zpids"] = ids
        return api.updateStoreEnvPic(reqMap).await()
    }

    /**
     * The caller's cxksj and cxjsj are sent as kssj and jssj.
     */
    suspend fun queryPullResult(cxksj: String, cxjsj: String): MutableList<BigQuanPullResultBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["kssj"] = cxksj
        reqMap["jssj"] = cxjsj
        return api.getBigQuanPullResults(reqMap).await().result?.dataList
    }

    /**
     * Asks for the first page: cxsj is empty and page is "1". The store's jd, wd and shi come from
     * session store info, with "" for nulls.
     */
    suspend fun queryCarefulChecked(): CommonListResult<BigQuanCarefulStoreBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["cxsj"] = ""
        reqMap["page"] = "1"
        reqMap["max"] = "20"
        reqMap["dpjd"] = UserSession.getStoreInfo().jd ?: ""
        reqMap["dpwd"] = UserSession.getStoreInfo().wd ?: ""
        reqMap["dpcs"] = UserSession.getStoreInfo().shi ?: ""
        return api.getBigQuanCarefulStores(reqMap).await().result
    }

    /**
     * Same location fields as the no-argument overload, but with a caller-supplied cursor and page
     * for later pages.
     */
    suspend fun queryCarefulChecked(cxsj: String, page: String): CommonListResult<BigQuanCarefulStoreBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["cxsj"] = cxsj
        reqMap["page"] = page
        reqMap["max"] = "20"
        reqMap["dpjd"] = UserSession.getStoreInfo().jd ?: ""
        reqMap["dpwd"] = UserSession.getStoreInfo().wd ?: ""
        reqMap["dpcs"] = UserSession.getStoreInfo().shi ?: ""
        return api.getBigQuanCarefulStores(reqMap).await().result
    }

    /**
     * Same parameters as queryCarefulChecked, sent to a different endpoint.
     */
    suspend fun queryCarefulRecommend(cxsj: String, page: String): CommonListResult<BigQuanCarefulStoreBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["cxsj"] = cxsj
        reqMap["page"] = page
        reqMap["max"] = "20"
        reqMap["dpjd"] = UserSession.getStoreInfo().jd ?: ""
        reqMap["dpwd"] = UserSession.getStoreInfo().wd ?: ""
        reqMap["dpcs"] = UserSession.getStoreInfo().shi ?: ""
        return api.getBigQuanCarefulStoreDetails(reqMap).await().result
    }

    /**
     * tzjg is taken from the session store's tzjgid with no "" fallback.
     */
    suspend fun modifyRecommend(btjdpid: String, bycdpid: String): BigQuanJoinBean? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["btjdpid"] = btjdpid
        reqMap["bycdpid"] = bycdpid
        reqMap["tzjg"] = UserSession.getStoreInfo().tzjgid
        return api.joinBigQuan(reqMap).await().result
    }

    /**
     * Sends the store to join along with the same session tzjg value as modifyRecommend.
     */
    suspend fun joinCheck(btjdpid: String): BigQuanJoinBean? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["btjdpid"] = btjdpid
        reqMap["tzjg"] = UserSession.getStoreInfo().tzjgid
        return api.confirmBigQuanJoin(reqMap).await().result
    }

    /**
     * mbflid is a fixed literal, so this always asks for one template category.
     */
    suspend fun queryStoreSignboards(): MutableList<StoreSignboardBean>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["mbflid"] = "F0002"
        return api.getStoreSignboards(reqMap).await().result?.dataList
    }

    /**
     * Pages orders with the same cxsj, page and max keys as the other list queries.
     */
    suspend fun getTrafficOrder(cxsj: String, page: String): CommonListResult<TrafficOrderInfo>? {
        val reqMap = BaseReq.getBaseReqMap()
        reqMap["cxsj"] = cxsj
        reqMap["page"] = page
        reqMap["max"] = "20"
        return api.getTrafficOrders(reqMap).await().result
    }
}
