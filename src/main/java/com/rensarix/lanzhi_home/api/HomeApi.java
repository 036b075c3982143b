/*
 * Builds the request maps for home, income, clerk, QR-code and complaint queries and hands each
 * one to a single shared FinanceService that ApiFactory creates on first use. Optional arguments
 * are handled in three ways: some keys are left out when the value is empty, some null values are
 * sent as an empty string, and several ztId arguments fall back to the value held by UserSession.
 * Page numbers and sizes become decimal strings and lists become a JSON string, so the map holds
 * only String values. No call order is needed, because the first request from any method creates
 * the service.
 */
package com.rensarix.lanzhi_home.api;

import android.text.TextUtils;

import com.quaravel.lib_bean.GsonUtils;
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
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.bean.BaseReq;
import com.quaravel.libs.common.bean.CommonListRespV2;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.ljctemp.PushLogInfo;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.utils.EmptyUtils;
import com.rensarix.lanzhi_home.bean.HomeCustomerBean;
import com.rensarix.lanzhi_home.bean.HomeMarketBean;
import com.rensarix.lanzhi_home.bean.HomeMemberDetailBean;
import com.rensarix.lanzhi_home.bean.HomeQQAwardBean;
import com.rensarix.lanzhi_home.bean.ShanShanBranchInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Each method starts from the map returned by BaseReq.getBaseReqMap(), adds its own keys, and
 * calls the matching FinanceService method. The result is passed back through the same
 * subscribeOn(...).observeOn(...) chain.
 */
public class HomeApi {

    /**
     * Holds the one FinanceService shared by all methods. It is volatile so that a thread reading
     * it outside the lock sees either null or a fully built instance, never a partly constructed
     * one.
     */
    private static volatile FinanceService service;

    /**
     * 懒加载创建接口服务（双重检查锁）
     */
    public static FinanceService getService() {
        // This first check without the lock lets every call after creation return at once, without
        // taking the monitor.
        if (service == null) {
            // The lock is taken on FinanceService.class, so any other code that synchronizes on
            // that class object waits here as well.
            synchronized (FinanceService.class) {
                // This check is repeated inside the lock. If two threads both saw null above, only
                // the first to enter creates the service, and the second finds it already set.
                if (service == null) {
                    // ApiFactory builds the implementation of the interface. If create throws, the
                    // field stays null, and the next call tries again.
                    service = ApiFactory.getInstance().create(FinanceService.class);
                }
            }
        }
        // After the first successful creation, the same instance is returned to every caller.
        return service;
    }

