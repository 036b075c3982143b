/*
 * Exercises password sign-in through the screens the app shows: NewLoginActivity, then the
 * LoginActivity it starts once the privacy box is ticked and the phone button tapped. startServer
 * starts a StubServer holding one account and publishes its base URL and public key as system
 * properties, which openPasswordLogin picks up by reloading config and refreshing ApiFactory
 * before building any screen. signIn types the credentials, taps login and pumps the main looper
 * until a session exists or a toast appears, so the tests need no fixed delay. signOut runs both
 * before and after each test, clearing the session and destroying every screen the test opened.
 */
package com.rensarix.lanzhi_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.support.ConfigLoader;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_user.common.UserModuleInit;
import com.rensarix.lanzhi_user.ui.LoginActivity;
import com.rensarix.lanzhi_user.ui.NewLoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.StubServer;

/** Sign-in through the login screen the app opens, against the backend stand-in's accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class NewLoginActivityTest {
    /**
     * Started once per class; its accounts hold the one phone and password that both tests use.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start();
        server.accounts().add("13800138000", "Passw0rd!");
        // Set before any test, so that the config reload in openPasswordLogin reads this server's
        // address and key.
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication sets it
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The screens a test opened: closed after it, so no late answer lays them out in the next test. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    @After
    public void signOut() {
        UserModuleInit.clearSession(); // no session from an earlier test class, none left to the next
        for (ActivityController<?> screen : opened) {
            // Each controller is walked back down its lifecycle so that a late network answer
            // finds a destroyed activity and lays nothing out.
            screen.pause().stop().destroy();
        }
        // Emptied so the after-run of signOut does not destroy the same controllers a second time.
        opened.clear();
    }

    /** The app's way in: NewLoginActivity, agreement ticked, "phone login" tapped. */
    private LoginActivity openPasswordLogin() {
        ConfigLoader.loadConfig(); // this class's server, not one an earlier test class started
        // The refresh comes after the config load so the API clients are built against the base
        // URL just loaded.
        ApiFactory.refresh();
        // The business API holder is re-pointed as well, since the login screens use
        // CommonNetwork's commonApi.
        SignedInMerchant.repoint(CommonNetwork.class, "commonApi", BusinessApi.class);
        ActivityController<NewLoginActivity> startScreen = Robolectric.buildActivity(NewLoginActivity.class).setup();
        // Recorded at once, so signOut destroys it even if an assertion below fails.
        opened.add(startScreen);
        NewLoginActivity start = startScreen.get();
        // The agreement is ticked before the phone button, and the assertion below expects that
        // order to start LoginActivity.
        start.findViewById(R.id.agreePrivacy).performClick();
        start.findViewById(R.id.phoneBtn).performClick();
        // The click may post the start to the main looper; idling runs it before the started
        // Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        // Fails here, with a clear message, if the button led to any other screen.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        opened.add(login);
        return login.get();
    }

    private void signIn(LoginActivity login, String phone, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Polls at most 100 times at 50 ms, about five seconds, and stops early on a session
        // (accepted) or any toast (refused); there is no assertion here, so a timeout shows up as
        // a failed assertion in the test.
        for (int i = 0; i < 100 && !UserSession.isLoggedIn() && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            // Idling each pass delivers callbacks the network answer has posted to the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void storedAccountSignsIn() throws Exception {
        LoginActivity login = openPasswordLogin();
        signIn(login, "13800138000", "Passw0rd!");
        // The session's mobile shows which account signed in, and a non-empty authorization shows
        // that a token was stored.
        assertEquals("13800138000", UserSession.getMobile());
        assertTrue(UserSession.getAuthorization().length() > 0);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = openPasswordLogin();
        signIn(login, "13800138000", "Wrong0pass!");
        // The refused sign-in leaves no session for that phone, and the toast carries the error
        // text as shown to the user.
        assertNotEquals("13800138000", UserSession.getMobile());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
