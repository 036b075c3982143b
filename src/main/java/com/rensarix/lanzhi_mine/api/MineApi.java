/*
 * Declares Retrofit POST endpoints that return Call objects instead of RxJava streams. Nothing is
 * sent until a caller runs execute() on a worker thread or enqueue() with a callback. A Call runs
 * only once, and a second run needs clone(). Most methods send a form map and parse a CommonResp
 * around a bean. Three instead parse a CommonListRespV2 list wrapper, and two post a caller-built
 * RequestBody as the raw body.
 */
package com.rensarix.lanzhi_mine.api;

import com.quaravel.lib_bean.bean.CheckPicCodeInfo;
import com.quaravel.lib_bean.bean.GetValidCodeInfo;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.StaticQrcodeInfo;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardResultInfo;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.business_common.bean.AcquirerStatusBean;
import com.rensarix.business_common.bean.UpdateStatusBean;
import com.rensarix.lanzhi_mine.bean.AuthStatusBean;
import com.rensarix.lanzhi_mine.bean.AuthStoreBean;
import com.rensarix.lanzhi_mine.bean.PublicPushBean;
import com.rensarix.lanzhi_mine.bean.QABean;
import com.rensarix.lanzhi_mine.bean.QAMsgBean;
import com.rensarix.lanzhi_mine.bean.QATypeBean;
import com.rensarix.lanzhi_mine.bean.QAbyKeyInfo;
import com.rensarix.lanzhi_mine.bean.SettlementControlBean;
import com.rensarix.lanzhi_mine.bean.SignInfoBean;
import com.rensarix.lanzhi_mine.bean.WeiXinPublicBean;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

public interface MineApi {


    /**
     * Each map entry becomes one form field, and Retrofit throws IllegalArgumentException when the
     * request is built if the map, a key or a value is null. getValidCode and getValidCodeV2 parse
     * the same GetValidCodeInfo from different paths, so only the method chosen decides which
     * server path answers.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201210804000001")
    Call<CommonResp<GetValidCodeInfo>> getValidCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-base/verify/checkPicCode")
    Call<CommonResp<CheckPicCodeInfo>> checkPicCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0201210804000002")
    Call<CommonResp<GetValidCodeInfo>> getValidCodeV2(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/xlsCardChangeRetry")
    Call<CommonResp<NullInfo>> retryCardChange(@FieldMap Map<String, String> map);

    @POST("/lzqsvr-app-entry/merchant/applyChangeAcq")
    Call<CommonResp<NullInfo>> applyChangeAcq(@Body RequestBody requestBody);

    /**
     * This is wrapped in CommonListRespV2 rather than CommonResp, so callers read the items
     * through that wrapper's own accessors. listQa and listAuthStores work the same way.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0207221209000001")
    Call<CommonListRespV2<QATypeBean>> listQaTypes(@FieldMap Map<String, String> map);

    @POST("/lzqsvr-app-entry/merchant/applyStallUpgrade")
    Call<CommonResp<NullInfo>> applyStallUpgrade(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("/msvr-lz/0207221209000002")
    Call<CommonListRespV2<QABean>> listQa(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0207221209000003")
    Call<CommonResp<QAMsgBean>> getQaMsg(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0207221209000004")
    Call<CommonResp<QAbyKeyInfo>> getQaByKey(@FieldMap Map<String, String> map);

    /**
     * With Object as the payload type, the result is untyped. Callers must inspect whatever the
     * converter builds before using it.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0207221209000005")
    Call<CommonResp<Object>> postQaAction(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0209211206000014")
    Call<CommonResp<SettlementControlBean>> getSettlementControl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0214211217000002")
    Call<CommonResp<SignInfoBean>> getSignInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0201211216000001")
    Call<CommonResp<WeiXinPublicBean>> getWeiXinPublic(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/checkVerifyCode")
    Call<CommonResp<ChangeBankCardResultInfo>> checkVerifyCode(@FieldMap Map<String, String> map);

    /**
     * queryUpdateStatus, queryUpdateStatusAlt and queryUpdateStatusExtra all parse
     * UpdateStatusBean from different paths. The shared type says nothing about which path was
     * hit, so only the method chosen decides it.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201220409000002")
    Call<CommonResp<UpdateStatusBean>> queryUpdateStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0201220409000005")
    Call<CommonResp<UpdateStatusBean>> queryUpdateStatusAlt(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0201220409000006")
    Call<CommonResp<UpdateStatusBean>> queryUpdateStatusExtra(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0202220509000001")
    Call<CommonResp<PublicPushBean>> getPublicPush(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0202220509000002")
    Call<CommonResp<NullInfo>> submitPublicPush(@FieldMap Map<String, String> map);

    /**
     * getAcquirerStatus and queryAcquirerStatus parse the same AcquirerStatusBean from different
     * paths, so the result type alone does not show which one answered.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201220506000001")
    Call<CommonResp<AcquirerStatusBean>> getAcquirerStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0201220506000004")
    Call<CommonResp<NullInfo>> submitAcquirerChange(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0201220506000003")
    Call<CommonResp<NullInfo>> submitAcquirerApply(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0221220725000001")
    Call<CommonResp<AuthStatusBean>> getAuthStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0221220725000002")
    Call<CommonResp<NullInfo>> submitAuth(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0221220725000005")
    Call<CommonResp<NullInfo>> submitAuthCancel(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0221220725000003")
    Call<CommonListRespV2<AuthStoreBean>> listAuthStores(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/getStaticQrcode")
    Call<CommonResp<StaticQrcodeInfo>> getStaticQrcode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0214220830000001")
    Call<CommonResp<NullInfo>> submitLzSetting(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0201220906000001")
    Call<CommonResp<AcquirerStatusBean>> queryAcquirerStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0201220906000004")
    Call<CommonResp<NullInfo>> submitAcquirerRemove(@FieldMap Map<String, String> map);
}
