package com.rensarix.lanzhi.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.json.GsonUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.PrefsUtils;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.business_common.webview.CustomWebViewActivity;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.submit.business.api.SubmitApi;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.api.ActivationInfoViewModel;
import com.rensarix.lanzhi.submit.business.view.activity.ActivatedActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ActivationInfoActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ActivationSuccessActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ApprovalActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ApprovalPassActivity;
import com.rensarix.lanzhi.submit.business.view.activity.PosAuditSuccessActivity;
import com.rensarix.lanzhi_mine.ui.activity.SpecialSignActivity;
import com.rensarix.lanzhi.submit.databinding.BaseActionBinding;
import com.rensarix.lanzhi.submit.business.view.activity.AuditFailureActivity;
import com.rensarix.lanzhi.submit.business.view.activity.AuditSuccessActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ChinaStoreExamineSuccessActivity;
import com.rensarix.lanzhi.main.L2ToL3TransitionActivity;
import com.rensarix.lanzhi.submit.business.view.activity.MerchantAndChainSubmitActivity;
import com.rensarix.scancode.ScanCodeActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

/** After the form is sent: the approval screen waits for the audit, then leads to its result. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class ApprovalTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant("13800138057");

    /** Signs in and sends a merchant's entry as the form's last step does. */
    @Before
    public void submitted() throws Exception {
        app.signIn(SubmitNetwork.class, "api", SubmitApi.class, CommonNetwork.class, "commonApi", BusinessApi.class);
        UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        app.merchant.store.yhjs = "2"; // a merchant whose entry is in audit has no store open yet
        sendEntry();
    }

    /** Sends a merchant's entry as the form's last step does; the server takes it. */
    static void sendEntry() throws InterruptedException {
        SubmitInfo info = new SubmitInfo();
        info.merchantInfo.merchantName = "蓝知小馆";
        AtomicReference<String> state = new AtomicReference<>();
        SubmitNetwork.INSTANCE.applyMerchant(info).subscribe(r -> state.set(r.state), e -> state.set("error"));
        SignedInMerchant.waitUntil(() -> state.get() != null);
        assertEquals("0", state.get());
    }

    /** The approval screen as the form opens it: ApprovalActivity.start(form). */
    private static ApprovalActivity openApproval() {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        ApprovalActivity.start(form);
        Intent opened = shadowOf(form).getNextStartedActivity();
        return Robolectric.buildActivity(ApprovalActivity.class, opened).setup().get();
    }

    @Test
    public void aSubmissionWaitingForAuditShowsTheWaitingMessage() throws Exception {
        ApprovalActivity screen = openApproval();
        TextView message = screen.findViewById(R.id.msg);
        SignedInMerchant.waitUntil(() -> message.length() > 0);

        assertEquals("资料审批中，请耐心等待", message.getText().toString());
        screen.finish();
    }

    @Test
    public void aRefusedSubmissionShowsTheReasonAndReopensTheForm() throws Exception {
        app.server.submissions().audit(app.merchant.userId, "2", "门头照片不清晰");
        EmployeeInfo employee = new EmployeeInfo();
        employee.userId = app.merchant.userId;
        employee.jgh = "330100";
        employee.jgmc = "杭州分行";
        UserRoomStore.getInstance().saveEmployeeInfo(employee);
        openApproval();
        Intent failure = IdentityTest.started(AuditFailureActivity.class);

        AuditFailureActivity screen = Robolectric.buildActivity(AuditFailureActivity.class, failure).setup().get();
        TextView reason = screen.findViewById(R.id.failure_reason);
        assertTrue(reason.getText().toString().contains("门头照片不清晰"));
        screen.findViewById(R.id.btn_modify_information).performClick();
        Intent form = IdentityTest.started(MerchantAndChainSubmitActivity.class);
        assertEquals("1", form.getStringExtra("key_pay_code_submit_type"));
        UserCache.setEmployeeInfo(null);
    }

    @Test
    public void aPassedSubmissionLeadsToScanningThePaymentCode() throws Exception {
        app.server.submissions().audit(app.merchant.userId, "1", "");
        openApproval();
        Intent success = IdentityTest.started(AuditSuccessActivity.class);

        AuditSuccessActivity screen = Robolectric.buildActivity(AuditSuccessActivity.class, success).setup().get();
        screen.findViewById(R.id.btn_to_activate).performClick();
        Intent scan = IdentityTest.startedForResult(screen, 0x1100);
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        String code = app.server.baseUrl() + "h5/pay?id=1";
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", code));
        Intent web = IdentityTest.started(CustomWebViewActivity.class);
        assertEquals(code, web.getStringExtra("url"));
    }

    @Test
    public void aPassedChainStoreSignsInAgainAndGoesOnToTheStore() throws Exception {
        app.merchant.store.sjlx = "4";
        try {
            app.server.submissions().audit(app.merchant.userId, "1", "");
            PrefsUtils.setLoginAccount(app.merchant.phone); // kept by the sign-in
            PrefsUtils.setLoginPwd("Passw0rd!");
            openApproval();
            ChinaStoreExamineSuccessActivity screen = Robolectric.buildActivity(ChinaStoreExamineSuccessActivity.class,
                    IdentityTest.started(ChinaStoreExamineSuccessActivity.class)).setup().get();
            screen.findViewById(R.id.btn_to_activate).performClick();
            IdentityTest.started(L2ToL3TransitionActivity.class);
            assertTrue(screen.isFinishing());
        } finally {
            app.merchant.store.sjlx = "2";
        }
    }

    @Test
    public void aPassedQuickBranchIsActivatedAndBecomesTheStoreInUse() throws Exception {
        PayCodeStateInfo cashier = new PayCodeStateInfo();
        cashier.yhjs = "3";
        UserCache.getInstance().setPayCodeStateInfo(cashier);
        QuickBranchInfo passed = GsonUtils.fromJson("{\"spzt\":\"1\",\"sjid\":\"" + app.merchant.store.sjid
                + "\",\"ztid\":\"ZTQ1\",\"dpid\":\"DPQ1\",\"zdhid\":\"ZDQ1\"}", QuickBranchInfo.class);
        ARouter.getInstance().build("/submit/AuditSuccessActivity").withBoolean("isfromspecialsign", false)
                .withSerializable("key_common_data", passed).navigation(); // as the approval screen opens it
        AuditSuccessActivity success = Robolectric.buildActivity(AuditSuccessActivity.class,
                IdentityTest.started(AuditSuccessActivity.class)).setup().get();
        success.findViewById(R.id.btn_to_activate).performClick();
        ActivationInfoActivity activation = Robolectric.buildActivity(ActivationInfoActivity.class,
                IdentityTest.started(ActivationInfoActivity.class)).setup().get();
        BaseActionBinding account = ReflectionHelpers.getField(activation, "bindingView");
        SignedInMerchant.waitUntil(() -> account.titleText.length() > 0);
        assertEquals("激活账户：" + app.merchant.store.mdmc, account.titleText.getText().toString());

        account.submitButton.performClick();
        ActivationSuccessActivity activated = Robolectric.buildActivity(ActivationSuccessActivity.class,
                IdentityTest.started(ActivationSuccessActivity.class)).setup().get();
        activated.findViewById(R.id.enterStore).performClick();
        Intent transition = IdentityTest.started(L2ToL3TransitionActivity.class);
        assertEquals("Switch_Store", transition.getSerializableExtra("from"));
        assertEquals("ZTQ1", UserSession.getOverviewStore().getZtid());
    }

    @Test
    public void aQuickBranchWhoseCashierIsBoundIsShownAsActivated() throws Exception {
        PayCodeStateInfo cashier = new PayCodeStateInfo();
        cashier.yhjs = "3";
        UserCache.getInstance().setPayCodeStateInfo(cashier);
        QuickBranchInfo store = GsonUtils.fromJson("{\"sjid\":\"" + app.merchant.store.sjid + "\",\"ztid\":\"ZTQ2\"}",
                QuickBranchInfo.class);
        AtomicReference<Boolean> bound = new AtomicReference<>();
        new ActivationInfoViewModel().quickBranchActive(store, ok -> { // as the activation screen binds it
            bound.set(ok);
            return kotlin.Unit.INSTANCE;
        });
        SignedInMerchant.waitUntil(() -> bound.get() != null);
        assertTrue(bound.get());

        openApproval();
        ActivatedActivity screen = Robolectric.buildActivity(ActivatedActivity.class,
                IdentityTest.started(ActivatedActivity.class)).setup().get();
        screen.findViewById(R.id.finishBtn).performClick();
        SignedInMerchant.waitUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePassPageLeadsToSigningTheAgreements() throws Exception {
        ApprovalPassActivity screen = Robolectric.buildActivity(ApprovalPassActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApprovalPassActivity.class)).setup().get(); // no opener in the tree
        TextView next = screen.findViewById(R.id.btn_next);
        assertEquals("下一步", next.getText().toString());
        next.performClick();
        assertEquals("submit", IdentityTest.started(SpecialSignActivity.class).getStringExtra("auth_entry_flag"));
    }

    @Test
    public void aPosAuditPassedIsShownAndItsScannedPaymentCodeOpened() throws Exception {
        PosAuditSuccessActivity screen = Robolectric.buildActivity(PosAuditSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PosAuditSuccessActivity.class)).setup().get(); // no opener in the tree
        assertEquals("POS关联成功", ((TextView) screen.findViewById(R.id.tips_tv)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.btn_to_activate).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_to_sign).getVisibility());

        screen.findViewById(R.id.btn_to_activate).performClick(); // bound though hidden
        Intent scan = IdentityTest.startedForResult(screen, 4352);
        String code = app.server.baseUrl() + "h5/pay?id=2";
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", code));
        assertEquals(code + "&bdbs=1", IdentityTest.started(CustomWebViewActivity.class).getStringExtra("url")); // marked as bound by a scan
    }
}
