/*
 * Declares the customer-related HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation and each method returns an unexecuted Call that the caller runs with execute or
 * enqueue. Every method is a form-encoded POST whose body fields come from the caller's map
 * through @FieldMap, so the parameter names each endpoint expects are set by the caller, not here.
 * Replies that carry a single object are wrapped in CommonResp, and paged or list replies are
 * wrapped in CommonListRespV2. Endpoints that return no payload use NullInfo as the body type.
 */
package com.rensarix.lanzhi_liuliang.api;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.business_common.bean.CustomerDetailBean;
import com.rensarix.lanzhi_liuliang.bean.CustomBean;
import com.rensarix.lanzhi_liuliang.bean.CustomStoreDiscountBean;
import com.rensarix.lanzhi_liuliang.bean.CustomerRecommendInfo;
import com.rensarix.lanzhi_liuliang.bean.TodayTotalBean;
import com.rensarix.lanzhi_liuliang.bean.VipCardBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Methods share no state, so any of them can be called in any order and repeatedly, and each call
 * builds a fresh request from its own map.
 */
public interface CustomerApi {

    /**
     * 客户详情
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211124000012")
    Call<CommonResp<CustomerDetailBean>> getCustomerDetail(@FieldMap Map<String, String> params);

    /**
     * 设置客户名称
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0209210924000011")
    Call<CommonResp<NullInfo>> saveCustomerInfo(@FieldMap Map<String, String> params);

    /**
     * 会员卡列表
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0209210924000005")
    Call<CommonListRespV2<VipCardBean>> getVipCardList(@FieldMap Map<String, String> params);

    /**
     * 客户推荐数据
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0209210924000012")
    Call<CommonResp<CustomerRecommendInfo>> getCustomerRecommend(@FieldMap Map<String, String> params);

    /**
     * Sets a customer tag; unlike the other endpoints here, it is posted under the lzsvr-app-cbd
     * path prefix rather than msvr-lz, and its reply carries no payload.
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/fans/setCustomerTag")
    Call<CommonResp<NullInfo>> setCustomerTag(@FieldMap Map<String, String> params);
    /**
     * 获取客户列表 - 新客
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211124000002")
    Call<CommonListRespV2<CustomBean>> getNewCustomerList(@FieldMap Map<String, String> params);

    /**
     * 获取客户列表 - 回头客
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211124000003")
    Call<CommonListRespV2<CustomBean>> getReturnCustomerList(@FieldMap Map<String, String> params);

    /**
     * 获取客户列表 - 会员
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211124000004")
    Call<CommonListRespV2<CustomBean>> getMemberCustomerList(@FieldMap Map<String, String> params);

    /**
     * 获取客户列表 - 我记住的
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211124000015")
    Call<CommonListRespV2<CustomBean>> getMemoCustomerList(@FieldMap Map<String, String> params);

    /**
     * 获取新客户累计数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211124000006")
    Call<CommonResp<TodayTotalBean>> getNewCustomerTotal(@FieldMap Map<String, String> params);

    /**
     * 获取回头客户累计数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211124000008")
    Call<CommonResp<TodayTotalBean>> getReturnCustomerTotal(@FieldMap Map<String, String> params);

    /**
     * 获取会员客户累计数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211124000010")
    Call<CommonResp<TodayTotalBean>> getMemberCustomerTotal(@FieldMap Map<String, String> params);

    /**
     * 设置回头客累计消费次数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211124000001")
    Call<CommonResp<NullInfo>> setOldCustomerStandard(@FieldMap Map<String, String> params);

    /**
     * 获取客户优惠券信息
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201211124000014")
    Call<CommonResp<CustomStoreDiscountBean>> getCustomStoreDiscount(@FieldMap Map<String, String> params);

}
