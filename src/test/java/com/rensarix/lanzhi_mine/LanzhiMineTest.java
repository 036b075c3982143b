package com.rensarix.lanzhi_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.quaravel.libs.common.api.user.room.UserSession;
import com.rensarix.lanzhi_mine.setting.activity.MyBaseNameEditActivity;
import com.rensarix.lanzhi_mine.setting.activity.SettingActivity;
import com.rensarix.lanzhi_mine.setting.activity.PublicPushSettingActivity;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.quaravel.libs.common.bean.BaseReq;
import com.kyleduo.switchbutton.SwitchButton;
import com.rensarix.lanzhi_mine.ui.activity.FeedBackActivity;
import com.rensarix.lanzhi_mine.ui.activity.FeedBackResultActivity;
import com.rensarix.lanzhi_user.ui.NewLoginActivity;
import com.rensarix.lanzhi_mine.setting.daemon.DaemonGuideActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import standin.backend.Accounts;
import standin.backend.StubServer;

/** The mine tab's jobs, against the backend stand-in with a signed-in merchant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class LanzhiMineTest {

    private static StubServer server;
    private static Accounts.Account merchant;
    private String token;

    @BeforeClass
    public static void startServer() throws Exception {
        CommonUtils.setFLAVOR("proHyx");
        server = new StubServer().start();
        merchant = server.accounts().add("13800138001", "Passw0rd!");
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
    }

    /** Test classes share one process: point the network layer at this class's server. */
    @org.junit.Before
    public void useThisServer() {
        com.quaravel.libs.common.support.ConfigLoader.loadConfig();
        com.quaravel.libs.common.network.ApiFactory.refresh();
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.rensarix.lanzhi_mine.api.MineRepository.class, "service", null);
        // FinanceModel keeps its MineApi in a lazy: point it at this class's server.
        Object lazy = org.robolectric.util.ReflectionHelpers.getStaticField(FinanceModel.class, "api$delegate");
        org.robolectric.util.ReflectionHelpers.setField(lazy, "_value",
                com.quaravel.libs.common.network.ApiFactory.getInstance().create(MineApi.class));
    }

    private void signIn() throws Exception {
        Method open = Accounts.class.getDeclaredMethod("openSession", Accounts.Account.class);
        open.setAccessible(true);
        token = (String) open.invoke(server.accounts(), merchant);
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

    @Test
    public void theDaemonGuideStartsOnTheHintAndMovesToTheSettingSteps() {
        DaemonGuideActivity guide = Robolectric.buildActivity(DaemonGuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        guide.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void signingOutInTheSettingsEndsTheSessionAndOpensTheLogin() throws Exception {
        signIn();
        // Created only: onResume colours the phone row with Color.parseColor(""), an emptied literal.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).create().get();
        settings.findViewById(R.id.exit_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        String opened = "";
        for (int i = 0; i < 200 && !opened.endsWith(NewLoginActivity.class.getName()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(settings).getNextStartedActivity();
            if (next != null) opened += " " + next.getComponent().getClassName();
            Thread.sleep(20);
        }
        assertTrue(opened, opened.endsWith(NewLoginActivity.class.getName()));
        Method bySession = Accounts.class.getDeclaredMethod("bySession", String.class);
        bySession.setAccessible(true);
        assertNull(bySession.invoke(server.accounts(), token));
        assertEquals("", UserSession.getUserId());
    }

    @Test
    public void feedbackIsSentAndTheThanksScreenFollows_butAWrongPhoneStopsIt() throws Exception {
        signIn();
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("收款播报没有声音");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("12345");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_phone)).setText(merchant.phone);
        Thread.sleep(1100); // past the commit button's click throttle
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_commit).performClick();
        waitFor(screen);
        assertTrue(screen.isFinishing());
        assertEquals(FeedBackResultActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningThePublicPushOffIsKeptByTheServer() throws Exception {
        signIn();
        PublicPushSettingActivity screen = Robolectric.buildActivity(PublicPushSettingActivity.class).setup().get();
        SwitchButton push = screen.findViewById(R.id.switchButton);
        for (int i = 0; i < 200 && !push.isChecked(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(push.isChecked());
        push.setChecked(false);
        String kgz = "Y";
        for (int i = 0; i < 100 && !"N".equals(kgz); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            kgz = FinanceModel.INSTANCE.getApi().getPublicPush(BaseReq.getBaseReqMap()).execute().body().result.getKgz();
        }
        assertEquals("N", kgz);
        assertTrue(!push.isChecked());
    }
}
