/*
 * Stand-in for AgentWeb (com.just.agentweb, JitPack only): puts a web view (the caller's or a new
 * one) into a parent, applies the settings and clients, loads pages, walks back through the
 * history and passes the host's pause, resume and destroy to the web view. A progress line
 * (useDefaultIndicator) and an error layout (setMainFrameErrorView) are shown over the page; a
 * page's permission request is refused when the PermissionInterceptor says so.
 */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ClipDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final IAgentWebSettings settings;
    private final FrameLayout frame;
    private View errorView;

    private AgentWeb(CommonBuilder b) {
        webView = b.webView != null ? b.webView : new WebView(b.activity);
        settings = b.settings != null ? b.settings : AgentWebSettingsImpl.getInstance();
        frame = new FrameLayout(b.activity);
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar progress = null;
        if (b.indicatorColor != null) {
            progress = new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal);
            progress.setProgressDrawable(new ClipDrawable(new ColorDrawable(b.indicatorColor), Gravity.START,
                    ClipDrawable.HORIZONTAL));
            frame.addView(progress, new FrameLayout.LayoutParams(-1,
                    (int) (3 * b.activity.getResources().getDisplayMetrics().density)));
        }
        if (b.errorLayout != -1) {
            errorView = LayoutInflater.from(b.activity).inflate(b.errorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            View retry = b.errorClickId != -1 ? errorView.findViewById(b.errorClickId) : errorView;
            if (retry != null) {
                retry.setOnClickListener(v -> {
                    errorView.setVisibility(View.GONE);
                    webView.reload();
                });
            }
            frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        if (b.parent != null) {
            b.parent.addView(frame, b.layoutParams != null ? b.layoutParams : new ViewGroup.LayoutParams(-1, -1));
        }
        settings.toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bind(this);
        }
        webView.setWebViewClient(new ErrorWatchingClient(b.webViewClient));
        final ProgressBar bar = progress;
        final WebChromeClient chrome = b.webChromeClient;
        final PermissionInterceptor interceptor = b.permissionInterceptor;
        // Only progress, title, file chooser and permission requests reach the caller's chrome
        // client, and its other callbacks are never called, whereas AgentWeb passes the whole
        // client on.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (bar != null) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                if (chrome != null) {
                    chrome.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chrome != null) {
                    chrome.onReceivedTitle(view, title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // With no chrome client, no chooser opens, unlike AgentWeb, which offers its own
                // file chooser.
                return chrome != null && chrome.onShowFileChooser(view, callback, params);
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (interceptor != null && interceptor.intercept(webView.getUrl(), request.getResources(),
                        "onPermissionRequest")) {
                    request.deny();
                } else if (chrome != null) {
                    chrome.onPermissionRequest(request);
                } else {
                    request.deny();
                }
            }
        });
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public IUrlLoader getUrlLoader() {
        return url -> {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            webView.loadUrl(url);
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                // Only the view is paused and timers keep running here, whereas AgentWeb's pause
                // also pauses them.
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                if (frame.getParent() instanceof ViewGroup) {
                    ((ViewGroup) frame.getParent()).removeView(frame);
                }
                webView.stopLoading();
                webView.destroy();
            }
        };
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Goes one page back in the history; false when there is none.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public interface IUrlLoader {
        void loadUrl(String url);
    }

    public interface WebLifeCycle {
        void onResume();

        void onPause();

        void onDestroy();
    }

    /**
     * Passes every event to the caller's client and shows the error layout when the main page fails.
     */
    private class ErrorWatchingClient extends WebViewClient {
        private final WebViewClient delegate;

        ErrorWatchingClient(WebViewClient delegate) {
            // A plain WebViewClient is used when none is given, so links such as tel: or intent:
            // are not handed to other apps as AgentWeb's default client does.
            this.delegate = delegate != null ? delegate : new WebViewClient();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return delegate.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return delegate.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            delegate.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            delegate.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame() && errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
            delegate.onReceivedError(view, request, error);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
            delegate.onReceivedSslError(view, handler, error);
        }
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder b = new CommonBuilder(activity);
            b.parent = parent;
            b.layoutParams = layoutParams;
            return new IndicatorBuilder(b);
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        public CommonBuilder useDefaultIndicator(int color) {
            builder.indicatorColor = color;
            return builder;
        }

        public CommonBuilder closeIndicator() {
            return builder;
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private WebView webView;
        private IAgentWebSettings settings;
        private PermissionInterceptor permissionInterceptor;
        private int errorLayout = -1;
        private int errorClickId = -1;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public CommonBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        public CommonBuilder setWebView(WebView view) {
            webView = view;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings agentWebSettings) {
            settings = agentWebSettings;
            return this;
        }

        public CommonBuilder setSecurityType(SecurityType type) {
            // The type is ignored here, while AgentWeb applies the chosen check to the JavaScript
            // interfaces it adds.
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }
    }

    public static class PreAgentWeb {
        private final CommonBuilder builder;
        private AgentWeb agentWeb;

        PreAgentWeb(CommonBuilder builder) {
            this.builder = builder;
        }

        public PreAgentWeb ready() {
            if (agentWeb == null) {
                agentWeb = new AgentWeb(builder);
            }
            return this;
        }

        public AgentWeb get() {
            ready();
            return agentWeb;
        }

        public AgentWeb go(String url) {
            ready();
            if (url != null && !url.isEmpty()) {
                agentWeb.getUrlLoader().loadUrl(url);
            }
            return agentWeb;
        }
    }
}
