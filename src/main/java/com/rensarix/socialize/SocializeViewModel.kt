/*
 * Sends each call of the social-message feature to the server and hands the result back through a
 * callback. Every public method follows the same steps: it launches a coroutine in viewModelScope,
 * fills a request map from BaseReq.getBaseReqMap() with its own fields, calls NetClient.request
 * with an ApiUrls endpoint and a Gson TypeToken, and then invokes its callback once. Any exception
 * is caught and printed, and the callback gets a failure value: false, null or an empty string.
 * The class keeps no state between calls, so the methods need no order, and nothing here orders
 * callbacks from overlapping requests.
 */
package com.rensarix.socialize

import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.quaravel.libs.common.api.user.room.UserSession
import com.quaravel.libs.common.base.BaseViewModel
import com.quaravel.libs.common.bean.BaseReq
import com.quaravel.libs.common.utils.LocationUtil
import com.rensarix.common_network.CommonResp
import com.rensarix.common_network.NetClient
import com.rensarix.socialize.bean.BossDetailInfo
import com.rensarix.socialize.bean.BossMessageInfo
import com.rensarix.socialize.bean.HomeMessageInfo
import com.rensarix.socialize.bean.MessageDetailInfo
import com.rensarix.socialize.bean.MessageReplyInfo
import com.rensarix.socialize.bean.ReplyResultBean
import kotlinx.coroutines.launch

/**
 * Request values come from the arguments, UserSession and LocationUtil. Because the calls are
 * launched in viewModelScope, a request still running when the ViewModel is cleared is cancelled
 * with that scope.
 */
class SocializeViewModel : BaseViewModel() {

