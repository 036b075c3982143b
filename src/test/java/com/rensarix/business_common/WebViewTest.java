/*
 * Opens CustomWebViewActivity the way the app does, checks the URL its BridgeWebView loaded, and
 * then plays the page's side of the JavaScript bridge. pageCalls invokes call on the object
 * registered as AndroidJsBridge and idles the main looper so the reply is evaluated. The test
 * expects getAppName to answer with the callback id and the app name, and onContinueScan to finish
 * the screen with RESULT_OK.
 */
package com.rensarix.business_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.support.ConfigLoader;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.business_common.webview.CustomWebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import standin.backend.StubServer;

/** The app's web page screen: it loads the page it is given, and the page's bridge calls reach the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class WebViewTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start();
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
        CommonUtils.setFLAVOR("proHyx");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** What the page's script does: AndroidJsBridge.call(name, data, callbackId). */
    private static void pageCalls(BridgeWebView web, String handler, String callbackId) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidJsBridge");
        // Looked up by reflection on the runtime class, since the bridge object's type is not
        // known here; setAccessible also allows a non-public class.
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        // The data argument is always an empty string in these calls.
        call.invoke(bridge, handler, "", callbackId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLoadsAndItsBridgeCallsAreAnswered() throws Exception {
        // Loaded after the class setup set the server properties, so the page screen uses this
        // server's config.
        ConfigLoader.loadConfig();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.baseUrl() + "h5/scan.html?titlebar=true";
        CustomWebViewActivity.start(host, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CustomWebViewActivity page = Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup().get();
        BridgeWebView web = page.getBridgeWebView();
        String loaded = shadowOf(web).getLastLoadedUrl();
        // The screen must append &dt= right after the given query and also add &container=3; the
        // loaded URL is the failure message.
        assertTrue(loaded, loaded.startsWith(url + "&dt=") && loaded.contains("&container=3"));

        pageCalls(web, "getAppName", "js_1");
        String reply = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("js_1") && reply.contains(host.getString(R.string.res_app_name)));

        // An empty callback id is passed because only the screen's finish and result code are
        // checked, not a reply.
        pageCalls(web, "onContinueScan", "");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }
}
