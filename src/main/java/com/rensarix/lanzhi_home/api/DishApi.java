package com.rensarix.lanzhi_home.api;

import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.lanzhi_home.bean.DeskManagerInfo;
import com.rensarix.lanzhi_home.bean.DestAddResBean;
import com.rensarix.lanzhi_home.bean.DishesBean;
import com.rensarix.lanzhi_home.bean.DishesMsgBean;
import com.rensarix.lanzhi_home.bean.DishesParaManageBean;
import com.rensarix.lanzhi_home.bean.DishesPrintDeviceBean;
import com.rensarix.lanzhi_home.bean.DishesSearchMsgBean;
import com.rensarix.lanzhi_home.bean.DishesTableManageBean;
import com.rensarix.lanzhi_home.bean.FoodTypeManagerBean;
import com.rensarix.lanzhi_home.bean.FoodXsMsgInfo;
import com.rensarix.lanzhi_home.bean.PostersListInfo;
import com.rensarix.lanzhi_home.bean.PostersTemplateInfo;
import com.rensarix.lanzhi_home.bean.ShanShanActiveBean;
import com.rensarix.lanzhi_home.bean.SortDishesMsgBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for tables, dishes, scan-to-order settings, print devices and posters. Every
 * method form-encodes the entries of paramMap as POST fields under /msvr-lz/, and the CommonResp
 * type argument is the payload type the converter builds. Each method returns a Call, so nothing
 * is sent until it is executed or enqueued. A Call runs only once; clone it to send again.
 * Retrofit rejects a null map, and a map with a null key or null value, when it builds the
 * request. Endpoint paths are fixed strings, so two methods must never share one path unless they
 * expect the same payload. loadDishForEdit and deleteDish both decode DishesEditBean from
 * different paths, so changing that bean affects both calls.
 */
public interface DishApi {

    /**
     * 查询海报模板信息
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001221117000002")
    Call<CommonResp<PostersTemplateInfo>> getPostersTemplate(@FieldMap Map<String, String> paramMap);

    /**
     * Decodes into FoodXsMsgInfo. The fields it needs are whatever the caller puts in paramMap;
     * the interface adds none of its own.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001221117000001")
    Call<CommonResp<FoodXsMsgInfo>> getFoodXsMsg(@FieldMap Map<String, String> paramMap);

    // ----------------------------------桌台管理 start----------------------------------//

    /**
     * 桌台管理
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000007")
    Call<CommonResp<DeskManagerInfo>> getDeskManager(@FieldMap Map<String, String> paramMap);

    /**
     * 删除桌台
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000019")
    Call<CommonResp<Object>> deleteDesk(@FieldMap Map<String, String> paramMap);

    /**
     * 新增桌台信息
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000018")
    Call<CommonResp<DestAddResBean>> addDestination(@FieldMap Map<String, String> paramMap);

    // ----------------------------------桌台管理 end----------------------------------//

    // ----------------------------------菜单管理 start----------------------------------//

    //--------查询菜单 start-------------

    /**
     * 查询商家菜品分类列表
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000023")
    Call<CommonResp<FoodTypeManagerBean>> getFoodTypes(@FieldMap Map<String, String> paramMap);

    /**
     * 加载菜品详情用于编辑
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000025")
    Call<CommonResp<DishesBean.DishesEditBean>> loadDishForEdit(@FieldMap Map<String, String> paramMap);

    /**
     * The payload is untyped Object. Callers can rely only on the CommonResp wrapper, not on any
     * body content.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001221117000009")
    Call<CommonResp<Object>> execCommand(@FieldMap Map<String, String> paramMap);

    /**
     * 菜单管理前置信息数据
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000022")
    Call<CommonResp<DishesMsgBean>> getDishesMsg(@FieldMap Map<String, String> paramMap);

    /**
     * 点餐台-菜单-菜品分类
     */
    @FormUrlEncoded
    @POST("/msvr-lz/6201220524000003")
    Call<CommonResp<SortDishesMsgBean>> getSortDishesMsg(@FieldMap Map<String, String> paramMap);

