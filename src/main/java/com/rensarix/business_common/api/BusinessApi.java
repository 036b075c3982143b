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

import io.reactivex.n;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.i;
import retrofit2.b.o;

public interface BusinessApi {

    /**
     * Store overview list, returned as CommonListRespV2 of OverviewStoreBean. This path is on
     * lzqsvr-app-query, while checkKjlsQualification under the same kjlsntry prefix is on
     * lzqsvr-app-entry.
     */
    @e
    @o(a = "/lzqsvr-app-query/kjlsntry/getXlsStores")
    Call<CommonListRespV2<OverviewStoreBean>> getXlsStores(@d Map<String, String> parameters);

    /**
     * 获取最新的代理协议的合作流水号
     */
    @e
    @o(a = "/msvr-lz/0201220427000001")
    Call<CommonResp<LaunchAgreementInfo>> launchAgreement(@d Map<String, String> parameters);

    /**
     * 创建 Axq 订单
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/msvr-lz/0213220623000001")
    Call<CommonResp<AxqCreateBean>> createAxqOrder(@d Map<String, String> parameters);

    /**
     * 获取协议列表
     */
    @e
    @o(a = "/msvr-lz/0201220427000003")
    Call<CommonListRespV2<AgreementInfo>> getAgreements(@d Map<String, String> parameters);

    /**
     * 取消用户代理协议授权
     *
     * @param parameters 请求参数
     */
    @e
    @o(a = "/msvr-lz/0201220427000002")
    Call<CommonResp<NullInfo>> unbindAgreements(@d Map<String, String> parameters);

    /**
     * 调用查看权益接口，是否有某权益
     */
    @e
    @o(a = "/msvr-lz/0205231106000001")
    Call<CommonResp<RightValidInfo>> getRightValid(@d Map<String, String> parameters);

    /**
     * 获取公司设备列表
     */
    @e
    @o(a = "/lzsvr-app-ss/device/getCompDevList")
    Call<CommonResp<List<ResponseScanCodeBoxVendor>>> getCompanyDeviceList(@d Map<String, String> map);

    /**
     * 查询码牌信息
     */
    @e
    @o(a = "/pjsvr-app-finance/MobileService/getFastScan")
    Call<CommonResp<DeviceLinkWifiInfo>> getFastScan(@d Map<String, String> map);

    /**
     * 查询支付码状态
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/msvr-lz/0201210804000004")
    n<CommonResp<PayCodeStateInfo>> getPayCodeState(@d Map<String, String> parameters);

    /**
     * @param parameters   参数
     * @param orgCodeRouter 商户号
     */
    @e
    @o(a = "/msvr-lz/0201230724000001")
    n<CommonResp<NullInfo>> updateByOrgCode(@d Map<String, String> parameters, @i(a = "router_org_code") String orgCodeRouter);

    /**
     * 获取验证码信息
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/msvr-lz/0201210804000001")
    n<CommonResp<GetValidCodeInfo>> getValidCode(@d Map<String, String> parameters);

    /**
     * @param parameters   参数
     * @param orgCodeRouter 商户号
     */
    @e
    @o(a = "/msvr-lz/0213211030000006")
    Call<CommonResp<NullInfo>> submitOrgAction(@d Map<String, String> parameters, @i(a = "router_org_code") String orgCodeRouter);

    /**
     * 验证支付码验证码
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/msvr-lz/0201210804000002")
    n<CommonResp<VerifyValidCodeInfo>> verifyValidCode(@d Map<String, String> parameters);


    /**
     * 根据商户号抽奖判断
     *
     * @param parameters 参数
     * @param orgCode    商户号
     */
    @e
    @o(a = "/msvr-lz/0213220316000001")
    Call<CommonResp<AxqCheckBean>> checkAxqByOrg(@d Map<String, String> parameters, @i(a = "router_org_code") String orgCode);

