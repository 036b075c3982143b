/*
 * Builds the single Retrofit instance used for API calls, wrapping an OkHttp client whose one
 * interceptor rewrites each request, logs it and may rewrite its response. The interceptor first
 * swaps the default host for an environment host picked by CommonNetConfig.appId, then adds two
 * headers taken from CommonNetConfig.errorListener. It records the request and response in a
 * CommonNetBean passed to HttpService.logEvent, and writes a text log under the "serverData" tag.
 * Form bodies in the "V2" layout are decrypted with AesUtil so their parameter names can be logged
 * with masked values. The responses to such requests have their "result" field decrypted with
 * CryptoUtil before Retrofit parses them.
 */
package com.rensarix.common_network

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.quaravel.libs.common.support.ServerUrls
import com.google.gson.reflect.TypeToken
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Stateless holder; each createRetrofit call builds a new client and Retrofit instance.
 */
object RetrofitProvider {

        /**
         * Host every service path is resolved against; the interceptor swaps this prefix for the
         * real environment host.
         */
        private const val BASE_URL = "https://api.example"

        /**
         * Timeouts are 10 s to connect and 8 s for read and write, and Retrofit callbacks are
         * posted to the main looper, so callers can touch UI directly.
         */
        fun createRetrofit(): Retrofit {

            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor { chain ->
                            var request = chain.request()
                            var spliceParamsUrl = request.url().toString()
                            // Point the default host at the configured environment
                            when (CommonNetConfig.appId) {
                                "hjcys" -> if (spliceParamsUrl.startsWith(BASE_URL)) {
                                    spliceParamsUrl = spliceParamsUrl.replace(BASE_URL, "https://release.example")
                                }
                                "test" -> if (spliceParamsUrl.startsWith(BASE_URL)) {
                                    spliceParamsUrl = spliceParamsUrl.replace(BASE_URL, "https://test.example")
                                }
                                "pre" -> if (spliceParamsUrl.startsWith(BASE_URL)) {
                                    spliceParamsUrl = spliceParamsUrl.replace(BASE_URL, "https://staging.example")
                                }
                                else -> if (spliceParamsUrl.startsWith(BASE_URL)) {
                                    // The trailing slash is removed because the remaining path
                                    // already starts with "/", which would otherwise leave a
                                    // double slash.
                                    spliceParamsUrl = spliceParamsUrl.replace(BASE_URL, ServerUrls.baseUrl.removeSuffix("/"))
                                }
                            }
                            // Both headers are added even when errorListener is null, in which
                            // case each one carries an empty value.
                            request = request.newBuilder()
                                .addHeader("authorization", CommonNetConfig.errorListener?.authorization?:"")
                                .addHeader("router_org_code", CommonNetConfig.errorListener?.zzdm?:"")
                                .url(spliceParamsUrl).build()
                            val log = StringBuilder("--> Request: " + request.url())
                            // Built from the rewritten URL, so the logged address is the one
                            // actually called.
                            val commonNetBean = CommonNetBean(request.url().toString())
                            val paramStr = StringBuilder()
                            // Set only for the decrypted form layout; it later decides whether the
                            // response's "result" is decrypted.
                            var encrypted = false
                            val requestBody = request.body()
                            if (requestBody is FormBody) {
                                val jsonObject = JSONObject()
                                // A form with exactly three fields whose second field is named
                                // "V2" is treated as encrypted: that field's value is decrypted
                                // and parsed as a string-to-string map.
                                if (requestBody.size() == 3 && requestBody.encodedName(1)
                                        .equals("V2")
                                ) {
                                    val gson: Gson = Gson()
                                    val decodeMap: Map<String, String>? = gson.fromJson(
                                        AesUtil.decrypt(String(requestBody.encodedValue(1)
                                                        .toByteArray(), StandardCharsets.UTF_8))
                                        , object :
                                            TypeToken<Map<String, String>>() {}.getType()
                                    )
                                    if (decodeMap != null) {
                                        for ((key, value) in decodeMap) {
                                            // The first parameter gets "?" and later ones get "&",
                                            // so the log reads like a query string, e.g.
                                            // "?a=1&b=2".
                                            if (paramStr.length == 0) paramStr.append("?") else paramStr.append(
                                                "&"
                                            )
                                            // Only the decrypted keys are logged; every value is
                                            // masked as "***" in both the text log and the bean.
                                            paramStr.append("$key=***")
                                            jsonObject.put(key, "***")
                                        }
                                    }
                                    encrypted = true
                                } else {
                                    // Plain forms are logged with their still URL-encoded names
                                    // and values.
                                    for (i in 0 until requestBody.size()) {
                                        if (paramStr.length == 0) paramStr.append("?") else paramStr.append(
                                            "&"
                                        )
                                        paramStr.append(requestBody.encodedName(i) + "=" + requestBody.encodedValue(
                                            i
                                        ))
                                        jsonObject.put(requestBody.encodedName(i), requestBody.encodedValue(i))
                                    }
                                }
                                commonNetBean.req = jsonObject
                            } else {
                                // Any other body is read into a buffer as UTF-8 and URL-decoded. A
                                // null body yields an empty string, and a failure in either step
                                // just leaves the request params out of the log.
                                try {
                                    val buffer = Buffer()
                                    requestBody?.writeTo(buffer)
                                    var param = buffer.readString(HttpService.utf8Charset)
                                    param = URLDecoder.decode(
                                        param,
                                        HttpService.utf8Charset.name()
                                    )
                                    paramStr.append(param)
                                    commonNetBean.req = param
                                } catch (e: Exception) {
                                }
                            }
                            log.append(paramStr.toString() + "\n")
                            // The authorization header is masked by headersForLog, so the token
                            // never reaches the log.
                            log.append(headersForLog(request.headers()) + "\n")
                            val response: Response
                            // A network failure is logged with its message and then rethrown, so
                            // Retrofit still reports the call as failed.
                            response = try {
                                chain.proceed(request)
                            } catch (e: Exception) {
                                log.append("<-- HTTP FAILED: $e\n")
                                commonNetBean.resp = e.message
                                HttpService.logEvent(commonNetBean)
                                Log.d("serverData", log.toString())
                                throw e
                            }
                            var respStr: String? = null
                            val responseBody = response.body()
                            var responseBodySource: BufferedSource? = null
                            if (responseBody != null) {
                                responseBodySource = responseBody.source()
                                // Asking for Long.MAX_VALUE bytes loads the whole body into the
                                // source's buffer. Reading from a clone leaves that buffer unread
                                // for Retrofit's converter.
                                responseBodySource!!.request(Long.MAX_VALUE) // Buffer the entire body.
                                val buffer: Buffer = responseBodySource!!.buffer()
                                if (buffer != null) {
                                    respStr = buffer.clone().readString(HttpService.utf8Charset)
                                }
                            }
                            // Only responses to encrypted requests are rewritten. If parsing or
                            // decryption throws, the catch falls through and the response is
                            // returned unchanged.
                            if (encrypted && !respStr.isNullOrEmpty()) {
                                try {
                                    val jsonObject = JSONObject(respStr)
                                    if (jsonObject.optString("result").isNullOrEmpty()) {
                                        // In org.json, putting null removes the key, so the
                                        // rewritten body has no "result" field.
                                        jsonObject.put("result", null)
                                    } else {
                                        val result: String = CryptoUtil.decrypt(jsonObject.optString("result"))
                                        if (result.isEmpty()) {
                                            // An empty decryption result with state "0" is turned
                                            // into a failure: state becomes "1", a fixed message
                                            // is set and "result" is dropped.
                                            if (jsonObject.optString("state").equals("0")) {
                                                jsonObject.put("state", "1")
                                                jsonObject.put("message", "太火爆啦，请稍后再试")
                                                jsonObject.put("result", null)
                                            } else {
                                                jsonObject.put("result", null)
                                            }
                                        } else {
                                            // A decrypted result must itself be a JSON object;
                                            // anything else throws and the original response is
                                            // returned instead.
                                            jsonObject.put("result", JSONObject(result))
                                        }
                                    }

                                    commonNetBean.resp = JSONObject(respStr)
                                    HttpService.logEvent(commonNetBean)
                                    log.append("Response:$respStr")
                                    Log.d("serverData", log.toString())
                                    // The rebuilt body keeps the original content type but carries
                                    // the decrypted JSON.
                                    return@addInterceptor response.newBuilder().body(
                                        ResponseBody.create(
                                            response.body()?.contentType(),
                                            jsonObject.toString()
                                        )
                                    ).build()
                                } catch (e: Exception) {
                                }
                            }
                            // The bean gets the parsed JSON only if the body is a valid JSON
                            // object; otherwise resp stays unset.
                            if (!respStr.isNullOrEmpty()) {
                                try {
                                    val jsonObject = JSONObject(respStr)
                                    commonNetBean.resp = jsonObject
                                }catch (e: Exception) {
                                }
                            }
                            HttpService.logEvent(commonNetBean)
                            log.append("Response:$respStr")
                            Log.d("serverData", log.toString())
                            return@addInterceptor response
                        }
                        .connectTimeout(10000, TimeUnit.MILLISECONDS)
                        .readTimeout(8000, TimeUnit.MILLISECONDS)
                        .writeTimeout(8000, TimeUnit.MILLISECONDS)
                        .build()
                )
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
        }

        /**
         * Formats one "name: value" line per header, masking authorization values with a
         * case-insensitive name match.
         */
        private fun headersForLog(headers: Headers): String {
            val sb = StringBuilder()
            for (i in 0 until headers.size()) {
                val name = headers.name(i)
                val value = if (name.equals("authorization", ignoreCase = true)) "***" else headers.value(i)
                sb.append(name).append(": ").append(value).append("\n")
            }
            return sb.toString()
        }

}
