/*
 * Checks the share helpers built on JShare. A WeChat link share must succeed and send an intent to
 * com.tencent.mm once that package is installed in the shadow package manager. Without that
 * package, WeChat sharing must report an error. Empty Weibo text must be skipped without any
 * callback, and a Weibo link share with a null listener must throw. The listener writes only the
 * latest outcome into a one-slot array that the tests read afterwards.
 */
package com.quaravel.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;

import com.quaravel.share.platform.WechatShare;
import com.quaravel.share.platform.WeiboShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A one-element array lets the anonymous listener store a result; null means no callback has
     * fired.
     */
    private final String[] heard = new String[1];
    private final ShareListener listener = new ShareListener() {
        @Override public void onSuccess() { heard[0] = "success"; }
        @Override public void onError(Throwable t) { heard[0] = "error: " + t.getMessage(); }
        @Override public void onCancel() { heard[0] = "cancel"; }
    };

    @Test
    public void wechatLinkShareGoesToTheInstalledClient() {
        JShareInterface.init(context, new PlatformConfig().setWechat("id", "secret"));
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package with this name into the shadow package manager makes the client
        // appear installed.
        Shadows.shadowOf(context.getPackageManager()).installPackage(wechat);

        WechatShare.shareLink("Title", "Text", "https://example.org/s", null, null, listener);

        assertEquals("success", heard[0]);
        Intent sent = Shadows.shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
    }

    @Test
    public void shareReportsErrorsAndSkipsEmptyInput() {
        JShareInterface.init(context, new PlatformConfig().setWechat("id", "secret"));
        WechatShare.shareText("hello", listener);
        assertEquals("error: Wechat client is not installed", heard[0]);

        // Reset so that a null afterwards proves the empty-text share made no callback.
        heard[0] = null;
        WeiboShare.shareTextWithImage("", null, null, listener);
        assertNull(heard[0]);
        // With a null listener, this call is expected to throw a RuntimeException rather than
        // report through a callback.
        assertThrows(RuntimeException.class, () -> WeiboShare.shareLink("t", "u", null, null, null));
    }
}
