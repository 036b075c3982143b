package com.rensarix.lanzhi_bonus;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.business_common.CommonInitializer;
import com.rensarix.common_network.CommonNetConfig;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_bonus.adapter.BonusTrendAdapter;
import com.rensarix.lanzhi_bonus.api.BonusApi;
import com.rensarix.lanzhi_bonus.api.BonusNetwork;
import com.rensarix.lanzhi_bonus.bean.BonusConsumeBean;
import com.rensarix.lanzhi_bonus.bean.BonusItem;
import com.rensarix.lanzhi_bonus.databinding.BonusMonthDetailBinding;
import com.rensarix.lanzhi_bonus.ui.BonusConsumeActivity;
import com.rensarix.lanzhi_bonus.ui.BonusChartActivity;
import com.rensarix.lanzhi_bonus.ui.BonusDetailActivity;
import com.rensarix.lanzhi_bonus.ui.BonusHomeActivity;
import com.rensarix.lanzhi_bonus.ui.BonusHomeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The bonus screens: the store's bonus and rights bonus at home, the bonus still to use, this month's bonus by day,
 * and the bonus detail under its month, filtered through its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BonusTest {
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant().start();
        app.server.bonus().award(app.merchant, "拉新奖励", "12.50");
        app.server.bonus().award(app.merchant, "拉新奖励", "7.50");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        app.stop();
    }

    @Before
    public void signIn() {
        app.signIn(BonusNetwork.class, "api", BonusApi.class);
    }

    private static BonusHomeActivity openHome() throws InterruptedException {
        ARouter.getInstance().build("/bonus/BonusHomeActivity").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BonusHomeActivity screen = Robolectric.buildActivity(BonusHomeActivity.class, opened).setup().get();
        waitUntil(() -> screen.findViewById(R.id.jlj_all_tv) != null
                && "20.00".contentEquals(((TextView) screen.findViewById(R.id.jlj_all_tv)).getText()));
        return screen;
    }

    @Test
    public void theHomeShowsTheStoresBonus() throws Exception {
        BonusHomeActivity screen = openHome();
        assertEquals("20.00", ((TextView) screen.findViewById(R.id.jlj_all_tv)).getText().toString());
        TextView cash = screen.findViewById(R.id.top1_tv3); // the 提现 entry (BonusHomeBinding's cashBtn)
        assertTrue("提现".contentEquals(cash.getText()) && cash.isShown() && cash.getWidth() > 0);
    }

    @Test
    public void theHomeShowsTheRightsBonusTheBackOfficeGranted_andWhenItExpires() throws Exception {
        long inTenDays = System.currentTimeMillis() + 10L * 24 * 60 * 60 * 1000;
        String expiry = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(inTenDays));
        app.server.bonus().grantRights(app.merchant, "QY01", "开业权益金", "30.00", expiry, "满50元可用", "本店全部商品");
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(CommonInitializer.class);
        try {
            ShadowToast.reset();
            BonusHomeActivity screen = openHome();
            BonusHomeFragment home = (BonusHomeFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
            waitUntil(() -> !home.getMessages().isEmpty());
            assertEquals("30.00", ((TextView) screen.findViewById(R.id.zkh_all_tv)).getText().toString());
            assertEquals(List.of("您有30元权益金将在" + new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(inTenDays))
                    + "到期，点击查看"), home.getMessages());
            assertFalse(ShadowToast.showedToast("网络异常"));
        } finally { // later tests must not get this test's network error toasts
            CommonNetConfig.INSTANCE.setErrorListener(null);
        }
    }

    @Test
    public void theConsumePageListsTheBonusStillToUse() throws Exception {
        BonusHomeActivity home = openHome();
        home.findViewById(R.id.top1_tv2).performClick(); // the home's consume entry
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        BonusConsumeActivity screen = Robolectric.buildActivity(BonusConsumeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.bc_rc);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("20.00", ((TextView) screen.findViewById(R.id.bc_all_amount)).getText().toString());
        List<BonusConsumeBean> rows = ((BaseQuickAdapter<BonusConsumeBean, ?>) list.getAdapter()).getData();
        assertEquals("12.50", rows.get(0).getJljze());
        assertEquals("7.50", rows.get(1).getJljze());
    }

    @Test
    public void theChartShowsTodaysBonusAsOneDay() throws Exception {
        ARouter.getInstance().build("/bonus/BonusChartActivity").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BonusChartActivity screen = Robolectric.buildActivity(BonusChartActivity.class, opened).setup().get();
        RecyclerView days = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> days.getAdapter().getItemCount() == 1);
        BonusTrendAdapter trend = (BonusTrendAdapter) days.getAdapter();
        assertEquals(1, trend.getItemCount());
        assertEquals("¥20.00", trend.getItem(0).getTotalAmountFormat());
    }

    private static BonusDetailActivity openDetail() throws InterruptedException {
        ARouter.getInstance().build("/bonus/BonusDetailActivity").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BonusDetailActivity screen = Robolectric.buildActivity(BonusDetailActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        return screen;
    }

    @Test
    public void theDetailListsEachAwardUnderItsMonth() throws Exception {
        RecyclerView list = openDetail().findViewById(R.id.recyclerView);
        List<BonusItem> rows = ((BaseQuickAdapter<BonusItem, ?>) list.getAdapter()).getData();
        assertEquals(3, rows.size());
        assertEquals("20.00", rows.get(0).getMonthBean().getIncomeAmount());
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("+¥7.50", "+¥12.50")),
                new java.util.HashSet<>(java.util.Arrays.asList(rows.get(1).getAmountDisplay(), rows.get(2).getAmountDisplay())));
    }

    @Test
    public void theDetailsFilterDialogShowsTheUsedBonusOnly() throws Exception {
        BonusDetailActivity screen = openDetail();
        BonusMonthDetailBinding views = ReflectionHelpers.getField(screen, "bindingView");
        views.tvChooseRule.performClick();
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("selectBonusType") != null);
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("selectBonusType").requireView();
        RecyclerView types = dialog.findViewById(R.id.rcTypeList);
        BaseQuickAdapter<?, ?> typeAdapter = (BaseQuickAdapter<?, ?>) types.getAdapter();
        typeAdapter.getOnItemClickListener().onItemClick(typeAdapter, types, 2); // 使用, under every category
        dialog.findViewById(R.id.tvConfirm).performClick();

        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        waitUntil(() -> rows.getData().isEmpty());
        assertEquals("全部使用", views.tvChooseRule.getText().toString());
        assertEquals(0, rows.getData().size());
    }
}
