package com.rensarix.business_common;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.business_common.activity.ModifyMobileActivity;
import com.rensarix.business_common.activity.ModifyMobileCheckActivity;
import com.rensarix.business_common.activity.ModifyMobileSuccessActivity;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.features.SignedInMerchant;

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

import standin.backend.Accounts;
import standin.backend.StubServer;

/** Changing the account's phone: new number, text code to it, code checked, number changed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class ModifyMobileTest {
    private static StubServer server;
    private static Accounts.Account merchant;
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138002").start();
        server = signedIn.server;
        merchant = signedIn.merchant;
        server.accounts().add("13700137000", "Passw0rd!");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** This class's server and session; CommonNetwork keeps the service it made first. */
    @Before
    public void signIn() throws Exception {
        signedIn.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
    }

    private static ModifyMobileCheckActivity enterNumber(String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        RouterUtils.navigate("/business_common/ModifyMobileActivity");
        ModifyMobileActivity input = Robolectric.buildActivity(ModifyMobileActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) input.findViewById(R.id.phone_input)).setText(phone);
        waitUntil(() -> input.findViewById(R.id.button).isEnabled());
        ShadowToast.reset();
        input.findViewById(R.id.button).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(input).getNextStartedActivity()) != null || ShadowToast.getTextOfLatestToast() != null);
        return next[0] == null ? null : Robolectric.buildActivity(ModifyMobileCheckActivity.class, next[0]).setup().get();
    }

    @Test
    public void theCodeSentToTheNewNumberMovesTheAccountToIt() throws Exception {
        ModifyMobileCheckActivity check = enterNumber("139 0013 9000");
        waitUntil(() -> server.accounts().lastCode("13900139000") != null);
        ((EditText) check.findViewById(R.id.code_input)).setText(server.accounts().lastCode("13900139000"));
        waitUntil(() -> check.findViewById(R.id.button).isEnabled());
        check.findViewById(R.id.button).performClick();
        waitUntil(check::isFinishing);

        assertEquals("13900139000", merchant.phone);
        assertSame(merchant, server.accounts().find("13900139000"));
        Intent done = shadowOf(check).getNextStartedActivity();
        assertEquals(ModifyMobileSuccessActivity.class.getName(), done.getComponent().getClassName());
    }

    @Test
    public void aWrongNumberOrAWrongCodeChangesNothing() throws Exception {
        assertNull(enterNumber("1390013"));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ModifyMobileCheckActivity check = enterNumber("13600136000");
        waitUntil(() -> server.accounts().lastCode("13600136000") != null);
        ((EditText) check.findViewById(R.id.code_input)).setText("000000".equals(server.accounts().lastCode("13600136000")) ? "111111" : "000000");
        waitUntil(() -> check.findViewById(R.id.button).isEnabled());
        check.findViewById(R.id.button).performClick();
        waitUntil(() -> check.<android.widget.TextView>findViewById(R.id.tips_text).length() > 0);

        assertEquals("验证码错误", check.<android.widget.TextView>findViewById(R.id.tips_text).getText().toString());
        assertNull(server.accounts().find("13600136000"));
    }
}
