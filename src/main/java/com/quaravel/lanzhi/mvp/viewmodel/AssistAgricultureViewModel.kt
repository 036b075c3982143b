/*
 * Loads and submits agriculture-assist data through NetClient inside viewModelScope and hands each
 * result back through a callback. Each method starts from the shared base request map, adds its
 * own fields, and posts to one of three fixed paths. A TypeToken tells the client which CommonResp
 * payload to parse. Caught exceptions go to handleException, and the callback then gets null or
 * false, so callers handle one outcome path.
 */
package com.quaravel.lanzhi.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quaravel.lanzhi.mvp.data.bean.agric.AgricHomeInfo
import com.quaravel.lanzhi.mvp.data.bean.agric.AgricResultBean
import com.quaravel.lanzhi.mvp.data.bean.agric.AgricTjDetailBean
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.kotlin.util.handleException
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import kotlinx.coroutines.launch

class AssistAgricultureViewModel : ViewModel() {

    fun getAssistAgricHome(callback: (AgricHomeInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                val reqMap = BaseReq.getBaseReqMap()
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so the
                // body can be parsed as CommonResp<AgricHomeInfo> rather than a raw type.
                val type = object : TypeToken<CommonResp<AgricHomeInfo>>() {}.type
                val resp = NetClient.request<CommonResp<AgricHomeInfo>>(
                    URL_AGRIC_HOME,
                    reqMap,
                    type,
                    false,
                    null
                )
                // The safe call means a null response reaches the callback as null, the same value
                // the failure branch sends.
                callback(resp?.result)
            } catch (e: Exception) {
                handleException(e)
                callback(null)
            }
        }
    }

    fun getAssistTjDetail(znxmxh: String, callback: (AgricTjDetailBean?) -> Unit) {
        viewModelScope.launch {
            try {
                val reqMap = BaseReq.getBaseReqMap().apply {
                    // The znxmxh field is added on top of the base fields, so the request carries
                    // both.
                    put("znxmxh", znxmxh)
                }
                val type = object : TypeToken<CommonResp<AgricTjDetailBean>>() {}.type
                val resp = NetClient.request<CommonResp<AgricTjDetailBean>>(
                    URL_AGRIC_TJ_DETAIL,
                    reqMap,
                    type,
                    false,
                    null
                )
                callback(resp?.result)
            } catch (e: Exception) {
                handleException(e)
                callback(null)
            }
        }
    }

    /**
     * 提交打印请求
     */
    fun submitAssistAgricPrint(
        znxmxh: String,
        sjh: String,
        printFlag: Boolean,
        callback: (Boolean, AgricResultBean?) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val req = BaseReq.getBaseReqMap().apply {
                    put("sjh", sjh)
                    put("znxmxh", znxmxh)
                    // dylx is sent as a string, so true becomes "1" and false becomes "0".
                    put("dylx", if (printFlag) "1" else "0")
                }
                val type = object : TypeToken<CommonResp<AgricResultBean>>() {}.type
                val resp = NetClient.request<CommonResp<AgricResultBean>>(
                    URL_AGRIC_PRINT_SUBMIT,
                    req,
                    type,
                    false,
                    null
                )
                // Success needs isSuccess to be exactly true, so a null response gives (false,
                // null).
                callback(resp?.isSuccess == true, resp?.result)
            } catch (e: Exception) {
                handleException(e)
                callback(false, null)
            }
        }
    }

    /**
     * These paths are private, so only the three methods above can call them.
     */
    private companion object {
        const val URL_AGRIC_HOME = "/msvr-lz/0205231022000001"
        const val URL_AGRIC_TJ_DETAIL = "/msvr-lz/0205231022000002"
        const val URL_AGRIC_PRINT_SUBMIT = "/msvr-lz/0205231022000003"
    }
}
