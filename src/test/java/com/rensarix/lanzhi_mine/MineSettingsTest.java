/*
 * Covers the voice-broadcast switch and its self-check, and the account-deletion flow. It also
 * holds the opened, routed, click and text helpers that the other mine-module tests import.
 * Robolectric records started activities instead of launching them, so each screen is built by
 * hand from the intent the previous screen started. A SignedInMerchant shared by the class
 * provides the fake server, and before each test the session is cleared and the merchant signed
 * in. Checks poll with waitUntil because screens change only after their requests to the server
 * are answered.
 */
package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.BaseReq;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.setting.activity.AccountAndSafetyActivity;
import com.rensarix.lanzhi_mine.setting.activity.UnregisterActivity;
import com.rensarix.lanzhi_mine.setting.activity.UnregisterResultActivity;
import com.rensarix.lanzhi_mine.setting.activity.ValidateCodeActivity;
import com.rensarix.lanzhi_mine.setting.activity.VoiceSpeakActivity;
import com.rensarix.lanzhi_mine.setting.activity.VoiceSpeakCheckActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The settings' screens: voice broadcast and its self-check, account deletion. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MineSettingsTest {
    /**
     * Shared by every test in the class; created once and stopped after all tests.
     */
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant();
    }

    @AfterClass
    public static void stopServer() {
        com.rensarix.lanzhi_user.common.UserModuleInit.clearSession();
        app.server.stop();
    }

    @Before
    public void signIn() {
        // Clearing the session before signing in gives each test a fresh session rather than the
        // one a previous test left.
        com.rensarix.lanzhi_user.common.UserModuleInit.clearSession();
        app.signIn(FinanceModel.class, "api", MineApi.class);
        // Clears MineRepository's static service after the sign-in, so a service held from an
        // earlier test is not carried over.
        ReflectionHelpers.setStaticField(MineRepository.class, "service", null);
    }

    /** The intent of the screen an activity started next, once it has started one. */
    static Intent opened(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        // A one-element array lets the polling lambda keep the intent it found, since a lambda may
        // capture only effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start. Polling covers screens that start another one only after a reply.
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails, naming both classes, if the next started screen is not the expected one.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The intent of the screen a route started next (ARouter starts it from the application). */
    static Intent routed(Class<? extends Activity> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Same polling as opened, but on the application's shadow, where starts made from the
        // application are recorded.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Clicks a view after its screen's click throttle (RxViews drops clicks within a second). */
    static void click(Activity screen, int id) throws InterruptedException {
        // Sleeps 1.1 s so the click falls outside the one-second window in which a throttled click
        // would be dropped.
        Thread.sleep(1100);
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        // String.valueOf turns a null text into "null" instead of throwing, so callers can compare
        // or measure the result directly.
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    @Test
    public void theVoiceSwitchIsKeptByTheServer_andTheSelfCheckGoesOnToItsSecondStep() throws Exception {
        VoiceSpeakActivity voice = Robolectric.buildActivity(VoiceSpeakActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceSpeakActivity.class)).setup().get();
        SwitchButton escape = voice.findViewById(R.id.escape_button);
        // The switch must show as on once the screen has loaded its state.
        waitUntil(escape::isChecked);
        assertTrue(escape.isChecked());
        escape.setChecked(false);
        // Keeps the last kgz read inside the polling lambda, so the assert checks the value the
        // loop saw.
        String[] kgz = {"1"};
        // Turning the switch off must reach the server, so getVoiceSwitch is read until its kgz is
        // "0".
        waitUntil(() -> "0".equals(kgz[0] = MineRepository.getService().getVoiceSwitch(BaseReq.getBaseReqMap())
                .blockingFirst().result.kgz));
        assertEquals("0", kgz[0]);

        click(voice, R.id.voice_test);
        cn.jpush.android.api.JPushInterface.init(RuntimeEnvironment.getApplication()); // as the app's start does
        VoiceSpeakCheckActivity check = Robolectric.buildActivity(VoiceSpeakCheckActivity.class,
                opened(voice, VoiceSpeakCheckActivity.class)).setup().get();
        // Answering the first check moves the screen to its second question, and the screen must
        // stay open.
        click(check, R.id.btn_suc);
        waitUntil(() -> text(check, R.id.ts_tv).equals("可以听得到“收款”么?"));
        assertEquals("可以听得到“收款”么?", text(check, R.id.ts_tv));
        assertFalse(check.isFinishing());
    }

    @Test
    public void deletingTheAccountNeedsThePhoneCode_thenShowsItDeleted() throws Exception {
        LoginUserInfo user = UserSession.getLoginUserInfo();
        user.mmbz = "1"; // a password was set
        // Saved before the safety screen is built, so that screen reads the user with the password
        // flag set.
        UserRoomStore.getInstance().saveLoginUser(user);
        AccountAndSafetyActivity safety = Robolectric.buildActivity(AccountAndSafetyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountAndSafetyActivity.class)).setup().get();
        click(safety, R.id.privacy);
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class,
                opened(safety, UnregisterActivity.class)).setup().get();
        click(unregister, R.id.unregisterBtn);
        // Kept because receiveResult below must be handed the very intent the unregister screen
        // started.
        Intent codeIntent = opened(unregister, ValidateCodeActivity.class);
        ValidateCodeActivity code = Robolectric.buildActivity(ValidateCodeActivity.class, codeIntent).setup().get();
        click(code, R.id.getCode);
        waitUntil(() -> app.server.accounts().lastCode(app.merchant.phone) != null);
        ((EditText) code.findViewById(R.id.codeEditor)).setText(app.server.accounts().lastCode(app.merchant.phone));
        click(code, R.id.sureBtn);
        waitUntil(code::isFinishing);
        // The code screen must report RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());

        // Robolectric does not pass results between hand-built activities, so the code screen's
        // result and intent are fed to the unregister screen here.
        shadowOf(unregister).receiveResult(codeIntent, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        // Confirms the dialog the unregister screen shows after the result; the result screen must
        // be the next one started.
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
        UnregisterResultActivity result = Robolectric.buildActivity(UnregisterResultActivity.class,
                opened(unregister, UnregisterResultActivity.class)).setup().get();
        assertEquals("账号注销成功", text(result, R.id.resultText));
    }
}
