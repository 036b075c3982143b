/*
 * Hosts a web page under a toolbar. initViews sizes a status-bar spacer and picks one of two
 * containers from the URL's "navbar" flag. initAgentWeb then builds a BridgeWebView, optionally
 * wipes its stored data, wraps it in AgentWeb and loads getUrl(). After layout, registerJsHandlers
 * adds the shared and page-level bridge handlers. Image file-chooser requests go to MediaPicker
 * with request code 300 and are answered in onActivityResult, while HyxBridgeWebViewClient reports
 * page start, end and errors to analytics. Pause, resume, destroy and key events are forwarded to
 * agentWeb, so initAgentWeb must have run before any of them arrive.
 */
package com.rensarix.business_common.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.log.LogUtil;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.business_common.R;
import com.rensarix.lib_widget.dialog.WebLoadErrorDialog;
import com.rensarix.mediapicker.metadata.MediaPicker;
import com.rensarix.mediapicker.entity.MediaEntity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses supply getUrl(). It is called from initViews, initAgentWeb, the "reload" handler and
 * the retry button, so it runs several times for one page.
 */
public abstract class BaseWebViewToolbarActivity<V extends LegacyMarker, P extends LoadView<V>> extends BaseToolbarActivity<V, P> {

    private static final String TAG = BaseWebViewToolbarActivity.class.getSimpleName();
    public LinearLayout titleLayout;
    public View statusBarView;
    LinearLayout webViewContainer;
    protected BridgeWebView bridgeWebView;
    /**
     * When true, load errors hide the web container and show the retry dialog. With the default
     * false, errors only reach analytics and AgentWeb's own error view.
     */
    protected boolean showErrorDialog = false;
    private AgentWeb agentWeb;
    private WebLoadErrorDialog loadErrorDialog;
    /**
     * The pending file-chooser callback from onShowFileChooser. It is held until onActivityResult
     * answers it and is then cleared.
     */
    private ValueCallback<Uri[]> filePathCallback = null;
    /**
     * Takes effect only inside initAgentWeb, so it has to be set from the intent before that call.
     */
    public boolean clearCacheOnStart = false;
    private ImageView closeButton;

