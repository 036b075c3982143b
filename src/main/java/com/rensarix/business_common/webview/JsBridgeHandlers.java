/*
 * Binds the handler names a page loaded in a BridgeWebView can call to static native actions on
 * the Activity that hosts it. The handlers fall into a few groups: some reply to the page through
 * the CallBackFunction, some set an Activity result and finish, some open other screens through
 * ARouter or RouterUtils, some post EventBus messages, and some record analytics. Most handlers
 * parse the JSON payload inside a try block with a catch that swallows the error, so malformed
 * input simply produces no action. Only some handlers call function.onCallBack. Shared state is
 * read or written through UserSession, Constants.EMPTY and ScanCodeRouter.
 */
package com.rensarix.business_common.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseToolbarActivity;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.WebBaseHeader;
import com.quaravel.libs.common.bean.WebBaseParam;
import com.quaravel.libs.common.support.ServerUrls;
import com.quaravel.libs.common.constant.Constants;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.navigation.PayCodeNavigator;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.ljctemp.JsBaseBean;
import com.quaravel.libs.common.ljctemp.UserModuleProvider;
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.ImageUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.viewbigimage.ViewBigImageActivity;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.analytics.HyxExtraNetBean;
import com.rensarix.business_common.R;
import com.rensarix.business_common.analysis.AnalysisLogger;
import com.rensarix.business_common.bean.DeviceBindBean;
import com.rensarix.business_common.bean.EmployeeBaseInfo;
import com.rensarix.business_common.helper.MapNavigator;
import com.rensarix.business_common.helper.ScanCodeRouter;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JS Bridge 通用 Handler 注册。
 */
public class JsBridgeHandlers {

