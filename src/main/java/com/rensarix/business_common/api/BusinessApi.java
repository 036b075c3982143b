/*
 * Declares the Retrofit endpoints this module calls for agreements, Axq draws, pay and
 * verification codes, company devices, coupons, fans, employee codes and merchant rights. Every
 * method is a form-url-encoded POST, and its body comes from one string-to-string FieldMap, so
 * callers build the whole request body as a single map. Methods that return Call send nothing
 * until execute or enqueue is called. Methods that return Observable send the request when
 * subscribed and need an RxJava call adapter on the Retrofit instance. Some methods also take a
 * router_org_code header value; Retrofit leaves that header out when the value is null.
 */
package com.rensarix.business_common.api;

import com.quaravel.lib_bean.bean.CheckPicCodeInfo;
import com.quaravel.lib_bean.bean.DeviceLinkWifiInfo;
import com.quaravel.lib_bean.bean.FaquanResultBean;
import com.quaravel.lib_bean.bean.GetValidCodeInfo;
import com.quaravel.lib_bean.bean.MyAwardGoingBean;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.VerifyValidCodeInfo;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.main.AgreementInfo;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.main.ResponseScanCodeBoxVendor;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.business_common.bean.AxqCheckBean;
import com.rensarix.business_common.bean.AxqCodeBean;
import com.rensarix.business_common.bean.AxqCreateBean;
import com.rensarix.business_common.bean.AxqRegisterBean;
import com.rensarix.business_common.bean.AxqStatusBean;
import com.rensarix.business_common.bean.BigQuanStateInfo;
import com.rensarix.business_common.bean.CmccRightInfo;
import com.rensarix.business_common.bean.EmployeeBaseInfo;
import com.rensarix.business_common.bean.JudgeCmccInfo;
import com.rensarix.business_common.bean.LastFaquanInfo;
import com.rensarix.business_common.bean.LaunchAgreementInfo;
import com.rensarix.business_common.bean.ModifyMobileBean;
import com.rensarix.business_common.bean.QiangfenResultBean;
import com.rensarix.business_common.bean.RightValidInfo;
import com.rensarix.business_common.bean.StoreMemberCardStateBean;
import com.rensarix.business_common.bean.UserFaquanInfo;
import com.rensarix.business_common.bean.ViewActionBean;
import com.rensarix.lib_net.EmptyResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each request's HTTP
 * shape exists only in them. Changing a path, the form encoding or a return type changes what goes
 * on the wire or how the reply is parsed. Each path begins with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path the base URL carries. The generic return
 * type names the body model that the configured converter must produce from the response.
 */
public interface BusinessApi {

    /**
     * Posts the map as form fields and wraps the reply in CommonListRespV2 rather than CommonResp,
     * as getAgreements and getViewActions also do. The returned Call can run only once: a second
     * execute or enqueue throws IllegalStateException, so clone it to retry. Retrofit rejects a
     * null map, a null key or a null value with IllegalArgumentException when it builds the
     * request, so leave absent parameters out of the map instead of mapping them to null.
     */
    @FormUrlEncoded
    @POST("/lzqsvr-app-query/kjlsntry/getXlsStores")
    Call<CommonListRespV2<OverviewStoreBean>> getXlsStores(@FieldMap Map<String, String> parameters);

    /**
     * 获取最新的代理协议的合作流水号
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201220427000001")
    Call<CommonResp<LaunchAgreementInfo>> launchAgreement(@FieldMap Map<String, String> parameters);

    /**
     * 创建 Axq 订单
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0213220623000001")
    Call<CommonResp<AxqCreateBean>> createAxqOrder(@FieldMap Map<String, String> parameters);

    /**
     * 获取协议列表
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201220427000003")
    Call<CommonListRespV2<AgreementInfo>> getAgreements(@FieldMap Map<String, String> parameters);

    /**
     * 取消用户代理协议授权
     *
     * @param parameters 请求参数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201220427000002")
    Call<CommonResp<NullInfo>> unbindAgreements(@FieldMap Map<String, String> parameters);

    /**
     * 调用查看权益接口，是否有某权益
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0205231106000001")
    Call<CommonResp<RightValidInfo>> getRightValid(@FieldMap Map<String, String> parameters);

    /**
     * 获取公司设备列表
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-ss/device/getCompDevList")
    Call<CommonResp<List<ResponseScanCodeBoxVendor>>> getCompanyDeviceList(@FieldMap Map<String, String> map);

    /**
     * 查询码牌信息
     */
    @FormUrlEncoded
    @POST("/pjsvr-app-finance/MobileService/getFastScan")
    Call<CommonResp<DeviceLinkWifiInfo>> getFastScan(@FieldMap Map<String, String> map);

