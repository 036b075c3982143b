/*
 * Hosts a web page in a bridged web view and decides both the URL it loads and the native actions
 * the page can call. getUrl starts from the intent's url extra and may rebuild one app page as a
 * scan page; otherwise it appends device, session and bundle parameters. afterInit, and the
 * statusbar, titlebar and navbar query flags, set the toolbar and full-screen state.
 * registerJsHandlers exposes named handlers that give the page submit data, change the title bar,
 * status bar font and back handling, switch store, show coupon and fan dialogs, and log analytics.
 * Page data kept by onPageStart is logged again on pause, and one stored page callback is answered
 * when an event with code 7001 arrives.
 */
package com.rensarix.business_common.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.bean.Constant;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.ljctemp.UserModuleProvider;
import com.quaravel.libs.common.ljctemp.web.CustomWebSettings;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.support.AppPaths;
import com.quaravel.libs.common.support.ServerUrls;
import com.quaravel.libs.common.utils.DeviceInfo;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.push.PushHelper;
import com.rensarix.business_common.R;
import com.rensarix.business_common.analysis.AnalysisLogger;
import com.rensarix.business_common.bean.LanzhiStoreLiuliangBean;
import com.rensarix.business_common.bean.LiuLiangQiangFenResult;
import com.rensarix.business_common.bean.QiangfensiBean;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.business_common.helper.ZhiDaoNotifier;
import com.rensarix.business_common.dialog.LiuliangFaquanDialog;
import com.rensarix.business_common.dialog.QiangfenStatusDialog;
import com.rensarix.function_accessibility.damen.model.RomUtil;
import com.just.agentweb.IAgentWebSettings;

import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View2 so the presenter can report back through onPayCodeStateResult after
 * handleGotoHome asks for the pay code state.
 */
public class CustomWebViewActivity extends BaseWebViewToolbarActivity implements WebViewContract.View2 {
    /**
     * Read from the key_common_data extra in afterInit and serialized to JSON by the getSubmitData
     * and getSubmitDataV2 handlers.
     */
    protected SubmitInfo submitInfo;
    private LiuliangFaquanDialog liuliangFaquanDialog;
    private QiangfenStatusDialog qiangFenSiDialog;
    /**
     * Callback of the latest grabFans call, kept by reloadPage. onMessage answers it on event code
     * 7001 and then clears it. A second grabFans call before that event replaces the first, so
     * only the newest call gets a reply.
     */
    private CallBackFunction jsCallback;
    /**
     * While false, onBackPressed does nothing. Set from the backEnable extra in afterInit and from
     * the page through setNativeBackEnable.
     */
    private boolean backEnable = true;
    /**
     * Together with action and extra, filled by onPageStart and logged again by onPause. onPageEnd
     * resets all three to empty strings, so a later pause logs nothing.
     */
    private String module;
    private String action;
    private String extra;
    /**
     * Read again from the quickBranch extra on each getUrl call. When present, it supplies sjid
     * and ztid for /m/ URLs and makes gotoHome switch to that branch.
     */
    private QuickBranchInfo quickBranchInfo;

    public static void start(Context context, String url) {
        start(context, url, true);
    }

