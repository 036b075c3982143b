package com.quaravel.libs.common.network;

import android.os.Handler;
import android.os.Looper;

import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.net.NetEventListener;
import com.quaravel.libs.common.support.ServerUrls;
import com.rensarix.analytics.HyxExtraNetBean;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建接口服务的 Retrofit。地址取自 ServerUrls.baseUrl，每个请求带登录凭证 authorization 与
 * 建立时会话里的组织代码 router_org_code；refresh() 丢弃已建的实例，下次使用时按当前地址与组织代码重建。
 */
public class ApiFactory {

    private static final long TIMEOUT_SECONDS = 30;
    private static final long UPLOAD_TIMEOUT_SECONDS = 120;

    private static volatile Retrofit instance;
    private static volatile Retrofit uploadClient;
    private static NetEventListener netEventListener;

    /**
     * 普通接口
     */
    public static Retrofit getInstance() {
        if (instance == null) {
            synchronized (ApiFactory.class) {
                if (instance == null) {
                    instance = build(TIMEOUT_SECONDS);
                }
            }
        }
        return instance;
    }

    /**
     * 文件上传接口，超时更长
     */
    public static Retrofit getUploadClient() {
        if (uploadClient == null) {
            synchronized (ApiFactory.class) {
                if (uploadClient == null) {
                    uploadClient = build(UPLOAD_TIMEOUT_SECONDS);
                }
            }
        }
        return uploadClient;
    }

    /**
     * 丢弃已建的实例，下次按当前的服务器地址重建
     */
    public static void refresh() {
        synchronized (ApiFactory.class) {
            instance = null;
            uploadClient = null;
        }
    }

    public static void setNetEventListener(NetEventListener listener) {
        netEventListener = listener;
    }

    private static Retrofit build(long timeoutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(headers(UserSession.getZzdm()))
                .addInterceptor(new DecryptInterceptor())
                .addInterceptor(ApiFactory::report)
                .build();
        return new Retrofit.Builder()
                .baseUrl(ServerUrls.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    private static Interceptor headers(String orgCode) {
        return chain -> {
            String authorization = UserSession.getAuthorization();
            Request request = chain.request().newBuilder()
                    .header("authorization", authorization == null ? "" : authorization)
                    .header("router_org_code", orgCode == null ? "" : orgCode)
                    .build();
            return chain.proceed(request);
        };
    }

    /**
     * 把每个请求的地址、参数与响应交给 NetEventListener
     */
    private static Response report(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        NetEventListener listener = netEventListener;
        if (listener == null) {
            return chain.proceed(request);
        }
        HyxExtraNetBean bean = new HyxExtraNetBean(request.url().toString());
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            StringBuilder params = new StringBuilder();
            for (int i = 0; i < form.size(); i++) {
                if (i > 0) {
                    params.append('&');
                }
                params.append(form.name(i)).append('=').append(form.value(i));
            }
            bean.setReq(params.toString());
        }
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            bean.setResp(e.toString());
            listener.onNetEvent(bean);
            throw e;
        }
        ResponseBody body = response.body();
        if (body != null) {
            okio.BufferedSource source = body.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer().clone();
            bean.setResp(buffer.readString(StandardCharsets.UTF_8));
        }
        listener.onNetEvent(bean);
        return response;
    }
}
