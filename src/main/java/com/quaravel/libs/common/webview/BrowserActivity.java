/*
 * Hosts one web page in an activity: initViews reads the intent flags and wires the toolbar, then
 * initWebView wraps a BridgeWebView in AgentWeb and loads the "commonUrl" extra. The chrome client
 * copies page titles into the toolbar. The bridge client shows the close button only while the web
 * view has back history. Back presses go to AgentWeb first, and the activity finishes only when no
 * web history is left; pause, resume and destroy are forwarded to AgentWeb's lifecycle object.
 */
package com.quaravel.libs.common.webview;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.quaravel.libs.common.R;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.ljctemp.web.CustomWebSettings;
import com.quaravel.libs.common.log.LogUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;

import java.util.Arrays;

public class BrowserActivity extends BaseActivity {
    private static final String TAG = BrowserActivity.class.getSimpleName();

    private String url;
    private AgentWeb agentWeb;
    LinearLayout webViewParent;
    private boolean hideTitle;
    private BridgeWebView bridgeWebView;
    TextView titleView2;
    private ImageView closeButton;


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles change nothing. An "about:blank" title replaces the page through
            // loadBlankPage. Any other title updates both the activity title and the toolbar text,
            // unless the hideTitle extra was true.
            if(!TextUtils.isEmpty(title)){
                // 对about:blank页面的处理
                if (TextUtils.equals("about:blank", title)) {
                    loadBlankPage(view);
                } else if(!hideTitle){
                    setTitle(title);
                    titleView2.setText(title);
                }
            }
        }
    };
    /**
     * Logs every web permission request; the false result means nothing is intercepted here.
     */
    private PermissionInterceptor permissionInterceptor = (url, permissions, action) ->
            logPermissionRequest(url, permissions, action);

    @Override
    protected void initViews() {
        // Defaults are true for hasTitle and false for hideTitle, so an intent without extras
        // shows the title bar and fills it with page titles.
        boolean hasTitle = getIntent().getBooleanExtra("hasTitle", true);
        hideTitle = getIntent().getBooleanExtra("hideTitle", false);
        if (!hasTitle) {
            findViewById(R.id.tl_title_bar).setVisibility(View.GONE);
        }
        titleView2 = findViewById(R.id.toolbar_title);
        webViewParent = findViewById(R.id.layout_webview);
        findViewById(R.id.img_back).setOnClickListener(this::onBackClick);
        closeButton = findViewById(R.id.img_close);
        closeButton.setOnClickListener(this::onCloseClick);
        // Must come after webViewParent and closeButton are assigned, because the web view is
        // attached to that parent and the page client later toggles the button.
        initWebView();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    protected void initWebView() {
        // Assigned before the builder chain calls createWebViewClient, since BrowserBridgeClient
        // is constructed around this field and would otherwise receive null.
        bridgeWebView = new BridgeWebView(this);
        url = getIntent().getStringExtra("commonUrl");
        LogUtil.debug(TAG, "URL=" + url);
        // The chain ends with go, so loading starts here; the extra is passed on without any
        // check.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webViewParent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorPrimary))
                .setWebChromeClient(getWebChromeClient())
                .setPermissionInterceptor(permissionInterceptor)
                .setWebViewClient(createWebViewClient())
                .setWebView(bridgeWebView)
                .setAgentWebWebSettings(createWebSettings())//设置 IAgentWebSettings。
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setMainFrameErrorView(R.layout.layout_error_data, -1)
                .createAgentWeb()
                .ready()
                .go(url);
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
        agentWeb.getAgentWebSettings().getWebSettings().setBlockNetworkImage(false);
        agentWeb.getAgentWebSettings().getWebSettings().setJavaScriptEnabled(true);
    }

    protected BridgeWebViewClient createWebViewClient() {
        return new BrowserBridgeClient(bridgeWebView);
    }

    protected class BrowserBridgeClient extends BridgeWebViewClient {

        public BrowserBridgeClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after each page load: on the first page the button is hidden, and after
            // following one link it becomes visible.
            closeButton.setVisibility(bridgeWebView.canGoBack()?View.VISIBLE:View.GONE);
            // 兼容部分Android低版本不进行刷新的问题
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                if (!TextUtils.isEmpty(url) && url.contains("/lzsvr-app-web/assets/coupon")){
                    view.postDelayed(this::refreshView, 1000L);
                }
            }
        }

        private void refreshView() {
            bridgeWebView.postInvalidate();
        }
    }

    public IAgentWebSettings createWebSettings() {
        return new CustomWebSettings();
    }

    protected WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    private static boolean logPermissionRequest(String url, String[] permissions, String action) {
        LogUtil.debug(TAG, "网页权限请求：url:" + url + "  permission:" + Arrays.toString(permissions) + " action:" + action);
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events that AgentWeb handles are consumed; all others fall through to the default
        // activity handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        // AgentWeb is paused and resumed before the activity's own super calls, but destroyed
        // after super.onDestroy.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // The toolbar back button takes this same path, so the close button is the only way to
        // leave while web history remains.
        if (!agentWeb.back()) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }
    /**
     * Called from onReceivedTitle to load a fixed custom-scheme URL in place of a blank page.
     */
    private void loadBlankPage(final WebView webView) {
        webView.loadUrl("qq://qqw");
    }
}
