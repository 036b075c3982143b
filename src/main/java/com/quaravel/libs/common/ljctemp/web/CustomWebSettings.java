/*
 * Applies the app's WebView settings on top of AgentWeb's defaults. toSetting runs the parent's
 * setup first and then sets JavaScript, DOM storage, text zoom and mixed content, so these four
 * values win over the parent's.
 */
package com.quaravel.libs.common.ljctemp.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

/**
 * 应用内网页的 WebView 设置：开启 JS 与本地存储，允许混合内容，不缩放字体
 */
public class CustomWebSettings extends AbsAgentWebSettings {

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        super.toSetting(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A zoom of 100 keeps page text at the page's own size whatever the system font scale is.
        settings.setTextZoom(100);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        return this;
    }
}
