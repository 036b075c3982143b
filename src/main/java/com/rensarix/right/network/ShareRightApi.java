/*
 * Declares the Retrofit calls of the share-right service. Each call posts its map as form-encoded
 * fields and returns a Call that runs only once it is executed or enqueued. Single objects arrive
 * in CommonResp; the history and used-record lists arrive in CommonListRespV2.
 */
package com.rensarix.right.network;

import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.business_common.bean.ShareRightBean;
import com.rensarix.business_common.bean.ShareRightInfo;
import com.rensarix.right.bean.ShareRightQuotaInfo;
import com.rensarix.right.bean.ShareRightUrlBean;
import com.rensarix.right.bean.ShareRightUsedBean;
import com.rensarix.right.bean.ShareRightUsedDayInfo;
import com.rensarix.right.bean.ShareRightUsedInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 共享权益接口：权益概况、历史、使用记录（按记录、按日）、额度与活动链接
 */
public interface ShareRightApi {

    /**
     * Each path starts with a slash, so Retrofit resolves it from the base URL's host root and
     * drops any path in the base URL. A null key or value in the map makes Retrofit throw when it
     * builds the request.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/shareRight/info")
    Call<CommonResp<ShareRightInfo>> fetchShareRightInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/shareRight/history")
    Call<CommonListRespV2<ShareRightBean>> fetchShareRightList(@FieldMap Map<String, String> params);

    /**
     * Used records come back as a list of ShareRightUsedBean, the same bean the used-day binding
     * shows as its header.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/shareRight/usedRecords")
    Call<CommonListRespV2<ShareRightUsedBean>> fetchUsedRecords(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/shareRight/usedInfo")
    Call<CommonResp<ShareRightUsedInfo>> fetchUsedInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/shareRight/usedDay")
    Call<CommonResp<ShareRightUsedDayInfo>> fetchUsedDayInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/shareRight/quota")
    Call<CommonResp<ShareRightQuotaInfo>> fetchQuota(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/shareRight/url")
    Call<CommonResp<ShareRightUrlBean>> fetchUrl(@FieldMap Map<String, String> params);
}
