package com.rensarix.lanzhi_user;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.support.ConfigLoader;
import com.quaravel.libs.common.update2.UrlUtils;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_user.ui.BindPhoneNumActivity;
import com.rensarix.lanzhi_user.ui.ForgetPasswordActivity;
import com.rensarix.lanzhi_user.ui.LoginActivity;
import com.rensarix.lanzhi_user.ui.ModifyPwdActivity;
import com.rensarix.lanzhi_user.ui.NewLoginActivity;
import com.rensarix.lanzhi_user.ui.ResetPasswordActivity;

import hyx.cover.ConstantsH5Path;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Accounts;
import standin.backend.StubServer;

/**
 * Sign-in through the login screen the app opens, and the password and phone screens, against the
 * backend stand-in's accounts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class NewLoginActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start();
        server.accounts().add("13800138000", "Passw0rd!");
        server.accounts().add("13800138001", "Passw0rd!");
        server.accounts().add("13800138002", "Passw0rd!");
        server.accounts().add("13800138003", "Passw0rd!").store.closed = true;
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
    public void signOut() throws Exception {
        SignedInMerchant.clearSession(); // no session from an earlier test class, none left to the next
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The app's way in: NewLoginActivity, agreement ticked, "phone login" tapped. */
    private LoginActivity openPasswordLogin() throws Exception {
        ConfigLoader.loadConfig(); // this class's server, not one an earlier test class started
        ApiFactory.refresh();
        SignedInMerchant.repoint(CommonNetwork.class, "commonApi", BusinessApi.class);
        NewLoginActivity start = open(NewLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
        SignedInMerchant.awaitRoomTables(); // the screen clears the stored user record
        start.findViewById(R.id.agreePrivacy).performClick();
        start.findViewById(R.id.phoneBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(LoginActivity.class, shadowOf(start).getNextStartedActivity());
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screen that this one starts (a click reaches its handler through the main looper). */
    private static Intent started(Activity from) throws InterruptedException {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the route as the account and safety screen does, for a signed-in merchant. */
    private <T extends Activity> T openRoute(String path, Class<T> screen) {
        SignedInMerchant.routeInThisApplication();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RouterUtils.navigate(path);
        return open(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private void signIn(LoginActivity login, String phone, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> UserSession.isLoggedIn() || ShadowToast.getTextOfLatestToast() != null);
    }

    /** Whether the login screen signs the phone in with this password, as the stand-in's account holds it now. */
    private boolean signsIn(String phone, String password) throws Exception {
        SignedInMerchant.clearSession();
        signIn(openPasswordLogin(), phone, password);
        return phone.equals(UserSession.getMobile());
    }

    /** Types the code the stand-in texted to the phone. */
    private void typeTextedCode(String phone, EditText code) throws InterruptedException {
        waitUntil(() -> server.accounts().lastCode(phone) != null);
        code.setText(server.accounts().lastCode(phone));
    }

    @Test
    public void storedAccountSignsIn() throws Exception {
        LoginActivity login = openPasswordLogin();
        SignedInMerchant.routeInThisApplication();
        signIn(login, "13800138000", "Passw0rd!");
        assertEquals("13800138000", UserSession.getMobile());
        assertTrue(UserSession.getAuthorization().length() > 0);
        // an open store's merchant goes on to the main screen
        assertEquals(com.rensarix.lanzhi.main.MainActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void afterASignInTheAgreementLinkOpensTheBrowserAtTheServersPage() throws Exception {
        SignedInMerchant.routeInThisApplication();
        signIn(openPasswordLogin(), "13800138000", "Passw0rd!");
        waitUntil(() -> !UrlUtils.getUrl(ConstantsH5Path.USER_PROTOCOL.code).isEmpty()); // the pages' paths synced after the sign-in
        SignedInMerchant.clearSession();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        NewLoginActivity start = open(NewLoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class));
        TextView agreement = start.findViewById(R.id.agreeText);
        Spanned text = (Spanned) agreement.getText();
        int link = text.toString().indexOf("用户协议");
        text.getSpans(link, link + 4, ClickableSpan.class)[0].onClick(agreement);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.quaravel.libs.common.webview.BrowserActivity", browser.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/user_protocol.html", browser.getStringExtra("commonUrl"));
    }

    @Test
    public void aMerchantWithoutAPasswordSignedInByTextedCodeGoesOnToSetOne() throws Exception {
        server.accounts().add("13800138004", null);
        LoginActivity login = openPasswordLogin();
        SignedInMerchant.routeInThisApplication();
        login.findViewById(R.id.login_by_message).performClick(); // to the code sign-in
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.login_username_message)).setText("13800138004");
        login.findViewById(R.id.btn_countdown_login).performClick();
        typeTextedCode("13800138004", login.findViewById(R.id.phone_validate_message));
        login.findViewById(R.id.btn_login_message).performClick();
        assertEquals(ModifyPwdActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity login = openPasswordLogin();
        signIn(login, "13800138000", "Wrong0pass!");
        assertNotEquals("13800138000", UserSession.getMobile());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedStoreIsRefusedWithTheErrorDialogAndItsPhone() throws Exception {
        LoginActivity login = openPasswordLogin();
        ((EditText) login.findViewById(R.id.login_username)).setText("13800138003");
        ((EditText) login.findViewById(R.id.login_password)).setText("Passw0rd!");
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_err_msg) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_err_msg);
        assertEquals("您的店铺因政策规定已被关闭，无法登录。可联系客服400-000-0000咨询和申述。", message.getText().toString());
        Spanned text = (Spanned) message.getText();
        ClickableSpan phone = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("400-000-0000", text.subSequence(text.getSpanStart(phone), text.getSpanEnd(phone)).toString());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() throws Exception {
        LoginActivity login = openPasswordLogin();
        ((EditText) login.findViewById(R.id.login_username)).setText("13800138001");
        login.findViewById(R.id.forget_password).performClick();
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, started(login));
        forget.findViewById(R.id.btn_countdown).performClick();
        typeTextedCode("13800138001", forget.findViewById(R.id.phone_validate_code));
        forget.findViewById(R.id.confirmBtn).performClick();
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, started(forget));
        ((EditText) reset.findViewById(R.id.password)).setText("Tea7#Pot9");
        ((EditText) reset.findViewById(R.id.password_confirm)).setText("Tea7#Pot9");
        reset.findViewById(R.id.confirm).performClick();
        waitUntil(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signsIn("13800138001", "Passw0rd!"));
        assertTrue(signsIn("13800138001", "Tea7#Pot9"));
    }

    @Test
    public void aWrongTextedCodeOpensNoResetScreen() throws Exception {
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("Phone", "13800138000"));
        forget.findViewById(R.id.btn_countdown).performClick();
        waitUntil(() -> server.accounts().lastCode("13800138000") != null);
        String wrong = "000000".equals(server.accounts().lastCode("13800138000")) ? "111111" : "000000";
        ((EditText) forget.findViewById(R.id.phone_validate_code)).setText(wrong);
        forget.findViewById(R.id.confirmBtn).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void aSignedInMerchantChangesThePassword() throws Exception {
        signIn(openPasswordLogin(), "13800138002", "Passw0rd!");
        ModifyPwdActivity modify = openRoute("/user/ModifyPwdActivity", ModifyPwdActivity.class);
        ((EditText) modify.findViewById(R.id.oldPwdEditor)).setText("Passw0rd!");
        ((EditText) modify.findViewById(R.id.newPwdEditor)).setText("Tea7#Pot9");
        ((EditText) modify.findViewById(R.id.ensurePwdEditor)).setText("Tea7#Pot9");
        waitUntil(() -> modify.findViewById(R.id.sureBtn).isEnabled());
        modify.findViewById(R.id.sureBtn).performClick();
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signsIn("13800138002", "Passw0rd!"));
        assertTrue(signsIn("13800138002", "Tea7#Pot9"));
    }

    @Test
    public void theChangeScreenRefusesAMismatchTheOldOrAWeakPassword() throws Exception {
        signIn(openPasswordLogin(), "13800138000", "Passw0rd!");
        String[][] refused = {
                {"Tea7#Pot9", "Tea7#Pot8", "新密码与确认密码不一致"},
                {"Passw0rd!", "Passw0rd!", "新密码不能与原密码相同"},
                {"Tea7#", "Tea7#", "新密码长度不能少于8位"},
                {"teapot99", "teapot99", "新密码需包含字母、数字、特殊符号"},
                {"Tea#Pot999", "Tea#Pot999", "新密码不能包含三个连续或相同的数字/字母"}};
        for (String[] entry : refused) {
            ModifyPwdActivity modify = openRoute("/user/ModifyPwdActivity", ModifyPwdActivity.class);
            ((EditText) modify.findViewById(R.id.oldPwdEditor)).setText("Passw0rd!");
            ((EditText) modify.findViewById(R.id.newPwdEditor)).setText(entry[0]);
            ((EditText) modify.findViewById(R.id.ensurePwdEditor)).setText(entry[1]);
            modify.findViewById(R.id.sureBtn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(entry[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aMerchantSignedInWithoutAPhoneBindsTheTextedOne() throws Exception {
        Accounts.Account merchant = server.accounts().add("13800138003", "Passw0rd!");
        signIn(openPasswordLogin(), "13800138003", "Passw0rd!");
        // As an Alipay sign-in leaves the session: no phone, the way it signed in kept.
        LoginUserInfo user = UserRoomStore.getInstance().getLoginUser();
        user.mobile = null;
        UserRoomStore.getInstance().updateLoginUser(user);
        LoginWayInfo way = new LoginWayInfo();
        way.userId = user.userId;
        way.dldx = "Z";
        way.aliuserid = "2088000000000001";
        UserRoomStore.getInstance().saveLoginWay(way);

        BindPhoneNumActivity bind = openRoute("/user/BindMobilePhoneActivity", BindPhoneNumActivity.class);
        ((EditText) bind.findViewById(R.id.edt_mobile)).setText("13900139003");
        bind.findViewById(R.id.btn_countdown).performClick();
        typeTextedCode("13900139003", bind.findViewById(R.id.edt_code));
        bind.findViewById(R.id.btn_sure).performClick();
        waitUntil(bind::isFinishing);
        assertEquals("13900139003", UserSession.getMobile());
        assertSame(merchant, server.accounts().find("13900139003"));
    }
}