    @Override
    protected boolean useTransparentStatusBar() {return true;}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_toolbar_webview;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        clearCacheOnStart=getIntent().getBooleanExtra("isclear",false);
        statusBarView = findViewById(R.id.status_bar_view);
        titleLayout = findViewById(R.id.title_layout);
        closeButton=findViewById(R.id.img_close);
        closeButton.setOnClickListener(v->onCloseClick(v));
        // The status bar is transparent (useTransparentStatusBar), so this spacer gets the system
        // status-bar height to keep the page content from sitting under it.
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        int statusBarHeight = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this);
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);
        // A URL whose query has navbar=true uses layout_webview_2. A missing flag or any other
        // value, such as navbar=false, uses layout_webview.
        Uri uri = Uri.parse(getUrl());
        String param = uri.getQueryParameter("navbar");
        if (param != null && param.equals("true")) {
            webViewContainer = findViewById(R.id.layout_webview_2);
        } else {
            webViewContainer = findViewById(R.id.layout_webview);
        }
        // initAgentWeb reads webViewContainer through getAgentWebParent, so the container has to
        // be chosen first.
        initAgentWeb();
    }

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();
        registerJsHandlers();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
    }

    protected void initAgentWeb() {
        bridgeWebView = new BridgeWebView(this);
        // The reset disables caching and DOM storage, clears the cache including disk files,
        // history and form data, and hides both the app bar and the status spacer.
        // WebStorage.getInstance() is process-wide, so deleteAllData is not limited to this page.
        if(clearCacheOnStart) {
            bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            bridgeWebView.clearCache(true);
            bridgeWebView.getSettings().setDomStorageEnabled(false);
            bridgeWebView.clearHistory();
            bridgeWebView.clearFormData();
            WebStorage.getInstance().deleteAllData();
            setAppBarVisible(false);
            statusBarView.setVisibility(View.GONE);
        }
        String url = getUrl();

        LogUtil.debug(TAG, "URL="+url);
        // bridgeWebView is passed in so that the handlers registered on it later reach the loaded
        // page. AgentWeb shows layout_error_data when the main frame fails.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getAgentWebParent(), getWebViewLayoutParams())
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorAccent))
                .setWebChromeClient(getWebChromeClient())
                .setPermissionInterceptor(permissionInterceptor)
                .setWebViewClient(createWebViewClient())
                .setWebView(bridgeWebView)
                .setAgentWebWebSettings(getAgentWebSettings())
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.layout_error_data, -1)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * -1 is MATCH_PARENT, so the web view fills its parent in both directions.
     */
    protected ViewGroup.LayoutParams getWebViewLayoutParams(){
        return new LinearLayout.LayoutParams(-1,-1);
    }
    protected ViewGroup getAgentWebParent() {
        return webViewContainer;
    }

    /**
     * The client wraps bridgeWebView, so bridgeWebView must already exist. initAgentWeb calls this
     * only after creating it.
     */
    protected BridgeWebViewClient createWebViewClient() {
        return new HyxBridgeWebViewClient(bridgeWebView);
    }

    public IAgentWebSettings getAgentWebSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    public BridgeWebView getBridgeWebView() {
        return bridgeWebView;
    }

    protected WebChromeClient getWebChromeClient() {
            return webChromeClient;
    }

    protected abstract String getUrl();

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title from the document is pushed into the toolbar, since getToolbarTitle
            // returns null.
            setTitle2(title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning false tells the WebView that no chooser is shown.
            if (fileChooserParams == null) {
                return false;
            }
            String[] accept = fileChooserParams.getAcceptTypes();
            // The first accept type containing "image" in any letter case opens the picker for a
            // single image. Returning true commits this activity to answer the callback later.
            // Accept types such as ["application/pdf"], or an empty array, fall through and return
            // false.
            for (String type : accept) {
                if (type.toLowerCase().contains("image")) {
                    MediaPicker.INSTANCE.setMediaType(1).setMaxCount(1).start(BaseWebViewToolbarActivity.this, 300);
                    // The callback is kept here until onActivityResult matches request code 300
                    // and delivers the picked file.
                    BaseWebViewToolbarActivity.this.filePathCallback = filePathCallback;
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
     * Called from onAfterLayout, which comes after initViews has created bridgeWebView.
     */
    protected void registerJsHandlers() {
        // 注册公共 JS 回调方法
        JsBridgeHandlers.registerHandlers(this, getBridgeWebView());

        // "reload" loads getUrl() again, which means the start URL, not whichever page the user
        // has navigated to.
        bridgeWebView.registerHandler("reload", (data, function) -> reloadPage(data, function));
        bridgeWebView.registerHandler("setFullScreen", (data, function) -> setFullScreenFromJs(data, function));
    }

    private void reloadPage(String data, CallBackFunction function) {
        agentWeb.getUrlLoader().loadUrl(getUrl());
    }

    private void setFullScreenFromJs(String data, CallBackFunction function) {
        // Only the exact string "true" hides the app bar; TextUtils.equals also accepts a null
        // data. Any other value calls setFullScreen(false), which shows the status spacer again
        // but leaves the app bar as it was.
        if(TextUtils.equals("true",data)){
            appBarLayout.setVisibility(View.GONE);
        }
        setFullScreen(TextUtils.equals("true",data));
    }

    /**
     * Every permission request is logged, and the interceptor always returns false.
     */
    private PermissionInterceptor permissionInterceptor = (url, permissions, action) -> {
        LogUtil.debug(TAG, "网页权限请求：url:" + url + "  permission:" + Arrays.toString(permissions) + " action:" + action);
        return false;
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the first chance at a key event, such as going back in web history.
        // Unhandled keys fall to the default behaviour.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause, and on resume it is resumed
        // before the activity.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode);
        // 300 is the request code used in onShowFileChooser.
        if (requestCode == 300) {
            String picPath;
            // Only the first picked entry is used. A null or empty list becomes "", which answers
            // the callback with null so the WebView treats the chooser as cancelled.
            List<MediaEntity> list = MediaPicker.INSTANCE.getResult(data);
            if (list != null && list.size() > 0) {
                picPath = list.get(0).getPath();
            } else {
                picPath = "";
            }
            if (!TextUtils.isEmpty(picPath)) {
                File file = new File(picPath);
                Uri uri;
                // Below API 24 a plain file URI is passed. From N on, a content URI is built
                // through FileProvider with the authority packageName + ".fileProvider", and
                // getUriForFile throws if no provider matches that authority.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                    // The reference is cleared once answered, so the same callback is never
                    // invoked twice.
                    filePathCallback = null;
                }
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after super.onDestroy(), the reverse of the order used in
        // onPause.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    /**
     * The dialog is created once and reused for later errors. It cannot be cancelled, so the user
     * must either retry or close. Retry shows the container again and reloads getUrl(). The
     * isShowing check keeps several errors from one load from stacking dialogs.
     */
    private void showLoadError() {
        webViewContainer.setVisibility(View.GONE);
        if (loadErrorDialog == null) {
            loadErrorDialog = new WebLoadErrorDialog(this, R.style.widget_dialog);
            loadErrorDialog.setCancelable(false);
            loadErrorDialog.setOnClickListener(new WebLoadErrorDialog.OnClickListener() {
                @Override
                public void onRetryLoad() {
                    webViewContainer.setVisibility(View.VISIBLE);
                    agentWeb.getUrlLoader().loadUrl(getUrl());
                }
                @Override
                public void onClose() {
                    finish();
                }
            });
        }
        if (!loadErrorDialog.isShowing()) {
            loadErrorDialog.show();
        }
    }

    protected class HyxBridgeWebViewClient extends BridgeWebViewClient {

        public HyxBridgeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            HyxAnalytics.onH5Start(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This legacy callback carries no request, so it cannot tell a main-frame failure from
            // a subresource failure and shows the dialog for any error while showErrorDialog is
            // set.
            if (showErrorDialog) {
                showLoadError();
            }
            HyxAnalytics.onH5Error(failingUrl, errorCode + ": " + description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the request, so the load does not continue.
            handler.cancel();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only main-frame HTTP errors can show the dialog. A failing subresource, such as an
            // image returning 404, only reaches analytics, and only on API 23 and above.
            if (request.isForMainFrame()&&showErrorDialog) {
                showLoadError();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                HyxAnalytics.onH5Error(request.getUrl().toString(), errorResponse.getReasonPhrase());
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame()&&showErrorDialog) {
                showLoadError();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                HyxAnalytics.onH5Error(request.getUrl().toString(), error.getErrorCode() + ": " + error.getDescription());
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The close button appears only when there is web history. On the first page the back
            // action already finishes the activity.
            closeButton.setVisibility(bridgeWebView.canGoBack()?View.VISIBLE:View.GONE);
            HyxAnalytics.onH5End(url);
        }
    }

    @Override
    protected void onBackClick() {
        if(bridgeWebView.canGoBack()){
            bridgeWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void setImmersionBarTransparent() {
        setStatusBarFont(true);
    }

    public void setStatusBarFont(boolean darkFont){
        Log.e("main","-----setStatusBarFont:"+darkFont);
        // Errors from ImmersionBar are caught and printed, so a failure here leaves the status bar
        // unchanged instead of crashing.
        try {
            ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(darkFont,0.2f)
                .init();
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    //是否全屏
    public void setFullScreen(boolean fullScreen){
        Log.e("main","-----setFullScreen:"+fullScreen);
        // Full screen switches to a light status-bar font (darkFont false), and leaving full
        // screen switches back to a dark font.
        setStatusBarFont(!fullScreen);
        // statusBarView stays null until initViews runs, so calls made earlier only change the
        // font.
        if(statusBarView==null){
            return;
        }
        if(fullScreen) {
           statusBarView.setVisibility(View.GONE);
        } else {
            statusBarView.setVisibility(View.VISIBLE);
        }
    }
    //退出全屏
    public void exitFullScreen(boolean fullScreen){
        // The spacer is always shown again whatever the argument is; the argument only picks the
        // font, and true gives a light font.
        setStatusBarFont(!fullScreen);
        if(statusBarView==null){
            return;
        }
        statusBarView.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getToolbarTitle() {
        // A null toolbar title leaves the title to onReceivedTitle.
        return null;
    }

}
