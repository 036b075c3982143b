/*
 * Holds one shared Retrofit built lazily on first access of retrofit, plus the UTF-8 charset and
 * event logging used by the request interceptor.
 */
package com.rensarix.common_network

import android.annotation.SuppressLint
import com.rensarix.analysis.HyxAnalysisManager
import com.rensarix.analysis.analysis.HyxEventBean
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import retrofit2.Retrofit

object HttpService {

    internal val utf8Charset: Charset = Charset.forName("UTF-8")
    /**
     * The lazy block runs once and is synchronized by default, so every caller shares one client
     * and interceptor.
     */
    private val retrofitLazy: Lazy<Retrofit?> = lazy {
        RetrofitProvider.createRetrofit()
    }

    val retrofit: Retrofit
        get() = retrofitLazy.value!!


    /**
     * Sends each request/response record as a "net" event stamped with local time and the
     * listener's mobile and userId, which are empty when no listener is set; any Throwable is
     * swallowed so analytics failures never affect the network call.
     */
    internal fun logEvent(commonNetBean: CommonNetBean) {
        try {
            @SuppressLint("SimpleDateFormat") val format =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
            HyxAnalysisManager.logEvent(
                HyxEventBean(
                    format.format(Date()), "net",
                    CommonNetConfig.errorListener?.mobile ?: "",
                    CommonNetConfig.errorListener?.userId ?: "",
                    commonNetBean,
                    null
                )
            )
        } catch (ignored: Throwable) {

        }
    }
}
