/*
 * Hosts a JS-bridge web page inside a toolbar activity, with AgentWeb managing the BridgeWebView.
 * In the main process the web view is built right away in initViews. In any other process it is
 * built only after H5ProcessClient reports a connection, and that client is released in onDestroy.
 * Building the view hands the chrome client, permission interceptor and bridge client to AgentWeb,
 * loads getUrl(), then registers the handlers the page can call. An image file-chooser request
 * starts MediaPicker with request code 300, and onActivityResult turns the picked file into a Uri
 * for the stored callback.
 */
package com.rensarix.business_common.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.quaravel.lib_bean.GsonUtils;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.ljctemp.JsBaseBean;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.process.callback.Callback2;
import com.quaravel.libs.common.process.aidl.H5ProcessClient;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.rensarix.business_common.R;
import com.rensarix.mediapicker.entity.MediaEntity;
import com.rensarix.mediapicker.metadata.MediaPicker;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses supply getUrl() and may override the parent view, layout params, web client, chrome
 * client and settings hooks.
 */
public abstract class BaseProcessWebViewToolbarActivity<V extends LegacyMarker, P extends LoadView<V>> extends BaseToolbarActivity<V, P> {
    private static final String TAG = BaseProcessWebViewToolbarActivity.class.getSimpleName();
    /**
     * This is the default parent returned by getWebParent, bound in initViews.
     */
    LinearLayout webViewContainer;

