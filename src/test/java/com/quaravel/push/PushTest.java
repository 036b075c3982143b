package com.quaravel.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Base64;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.support.ActivityStack;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.push.jpush.MyJPushMessageReceiver;
import com.quaravel.wallet.laijc.push.GlobalEventSingleton;
import com.rensarix.zhidaoUi.activity.ZhiDaoMessageDetailActivity;
import com.rensarix.zhidao_core.bean.ZhiDaoMessageBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.NotificationMessage;

/** A push notice the merchant taps, as JPush's receiver hands it to the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class PushTest {

    @BeforeClass
    public static void flavor() {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication sets it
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
