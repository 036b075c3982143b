package com.quaravel.libs.common.network;

import com.quaravel.lib_bean.bean.baidu.BaiduTtsTokenInfo;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The speech service's APIs (voice announcements): a token request and a text-to-voice download,
 * each on the speech service's own host.
 */
public class NetworkManager {

    public interface BaiduTtsTokenApi {
        @FormUrlEncoded
        @POST("oauth/2.0/token")
        Observable<BaiduTtsTokenInfo> getToken(@FieldMap Map<String, String> params);
    }

    public interface BaiduTtsApi {
        @FormUrlEncoded
        @POST("text2audio")
        Observable<ResponseBody> downloadVoice(@FieldMap Map<String, Object> params);
    }

    private static volatile NetworkManager instance;

    private final BaiduTtsTokenApi baiduTtsTokenApi = create("https://openapi.baidu.com/", BaiduTtsTokenApi.class);
    private final BaiduTtsApi baiDuTtsApi = create("https://tsn.baidu.com/", BaiduTtsApi.class);

    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    private static <T> T create(String baseUrl, Class<T> api) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(api);
    }

    public BaiduTtsTokenApi getBaiduTtsTokenApi() {
        return baiduTtsTokenApi;
    }

    public BaiduTtsApi getBaiDuTtsApi() {
        return baiDuTtsApi;
    }
}
