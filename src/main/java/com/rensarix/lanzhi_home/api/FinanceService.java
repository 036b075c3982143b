package com.rensarix.lanzhi_home.api;

import com.quaravel.lib_bean.bean.AuthorizationClerkVoiceNumber;
import com.quaravel.lib_bean.bean.BalanceIncomeInfo;
import com.quaravel.lib_bean.bean.BranchStoresBalanceIncomeInfo;
import com.quaravel.lib_bean.bean.ClerkArrayInfo;
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.lib_bean.bean.ClerkQuitInfo;
import com.quaravel.lib_bean.bean.DynamicQrCodeInfo;
import com.quaravel.lib_bean.bean.MyAwardFinishBean;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.QueryLsBranchStoresInfo;
import com.quaravel.lib_bean.bean.QueryTtwdInfo;
import com.quaravel.lib_bean.bean.QueryTtzdInfo;
import com.quaravel.lib_bean.bean.ReceiveNotificationInfo;
import com.quaravel.lib_bean.bean.StaticQrcodeInfo;
import com.quaravel.lib_bean.bean.StatisticBalanceIncomeInfo;
import com.quaravel.lib_bean.bean.TodayIncomeInfo;
import com.quaravel.lib_bean.bean.TodayTradeInfo;
import com.quaravel.lib_bean.bean.main.HomeQQPlan;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.rensarix.lanzhi_home.bean.HomeCustomerBean;
import com.rensarix.lanzhi_home.bean.HomeMarketBean;
import com.rensarix.lanzhi_home.bean.HomeMemberDetailBean;
import com.rensarix.lanzhi_home.bean.HomeQQAwardBean;
import com.rensarix.lanzhi_home.bean.ShanShanBranchInfo;

import io.reactivex.n;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.o;

/**
 * Calls here go to several services: pjsvr-app-finance, pjsvr-app-qr, lzsvr-app-ss, lzsvr-app-crm,
 * lzsvr-app-right, the lzqsvr-app ones and msvr-lz. Response wrappers differ per method. Most use
 * CommonResp, the home list queries use CommonListRespV2, and getUserRight returns the raw body,
 * so parsing code must follow each method's own return type. All fields are sent as strings.
 */
public interface FinanceService {


    // 控制店员消息
    @o(a = "/pjsvr-app-finance/MobileService/controlClerkMsg")
    @e
    n<CommonResp<NullInfo>> controlClerkMsg(@d Map<String, String> params);


    //语音设备删除的接口
    @o(a = "/pjsvr-app-finance/MobileService/deleteFastScan")
    @e
    n<CommonResp<NullInfo>> deleteFastScan(@d Map<String, String> params);

    /**
     * Unbinding goes to lzsvr-app-ss, not to pjsvr-app-finance like the delete calls around it.
     * Only the CommonResp wrapper comes back, since NullInfo carries no data.
     */
    @o(a = "/lzsvr-app-ss/ss/unbindingEquipment")
    @e
    n<CommonResp<NullInfo>> unbindingEquipment(@d Map<String, String> params);


    /**
     * Like the other deletes, this returns NullInfo, so the outcome is read from the CommonResp
     * wrapper alone.
     */
    @o(a = "/pjsvr-app-finance/MobileService/deleteVoiceDev")
    @e
    n<CommonResp<NullInfo>> deleteVoiceDev(@d Map<String, String> params);

    //查询码牌状态
    @o(a = "/pjsvr-app-finance/MobileService/getFastScanResult")
    @e
    n<CommonResp<String>> getFastScanResult(@d Map<String, String> params);


    /**
     * Returns the raw okhttp ResponseBody, not CommonResp. The caller must parse the body itself
     * and close it, or the connection is not released.
     */
    @o(a = "/lzsvr-app-right/right/userRight")
    @e
    n<ResponseBody> getUserRight(@d Map<String, String> params);

    //获取市场部信息
    @o(a = "/msvr-lz/0209210924000013")
    @e
    n<CommonResp<HomeMarketBean>> queryHomeMarket(@d Map<String, String> params);

    // 获取客户信息
    @o(a = "/msvr-lz/0209210924000007")
    @e
    n<CommonListRespV2<HomeCustomerBean>> queryHomeCustomers(@d Map<String, String> params);


    // 获取QQ奖励
    @o(a = "/msvr-lz/0209210924000002")
    @e
    n<CommonListRespV2<HomeQQAwardBean>> queryHomeQQAwards(@d Map<String, String> params);


    // 获取开户会员明细
    @o(a = "/msvr-lz/0209210924000003")
    @e
    n<CommonListRespV2<HomeMemberDetailBean>> queryHomeMemberDetails(@d Map<String, String> params);


    // 查询QQ奖励计划
    @o(a = "/lzsvr-app-crm/coin/queryQQPlan")
    @e
    n<CommonResp<HomeQQPlan>> queryQQPlan(@d Map<String, String> params);

    //查询 ta 已兑换的完成奖励
    @o(a = "/lzsvr-app-crm/coin/queryQqExchangeCoins")
    @e
    n<CommonResp<MyAwardFinishBean>> queryQqExchangeCoins(@d Map<String, String> params);

    //主页交易信息统计
    @o(a = "/msvr-lz/0209210924000001")
    @e
    n<CommonResp<TodayTradeInfo>> queryTodayTrade(@d Map<String, String> params);

    //闪闪网点查询
    @o(a = "/lzsvr-app-ss/branchStore/queryBranchStoresSs")
    @e
    n<CommonResp<ShanShanBranchInfo>> queryBranchStoresSs(@d Map<String, String> params);


