/*
 * Stand-in for AgentWeb (com.just.agentweb, JitPack only): settings applied to the web view it shows.
 */
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings<T extends WebSettings> {

    IAgentWebSettings toSetting(WebView webView);

    T getWebSettings();
}
