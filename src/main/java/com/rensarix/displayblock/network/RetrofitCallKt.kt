/*
 * Suspending extension that turns a Retrofit callback call into a coroutine, resuming once with
 * either the response body or null. Transport and parse failures resume with null, with a toast
 * unless showToast is false. Bodies are sorted by their state field: 200, 201 and 299 go to the
 * DisplayBlock listener and return null. State 0, or any state when showToast is false, returns
 * the body, and other states toast the server message. Callers therefore get null both for errors
 * and for results handled by the listener.
 */
package com.rensarix.displayblock.network

import android.widget.Toast
import com.google.gson.JsonParseException
import com.rensarix.displayblock.DisplayBlock
import com.rensarix.displayblock.data.AppConfig
import com.rensarix.common_network.CommonResp
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T> Call<CommonResp<T>>.await(showToast: Boolean = true): CommonResp<T>? {
    return suspendCoroutine { continuation ->
        enqueue(object : Callback<CommonResp<T>> {

            override fun onFailure(call: Call<CommonResp<T>>, t: Throwable) {
                if (showToast) {
                    // Transport errors and JSON errors get fixed messages; anything else is
                    // matched by its string form.
                    when (t) {
                        is HttpException, is SocketTimeoutException, is SocketException, is UnknownHostException -> {
                            Toast.makeText(AppConfig.context,"网络异常",Toast.LENGTH_SHORT).show()
                            continuation.resume(null)
                        }

                        is JsonParseException -> {
                            Toast.makeText(AppConfig.context,"数据异常",Toast.LENGTH_SHORT).show()
                            continuation.resume(null)
                        }

                        else -> {
                            // A malformed-JSON error that isn't a JsonParseException is caught by
                            // the class name in its toString.
                            if (t.toString().contains("MalformedJsonException")) {
                                Toast.makeText(AppConfig.context,"数据异常",Toast.LENGTH_SHORT).show()
                                continuation.resume(null)
                            } else {
                                Toast.makeText(AppConfig.context,t.message,Toast.LENGTH_SHORT).show()
                                continuation.resume(null)
                            }
                        }
                    }
                } else {
                    continuation.resume(null)
                }
            }

            override fun onResponse(call: Call<CommonResp<T>>, response: Response<CommonResp<T>>) {
                response.body()?.let { result ->
                    when {
                        // Checked before showToast, so these states reach onResult and return null
                        // even when toasts are off.
                        result.state == "200" || result.state == "201" || result.state == "299" -> {
                            // state cannot be null here, since it just equalled a string literal.
                            DisplayBlock.listener?.onResult(result.state!!,result.message ?: "")
                            continuation.resume(null)
                        }
                        // With showToast false every other state returns the body, leaving the
                        // caller to inspect state itself.
                        !showToast || result.state == "0" -> {
                            continuation.resume(result)
                        }

                        else -> {
                            if (result.message != null) {
                                // Database syntax errors show a generic retry message instead of
                                // the server text.
                                if (result.message!!.contains("MySQLSyntaxErrorException")) {
                                    Toast.makeText(AppConfig.context,"网络不稳定,请稍后再试",Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(AppConfig.context,result.message,Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(AppConfig.context,result.message,Toast.LENGTH_SHORT).show()
                            }
                            continuation.resume(null)
                        }
                    }
                } ?: run {
                    // A null body, as Retrofit gives for non-2xx responses, shows a busy message
                    // unless toasts are off.
                    if (showToast) {
                        Toast.makeText(AppConfig.context,"太受欢迎了，请稍后再来",Toast.LENGTH_SHORT).show()
                    }
                    continuation.resume(null)
                }
            }
        })
    }
}
