/*
 * Sends one voice setting change for sbid as a single network request and reports the outcome to
 * onResult; runSuspend must be called from a coroutine.
 */
package com.rensarix.lanzhi_home.viewmodel

import com.quaravel.libs.common.bean.BaseReq
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient

class ChangeVoiceSetTask(
    private val sbid: String,
    private val dcxdyy: Boolean,
    private val dczfyy: Boolean,
    private val onResult: (Boolean) -> Unit
) {
    suspend fun runSuspend() {
        val params = BaseReq.getBaseReqMap()
        params["sbid"] = sbid
        // Each Boolean is sent as "Y" for true or "N" for false.
        params["dcxdyy"] = if (dcxdyy) "Y" else "N"
        params["dczfyy"] = if (dczfyy) "Y" else "N"
        // Nothing here catches errors from this request, so a thrown exception reaches the caller
        // of runSuspend and onResult is not invoked.
        val result: CommonResp<Any>? = NetClient.request<CommonResp<Any>?>(
            "/msvr-lz/3001230614000003",
            params,
            CommonRespTypeToken().type,
            false,
            null
        )
        // A null response or any state other than "0" gives false.
        onResult(result?.state == "0")
    }
}
