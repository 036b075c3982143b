package com.rensarix.lanzhi_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.lanzhi_mine.setting.activity.MyBaseNameEditActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import standin.backend.Accounts;
import standin.backend.StubServer;

/** The mine tab's jobs, against the backend stand-in with a signed-in merchant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class LanzhiMineTest {

    private static StubServer server;
    private static Accounts.Account merchant;
    private static String token;

    @BeforeClass
    public static void startServer() throws Exception {
        CommonUtils.setFLAVOR("proHyx");
        server = new StubServer().start();
        merchant = server.accounts().add("13800138001", "Passw0rd!");
        Method open = Accounts.class.getDeclaredMethod("openSession", Accounts.Account.class);
        open.setAccessible(true);
        token = (String) open.invoke(server.accounts(), merchant);
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
    }

    private static void signIn() {
        LoginUserInfo user = new LoginUserInfo();
        user.userId = merchant.userId;
        user.mobile = merchant.phone;
        user.authorization = token;
        UserRoomStore.getInstance().saveLoginUser(user);
    }

    private static void waitFor(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void renamingTheStoreSavesItAndHandsTheNameBack() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBaseNameEditActivity.class)
                .putExtra("name", merchant.store.mdmc);
        ActivityController<MyBaseNameEditActivity> controller =
                Robolectric.buildActivity(MyBaseNameEditActivity.class, intent).setup();
        MyBaseNameEditActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.editor)).setText("蓝知小馆");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.confirmBtn).performClick();
        waitFor(screen);

        assertTrue(screen.isFinishing());
        assertEquals("蓝知小馆", merchant.store.mdmc);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("蓝知小馆", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }
}
