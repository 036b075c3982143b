/*
 * Retrofit interface for the speech-synthesis endpoint; it form-posts the parameters and returns
 * the audio as a raw body.
 */
package com.quaravel.libs.common.network;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

/**
 * 百度语音合成：文字转成音频文件
 */
public interface BaiduTtsApi {

    /**
     * Streaming: the body is not buffered in memory, so callers must read and close it.
     */
    @Streaming
    @FormUrlEncoded
    @POST("text2audio")
    Observable<ResponseBody> downloadVoice(@FieldMap Map<String, Object> params);
}
