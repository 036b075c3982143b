/*
 * Provides suspending and error helpers for Retrofit calls, plus lenient string conversions. await
 * turns an enqueued Call into a suspend result and throws ClientException for a missing body or
 * for a CommonResp whose state is not "0". handleException turns any throwable into a
 * ClientException posted on EventBus, where the base activity's onMessage handles it. The string
 * helpers fall back to zero or a default value instead of throwing.
 */
package com.quaravel.libs.common.kotlin.util

import android.text.TextUtils
import android.util.MalformedJsonException
import com.google.gson.JsonParseException
import com.quaravel.libs.common.bean.CommonResp
import com.quaravel.libs.common.exception.ClientException
import com.quaravel.libs.common.update2.ResourceVersionManager
import com.quaravel.libs.common.utils.AmountFormatter
import com.rensarix.analytics.HyxAnalytics
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * 网络结果扩展函数
 */
suspend fun <T> Call<T>.await(): T {
    // The coroutine resumes only from one of the enqueue callbacks; suspendCoroutine does not
    // react to the caller being cancelled, and this Call is not cancelled.
    return suspendCoroutine { continuation ->
        enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                continuation.resumeWithException(t)
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                // Retrofit's body() is also null for non-2xx responses, so those end in the "100"
                // ClientException below.
                val body = response.body()
                if (body != null) {
                    if (body is CommonResp<*>) {
                        // Only state "0" counts as success; for example, state "1" makes await
                        // throw a ClientException that carries the whole response.
                        if (TextUtils.equals("0", (body as CommonResp<*>).state)) {
                            continuation.resume(body)
                        } else {
                            continuation.resumeWithException(ClientException(body as CommonResp<*>))
                        }
                    } else {
                        continuation.resume(body)
                    }
                } else {
                    continuation.resumeWithException(ClientException(CommonResp<Any>("100", "")))
                }
            }
        })
    }
}

/**
 * 异常处理扩展函数
 */
fun Throwable.handleException() {
    // Every throwable, including cancellations, is logged as an analytics event with its message
    // before it is dispatched.
    HyxAnalytics.onEvent("handleException", message)
    when (this) {
        is CancellationException -> {
            // 忽略取消异常
        }

        is ClientException -> {
            EventBus.getDefault().post(this)
        }

        else -> {
            // A non-empty message from ResourceVersionManager takes precedence over the type-based
            // handling below.
            val errorMsg = ResourceVersionManager.getErrorMessage(this@handleException)
            if (errorMsg.isNullOrEmpty()) {
                // Parse failures post state "400" with an empty message, network and HTTP failures
                // post "400" with a network-error text, and any other throwable is wrapped as it
                // is.
                when (this@handleException) {
                    is JsonParseException, is JSONException, is MalformedJsonException,
                    is com.google.gson.stream.MalformedJsonException -> EventBus.getDefault()
                        .post(ClientException(CommonResp<Any>("400", "")))

                    is SocketTimeoutException, is SocketException, is SSLHandshakeException,
                    is HttpException, is UnknownHostException -> EventBus.getDefault()
                        .post(ClientException(CommonResp<Any>("400", "当前网络异常，请检查网络设置")))

                    else -> EventBus.getDefault().post(ClientException((this)))
                }
            } else {
                this@handleException.let {
                    EventBus.getDefault().post(ClientException(CommonResp<Any>("400", errorMsg)))
                }
            }
        }
    }
}

/**
 * The same handling, called as a plain function: handleException(e).
 */
@JvmName("handleThrowable")
fun handleException(e: Throwable) = e.handleException()

/**
 * String 转 Int 扩展函数
 */
fun String?.toIntOrZero(): Int {
    return try {
        // Null gives 0, and a non-numeric or out-of-range string such as "12a" also gives 0
        // through the catch.
        this?.toInt() ?: 0
    } catch (e: Exception) {
        0
    }
}

/**
 * String 转 Float 扩展函数
 */
fun String?.toFloatOrZero(): Float {
    return try {
        this?.toFloat() ?: 0f
    } catch (e: Exception) {
        0f
    }
}

/**
 * String 为空时返回默认值
 */
fun String?.ifEmpty(whenEmpty: String): String {
    // Unlike the standard library's ifEmpty, this accepts a null receiver and takes a plain value
    // rather than a lambda.
    return if (this == null || TextUtils.isEmpty(this)) {
        whenEmpty
    } else {
        this
    }
}

fun String?.formatMoneyText(): String {
    // Null or empty input gives "0.00"; any other text is passed unchanged to AmountFormatter.
    return if (this == null || TextUtils.isEmpty(this)) {
        "0.00"
    } else AmountFormatter.formatDoubleString(this.ifEmpty(""))
}

fun String?.toLongOrZero(): Long {
    return try {
        // Decimal text such as "1.5" fails toLong and so gives 0.
        this?.toLong() ?: 0
    } catch (e: Exception) {
        0
    }
}

fun String?.toDoubleOrZero(): Double {
    return try {
        this?.toDouble() ?: 0.0
    } catch (e: Exception) {
        0.0
    }
}
