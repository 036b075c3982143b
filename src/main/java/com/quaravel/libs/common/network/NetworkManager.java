package com.quaravel.libs.common.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 第三方服务（百度语音合成）的接口。地址可由系统属性 lanzhi.baidu.tokenUrl / lanzhi.baidu.ttsUrl 改指别处
 */
public class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    private BaiduTtsTokenApi baiduTtsTokenApi;
    private BaiduTtsApi baiDuTtsApi;

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public synchronized BaiduTtsTokenApi getBaiduTtsTokenApi() {
        if (baiduTtsTokenApi == null) {
            baiduTtsTokenApi = build(System.getProperty("lanzhi.baidu.tokenUrl", "https://aip.baidubce.com/"))
                    .create(BaiduTtsTokenApi.class);
        }
        return baiduTtsTokenApi;
    }

    public synchronized BaiduTtsApi getBaiDuTtsApi() {
        if (baiDuTtsApi == null) {
            baiDuTtsApi = build(System.getProperty("lanzhi.baidu.ttsUrl", "https://tsn.baidu.com/"))
                    .create(BaiduTtsApi.class);
        }
        return baiDuTtsApi;
    }

    private static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
