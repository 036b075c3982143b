/*
 * Hosts a web page whose URL is built in getUrl from the "url" extra. Optional device and user
 * parameters are added first, then the string values of the "h5_bundle_extra" bundle, and finally
 * the session parameters. In the main process these values come from UserSession and Constant; in
 * any other process they are fetched through H5ProcessClient. registerJsHandlers adds bridge
 * handlers that close the page, open the user module, the home transition or the POS application,
 * return signed agreement paths as the activity result, and hand commonData back to the page as
 * JSON. The back key walks webView history before finishing.
 */
package com.rensarix.business_common.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.libs.common.H5BaseParam;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.bean.Constant;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.ljctemp.BaseActivity;
import com.quaravel.libs.common.ljctemp.UserModuleProvider;
import com.quaravel.libs.common.ljctemp.web.CustomWebSettings;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.process.aidl.H5ProcessClient;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.utils.DeviceInfo;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.just.agentweb.IAgentWebSettings;

import org.json.JSONObject;

public class CustomProcessWebViewActivity extends BaseProcessWebViewToolbarActivity {

    /**
     * Read from "key_common_data" in afterInit and returned to the page by the "getSubmitData"
     * handler.
     */
    protected PayCodeApplyBean.Text commonData;

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so super.onKeyDown never sees it. All other keys go to
        // the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        // Passing false in "key_intent_data" hides the app bar; the default true keeps it.
        boolean showToolbar=getIntent().getBooleanExtra("key_intent_data",true);
        if(!showToolbar){
            appBarLayout.setVisibility(View.GONE);
        }
        commonData = (PayCodeApplyBean.Text) getIntent().getSerializableExtra("key_common_data");
    }

    /**
     * Five parameters are added through Uri.Builder, so their values are encoded. The main process
     * reads them directly, and other processes take the same fields from H5ProcessClient. Any
     * exception returns the URL unchanged.
     */
    protected String appendAuthParams(String oldURL) {
        try {
            Uri.Builder builder = Uri.parse(oldURL).buildUpon();
            if (AppVersionUtils.isMainProcess()) {
                builder.appendQueryParameter("base_sblx", "A")
                        .appendQueryParameter("base_sbcs", DeviceInfo.getBrand())
                        .appendQueryParameter("base_version", Constant.VERSION_NAME)
                        .appendQueryParameter("uid", UserSession.getUserId())
                        .appendQueryParameter("pjid", UserSession.getPjid());
            } else {
                H5BaseParam h5BaseParam = H5ProcessClient.getInstance().fetchParam();
                builder.appendQueryParameter("base_sblx", h5BaseParam.getSblx())
                        .appendQueryParameter("base_sbcs", h5BaseParam.getSbcs())
                        .appendQueryParameter("base_version", h5BaseParam.getBaseVersion())
                        .appendQueryParameter("uid", h5BaseParam.getUid())
                        .appendQueryParameter("pjid", h5BaseParam.getPjid());
            }
            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return oldURL;
        }
    }

    /**
     * Each bundle key becomes a query parameter in keySet order. bundle.getString yields null for
     * values that are not strings. Any exception returns oldURL unchanged.
     */
    private String appendBundleParams(String oldURL, Bundle bundle) {
        try {
            Uri.Builder builder = Uri.parse(oldURL).buildUpon();
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            return builder.build().toString();
        } catch (Exception e) {
            e.printStackTrace();
            return oldURL;
        }
    }

    @Override
    protected String getUrl() {
        String url = getIntent().getStringExtra("url");
        // initWebView returns false here, so the auth parameters are added only when a subclass
        // overrides it.
        if (initWebView()) {
            url = appendAuthParams(url);
        }
        Bundle bundle = getIntent().getBundleExtra("h5_bundle_extra");
        if (bundle != null && !bundle.isEmpty()) {
            url = appendBundleParams(url, bundle);
        }
        // The URL is made to end in a separator before the raw concatenation below. For example,
        // ".../m/pay" becomes ".../m/pay?" and then ".../m/pay?activate=1&dt=A&uid=...", while a
        // URL that already has "?" gets "&". A null or empty URL skips the session parameters.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url = url + "&";
            } else {
                url = url + "?";
            }
            // activate=1 is added only for paths containing "/m/" when isActivateRequired holds.
            if (url.contains("/m/") && isActivateRequired()) {
                url = appendSessionParams(url, "activate=1&");
            } else {
                url = appendSessionParams(url, "");
            }
        }
        // 只记录不带参数的地址，参数中含有令牌
        LogUtil.error("CustomWebViewActivity", url == null ? null : url.split("\\?")[0]);
        return url;
    }

    /**
     * Values are concatenated raw, without URL encoding. Both branches emit dt, uid, mobile,
     * walletId, container, an optional tk, version, mark and sjlx in that order. The main process
     * uses a fixed dt of "A" and container of "3", and tk is included only when the URL passes
     * isUserHost or isOwnDomainUrl.
     */
    private String appendSessionParams(String url, String appendParams) {
        // The sign-in token goes only to the app's own hosts.
        boolean ownHost = StringUtils.isUserHost(url) || StringUtils.isOwnDomainUrl(url);
        if (AppVersionUtils.isMainProcess()) {
            url = url + appendParams
                    + "dt=" + "A"
                    + "&uid=" + UserSession.getUserId()
                    + "&mobile=" + UserSession.getMobile()
                    + "&walletId=" + UserSession.getPjid()
                    + "&container=" + "3"
                    + (ownHost ? "&tk=" + UserSession.getAuthorization() : "")
                    + "&version=" + Constant.VERSION_NAME
                    + "&mark=" + UserSession.getUserMode()
                    + "&sjlx=" + UserSession.getStoreSjlx();
        } else {
            H5BaseParam h5BaseParam = H5ProcessClient.getInstance().fetchParam();
            url = url + appendParams
                    + "dt=" + h5BaseParam.getDt()
                    + "&uid=" + h5BaseParam.getUid()
                    + "&mobile=" + h5BaseParam.getMobile()
                    + "&walletId=" + h5BaseParam.getWalletId()
                    + "&container=" + h5BaseParam.getContainer()
                    + (ownHost ? "&tk=" + h5BaseParam.getTk() : "")
                    + "&version=" + h5BaseParam.getVersion()
                    + "&mark=" + h5BaseParam.getMark()
                    + "&sjlx=" + h5BaseParam.getSjlx();
        }
        return url;
    }


    /**
     * 是否在URL中追加认证参数
     */
    protected boolean initWebView() {
        // The default false means getUrl skips appendAuthParams.
        return false;
    }

    @Override
    public IAgentWebSettings getWebSettings() {
        // A new CustomWebSettings instance is returned on every call.
        return new CustomWebSettings();
    }

    @Override
    protected void registerJsHandlers() {
        super.registerJsHandlers();
        getBridgeWebView().registerHandler("closeWindow", (data, function) -> onCloseWindow(data, function));
        getBridgeWebView().registerHandler("reLogin", (data, function) -> onReLogin(data, function));
        getBridgeWebView().registerHandler("gotoHome", (data, function) -> onGotoHome(data, function));
        getBridgeWebView().registerHandler("applyPos", (data, function) -> onApplyPos(data, function));
        getBridgeWebView().registerHandler("reScan", (data, function) -> onReScan(data, function));
        // "sendSignImages" is handled by reloadPage, which reads the signature paths and may
        // finish the activity with a result. "getSubmitData" is handled by handleSetFullScreen,
        // which replies with commonData.
        getBridgeWebView().registerHandler("sendSignImages", (data, function) -> reloadPage(data, function));
        getBridgeWebView().registerHandler("getSubmitData", (data, function) -> handleSetFullScreen(data, function));
    }

    private void onCloseWindow(String data, CallBackFunction function) {
        // When the page title matches this fixed title, the user module is opened before the page
        // finishes.
        if ("扫码提示".equalsIgnoreCase(getTitleText())) {
            navigateToUserModule();
        }
        finish();
    }

    private void onReLogin(String data, CallBackFunction function) {
        navigateToUserModule();
    }

    private void onGotoHome(String data, CallBackFunction function) {
        setBackVisible(false);
        // Stores that are not self-operated with sjlx "1", "2" or "3" go to the transition screen;
        // all others open the user module.
        if (isTransitionRequired()) {
            ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation();
        } else {
            navigateToUserModule();
        }
    }

    private void onApplyPos(String data, CallBackFunction function) {
        setBackVisible(false);
        RouterUtils.buildPostcard("/app/PosApplyHomeActivity").navigation();
    }

    private void onReScan(String data, CallBackFunction function) {
        finish();
    }

    private void reloadPage(String data, CallBackFunction function) {
        LogUtil.debug(BaseActivity.tag, "signData:" + data);
        try {
            // optString returns "" for a missing key, so finishWithSignResult then does nothing.
            // Malformed JSON is caught and printed, and the page stays open.
            JSONObject jsonObject = new JSONObject(data);
            String signPath = jsonObject.optString("signPath");
            String fullSignPath = jsonObject.optString("fullPath");
            finishWithSignResult(signPath, fullSignPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleSetFullScreen(String data, CallBackFunction function) {
        // Replies through the JS callback with commonData serialised by Gson.
        function.onCallBack(GsonUtils.toJson(commonData));
    }

    private void finishWithSignResult(String signPath, String fullSignPath) {
        // Both paths must be non-empty; otherwise no result is set and the activity stays open.
        if (!TextUtils.isEmpty(signPath) && !TextUtils.isEmpty(fullSignPath)) {
            Intent intent = new Intent();
            intent.putExtra("key_sign_agreement_info", signPath);
            intent.putExtra("key_full_sign_agreement_info", fullSignPath);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void navigateToUserModule() {
        ARouter.getInstance().navigation(UserModuleProvider.class).openUserModule(this);
    }

    /**
     * Differs from isActivateRequired only in also accepting sjlx "3". For a store that is not
     * self-operated with sjlx "3", the transition is used but activate=1 is not added. A
     * self-operated store gets false from both.
     */
    private boolean isTransitionRequired() {
        if (!UserSession.isSelfOperated()) {
            switch (UserSession.getStoreSjlx()) {
                case "1":
                case "2":
                case "3":
                    return true;
            }
        }
        return false;
    }

    protected boolean isActivateRequired() {
        if (!UserSession.isSelfOperated()) {
            switch (UserSession.getStoreSjlx()) {
                case "1":
                case "2":
                    return true;
            }
        }
        return false;
    }

    @Override
    protected LoadView createPresenter() {
        // No presenter is created for this page.
        return null;
    }

}