    // 获取交易信息
    @o(a = "/lzqsvr-app-query/income/getDailyIncome")
    @e
    n<CommonResp<TodayIncomeInfo>> getDailyIncome(@d Map<String, String> params);

    /**
     * The statistic call below returns its own type, StatisticBalanceIncomeInfo, so its result
     * cannot be read as BalanceIncomeInfo.
     */
    @o(a = "/pjsvr-app-finance/MobileService/getBalanceIncome")
    @e
    n<CommonResp<BalanceIncomeInfo>> getBalanceIncome(@d Map<String, String> params);

    @o(a = "/pjsvr-app-finance/MobileService/getStatisticBalanceIncome")
    @e
    n<CommonResp<StatisticBalanceIncomeInfo>> getStatisticBalanceIncome(@d Map<String, String> params);

    //上下级间到账情况查询
    @o(a = "/lzqsvr-app-entry/branchStore/getBranchStoresBalanceIncome")
    @e
    n<CommonResp<BranchStoresBalanceIncomeInfo>> getBranchStoresBalanceIncome(@d Map<String, String> params);

    // 根据管理员id查询是否有权限煤改气投放功能ttzd用户查询
    @o(a = "/pjsvr-app-finance/MobileService/queryTtzdInfo")
    @e
    n<CommonResp<QueryTtzdInfo>> queryTtzdInfo(@d Map<String, String> params);

    // 调出煤改气查询列表
    @o(a = "/pjsvr-app-finance/MobileService/queryTtwdByStatus")
    @e
    n<CommonResp<QueryTtwdInfo>> queryTtwdByStatus(@d Map<String, String> params);


    // 根据商户名称，ttwd信息查询
    @o(a = "/pjsvr-app-finance/MobileService/queryTtwdInfoByName")
    @e
    n<CommonResp<QueryTtwdInfo>> queryTtwdInfoByName(@d Map<String, String> params);


    // 查询零售方
    @o(a = "/lzqsvr-app-entry/branchStore/queryLsBranchStores")
    @e
    n<CommonResp<QueryLsBranchStoresInfo>> queryLsBranchStores(@d Map<String, String> params);

    // 零售方查询
    @o(a = "/pjsvr-app-finance/MobileService/queryLsfdByName")
    @e
    n<CommonResp<QueryLsBranchStoresInfo>> queryLsfdByName(@d Map<String, String> params);

    //获取到账通知 消息列表
    @o(a = "/pjsvr-app-finance/MobileService/queryReceiveNotification")
    @e
    n<CommonResp<ReceiveNotificationInfo>> queryReceiveNotification(@d Map<String, String> params);


    //查询所有店员
    @o(a = "/pjsvr-app-finance/MobileService/clerks")
    @e
    n<CommonResp<ClerkArrayInfo>> queryClerks(@d Map<String, String> params);


    //添加店员

    @o(a = "/pjsvr-app-finance/MobileService/addClerk")
    @e
    n<CommonResp<NullInfo>> addClerk(@d Map<String, String> params);


    //获取店员权限
    @o(a = "/pjsvr-app-finance/MobileService/getRight")
    @e
    n<CommonResp<ClerkAuthorityInfo>> getRight(@d Map<String, String> params);


    //修改店员权限
    @o(a = "/pjsvr-app-finance/MobileService/updateClerk")
    @e
    n<CommonResp<NullInfo>> updateClerk(@d Map<String, String> params);


    //删除店员
    @o(a = "/pjsvr-app-finance/MobileService/delClerk")
    @e
    n<CommonResp<NullInfo>> delClerk(@d Map<String, String> params);


    //获取门店离职制度
    @o(a = "/pjsvr-app-finance/MobileService/getClerkQuit")
    @e
    n<CommonResp<ClerkQuitInfo>> getClerkQuit(@d Map<String, String> params);


    //设置门店离职制度
    @o(a = "/pjsvr-app-finance/MobileService/setClerkQuit")
    @e
    n<CommonResp<NullInfo>> setClerkQuit(@d Map<String, String> params);


    //动态二维码生成 和更新

    @o(a = "/pjsvr-app-qr/trans/addDynamicQrCode")
    @e
    n<CommonResp<DynamicQrCodeInfo>> addDynamicQrCode(@d Map<String, String> params);

    /**
     * Returns the same DynamicQrCodeInfo as addDynamicQrCode above, so one handler can read the
     * results of both.
     */
    @o(a = "/pjsvr-app-qr/trans/updateDynamicQrCode")
    @e
    n<CommonResp<DynamicQrCodeInfo>> updateDynamicQrCode(@d Map<String, String> params);


    //获取静态二维码、对公二维码、测试二维码、云闪付二维码
    @o(a = "/pjsvr-app-finance/MobileService/getStaticQrcode")
    @e
    n<CommonResp<StaticQrcodeInfo>> getStaticQrcode(@d Map<String, String> params);

    /**
     * Nothing but the wrapper's outcome comes back, since NullInfo carries no data.
     */
    @o(a = "/lzqsvr-app-collect/collect/collectMessage")
    @e
    n<CommonResp<NullInfo>> collectMessage(@d Map<String, String> params);


    @o(a = "/pjsvr-app-finance/MobileService/getReceiveClerkMsgCount")
    @e
    n<CommonResp<AuthorizationClerkVoiceNumber>> getReceiveClerkMsgCount(@d Map<String, String> params);
}