    /**
     * 检查图形验证码
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/pjsvr-app-base/verify/checkPicCode")
    n<CommonResp<CheckPicCodeInfo>> checkPicCode(@d Map<String, String> parameters);

    /**
     * 查询大券信息
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/lzsvr-app-cbd/qq/getDqKtqk")
    Call<CommonResp<BigQuanStateInfo>> getBigQuanState(@d Map<String, String> parameters);

    /**
     * 查询当天金币变化
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/lzsvr-app-crm/coin/queryQqCoinDayChange")
    n<CommonResp<MyAwardGoingBean>> queryDailyCoinChange(@d Map<String, String> parameters);

    /**
     * 查询新店铺信息
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/msvr-lz/0212230421000001")
    Call<CommonResp<NewDpxxInfo>> getNewDpxx(@d Map<String, String> parameters);

    /**
     * 校验快捷拉新资质
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/lzqsvr-app-entry/kjlsntry/checkKjlsZg")
    Call<CommonResp<QuickBranchInfo>> checkKjlsQualification(@d Map<String, String> parameters);

    /**
     * 获取商户会员卡开通状况接口
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/msvr-lz/0206210903000001")
    Call<CommonResp<StoreMemberCardStateBean>> getStoreMemberCardState(@d Map<String, String> parameters);

    /**
     * 获取推荐码信息
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/lzqsvr-app-entry/ywry/getTzmInfo")
    Call<CommonResp<EmployeeBaseInfo>> getEmployeeTzmInfo(@d Map<String, String> parameters);

    /**
     * Returns the same EmployeeBaseInfo type as getEmployeeTzmInfo, but from a different path.
     * Both share one parsing type, so a field change there affects both calls.
     */
    @e
    @o(a = "/msvr-lz/0801220221000001")
    Call<CommonResp<EmployeeBaseInfo>> getEmployeeBaseInfo(@d Map<String, String> map);

    /**
     * 输入码检验
     *
     * @param parameters 参数
     * @return 响应
     */
    @e
    @o(a = "/lzqsvr-app-entry/ywry/checkTzm")
    Call<CommonResp<EmployeeInfo>> checkTzm(@d Map<String, String> parameters);

    /**
     * 商家端：抢粉丝
     */
    @e
    @o(a = "/lzsvr-app-cbd/fans/robFansFromOtherStore")
    Call<CommonResp<QiangfenResultBean>> robFansFromOtherStore(@d Map<String, String> parameters);

    /**
     * 商家端：确认抢粉
     */
    @e
    @o(a = "/lzsvr-app-cbd/fans/confirmRobFans")
    Call<CommonResp<EmptyResponse>> confirmRobFans(@d Map<String, String> parameters);

    /**
     * 赠券
     */
    @e
    @o(a = "/lzsvr-app-crm/right/sendUserTicket")
    Call<CommonResp<FaquanResultBean>> sendUserTicket(@d Map<String, String> map);

    /**
     * 获取最近一次发券信息
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/msvr-lz/0210211013000001")
    Call<CommonResp<LastFaquanInfo>> getLastFaquan(@d Map<String, String> parameters);

    /**
     * 获得登录用户有效卡券数量
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/msvr-lz/0209210924000004")
    Call<CommonResp<UserFaquanInfo>> getUserFaquan(@d Map<String, String> parameters);

    /**
     * 查询指定商户下，用户是否具有抽奖机会
     *
     * @param parameters 参数
     */
    @e
    @o(a = "/msvr-lz/0213211030000004")
    Call<CommonResp<AxqStatusBean>> getAxqStatus(@d Map<String, String> parameters);

    /**
     * 注册 Axq
     */
    @e
    @o(a = "/msvr-lz/0213211030000001")
    n<CommonResp<AxqRegisterBean>> registerAxq(@d Map<String, String> parameters);

    /**
     * 判断当前用户是否是中国移动的用户接口
     */
    @e
    @o(a = "/msvr-lz/0201220207000003")
    Call<CommonResp<JudgeCmccInfo>> judgeCmcc(@d Map<String, String> parameters);

    /**
     * 用户登录工号绑定手机号接口
     */
    @e
    @o(a = "/msvr-lz/0201220127000001")
    Call<CommonResp<ModifyMobileBean>> modifyMobile(@d Map<String, String> parameters);

    /**
     * 查询商户权益接口
     */
    @e
    @o(a = "/msvr-lz/0219220305000003")
    Call<CommonResp<CmccRightInfo>> getCmccRight(@d Map<String, String> parameters);

    /**
     * 获取抽奖码
     */
    @e
    @o(a = "/msvr-lz/0213211030000005")
    Call<CommonResp<AxqCodeBean>> getAxqCode(@d Map<String, String> map);

    /**
     * 获取查看行为列表
     */
    @e
    @o(a = "/msvr-lz/0201220524000001")
    Call<CommonListRespV2<ViewActionBean>> getViewActions(@d Map<String, String> parameters);

}