    /**
     * 删除菜品
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000026")
    Call<CommonResp<DishesBean.DishesEditBean>> deleteDish(@FieldMap Map<String, String> paramMap);

    /**
     * 查询闪闪活动信息
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000003")
    Call<CommonResp<ShanShanActiveBean>> getShanShanActive(@FieldMap Map<String,String> paramMap);

    /**
     * 修改菜品状态
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000046")
    Call<CommonResp<Object>> toggleDishStatus(@FieldMap Map<String, String> paramMap);

    /**
     * 删除店内菜品
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000043")
    Call<CommonResp<Object>> deleteDishes(@FieldMap Map<String, String> paramMap);


    /**
     * 查询口味标签数据
     */
    @FormUrlEncoded
    @POST(" /msvr-lz/3001220812000068")
    Call<CommonResp<DishesBean._TastesMsgBean>> getTastesMsg(@FieldMap Map<String, String> paramMap);

    /**
     * 生成商品货号
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220928000003")
    Call<CommonResp<String>> generateFoodCode(@FieldMap Map<String, String> paramMap);

    /**
     * 获取商品货号
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220928000002")
    Call<CommonResp<String>> getFoodSerial(@FieldMap Map<String, String> paramMap);
    //--------查询菜单 end-------------

    //--------添加菜单 start-------------

    /**
     * 快速建菜
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220928000001")
    Call<CommonResp<DishesBean.FoodCreateResultBean>> createFood(@FieldMap Map<String, String> paramMap);

    /**
     * 自建菜品
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000024")
    Call<CommonResp<DishesBean.FoodAddResultBean>> addFood(@FieldMap Map<String, String> paramMap);

    /**
     * 店内菜品搜索
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000035")
    Call<CommonResp<DishesSearchMsgBean>> searchDishes(@FieldMap Map<String, String> paramMap);


    //--------添加菜单 end-------------

    // ----------------------------------菜单管理 end----------------------------------//

    // ----------------------------------扫码点餐 start----------------------------------//
    /**
     * 扫码点餐参数设置
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000041")
    Call<CommonResp<DishesParaManageBean>> getDishParaManage(@FieldMap Map<String, String> paramMap);

    /**
     * 扫码点餐参数设置保存
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000014")
    Call<CommonResp<Object>> saveDishPara(@FieldMap Map<String, String> paramMap);

    // ----------------------------------扫码点餐 end----------------------------------//

    // ----------------------------------餐桌管理 start----------------------------------//

    /**
     * 餐桌管理状态查询
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000048")
    Call<CommonResp<DishesTableManageBean>> getDishTableManage(@FieldMap Map<String, String> paramMap);

    /**
     * 餐桌管理保存接口
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220918000002")
    Call<CommonResp<Object>> saveTableSetting(@FieldMap Map<String, String> paramMap);
    // ----------------------------------餐桌管理 end----------------------------------//

    // ----------------------------------点餐配置 start----------------------------------//

    /**
     * 出单设备查询
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000045")
    Call<CommonResp<DishesPrintDeviceBean>> getPrintDevices(@FieldMap Map<String, String> paramMap);

    /**
     * 设备信息更新操作
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001220526000044")
    Call<CommonResp<Object>> updatePrintDevice(@FieldMap Map<String, String> paramMap);

    // ----------------------------------点餐配置 end----------------------------------//

    /**
     * 海报列表
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001221117000006")
    Call<CommonResp<PostersListInfo>> getPostersList(@FieldMap Map<String, String> paramMap);

    /**
     * 删除海报
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001221117000005")
    Call<CommonResp<Object>> deletePoster(@FieldMap Map<String, String> paramMap);

    /**
     * 保存海报
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001221117000003")
    Call<CommonResp<Object>> savePoster(@FieldMap Map<String,String> paramMap);

    /**
     * 发布海报
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001221117000004")
    Call<CommonResp<Object>> publishPoster(@FieldMap Map<String,String> paramMap);

    /**
     * 下线海报
     */
    @FormUrlEncoded
    @POST("/msvr-lz/3001221117000007")
    Call<CommonResp<Object>> offlinePoster(@FieldMap Map<String,String> paramMap);


}