    /**
     * Maps each bridge name to one private handler. Every lambda captures the given activity, so
     * any handler that finishes, sets a result or starts a screen acts on that same host page. If
     * either argument is null, nothing is registered and the page's calls reach no native handler
     * from this class.
     */
    public static void registerHandlers(Activity activity, BridgeWebView mBridgeWebView) {
        if (activity == null || mBridgeWebView == null) return;
        mBridgeWebView.registerHandler("getBaseInfoFromNative", (data, function) -> replyJsBaseBean(data, function));
        mBridgeWebView.registerHandler("onContinueScan", (data, function) -> finishWithOk(activity, data, function));
        mBridgeWebView.registerHandler("reLogin", (data, function) -> reLogin(activity, data, function));
        mBridgeWebView.registerHandler("closeWindow", (data, function) -> closeWindow(activity, data, function));
        mBridgeWebView.registerHandler("applyPos", (data, function) -> applyPos(activity, data, function));
        mBridgeWebView.registerHandler("reScan", (data, function) -> finishActivity(activity, data, function));
        mBridgeWebView.registerHandler("sendSignImages", (data, function) -> returnSignImages(activity, data, function));
        mBridgeWebView.registerHandler("gotoAbout", (data, function) -> gotoAbout(activity, data, function));
        mBridgeWebView.registerHandler("gotoLanzhiStreetDetail", (data, function) -> gotoLanzhiStreetDetail(activity, data, function));
        mBridgeWebView.registerHandler("getBaseInfo", (data, function) -> replyWebBaseParam(data, function));
        mBridgeWebView.registerHandler("getHeaderInfo", (data, function) -> replyWebBaseHeader(data, function));
        // These two handlers never read data. jump2CompleteUserInfo only shows a toast, and
        // jumpToCompleteYhjs re-routes through PayCodeNavigator by user state rather than
        // refreshing anything itself.
        mBridgeWebView.registerHandler("jump2CompleteUserInfo", (data, function) -> showNotOpenToast(data, function));
        mBridgeWebView.registerHandler("jumpToCompleteYhjs", (data, function) -> refreshCache(data, function));
        mBridgeWebView.registerHandler("onScanSSCodeSucceed", (data, function) -> bindShanshanDevice(activity, data, function));
        mBridgeWebView.registerHandler("onSavePicture", (data, function) -> savePicture(activity, data, function));
        mBridgeWebView.registerHandler("getStatusBarHeight", (data, function) -> replyStatusBarHeight(activity, data, function));
        mBridgeWebView.registerHandler("noticeRefreshDisplayBlock", (data, function) -> postRefreshDisplayBlock(data, function));
        mBridgeWebView.registerHandler("onPickedOneRight", (data, function) -> postPickedOneRight(data, function));
        mBridgeWebView.registerHandler("noticeRefreshShareRight", (data, function) -> postRefreshShareRight(data, function));
        mBridgeWebView.registerHandler("noticeRefreshHome", (data, function) -> postRefreshHome(data, function));
        mBridgeWebView.registerHandler("recordDataReport", (data, function) -> reportRecordData(data, function));
        mBridgeWebView.registerHandler("onBuyShanshan", (data, function) -> openShanshanWeb(data, function));
        mBridgeWebView.registerHandler("onPreviewImages", (data, function) -> previewImages(activity, data, function));
        mBridgeWebView.registerHandler("toBankManager", (data, function) -> openAccountPage(data, function));
        mBridgeWebView.registerHandler("toOpenBank", (data, function) -> openAwardBankCard(data, function));
        mBridgeWebView.registerHandler("onBigCircleOpen", (data, function) -> openBigQuan(activity, data, function));
        mBridgeWebView.registerHandler("vipMemeberBrowser", (data, function) -> openStoreMemberPage(data, function));
        mBridgeWebView.registerHandler("onJumpNativePage", (data, function) -> openNativePage(activity, data, function));
        mBridgeWebView.registerHandler("publishMemberCard", (data, function) -> publishMemberCard(activity, data, function));
        mBridgeWebView.registerHandler("openNewWeb", (data, function) -> openNewWeb(activity, data, function));
        mBridgeWebView.registerHandler("openMyBounty", (data, function) -> openBonusHome(data, function));
        mBridgeWebView.registerHandler("onCheckRightDetail", (data, function) -> openDrainageCenter(activity, data, function));
        mBridgeWebView.registerHandler("jumpToAward", (data, function) -> openMyAward(data, function));
        mBridgeWebView.registerHandler("getAppName", (data, function) -> getAppName(data, function));
        mBridgeWebView.registerHandler("onGetErrorCodeDesc", (data, function) -> getErrorCodeDesc(data, function));
        mBridgeWebView.registerHandler("onAgreeProtocol", (data, function) -> agreeProtocol(activity, data, function));
        mBridgeWebView.registerHandler("onCommonCallback", (data, function) -> handleCommonCallback(activity, data, function));
        mBridgeWebView.registerHandler("onCallbackToApp", (data, function) -> callbackToApp(activity, data, function));
        mBridgeWebView.registerHandler("onStartNavi", (data, function) -> startNavi(activity, data, function));
        mBridgeWebView.registerHandler("onSaveTzmInfoStepFirst", (data, function) -> saveTzmInfo(data, function));
    }

    /**
     * Ignores data and replies with a freshly built JsBaseBean. It is serialized with lib_bean's
     * GsonUtils, not the imported common one that the other handlers use.
     */
    private static void replyJsBaseBean(String data, CallBackFunction function) {
        function.onCallBack(com.quaravel.lib_bean.GsonUtils.toJson(new JsBaseBean()));
    }

