package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static com.rensarix.lanzhi_mine.MineSettingsTest.click;
import static com.rensarix.lanzhi_mine.MineSettingsTest.opened;
import static com.rensarix.lanzhi_mine.MineSettingsTest.routed;
import static com.rensarix.lanzhi_mine.MineSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.BaseReq;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.business_common.bean.AxqStatusBean;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.submit.business.view.activity.AcquirerSubmitActivity;
import com.rensarix.lanzhi.submit.business.view.activity.AuditSuccessActivity;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.bean.SignInfo;
import com.rensarix.lanzhi_mine.ui.activity.AcquirerGuideActivity;
import com.rensarix.lanzhi_mine.ui.activity.AcquirerResultActivity;
import com.rensarix.lanzhi_mine.ui.activity.AcquirerRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.AuthShowRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.AuthStausShowActivity;
import com.rensarix.lanzhi_mine.ui.activity.AxqResultActivity;
import com.rensarix.lanzhi_mine.ui.activity.CallXiaoErActivity;
import com.rensarix.lanzhi_mine.ui.activity.AliAuditActivity;
import com.rensarix.lanzhi_mine.ui.activity.AliOfflineActivity;
import com.rensarix.lanzhi_mine.ui.activity.MineAliRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.MineWeiXinRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.SpecialSignActivity;
import com.rensarix.lanzhi_mine.ui.activity.WeiXinAuditActivity;
import com.rensarix.lanzhi_mine.ui.activity.WeiXinOfflineActivity;