    protected BridgeWebView webView;
    private AgentWeb agentWeb;
    private View statusBarView;
    /**
     * Holds the page's pending chooser callback between onShowFileChooser and onActivityResult; it
     * is reset to null once answered.
     */
    private ValueCallback<Uri[]> fileChooserCallback = null;
    /**
     * Set only by setStatusBarHidden, and only while statusBarView exists.
     */
    private boolean fullScreen;//是否Webview 全屏

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar_webview;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        statusBarView = findViewById(R.id.status_bar_view);
        webViewContainer = findViewById(R.id.layout_webview);
        // Outside the main process, webView and agentWeb stay null until the client connects,
        // which is why the lifecycle and key methods check agentWeb for null.
        if (AppVersionUtils.isMainProcess()) {
            initWebView();
        } else {
            H5ProcessClient.getInstance().connect(this, new Callback2() {
                @Override
                public void onComplete() {
                    // Creating views must happen on the UI thread, whichever thread delivers
                    // onComplete.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initWebView();
                        }
                    });
                }
            });
        }
    }

    /**
     * Order matters: createWebView creates webView, which registerJsHandlers reads through
     * getBridgeWebView.
     */
    private void initWebView() {
        createWebView();
        registerJsHandlers();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
    }


    /**
     * webView must be assigned before the builder chain runs, because createWebViewClient passes
     * this field to ProcessWebViewClient.
     */
    protected void createWebView() {
        webView = new BridgeWebView(this);
        String url = getUrl();
        LogUtil.debug(TAG, "URL=" + url);

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getWebParent(), createWebLayoutParams())
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorAccent))
                .setWebChromeClient(getChromeClient())
                .setPermissionInterceptor(permissionInterceptor)
                .setWebViewClient(createWebViewClient())
                .setWebView(webView)
                .setAgentWebWebSettings(getWebSettings())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    protected ViewGroup.LayoutParams createWebLayoutParams() {
        // -1 is MATCH_PARENT, so the web view fills its parent in both directions.
        return new LinearLayout.LayoutParams(-1, -1);
    }

    protected ViewGroup getWebParent() {
        return webViewContainer;
    }

    protected abstract String getUrl();


    protected BridgeWebViewClient createWebViewClient() {
        return new ProcessWebViewClient(webView);
    }


    protected void registerJsHandlers() {
        // The page receives the Gson JSON of a newly constructed JsBaseBean, and the incoming data
        // is ignored.
        getBridgeWebView().registerHandler("getBaseInfoFromNative",
                new BridgeHandler() {

                    @Override
                    public void handler(String data, CallBackFunction callBack) {
                        JsBaseBean jsBean = new JsBaseBean();
                        callBack.onCallBack(GsonUtils.toJson(jsBean));
                    }
                });

        // Reloads the URL from getUrl(), not the page currently shown, and never calls the JS
        // callback.
        getBridgeWebView().registerHandler("reload", this::reloadPage);
        getBridgeWebView().registerHandler("setFullScreen", this::handleSetFullScreen);
    }

    private void reloadPage(String data, CallBackFunction callback) {
        agentWeb.getUrlLoader().loadUrl(getUrl());
    }

    private void handleSetFullScreen(String data, CallBackFunction callback) {
        // Only the exact string "true" hides the status bar. Any other value, including null,
        // shows it.
        setStatusBarHidden(TextUtils.equals("true", data));
    }

    private PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            // Logs the request and returns false in every case.
            LogUtil.debug(TAG, "网页权限请求：url:" + url + "  permission:" + Arrays.toString(permissions) + " action:" + action);
            return false;
        }
    };

    /**
     * 简单的 Webchromeclient 如果有需要请复写
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            setTitle2(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {

            // Returning false leaves the chooser request unhandled, so no callback is stored.
            if (null == fileChooserParams) return false;

            String[] acceptTypes = fileChooserParams.getAcceptTypes();

            for (String acceptType : acceptTypes) {

                if (acceptType.toLowerCase().contains("image")) {

                    MediaPicker.INSTANCE
                            .setMediaType(1)
                            .setMaxCount(1)
                            .start(BaseProcessWebViewToolbarActivity.this, 300);

                    // Kept so onActivityResult can answer the page after the picker returns.
                    fileChooserCallback = filePathCallback;

                    return true;
                }

            }


            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }
    };

    /**
     * Delegates URL overriding and page starts to BridgeWebViewClient, and replaces error and SSL
     * handling.
     */
    protected class ProcessWebViewClient extends BridgeWebViewClient {

        public ProcessWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On any load error, the page is replaced with the bundled asset page instead of the
            // failed URL.
            agentWeb.getUrlLoader().loadUrl("file:///android_asset/netError/net_error.html");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load on every SSL error, so certificate problems are never
            // bypassed.
            handler.cancel();
        }
    }


    public IAgentWebSettings getWebSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    protected WebChromeClient getChromeClient() {
        return chromeClient;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When AgentWeb consumes the key, for example by going back in web history, the activity
        // does not handle it.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {//如果直接拦截了按键事件，那么后续将不再执行

            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode);

        // 300 matches the request code passed to MediaPicker in onShowFileChooser, and results for
        // other codes pass straight to super.
        if (requestCode == 300) {
            List<MediaEntity> local = MediaPicker.INSTANCE.getResult(data);
            String localPath = "";
            // A null or empty result leaves localPath empty, which leads to the cancel branch
            // below.
            if (local != null && local.size() > 0) {
                localPath = local.get(0).getPath();
            }

            if (!TextUtils.isEmpty(localPath)) {

                File newFile = new File(localPath);

                Uri localUri;
                // Before API 24 a plain file Uri is used. From API 24 on, FileProvider is used
                // with the authority packageName + ".fileProvider", which must match a provider
                // declared for the app.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    localUri = Uri.fromFile(newFile);
                } else {
                    localUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", newFile);
                }

                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(new Uri[]{localUri});
                    // Cleared so the same callback is never answered twice.
                    fileChooserCallback = null;
                }
            } else {

                if (fileChooserCallback != null) {
                    // Passing null tells the WebView the chooser was cancelled, which completes
                    // the page's request without a file.
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = null;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Only the non-main-process path connected H5ProcessClient, so only that path releases it.
        super.onDestroy();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }

        if (!AppVersionUtils.isMainProcess()) {
            H5ProcessClient.getInstance().release(this);
        }
    }

    @Override
    protected void onBackClick() {
        // Back first walks the web history and finishes the activity only when there is none left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            this.finish();
        }

    }


    public void setStatusBarHidden(boolean statusBarHidden) {
        // Returns before recording fullScreen when the layout has no status bar view.
        if (statusBarView == null) {
            return;
        }

        fullScreen = statusBarHidden;
        if (statusBarHidden) {
            statusBarView.setVisibility(View.GONE);
        } else {
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getToolbarTitle() {
        // Null here leaves the title to be set from the page through onReceivedTitle and
        // setTitle2.
        return null;
    }
}
