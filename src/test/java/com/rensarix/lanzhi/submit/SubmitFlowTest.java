package com.rensarix.lanzhi.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.network.ApiFactory;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.bean.AuthInfoBean;
import com.rensarix.lanzhi.submit.business.view.activity.ApplyForStoreActivity;
import com.rensarix.lanzhi.submit.business.view.activity.AuthInfoConfirmActivity;
import com.rensarix.lanzhi.submit.business.view.activity.MerchantAndChainSubmitActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ReSignActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.rensarix.features.SignedInMerchant;

/** Merchant onboarding: the entry choice and re-signing, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class SubmitFlowTest {
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138011").start();
    }

    @AfterClass
    public static void stopServer() {
        signedIn.server.stop();
        ApiFactory.refresh(); // later classes build their clients on their own server
    }

    @Before
    public void useThisServer() {
        signedIn.signIn();

    }

    @Test
    public void choosingMerchantOpensTheSubmissionFormAsAMerchant() {
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ARouter.init(RuntimeEnvironment.getApplication());
        ApplyForStoreActivity entry = Robolectric.buildActivity(ApplyForStoreActivity.class).setup().get();
        entry.findViewById(R.id.sjImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MerchantAndChainSubmitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("key_pay_code_submit_type"));
    }

    /** The merchant's submission as the submit form sends it. */
    private static void submit(SubmitInfo info) throws InterruptedException {
        java.util.concurrent.atomic.AtomicReference<String> state = new java.util.concurrent.atomic.AtomicReference<>();
        SubmitNetwork.INSTANCE.applyMerchant(info).subscribe(r -> state.set(r.state), e -> state.set("error"));
        SignedInMerchant.waitUntil(() -> state.get() != null);
        assertEquals("0", state.get());
    }

    private static void signInAnother(String phone) throws Exception {
        SignedInMerchant.signInAs(signedIn.server, signedIn.server.accounts().add(phone, "Passw0rd!"));
    }

    /** The submission form's scan of an authorisation code: startForResult(form, yuid, date, 10002). */
    private static AuthInfoConfirmActivity openAuthInfo() {
        android.app.Activity form = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AuthInfoConfirmActivity.Companion.startForResult(form, "yuid-1", "2026-12-16", 10002);
        Intent opened = shadowOf(form).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AuthInfoConfirmActivity.class, opened).setup().get();
    }

    @Test
    public void anAuthorisationShowsTheSubmittedLegalPersonAndIsConfirmed() throws Exception {
        SubmitInfo info = new SubmitInfo();
        info.merchantInfo.merchantName = "蓝知小馆";
        info.certInfo.lawyerName = "张三";
        submit(info);

        AuthInfoConfirmActivity screen = openAuthInfo();
        SignedInMerchant.waitUntil(() -> screen.findViewById(R.id.dataLayout).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.dataLayout).getVisibility());
        screen.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
        AuthInfoBean confirmed = (AuthInfoBean) shadowOf(screen).getResultIntent().getSerializableExtra("key_common_data");
        assertEquals("张三", confirmed.getFrxm());
        assertEquals("11", confirmed.getSqbs());
    }

    @Test
    public void anAuthorisationWithoutASubmissionShowsTheErrorInstead() throws Exception {
        signInAnother("13800138013");
        AuthInfoConfirmActivity screen = openAuthInfo();
        SignedInMerchant.waitUntil(() -> screen.findViewById(R.id.errorLayout).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.dataLayout).getVisibility());
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.errorLayout).getVisibility());
    }

    @Test
    public void reSigningAfterASubmissionStartsTheServersCountdown() throws Exception {
        SubmitInfo info = new SubmitInfo();
        info.merchantInfo.merchantName = "蓝知小馆";
        submit(info);

        ReSignActivity screen = Robolectric.buildActivity(ReSignActivity.class).setup().get();
        TextView button = screen.findViewById(R.id.reSignBtn);
        button.performClick();
        // the button is disabled at once; the first tick reaches the main thread after that
        SignedInMerchant.waitUntil(() -> button.getText().toString().endsWith("s)"));

        assertFalse(button.isEnabled());
        assertEquals("重新签约(60s)", button.getText().toString());
    }

    @Test
    public void reSigningWithoutASubmissionLeavesTheButtonUsable() throws Exception {
        signInAnother("13800138012");

        ReSignActivity screen = Robolectric.buildActivity(ReSignActivity.class).setup().get();
        TextView button = screen.findViewById(R.id.reSignBtn);
        button.performClick();
        SignedInMerchant.waitUntil(() -> "未查询到进件信息".equals(ShadowToast.getTextOfLatestToast())); // the server's answer

        assertTrue(button.isEnabled());
        assertFalse(button.getText().toString().contains("s)"));
    }
}
