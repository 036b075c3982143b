/*
 * Uploads the device's push channel identifiers to the server in one request built on the shared
 * base request map. Ids that are null are sent as empty strings. The call subscribes on the IO
 * scheduler and emits on the main thread.
 */
package com.quaravel.push.api

import com.quaravel.lib_bean.bean.NullInfo
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.network.ApiFactory
import com.rensarix.shanxun.ShanxunProxy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 推送通道id上传器
 */
object PushChannelUploader {

    /**
     * The API proxy is created lazily on the first upload and then reused.
     */
    private val pushApi: PushChannelApi by lazy { ApiFactory.getInstance().create(PushChannelApi::class.java) }

    fun uploadPushChannel(
        jgtsid: String?,
        gttsid: String?,
    ): Observable<CommonResp<NullInfo>> {
        val buildMap = BaseReq.getBaseReqMap()
        // Null ids become empty strings, so the JGTSID, GTTSID and sxid keys are present in every
        // request.
        buildMap["JGTSID"] = jgtsid ?: ""
        buildMap["GTTSID"] = gttsid ?: ""
        buildMap["sxid"] = ShanxunProxy.getClientId() ?: ""
        return pushApi.uploadPushChannel(buildMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
