package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static com.rensarix.lanzhi_mine.MineAcquirerTest.authResult;
import static com.rensarix.lanzhi_mine.MineAcquirerTest.qrCodesShown;
import static com.rensarix.lanzhi_mine.MineSettingsTest.click;
import static com.rensarix.lanzhi_mine.MineSettingsTest.opened;
import static com.rensarix.lanzhi_mine.MineSettingsTest.routed;
import static com.rensarix.lanzhi_mine.MineSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.navigation.Navigation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.libs.common.api.sign.SignRepository;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.bean.AcquirerStatusBean;
import com.rensarix.business_common.bean.AxqStatusBean;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.submit.business.view.activity.AuditSuccessActivity;
import com.rensarix.lanzhi.submit.business.view.activity.AxqVerifyActivity;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.ui.activity.AcquirerResultActivity;
import com.rensarix.lanzhi_mine.ui.activity.AliActivationActivity;
import com.rensarix.lanzhi_mine.ui.activity.AliAuditActivity;
import com.rensarix.lanzhi_mine.ui.activity.AliAuthActivity;
import com.rensarix.lanzhi_mine.ui.activity.AliSignActivity;
import com.rensarix.lanzhi_mine.ui.activity.AliSuccessActivity;
import com.rensarix.lanzhi_mine.ui.activity.AliFailActivity;
import com.rensarix.lanzhi_mine.ui.activity.AuthShowRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.AxqResultActivity;
import com.rensarix.lanzhi_mine.ui.activity.IdCardRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.MineAliRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.MineAxqRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.MineWeiXinRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.PermitRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.SpecialSignActivity;
import com.rensarix.lanzhi_mine.ui.activity.StallUpgradeRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.UpdateResultActivity;
import com.rensarix.lanzhi_mine.ui.activity.WeiXinActivationActivity;
import com.rensarix.lanzhi_mine.ui.activity.WeiXinFailActivity;
import com.rensarix.lanzhi_mine.ui.activity.WeiXinSuccessActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The screens that show how the back office audited the merchant's requests, as the stand-in stores it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MineAuditTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant("13800138077");

    @Before
    public void signIn() throws Exception {
        app.signInAfresh(FinanceModel.class, "api", MineApi.class, CommonNetwork.class, "commonApi", BusinessApi.class);
        ReflectionHelpers.setStaticField(MineRepository.class, "service", null);
        ReflectionHelpers.setStaticField(SignRepository.class, "api", null);
    }

    /** Opens a router screen as the mine tab does, by its class. */
    private static Activity router(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    @Test
    public void aPassedWeChatAuthorisationOpensItsSuccess() throws Exception {
        app.merchant.store.audit("wechat", "1", "");
        opened(router(MineWeiXinRouterActivity.class), WeiXinSuccessActivity.class);
    }

    @Test
    public void aRefusedWeChatAuthorisationShowsItsReason() throws Exception {
        app.merchant.store.audit("wechat", "9", "营业执照照片不清晰");
        Activity fail = Robolectric.buildActivity(WeiXinFailActivity.class,
                opened(router(MineWeiXinRouterActivity.class), WeiXinFailActivity.class)).setup().get();
        assertEquals("营业执照照片不清晰", text(fail, R.id.tv_error));
    }

    @Test
    public void aRefusedAlipayAuthorisationShowsItsOwnReason_notWeChats() throws Exception {
        app.merchant.store.audit("wechat", "9", "营业执照照片不清晰");
        app.merchant.store.audit("alipay", "9", "门头照片与店铺不符");
        Activity fail = Robolectric.buildActivity(AliFailActivity.class,
                opened(router(MineAliRouterActivity.class), AliFailActivity.class)).setup().get();
        assertEquals("门头照片与店铺不符", text(fail, R.id.tv_error));
    }

    @Test
    public void anAlipayAuthorisationToConfirmShowsTheMerchantNumber_andOnceConfirmedItsSuccessLeavesTheFlow() throws Exception {
        Activity sign = Robolectric.buildActivity(AliSignActivity.class,
                opened(router(MineAliRouterActivity.class), AliSignActivity.class)).setup().get();
        click(sign, R.id.btn_sign);
        Activity audit = Robolectric.buildActivity(AliAuditActivity.class, opened(sign, AliAuditActivity.class)).setup().get();
        app.merchant.store.audit("alipay", "4", ""); // the legal person is to confirm by scanning
        click(audit, R.id.btn_done);
        Activity auth = Robolectric.buildActivity(AliAuthActivity.class, opened(audit, AliAuthActivity.class)).setup().get();
        assertEquals("商户号：" + app.merchant.store.sjid, text(auth, R.id.numberText));
        waitUntil(() -> qrCodesShown(auth));

        app.merchant.store.audit("alipay", "1", "");
        click(auth, R.id.tv_refresh);
        Activity success = Robolectric.buildActivity(AliSuccessActivity.class, opened(auth, AliSuccessActivity.class)).setup().get();
        click(success, R.id.btn_done);
        waitUntil(sign::isFinishing); // the done event reaches the sign screen on the main thread's next turn
        assertTrue(success.isFinishing());
        assertTrue(sign.isFinishing());
    }

    @Test
    public void theAlipayActivationShowsTheStepTheServerHolds_withNoWithdrawalOnceTheStoreIsToBeAuthorised() throws Exception {
        app.merchant.store.audit("alipay", "5", "");
        Activity activation = Robolectric.buildActivity(AliActivationActivity.class, // no opener in the tree
                new Intent(RuntimeEnvironment.getApplication(), AliActivationActivity.class)).setup().get();
        click(activation, R.id.tv_refresh);
        waitUntil(() -> "请用支付宝扫描二维码，完成门店授权".equals(text(activation, R.id.tips)));
        assertEquals("请用支付宝扫描二维码，完成门店授权", text(activation, R.id.tips));
        assertEquals(View.GONE, activation.findViewById(R.id.btn_right).getVisibility());
        waitUntil(() -> qrCodesShown(activation));
    }

    @Test
    public void aWeChatAuthorisationAwaitingTheLegalPersonShowsItsStep_andIsWithdrawnThere() throws Exception {
        app.merchant.store.audit("wechat", "4", "");
        Activity activation = Robolectric.buildActivity(WeiXinActivationActivity.class,
                opened(router(MineWeiXinRouterActivity.class), WeiXinActivationActivity.class)).setup().get();
        assertEquals("请法人用微信扫描二维码，完成操作验证", text(activation, R.id.tips));
        waitUntil(() -> qrCodesShown(activation));
        click(activation, R.id.btn_right);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
        waitUntil(activation::isFinishing);
        assertEquals("0", authResult("0").wxAuth.wxrzzt); // withdrawn
    }

    @Test
    public void aRefusedIdCardUpdateShowsItsReason() throws Exception {
        app.merchant.store.audit("idCard", "2", "身份证已过期");
        Activity result = Robolectric.buildActivity(UpdateResultActivity.class,
                opened(router(IdCardRouterActivity.class), UpdateResultActivity.class)).setup().get();
        assertEquals("失败：身份证已过期", text(result, R.id.tipText));
    }

    @Test
    public void aPassedLicenceUpdateShowsItsSuccess() throws Exception {
        app.merchant.store.audit("licence", "1", "");
        Intent intent = opened(router(PermitRouterActivity.class), UpdateResultActivity.class);
        assertTrue(intent.getBooleanExtra("isPermit", false));
        Activity result = Robolectric.buildActivity(UpdateResultActivity.class, intent).setup().get();
        assertEquals("证件信息更新成功", text(result, R.id.tipText));
    }

    @Test
    public void aRefusedStallUpgradeOpensItsResultWithTheReason() throws Exception {
        app.merchant.store.audit("stallUpgrade", "2", "摊位照片不清晰");
        Intent result = opened(router(StallUpgradeRouterActivity.class), AcquirerResultActivity.class);
        assertTrue(result.getBooleanExtra("stallUpgrade", false));
        assertEquals("失败原因：摊位照片不清晰",
                ((AcquirerStatusBean) result.getSerializableExtra("key_common_data")).tipText());
    }

    @Test
    public void aStallUpgradeWaitingForTheAuthorisationsOpensTheirOverview() throws Exception {
        app.merchant.store.audit("stallUpgrade", "4", "");
        router(StallUpgradeRouterActivity.class);
        Intent overview = routed(AuthShowRouterActivity.class);
        assertTrue(overview.getBooleanExtra("stallUpgrade", false));
        assertTrue(overview.getBooleanExtra("key_common_data", false));
    }

    @Test
    public void theStallUpgradeStatusOpensTheAuthorisationsOverviewOfTheStallUpgrade() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AcquirerResultActivity.Companion.launchStallUpgradeStatus(from);
        Robolectric.buildActivity(AcquirerResultActivity.class, opened(from, AcquirerResultActivity.class)).setup();
        assertTrue(routed(AuthShowRouterActivity.class).getBooleanExtra("stallUpgrade", false));
    }

    @Test
    public void aRefusedESigningShowsItsFailureAndReason() throws Exception {
        app.merchant.store.audit("axq", "2", "签约人信息不符");
        Intent intent = opened(router(MineAxqRouterActivity.class), AxqResultActivity.class);
        assertEquals("失败原因：签约人信息不符", ((AxqStatusBean) intent.getSerializableExtra("key_common_data")).getTipText());
        Activity result = Robolectric.buildActivity(AxqResultActivity.class, intent).setup().get();
        assertEquals("升级失败", text(result, R.id.toolbar_title));
    }

    @Test
    public void anESigningToApplyForRegistersTheSignerAndOpensItsVerification() throws Exception {
        app.merchant.store.audit("axq", "3", "");
        Activity axq = router(MineAxqRouterActivity.class);
        waitUntil(axq::isFinishing); // once the signer is registered
        assertEquals("AXQ" + app.merchant.userId, routed(AxqVerifyActivity.class)
                .getStringExtra("axquid"));
    }

    @Test
    public void theSpecialAgreementIsSentForSigning_andGoesOnOnceSigned() throws Exception {
        NewDpxxInfo store = new NewDpxxInfo();
        store.uid = app.merchant.userId;
        store.sjid = app.merchant.store.sjid;
        store.sjlx = "2"; // an individual store, as its entry was approved
        UserSession.setStoreInfo(store);
        try {
            ARouter.getInstance().build("/mine/SpecialSignActivity").withString("auth_entry_flag", "submit").navigation();
            Activity sign = Robolectric.buildActivity(SpecialSignActivity.class, routed(SpecialSignActivity.class)).setup().get();
            click(sign, R.id.bt_sign);
            waitUntil(() -> Navigation.findNavController(sign, R.id.fragment_container).getCurrentDestination().getId()
                    == R.id.specialSignDoingFragment || ShadowToast.getTextOfLatestToast() != null);
            assertEquals(R.id.specialSignDoingFragment,
                    Navigation.findNavController(sign, R.id.fragment_container).getCurrentDestination().getId());

            ShadowToast.reset();
            click(sign, R.id.bt_done);
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("您还未完成签约，请先完成签约", ShadowToast.getTextOfLatestToast());

            app.merchant.store.audit("sign02", "1", ""); // the merchant signed through the texted link
            click(sign, R.id.bt_done);
            assertFalse(routed(AuditSuccessActivity.class).getBooleanExtra("skip", true));
        } finally {
            UserSession.clearStoreInfo();
        }
    }
}
