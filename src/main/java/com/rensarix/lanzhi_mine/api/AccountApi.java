/*
 * Declares POST endpoints that Retrofit turns into HTTP requests, each parsing the response body
 * into a CommonResp wrapper around the named bean. Except for uploadHeaderImage, every method
 * sends its map as form fields. Each method returns a cold RxJava stream. No request leaves until
 * a caller subscribes, and every new subscription sends the request again. Each path begins with a
 * slash, so under Retrofit's URL rules it replaces any path part of the base URL and keeps only
 * the host. That is how the several service prefixes below share one client.
 */
package com.rensarix.lanzhi_mine.api;

import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.ClerkJudgeBean;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.QueryHeaderActionInfo;
import com.quaravel.lib_bean.bean.QueryHeaderInfo;
import com.quaravel.lib_bean.bean.UpdateNicknameInfo;
import com.quaravel.lib_bean.bean.UploadHeaderInfo;
import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.lib_bean.bean.mine.AwardAccountInfo;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.lib_bean.bean.mine.ZtBean;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.lanzhi_mine.bean.CustomerSerBean;
import com.rensarix.lanzhi_mine.bean.RealNameAuthInfo;
import com.rensarix.lanzhi_mine.bean.RefundPermBean;
import com.rensarix.lanzhi_mine.bean.SignInfo;
import com.rensarix.lanzhi_mine.bean.UnregisterBean;
import com.rensarix.lanzhi_mine.bean.VoiceEscapeBean;
import com.rensarix.lanzhi_mine.bean.WeiXinOffUrlInfo;
import com.rensarix.lib_net.EmptyResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every call here returns Observable except updateCbdName, which returns Flowable. A caller cannot treat the two
 * return types interchangeably.
 */
public interface AccountApi {

    @FormUrlEncoded
    @POST("/msvr-lz/0216230711000001")
    Observable<CommonResp<NullInfo>> queryAccountStatus(@FieldMap Map<String, String> map);

    /**
     * This shares its response type with queryAccountStatus but posts to its own path. Both yield
     * CommonResp<NullInfo>, so only the method chosen decides which server path answers.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0216230711000003")
    Observable<CommonResp<NullInfo>> queryAccountLog(@FieldMap Map<String, String> map);

    @Multipart
    @POST("/pjsvr-app-finance/MobileService/uploadHeaderImage")
    Observable<CommonResp<UploadHeaderInfo>> uploadHeaderImage(@Part List<MultipartBody.Part> list);


    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/entry/wechatRealNameAuth")
    Observable<CommonResp<RealNameAuthInfo>> wechatRealNameAuth(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/entry/queryAuthResult")
    Observable<CommonResp<SignInfo>> queryAuthResult(@FieldMap Map<String, String> map);

    /**
     * With Object as the payload type, the response stays untyped. Callers get whatever the
     * converter builds for Object and must inspect it before use.
     */
    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/entry/wxReset")
    Observable<CommonResp<Object>> resetWechat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/entry/getWechatQrcode")
    Observable<CommonResp<WeiXinOffUrlInfo>> getWechatQrcode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/CBD/getNewDpxx")
    Observable<CommonResp<NewDpxxInfo>> getNewDpxx(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/CBD/modifyStore")
    Observable<CommonResp<NullInfo>> modifyStore(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/clerkJudge")
    Observable<CommonResp<ClerkJudgeBean>> judgeClerk(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/branchStore/getApprovalResult")
    Observable<CommonResp<ApprovalBean>> getApprovalResult(@FieldMap Map<String, String> map);

    /**
     * Returns Flowable, unlike every other method in this interface. Changing that changes the type
     * every caller compiles against.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/cbd/updateCbdName")
    Flowable<CommonResp<NullInfo>> updateCbdName(@FieldMap Map<String, String> map);

    /**
     * cancelUser and deleteAccount both parse into UnregisterBean but post to different services.
     * The shared result type does not tell a caller which one ran.
     */
    @FormUrlEncoded
    @POST("/pjsvr-app-base/MobileService/cancelUser")
    Observable<CommonResp<UnregisterBean>> cancelUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0208211118000002")
    Observable<CommonResp<UnregisterBean>> deleteAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/crmAccount/queryCrmAccount")
    Observable<CommonResp<AwardAccountInfo>> queryCrmAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/crmAccount/checkCrmAccount")
    Observable<CommonResp<AccountVerifyInfo>> checkCrmAccount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0201230220000001")
    Observable<CommonResp<CustomerSerBean>> getCustomerService(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/crmAccount/verifyAccoutInfo")
    Observable<CommonResp<NullInfo>> verifyAccountInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0201230220000002")
    Observable<CommonResp<ZtBean>> getZtInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/logout")
    Observable<CommonResp<NullInfo>> logout(@FieldMap Map<String, String> map);

    //用户头像接口
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/queryHeaderAction")
    Observable<CommonResp<QueryHeaderActionInfo>> queryHeaderAction(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/queryHeaderInfo")
    Observable<CommonResp<QueryHeaderInfo>> queryHeaderInfo(@FieldMap Map<String, String> map);

    //语音播报信息
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/voiceMsgList")
    Observable<CommonResp<VoiceMsgListInfo>> listVoiceMessages(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/sendmsg")
    Observable<CommonResp<NullInfo>> sendMessage(@FieldMap Map<String, String> map);

    //修改用户昵称
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/updateNickname")
    Observable<CommonResp<UpdateNicknameInfo>> updateNickname(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/msvr-lz/0207210909000003")
    Observable<CommonResp<NullInfo>> updateStoreRecord(@FieldMap Map<String, String> map);

    /* 语音播报开关控制 - 设置 */
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/voiceBroadcast/setVoiceSwitch")
    Observable<CommonResp<EmptyResponse>> setVoiceSwitch(@FieldMap Map<String, String> map);

    /* 语音播报开关控制 - 获取 */
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/voiceBroadcast/getVoiceSwitch")
    Observable<CommonResp<VoiceEscapeBean>> getVoiceSwitch(@FieldMap Map<String, String> map);


    /**
     * Retrofit ignores parameter names, so this map is sent exactly like the others despite being
     * called params.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0214211129000007")
    Observable<CommonResp<RefundPermBean>> getRefundPermission(@FieldMap Map<String, String> params);
}
