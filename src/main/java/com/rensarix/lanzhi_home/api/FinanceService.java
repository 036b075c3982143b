/*
 * Declares the HTTP endpoints for finance, clerk, QR code, branch store and reward requests, and
 * Retrofit builds the implementation at runtime. Each method sends one form-encoded POST whose
 * fields come from a single Map<String, String>. Callers fill the map, call the method and
 * subscribe to the returned Observable; with Retrofit's RxJava 2 adapter, a new request goes out
 * on every subscription. Results arrive wrapped in CommonResp, except the three home list queries,
 * which use CommonListRespV2, and getUserRight, which hands back the raw ResponseBody. The
 * interface holds no state between calls.
 */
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

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path segment the base URL carries. A Retrofit instance built from this interface therefore
 * sends all nine service prefixes used here to one host: pjsvr-app-finance, pjsvr-app-qr, msvr-lz,
 * lzsvr-app-ss, lzsvr-app-right, lzsvr-app-crm, lzqsvr-app-query, lzqsvr-app-entry and
 * lzqsvr-app-collect. Retrofit fails a request with an IllegalArgumentException on a null map or
 * on a null key or value inside it, so every field must be present as a string.
 */
public interface FinanceService {


    // 控制店员消息
    @POST("/pjsvr-app-finance/MobileService/controlClerkMsg")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> controlClerkMsg(@FieldMap Map<String, String> params);


    //语音设备删除的接口
    @POST("/pjsvr-app-finance/MobileService/deleteFastScan")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> deleteFastScan(@FieldMap Map<String, String> params);

    /**
     * Unlike the delete calls beside it, this one goes to the lzsvr-app-ss prefix rather than
     * pjsvr-app-finance, even though it shares their NullInfo reply type.
     */
    @POST("/lzsvr-app-ss/ss/unbindingEquipment")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> unbindingEquipment(@FieldMap Map<String, String> params);


    /**
     * A separate endpoint from deleteFastScan above, though both take the same kind of field map
     * and return NullInfo; the map keys each one expects are set by the server, not by this
     * signature.
     */
    @POST("/pjsvr-app-finance/MobileService/deleteVoiceDev")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> deleteVoiceDev(@FieldMap Map<String, String> params);

    //查询码牌状态
    @POST("/pjsvr-app-finance/MobileService/getFastScanResult")
    @FormUrlEncoded
    Observable<CommonResp<String>> getFastScanResult(@FieldMap Map<String, String> params);


    /**
     * The only method here whose Observable emits a raw OkHttp ResponseBody instead of a
     * CommonResp or CommonListRespV2, so the caller must read and parse the body itself. The body
     * can be read only once and must be closed afterwards to free the connection.
     */
    @POST("/lzsvr-app-right/right/userRight")
    @FormUrlEncoded
    Observable<ResponseBody> getUserRight(@FieldMap Map<String, String> params);

    //获取市场部信息
    @POST("/msvr-lz/0209210924000013")
    @FormUrlEncoded
    Observable<CommonResp<HomeMarketBean>> queryHomeMarket(@FieldMap Map<String, String> params);

    // 获取客户信息
    @POST("/msvr-lz/0209210924000007")
    @FormUrlEncoded
    Observable<CommonListRespV2<HomeCustomerBean>> queryHomeCustomers(@FieldMap Map<String, String> params);


    // 获取QQ奖励
    @POST("/msvr-lz/0209210924000002")
    @FormUrlEncoded
    Observable<CommonListRespV2<HomeQQAwardBean>> queryHomeQQAwards(@FieldMap Map<String, String> params);


    // 获取开户会员明细
    @POST("/msvr-lz/0209210924000003")
    @FormUrlEncoded
    Observable<CommonListRespV2<HomeMemberDetailBean>> queryHomeMemberDetails(@FieldMap Map<String, String> params);


    // 查询QQ奖励计划
    @POST("/lzsvr-app-crm/coin/queryQQPlan")
    @FormUrlEncoded
    Observable<CommonResp<HomeQQPlan>> queryQQPlan(@FieldMap Map<String, String> params);

    //查询 ta 已兑换的完成奖励
    @POST("/lzsvr-app-crm/coin/queryQqExchangeCoins")
    @FormUrlEncoded
    Observable<CommonResp<MyAwardFinishBean>> queryQqExchangeCoins(@FieldMap Map<String, String> params);

    //主页交易信息统计
    @POST("/msvr-lz/0209210924000001")
    @FormUrlEncoded
    Observable<CommonResp<TodayTradeInfo>> queryTodayTrade(@FieldMap Map<String, String> params);

    //闪闪网点查询
    @POST("/lzsvr-app-ss/branchStore/queryBranchStoresSs")
    @FormUrlEncoded
    Observable<CommonResp<ShanShanBranchInfo>> queryBranchStoresSs(@FieldMap Map<String, String> params);


    // 获取交易信息
    @POST("/lzqsvr-app-query/income/getDailyIncome")
    @FormUrlEncoded
    Observable<CommonResp<TodayIncomeInfo>> getDailyIncome(@FieldMap Map<String, String> params);

    /**
     * The reply is bound to BalanceIncomeInfo, while the next two income calls bind theirs to
     * StatisticBalanceIncomeInfo and BranchStoresBalanceIncomeInfo, so a change to one reply shape
     * touches only its own bean.
     */
    @POST("/pjsvr-app-finance/MobileService/getBalanceIncome")
    @FormUrlEncoded
    Observable<CommonResp<BalanceIncomeInfo>> getBalanceIncome(@FieldMap Map<String, String> params);

