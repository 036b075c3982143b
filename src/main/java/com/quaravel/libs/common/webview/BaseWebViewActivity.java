/*
 * Gives activities a base that passes pause, resume and destroy on to an AgentWeb instance and
 * sends the back key to web history before closing. The agentWeb field is never set here, so a
 * subclass has to create it before the activity first pauses, resumes or handles back. The url
 * field starts empty for subclasses to fill.
 */
package com.quaravel.libs.common.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.log.LogUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.PermissionInterceptor;

import java.util.Arrays;

public abstract class BaseWebViewActivity extends BaseActivity {
    private static final String TAG = BaseWebViewActivity.class.getSimpleName();
    protected String url = "";
    protected AgentWeb agentWeb;
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitle(title);
        }
    };
    private PermissionInterceptor permissionInterceptor = (url, permissions, action) -> {
        LogUtil.debug(TAG, "网页权限请求：url:" + url + "  permission:" + Arrays.toString(permissions) + " action:" + action);
        return false;
    };
    @Override
    protected void onPause() {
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
        // back() returns false when there is no earlier page to return to, and only then does the
        // activity finish.
        if (!agentWeb.back()) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }
}
