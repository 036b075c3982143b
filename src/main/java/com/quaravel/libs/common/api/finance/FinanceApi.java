/*
 * Declares Retrofit form-POST endpoints: each method posts its map entries as url-encoded form
 * fields to a fixed path and emits the body parsed into CommonResp of the given bean. getCityList
 * and the three voice-message calls return Observable and the other six return Flowable, so
 * callers must chain the matching RxJava type.
 */
package com.quaravel.libs.common.api.finance;

import com.quaravel.lib_bean.bean.GetCityListInfo;
import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.lib_bean.bean.mine.AccountInfo;
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.lib_bean.bean.mine.AuthStatusInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardResultInfo;
import com.quaravel.lib_bean.bean.mine.ZtBean;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.lib_net.EmptyResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
/**
 * 金融查询相关API
 */

public interface FinanceApi {

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/citylist")
    Observable<CommonResp<GetCityListInfo>> getCityList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0201220305000001")
    Flowable<CommonResp<AuthStatusInfo>> getAuthStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/queryAccountInfo")
    Flowable<CommonResp<AccountInfo>> getAccountInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0201230220000003")
    Flowable<CommonResp<ZtBean>> getZtInfo(@FieldMap Map<String, String> params);

    /**
     * checkAccountInfo and verifyAccount share the AccountVerifyInfo result type but post to
     * different paths; FinanceRepository sends checkAccountInfo khmc, khzjh and an optional yhkh,
     * and sends verifyAccount only the base fields.
     */
    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/entry/checkAccountInfo")
    Flowable<CommonResp<AccountVerifyInfo>> checkAccountInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0221220725000006")
    Flowable<CommonResp<AccountVerifyInfo>> verifyAccount(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/checkVerifyCode")
    Flowable<CommonResp<ChangeBankCardResultInfo>> checkVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/voiceMsgList")
    Observable<CommonResp<VoiceMsgListInfo>> getVoiceMsgList(@FieldMap Map<String, String> params);

    /**
     * setVoiceMsg and deleteVoiceMsg both return CommonResp<EmptyResponse>, so callers read the
     * wrapper rather than a data bean.
     */
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/setVoiceMsg")
    Observable<CommonResp<EmptyResponse>> setVoiceMsg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/delVoiceMsg")
    Observable<CommonResp<EmptyResponse>> deleteVoiceMsg(@FieldMap Map<String, String> params);
}