    /**
     * Served under the same pjsvr-app-finance prefix as getBalanceIncome, whereas the branch store
     * income call after it is served under lzqsvr-app-entry.
     */
    @POST("/pjsvr-app-finance/MobileService/getStatisticBalanceIncome")
    @FormUrlEncoded
    Observable<CommonResp<StatisticBalanceIncomeInfo>> getStatisticBalanceIncome(@FieldMap Map<String, String> params);

    //上下级间到账情况查询
    @POST("/lzqsvr-app-entry/branchStore/getBranchStoresBalanceIncome")
    @FormUrlEncoded
    Observable<CommonResp<BranchStoresBalanceIncomeInfo>> getBranchStoresBalanceIncome(@FieldMap Map<String, String> params);

    // 根据管理员id查询是否有权限煤改气投放功能ttzd用户查询
    @POST("/pjsvr-app-finance/MobileService/queryTtzdInfo")
    @FormUrlEncoded
    Observable<CommonResp<QueryTtzdInfo>> queryTtzdInfo(@FieldMap Map<String, String> params);

    // 调出煤改气查询列表
    @POST("/pjsvr-app-finance/MobileService/queryTtwdByStatus")
    @FormUrlEncoded
    Observable<CommonResp<QueryTtwdInfo>> queryTtwdByStatus(@FieldMap Map<String, String> params);


    // 根据商户名称，ttwd信息查询
    @POST("/pjsvr-app-finance/MobileService/queryTtwdInfoByName")
    @FormUrlEncoded
    Observable<CommonResp<QueryTtwdInfo>> queryTtwdInfoByName(@FieldMap Map<String, String> params);


    // 查询零售方
    @POST("/lzqsvr-app-entry/branchStore/queryLsBranchStores")
    @FormUrlEncoded
    Observable<CommonResp<QueryLsBranchStoresInfo>> queryLsBranchStores(@FieldMap Map<String, String> params);

    // 零售方查询
    @POST("/pjsvr-app-finance/MobileService/queryLsfdByName")
    @FormUrlEncoded
    Observable<CommonResp<QueryLsBranchStoresInfo>> queryLsfdByName(@FieldMap Map<String, String> params);

    //获取到账通知 消息列表
    @POST("/pjsvr-app-finance/MobileService/queryReceiveNotification")
    @FormUrlEncoded
    Observable<CommonResp<ReceiveNotificationInfo>> queryReceiveNotification(@FieldMap Map<String, String> params);


    //查询所有店员
    @POST("/pjsvr-app-finance/MobileService/clerks")
    @FormUrlEncoded
    Observable<CommonResp<ClerkArrayInfo>> queryClerks(@FieldMap Map<String, String> params);


    //添加店员

    @POST("/pjsvr-app-finance/MobileService/addClerk")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> addClerk(@FieldMap Map<String, String> params);


    //获取店员权限
    @POST("/pjsvr-app-finance/MobileService/getRight")
    @FormUrlEncoded
    Observable<CommonResp<ClerkAuthorityInfo>> getRight(@FieldMap Map<String, String> params);


    //修改店员权限
    @POST("/pjsvr-app-finance/MobileService/updateClerk")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> updateClerk(@FieldMap Map<String, String> params);


    //删除店员
    @POST("/pjsvr-app-finance/MobileService/delClerk")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> delClerk(@FieldMap Map<String, String> params);


    //获取门店离职制度
    @POST("/pjsvr-app-finance/MobileService/getClerkQuit")
    @FormUrlEncoded
    Observable<CommonResp<ClerkQuitInfo>> getClerkQuit(@FieldMap Map<String, String> params);


    //设置门店离职制度
    @POST("/pjsvr-app-finance/MobileService/setClerkQuit")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> setClerkQuit(@FieldMap Map<String, String> params);


    //动态二维码生成 和更新

    @POST("/pjsvr-app-qr/trans/addDynamicQrCode")
    @FormUrlEncoded
    Observable<CommonResp<DynamicQrCodeInfo>> addDynamicQrCode(@FieldMap Map<String, String> params);

    /**
     * Returns the same DynamicQrCodeInfo as addDynamicQrCode under the same pjsvr-app-qr/trans
     * prefix, so code that reads the QR result can treat a create reply and an update reply alike.
     */
    @POST("/pjsvr-app-qr/trans/updateDynamicQrCode")
    @FormUrlEncoded
    Observable<CommonResp<DynamicQrCodeInfo>> updateDynamicQrCode(@FieldMap Map<String, String> params);


    //获取静态二维码、对公二维码、测试二维码、云闪付二维码
    @POST("/pjsvr-app-finance/MobileService/getStaticQrcode")
    @FormUrlEncoded
    Observable<CommonResp<StaticQrcodeInfo>> getStaticQrcode(@FieldMap Map<String, String> params);

    /**
     * The only call on the lzqsvr-app-collect prefix; its reply is typed with NullInfo, the same
     * as the add, update and delete calls in this interface.
     */
    @POST("/lzqsvr-app-collect/collect/collectMessage")
    @FormUrlEncoded
    Observable<CommonResp<NullInfo>> collectMessage(@FieldMap Map<String, String> params);


    /**
     * The reply is bound to AuthorizationClerkVoiceNumber, so the fields the server returns for
     * this path must match that bean for the converter to fill it.
     */
    @POST("/pjsvr-app-finance/MobileService/getReceiveClerkMsgCount")
    @FormUrlEncoded
    Observable<CommonResp<AuthorizationClerkVoiceNumber>> getReceiveClerkMsgCount(@FieldMap Map<String, String> params);
}
