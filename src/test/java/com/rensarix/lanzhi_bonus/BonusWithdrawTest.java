package com.rensarix.lanzhi_bonus;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_bonus.api.BonusApi;
import com.rensarix.lanzhi_bonus.api.BonusNetwork;
import com.rensarix.lanzhi_bonus.bean.BonusCashBankInfo;
import com.rensarix.lanzhi_bonus.databinding.BonusCashBankBinding;
import com.rensarix.lanzhi_bonus.ui.BonusCashActivity;
import com.rensarix.lanzhi_bonus.ui.BonusHomeActivity;
import com.rensarix.lanzhi_bonus.ui.BonusRouterActivity;

import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The bonus withdrawal: the router asks for the award account, the cash screen withdraws to the card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BonusWithdrawTest {
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant().start();
        app.server.bonus().award(app.merchant, "拉新奖励", "30.00");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        app.stop();
    }

    /** An L3 merchant, as the login saves it. */
    @Before
    public void signIn() {
        app.signIn(BonusNetwork.class, "api", BonusApi.class);
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.yhjs = "3";
        UserCache.getInstance().setPayCodeStateInfo(state);
    }

    @After
    public void leaveNoPayCodeState() {
        UserCache.getInstance().setPayCodeStateInfo(null);
    }

    @Test
    public void theRouterAsksForTheAwardAccountWhileNoneIsBound() throws Exception {
        BonusRouterActivity router = Robolectric.buildActivity(BonusRouterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BonusRouterActivity.class)).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.to_award_bind) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        waitUntil(router::isFinishing);
        assertTrue(router.isFinishing());
    }

    @Test
    public void theHomesCashLinkOpensTheCashScreenForTheBoundCard() throws Exception {
        app.merchant.store.awardCard = "6225880000001234";
        try {
            ARouter.getInstance().build("/bonus/BonusHomeActivity").navigation();
            BonusHomeActivity home = Robolectric.buildActivity(BonusHomeActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            home.findViewById(R.id.top1_tv3).performClick(); // 提现: hyx://BonusCashPage
            waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BonusRouterActivity.class.getName(), opened.getComponent().getClassName());
            BonusRouterActivity router = Robolectric.buildActivity(BonusRouterActivity.class, opened).setup().get();
            waitUntil(() -> shadowOf(router).peekNextStartedActivity() != null);
            Intent cash = shadowOf(router).getNextStartedActivity();
            assertEquals(BonusCashActivity.class.getName(), cash.getComponent().getClassName());
            assertEquals("6225880000001234", ((BonusCashBankInfo) cash.getSerializableExtra("bankInfo")).getYhkh());
        } finally {
            app.merchant.store.awardCard = "";
        }
    }

    @Test
    public void aWithdrawalToTheCardLowersTheBonus() throws Exception {
        BonusCashActivity cash = openCash();
        BonusCashBankBinding views = ReflectionHelpers.getField(cash, "bindingView");
        assertEquals("可提现余额30.00元", views.tipText.getText().toString());
        views.numberText.setText("12.5");
        assertTrue(views.cashBtn.isEnabled());
        ShadowToast.reset();
        views.cashBtn.performClick();
        waitUntil(cash::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        BonusCashBankBinding again = ReflectionHelpers.getField(openCash(), "bindingView");
        assertEquals("可提现余额17.50元", again.tipText.getText().toString());
    }

    /** The cash screen as the router starts it for a bound card, once the bonus is loaded. */
    private static BonusCashActivity openCash() throws InterruptedException {
        android.app.Activity router = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BonusCashActivity.Companion.start(router, new BonusCashBankInfo("招商银行", "6225880000001234", "1"));
        BonusCashActivity cash = Robolectric.buildActivity(BonusCashActivity.class,
                shadowOf(router).getNextStartedActivity()).setup().get();
        BonusCashBankBinding views = ReflectionHelpers.getField(cash, "bindingView");
        waitUntil(() -> views.numberText.isEnabled() && views.tipText.getText().toString().startsWith("可提现余额"));
        return cash;
    }
}