    /**
     * Returns RESULT_OK with an empty Intent, so a caller in onActivityResult sees success with no
     * extras. Nothing is sent back to the page.
     */
    private static void finishWithOk(Activity activity, String data, CallBackFunction function) {
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    private static void reLogin(Activity activity, String data, CallBackFunction function) {
        openUserModule(activity);
    }

    private static void closeWindow(Activity activity, String data, CallBackFunction function) {
        // The title is read only from the two toolbar base classes. Any other activity yields "",
        // which can never match the check below.
        String title = activity instanceof com.quaravel.libs.common.base.BaseToolbarActivity
            ? ((com.quaravel.libs.common.base.BaseToolbarActivity)activity).getTitleText()
            : activity instanceof com.quaravel.libs.common.ljctemp.BaseToolbarActivity
            ? ((com.quaravel.libs.common.ljctemp.BaseToolbarActivity)activity).getTitleText() : "";
        // Only a page showing exactly this title reloads user data through the user module before
        // closing. Every other page just closes.
        if ("扫码提示".equalsIgnoreCase(title)) {
            openUserModule(activity);
        }
        activity.finish();
    }

    private static void applyPos(Activity activity, String data, CallBackFunction function) {
        // Hides the back button first and then opens the apply screen. This page is not finished,
        // so it stays beneath the new screen with its back button still invisible.
        setBackVisibility(activity, false);
        RouterUtils.buildPostcard("/app/PosApplyHomeActivity").navigation();
    }

    private static void finishActivity(Activity activity, String data, CallBackFunction function) {
        activity.finish();
    }

    private static void returnSignImages(Activity activity, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String signPath = jsonObject.optString("signPath");
            String fullPath = jsonObject.optString("fullPath");
            // Both paths must be non-empty. If either is missing, or data is not a JSON object,
            // the page stays open and no result is set.
            if (!TextUtils.isEmpty(signPath) && !TextUtils.isEmpty(fullPath)) {
                Intent intent = new Intent();
                intent.putExtra("key_sign_agreement_info", signPath);
                intent.putExtra("key_full_sign_agreement_info", fullPath);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    private static void gotoAbout(Activity activity, String data, CallBackFunction function) {
        RouterUtils.navigate("/mine/AboutActivity");
        activity.finish();
    }

    private static void gotoLanzhiStreetDetail(Activity activity, String data, CallBackFunction function) {
        try {
            if (!TextUtils.isEmpty(data)) {
                // Gson fills a raw map. A JSON number for lzjid arrives as a Double, which fails
                // the String assignment. The empty catch then leaves the page open without
                // navigating.
                Map<String, String> params = GsonUtils.fromJson(data, Map.class);
                String lzjid = params.get("lzjid");
                ARouter.getInstance()
                    .build("/lanzhistreet/LanzhiStreetDetailActivity")
                    .withString("lzjid", lzjid)
                    .navigation();
                activity.finish();
            }
        } catch (Exception e) { }
    }

    /**
     * Builds the reply from UserSession values layered over what fillBaseFields set. Each later
     * setter overrides the earlier value for that field.
     */
    private static void replyWebBaseParam(String data, CallBackFunction function) {
        WebBaseParam webBaseParam = new WebBaseParam().fillBaseFields();
        webBaseParam.setYhjs(UserSession.getPayCodeStateInfo().yhjs);
        webBaseParam.setZzdm(UserSession.getZzdm());
        webBaseParam.sjlx = UserSession.getPayCodeSjlx();
        // When sjlx is exactly "4", the session ztid is replaced by a fixed id of zeros. Any other
        // value, including null, uses UserSession.getZtid().
        if (TextUtils.equals(webBaseParam.sjlx, "4")) {
            webBaseParam.ztid = "000000000000000000000000000000000000";
        } else {
            webBaseParam.ztid = UserSession.getZtid();
        }
        // An empty or null ydlx from the pay-code state falls back to "0". Otherwise the state's
        // value is passed through unchanged.
        if (TextUtils.isEmpty(UserSession.getPayCodeStateInfo().xtyxcs.ydlx)) {
            webBaseParam.setYdlx("0");
        } else {
            webBaseParam.setYdlx(UserSession.getPayCodeStateInfo().xtyxcs.ydlx);
        }
        // When the session has no store name, dpmc keeps whatever fillBaseFields gave it.
        if (!TextUtils.isEmpty(UserSession.getMdmc())) {
            webBaseParam.setDpmc(UserSession.getMdmc());
        }
        // Joins the two store address parts with no separator, so "A" and "B" become "AB".
        webBaseParam.setDpdz(UserSession.getStoreInfo().dpdz + UserSession.getStoreInfo().dzms);
        function.onCallBack(GsonUtils.toJson(webBaseParam));
    }

    private static void replyWebBaseHeader(String data, CallBackFunction function) {
        function.onCallBack(GsonUtils.toJson(new WebBaseHeader().fillBaseFields()));
    }

    private static void showNotOpenToast(String data, CallBackFunction function) {
        ToastUtils.showToast("本功能暂未开放");
    }

    private static void refreshCache(String data, CallBackFunction function) {
        PayCodeNavigator.INSTANCE.routeByUserState();
    }

    private static void bindShanshanDevice(Activity activity, String data, CallBackFunction function) {
        try {
            // Gson yields a raw map, so a non-string ssid or jhmjz throws on use. The empty catch
            // then skips both navigation and finish.
            Map<String, String> params = GsonUtils.fromJson(data, Map.class);
            // Stores the ssid in the shared static Constants.EMPTY before it is used. Every other
            // reader of that field sees this value from then on.
            Constants.EMPTY = params.get("ssid");
            // Only three constructor slots carry values: "A" in the second, jhmjz in the fourth
            // and the ssid in the fifth. All the others are "".
            DeviceBindBean deviceBindBean = new DeviceBindBean("", "A", "", params.get("jhmjz"), Constants.EMPTY, "", "", "", "", "", "");
            ARouter.getInstance()
                .build("/zhidao/ShanShanBindActivity")
                .withSerializable("key_common_data", deviceBindBean)
                .navigation();
            // Finishes right after starting the bind screen, so back from that screen skips this
            // page.
            activity.finish();
        } catch (Exception e) { }
    }

    private static void savePicture(Activity activity, String data, CallBackFunction function) {
        try {
            Map<String, String> params = GsonUtils.fromJson(data, Map.class);
            String url = params.get("url");
            // Without a url nothing is loaded and no toast appears.
            if (!TextUtils.isEmpty(url)) {
                // Glide loads asynchronously and is tied to this activity's lifecycle. Saving and
                // the success toast happen later, only once the bitmap is ready. A failed load
                // shows nothing.
                Glide.with(activity).asBitmap()
                    .load(LjcUrlHelper.getFullUrl(url))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ImageUtils.saveCameraPhoto(activity, resource);
                            ToastUtils.showToast("保存成功");
                        }
                    });
            }
        } catch (Exception e) { }
    }