import org.junit.Before;
import org.junit.ClassRule;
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
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant();

    @Before
    public void signIn() throws Exception {
        app.signInAfresh(FinanceModel.class, "api", MineApi.class);
        ReflectionHelpers.setStaticField(MineRepository.class, "service", null);
    }

    @Test
    public void anOfferedUpgradeOpensItsGuide_whichLeadsToTheSubmissionOrIsRevoked() throws Exception {
        Activity router = Robolectric.buildActivity(AcquirerRouterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AcquirerRouterActivity.class)).setup().get();
        AcquirerGuideActivity guide = Robolectric.buildActivity(AcquirerGuideActivity.class,
                opened(router, AcquirerGuideActivity.class)).setup().get();
        click(guide, R.id.confirmButton);
        assertEquals("1", ((com.rensarix.business_common.bean.AcquirerStatusBean)
                routed(AcquirerSubmitActivity.class).getSerializableExtra("key_common_data")).getBgfs());

        click(guide, R.id.btn_right);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup) != null);
        ((RadioGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radioGroup)).check(R.id.radioProblem);
        Thread.sleep(1100);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        waitUntil(guide::isFinishing);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aRevertOfTheUpgradeInAuditWithNoNeedForItIsTakenByTheServer_andClosesTheResult() throws Exception {
        FinanceModel.INSTANCE.getApi().submitAcquirerChange(BaseReq.getBaseReqMap()).execute(); // in audit ("0")
        Activity router = Robolectric.buildActivity(AcquirerRouterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AcquirerRouterActivity.class)).setup().get();
        AcquirerResultActivity result = Robolectric.buildActivity(AcquirerResultActivity.class,
                opened(router, AcquirerResultActivity.class)).setup().get();
        click(result, R.id.btn_right);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog revert = ShadowDialog.getLatestDialog();
        assertFalse(revert.findViewById(R.id.confirmBtn).isEnabled());
        RadioButton noNeed = revert.findViewById(R.id.radioNoNeed);
        noNeed.performClick();
        assertEquals("暂时不需要升级", noNeed.getText().toString());
        Thread.sleep(1100);
        revert.findViewById(R.id.confirmBtn).performClick();
        waitUntil(result::isFinishing);
        assertTrue(result.isFinishing());
        assertEquals("暂时不需要升级", app.server.mine().acquirerRevertReason(app.merchant));
        assertEquals("3", FinanceModel.INSTANCE.getApi().getAcquirerStatus(BaseReq.getBaseReqMap()).execute().body().result.getBgzt());
    }

    @Test
    public void theAuthorisationOverviewShowsWeChatInAudit_andOpensItsAudit() throws Exception {
        Map<String, String> params = BaseReq.getBaseReqMap();
        params.put("rzlx", "0");
        MineRepository.getService().wechatRealNameAuth(params).blockingFirst();
        ARouter.getInstance().build("/mine/AuthShowRouterActivity").navigation();
        Activity router = Robolectric.buildActivity(AuthShowRouterActivity.class,
                routed(AuthShowRouterActivity.class)).setup().get();
        AuthStausShowActivity overview = Robolectric.buildActivity(AuthStausShowActivity.class,
                opened(router, AuthStausShowActivity.class)).setup().get();
        assertEquals("实名认证中，请耐心等待", text(overview, R.id.tv_wechat_tips));
        click(overview, R.id.layout_wechat_auth);
        opened(overview, WeiXinAuditActivity.class);
    }

    @Test
    public void anUpgradeThatFailsLeavesTheAuthorisationOverviewShown() throws Exception {
        ARouter.getInstance().build("/mine/AuthShowRouterActivity").withBoolean("key_common_data", true).navigation(); // as the upgrade's result opens it
        Activity router = Robolectric.buildActivity(AuthShowRouterActivity.class,
                routed(AuthShowRouterActivity.class)).setup().get();
        AuthStausShowActivity overview = Robolectric.buildActivity(AuthStausShowActivity.class,
                opened(router, AuthStausShowActivity.class)).setup().get();
        Dialog earlier = ShadowDialog.getLatestDialog();
        app.server.stop(); // the upgrade's request gets no answer
        try {
            click(overview, R.id.tv_upgrade);
            waitUntil(() -> ShadowDialog.getLatestDialog() != earlier && !ShadowDialog.getLatestDialog().isShowing()); // its loading closed
        } finally {
            app.server.start();
        }
        assertEquals(View.VISIBLE, overview.findViewById(R.id.layout_content).getVisibility());
        assertEquals(View.GONE, overview.findViewById(R.id.translateLayout).getVisibility());
    }

    /** The real-name authorisation states the server holds (rzlx as the status screens send it). */
    static SignInfo authResult(String rzlx) {
        Map<String, String> params = BaseReq.getBaseReqMap();
        params.put("rzlx", rzlx);
        return MineRepository.getService().queryAuthResult(params).blockingFirst().result;
    }

    /** Asks for a real-name authorisation (rzlx "0" WeChat, "1" Alipay) as its sign screen does. */
    private static void requestRealNameAuth(String rzlx) {
        Map<String, String> params = BaseReq.getBaseReqMap();
        params.put("rzlx", rzlx);
        MineRepository.getService().wechatRealNameAuth(params).blockingFirst();
    }

    /**
     * Whether Glide is done with both QR pictures of the offline way (shown, or its error picture):
     * a callback arriving later would lay out this window during the next test's set-up.
     */
    static boolean qrCodesShown(Activity offline) {
        for (int id : new int[] {R.id.iv_qrCode, R.id.iv_qrCode_}) {
            com.bumptech.glide.request.Request picture =
                    new com.bumptech.glide.request.target.DrawableImageViewTarget(offline.findViewById(id)).getRequest();
            if (picture == null || picture.isRunning()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theWeChatAuditsOfflineWayWithdrawsTheRequest_andShowsTheMerchantCode() throws Exception {
        requestRealNameAuth("0");
        Activity router = Robolectric.buildActivity(MineWeiXinRouterActivity.class).setup().get();
        Activity audit = Robolectric.buildActivity(WeiXinAuditActivity.class, opened(router, WeiXinAuditActivity.class)).setup().get();
        click(audit, R.id.tv_offline_auth);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
        Activity offline = Robolectric.buildActivity(WeiXinOfflineActivity.class,
                opened(audit, WeiXinOfflineActivity.class)).setup().get();
        assertEquals(app.merchant.store.sjid, text(offline, R.id.tv_code));
        waitUntil(() -> qrCodesShown(offline));
        assertEquals("0", authResult("0").wxAuth.wxrzzt); // withdrawn
    }

    @Test
    public void theAlipayAuditsOfflineWayWithdrawsTheRequest_andShowsTheMerchantCode() throws Exception {
        requestRealNameAuth("1");
        Activity router = Robolectric.buildActivity(MineAliRouterActivity.class).setup().get();
        Activity audit = Robolectric.buildActivity(AliAuditActivity.class, opened(router, AliAuditActivity.class)).setup().get();
        click(audit, R.id.tv_offline_auth);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
        Activity offline = Robolectric.buildActivity(AliOfflineActivity.class,
                opened(audit, AliOfflineActivity.class)).setup().get();
        assertEquals(app.merchant.store.sjid, text(offline, R.id.tv_code));
        waitUntil(() -> qrCodesShown(offline));
        assertEquals("0", authResult("1").zfbAuth.zfbrzzt); // withdrawn
    }

    @Test
    public void theAgreementGuideAfterTheEntrysApprovalMaySkipTheSigningToTheAuditResult() throws Exception {
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.sjlx = "1"; // a business store, as its entry was approved
        UserCache.getInstance().setPayCodeStateInfo(state);
        try {
            ARouter.getInstance().build("/mine/SpecialSignActivity").withString("auth_entry_flag", "submit").navigation();
            Activity sign = Robolectric.buildActivity(SpecialSignActivity.class, routed(SpecialSignActivity.class)).setup().get();
            click(sign, R.id.btn_right);
            assertTrue(routed(AuditSuccessActivity.class).getBooleanExtra("skip", false));
        } finally {
            UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        }
    }

    @Test
    public void aFailedESigningUpgradesResultCallsTheCustomerManager() throws Exception {
        Bundle failed = new Bundle();
        failed.putSerializable("key_common_data", new AxqStatusBean("2", "资料不清晰"));
        RouterUtils.navigate("/mine/AxqResultActivity", failed); // as the home's upgrade dialog opens it
        Activity result = Robolectric.buildActivity(AxqResultActivity.class, routed(AxqResultActivity.class)).setup().get();
        assertEquals("升级失败", text(result, R.id.toolbar_title));
        click(result, R.id.reapplyButton);
        opened(result, CallXiaoErActivity.class);
    }
}
