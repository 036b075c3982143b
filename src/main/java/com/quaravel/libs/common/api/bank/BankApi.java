/*
 * Declares Retrofit form-POST endpoints: each method sends its map entries as url-encoded form
 * fields to a fixed path and returns an RxJava stream of the parsed response, and checkVersion
 * also sends one header.
 */
package com.quaravel.libs.common.api.bank;

import com.quaravel.lib_bean.bean.BankArrayInfo;
import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.lib_bean.bean.submit.SubmitLocationDistrictInfo;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
/**
 * 银行相关API
 */

public interface BankApi {
    /**
     * BankRepository calls this from both fetchBankByName and fetchBankByCard, which differ only
     * in the keys they put in the map.
     */
    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/entry/getBankInfo")
    Flowable<CommonResp<BankArrayInfo>> getBankInfo(@FieldMap Map<String, String> params);

    /**
     * sign travels as an HTTP header, not as a form field.
     */
    @FormUrlEncoded
    @POST("/pjsvr-app-base/MobileService/checkversion")
    Observable<CommonResp<VersionInfo>> checkVersion(@FieldMap Map<String, String> params,
                                            @Header("sign") String sign);

    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/entry/queryHotBank")
    Flowable<CommonResp<BankArrayInfo>> queryHotBank(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0201220322000001")
    Flowable<CommonListRespV2<SubmitLocationDistrictInfo>> getDistrictList(@FieldMap Map<String, String> params);

}
