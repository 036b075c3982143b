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

import io.reactivex.n;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.b.o;
import retrofit2.b_2;

/**
 * 提交资料相关API
 */
public interface SubmitApi {

    /**
     * 获取营销账户信息
     */
    @o(a = "/lzqsvr-app-entry/crm/getCrmDescribe")
    @retrofit2.b.e
    n<CommonResp<MarketingAccountInfo>> getCrmDescribe(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 重新签约
     */
    @o(a = "/lzqsvr-app-entry/entry/reSign")
    @retrofit2.b.e
    b_2<CommonResp<SignReInfo>> reSign(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 申请变更服务商
     */
    @o(a = "/lzqsvr-app-entry/merchant/applyChangeAcq")
    b_2<CommonResp<NullInfo>> applyChangeAcq(@retrofit2.b.a RequestBody paramsMap);

    /**
     * 设置变更业务类型状态
     */
    @o(a = "/lzqsvr-app-entry/merchant/setChangeTypeStatus")
    b_2<CommonResp<NullInfo>> setChangeTypeStatus(@retrofit2.b.a RequestBody paramsMap);

    /**
     * 判断当前门店店员权限
     */
    @o(a = "/pjsvr-app-finance/MobileService/clerkJudge")
    @retrofit2.b.e
    n<CommonResp<ClerkJudgeBean>> clerkJudge(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 商户入驻
     */
    @o(a = "/lzqsvr-app-entry/entry/merchantEntry")
    n<CommonResp<NullInfo>> merchantEntry(@retrofit2.b.a RequestBody requestBody);

    /**
     * 确认店员权限
     */
    @o(a = "/pjsvr-app-finance/MobileService/confirmClerkPerm")
    @retrofit2.b.e
    n<CommonResp<NullInfo>> confirmClerkPerm(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 校验门店支行支持情况
     */
    @o(a = "/lzqsvr-app-entry/branchStore/judgeStoreBranch")
    @retrofit2.b.e
    n<CommonResp<NullInfo>> judgeStoreBranch(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 申请支行商户
     */
    @o(a = "/lzqsvr-app-entry/branchStore/storeBranchApply")
    @retrofit2.b.e
    n<CommonResp<NullInfo>> storeBranchApply(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 激活支行商户
     */
    @o(a = "/lzqsvr-app-entry/branchStore/activation")
    @retrofit2.b.e
    n<CommonResp<NullInfo>> activateBranchStore(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 支行商户信息查询
     */
    @o(a = "/lzqsvr-app-entry/branchStore/getBranchStoreInfo")
    @retrofit2.b.e
    n<CommonResp<PayCodeStateInfo.SubStoreBean>> getBranchStoreInfo(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 查询审批结果信息
     */
    @o(a = "/lzqsvr-app-entry/branchStore/getApprovalResult")
    @retrofit2.b.e
    n<CommonResp<ApprovalBean>> getApprovalResult(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 查询商户入驻状态
     */
    @o(a = "/lzqsvr-app-entry/entry/getMerchantEntryStatus")
    @retrofit2.b.e
    n<CommonResp<MerchantEntryStatusBean>> getMerchantEntryStatus(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 创建门店
     */
    @o(a = "/lzsvr-app-cbd/CBD/createStore")
    @retrofit2.b.e
    n<CommonResp<NullInfo>> createStore(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 登录
     */
    @o(a = "/pjsvr-app-user/MobileService/login")
    @retrofit2.b.e
    n<CommonResp<LoginUserInfo>> login(@retrofit2.b.d Map<String, String> paramsMap);

    /**
     * 提交快速支行申请
     */
    @o(a = "/msvr-lz/0203210910000001")
    @retrofit2.b.e
    b_2<CommonResp<NullInfo>> submitQuickBranchApply(@retrofit2.b.d Map<String, String> paramMap);

    /**
     * 获取快速支行开通信息
     */
    @o(a = "/msvr-lz/0203210910000002")
    @retrofit2.b.e
    b_2<CommonResp<QuickBranchActiveInfo>> getQuickBranchActiveInfo(@retrofit2.b.d Map<String, String> paramMap);

    /**
     * 获取年龄信息
     */
    @o(a = "/msvr-lz/0214211217000003")
    @retrofit2.b.e
    n<CommonResp<AgeBean>> getAgeInfo(@retrofit2.b.d Map<String, String> paramMap);

    /**
     * 获取更新状态
     */
    @o(a = "/msvr-lz/0201220409000003")
    @retrofit2.b.e
    b_2<CommonResp<UpdateStatusBean>> getUpdateStatusA(@retrofit2.b.d Map<String, String> paramMap);

    /**
     * 获取更新状态
     */
    @o(a = "/msvr-lz/0201220409000004")
    @retrofit2.b.e
    b_2<CommonResp<UpdateStatusBean>> getUpdateStatusB(@retrofit2.b.d Map<String, String> paramMap);

    /**
     * 获取认证信息
     */
    @o(a = "/msvr-lz/0221220725000004")
    @retrofit2.b.e
    b_2<CommonResp<AuthInfoBean>> getAuthInfo(@retrofit2.b.d Map<String, String> paramMap);

}
