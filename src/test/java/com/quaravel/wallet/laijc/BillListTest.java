package com.quaravel.wallet.laijc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.wallet.laijc.ui.balance.activity.SelectDateActivity;
import com.quaravel.wallet.laijc.ui.balance.activity.SettleAccountsActivity;
import com.quaravel.wallet.laijc.ui.bill.activity.BillActivity;
import com.quaravel.wallet.laijc.ui.bill.contract.BillContract;
import com.rensarix.business_common.bean.BillItemBean;
import com.rensarix.lanzhi.bill.api.BillApi;
import com.rensarix.lanzhi.bill.api.BillNetWork;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import com.rensarix.features.SignedInMerchant;
import standin.backend.Accounts;
import standin.backend.StubServer;

/** The bill list by a picked period, and the period picker's rules, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BillListTest {

    private static StubServer server;
    private static Accounts.Account merchant;
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138031").start();
        server = signedIn.server;
        merchant = signedIn.merchant;
    }

    @Before
    public void signIn() {
        signedIn.signIn(BillNetWork.class, "api", BillApi.class);

    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        SignedInMerchant.waitUntil(done);
        assertTrue(done.getAsBoolean());
    }

    /** The picker as the screen opens it from its title bar's right button. */
    private static SelectDateActivity openPicker(Activity screen, ShadowActivity.IntentForResult[] asked) {
        screen.findViewById(R.id.layout_right).performClick();
        asked[0] = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectDateActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(SelectDateActivity.class, asked[0].intent).setup().get();
    }

    @Test
    public void todaysBillsByTimeRangeAreListed() throws Exception {
        Accounts.Trade trade = merchant.store.addTrade("16.80", "W");
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        SelectDateActivity picker = openPicker(bills, asked);

        picker.findViewById(R.id.hour_select_layout).performClick();
        picker.findViewById(R.id.layout_right).performClick();
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("1", picked.getStringExtra("current_type"));
        shadowOf(bills).receiveResult(asked[0].intent, shadowOf(picker).getResultCode(), picked);

        RecyclerView list = bills.getSupportFragmentManager().findFragmentByTag("singleBillFragment")
                .requireView().findViewById(R.id.recycle_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> rows.getData().stream().anyMatch(r -> trade.id.equals(((BillItemBean) r).ddid)));
    }

    @Test
    public void yesterdaysBillsAreListedOnTheLiveTab() throws Exception {
        Accounts.Trade trade = merchant.store.addTrade("7.70", "W", System.currentTimeMillis() - 24L * 3600 * 1000);
        yesterdaysRowOn("realTimeBillFragment", r -> trade.id.equals(r.ddid));
    }

    @Test
    public void aChainStoreListsYesterdaysTakingsByStore() throws Exception {
        Accounts.Account chain = server.accounts().add("13800138032", "Passw0rd!");
        SignedInMerchant.signInAs(server, chain);
        chain.store.addTrade("7.70", "W", System.currentTimeMillis() - 24L * 3600 * 1000);
        chain.store.addTrade("2.30", "Z", System.currentTimeMillis() - 24L * 3600 * 1000);
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.sjlx = "4"; // as the pay-code state of a chain store's merchant reads
        state.ztid = chain.store.ztid;
        state.sjid = chain.store.sjid;
        UserCache.getInstance().setPayCodeStateInfo(state);
        try {
            yesterdaysRowOn("chainStoreBillFragment",
                    r -> chain.store.mdmc.equals(r.ztmc) && "2".equals(r.ddbs) && "10.00".equals(r.ddze));
        } finally {
            UserCache.getInstance().setPayCodeStateInfo(null);
        }
    }

    @Test
    public void theRecentTenAnsweringOnTheYesterdayTabLeaveItsRowsInPlace() throws Exception {
        Accounts.Trade trade = merchant.store.addTrade("6.60", "W", System.currentTimeMillis() - 24L * 3600 * 1000);
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        Fragment live = bills.getSupportFragmentManager().findFragmentByTag("realTimeBillFragment");
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) live.requireView().findViewById(R.id.recycle_view)).getAdapter();
        await(() -> rows.getEmptyLayout() != null);
        ReflectionHelpers.<View>getField(live, "selectorView").findViewById(R.id.rdYestoday).performClick();
        await(() -> rows.getData().stream().anyMatch(r -> trade.id.equals(((BillItemBean) r).ddid)));

        // the recent-ten request, sent while the today-10 tab showed, answers after the switch
        BillItemBean recent = new BillItemBean();
        recent.ddid = "R10";
        recent.ddType = 1;
        ((BillContract.BillPresenter) live).appendBillItems(Collections.singletonList(recent));
        assertTrue(rows.getData().stream().anyMatch(r -> trade.id.equals(((BillItemBean) r).ddid)));
        assertEquals(0, rows.getFooterLayoutCount());
    }

    /** The bill page's first tab, switched to yesterday, lists the row. */
    private static void yesterdaysRowOn(String tab, Predicate<BillItemBean> row) throws Exception {
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        Fragment live = bills.getSupportFragmentManager().findFragmentByTag(tab);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) live.requireView().findViewById(R.id.recycle_view)).getAdapter();
        await(() -> rows.getEmptyLayout() != null); // the tabs are set up once the store's list mode comes
        ReflectionHelpers.<View>getField(live, "selectorView").findViewById(R.id.rdYestoday).performClick();
        await(() -> rows.getData().stream().anyMatch(r -> row.test((BillItemBean) r)));
    }

    @Test
    public void aPeriodsBillsAreTotalled() throws Exception {
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        merchant.store.addTrade("11.00", "W", now - 3 * day);
        merchant.store.addTrade("4.00", "Z", now - 2 * day);
        merchant.store.addTrade("99.00", "W", now - 5 * day); // before the period
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        bills.findViewById(R.id.layout_right).performClick();
        SimpleDateFormat days = new SimpleDateFormat("yyyy-MM-dd");
        shadowOf(bills).receiveResult(shadowOf(bills).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("current_type", "2").putExtra("start_date", days.format(now - 3 * day))
                        .putExtra("end_date", days.format(now - 2 * day)));

        Fragment several = bills.getSupportFragmentManager().findFragmentByTag("severalBillFragment");
        View header = ReflectionHelpers.getField(several, "headerView");
        TextView amount = header.findViewById(R.id.tv_amount);
        await(() -> "¥15.00".contentEquals(amount.getText()));
        assertEquals("收款2笔，营业额共计", ((TextView) header.findViewById(R.id.hint)).getText().toString());
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) several.requireView().findViewById(R.id.recycle_view)).getAdapter();
        await(() -> rows.getData().size() == 2); // a row a day, newest first
        BillItemBean last = (BillItemBean) rows.getData().get(0);
        assertEquals(days.format(now - 2 * day) + " 1 4.00", last.jyrq + " " + last.skbs + " " + last.ddze);
    }

    @Test
    public void settlementPeriodsAreDaysOrMonthsInOrderAndAtMost31Days() throws Exception {
        SettleAccountsActivity settle = Robolectric.buildActivity(SettleAccountsActivity.class).setup().get();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        SelectDateActivity picker = openPicker(settle, asked);
        assertEquals(View.GONE, picker.findViewById(R.id.hour_select_layout).getVisibility());
        TextView warning = picker.findViewById(R.id.date_pick_warn);

        // by day: an end 40 days before the latest day is too long a span
        picker.findViewById(R.id.day_select_layout).performClick();
        Calendar from = Calendar.getInstance();
        from.setTime(DateUtils.getDayBeforeYesterday());
        from.add(Calendar.DATE, -40);
        ((DatePicker) picker.findViewById(R.id.date_picker_day)).updateDate(
                from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.layout_right).performClick();
        assertEquals("查询时间跨度不能超过31天", warning.getText().toString());
        assertFalse(picker.isFinishing());

        // by month: an end month before the start month is refused
        picker.findViewById(R.id.month_select_layout).performClick();
        picker.findViewById(R.id.month_end_time_layout).performClick();
        ((DatePicker) picker.findViewById(R.id.date_picker_month)).updateDate(
                from.get(Calendar.YEAR) - 1, from.get(Calendar.MONTH), 1);
        picker.findViewById(R.id.layout_right).performClick();
        assertEquals("开始时间需早于截止时间", warning.getText().toString());
        assertFalse(picker.isFinishing());

        picker.findViewById(R.id.month_end_time_layout).performClick();
        ((DatePicker) picker.findViewById(R.id.date_picker_month)).updateDate(
                from.get(Calendar.YEAR) + 1, 0, 1); // past the latest month: kept at last month
        picker.findViewById(R.id.layout_right).performClick();
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("3", picked.getStringExtra("current_type"));
        assertEquals(DateUtils.getLastMonthString(), picked.getStringExtra("end_date"));
    }
}