    /**
     * showToolbar is stored under key_intent_data, which afterInit reads to hide the app bar
     * unless key_webview_full_screen is also set.
     */
    public static void start(Context context, String url, boolean showToolbar) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("key_intent_data", showToolbar);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // A url extra containing /m/ swallows back entirely, whatever backEnable says. Otherwise,
        // with back enabled, the web view history is walked before the activity finishes.
        String url = getIntent().getStringExtra("url");
        if (url != null && url.contains("/m/")) {
            return;
        }
        if (backEnable) {
            if (bridgeWebView.canGoBack()) {
                bridgeWebView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sends the hardware back key through onBackPressed so the same /m/ and backEnable rules
        // apply. Returning true keeps super.onKeyDown from handling it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Subclasses return true to have getUrl run appendCommonParams; with false, the common device
     * and session parameters are not added.
     */
    protected boolean needsCommonParams() {
        return false;
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        Intent intent = getIntent();
        boolean showToolbar;
        // Full screen takes priority: with key_webview_full_screen set, the app bar is hidden even
        // when key_intent_data is true.
        if (intent.getBooleanExtra("key_webview_full_screen", false)) {
            setFullScreen(true);
            showToolbar = false;
        } else {
            showToolbar = getIntent().getBooleanExtra("key_intent_data", true);
        }
        if (!showToolbar) {
            appBarLayout.setVisibility(View.GONE);
        }
        backEnable = getIntent().getBooleanExtra("backEnable", true);
        submitInfo = (SubmitInfo) getIntent().getSerializableExtra(
                "key_common_data");
    }

    @Override
    protected LoadView createPresenter() {
        return createWebViewPresenter();
    }

    /**
     * createPresenter returns this object, and handleGotoHome casts getPresenter() to
     * WebViewContract.Presenter, so an override must return that type.
     */
    protected WebViewContract.Presenter createWebViewPresenter() {
        return new WebViewPresenter();
    }

    private String appendCommonParams(String originUrl) {
        try {
            Uri uri = Uri.parse(originUrl);
            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter("base_sblx",
                    "A");
            builder.appendQueryParameter("base_sbcs", DeviceInfo.getBrand());
            builder.appendQueryParameter("base_version",
                    Constant.VERSION_NAME);
            builder.appendQueryParameter("uid", UserSession.getUserId());
            builder.appendQueryParameter("pjid", UserSession.getPjid());
            builder.appendQueryParameter("dpid", UserSession.getDpid());
            uri = builder.build();
            return uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originUrl;
    }

    /**
     * Appends every key of the bundle with getString of its value; a non-string value gives null.
     * Keys already in the url are added again, not replaced, because appendQueryParameter only
     * appends.
     */
    private String appendBundleParams(String originUrl, Bundle h5Params) {
        try {
            Uri uri = Uri.parse(originUrl);
            Uri.Builder builder = uri.buildUpon();
            Set<String> keySet = h5Params.keySet();
            for (String key : keySet) {
                builder.appendQueryParameter(key, h5Params.getString(key));
            }
            uri = builder.build();
            return uri.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originUrl;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    /**
     * When clearCacheOnStart is set, the raw url is returned with no flags read and no parameters
     * added.
     */
    @Override
    protected String getUrl() {
        String originUrl = getIntent().getStringExtra("url");
        if (clearCacheOnStart) {
            return originUrl;
        }
        try {
            Uri uri = Uri.parse(originUrl);
            // statusbar=false forces full screen and counts as titlebar=false, hiding the app bar.
            // navbar=true is checked afterwards, so it shows the bar again and leaves full screen,
            // overriding both.
            String statusbar = uri.getQueryParameter("statusbar");
            String titlebar = null;
            if ("false".equals(statusbar)) {
                Log.e("main", "-----1===3333");
                setFullScreen(true);
                titlebar = "false";
            } else {
                titlebar = uri.getQueryParameter("titlebar");
            }
            if ("false".equals(titlebar)) {
                appBarLayout.setVisibility(View.GONE);
            }
            String navbar = uri.getQueryParameter("navbar");
            if (navbar != null && navbar.equals("true")) {
                appBarLayout.setVisibility(View.VISIBLE);
                exitFullScreen(true);
            }
            // A url whose path contains /pjsvr-app-web/app.html and that has a non-empty buscene
            // is rebuilt as extensionScan.html on ServerUrls.baseUrl. It keeps all query
            // parameters and returns at once, without session parameters or the token. The first
            // parameter takes ? and later ones take &, with names and values encoded. A repeated
            // name keeps only its first value, because getQueryParameter returns the first.
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)
                    && uri.getPath().contains("/pjsvr-app-web/app.html")
                    && !TextUtils.isEmpty(uri.getQueryParameter("buscene"))) {
                StringBuilder stringBuilder = new StringBuilder().append(ServerUrls.baseUrl);
                stringBuilder.append("/pjsvr-app-web/assets/html/sparkle/extensionScan.html");
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                for (String queryParameterName : queryParameterNames) {
                    if (stringBuilder.indexOf("?") > -1) {
                        stringBuilder.append("&").append(Uri.encode(queryParameterName)).append("=").
                                append(Uri.encode(uri.getQueryParameter(queryParameterName)));
                    } else {
                        stringBuilder.append("?").append(Uri.encode(queryParameterName)).append("=").
                                append(Uri.encode(uri.getQueryParameter(queryParameterName)));
                    }
                }
                LogUtil.error("CustomWebViewActivity", stringBuilder.toString());
                return stringBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (needsCommonParams()) {
            originUrl = appendCommonParams(originUrl);
        }

        // 添加额外的h5参数
        Bundle bundle = getIntent().getBundleExtra("h5_bundle_extra");
        if (null != bundle && !bundle.isEmpty()) {
            originUrl = appendBundleParams(originUrl, bundle);
        }
        quickBranchInfo = (QuickBranchInfo) getIntent().getSerializableExtra("quickBranch");

        String formatUrl;
        // A null or empty url is returned as is. Otherwise ? or & is added so the session
        // parameters join any existing query.
        if (!TextUtils.isEmpty(originUrl)) {
            if (originUrl.contains("?")) {
                formatUrl = originUrl + "&";
            } else {
                formatUrl = originUrl + "?";
            }
            // The sign-in token goes only to the app's own hosts.
            String tokenParam = StringUtils.isUserHost(originUrl) || StringUtils.isOwnDomainUrl(originUrl)
                    ? "&tk=" + UserSession.getAuthorization() : "";
            // The /m/ test runs on formatUrl after the bundle and common parameters are added, so
            // a /m/ inside an appended value also matches. Session values in both branches are
            // concatenated without percent-encoding. tokenParam is an empty string for other
            // hosts, so the parameter is simply absent.
            if (formatUrl.contains("/m/") && hasActivateRole()) {
                formatUrl = formatUrl + "activate=1&dt=A" + "&uid=" + UserSession.getUserId()
                                + "&mobile=" + UserSession.getMobile()
                                + "&walletId=" + UserSession.getPjid()
                                + "&container=" + "3"
                                + tokenParam
                                + "&version=" + Constant.VERSION_NAME
                                + "&mark=" + UserSession.getUserMode()
                                + "&sjlx=" + UserSession.getStoreSjlx();
                // Ids of the branch passed in the quickBranch extra take priority over the
                // session's current sjid and ztid.
                if (quickBranchInfo != null) {
                    formatUrl = formatUrl + "&sjid=" + quickBranchInfo.getSjid() + "&ztid=" + quickBranchInfo.getZtid();
                } else {
                    formatUrl = formatUrl + "&sjid=" + UserSession.getSjid() + "&ztid=" + UserSession.getZtid();
                }
            } else {
                formatUrl = formatUrl + "dt=A" + "&uid=" + UserSession.getUserId()
                                + "&mobile=" + UserSession.getMobile()
                                + "&walletId=" + UserSession.getPjid()
                                + "&container=" + "3"
                                + tokenParam
                                + "&version=" + Constant.VERSION_NAME
                                + "&mark=" + UserSession.getUserMode()
                                + "&sjlx=" + UserSession.getStoreSjlx();
                // Only for urls containing bk-resource-pc: adds ztId and sjId, spelled with
                // capital I. For self operated sessions it adds flag=1 and the encoded clerk name;
                // otherwise flag=2.
                if (formatUrl.contains("bk-resource-pc")) {
                    formatUrl += "&ztId=" + UserSession.getZtid() + "&sjId=" + UserSession.getSjid();
                    if (UserSession.isSelfOperated()) {
                        String clerkname = UserSession.getPayCodeStateInfo().clerk.clerkname;
                        formatUrl += "&syyxm=" + Uri.encode(clerkname) + "&flag=1";
                    } else formatUrl += "&flag=2";
                }
            }
        } else {
            formatUrl = originUrl;
        }

        // 日志中隐藏 tk
        LogUtil.error("CustomWebViewActivity",
                formatUrl == null ? null : formatUrl.replaceAll("tk=[^&]*", "tk=***"));
        // Only the logged copy is masked, from tk= to the next &; for example tk=abc&version=1
        // logs as tk=***&version=1. The returned url keeps the real token.
        return formatUrl;
    }

    @Override
    public IAgentWebSettings getAgentWebSettings() {
        return new CustomWebSettings();
    }

    @Override
    protected void registerJsHandlers() {
        super.registerJsHandlers();
        getBridgeWebView().registerHandler("gotoHome", this::handleGotoHome);
        getBridgeWebView().registerHandler("getSubmitData", this::handleGetSubmitData);
        getBridgeWebView().registerHandler("startFullTitleAnim", this::handleStartFullTitleAnim);
        getBridgeWebView().registerHandler("getSubmitDataV2", this::handleGetSubmitDataV2);
        getBridgeWebView().registerHandler("onPageStart", this::handleOnPageStart);
        getBridgeWebView().registerHandler("onPageEnd", this::handleOnPageEnd);
        getBridgeWebView().registerHandler("setNativeTitlebarVisible", this::handleSetTitlebarVisible);
        getBridgeWebView().registerHandler("setNativeStatusBarBlack", this::handleSetStatusBarBlack);
        getBridgeWebView().registerHandler("setNativeBackEnable", this::handleSetBackEnable);
        getBridgeWebView().registerHandler("distributeCoupon", this::handleDistributeCoupon);
        getBridgeWebView().registerHandler("grabFans", this::reloadPage);
        getBridgeWebView().registerHandler("setNativeLeftItemsHide", this::setFullScreenFromJs);
    }

    /**
     * 切换门店
     *
     * @param data     js参数
     * @param callback 回调
     */

    private void handleGotoHome(String data, CallBackFunction callback) {
        // The back button is hidden before either branch. With quickBranchInfo, the overview store
        // becomes that branch tagged add_store, the user data root is cleared, and push is resumed
        // and reset. Then it navigates with from=Switch_Store and sends messages for the branch's
        // zdhid. Without it, users with the switch role trigger loadPayCodeState, answered in
        // onPayCodeStateResult; everyone else sees the guide.
        setBackVisible(false);
        if (quickBranchInfo != null) {   //添加门店跳转首页
            UserSession.setOverviewStore(new OverviewStoreBean(
                    UserSession.getUserId(), null, quickBranchInfo.getKhmc(),
                    quickBranchInfo.getDpid(), quickBranchInfo.getSjid(), quickBranchInfo.getZtid(),
                    quickBranchInfo.getZdhid(), "add_store"
            ));
            AppPaths.userDataRoot = "";
            PushHelper.resumePush(this);
            PushHelper.resetFlags();
            Bundle bundle = new Bundle();
            bundle.putSerializable("from", "Switch_Store");
            RouterUtils.navigate("/app/L2ToL3TransitionActivity", bundle);
            ZhiDaoNotifier.INSTANCE.sendBranchMessages(quickBranchInfo.getZdhid());
        } else {
            if (hasSwitchRole()) {  // 切换门店 功能（商户）
                ((WebViewContract.Presenter) getPresenter()).loadPayCodeState(this);
            } else {                //帮助指导
                showGuide();
            }
        }
    }

    /**
     * The data argument is ignored; the reply is submitInfo as JSON.
     */
    private void handleGetSubmitData(String data, CallBackFunction callback) {
        callback.onCallBack(GsonUtils.toJson(submitInfo));
    }

    private void handleStartFullTitleAnim(String data, CallBackFunction callback) {
        animateToolbarHide();
        callback.onCallBack("1");
    }

    /**
     * Starts from the same JSON and adds zclx from the intent. If parsing fails, it keeps the
     * empty object, so the reply still holds zclx. A missing extra puts null, which JSONObject.put
     * treats as removing the key.
     */
    private void handleGetSubmitDataV2(String data, CallBackFunction callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject = new JSONObject(GsonUtils.toJson(submitInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String zclx = getIntent().getStringExtra("zclx");
            jsonObject.put("zclx", zclx);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        callback.onCallBack(jsonObject.toString());
    }

    /**
     * Stores the page's module, action and extra, and logs the event only when module and action
     * are both non-empty. If the data does not parse, or parses to null, the catch leaves the
     * previous values in place.
     */
    private void handleOnPageStart(String data, CallBackFunction callback) {
        try {
            Map<String, String> param = GsonUtils.fromJson(data, Map.class);
            module = param.get("module");
            action = param.get("action");
            extra = param.get("extra");
            if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(action)) {
                AnalysisLogger.trackEvent(module, action);
            }
        } catch (Exception e) {
            // ingore
        }
    }

    /**
     * Logs the module, action and extra sent with this call, not the stored ones. It then clears
     * the stored fields so onPause will not log them. If parsing throws, the fields stay set.
     */
    private void handleOnPageEnd(String data, CallBackFunction callback) {
        try {
            Map<String, String> param = GsonUtils.fromJson(data, Map.class);
            String module = param.get("module");
            String action = param.get("action");
            String extra = param.get("extra");
            if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(action)) {
                AnalysisLogger.trackEventWithDesc(module, action, extra);
            }
            this.module = "";
            this.action = "";
            this.extra = "";
        } catch (Exception e) {
            // ingore
        }
    }

    /**
     * visible defaults to true and only the string 0 hides the bar, so data without the key shows
     * it.
     */
    private void handleSetTitlebarVisible(String data, CallBackFunction callback) {
        try {
            boolean visible = true;
            Map<String, String> param = GsonUtils.fromJson(data, Map.class);
            if (param != null && param.containsKey("visible")) {
                visible = !"0".equals(param.get("visible"));
            }
            appBarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // ingore
        }
    }

    /**
     * Only the string 1 selects black status bar text; any other value or a missing key passes
     * false.
     */
    private void handleSetStatusBarBlack(String data, CallBackFunction callback) {
        try {
            boolean black = false;
            Map<String, String> param = GsonUtils.fromJson(data, Map.class);
            if (param != null && param.containsKey("black")) {
                black = "1".equals(param.get("black"));
            }
            setStatusBarFont(black);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Ignored when RomUtil.isSpecialRom() is true, leaving backEnable as the intent set it.
     * Otherwise any value except the string 0 enables back, and a missing key changes nothing.
     */
    private void handleSetBackEnable(String data, CallBackFunction callback) {
        if (!RomUtil.isSpecialRom()) {
            try {
                Map<String, String> param = GsonUtils.fromJson(data, Map.class);
                if (param != null && param.containsKey("enable")) {
                    backEnable = !"0".equals(param.get("enable"));
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Records an analysis event, then shows the coupon dialog for ckUid and ckPjid. The dialog is
     * created once and rebound on each call. The callback is not called.
     */
    private void handleDistributeCoupon(String data, CallBackFunction callback) {
        try {
            AnalysisLogger.recordEvent("009",
                    "0037", "f=SKH");
            Map<String, String> dataMap = GsonUtils.fromJson(data, Map.class);
            String ckUid = dataMap.get("ckUid");
            String ckPjid = dataMap.get("ckPjid");
            if (liuliangFaquanDialog == null) {
                liuliangFaquanDialog = new LiuliangFaquanDialog();
            }
            liuliangFaquanDialog.bindData(new LanzhiStoreLiuliangBean(ckUid, ckPjid, "", "", "", "")
                    , null).show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Records an analysis event and shows the status dialog, built once with this and 1, for ckUid
     * and ckPjid. The callback is stored only after the dialog is shown, so if that step throws,
     * the call never gets a reply.
     */
    private void reloadPage(String data, CallBackFunction callback) {
        try {
            AnalysisLogger.recordEvent("009",
                    "0038", "f=SKH");
            Map<String, String> dataMap = GsonUtils.fromJson(data, Map.class);
            String ckUid = dataMap.get("ckUid");
            String ckPjid = dataMap.get("ckPjid");

            if (qiangFenSiDialog == null) {
                qiangFenSiDialog = new QiangfenStatusDialog(this, 1);
            }
            qiangFenSiDialog.bindAndShow(new QiangfensiBean("", "", "", "",
                    ckUid, ckPjid, "0"), 0);

            jsCallback = callback;
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * hide=1 hides llLeft and any other value shows it. Without the key nothing changes, and
     * setViewVisible skips a null view.
     */
    private void setFullScreenFromJs(String data, CallBackFunction callback) {
        try {
            Map<String, String> param = GsonUtils.fromJson(data, Map.class);
            if (param != null && param.containsKey("hide")) {
                boolean hide = "1".equals(param.get("hide"));
                View leftItemsLayout = findViewById(R.id.llLeft);
                setViewVisible(leftItemsLayout, !hide);
            }
        } catch (Exception e) {
            // ingore
        }
    }

    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Gets UserModuleProvider from the router and asks it to show the guide over this activity.
     */
    private void showGuide() {
        ARouter.getInstance().navigation(UserModuleProvider.class).showGuide(this);
    }

    /**
     * True only when the session is not self operated and the store sjlx is 1, 2 or 3. Switching
     * on a null String throws NullPointerException, so getStoreSjlx must not return null here.
     */
    private boolean hasSwitchRole() {
        if (!UserSession.isSelfOperated()) {
            String sjlx = UserSession.getStoreSjlx();
            switch (sjlx) {
                case "1":
                case "2":
                case "3":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Chooses the /m/ branch in getUrl: only sessions that are not self operated with sjlx 1 or 2
     * get activate=1 and the branch ids.
     */
    private boolean hasActivateRole() {
        if (!UserSession.isSelfOperated()) {
            String sjlx = UserSession.getStoreSjlx();
            switch (sjlx) {
                case "1":
                case "2":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Answers loadPayCodeState from handleGotoHome. On success it opens the transition screen with
     * no extras, unlike the quick branch path, which passes from=Switch_Store. On failure it shows
     * the guide, and info is not read.
     */
    @Override
    public void onPayCodeStateResult(PayCodeStateInfo info, boolean success) {
        if (success) {
            ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation();
        } else {
            showGuide();
        }
    }

    /**
     * Logs page data from onPageStart again if onPageEnd has not cleared it, so every pause of an
     * unfinished page adds one more event.
     */
    @Override
    protected void onPause() {
        if (!TextUtils.isEmpty(module) && !TextUtils.isEmpty(action)) {
            AnalysisLogger.trackEventWithDesc(module, action, extra);
        }
        super.onPause();
    }

    /**
     * Runs on the main thread. Code 305 reloads the web view, and code 7001 answers the callback
     * stored by reloadPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage event) {
        if (event.code == 305) {
            bridgeWebView.reload();
        } else if (event.code == 7001) {
            // 把抢粉结果回传给 js，只回调一次
            if (jsCallback != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // event.data must be a LiuLiangQiangFenResult, since a ClassCastException is
                    // not caught by the JSONException handler.
                    jsonObject.put("zt", ((LiuLiangQiangFenResult) event.data).getStatus());
                } catch (JSONException e) {
                    // ignore
                }
                jsCallback.onCallBack(jsonObject.toString());
                jsCallback = null;
            }
        }
    }

    /**
     * Slides titleLayout up over 500 ms by setting a negative top margin. The margin grows from 0
     * to the status bar height (when that view is visible) plus 45dp (when the app bar is
     * visible). For example, a 24px status bar plus 90px for 45dp at density 2 ends at -114px.
     * Heights are read again on each frame, and titleLayout must have LinearLayout.LayoutParams.
     */
    public void animateToolbarHide() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(500);
        if (animator != null) {
            animator.cancel();
        }
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(animation -> {
            Float factor = (Float) animation.getAnimatedValue();
            LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
            int top = 0;
            if (statusBarView.getVisibility() == View.VISIBLE) {
                top = com.quaravel.libs.common.utils.ScreenUtils.getStatusBarHeight(this);
            }
            int bottom = 0;
            if (appBarLayout.getVisibility() == View.VISIBLE) {
                bottom = ScreenUtils.dpToPx(this, 45);
            }

            // The compound multiply truncates back to int, so at factor 0.5 a 114px total gives
            // 57.
            bottom += top;
            bottom *= factor;

            titleLayoutParams.setMargins(0, -1 * bottom, 0, 0);
            titleLayout.setLayoutParams(titleLayoutParams);
        });
        animator.start();
    }
}
