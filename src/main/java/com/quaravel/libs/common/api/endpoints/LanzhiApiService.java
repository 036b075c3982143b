/*
 * Declares the remote endpoints as a Retrofit interface: Retrofit builds the implementation, and
 * each method maps to one POST against a relative path. The form methods flatten a caller-supplied
 * string map into url-encoded fields, so the map must already hold every key the server expects.
 * Replies come back in CommonResp, or CommonListRespV2 for the member list, inside RxJava streams.
 * Cancelling or deleting a discover entry and deleting an advertisement use Flowable, while the
 * other calls use Observable. The four OCR methods at the end send multipart uploads instead of
 * form fields, and all of them parse into ALiOcrInfo.
 */
package com.quaravel.libs.common.api.endpoints;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.RightBean;
import com.quaravel.lib_bean.bean.StoreMessageRecBean;
import com.quaravel.lib_bean.bean.StoreMessageTypeInfo;
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo;
import com.quaravel.lib_bean.bean.lanzhi.DiscoverState;
import com.quaravel.lib_bean.bean.lanzhi.LanzhiAdvertiseBean;
import com.quaravel.lib_bean.bean.lanzhi.MemberPosterMessageInfo;
import com.quaravel.lib_bean.bean.lanzhi.MyMemberInfo;
import com.quaravel.lib_bean.bean.lanzhi.StoreMemberCardStateBean2;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoDialogMouldBean;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;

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
 * 兰职相关的 api
 */
public interface LanzhiApiService {
    /**
     * 权益生效查询
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-right/right/query")
    Observable<CommonResp<RightBean>> queryRight(@FieldMap Map<String, String> params);

    /**
     * 获取知道设置的弹窗信息
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-see/temp/getSeeTemplate")
    Observable<CommonResp<ZhiDaoDialogMouldBean>> getSeeTemplate(@FieldMap Map<String, String> params);

    /**
     * 新增知道
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/discover/createDiscover")
    Observable<CommonResp<NullInfo>> createDiscover(@FieldMap Map<String, String> params);

    /**
     * 编辑知道
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/discover/editDiscover")
    Observable<CommonResp<ZhiDaoPosterInfo.PosterItem>> editDiscover(@FieldMap Map<String, String> params);

    /**
     * 获取已发布及已取消的知道
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/discover/getDiscover")
    Observable<CommonResp<ZhiDaoPosterInfo>> getDiscover(@FieldMap Map<String, String> params);

    /**
     * 获取视频号直播 通过视频号id
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/discover/getPlaybillInfo")
    Observable<CommonResp<ZhiDaoPosterInfo>> getPlaybillInfo(@FieldMap Map<String, String> params);

    /**
     * 取消发布知道
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/discover/cancelDiscover")
    Flowable<CommonResp<NullInfo>> cancelDiscover(@FieldMap Map<String, String> params);

    /**
     * 删除知道
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/discover/delDiscover")
    Flowable<CommonResp<NullInfo>> deleteDiscover(@FieldMap Map<String, String> params);

    /**
     * 获取知道地址和知道状态
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/discover/discoverStat")
    Observable<CommonResp<DiscoverState>> getDiscoverStat(@FieldMap Map<String, String> params);

    /**
     * 广告位发布
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/advertising/postAdvertising")
    Observable<CommonResp<NullInfo>> postAdvertising(@FieldMap Map<String, String> params);

    /**
     * 广告位获取
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/advertising/getAdvertising")
    Observable<CommonResp<LanzhiAdvertiseBean>> getAdvertising(@FieldMap Map<String, String> params);

    /**
     * 删除广告位
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/advertising/delAdvertising")
    Flowable<CommonResp<NullInfo>> deleteAdvertising(@FieldMap Map<String, String> params);

    /*
     * 获取会员海报信息
     * lzsvr-app-cbd/member/getMemberMsg
     *  */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/member/getMemberMsg")
    Observable<CommonResp<MemberPosterMessageInfo>> getMemberMsg(@FieldMap Map<String, String> params);


    /**
     * 获取会员
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/member/queryStoreMembers")
    Observable<CommonListRespV2<MyMemberInfo>> queryStoreMembers(@FieldMap Map<String, String> params);


    /**
     * 提交兰币配置
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/member/setLzjConfig")
    Observable<CommonResp<NullInfo>> setLzjConfig(@FieldMap Map<String, String> params);


    /**
     * 获取商家消息列表
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0216230602000001")
    Observable<CommonResp<StoreMessageTypeInfo>> getStoreMessageType(@FieldMap Map<String, String> params);

    /**
     * 获取系统发送通知列表
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0216230226000004")
    Observable<CommonResp<StoreMessageRecBean>> getStoreMessageRecord(@FieldMap Map<String, String> params);

    /**
     * 获取系统发送文案
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0216230226000002")
    Observable<CommonResp<String>> getStoreMessageText(@FieldMap Map<String, String> params);

    /**
     * 检测是否有电子会员卡 付手续费
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000001")
    Observable<CommonResp<StoreMemberCardStateBean2>> getStoreMemberCardState(@FieldMap Map<String, String> params);

    @POST("/pjsvr-app-base/ocr/recognizeBankCard")
    @Multipart
    Observable<CommonResp<ALiOcrInfo>> recognizeBankCard(@Part List<MultipartBody.Part> parts);
    /**
     * Identity card recognition, with the same contract as the bank card call. Every element of
     * the list becomes its own part in a single request, so the parts the server needs, such as
     * the image and any side or type flag, must all be in this one list. The reply is parsed into
     * the same ALiOcrInfo type.
     */
    @POST("/pjsvr-app-base/ocr/recognizeIdCard")
    @Multipart
    Observable<CommonResp<ALiOcrInfo>> recognizeIdCard(@Part List<MultipartBody.Part> parts);
    /**
     * Account opening document recognition, with the same upload shape as the calls above. An
     * empty list yields a multipart body with no parts, which OkHttp's multipart builder rejects
     * when the request is built. Pass at least one part.
     */
    @POST("/pjsvr-app-base/ocr/recognizeAccountOpening")
    @Multipart
    Observable<CommonResp<ALiOcrInfo>> recognizeAccountOpening(@Part List<MultipartBody.Part> parts);
    /**
     * Business licence recognition, which follows the same pattern. Recognised fields for all four
     * documents share the ALiOcrInfo wrapper, so callers must read only the fields that apply to
     * the document they sent.
     */
    @POST("/pjsvr-app-base/ocr/recognizeBusinessLicense")
    @Multipart
    Observable<CommonResp<ALiOcrInfo>> recognizeBusinessLicense(@Part List<MultipartBody.Part> parts);
}
