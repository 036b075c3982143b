/*
 * Declares two form-encoded POST calls for electronic signing, one querying the signing result and
 * one starting a signing. Both take a field map and return a Flowable of CommonResp;
 * SignRepository fills the map and sets the threads.
 */
package com.quaravel.libs.common.api.sign;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.mine.SignResultInfo;
import com.quaravel.libs.common.bean.CommonResp;

import io.reactivex.Flowable;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * description: 电子签约Api
 */
public interface SignApi {

    @FormUrlEncoded
    @POST("/pjsvr-app-pos/pos/querySignResult")
    Flowable<CommonResp<SignResultInfo>> querySignResult(@FieldMap Map<String, String> options);

    @FormUrlEncoded
    @POST("/pjsvr-app-pos/pos/doSign")
    Flowable<CommonResp<NullInfo>> doSign(@FieldMap Map<String, String> options);
}
