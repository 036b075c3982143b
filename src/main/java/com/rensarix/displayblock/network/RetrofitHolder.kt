/*
 * Lazily builds one Retrofit instance whose OkHttp client sends every request through
 * rewriteBaseUrl. That method swaps the production host for an environment host chosen by
 * AppConfig.appVersion and attaches school and org headers taken from AppConfig.
 */
package com.rensarix.displayblock.network

import android.os.Handler
import android.os.Looper
import com.rensarix.displayblock.data.AppConfig
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHolder {

    val retrofit by lazy {
        // Callbacks are posted through a main-looper Handler, so enqueued results reach the main
        // thread. Timeouts are 10 s to connect and 8 s each for read and write.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.service.example")
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder()
                    .addInterceptor { chain -> rewriteBaseUrl(chain) }
                    .connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(8000, TimeUnit.MILLISECONDS)
                    .writeTimeout(8000, TimeUnit.MILLISECONDS)
                    .build()
            )
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
        retrofit
    }

    //按环境替换请求域名，并添加请求头
    private fun rewriteBaseUrl(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var url = request.url().toString()

        // Only URLs that start with the production host are rewritten. Any unlisted appVersion
        // sends the request unchanged.
        when(AppConfig.appVersion) {
            "pre"->{
                if (url.startsWith("https://api.service.example")) url = url.replace("https://api.service.example", "https://pre.service.example")
            }
            "test"->{ if (url.startsWith("https://api.service.example")) url = url.replace("https://api.service.example", "https://test.service.example")}
            "hjcys"->{ if (url.startsWith("https://api.service.example")) url = url.replace("https://api.service.example", "https://branch.service.example")}
        }
        // Header values are read on each request, so values set later by syncOldBlocks apply to
        // later calls without rebuilding the client.
        val newRequest = request.newBuilder()
            .addHeader("authorization", AppConfig.schoolId)
            .addHeader("router_org_code", AppConfig.orgId)
            .url(url)
            .build()
        return chain.proceed(newRequest)
    }
}
