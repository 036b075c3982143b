/*
 * Wraps Retrofit's callback calls as suspend functions: each call is enqueued on ApiService, and
 * the coroutine resumes from onResponse or onFailure. request can wrap its parameters in an
 * encrypted envelope and parses the body into a type the caller supplies. uploadFile sends
 * multipart parts and parses the reply as CommonResp<FileUploadInfo>. Both report failures to
 * CommonNetConfig.errorListener and resume with null instead of throwing, so callers must check
 * for null.
 */
package com.rensarix.common_network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NetClient {

    /**
     * Created once, on first use of this object, from the shared HttpService.retrofit instance.
     */
    private val apiService = HttpService.retrofit.create(ApiService::class.java)

    /**
     * 请求
     */
    suspend fun <T> request(url: String, param: Map<String, String>, type: Type, security: Boolean = false,  errorFilter: ((t: Throwable?) -> Boolean)? = null): T = suspendCoroutine { continuation ->
        if (security && CommonNetConfig.appSecret.isNotEmpty() && CommonNetConfig.aesKey.isNotEmpty()) {
            // This envelope is used only when security is true and both appSecret and aesKey are
            // non-empty; otherwise the plain map is sent. V1 is fixed, V2 is the AES-encrypted
            // JSON of param, and V3 is the RSA-encrypted AES key.
            val params = mutableMapOf<String, String>()
            params["V1"] = "01"
            val gson = Gson()
            val originStr = gson.toJson(param)
            params["V2"] = AesUtil.encrypt(originStr)
            params["V3"] = CryptoUtil.encodeBase64(CryptoUtil.encryptRsa(CommonNetConfig.aesKey))
            apiService.request(url, params)
        } else {
            apiService.request(url, param.toMutableMap())
        }.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body()
                if (body != null) {
                    var result: Any?
                    try {
                        val resultStr = body.string()
                        // For String the raw body is returned without Gson; the body can be read
                        // only once, so resultStr is reused.
                        if (type == String::class.java) {
                            continuation.resume(resultStr as T)
                            return
                        } else {
                            val gson = Gson()
                            result = gson.fromJson<T>(resultStr, type)
                        }
                    } catch (e: Exception) {
                        // A parse error leaves result null, which is then handled like any result
                        // that is not a CommonResp.
                        result = null
                    }
                    // Only CommonResp results are passed back; any other parsed type, such as a
                    // plain data class, takes the "501" branch and resumes with null.
                    if (result is CommonResp<*>) {
                        // A state other than "0" is reported to the listener unless
                        // errorFilter(null) returns false. The response is still returned so
                        // callers can read its fields.
                        if (result.state != "0") {
                            if (errorFilter == null || errorFilter(null)) {
                                CommonNetConfig.errorListener?.onError(result)
                            }
                            continuation.resume(result as T)
                        } else {
                            continuation.resume(result as T)
                        }
                    } else {
                        CommonNetConfig.errorListener?.onError(CommonResp<Any>("501", "数据异常"))
                        continuation.resume(null as T)
                    }
                } else {
                    // Retrofit gives a null body for non-2xx HTTP codes, so those are reported
                    // with code "100".
                    CommonNetConfig.errorListener?.onError(CommonResp<Any>("100", "网络异常"))
                    continuation.resume(null as T)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // errorFilter can silence the listener for a given throwable, but the coroutine
                // resumes with null either way.
                if (errorFilter == null || errorFilter(t)) {
                    CommonNetConfig.errorListener?.onError(CommonResp<Any>("100", "网络异常"))
                }
                continuation.resume(null as T)
            }
        })
    }

    /**
     * 上传文件
     */
    suspend fun uploadFile(url: String, parts: MutableList<MultipartBody.Part>, errorFilter: ((t: Throwable?) -> Boolean)? = null): CommonResp<FileUploadInfo>? = suspendCoroutine { continuation ->
        apiService.uploadFile(url, parts).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val body = response.body()
                if (body != null) {
                    // Here the result type is fixed, so any non-null parse result is checked as a
                    // CommonResp.
                    val type = object : TypeToken<CommonResp<FileUploadInfo>>() {}.type
                    val result = try {
                        val gson = Gson()
                        gson.fromJson<CommonResp<FileUploadInfo>?>(
                            body.string(),
                            type
                        )
                    } catch (e: Exception) {
                        null
                    }
                    if (result != null) {
                        if (result.state != "0") {
                            if (errorFilter == null || errorFilter(null)) {
                                CommonNetConfig.errorListener?.onError(result)
                            }
                            continuation.resume(result)
                        } else {
                            continuation.resume(result)
                        }
                    } else {
                        CommonNetConfig.errorListener?.onError(CommonResp<Any>("501", "数据异常"))
                        continuation.resume(null)
                    }
                } else {
                    CommonNetConfig.errorListener?.onError(CommonResp<Any>("100", "网络异常"))
                    continuation.resume(null)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (errorFilter == null || errorFilter(t)) {
                    CommonNetConfig.errorListener?.onError(CommonResp<Any>("100", "网络异常"))
                }
                continuation.resume(null)
            }
        })
    }
}