    /**
     * The callback gets true only when a response came back and its isSuccess is true. A null
     * response, a failed response or a thrown exception all give false.
     */
    fun messagePublish(xxnr: String, tpList: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // Each call starts from a new base map and then adds its own keys.
                val params = BaseReq.getBaseReqMap()
                val location = LocationUtil.instance.mLastLocation
                params["xxnr"] = xxnr
                params["tpList"] = tpList
                params["dpmc"] = UserSession.getMdmc() ?: ""
                // Without a last known location, jd and wd are sent as empty strings rather than
                // left out. Coordinates here come from LocationUtil, while homeMessageList reads
                // them from UserSession.
                params["jd"] = location?.longitude?.toString() ?: ""
                params["wd"] = location?.latitude?.toString() ?: ""
                // The dpmc above and dptx here both fall back to an empty string when UserSession
                // has no value, so the keys are always present.
                params["dptx"] = UserSession.getTxUrl() ?: ""
                // zplb is the same constant on every publish and is not taken from the arguments.
                params["zplb"] = "sjxx"
                // The anonymous TypeToken subclass keeps the generic argument MessageDetailInfo at
                // runtime, so Gson can parse the nested result. Here only isSuccess is read and
                // the parsed detail is discarded.
                val resp: CommonResp<MessageDetailInfo>? = NetClient.request(
                    ApiUrls.messagePublish(), params,
                    object : TypeToken<CommonResp<MessageDetailInfo>>() {}.type,
                    false, null
                )
                callback(resp?.isSuccess == true)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(false)
            }
        }
    }

    /**
     * Fetches one page of replies. The page number is sent as text, and the page size is fixed at
     * 15 by max. cxsj is passed through unchanged.
     */
    fun messageReplyList(xxid: String, page: Int, cxsj: String, callback: (MessageReplyInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                val params = BaseReq.getBaseReqMap()
                params["xxid"] = xxid
                params["page"] = page.toString()
                params["max"] = "15"
                params["cxsj"] = cxsj
                val resp: CommonResp<MessageReplyInfo>? = NetClient.request(
                    ApiUrls.messageReplyList(), params,
                    object : TypeToken<CommonResp<MessageReplyInfo>>() {}.type,
                    false, null
                )
                // The callback gets null both when the request fails and when the server sends no
                // result, so a caller cannot tell the two apart.
                callback(resp?.result)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }

    /**
     * Loads one message by its xxid and returns the parsed result, or null on any failure.
     */
    fun messageDetail(xxid: String, callback: (MessageDetailInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                val params = BaseReq.getBaseReqMap()
                params["xxid"] = xxid
                val resp: CommonResp<MessageDetailInfo>? = NetClient.request(
                    ApiUrls.messageDetail(), params,
                    object : TypeToken<CommonResp<MessageDetailInfo>>() {}.type,
                    false, null
                )
                callback(resp?.result)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }

    /**
     * Unlike messagePublish, the coordinates here come from the values stored in UserSession, with
     * an empty string when one is missing.
     */
    fun homeMessageList(jydpid: String, page: Int, cxsj: String, stsj: String, callback: (HomeMessageInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                val params = BaseReq.getBaseReqMap()
                params["jydpid"] = jydpid
                params["page"] = page.toString()
                params["jd"] = UserSession.getJd() ?: ""
                params["wd"] = UserSession.getWd() ?: ""
                params["max"] = "15"
                params["cxsj"] = cxsj
                params["stsj"] = stsj
                // tzjgid is put in as UserSession returns it, with no empty-string fallback like
                // the jd and wd lines above.
                params["tzjgid"] = UserSession.getTzjgid()
                val resp: CommonResp<HomeMessageInfo>? = NetClient.request(
                    ApiUrls.homeMessageList(), params,
                    object : TypeToken<CommonResp<HomeMessageInfo>>() {}.type,
                    false, null
                )
                callback(resp?.result)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }

    /**
     * Pages through the list for one jydpid with the same fixed size of 15 and the cxsj value
     * passed through.
     */
    fun bossMessageList(jydpid: String, page: Int, cxsj: String, callback: (BossMessageInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                val params = BaseReq.getBaseReqMap()
                params["jydpid"] = jydpid
                params["page"] = page.toString()
                params["max"] = "15"
                params["cxsj"] = cxsj
                val resp: CommonResp<BossMessageInfo>? = NetClient.request(
                    ApiUrls.bossMessageList(), params,
                    object : TypeToken<CommonResp<BossMessageInfo>>() {}.type,
                    false, null
                )
                callback(resp?.result)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }

    /**
     * Loads the detail for one jydpid and returns the parsed result, or null on any failure.
     */
    fun bossDetail(jydpid: String, callback: (BossDetailInfo?) -> Unit) {
        viewModelScope.launch {
            try {
                val params = BaseReq.getBaseReqMap()
                params["jydpid"] = jydpid
                val resp: CommonResp<BossDetailInfo>? = NetClient.request(
                    ApiUrls.bossDetail(), params,
                    object : TypeToken<CommonResp<BossDetailInfo>>() {}.type,
                    false, null
                )
                callback(resp?.result)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(null)
            }
        }
    }

    /**
     * czlx is sent exactly as the caller gives it, so the caller decides which operation is
     * requested. Success is reported as a Boolean in the same way as the other write calls.
     */
    fun zanMessage(xxid: String, czlx: String, bdzdpid: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val params = BaseReq.getBaseReqMap()
                params["xxid"] = xxid
                params["czlx"] = czlx
                params["bdzdpid"] = bdzdpid
                val resp: CommonResp<Any>? = NetClient.request(
                    ApiUrls.zanMessage(), params,
                    object : TypeToken<CommonResp<Any>>() {}.type,
                    false, null
                )
                // The response is parsed as CommonResp<Any> because only the isSuccess flag is
                // read.
                callback(resp?.isSuccess == true)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(false)
            }
        }
    }

    /**
     * Posts a reply and reports the id that the server returns, rather than a Boolean.
     */
    fun replyMessage(
        xxid: String,
        plnr: String,
        hfPlid: String,
        hfDp: String,
        hfDpmc: String,
        xxgsDpid: String,
        callback: (String) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val params = BaseReq.getBaseReqMap()
                params["xxid"] = xxid
                params["plnr"] = plnr
                params["hfPlid"] = hfPlid
                params["hfDp"] = hfDp
                params["hfDpmc"] = hfDpmc
                params["xxgsDpid"] = xxgsDpid
                val resp: CommonResp<ReplyResultBean>? = NetClient.request(
                    ApiUrls.replyMessage(), params,
                    object : TypeToken<CommonResp<ReplyResultBean>>() {}.type,
                    false, null
                )
                // An empty string means failure. It comes from a null response, a null result or a
                // null id from getReturnPlId().
                callback(resp?.result?.getReturnPlId() ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                // An exception gives the same empty string, so callers must treat "" as failure.
                callback("")
            }
        }
    }

    /**
     * glybs is read from UserSession.getGradeCode() on each call, so the server gets the grade
     * code of the current session and not a value from the caller.
     */
    fun deleteReply(xxid: String, plid: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val params = BaseReq.getBaseReqMap()
                params["xxid"] = xxid
                params["plid"] = plid
                params["glybs"] = UserSession.getGradeCode()
                val resp: CommonResp<Any>? = NetClient.request(
                    ApiUrls.deleteReply(), params,
                    object : TypeToken<CommonResp<Any>>() {}.type,
                    false, null
                )
                callback(resp?.isSuccess == true)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(false)
            }
        }
    }

    /**
     * Sends the same glybs value as deleteReply, along with the message id and xxgsDpid.
     */
    fun deleteMessage(xxid: String, xxgsDpid: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val params = BaseReq.getBaseReqMap()
                params["xxid"] = xxid
                params["xxgsDpid"] = xxgsDpid
                params["glybs"] = UserSession.getGradeCode()
                val resp: CommonResp<Any>? = NetClient.request(
                    ApiUrls.deleteMessage(), params,
                    object : TypeToken<CommonResp<Any>>() {}.type,
                    false, null
                )
                callback(resp?.isSuccess == true)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(false)
            }
        }
    }

    /**
     * jbyy and jbdpid are passed through unchecked. The callback is true only when the response
     * reports success.
     */
    fun reportMessage(xxid: String, jbyy: String, jbdpid: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val params = BaseReq.getBaseReqMap()
                params["xxid"] = xxid
                params["jbyy"] = jbyy
                params["jbdpid"] = jbdpid
                val resp: CommonResp<Any>? = NetClient.request(
                    ApiUrls.reportMessage(), params,
                    object : TypeToken<CommonResp<Any>>() {}.type,
                    false, null
                )
                callback(resp?.isSuccess == true)
            } catch (e: Exception) {
                e.printStackTrace()
                callback(false)
            }
        }
    }

    /**
     * The companion object declares no members.
     */
    companion object
}