    private static void replyStatusBarHeight(Activity activity, String data, CallBackFunction function) {
        try {
            // Replies with the status bar height converted by ScreenUtils.pxToDp, sent as a
            // string. Any failure is only logged, and the page gets no reply.
            function.onCallBack(String.valueOf(ScreenUtils.pxToDp(activity, ScreenUtils.getStatusBarHeight(activity))));
        } catch (Exception e) { e.printStackTrace(); }
    }

    private static void postRefreshDisplayBlock(String data, CallBackFunction function) {
        // Subscribers tell these four refresh events apart by their integer code alone. This one
        // carries true; the three below carry null.
        EventBus.getDefault().post(new EventMessage<>(221, true));
    }

    private static void postPickedOneRight(String data, CallBackFunction function) {
        EventBus.getDefault().post(new EventMessage<>(2007, null));
    }

    private static void postRefreshShareRight(String data, CallBackFunction function) {
        EventBus.getDefault().post(new EventMessage<>(2563, null));
    }

    private static void postRefreshHome(String data, CallBackFunction function) {
        EventBus.getDefault().post(new EventMessage<>(2564, null));
    }

    private static void reportRecordData(String data, CallBackFunction function) {
        try {
            Map<String, String> params = GsonUtils.fromJson(data, Map.class);
            String module = params.get("module");
            String action = params.get("action");
            String extra = params.get("extra");
            // Both module and action must be non-empty for an event to be recorded. extra is
            // optional and is passed as null when absent.
            if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(action)) {
                AnalysisLogger.recordEvent(module, action, extra);
            }
        } catch (Exception e) { }
    }

    private static void openShanshanWeb(String data, CallBackFunction function) {
        // Appends the fixed query source=SJL to the base URL. The page is opened transparent with
        // key_intent_data false, whereas openNewWeb sets that flag to true.
        RouterUtils.buildPostcard("/app/LanzhiWebActivity")
            .withString("url", LjcUrlHelper.getBuyShanshanUrl() + "?source=SJL")
            .withBoolean("isPageTrasparent", true)
            .withBoolean("key_intent_data", false)
            .navigation();
    }

    private static void previewImages(Activity activity, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // index and imgList are required. If either is missing, getInt or getJSONArray throws
            // and no preview opens.
            int index = jsonObject.getInt("index");
            JSONArray imgListJson = jsonObject.getJSONArray("imgList");
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < imgListJson.length(); i++) {
                String url = imgListJson.getString(i);
                if (url != null) {
                    // Any entry starting with "http", which includes "https", is kept as is. Other
                    // entries are treated as paths, so "/img/c.png" becomes cdnBaseUrl +
                    // "/pjsvr-app-web/img/c.png".
                    if (url.startsWith("http")) arrayList.add(url);
                    else arrayList.add(ServerUrls.cdnBaseUrl + "/pjsvr-app-web" + url);
                }
            }
            // index is passed without a range check against the built list.
            ViewBigImageActivity.start(activity, index, arrayList);
        } catch (Exception e) { }
    }

    private static void openAccountPage(String data, CallBackFunction function) {
        ARouter.getInstance().build("/mine/AccountActivity").navigation();
    }

    private static void openAwardBankCard(String data, CallBackFunction function) {
        ARouter.getInstance().build("/mine/BindAwardBankCardActivity").navigation();
    }

    private static void openBigQuan(Activity activity, String data, CallBackFunction function) {
        // Opens a fixed in-app link rather than an ARouter path.
        RouterUtils.navigateToLink(activity, "hyx://BigQuanPage");
    }

    private static void openStoreMemberPage(String data, CallBackFunction function) {
        ARouter.getInstance().build("/zhidao/StoreMineMemberActivity").navigation();
    }

    private static void openNativePage(Activity activity, String data, CallBackFunction function) {
        // Uses the raw data string itself as the link, with no JSON parsing. The false flag is
        // passed through to RouterUtils as given.
        RouterUtils.navigateToLink(activity, data, false);
    }

    private static void publishMemberCard(Activity activity, String data, CallBackFunction function) {
        ARouter.getInstance().build("/zhidao/CreateMemberCardActivity").navigation();
        // Finishes right after starting card creation, so back returns past this page.
        activity.finish();
    }

    private static void openNewWeb(Activity activity, String data, CallBackFunction function) {
        try {
            Map map = GsonUtils.fromJson(data, Map.class);
            // isClose must be a JSON boolean. A string or number fails the Boolean cast, the catch
            // swallows the error, and no page opens. A missing key or null map counts as false.
            boolean isClose = (Boolean) (map != null && map.containsKey("isClose") ? map.get("isClose") : false);
            // A missing url opens CustomWebViewActivity with "". A non-string url fails the cast
            // and opens nothing.
            String url = map != null && map.containsKey("url") ? (String) map.get("url") : "";
            Intent intent = new Intent(activity, CustomWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("key_intent_data", true);
            activity.startActivity(intent);
            // The new page starts before this one finishes, so this page stays in the back stack
            // only when isClose is false.
            if (isClose) activity.finish();
        } catch (Exception e) { }
    }

    private static void openBonusHome(String data, CallBackFunction function) {
        RouterUtils.navigate("/bonus/BonusHomeActivity");
    }

    private static void openDrainageCenter(Activity activity, String data, CallBackFunction function) {
        try {
            Map map = GsonUtils.fromJson(data, Map.class);
            // Follows the same isClose rule as openNewWeb. The cast runs before navigation, so a
            // non-boolean value opens nothing at all.
            boolean isClose = (Boolean) (map != null && map.containsKey("isClose") ? map.get("isClose") : false);
            RouterUtils.navigate("/zhidao/DrainageCenterActivity");
            if (isClose) activity.finish();
        } catch (Exception e) { }
    }

    private static void openMyAward(String data, CallBackFunction function) {
        ARouter.getInstance().build("/home/MyAwardActivity").navigation();
    }

    private static void getAppName(String data, CallBackFunction function) {
        // Reads the app name from the application rather than the activity, so the reply does not
        // depend on the host page.
        function.onCallBack(BaseCleanApplication.getApplication().getString(R.string.res_app_name));
    }

    private static void getErrorCodeDesc(String data, CallBackFunction function) {
        // Treats the whole raw data string as the error code and replies with whatever
        // ResourceVersionManager returns for it.
        function.onCallBack(ResourceVersionManager.getErrorDesc(data));
    }

    private static void agreeProtocol(Activity activity, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String signFjid = jsonObject.optString("dzxybh");
            // With no dzxybh, the page closes without setting a result. The caller then sees
            // whatever result was last set, which is RESULT_CANCELED if none was.
            if (TextUtils.isEmpty(signFjid)) { activity.finish(); return; }
            Intent intent = new Intent();
            intent.putExtra("key_common_data", signFjid);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Code "00000001" returns result.fjid in both sign extras and closes with OK. Unlike
     * returnSignImages, this branch does not check for empty, so an absent fjid is returned as "".
     * Code "00000002" forwards url, req and resp as a "net" analytics event and keeps the page
     * open. Other codes are ignored. A missing result object throws and is only logged.
     */
    private static void handleCommonCallback(Activity activity, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = jsonObject.optString("code");
            if ("00000001".equals(code)) {
                String signFjid = jsonObject.getJSONObject("result").optString("fjid");
                Intent intent = new Intent();
                intent.putExtra("key_sign_agreement_info", signFjid);
                intent.putExtra("key_full_sign_agreement_info", signFjid);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if ("00000002".equals(code)) {
                String url = jsonObject.getJSONObject("result").optString("url");
                String req = jsonObject.getJSONObject("result").optString("req");
                String resp = jsonObject.getJSONObject("result").optString("resp");
                HyxExtraNetBean hyxExtraNetBean = new HyxExtraNetBean(url);
                hyxExtraNetBean.setReq(req);
                hyxExtraNetBean.setResp(resp);
                HyxAnalytics.onEvent("net", hyxExtraNetBean);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Repeats the logic of handleCommonCallback under a second bridge name. Keep both in step when
     * changing either.
     */
    private static void callbackToApp(Activity activity, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = jsonObject.optString("code");
            if ("00000001".equals(code)) {
                String signFjid = jsonObject.getJSONObject("result").optString("fjid");
                Intent intent = new Intent();
                intent.putExtra("key_sign_agreement_info", signFjid);
                intent.putExtra("key_full_sign_agreement_info", signFjid);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if ("00000002".equals(code)) {
                String url = jsonObject.getJSONObject("result").optString("url");
                String req = jsonObject.getJSONObject("result").optString("req");
                String resp = jsonObject.getJSONObject("result").optString("resp");
                HyxExtraNetBean hyxExtraNetBean = new HyxExtraNetBean(url);
                hyxExtraNetBean.setReq(req);
                hyxExtraNetBean.setResp(resp);
                HyxAnalytics.onEvent("net", hyxExtraNetBean);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    private static void startNavi(Activity activity, String data, CallBackFunction function) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String jd = jsonObject.optString("jd");
            String wd = jsonObject.optString("wd");
            String dz = jsonObject.optString("dz");
            // Missing fields become "" through optString, so the navigation dialog opens even
            // without coordinates. Note that wd is passed before jd.
            MapNavigator.INSTANCE.showNavigationDialog(activity, wd, jd, dz);
        } catch (Exception e) { e.printStackTrace(); }
    }

    private static void saveTzmInfo(String data, CallBackFunction function) {
        try {
            // Parses the whole payload as one EmployeeBaseInfo and stores it in ScanCodeRouter
            // before the tzjg check. It is therefore stored even when tzjg is empty.
            EmployeeBaseInfo employeeBaseInfo = GsonUtils.fromJson(data, EmployeeBaseInfo.class);
            ScanCodeRouter.INSTANCE.setEmployeeBaseInfo(employeeBaseInfo);
            // Only a non-empty tzjg overwrites the store's tzjgid. The store info is read, changed
            // and then written back through UserSession.setStoreInfo.
            if (!TextUtils.isEmpty(employeeBaseInfo.getTzjg())) {
                NewDpxxInfo newDpxxInfo = UserSession.getStoreInfo();
                newDpxxInfo.tzjgid = employeeBaseInfo.getTzjg();
                UserSession.setStoreInfo(newDpxxInfo);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    private static void openUserModule(Activity activity) {
        // The provider is looked up as an ARouter service even when activity is null. loadUserData
        // runs only when there is an activity.
        UserModuleProvider userModuleProvider = ARouter.getInstance().navigation(UserModuleProvider.class);
        if (activity != null) {
            userModuleProvider.loadUserData(activity);
        }
    }

    private static void setBackVisibility(Activity activity, boolean visible) {
        // Acts only on the two toolbar base classes. Other activities are left untouched.
        if (activity instanceof com.quaravel.libs.common.ljctemp.BaseToolbarActivity ||
            activity instanceof com.quaravel.libs.common.base.BaseToolbarActivity) {
            View view = activity.findViewById(R.id.img_back);
            // INVISIBLE rather than GONE keeps the button's space, so the toolbar layout does not
            // shift. A layout without img_back is skipped.
            if (view != null) view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
