/*
 * Base screen that shows a web page from the launching intent. onCreate gets the WebView from the
 * subclass, configures it and loads the url from buildUrl. Two client objects pass page events
 * back to the activity: a received title goes to updateTitle and the toolbar, and load progress
 * goes to updateProgress and the subclass's progress bar. Subclasses supply the views and can
 * override the hooks or the client getters.
 */
package com.quaravel.wallet.laijc.ui.html5.activity;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.Constant;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.AppVersionUtils;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.StringUtils;

public abstract class BaseWebActivity extends BaseToolbarActivity {

    private static final String TAG = BaseWebActivity.class.getSimpleName();
    /**
     * Anonymous client that turns title and progress callbacks into the overridable updateTitle
     * and updateProgress hooks; if getChromeClient is overridden to return another client, those
     * hooks stop being called.
     */
    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            updateTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(view, newProgress);
        }
    };
    /**
     * Empty subclass, so default navigation behaviour applies; it is read through getViewClient
     * only during onCreate, so replacing it later has no effect on the WebView.
     */
    protected WebViewClient viewClient = new WebViewClient() {
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWebView must already return a non-null view here: it runs right after super.onCreate
        // and before any code a subclass puts after its own super.onCreate call.
        WebView webView = getWebView();
        configureWebView(webView);
        webView.loadUrl(buildUrl());
    }

    // Appends the current user's session parameters to the page url
    protected String buildUrl() {
        // A missing or empty extra is returned unchanged, null or empty, and loaded as is;
        // otherwise the separator depends on an existing query: page?a=1 gets &dt=A…, while page
        // gets ?dt=A….
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            StringBuilder sb = new StringBuilder();
            sb.append(url).append(url.contains("?") ? "&" : "?").append("dt=A").append("&uid=").append(UserSession.getUserId()).append("&mobile=").append(UserSession.getMobile()).append("&walletId=").append(UserSession.getPjid()).append("&container=3")
                    .append(StringUtils.isUserHost(url) || StringUtils.isOwnDomainUrl(url) ? "&tk=" + UserSession.getAuthorization() : "")
                    .append("&version=").append(Constant.VERSION_NAME).append("&mark=").append(UserSession.getUserMode());
            url = sb.toString();
        }
        return url;
    }

    protected void updateTitle(String title) {
        // titleView is inherited; a title that arrives while it is still null is dropped, not kept
        // for later.
        if (titleView != null) {
            setTitle2(title);
        }
    }

    protected WebChromeClient getChromeClient() {
        return chromeClient;
    }

    public abstract WebView getWebView();

    /**
     * May return null; updateProgress checks for that and then does nothing.
     */
    public abstract ProgressBar getProgressBar();

    public WebViewClient getViewClient() {
        return viewClient;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView view) {
        // Remote debugging of page contents is switched on only on API 19 and above, and only when
        // the installed app is flagged debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSetting = view.getSettings();

        webSetting.setJavaScriptEnabled(true);
        //允许通过js打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //当webview不使用缓存时，可根据实际情况设置LOAD_NO_CACHE
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置自定义的UserAgent加上自定义的参数
        String ua = webSetting.getUserAgentString() + (CommonUtils.isCmcc() ? "/Lanzhi/Cmcc/" : "/Lanzhi/") + AppVersionUtils.getVersionName(BaseCleanApplication.getApplication());
        // The suffix marker depends on CommonUtils.isCmcc() and ends with the app's version name,
        // added after the WebView's default agent string.
        webSetting.setUserAgentString(ua);
        /**
         * 设置是否允许在H5中调用https与http混合内容
         */

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the guard.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //允许访问文件
        webSetting.setAllowFileAccess(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setEnableSmoothTransition(true);
        // 开启 DOM storage API 功能
        webSetting.setDomStorageEnabled(true);
        // Wide viewport uses the page's viewport meta width, and overview mode then zooms out so
        // that width fits the screen.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        //清除缓存
        view.clearHistory();
        // Passing true also deletes cached files on disk; with LOAD_NO_CACHE above, pages are
        // fetched from the network.
        view.clearCache(true);
        //清除表单数据
        view.clearFormData();
        // 取消滚动条白板效果
        view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        view.setDrawingCacheEnabled(true);

        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The clients are attached through the overridable getters, after all settings are
        // applied.
        view.setWebChromeClient(getChromeClient());
        view.setWebViewClient(getViewClient());
    }

    protected void updateProgress(WebView view, int newProgress) {
        ProgressBar progressBar = getProgressBar();
        if (progressBar != null) {
            // Reaching 100 hides the bar. Any lower value shows it again only if it is GONE, so a
            // later navigation reappears: at 10 after a finished load it becomes VISIBLE and shows
            // 10. An INVISIBLE bar stays invisible.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
    }
}
