/*
 * Declares the app's HTTP endpoints as a Retrofit service interface: an implementation comes from
 * Retrofit's create with this type, and each method becomes one POST request. Nearly every method
 * is form-url-encoded, so the caller's map is sent as the request body in key=value pairs; the one
 * multipart method sends prebuilt parts instead. Methods returning Call send nothing until execute
 * or enqueue. Methods returning Observable send one request per subscription, which needs an
 * RxJava 2 call adapter on the Retrofit instance. Replies are decoded by that instance's converter
 * into CommonResp for a single payload or CommonListRespV2 for a list.
 */
package com.quaravel.lanzhi.mvp.data.network;

import com.quaravel.lanzhi.mvp.data.bean.BigQuanAutoInfo;
import com.quaravel.lanzhi.mvp.data.bean.BigQuanCarefulStoreBean;
import com.quaravel.lanzhi.mvp.data.bean.BigQuanJoinBean;
import com.quaravel.lanzhi.mvp.data.bean.BigQuanPullResultBean;
import com.quaravel.lanzhi.mvp.data.bean.BigQuanReasonBean;
import com.quaravel.lanzhi.mvp.data.bean.BigQuanStreetInfo;
import com.quaravel.lanzhi.mvp.data.bean.BigQuanUnusedInfo;
import com.quaravel.lanzhi.mvp.data.bean.CardNameInfo;
import com.quaravel.lanzhi.mvp.data.bean.EditableStoreInfo;
import com.quaravel.lanzhi.mvp.data.bean.FullCardSetInfo;
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeBean;
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeDetailBean;
import com.quaravel.lanzhi.mvp.data.bean.MemberChargeDetailInfo;
import com.quaravel.lanzhi.mvp.data.bean.PosterOtherBean;
import com.quaravel.lanzhi.mvp.data.bean.PosterTemplateInfo;
import com.quaravel.lanzhi.mvp.data.bean.QQPlanDetailBean;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceBean;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanDeviceInfo;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanFileInfo;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanTimerTaskInfo;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanTimerTypeInfo;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanVoiceSpeakerInfo;
import com.quaravel.lanzhi.mvp.data.bean.ShanShanYellInfo;
import com.quaravel.lanzhi.mvp.data.bean.StoreEnvPicInfo;
import com.quaravel.lanzhi.mvp.data.bean.StoreEquityInfo;
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeBean;
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardChargeableBean;
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardDetailInfo;
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberCardInfo;
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberChargeResult;
import com.quaravel.lanzhi.mvp.data.bean.StoreMemberPublishableCardInfo;
import com.quaravel.lanzhi.mvp.data.bean.StoreSignboardBean;
import com.quaravel.lanzhi.mvp.data.bean.TodayDetailInfo;
import com.quaravel.lanzhi.mvp.data.bean.TrafficOrderInfo;
import com.quaravel.lanzhi.mvp.data.bean.UsedCouponInfo;
import com.quaravel.lanzhi.mvp.data.bean.YellItem;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.lib_net.EmptyResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * All paths begin with a slash, so Retrofit resolves them against the base URL's host and drops
 * any path segment the base URL itself carries; a base URL ending in a sub-path will not prefix
 * these endpoints.
 */
public interface LanzhiApi {

