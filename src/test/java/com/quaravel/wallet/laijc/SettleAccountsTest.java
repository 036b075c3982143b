package com.quaravel.wallet.laijc;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.wallet.laijc.ui.balance.activity.BranchShopSettleActivity;
import com.quaravel.wallet.laijc.ui.balance.activity.SettleAccountsActivity;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_home.api.HomeApi;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The turnover settlement screens (a day, a period, the stores of a day) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class SettleAccountsTest {
    private static final long DAY = 24L * 3600 * 1000;
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant().start();
        app.merchant.store.addTrade("100.00", "W", System.currentTimeMillis() - DAY);
        app.merchant.store.addTrade("50.00", "Z", System.currentTimeMillis() - DAY);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        app.stop();
    }

    @Before
    public void signIn() {
        app.signIn();
        ReflectionHelpers.setStaticField(HomeApi.class, "service", null);
    }

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * DAY));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen as the mine tab opens it when the store has no new settlement page. */
    private static SettleAccountsActivity open() {
        RouterUtils.navigate("/app/SettleAccountsActivity");
        return Robolectric.buildActivity(SettleAccountsActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void yesterdaysSettlementShowsByChannelAndTheDayBeforeCanBeShown() throws Exception {
        View day = open().getSupportFragmentManager().findFragmentByTag("singleSettleAccountFragment").requireView();
        waitUntil(() -> text(day, R.id.data_tv).equals(daysAgo(1)));
        assertEquals("¥149.43", text(day, R.id.actual_sum_income_tv)); // 150.00 less 0.38% a channel
        assertEquals("¥99.62", text(day, R.id.wechat_actual_income_tv));
        assertEquals("¥0.19", text(day, R.id.alipay_user_charge_tv));

        day.findViewById(R.id.pre_day_tv).performClick();
        waitUntil(() -> text(day, R.id.data_tv).equals(daysAgo(2)));
        assertEquals("¥0.00", text(day, R.id.actual_sum_income_tv));
    }

    @Test
    public void aPickedPeriodShowsItsSettledTotal() throws Exception {
        SettleAccountsActivity screen = open();
        screen.findViewById(R.id.layout_right).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("current_type", "2")
                .putExtra("start_date", daysAgo(3)).putExtra("end_date", daysAgo(1)));

        View period = screen.getSupportFragmentManager().findFragmentByTag("severalSettleAccountFragment").requireView();
        waitUntil(() -> text(period, R.id.income_total_tv).equals("149.43"));
        assertEquals(daysAgo(3) + "至" + daysAgo(1), text(period, R.id.data_tv));
        assertEquals("¥150.00", text(period, R.id.sum_income_tv));
        assertEquals("¥0.57", text(period, R.id.service_charge_tv));
        assertEquals("¥0.02", text(period, R.id.incentive_charge_tv)); // a coin a trade, 100 coins a yuan
    }

    @Test
    public void theStoresOfADayListTheirSettlement() throws Exception {
        Bundle day = new Bundle();
        day.putString("date", daysAgo(1)); // as the settlement detail opens it
        RouterUtils.navigate("/app/BranchShopSettleActivity", day);
        BranchShopSettleActivity screen = Robolectric.buildActivity(BranchShopSettleActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.branch_settle_rv);
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        SignedInMerchant.layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.merchant.store.mdmc, text(row, R.id.branch_name_tv));
        assertEquals("149.43", text(row, R.id.branch_income_tv));
        assertEquals("0.57", text(row, R.id.service_charge_tv));
    }
}
