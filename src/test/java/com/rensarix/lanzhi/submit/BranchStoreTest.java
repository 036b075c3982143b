/*
 * Covers a branch store after its application is sent: activation with a scanned payment code,
 * failure and a rescan when the code is not a payment code, the relate-branch screen, and the
 * approval screen a manager reaches. The class setup builds one SignedInMerchant for a fixed
 * phone. Before each test, applied signs in for the submit and common networks, resets the cached
 * pay-code state and sends a branch named "蓝知小馆西湖店", which must be answered with state "0".
 * Screens are opened by router path with route, and each next screen is built from the intent that
 * started returns for its class, or that startedForResult returns for a scanner.
 */
package com.rensarix.lanzhi.submit;

import static com.rensarix.lanzhi.submit.IdentityTest.started;
import static com.rensarix.lanzhi.submit.IdentityTest.route;
import static com.rensarix.lanzhi.submit.IdentityTest.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.main.L2ToL3TransitionActivity;
import com.rensarix.lanzhi.submit.business.api.SubmitApi;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rensarix.lanzhi.submit.business.submitprocess.activity.RelateBranchActivity;
import com.rensarix.lanzhi.submit.business.view.activity.BranchActiveFailActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ApprovalActivity;
import com.rensarix.lanzhi.submit.business.view.activity.BranchStoreSubmitActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ChooseIdentifyActivity;
import com.rensarix.lanzhi.submit.business.view.activity.BranchStoreActiveActivity;
import com.rensarix.lanzhi.submit.business.view.activity.NewBranchRelateSuccessActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ScanToActiveActivity;
import com.rensarix.scancode.ScanCodeActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** A branch store applied for and passed is activated by scanning its payment code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BranchStoreTest {
    /**
     * Shared by all tests, so every test sees the branch sent in setup for the same merchant.
     */
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        // A phone number different from those of the other test classes shown, so this class has
        // its own account.
        app = new SignedInMerchant("13800138053");
    }

    @AfterClass
    public static void stopServer() {
        com.rensarix.lanzhi_user.common.UserModuleInit.clearSession();
        app.server.stop();
    }

    /** Signs in and applies for a branch as the branch form's last step does. */
    @Before
    public void applied() throws Exception {
        app.signIn(SubmitNetwork.class, "api", SubmitApi.class, CommonNetwork.class, "commonApi", BusinessApi.class);
        // A fresh PayCodeStateInfo clears any state cached by an earlier test; the relate-branch
        // test later passes this same object on.
        UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        PayCodeApplyBean.Text branch = new PayCodeApplyBean.Text();
        branch.merchantName = "蓝知小馆西湖店";
        branch.corporation = "李四";
        AtomicReference<String> state = new AtomicReference<>();
        // On error the state becomes "error", so the wait ends and the assertion fails instead of
        // waiting forever.
        SubmitNetwork.INSTANCE.applyStoreBranch(branch).subscribe(r -> state.set(r.state), e -> state.set("error"));
        SignedInMerchant.waitUntil(() -> state.get() != null);
        assertEquals("0", state.get());
    }

    /** The activation screen as the scan-to-activate screen opens it, with the scanned code. */
    private static BranchStoreActiveActivity scan(String code) throws Exception {
        // The scan-to-activate screen is opened by its router path; its activate button starts the
        // scanner for request code 1, and the test answers with the given code as the scan result.
        ScanToActiveActivity scanner = route("/submit/ScanToActiveActivity", ScanToActiveActivity.class);
        scanner.findViewById(R.id.tv_go_active).performClick();
        Intent scan = startedForResult(scanner, 1);
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", code));
        // The scan result leads to the activation screen, which fills in the branch name from the
        // application and the chain store's mdmc once its request returns.
        Intent opened = started(BranchStoreActiveActivity.class);
        BranchStoreActiveActivity screen = Robolectric.buildActivity(BranchStoreActiveActivity.class, opened).setup().get();
        TextView branch = screen.findViewById(R.id.tv_branch_store_name);
        SignedInMerchant.waitUntil(() -> branch.length() > 0);
        assertEquals("蓝知小馆西湖店", branch.getText().toString());
        assertEquals(app.merchant.store.mdmc, ((TextView) screen.findViewById(R.id.tv_chain_store_name)).getText().toString());
        return screen;
    }

    @Test
    public void theScannedPaymentCodeActivatesTheBranch() throws Exception {
        // A code pointing at the test server's pay page, with id 7, counts as a payment code here.
        BranchStoreActiveActivity screen = scan(app.server.baseUrl() + "h5/pay?id=7");
        screen.findViewById(R.id.tv_confirm).performClick();
        Intent success = started(NewBranchRelateSuccessActivity.class);

        NewBranchRelateSuccessActivity done = Robolectric.buildActivity(NewBranchRelateSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.tv_confirm).performClick();
        started(L2ToL3TransitionActivity.class);
    }

    @Test
    public void aCodeThatIsNoPaymentCodeFailsAndOffersAnotherScan() throws Exception {
        // Plain text that is not a pay-page URL is scanned, so confirming leads to the failure
        // screen instead.
        BranchStoreActiveActivity screen = scan("收银台 0571-88");
        screen.findViewById(R.id.tv_confirm).performClick();
        Intent failed = started(BranchActiveFailActivity.class);

        BranchActiveFailActivity fail = Robolectric.buildActivity(BranchActiveFailActivity.class, failed).setup().get();
        fail.findViewById(R.id.tv_rescan).performClick();
        // Rescanning starts the scanner for a result with request code 1 again.
        assertEquals(ScanCodeActivity.class.getName(), startedForResult(fail, 1).getComponent().getClassName());
    }

    @Test
    public void aBranchToRelateShowsItsStoreAndLeadsToTheBranchForm() throws Exception {
        // The state reset in setup is passed to the relate screen as the router extra
        // "payCodeStateInfo".
        PayCodeStateInfo state = UserCache.getInstance().getPayCodeStateInfo();
        ARouter.getInstance().build("/submit/RelateBranchActivity").withSerializable("payCodeStateInfo", state).navigation();
        RelateBranchActivity screen = Robolectric.buildActivity(RelateBranchActivity.class, started(RelateBranchActivity.class)).setup().get();
        TextView branch = screen.findViewById(R.id.head_shop_information_tv);
        SignedInMerchant.waitUntil(() -> branch.length() > 0);
        // The head shop field shows the branch name sent in setup, wrapped in Chinese quotation
        // marks.
        assertEquals("“蓝知小馆西湖店”", branch.getText().toString());

        screen.findViewById(R.id.btn_relate_branch_shop).performClick();
        started(BranchStoreSubmitActivity.class);
    }

    @Test
    public void aManagerWhoseBranchWaitsForAuditIsShownTheApprovalScreen() throws Exception {
        // Clicking this card leads to ApprovalActivity because the branch sent in setup is still
        // waiting for audit.
        ChooseIdentifyActivity choose = route("/submit/ChooseIdentifyActivity", ChooseIdentifyActivity.class);
        choose.findViewById(R.id.card_view_dz).performClick();
        started(ApprovalActivity.class);
    }
}
