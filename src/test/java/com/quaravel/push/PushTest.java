/*
 * Covers push handling. The first test registers the device's JPush and Getui ids for a signed-in
 * merchant through PushIdPresenter. The second opens a tapped JPush notification. SignedInMerchant
 * supplies the server and account shared by the class, and ApiFactory is refreshed after that
 * server stops. The notification test builds notificationExtras JSON whose E field holds the
 * Base64 of a message array. It expects the receiver to start ZhiDaoMessageDetailActivity with a
 * bean built from those extras.
 */
package com.quaravel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.support.ActivityStack;
import com.quaravel.push.jpush.MyJPushMessageReceiver;
import com.quaravel.wallet.laijc.push.GlobalEventSingleton;
import com.rensarix.zhidaoUi.activity.ZhiDaoMessageDetailActivity;
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.JPushInterface;
import com.igexin.sdk.PushManager;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.push.api.PushChannelApi;
import com.quaravel.push.api.PushChannelUploader;
import com.quaravel.push.getui.GTPushService;
import com.rensarix.features.SignedInMerchant;
import standin.backend.Accounts;
import standin.backend.StubServer;

import cn.jpush.android.api.NotificationMessage;

/** A push notice the merchant taps, as JPush's receiver hands it to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class PushTest {

    private static StubServer server;
    private static Accounts.Account merchant;
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138051");
        server = signedIn.server;
        merchant = signedIn.merchant;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        ApiFactory.refresh();
    }

    @Test
    public void theDevicesPushIdsAreRegisteredForTheMerchant() throws Exception {
        signedIn.signIn(PushChannelUploader.class, "pushApi", PushChannelApi.class);
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.init(app); // the SDKs register the device at start
        PushManager.getInstance().initialize(app, GTPushService.class);
        // Both flags are reset, so the wait below sees the upload this test starts rather than a
        // result left by earlier code.
        PushHelper.setJpushReady(false);
        PushHelper.setGetuiReady(false);

        new PushIdPresenter<>().initPushIds(); // as the login and the home screen start it
        // Polls at most 200 times at 20 ms, about four seconds, and idles the main looper each
        // time so posted callbacks run.
        for (int i = 0; i < 200 && !PushHelper.isJpushReady(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(PushHelper.isJpushReady());
        // Only the JPush flag is polled, so the Getui flag must already be set by the time JPush
        // finishes.
        assertTrue(PushHelper.isGetuiReady());
    }

    @Test
    public void aTappedNoticeOpensTheMessageInTheRunningApp() {
        GlobalEventSingleton.getInstance(); // as LzApplication starts it
        // Marking the application as initialized and putting two activities on the stack makes the
        // receiver treat the app as already running.
        BaseCleanApplication.initialized = true;
        ActivityStack.getInstance().addActivity(Robolectric.buildActivity(Activity.class).setup().get());
        ActivityStack.getInstance().addActivity(Robolectric.buildActivity(Activity.class).setup().get());
        String message = "[{\"xxid\":\"\",\"bt\":\"系统升级通知\",\"nr\":\"今晚升级\"}]";
        NotificationMessage notice = new NotificationMessage();
        notice.notificationExtras = "{\"A\":\"M100\",\"A1\":\"J1\",\"B\":\"11\",\"C\":\"2026-12-01 10:00:00\",\"E\":\""
                + Base64.encodeToString(message.getBytes(), Base64.NO_WRAP) + "\"}";

        new MyJPushMessageReceiver().onNotifyMessageOpened(RuntimeEnvironment.getApplication(), notice);

        Intent opened = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZhiDaoMessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        ZhiDaoMessageBean bean = (ZhiDaoMessageBean) opened.getSerializableExtra("data");
        assertEquals("系统升级通知", bean.getBt());
        // The xxid inside the encoded message is empty, so the expected M100 must come from the A
        // field of the extras.
        assertEquals("M100", bean.getXxid());
        assertEquals("通知", bean.getZdfzmc());
    }
}
