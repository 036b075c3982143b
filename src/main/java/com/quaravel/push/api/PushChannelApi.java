/*
 * Declares the Retrofit endpoint that posts push-channel details as a form-encoded field map and
 * emits the server's common response with no data body.
 */
package com.quaravel.push.api;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.bean.CommonResp;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushChannelApi {

    @POST("/pjsvr-app-finance/MobileService/uploadPushChannel")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> uploadPushChannel(@FieldMap Map<String, String> map);
}
