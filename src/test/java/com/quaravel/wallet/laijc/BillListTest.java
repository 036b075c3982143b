/*
 * Drives the bill screen and the settlement screen through the period picker that both open from
 * their title bar's right button, under Robolectric. One SignedInMerchant is built for the whole
 * class and gives the tests its server and merchant account. Before each test the merchant signs
 * in again, naming BillNetWork, its "api" field and BillApi. The first test adds a trade, picks
 * the hour option and hands the picker's result back to the bill screen, then polls the list until
 * the trade's id shows. The second test checks the picker's warnings for too long a day span and
 * for a reversed month range, then checks a month pick that does finish.
 */
package com.quaravel.wallet.laijc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.wallet.laijc.ui.balance.activity.SelectDateActivity;
import com.quaravel.wallet.laijc.ui.balance.activity.SettleAccountsActivity;
import com.quaravel.wallet.laijc.ui.bill.activity.BillActivity;
import com.rensarix.business_common.bean.BillItemBean;
import com.rensarix.lanzhi.bill.api.BillApi;
import com.rensarix.lanzhi.bill.api.BillNetWork;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import com.rensarix.features.SignedInMerchant;
import standin.backend.Accounts;
import standin.backend.StubServer;

/** The bill list by a picked period, and the period picker's rules, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BillListTest {

    private static StubServer server;
    /**
     * The account whose store gets the trade in the first test; that trade's id is what the bill
     * list must come to show.
     */
    private static Accounts.Account merchant;
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        // Built once for the class, so both tests use the same account and server.
        signedIn = new SignedInMerchant("13800138031");
        server = signedIn.server;
        merchant = signedIn.merchant;
    }

    @Before
    public void signIn() {
        signedIn.signIn(BillNetWork.class, "api", BillApi.class);

    }

    /**
     * Polls up to 300 rounds. Each round runs pending main-looper tasks and then sleeps 20 ms, so
     * the wait is about six seconds plus the looper work. Main-thread callbacks such as list
     * updates only run when the looper is idled here. The final assert fails the test if the
     * condition never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The picker as the screen opens it from its title bar's right button. */
    private static SelectDateActivity openPicker(Activity screen, ShadowActivity.IntentForResult[] asked) {
        // The click must start the picker for a result. The recorded request is kept in asked[0]
        // so the caller can later hand the picker's result back against that same intent.
        screen.findViewById(R.id.layout_right).performClick();
        asked[0] = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectDateActivity.class.getName(), asked[0].intent.getComponent().getClassName());
        // The picker is built from the same intent the calling screen started, so it sees whatever
        // extras that screen put on it.
        return Robolectric.buildActivity(SelectDateActivity.class, asked[0].intent).setup().get();
    }

    @Test
    public void todaysBillsByTimeRangeAreListed() throws Exception {
        // The trade whose id the list must eventually contain.
        Accounts.Trade trade = merchant.store.addTrade("16.80", "W");
        BillActivity bills = Robolectric.buildActivity(BillActivity.class).setup().get();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        SelectDateActivity picker = openPicker(bills, asked);

        // Choosing the hour option and confirming should finish the picker with current_type "1".
        picker.findViewById(R.id.hour_select_layout).performClick();
        picker.findViewById(R.id.layout_right).performClick();
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals("1", picked.getStringExtra("current_type"));
        // Delivers the picker's result to the bill screen by hand, using the original request
        // intent and the picker's own result code.
        shadowOf(bills).receiveResult(asked[0].intent, shadowOf(picker).getResultCode(), picked);

        // The rows are read from the recycler view inside the fragment tagged singleBillFragment.
        RecyclerView list = bills.getSupportFragmentManager().findFragmentByTag("singleBillFragment")
                .requireView().findViewById(R.id.recycle_view);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The rows load asynchronously, so this polls until any row's ddid equals the trade id.
        // The cast assumes the adapter holds BillItemBean rows.
        await(() -> rows.getData().stream().anyMatch(r -> trade.id.equals(((BillItemBean) r).ddid)));
    }

    @Test
    public void settlementPeriodsAreDaysOrMonthsInOrderAndAtMost31Days() throws Exception {
        SettleAccountsActivity settle = Robolectric.buildActivity(SettleAccountsActivity.class).setup().get();
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        SelectDateActivity picker = openPicker(settle, asked);
        // Opened from the settlement screen, the picker hides the hour option and leaves day and
        // month.
        assertEquals(View.GONE, picker.findViewById(R.id.hour_select_layout).getVisibility());
        TextView warning = picker.findViewById(R.id.date_pick_warn);

        // by day: an end 40 days before the latest day is too long a span
        picker.findViewById(R.id.day_select_layout).performClick();
        // The date starts at DateUtils.getDayBeforeYesterday() and goes back 40 days. Counted up
        // to that reference day, the span is over 40 days, past the 31-day limit.
        Calendar from = Calendar.getInstance();
        from.setTime(DateUtils.getDayBeforeYesterday());
        from.add(Calendar.DATE, -40);
        ((DatePicker) picker.findViewById(R.id.date_picker_day)).updateDate(
                from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        picker.findViewById(R.id.layout_right).performClick();
        // On a refused pick the warning view gets the text and the picker stays open, so no result
        // is returned.
        assertEquals("查询时间跨度不能超过31天", warning.getText().toString());
        assertFalse(picker.isFinishing());

        // by month: an end month before the start month is refused
        picker.findViewById(R.id.month_select_layout).performClick();
        // Selecting the end-time field makes the month picker below set the end month.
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
        // Month picks come back as type "3", against "1" for the hour pick. end_date must equal
        // DateUtils.getLastMonthString() even though the picker was set a year ahead.
        assertEquals("3", picked.getStringExtra("current_type"));
        assertEquals(DateUtils.getLastMonthString(), picked.getStringExtra("end_date"));
    }
}
