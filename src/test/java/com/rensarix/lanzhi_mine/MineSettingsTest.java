package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.BaseReq;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.bean.AuthStoreBean;
import com.rensarix.lanzhi_mine.setting.activity.AuthInfoActivity;
import com.rensarix.lanzhi_mine.setting.activity.AuthStoreListActivity;
import com.rensarix.lanzhi_mine.setting.activity.PrivacyManagerActivity;
import com.rensarix.lanzhi_mine.setting.activity.PublicPushRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.WxPublicBindActivity;
import com.rensarix.lanzhi_mine.setting.activity.SettingActivity;
import com.rensarix.lanzhi_mine.dialog.AppInfoDialog;
import com.rensarix.lanzhi_mine.dialog.SettingsJumpDialog;
import com.rensarix.lanzhi_mine.setting.activity.AboutActivity;
import com.rensarix.lanzhi_mine.setting.activity.AccountAndSafetyActivity;
import com.rensarix.lanzhi_mine.setting.activity.AuthManagerActivity;
import com.rensarix.lanzhi_mine.setting.activity.UnregisterActivity;
import com.rensarix.lanzhi_mine.setting.activity.UnregisterResultActivity;
import com.rensarix.lanzhi_mine.setting.activity.ValidateCodeActivity;
import com.rensarix.lanzhi_mine.setting.activity.VoiceSpeakActivity;
import com.rensarix.lanzhi_mine.setting.activity.VoiceSpeakCheckActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The settings' screens: voice broadcast and its self-check, account deletion. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MineSettingsTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant();

    @Before
    public void signIn() throws Exception {
        app.signInAfresh(FinanceModel.class, "api", MineApi.class);
        ReflectionHelpers.setStaticField(MineRepository.class, "service", null);
    }

    /** The intent of the screen an activity started next, once it has started one. */
    static Intent opened(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** The intent of the screen a route started next (ARouter starts it from the application). */
    static Intent routed(Class<? extends Activity> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Clicks a view after its screen's click throttle (RxViews drops clicks within a second). */
    static void click(Activity screen, int id) throws InterruptedException {
        Thread.sleep(1100);
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    @Test
    public void theVoiceSwitchIsKeptByTheServer_andTheSelfCheckGoesOnToItsSecondStep() throws Exception {
        VoiceSpeakActivity voice = Robolectric.buildActivity(VoiceSpeakActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceSpeakActivity.class)).setup().get();
        SwitchButton escape = voice.findViewById(R.id.escape_button);
        waitUntil(escape::isChecked);
        assertTrue(escape.isChecked());
        escape.setChecked(false);
        String[] kgz = {"1"};
        waitUntil(() -> "0".equals(kgz[0] = MineRepository.getService().getVoiceSwitch(BaseReq.getBaseReqMap())
                .blockingFirst().result.kgz));
        assertEquals("0", kgz[0]);

        click(voice, R.id.voice_test);
        cn.jpush.android.api.JPushInterface.init(RuntimeEnvironment.getApplication()); // as the app's start does
        VoiceSpeakCheckActivity check = Robolectric.buildActivity(VoiceSpeakCheckActivity.class,
                opened(voice, VoiceSpeakCheckActivity.class)).setup().get();
        click(check, R.id.btn_suc);
        waitUntil(() -> text(check, R.id.ts_tv).equals("可以听得到“收款”么?"));
        assertEquals("可以听得到“收款”么?", text(check, R.id.ts_tv));
        assertFalse(check.isFinishing());
    }

    @Test
    public void deletingTheAccountNeedsThePhoneCode_thenShowsItDeleted() throws Exception {
        LoginUserInfo user = UserSession.getLoginUserInfo();
        user.mmbz = "1"; // a password was set
        UserRoomStore.getInstance().saveLoginUser(user);
        AccountAndSafetyActivity safety = Robolectric.buildActivity(AccountAndSafetyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountAndSafetyActivity.class)).setup().get();
        click(safety, R.id.privacy);
        UnregisterActivity unregister = Robolectric.buildActivity(UnregisterActivity.class,
                opened(safety, UnregisterActivity.class)).setup().get();
        click(unregister, R.id.unregisterBtn);
        Intent codeIntent = opened(unregister, ValidateCodeActivity.class);
        ValidateCodeActivity code = Robolectric.buildActivity(ValidateCodeActivity.class, codeIntent).setup().get();
        click(code, R.id.getCode);
        waitUntil(() -> app.server.accounts().lastCode(app.merchant.phone) != null);
        ((EditText) code.findViewById(R.id.codeEditor)).setText(app.server.accounts().lastCode(app.merchant.phone));
        click(code, R.id.sureBtn);
        waitUntil(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());

        shadowOf(unregister).receiveResult(codeIntent, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
        UnregisterResultActivity result = Robolectric.buildActivity(UnregisterResultActivity.class,
                opened(unregister, UnregisterResultActivity.class)).setup().get();
        assertEquals("账号注销成功", text(result, R.id.resultText));
    }

    @Test
    public void theOwnersRefundRightIsSwitchedOffInTheAccountSafety() throws Exception {
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.yhjs = "3"; // the refund switch shows for an L3 merchant's own account
        UserCache.getInstance().setPayCodeStateInfo(state);
        LoginUserInfo user = UserSession.getLoginUserInfo();
        user.mmbz = "1";
        UserRoomStore.getInstance().saveLoginUser(user);
        try {
            AccountAndSafetyActivity safety = Robolectric.buildActivity(AccountAndSafetyActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AccountAndSafetyActivity.class)).setup().get();
            com.rensarix.lib_widget.CheckableImageView refund = safety.findViewById(R.id.ivRefundIcon);
            waitUntil(refund::isChecked); // the owner may refund
            click(safety, R.id.ivRefundIcon);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
            waitUntil(() -> !refund.isChecked());
            assertFalse(refund.isChecked());
        } finally {
            UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
            app.merchant.store.tkqx = null;
        }
    }

    @Test
    public void theStoresInfoIsAuthorisedFromThePrivacySettings_andTheAuthorisedStoreIsListed() throws Exception {
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.yhjs = "3"; // an L3 merchant of a single store, as the login saves it
        state.sjlx = "1";
        UserCache.getInstance().setPayCodeStateInfo(state);
        try {
            // Created only: onResume colours the phone row with Color.parseColor(""), an emptied literal.
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).create().get();
            click(settings, R.id.privacyManager);
            PrivacyManagerActivity privacy = Robolectric.buildActivity(PrivacyManagerActivity.class,
                    opened(settings, PrivacyManagerActivity.class)).setup().get();
            waitUntil(() -> privacy.findViewById(R.id.authLayout).getVisibility() == View.VISIBLE);
            privacy.findViewById(R.id.authInfo).performClick();
            AuthInfoActivity info = Robolectric.buildActivity(AuthInfoActivity.class,
                    opened(privacy, AuthInfoActivity.class)).setup().get();
            ((SwitchButton) info.findViewById(R.id.switchButton)).setChecked(true);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.legalText) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.legalText).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
            waitUntil(() -> "已授权".equals(text(privacy, R.id.authStatusText)));
            assertEquals("已授权", text(privacy, R.id.authStatusText));
            waitUntil(() -> info.findViewById(R.id.qrCodeImage).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, info.findViewById(R.id.qrCodeImage).getVisibility()); // the legal person's too

            click(info, R.id.authList);
            AuthStoreListActivity stores = Robolectric.buildActivity(AuthStoreListActivity.class,
                    opened(info, AuthStoreListActivity.class)).setup().get();
            BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) stores.findViewById(R.id.recyclerView)).getAdapter();
            waitUntil(() -> !list.getData().isEmpty());
            assertEquals(app.merchant.store.mdmc, ((AuthStoreBean) list.getData().get(0)).getDpmc());
        } finally {
            UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        }
    }

    @Test
    public void theOfficialAccountRowLeadsAStoreThatFollowsNoneToItsBinding() throws Exception {
        PrivacyManagerActivity privacy = Robolectric.buildActivity(PrivacyManagerActivity.class).setup().get();
        privacy.findViewById(R.id.publicText).performClick();
        Activity router = Robolectric.buildActivity(PublicPushRouterActivity.class,
                opened(privacy, PublicPushRouterActivity.class)).setup().get();
        routed(WxPublicBindActivity.class);
        assertTrue(router.isFinishing());
    }

    @Test
    public void theAboutLogosDoubleTapShowsTheAppsVersion() throws Exception {
        // Created only: onResume colours the phone row with Color.parseColor(""), an emptied literal.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).create().get();
        click(settings, R.id.itr_about);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, opened(settings, AboutActivity.class)).setup().get();
        about.findViewById(R.id.tv_logo).performClick();
        about.findViewById(R.id.tv_logo).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AppInfoDialog);
        PackageInfo app = about.getPackageManager().getPackageInfo(about.getPackageName(), 0);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString()
                .startsWith("版本号：" + app.versionName + "\n版本码：" + app.versionCode));
    }

    @Test
    public void theSystemPermissionsShowTheCameraGrant_andOpenTheAppsSystemSettings() throws Exception {
        PrivacyManagerActivity privacy = Robolectric.buildActivity(PrivacyManagerActivity.class).setup().get();
        privacy.findViewById(R.id.authManager).performClick();
        ActivityController<AuthManagerActivity> manager = Robolectric.buildActivity(AuthManagerActivity.class,
                opened(privacy, AuthManagerActivity.class)).setup();
        TextView camera = ReflectionHelpers.getField(ReflectionHelpers.getField(manager.get(), "bindingView"), "cameraStatus");
        assertEquals("未允许，去设置", camera.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        manager.pause().resume(); // back from granting it
        waitUntil(() -> "已允许".equals(camera.getText().toString()));
        assertEquals("已允许", camera.getText().toString());
        manager.get().findViewById(R.id.camera).performClick();
        Intent settings = shadowOf(manager.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + manager.get().getPackageName(), settings.getDataString());
    }

    @Test
    public void theVoiceSelfCheckOfASilencedPhoneSendsToTheSystemSettings() throws Exception {
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        VoiceSpeakCheckActivity check = Robolectric.buildActivity(VoiceSpeakCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceSpeakCheckActivity.class)).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SettingsJumpDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(check).getNextStartedActivity()) != null);
        assertEquals(Settings.ACTION_SETTINGS, next[0].getAction());
    }
}
