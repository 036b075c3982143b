package com.quaravel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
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
import com.igexin.sdk.message.GTTransmitMessage;
import com.quaravel.push.getui.GTHYXIntentService;
import com.quaravel.push.getui.GTPushService;
import com.rensarix.zhidao_core.data.CoreConfig;
import com.rensarix.zhidao_core.data.ZhiDaoRepository;
import com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase;
import com.quaravel.libs.common.utils.KvStore;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.shanxun.ShanxunProxy;
import com.rensarix.shanxun.bean.InitBean;

import cn.jpush.android.api.NotificationMessage;

/** A push notice the merchant taps, as JPush's receiver hands it to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class PushTest {

    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138051").start();
    }

    @AfterClass
    public static void stopServer() {
        signedIn.server.stop();
        ApiFactory.refresh();
    }

    @Test
    public void theDevicesPushIdsAreRegisteredForTheMerchant() throws Exception {
        signedIn.signIn(PushChannelUploader.class, "pushApi", PushChannelApi.class);
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.init(app); // the SDKs register the device at start
        PushManager.getInstance().initialize(app, GTPushService.class);
        PushHelper.setJpushReady(false);
        PushHelper.setGetuiReady(false);

        new PushIdPresenter<>().initPushIds(); // as the login and the home screen start it
        SignedInMerchant.waitUntil(PushHelper::isJpushReady);
        assertTrue(PushHelper.isJpushReady());
        assertTrue(PushHelper.isGetuiReady());
    }

    /**
     * The push channels start with the app (PushInitializer) and resume for the signed-in merchant:
     * Shanxun gets the merchant's broker settings from the server (no broker answers here).
     */
    @Test
    public void shanxunGetsTheMerchantsBrokerSettings() throws Exception {
        signedIn.signIn();
        Application app = RuntimeEnvironment.getApplication();
        KvStore.getDefaultStore().encode("isFirstStartApp", false);
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c"); // the device's id, which Android forwards to
        new PushInitializer().create(app);
        PushHelper.resumePush(app); // as the launcher does for a returning merchant

        SignedInMerchant.waitUntil(() -> ShanxunProxy.INSTANCE.getConfig() != null);
        InitBean settings = ShanxunProxy.INSTANCE.getConfig();
        assertEquals("sx/down/" + signedIn.merchant.userId, settings.getJstopic());
        assertEquals("sx/store/" + signedIn.merchant.store.dpid, settings.getBqz());
    }

    /** An announcement that Getui hands to the app's intent service as a data message is kept among the messages. */
    @Test
    public void aGetuiAnnouncementIsKept() {
        GlobalEventSingleton.getInstance(); // as LzApplication starts it
        ZhiDaoHaoDataBase.Companion.init(RuntimeEnvironment.getApplication());
        CoreConfig.INSTANCE.setUserId(signedIn.merchant.userId); // as the sign-in sets them
        CoreConfig.INSTANCE.setZdhId("ZDH" + signedIn.merchant.userId);
        String list = "[{\"bt\":\"春节营业安排\",\"nr\":\"初一照常营业\",\"fjan\":{}}]";
        String data = "{\"A\":\"M200\",\"A1\":\"J2\",\"B\":\"12\",\"C\":\"2026-12-01 10:00:00\",\"E\":\""
                + Base64.encodeToString(list.getBytes(), Base64.NO_WRAP) + "\"}";

        Robolectric.buildService(GTHYXIntentService.class).create().get()
                .onReceiveMessageData(RuntimeEnvironment.getApplication(), new GTTransmitMessage(data.getBytes()));

        ZhiDaoMessageBean kept = ZhiDaoRepository.INSTANCE.getMessageByXxid("M200");
        assertEquals("春节营业安排", kept.getBt());
        assertEquals("公告", kept.getZdfzmc());
    }

    @Test
    public void aTappedNoticeOpensTheMessageInTheRunningApp() {
        GlobalEventSingleton.getInstance(); // as LzApplication starts it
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
        assertEquals("M100", bean.getXxid());
        assertEquals("通知", bean.getZdfzmc());
    }
}
