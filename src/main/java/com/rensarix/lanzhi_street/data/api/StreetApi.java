/*
 * Declares the Retrofit endpoints for street and store data, each a form-encoded POST whose body
 * is built from a map of string fields. Single objects come back wrapped in CommonResp and lists
 * in CommonListRespV2. Each method returns an unexecuted Call, so nothing is sent until the caller
 * runs execute or enqueue. A Call runs only once; clone it to retry.
 */
package com.rensarix.lanzhi_street.data.api;

import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.lanzhi_street.data.bean.LanzhiStreetStorePosterInfo;
import com.rensarix.lanzhi_street.data.bean.StreetCouponBean;
import com.rensarix.lanzhi_street.data.bean.StreetDetailBean;
import com.rensarix.lanzhi_street.data.bean.StreetRecommendInfo;
import com.rensarix.lanzhi_street.data.bean.StreetShareBean;
import com.rensarix.lanzhi_street.data.bean.StreetStoreBean;
import com.rensarix.lanzhi_street.data.bean.StreetStoreInfo;
import com.rensarix.lanzhi_street.data.bean.StreetStoreRecommendBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StreetApi {

    /**
     * Retrofit rejects a null key or value in the field map with an IllegalArgumentException when
     * the request is built, so callers must leave out empty parameters rather than put nulls in
     * the map.
     */
    @FormUrlEncoded
    @POST("/")
    Call<CommonResp<NewDpxxInfo>> getDpxxInfo(@FieldMap Map<String, String> fields);

    /**
     * 获取新海报
     *
     * @param map 参数集合
     * @return 返回请求结果
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-photo/discover/getNewPoster")
    Call<CommonResp<LanzhiStreetStorePosterInfo>> getNewPoster(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/")
    Call<CommonResp<StreetDetailBean>> getDetail(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/")
    Call<CommonResp<StreetStoreInfo>> getStoreInfo(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/")
    Call<CommonResp<StreetRecommendInfo>> getRecommendInfo(@FieldMap Map<String, String> fields);

    /**
     * List endpoints such as this one and getStoreList return CommonListRespV2 rather than
     * CommonResp, so their callers read a different response wrapper.
     */
    @FormUrlEncoded
    @POST("/")
    Call<CommonListRespV2<StreetShareBean>> getShareList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/")
    Call<CommonListRespV2<StreetStoreBean>> getStoreList(@FieldMap Map<String, String> fields);

    @FormUrlEncoded
    @POST("/")
    Call<CommonResp<StreetStoreRecommendBean>> getStoreRecommend(@FieldMap Map<String, String> fields);

    /**
     * 获取商家优惠券列表
     *
     * @param storeParams 商家参数
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-crm/right/queryDpRightDetails")
    Call<CommonListRespV2<StreetCouponBean>> getCouponList(@FieldMap Map<String, String> storeParams);
}
