package com.rensarix.business_mall.api;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.business_common.bean.BonusInfo;
import com.rensarix.business_mall.bean.MallBillBean;
import com.rensarix.business_mall.bean.MallGoodBean;
import com.rensarix.business_mall.bean.MallGoodCategoryBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 积分商城接口：奖励金、商品与分类、订单列表与详情、订单操作、奖励金支付、收货信息
 */
public interface MallApi {

    @FormUrlEncoded
    @POST("/lzqsvr-app-query/crm/getBounty")
    Call<CommonResp<BonusInfo>> getBounty(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/mall/goods")
    Call<CommonListRespV2<MallGoodBean>> getGoodList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/mall/categories")
    Call<CommonListRespV2<MallGoodCategoryBean>> getGoodCategories(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/mall/orders")
    Call<CommonListRespV2<MallBillBean>> getBillList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/mall/order/operate")
    Call<CommonResp<NullInfo>> operateOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/mall/order/pay")
    Call<CommonResp<NullInfo>> payOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/mall/order/detail")
    Call<CommonResp<MallBillBean>> getBillDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("/msvr-lz/mall/order/receiver")
    Call<CommonResp<NullInfo>> updateReceiver(@FieldMap Map<String, String> params);
}