    /**
     * 查询支付码状态
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201210804000004")
    Observable<CommonResp<PayCodeStateInfo>> getPayCodeState(@FieldMap Map<String, String> parameters);

    /**
     * @param parameters   参数
     * @param orgCodeRouter 商户号
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201230724000001")
    Observable<CommonResp<NullInfo>> updateByOrgCode(@FieldMap Map<String, String> parameters, @Header("router_org_code") String orgCodeRouter);

    /**
     * 获取验证码信息
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201210804000001")
    Observable<CommonResp<GetValidCodeInfo>> getValidCode(@FieldMap Map<String, String> parameters);

    /**
     * @param parameters   参数
     * @param orgCodeRouter 商户号
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0213211030000006")
    Call<CommonResp<NullInfo>> submitOrgAction(@FieldMap Map<String, String> parameters, @Header("router_org_code") String orgCodeRouter);

    /**
     * 验证支付码验证码
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201210804000002")
    Observable<CommonResp<VerifyValidCodeInfo>> verifyValidCode(@FieldMap Map<String, String> parameters);


    /**
     * 根据商户号抽奖判断
     *
     * @param parameters 参数
     * @param orgCode    商户号
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0213220316000001")
    Call<CommonResp<AxqCheckBean>> checkAxqByOrg(@FieldMap Map<String, String> parameters, @Header("router_org_code") String orgCode);

    /**
     * 检查图形验证码
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/pjsvr-app-base/verify/checkPicCode")
    Observable<CommonResp<CheckPicCodeInfo>> checkPicCode(@FieldMap Map<String, String> parameters);

    /**
     * 查询大券信息
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/qq/getDqKtqk")
    Call<CommonResp<BigQuanStateInfo>> getBigQuanState(@FieldMap Map<String, String> parameters);

    /**
     * 查询当天金币变化
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-crm/coin/queryQqCoinDayChange")
    Observable<CommonResp<MyAwardGoingBean>> queryDailyCoinChange(@FieldMap Map<String, String> parameters);

    /**
     * 查询新店铺信息
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0212230421000001")
    Call<CommonResp<NewDpxxInfo>> getNewDpxx(@FieldMap Map<String, String> parameters);

    /**
     * 校验快捷拉新资质
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/kjlsntry/checkKjlsZg")
    Call<CommonResp<QuickBranchInfo>> checkKjlsQualification(@FieldMap Map<String, String> parameters);

    /**
     * 获取商户会员卡开通状况接口
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0206210903000001")
    Call<CommonResp<StoreMemberCardStateBean>> getStoreMemberCardState(@FieldMap Map<String, String> parameters);

    /**
     * 获取推荐码信息
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/ywry/getTzmInfo")
    Call<CommonResp<EmployeeBaseInfo>> getEmployeeTzmInfo(@FieldMap Map<String, String> parameters);

    /**
     * Returns the same EmployeeBaseInfo model as getEmployeeTzmInfo but from a different path, so
     * both replies must carry the fields that model expects. Unlike most methods here, its
     * parameter is named map, but it is posted as form fields in exactly the same way.
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0801220221000001")
    Call<CommonResp<EmployeeBaseInfo>> getEmployeeBaseInfo(@FieldMap Map<String, String> map);

    /**
     * 输入码检验
     *
     * @param parameters 参数
     * @return 响应
     */
    @FormUrlEncoded
    @POST("/lzqsvr-app-entry/ywry/checkTzm")
    Call<CommonResp<EmployeeInfo>> checkTzm(@FieldMap Map<String, String> parameters);

    /**
     * 商家端：抢粉丝
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/fans/robFansFromOtherStore")
    Call<CommonResp<QiangfenResultBean>> robFansFromOtherStore(@FieldMap Map<String, String> parameters);

    /**
     * 商家端：确认抢粉
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-cbd/fans/confirmRobFans")
    Call<CommonResp<EmptyResponse>> confirmRobFans(@FieldMap Map<String, String> parameters);

    /**
     * 赠券
     */
    @FormUrlEncoded
    @POST("/lzsvr-app-crm/right/sendUserTicket")
    Call<CommonResp<FaquanResultBean>> sendUserTicket(@FieldMap Map<String, String> map);

    /**
     * 获取最近一次发券信息
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0210211013000001")
    Call<CommonResp<LastFaquanInfo>> getLastFaquan(@FieldMap Map<String, String> parameters);

    /**
     * 获得登录用户有效卡券数量
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0209210924000004")
    Call<CommonResp<UserFaquanInfo>> getUserFaquan(@FieldMap Map<String, String> parameters);

    /**
     * 查询指定商户下，用户是否具有抽奖机会
     *
     * @param parameters 参数
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0213211030000004")
    Call<CommonResp<AxqStatusBean>> getAxqStatus(@FieldMap Map<String, String> parameters);

    /**
     * 注册 Axq
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0213211030000001")
    Observable<CommonResp<AxqRegisterBean>> registerAxq(@FieldMap Map<String, String> parameters);

    /**
     * 判断当前用户是否是中国移动的用户接口
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201220207000003")
    Call<CommonResp<JudgeCmccInfo>> judgeCmcc(@FieldMap Map<String, String> parameters);

    /**
     * 用户登录工号绑定手机号接口
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201220127000001")
    Call<CommonResp<ModifyMobileBean>> modifyMobile(@FieldMap Map<String, String> parameters);

    /**
     * 查询商户权益接口
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0219220305000003")
    Call<CommonResp<CmccRightInfo>> getCmccRight(@FieldMap Map<String, String> parameters);

    /**
     * 获取抽奖码
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0213211030000005")
    Call<CommonResp<AxqCodeBean>> getAxqCode(@FieldMap Map<String, String> map);

    /**
     * 获取查看行为列表
     */
    @FormUrlEncoded
    @POST("/msvr-lz/0201220524000001")
    Call<CommonListRespV2<ViewActionBean>> getViewActions(@FieldMap Map<String, String> parameters);

}
