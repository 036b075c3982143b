/*
 * Retrofit interface that form-posts credentials to the token endpoint and maps the JSON reply to
 * BaiduTtsTokenInfo.
 */
package com.quaravel.libs.common.network;

import com.quaravel.lib_bean.bean.baidu.BaiduTtsTokenInfo;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 百度开放平台：用应用的 key 与 secret 换语音合成的访问令牌
 */
public interface BaiduTtsTokenApi {

    /**
     * Relative path, resolved against the token base URL that NetworkManager supplies.
     */
    @FormUrlEncoded
    @POST("oauth/2.0/token")
    Observable<BaiduTtsTokenInfo> getToken(@FieldMap Map<String, String> params);
}
