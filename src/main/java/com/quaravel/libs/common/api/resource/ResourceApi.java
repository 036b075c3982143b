/*
 * Declares a Retrofit service of form-encoded POST calls for resource data: user resources,
 * promoted app resources, H5 paths, server error prompts, clipboard settings and industry
 * categories. Each method sends its whole field map as form fields and returns the parsed response
 * as an RxJava stream. List results are wrapped in CommonListRespV2 and single results in
 * CommonResp. ResourceRepository creates the proxy through ApiFactory and fills the maps.
 */
package com.quaravel.libs.common.api.resource;

import com.quaravel.lib_bean.bean.ErrorCodeBean;
import com.quaravel.lib_bean.bean.H5PathInfo;
import com.quaravel.lib_bean.bean.IndustryArrayInfo;
import com.quaravel.lib_bean.bean.ResPromotionInfo;
import com.quaravel.lib_bean.bean.ResVerResp;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.bean.NetClipInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * description: 资源接口
 */

public interface ResourceApi {

    /**
     * Returns a list of ResVerResp items; the repository sends only the base request fields here.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-resource/resource/getUserResource")
    Observable<CommonListRespV2<ResVerResp>> queryUserResource(
            @FieldMap Map<String, String> options);

    /**
     * 获取APP推广资源接口
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-resource/resource/getAppResource")
    Observable<CommonListRespV2<ResPromotionInfo>> queryAppResource(
            @FieldMap Map<String, String> options);

    /**
     * 获取H5路径信息
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0218220303000001")
    Observable<CommonListRespV2<H5PathInfo>> queryH5Path(@FieldMap Map<String, String> options);

    /**
     * 获取全局服务器错误提示
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201220615000001")
    Observable<CommonListRespV2<ErrorCodeBean>> queryErrorCodes(@FieldMap Map<String, String> options);

    /**
     * 获取剪切板配置信息
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211019000002")
    Observable<CommonResp<NetClipInfo>> queryNetClip(@FieldMap Map<String, String> options);

    /**
     * Unlike the other calls this returns a Flowable, and its single result holds an
     * IndustryArrayInfo.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-resource/resource/industryCategory")
    Flowable<CommonResp<IndustryArrayInfo>> queryIndustryCategory(
        @FieldMap Map<String, String> options);


}