    /**
     * QQ计划
     */
    public static Observable<CommonResp<HomeQQPlan>> getHomeQQPlan() {
        // subscribeOn(Schedulers.io()) runs the subscription, and so the request, on RxJava's IO
        // thread pool. observeOn(AndroidSchedulers.mainThread()) delivers results and errors on
        // the Android main thread, so subscribers may touch views directly.
        return getService().queryQQPlan(BaseReq.getBaseReqMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 奖励已达成
     */
    public static Observable<CommonResp<MyAwardFinishBean>> queryMyAwardFinish(String queryTime, int page, int max) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // TextUtils.isEmpty is true for both null and "", so either value leaves "cxsj" out of the
        // map entirely.
        if (!TextUtils.isEmpty(queryTime)) {
            params.put("cxsj", queryTime);
        }
        // The int is sent in decimal text. For example, page 2 and max 10 become "2" and "10".
        params.put("page", String.valueOf(page));
        params.put("max", String.valueOf(max));
        return getService().queryQqExchangeCoins(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 查询今日交易
     */
    public static Observable<CommonResp<TodayTradeInfo>> queryTodayTrade(String queryTime, int page, int max) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // The ztid comes from UserSession every time. Callers cannot pick another one here.
        params.put("ztid", UserSession.getZtid());
        // Unlike queryMyAwardFinish, this key is put without a check, so a null queryTime is
        // stored as a null map value rather than left out.
        params.put("cxsj", queryTime);
        params.put("page", String.valueOf(page));
        params.put("max", String.valueOf(max));
        return getService().queryTodayTrade(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 闪闪网点
     */
    public static Observable<CommonResp<ShanShanBranchInfo>> queryShanShanBranch(String flag, String queryTime, int page, int max) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // flag is always put, even when null. Only cxsj is optional in this request.
        params.put("flag", flag);
        if (!TextUtils.isEmpty(queryTime)) {
            params.put("cxsj", queryTime);
        }
        params.put("page", String.valueOf(page));
        params.put("max", String.valueOf(max));
        // The request goes to queryBranchStoresSs. The parameters are the same ones the award
        // query builds, plus flag.
        return getService().queryBranchStoresSs(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 查询今日收益
     */
    public static Observable<CommonResp<TodayIncomeInfo>> queryTodayIncome() {
        return getService().getDailyIncome(BaseReq.getBaseReqMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 查询汇总余额 收益
     *
     * @param startTime 日期（可传空）
     */
    public static Observable<CommonResp<BalanceIncomeInfo>> queryBalanceIncome(String startTime) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // interfaceversion is fixed at "1" for this request, for the income statistics, and for
        // the receipt-notification query.
        params.put("interfaceversion", "1");
        // When EmptyUtils.isEmpty reports startTime empty, "date" is omitted.
        if (!EmptyUtils.isEmpty(startTime)) {
            params.put("date", startTime);
        }
        return getService().getBalanceIncome(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 统计收益
     *
     * @param beginDate 开始日期（可传空）
     * @param endDate   结束日期（可传空）
     */
    public static Observable<CommonResp<StatisticBalanceIncomeInfo>> queryStatisticBalanceIncome(String beginDate, String endDate) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("interfaceversion", "1");
        // Each date bound is checked on its own. A call with only beginDate sends "beginDate" with
        // no "endDate", and a call with two empty values sends neither.
        if (!EmptyUtils.isEmpty(beginDate)) {
            params.put("beginDate", beginDate);
        }
        if (!EmptyUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        return getService().getStatisticBalanceIncome(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 查询网点汇总余额和收益
     *
     * @param startTime 日期
     */
    public static Observable<CommonResp<BranchStoresBalanceIncomeInfo>> queryBranchStoresBalanceIncome(String startTime, int page, int max, String searchTime) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // date is put as given, with no empty check, even though searchTime just below gets one.
        params.put("date", startTime);
        params.put("page", String.valueOf(page));
        params.put("max", String.valueOf(max));
        // A null searchTime becomes "", so the "searchTime" key is present in every request.
        params.put("searchTime", searchTime == null ? "" : searchTime);
        return getService().getBranchStoresBalanceIncome(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 投诉中订单
     */
    public static Observable<CommonResp<QueryTtzdInfo>> queryTtzd() {
        return getService().queryTtzdInfo(BaseReq.getBaseReqMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 投诉完成订单
     *
     * @param activeFlag 做活标志
     */
    public static Observable<CommonResp<QueryTtwdInfo>> queryTtwd(int activeFlag, int page, int max) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // activeFlag is an int, so this key always has a value. For example, 0 is sent as "0".
        params.put("activeFlag", String.valueOf(activeFlag));
        params.put("page", String.valueOf(page));
        params.put("max", String.valueOf(max));
        return getService().queryTtwdByStatus(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 投诉完成订单
     *
     * @param merchantName 商户名称
     */
    public static Observable<CommonResp<QueryTtwdInfo>> queryTtwdByMerchant(String merchantName, int page, int max) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // This request filters by merchantName instead of activeFlag. A null name is stored as a
        // null map value.
        params.put("merchantName", merchantName);
        params.put("page", String.valueOf(page));
        params.put("max", String.valueOf(max));
        return getService().queryTtwdInfoByName(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 临时停业列表
     *
     * @param activeFlag 做活标志
     */
    public static Observable<CommonResp<QueryLsBranchStoresInfo>> queryLsBranchStores(int activeFlag, int page, int max) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // This follows the same pattern as queryTtwd but calls the temporary-closure endpoint:
        // activeFlag, page and max as decimal strings.
        params.put("activeFlag", String.valueOf(activeFlag));
        params.put("page", String.valueOf(page));
        params.put("max", String.valueOf(max));
        return getService().queryLsBranchStores(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 临时停业列表
     *
     * @param merchantName 商户名称
     */
    public static Observable<CommonResp<QueryLsBranchStoresInfo>> queryLsBranchStoresByMerchant(String merchantName, int page, int max) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // This is the by-name variant of the closure list and goes to queryLsfdByName. The name is
        // put as given.
        params.put("merchantName", merchantName);
        params.put("page", String.valueOf(page));
        params.put("max", String.valueOf(max));
        return getService().queryLsfdByName(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 查询最新收款通知
     */
    public static Observable<CommonResp<ReceiveNotificationInfo>> queryReceiveNotification(int page, int max, String searchTime) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("interfaceversion", "1");
        params.put("page", String.valueOf(page));
        params.put("max", String.valueOf(max));
        // As in queryBranchStoresBalanceIncome, null becomes "", so the key is always sent.
        params.put("searchTime", searchTime == null ? "" : searchTime);
        return getService().queryReceiveNotification(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 请求店员号列表
     */
    public static Observable<CommonResp<ClerkArrayInfo>> queryClerkArray(String ztId) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // A null or empty ztId falls back to the ztId held by UserSession. Passing "" is
        // therefore the same as passing nothing.
        params.put("ztId", TextUtils.isEmpty(ztId) ? UserSession.getZtid() : ztId);
        return getService().queryClerks(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 添加店员
     */
    public static Observable<CommonResp<NullInfo>> saveClerk(String ztId, String clerkName, String clerkMobile, String queryBillRight) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // The same fallback as in queryClerkArray applies: a null or empty ztId is replaced by
        // UserSession.getZtid().
        params.put("ztId", TextUtils.isEmpty(ztId) ? UserSession.getZtid() : ztId);
        params.put("clerkName", clerkName);
        params.put("clerkmobile", clerkMobile);
        // The queryBillRight argument is sent under the key "queryBill". clerkMobile is sent under
        // the lowercase "clerkmobile".
        params.put("queryBill", queryBillRight);
        // sjMobile always comes from UserSession, never from the arguments.
        params.put("sjMobile", UserSession.getMobile());
        return getService().addClerk(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 店员权限查询
     */
    public static Observable<CommonResp<ClerkAuthorityInfo>> queryClerkAuthority(String clerkMobile) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // The clerk is identified only by mobile here. No ztId is added.
        params.put("clerkmobile", clerkMobile);
        return getService().getRight(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 修改店员权限
     */
    public static Observable<CommonResp<NullInfo>> updateClerkRights(String clerkMobile, String sqId, List<ClerkAuthorityInfo.ClerkAuthority> rights) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("clerkmobile", clerkMobile);
        params.put("sqId", sqId);
        // The whole rights list is serialized by GsonUtils into one JSON string and sent as the
        // single "rights" value.
        params.put("rights", GsonUtils.toJson(rights));
        return getService().updateClerk(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 修改店员权限
     */
    public static Observable<CommonResp<NullInfo>> updateClerkRightsByDay(String clerkMobile, String sqId, String day, List<ClerkAuthorityInfo.ClerkAuthority> rights) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("clerkmobile", clerkMobile);
        params.put("sqId", sqId);
        params.put("day", day);
        // This uses the same updateClerk endpoint as updateClerkRights. The only difference in the
        // request is the extra "day" key.
        params.put("rights", GsonUtils.toJson(rights));
        return getService().updateClerk(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 取消店员权限
     */
    public static Observable<CommonResp<NullInfo>> cancelClerkRight(String clerkMobile, String sqId) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("clerkmobile", clerkMobile);
        params.put("sqId", sqId);
        // The same sqId value is sent under both "sqId" and "sqid".
        params.put("sqid", sqId);
        return getService().delClerk(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 查询店员离职信息
     */
    public static Observable<CommonResp<ClerkQuitInfo>> queryClerkQuit(String ztId) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // A null or empty ztId falls back to the session ztid, as in the other clerk queries.
        params.put("ztId", TextUtils.isEmpty(ztId) ? UserSession.getZtid() : ztId);
        return getService().getClerkQuit(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 店员离职
     */
    public static Observable<CommonResp<NullInfo>> quitClerk(String clerkMobile, String force) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("ztId", TextUtils.isEmpty(clerkMobile) ? UserSession.getZtid() : clerkMobile);
        params.put("force", force);
        return getService().setClerkQuit(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 查询动态二维码
     */
    public static Observable<CommonResp<DynamicQrCodeInfo>> queryDynamicQrCode(String amount) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("code", amount);
        return getService().addDynamicQrCode(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 查询动态二维码 收银台
     */
    public static Observable<CommonResp<DynamicQrCodeInfo>> queryDynamicQrCodeByCashier(String merchantNum, String cashMachineno, String code) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // The argument names differ from the keys: merchantNum goes out as "code", cashMachineno
        // as "cashierId", and code as "factor".
        params.put("code", merchantNum);
        params.put("cashierId", cashMachineno);
        params.put("factor", code);
        return getService().updateDynamicQrCode(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 获取静态码的信息
     */
    public static Observable<CommonResp<StaticQrcodeInfo>> queryStaticQrcode() {
        // No parameters are added. The base map alone identifies the request.
        return getService().getStaticQrcode(BaseReq.getBaseReqMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 上传push日志
     */
    public static Observable<CommonResp<NullInfo>> uploadPushLog(PushLogInfo info) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // putAll copies the log entries after the base keys, so an entry in info.toMap() with the
        // same key as a base entry replaces it. A null info throws NullPointerException here,
        // before any request starts.
        params.putAll(info.toMap());
        return getService().collectMessage(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 查询店员开通了 哪些方式的语音播报
     */
    public static Observable<CommonResp<AuthorizationClerkVoiceNumber>> queryClerkVoiceNumber(String ztId) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // When ztId is null or empty, the voice-broadcast query uses the session ztid.
        params.put("ztId", TextUtils.isEmpty(ztId) ? UserSession.getZtid() : ztId);
        return getService().getReceiveClerkMsgCount(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 修改店员语音播报方式
     *
     * @param yyjsbs 语音结算标识（可传空）
     * @param xxjsbs 信息结算标识（可传空）
     */
    public static Observable<CommonResp<NullInfo>> updateClerkTransferSwitch(String clerkmobile, String yyjsbs, String xxjsbs) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        params.put("clerkmobile", clerkmobile);
        // Each switch is optional on its own. Passing "" or null for one leaves that setting's key
        // out, so only the other is sent.
        if (!TextUtils.isEmpty(yyjsbs)) {
            params.put("yyjsbs", yyjsbs);
        }
        if (!TextUtils.isEmpty(xxjsbs)) {
            params.put("xxjsbs", xxjsbs);
        }
        return getService().controlClerkMsg(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 投诉或临时停业订单删除
     *
     * @param id 数据唯一标识
     */
    public static Observable<CommonResp<NullInfo>> deleteItem(String id) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // The one id is sent for either kind of record. No type key is added to tell complaint
        // from closure.
        params.put("id", id);
        return getService().deleteFastScan(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 举报商户
     *
     * @param ssid 数据主键
     * @param jblx 举报类型
     */
    public static Observable<CommonResp<NullInfo>> submitJobBlock(String ssid, String jblx) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // Both values are put as given, with no empty checks.
        params.put("ssid", ssid);
        params.put("jblx", jblx);
        return getService().unbindingEquipment(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 获取基本信息
     */
    public static Observable<CommonResp<NullInfo>> queryBaseInfo() {
        return getService().deleteVoiceDev(BaseReq.getBaseReqMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 获取公司信息
     *
     * @param compId 公司编号
     */
    public static Observable<CommonResp<String>> queryCompanyInfo(String compId) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // The response type is CommonResp<String>, so the data part is left as a plain string for
        // the caller to interpret.
        params.put("compId", compId);
        return getService().getFastScanResult(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 返回原始响应体
     */
    public static Observable<ResponseBody> queryRawResponse() {
        // The result is the unparsed okhttp ResponseBody rather than a CommonResp, so the
        // subscriber must read and close the body itself.
        return getService().getUserRight(BaseReq.getBaseReqMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 请求首页营销活动Banner
     */
    public static Observable<CommonResp<HomeMarketBean>> queryHomeMarket() {
        // This takes only the base map. The result is wrapped in CommonResp like most other
        // requests.
        return getService().queryHomeMarket(BaseReq.getBaseReqMap()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 首页-客户列表
     */
    public static Observable<CommonListRespV2<HomeCustomerBean>> queryHomeCustomers(String time, int page) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // jylb is read from the stored store info on every call. If getStoreInfo() returns null,
        // reading jylbbm throws NullPointerException before the request is built.
        params.put("jylb", UserSession.getStoreInfo().jylbbm);
        params.put("cxsj", time);
        params.put("page", String.valueOf(page));
        // The page size is fixed at 20, so callers choose only the page number. The same holds for
        // the award and member-detail lists.
        params.put("max", "20");
        // The customer list is the only one of the three home lists that also sends mdmbs, fixed
        // at "1".
        params.put("mdmbs", "1");
        return getService().queryHomeCustomers(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 首页-QQ奖励
     */
    public static Observable<CommonListRespV2<HomeQQAwardBean>> queryHomeQQAwards(String time, int page) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // time is put without a check, so a null value is stored as a null map value.
        params.put("cxsj", time);
        params.put("page", String.valueOf(page));
        params.put("max", "20");
        return getService().queryHomeQQAwards(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 首页-会员权益明细
     */
    public static Observable<CommonListRespV2<HomeMemberDetailBean>> queryHomeMemberDetails(String time, int page) {
        HashMap<String, String> params = BaseReq.getBaseReqMap();
        // This builds the same cxsj, page and fixed max of 20 as the award list but calls
        // queryHomeMemberDetails. The result comes back as a CommonListRespV2 of member detail
        // items.
        params.put("cxsj", time);
        params.put("page", String.valueOf(page));
        params.put("max", "20");
        return getService().queryHomeMemberDetails(params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
