package com.rensarix.lanzhi.submit;

import static com.rensarix.lanzhi.submit.IdentityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.submit.business.api.SubmitApi;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.view.activity.ApprovalRouterActivity;
import com.rensarix.lanzhi.submit.business.view.activity.AuditFailureActivity;
import com.rensarix.lanzhi.submit.business.view.activity.AuditSuccessActivity;
import com.rensarix.lanzhi.submit.business.view.activity.EmployeeScanActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The approval router sends a merchant on by the audit of its entry and its role. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class ApprovalRouterTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant("13800138059");

    /** Signs in a sign-up merchant and sends its entry as the form's last step does. */
    @Before
    public void submitted() throws Exception {
        app.signIn(SubmitNetwork.class, "api", SubmitApi.class, CommonNetwork.class, "commonApi", BusinessApi.class);
        app.merchant.store.sfbs = "BS";
        ApprovalTest.sendEntry();
    }

    /** Opens the router for a user of this role (yhjs) by the class the manifest registers: nothing in the tree starts it. */
    private static void openRouter(String yhjs) {
        PayCodeStateInfo role = new PayCodeStateInfo();
        role.yhjs = yhjs;
        UserCache.getInstance().setPayCodeStateInfo(role);
        Robolectric.buildActivity(ApprovalRouterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApprovalRouterActivity.class)).setup();
    }

    private static void assertShowsReason(Intent failure, String reason) {
        AuditFailureActivity screen = Robolectric.buildActivity(AuditFailureActivity.class, failure).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.failure_reason)).getText().toString().contains(reason));
    }

    @Test
    public void aRefusedQuickOpeningGoesToTheRefusalWithItsReason() throws Exception {
        app.server.submissions().audit(app.merchant.userId, "2", "营业执照已过期");
        openRouter("3");
        Intent failure = started(AuditFailureActivity.class);
        assertEquals("营业执照已过期", failure.getStringExtra("reason"));
        assertEquals("1", failure.getStringExtra("merchantType"));
        assertShowsReason(failure, "营业执照已过期");
    }

    @Test
    public void aPassedQuickOpeningGoesToThePassPage() throws Exception {
        app.server.submissions().audit(app.merchant.userId, "1", "");
        openRouter("3");
        Intent success = started(AuditSuccessActivity.class);
        assertFalse(success.getBooleanExtra("isfromspecialsign", true));
        assertEquals(app.merchant.store.sjid, ((QuickBranchInfo) success.getSerializableExtra("key_common_data")).getSjid());
    }

    @Test
    public void aBankEmployeeGoesToScanTheirCode() throws Exception {
        app.merchant.store.sfbs = "YH";
        openRouter("");
        started(EmployeeScanActivity.class);
    }

    @Test
    public void aRefusedSignUpIsToldItsReasonThroughTheMerchantLogin() throws Exception {
        app.server.submissions().audit(app.merchant.userId, "2", "门头照片不清晰");
        openRouter("");
        Intent failure = started(AuditFailureActivity.class);
        assertEquals(app.merchant.store.sjlx, failure.getStringExtra("merchantType"));
        assertShowsReason(failure, "门头照片不清晰");
    }
}
