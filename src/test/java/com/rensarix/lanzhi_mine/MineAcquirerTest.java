/*
 * Exercises the acquirer-change guide and the WeChat/Alipay authorisation overview with
 * Robolectric against the shared fake server. Setup is the same as in the other mine-module tests:
 * one server for the class, and a cleared session and fresh sign-in before each test. The first
 * test follows the router into the guide and confirms it, which must route to the submission
 * screen with a status bean whose getBgfs is "1". It then revokes through a dialog, which must
 * finish the guide. The second test stores a WeChat real-name request, routes to the overview
 * through ARouter, and checks its in-audit tip and the audit screen it opens.
 */
package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static com.rensarix.lanzhi_mine.MineSettingsTest.click;
import static com.rensarix.lanzhi_mine.MineSettingsTest.opened;
import static com.rensarix.lanzhi_mine.MineSettingsTest.routed;
import static com.rensarix.lanzhi_mine.MineSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.BaseReq;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.submit.business.view.activity.AcquirerSubmitActivity;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.ui.activity.AcquirerGuideActivity;
import com.rensarix.lanzhi_mine.ui.activity.AcquirerRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.AuthShowRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.AuthStausShowActivity;
import com.rensarix.lanzhi_mine.ui.activity.WeiXinAuditActivity;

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

import java.util.Map;

/** The acquirer change (service upgrade) and the WeChat / Alipay authorisation overview. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MineAcquirerTest {
    /**
     * Shared by every test in the class; created once and stopped in the class teardown.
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
        com.rensarix.lanzhi_user.common.UserModuleInit.clearSession();
        app.signIn(FinanceModel.class, "api", MineApi.class);
        // Clears MineRepository's static service after signing in, so a service held from an
        // earlier test is not reused.
        ReflectionHelpers.setStaticField(MineRepository.class, "service", null);
    }

    @Test
    public void anOfferedUpgradeOpensItsGuide_whichLeadsToTheSubmissionOrIsRevoked() throws Exception {
        // The router screen only decides which activity follows; opened below asserts that it
        // starts the guide next.
        Activity router = Robolectric.buildActivity(AcquirerRouterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AcquirerRouterActivity.class)).setup().get();
        AcquirerGuideActivity guide = Robolectric.buildActivity(AcquirerGuideActivity.class,
                opened(router, AcquirerGuideActivity.class)).setup().get();
        click(guide, R.id.confirmButton);
        // The submission screen is started through a route, so its intent is read from the
        // application. The bean under key_common_data must carry getBgfs "1".
        assertEquals("1", ((com.rensarix.business_common.bean.AcquirerStatusBean)
                routed(AcquirerSubmitActivity.class).getSerializableExtra("key_common_data")).getBgfs());

        click(guide, R.id.btn_right);
        // The dialog appears only after the click is handled, so the wait requires both a latest
        // dialog and its inflated radio group.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup) != null);
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup)).check(R.id.radioProblem);
        // Waits out the one-second click throttle described on click, because the dialog's confirm
        // button is pressed directly here.
        Thread.sleep(1100);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        // The guide finishes only after the revoke is handled, so the wait polls isFinishing
        // rather than checking it once.
        waitUntil(guide::isFinishing);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theAuthorisationOverviewShowsWeChatInAudit_andOpensItsAudit() throws Exception {
        // Sends the base request map with rzlx "0" to wechatRealNameAuth, so the server holds a
        // WeChat request before the overview loads.
        Map<String, String> params = BaseReq.getBaseReqMap();
        params.put("rzlx", "0");
        MineRepository.getService().wechatRealNameAuth(params).blockingFirst();
        // ARouter starts the route from the application, so routed reads the intent there and the
        // router activity is then built by hand from it.
        ARouter.getInstance().build("/mine/AuthShowRouterActivity").navigation();
        Activity router = Robolectric.buildActivity(AuthShowRouterActivity.class,
                routed(AuthShowRouterActivity.class)).setup().get();
        AuthStausShowActivity overview = Robolectric.buildActivity(AuthStausShowActivity.class,
                opened(router, AuthStausShowActivity.class)).setup().get();
        // The stored request must show as in audit in the WeChat tip.
        assertEquals("实名认证中，请耐心等待", text(overview, R.id.tv_wechat_tips));
        click(overview, R.id.layout_wechat_auth);
        opened(overview, WeiXinAuditActivity.class);
    }
}