    /**
     * Observable return: the delete is posted when subscribed, and subscribing twice posts it
     * twice. A null map, or a map holding a null key or value, makes Retrofit throw
     * IllegalArgumentException while building the request, so nothing is sent.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/delYell")
    Observable<CommonResp<EmptyResponse>> deleteYell(@FieldMap Map<String, String> params);

    /**
     * Call-based, so the returned Call can be executed or enqueued only once; running it again
     * throws IllegalStateException, and clone() gives a fresh Call for a retry.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/discover/getCustomizeMudule")
    Call<CommonResp<PosterTemplateInfo>> getCustomizeModule(@FieldMap Map<String, String> params);

    /**
     * List reply: the body is decoded as CommonListRespV2 with PosterOtherBean elements, in
     * contrast to the CommonResp wrapper used by getCustomizeModule just above.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/discover/queryOthDiscover")
    Call<CommonListRespV2<PosterOtherBean>> queryOtherDiscover(@FieldMap Map<String, String> params);

    /**
     * Replies with no payload are typed CommonResp<NullInfo> on the /lzsvr-app-cbd and /msvr-lz
     * paths, whereas every no-payload /lzsvr-app-ss and /pjsvr-app-finance method here names
     * EmptyResponse instead; the converter must be able to build whichever class is named.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/qq/saveDqqKt")
    Call<CommonResp<NullInfo>> saveBigQuanKt(@FieldMap Map<String, String> params);

    /**
     * The last path segment is numeric and is sent verbatim, so a single changed digit targets a
     * different endpoint with no compile-time check.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0205211020000002")
    Call<CommonResp<NullInfo>> saveStoreOperation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/qq/saveDqqDk")
    Call<CommonResp<NullInfo>> saveBigQuanDk(@FieldMap Map<String, String> params);

    /**
     * Despite the get prefix, this is still a form-encoded POST, and the map must be non-null even
     * when no fields are needed.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/qq/getDqqGbyy")
    Call<CommonListRespV2<BigQuanReasonBean>> getBigQuanReasons(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/qq/changeDqqXfdpfw")
    Call<CommonResp<NullInfo>> changeBigQuanService(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0605211101000002")
    Call<CommonResp<BigQuanUnusedInfo>> getBigQuanUnusedInfo(@FieldMap Map<String, String> params);

    /**
     * Pairs with setStoreMemberRight below: reading decodes a StoreEquityInfo, while writing
     * returns only the wrapper, so the set reply carries none of the stored values.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/member/getStoreMemberRight")
    Call<CommonResp<StoreEquityInfo>> getStoreMemberRight(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/member/setStoreMemberRight")
    Call<CommonResp<NullInfo>> setStoreMemberRight(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0204210823000001")
    Call<CommonResp<NullInfo>> submitStoreOperation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000011")
    Call<CommonResp<NullInfo>> submitMemberCardUpdate(@FieldMap Map<String, String> params);

    /**
     * 获取可发布的会员卡信息
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000012")
    Call<CommonResp<StoreMemberPublishableCardInfo>> getStoreMemberPublishableCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000002")
    Call<CommonResp<NullInfo>> updateMemberCardStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000003")
    Call<CommonResp<NullInfo>> updateMemberCardInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000004")
    Call<CommonResp<StoreMemberCardInfo>> getStoreMemberCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000005")
    Call<CommonResp<StoreMemberCardDetailInfo>> getStoreMemberCardDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0201211016000001")
    Call<CommonListRespV2<CardNameInfo>> getCardNameList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206211120000002")
    Call<CommonResp<FullCardSetInfo>> getFullCardSet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206211120000001")
    Call<CommonResp<NullInfo>> updateFullCardSet(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000006")
    Call<CommonResp<NullInfo>> updateMemberCardSetting(@FieldMap Map<String, String> params);

    /**
     * getStoreMemberCardCharges, getStoreMemberChargeRecords and getStoreMemberCardChargeList post
     * to three different paths but all decode into StoreMemberCardChargeBean, so one bean class
     * has to fit each reply, and changing it affects all three.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000008")
    Call<CommonListRespV2<StoreMemberCardChargeBean>> getStoreMemberCardCharges(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000007")
    Call<CommonListRespV2<StoreMemberCardChargeableBean>> getStoreMemberCardChargeable(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000010")
    Call<CommonResp<StoreMemberChargeResult>> chargeStoreMemberCard(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0209210924000010")
    Call<CommonListRespV2<StoreMemberCardChargeBean>> getStoreMemberChargeRecords(@FieldMap Map<String, String> params);

    @Multipart
    @POST("/lzsvr-app-file/file/uploadFile")
    Observable<CommonResp<ShanShanFileInfo>> uploadFile(@Part List<MultipartBody.Part> file);

    /**
     * One subscription yields one reply and then completes, so repeated state checks each need a
     * new subscription.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/queryEquipmentState")
    Observable<CommonResp<ShanShanDeviceInfo>> queryEquipmentState(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0212230926000003")
    Call<CommonListRespV2<TrafficOrderInfo>> getTrafficOrders(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0209210924000009")
    Call<CommonListRespV2<StoreMemberCardChargeBean>> getStoreMemberCardChargeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0211211013000001")
    Call<CommonResp<QQPlanDetailBean>> getQQPlanDetail(@FieldMap Map<String, String> params);

    /**
     * updateCbdHeadPic and submitCbdRecord return Observables, unlike the surrounding Call
     * methods, so they can be composed in one reactive chain with uploadFile's result.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/cbd/updateCbdHeadPic")
    Observable<CommonResp<NullInfo>> updateCbdHeadPic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0212211013000001")
    Observable<CommonResp<NullInfo>> submitCbdRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0212211013000002")
    Call<CommonResp<TodayDetailInfo>> getTodayDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0211211016000001")
    Call<CommonResp<UsedCouponInfo>> getUsedCouponInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206211105000001")
    Call<CommonListRespV2<MemberChargeBean>> getMemberChargeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0209210924000005")
    Call<CommonResp<MemberChargeDetailInfo>> getMemberChargeDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206211105000003")
    Call<CommonListRespV2<MemberChargeDetailBean>> getMemberChargeDetailList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206211105000004")
    Call<CommonResp<NullInfo>> updateMemberChargeStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0206230625000001")
    Call<CommonResp<NullInfo>> submitMemberChargeRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0205211113000001")
    Call<CommonResp<NullInfo>> updateBigQuanAuto(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0205211113000002")
    Call<CommonResp<BigQuanAutoInfo>> getBigQuanAutoInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0205211020000001")
    Call<CommonListRespV2<BigQuanStreetInfo>> getBigQuanStreets(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0216220108000003")
    Call<CommonResp<EditableStoreInfo>> getEditableStoreInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/cbd/updateCbdSignContext")
    Call<CommonResp<NullInfo>> updateCbdSignContext(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0216220108000004")
    Call<CommonResp<NullInfo>> updateStoreEditInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0216220108000001")
    Call<CommonResp<NullInfo>> saveStoreEditInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0216220108000005")
    Call<CommonListRespV2<StoreEnvPicInfo>> getStoreEnvPics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0216220108000002")
    Call<CommonResp<NullInfo>> updateStoreEnvPic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0205220111000001")
    Call<CommonListRespV2<BigQuanPullResultBean>> getBigQuanPullResults(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0205220226000001")
    Call<CommonListRespV2<BigQuanCarefulStoreBean>> getBigQuanCarefulStores(@FieldMap Map<String, String> params);

    /**
     * Uses the same element type as getBigQuanCarefulStores above, so both list replies must map
     * onto BigQuanCarefulStoreBean, and edits to that class affect both.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0205220226000002")
    Call<CommonListRespV2<BigQuanCarefulStoreBean>> getBigQuanCarefulStoreDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/0205220226000003")
    Call<CommonResp<BigQuanJoinBean>> joinBigQuan(@FieldMap Map<String, String> params);

    /**
     * Decodes into the same BigQuanJoinBean as joinBigQuan, so one handler type can process both
     * replies.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0205220226000006")
    Call<CommonResp<BigQuanJoinBean>> confirmBigQuanJoin(@FieldMap Map<String, String> params);

    /**
     * 查询门店招牌
     *
     * @param params 请求参数
     * @return Call
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201220419000001")
    Call<CommonListRespV2<StoreSignboardBean>> getStoreSignboards(@FieldMap Map<String, String> params);

    /**
     * 查询绑定山山的基础信息
     *
     * @param params 请求参数
     * @return Call
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/getSsBaseInfo")
    Call<CommonResp<ShanShanDeviceBean>> getShanShanBaseInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/suspendYell")
    Observable<CommonResp<EmptyResponse>> suspendYell(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/startYell")
    Observable<CommonResp<EmptyResponse>> startYell(@FieldMap Map<String, String> params);

    /**
     * Call-based with EmptyResponse, so the outcome comes only from the CommonResp wrapper and the
     * HTTP status (Response.isSuccessful after execute).
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/checkEquipment")
    Call<CommonResp<EmptyResponse>> checkEquipment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/getVerificationCode")
    Call<CommonResp<EmptyResponse>> getVerificationCode(@FieldMap Map<String, String> params);

    /**
     * Returns ShanShanDeviceBean, the same type as getShanShanBaseInfo, so a bind reply and a
     * base-info reply decode identically.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/bindingEquipment")
    Call<CommonResp<ShanShanDeviceBean>> bindingEquipment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/sendMsgBySs")
    Call<CommonResp<EmptyResponse>> sendMsgBySs(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/setVolume")
    Call<CommonResp<EmptyResponse>> setVolume(@FieldMap Map<String, String> params);

    /**
     * getRemindList and getRemindTemplate are wrapped in CommonResp, not CommonListRespV2, so
     * their replies are not handled by list-response code.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/getRemindList")
    Call<CommonResp<ShanShanTimerTaskInfo>> getRemindList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/getRemindTemplate")
    Call<CommonResp<ShanShanTimerTypeInfo>> getRemindTemplate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/setRemind")
    Call<CommonResp<EmptyResponse>> setRemind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/editRemind")
    Call<CommonResp<EmptyResponse>> editRemind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/delRemind")
    Call<CommonResp<EmptyResponse>> delRemind(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/updSsVer")
    Call<CommonResp<EmptyResponse>> updateShanShanVersion(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/unbindingEquipment")
    Call<CommonResp<EmptyResponse>> unbindingEquipment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/getStoreSetUp")
    Call<CommonResp<ShanShanVoiceSpeakerInfo>> getStoreSetUp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/setVoiceGate")
    Call<CommonResp<EmptyResponse>> setVoiceGate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/setSsCrmVoicePlaySwitch")
    Call<CommonResp<EmptyResponse>> setSsCrmVoicePlaySwitch(@FieldMap Map<String, String> params);

    /**
     * These three use a /pjsvr-app-finance prefix instead of /lzsvr-app-ss. Because of the leading
     * slash they still go to the base URL's host, so sending them to another host needs a
     * different Retrofit instance.
     */
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/voiceBroadcast/setVoiceSwitch")
    Call<CommonResp<EmptyResponse>> setVoiceSwitch(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/setVoiceMsg")
    Call<CommonResp<EmptyResponse>> setVoiceMsg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/delVoiceMsg")
    Call<CommonResp<EmptyResponse>> delVoiceMsg(@FieldMap Map<String, String> params);

    /**
     * Unlike startYell, stopYell and editYell, which return EmptyResponse, this decodes a YellItem
     * into the same stream.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/setYell")
    Observable<CommonResp<YellItem>> setYell(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/getYellList")
    Observable<CommonResp<ShanShanYellInfo>> getYellList(@FieldMap Map<String, String> params);

    /**
     * stopYell, suspendYell, startYell and deleteYell are all Observables: without a subscriber,
     * none of these requests is sent.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/stopYell")
    Observable<CommonResp<EmptyResponse>> stopYell(@FieldMap Map<String, String> params);

    /**
     * Disposing the subscription before the reply arrives cancels the underlying OkHttp call, so
     * whether the server applied the edit is then unknown to the caller.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-ss/ss/editYell")
    Observable<CommonResp<EmptyResponse>> editYell(@FieldMap Map<String, String> params);
}
