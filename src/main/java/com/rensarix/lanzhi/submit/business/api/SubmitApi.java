package com.rensarix.lanzhi.submit.business.api;

import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.ClerkJudgeBean;
import com.quaravel.lib_bean.bean.MarketingAccountInfo;
import com.quaravel.lib_bean.bean.MerchantEntryStatusBean;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.business_common.bean.UpdateStatusBean;
import com.rensarix.lanzhi.submit.business.bean.AgeBean;
import com.rensarix.lanzhi.submit.business.bean.AuthInfoBean;
import com.rensarix.lanzhi.submit.business.bean.QuickBranchActiveInfo;
import com.rensarix.lanzhi.submit.business.bean.SignReInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.POST;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;

/**
 * 提交资料相关API
 */
public interface SubmitApi {

    /**
     * 获取营销账户信息
     */
    @POST("/lzqsvr-app-entry/crm/getCrmDescribe")
    @FormUrlEncoded
    Observable<CommonResp<MarketingAccountInfo>> getCrmDescribe(@FieldMap Map<String, String> paramsMap);

    /**
     * 重新签约
     */
    @POST("/lzqsvr-app-entry/entry/reSign")
    @FormUrlEncoded
    Call<CommonResp<SignReInfo>> reSign(@FieldMap Map<String, String> paramsMap);

    /**
     * 申请变更服务商
     */
    @POST("/lzqsvr-app-entry/merchant/applyChangeAcq")
    Call<CommonResp<NullInfo>> applyChangeAcq(@Body RequestBody paramsMap);

    /**
     * 设置变更业务类型状态
     */
    @POST("/lzqsvr-app-entry/merchant/setChangeTypeStatus")
    Call<CommonResp<NullInfo>> setChangeTypeStatus(@Body RequestBody paramsMap);

    /**
     * 判断当前门店店员权限
     */
    @POST("/pjsvr-app-finance/MobileService/clerkJudge")
    @FormUrlEncoded
    Observable<CommonResp<ClerkJudgeBean>> clerkJudge(@FieldMap Map<String, String> paramsMap);

    /**
     * 商户入驻
     */
    @POST("/lzqsvr-app-entry/entry/merchantEntry")
    Observable<CommonResp<NullInfo>> merchantEntry(@Body RequestBody requestBody);

    /**
     * 确认店员权限
     */
    @POST("/pjsvr-app-finance/MobileService/confirmClerkPerm")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> confirmClerkPerm(@FieldMap Map<String, String> paramsMap);

    /**
     * 校验门店支行支持情况
     */
    @POST("/lzqsvr-app-entry/branchStore/judgeStoreBranch")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> judgeStoreBranch(@FieldMap Map<String, String> paramsMap);

    /**
     * 申请支行商户
     */
    @POST("/lzqsvr-app-entry/branchStore/storeBranchApply")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> storeBranchApply(@FieldMap Map<String, String> paramsMap);

    /**
     * 激活支行商户
     */
    @POST("/lzqsvr-app-entry/branchStore/activation")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> activateBranchStore(@FieldMap Map<String, String> paramsMap);

    /**
     * 支行商户信息查询
     */
    @POST("/lzqsvr-app-entry/branchStore/getBranchStoreInfo")
    @FormUrlEncoded
    Observable<CommonResp<PayCodeStateInfo.SubStoreBean>> getBranchStoreInfo(@FieldMap Map<String, String> paramsMap);

    /**
     * 查询审批结果信息
     */
    @POST("/lzqsvr-app-entry/branchStore/getApprovalResult")
    @FormUrlEncoded
    Observable<CommonResp<ApprovalBean>> getApprovalResult(@FieldMap Map<String, String> paramsMap);

    /**
     * 查询商户入驻状态
     */
    @POST("/lzqsvr-app-entry/entry/getMerchantEntryStatus")
    @FormUrlEncoded
    Observable<CommonResp<MerchantEntryStatusBean>> getMerchantEntryStatus(@FieldMap Map<String, String> paramsMap);

    /**
     * 创建门店
     */
    @POST("/lzsvr-app-cbd/CBD/createStore")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> createStore(@FieldMap Map<String, String> paramsMap);

    /**
     * 登录
     */
    @POST("/pjsvr-app-user/MobileService/login")
    @FormUrlEncoded
    Observable<CommonResp<LoginUserInfo>> login(@FieldMap Map<String, String> paramsMap);

    /**
     * 提交快速支行申请
     */
    @POST("/msvr-lz/0203210910000001")
    @FormUrlEncoded
    Call<CommonResp<NullInfo>> submitQuickBranchApply(@FieldMap Map<String, String> paramMap);

    /**
     * 获取快速支行开通信息
     */
    @POST("/msvr-lz/0203210910000002")
    @FormUrlEncoded
    Call<CommonResp<QuickBranchActiveInfo>> getQuickBranchActiveInfo(@FieldMap Map<String, String> paramMap);

    /**
     * 获取年龄信息
     */
    @POST("/msvr-lz/0214211217000003")
    @FormUrlEncoded
    Observable<CommonResp<AgeBean>> getAgeInfo(@FieldMap Map<String, String> paramMap);

    /**
     * 获取更新状态
     */
    @POST("/msvr-lz/0201220409000003")
    @FormUrlEncoded
    Call<CommonResp<UpdateStatusBean>> getUpdateStatusA(@FieldMap Map<String, String> paramMap);

    /**
     * 获取更新状态
     */
    @POST("/msvr-lz/0201220409000004")
    @FormUrlEncoded
    Call<CommonResp<UpdateStatusBean>> getUpdateStatusB(@FieldMap Map<String, String> paramMap);

    /**
     * 获取认证信息
     */
    @POST("/msvr-lz/0221220725000004")
    @FormUrlEncoded
    Call<CommonResp<AuthInfoBean>> getAuthInfo(@FieldMap Map<String, String> paramMap);

}
