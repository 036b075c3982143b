/*
 * Rewrites responses for requests whose form body carries an AES-encrypted v2 field. The request
 * is inspected before it is sent. After the response arrives, its result field is RSA-decrypted in
 * place, or set to null, and when decryption yields nothing a state of "0" becomes a failure.
 * Responses to other requests, empty bodies and any parse error pass through unchanged.
 */
package com.quaravel.libs.common.network

import android.text.TextUtils
import com.quaravel.lib_bean.bean.lanzhi.DevelopRequestBean
import com.quaravel.libs.common.event.EventMessage
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.AesUtil
import com.quaravel.libs.common.utils.KvStore
import com.quaravel.libs.common.utils.RsaUtils
import java.net.URLDecoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class DecryptInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Becomes true only when a v2 field decrypts to a non-empty string; v2Decrypt keeps that
        // plaintext for the debug event.
        var isEncrypted = false
        var v2Decrypt = ""
        val body = request.body()
        if (body is FormBody) {
            for (i in 0 until body.size()) {
                if (TextUtils.equals(body.encodedName(i), "v2")) {
                    val v2 = body.encodedValue(i)
                    // Form values are held percent-encoded, so they are URL-decoded before AES
                    // decryption.
                    v2Decrypt =
                        AesUtil.decrypt(
                            URLDecoder.decode(
                                String(v2.toByteArray(), StandardCharsets.UTF_8),
                                "UTF-8"
                            ), AesUtil.getKey()
                        )
                    // An empty decryption stops the scan without marking the request, so its
                    // response is returned untouched.
                    if (TextUtils.isEmpty(v2Decrypt)) {
                        break
                    }
                    isEncrypted = true
                }
            }
        }


        val response = chain.proceed(request)
        val responseBody = response.body()
        val source = responseBody?.source()
        // Buffers the whole body so that a clone can be read below while the original buffer stays
        // unread for whichever response is returned.
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer()
        if (!isEncrypted) { //如果不是加密接口,不解密,直接返回
            return response
        }
        val responseBodyString = buffer?.clone()?.readString(Charset.forName("UTF-8"))
        if (responseBodyString.isNullOrEmpty()) {
            return response
        }
        return try {
            val jsonObject = JSONObject(responseBodyString)
            val result = jsonObject.optString("result")
            if (result.isNullOrEmpty()) {
                // With org.json, putting null removes the key, so result is dropped from the
                // output.
                jsonObject.put("result", null);
            } else {
                val resultStr = RsaUtils.decryptString(result)
                if (resultStr.isNullOrEmpty()) {
                    // Only state "0" is turned into a failure; for example,
                    // {"state":"0","result":"x"} with an empty decryption becomes state "1" with a
                    // message and no result.
                    if (jsonObject.optString("state") == "0") {
                        jsonObject.put("state", "1")
                        val message = ResourceVersionManager.getErrorDesc("AAA001")
                        if (message.isNullOrEmpty()) {
                            jsonObject.put("message", "太火爆啦，请稍后再试")
                        } else {
                            jsonObject.put("message", message)
                        }
                        jsonObject.put("result", null);
                    } else {
                        jsonObject.put("result", null);
                    }
                } else {
                    // The decrypted text must be a JSON object; anything else throws and the
                    // original response is returned.
                    jsonObject.put("result", JSONObject(resultStr))
                }
            }

            // When this debug flag is set in the default store, the URL, the decrypted request and
            // the rewritten response are posted as an EventBus message with code 1001.
            val debugDecryptEnable =
                KvStore.getDefaultStore().decodeBool("debug_key_encrypt_mock")
            if (debugDecryptEnable) {
                val message = DevelopRequestBean(
                    request.url().toString(),
                    v2Decrypt,
                    jsonObject.toString()
                )
                EventBus.getDefault().post(EventMessage(1001, message))
            }

            // The rewritten JSON becomes the new body, keeping the original content type.
            response.newBuilder()
                .body(ResponseBody.create(responseBody?.contentType(), jsonObject.toString()))
                .build()
        } catch (_: Exception) {
            // Because only a clone was read, the original response body is still intact here.
            response
        }
    }

}
