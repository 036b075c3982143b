/*
 * Drives the bill screens against a StubServer. SignedInMerchant creates the server and a merchant
 * once, and signIn is called again before each test. bill() adds a paid trade to the merchant's
 * store and mirrors it as the BillItemBean that screens receive under "key_common_data". Answers
 * arrive asynchronously, so await repeatedly idles the main looper until a condition holds, while
 * opensTheBillsDetail checks that a list screen shows a bill and that tapping its row opens
 * BillDetailActivity for it.
 */
package com.rensarix.lanzhi.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.business_common.bean.BillItemBean;
import com.rensarix.lanzhi.bill.api.BillApi;
import com.rensarix.lanzhi.bill.api.BillNetWork;
import com.rensarix.lanzhi.bill.bean.RefundDetailBean;
import com.rensarix.lanzhi.bill.view.BillDayActivity;
import com.rensarix.lanzhi.bill.view.BillSearchActivity;
import com.rensarix.lanzhi.bill.view.NewBillActivity;
import com.rensarix.lanzhi.bill.view.BillDetailActivity;
import com.rensarix.lanzhi.bill.view.BillStateActivity;
import com.rensarix.lanzhi.bill.view.RefundApplyActivity;
import com.rensarix.lanzhi.bill.view.RefundDetailActivity;
import com.rensarix.lanzhi.bill.view.RefundResultActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.rensarix.features.SignedInMerchant;
import standin.backend.Accounts;
import standin.backend.StubServer;

/** The bill screens (recent bills, a day's bills, a bill's detail and its refund), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BillScreensTest {

    /**
     * Set once for the class, so trades added by earlier tests stay in the merchant's store for
     * later ones.
     */
    private static StubServer server;
    private static Accounts.Account merchant;
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138011");
        server = signedIn.server;
        merchant = signedIn.merchant;
    }

    @Before
    public void signIn() {
        // Called with BillNetWork, the "api" name and BillApi before every test, so each test
        // begins signed in.
        signedIn.signIn(BillNetWork.class, "api", BillApi.class);

    }

    /** The bill as the bill lists hand it on: a paid order of the store. */
    private static BillItemBean bill(String amount) {
        // The bean copies the trade: ddid is the trade id, ddje is the amount, and jyrq is the
        // trade time in millis formatted as "yyyy-MM-dd HH:mm:ss".
        Accounts.Trade trade = merchant.store.addTrade(amount, "W");
        BillItemBean bill = new BillItemBean();
        bill.ddid = trade.id;
        bill.ddje = amount;
        bill.ddlx = "W";
        bill.setRecordtype("A");
        bill.jyrq = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(trade.time));
        return bill;
    }

    /**
     * Up to 300 rounds of idling the main looper and sleeping 20 ms, about six seconds plus idle
     * time. Work posted to the looper gets a chance to run between checks. If the condition is
     * still false at the end, the final assertion fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent with(Class<?> screen, BillItemBean bill) {
        // The bean goes in as a Serializable extra, which is how the tests read it back with
        // getSerializableExtra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_common_data", bill);
    }

    @Test
    public void billDetailShowsThePaidAmountAndOffersTheRefund() throws Exception {
        BillItemBean bill = bill("12.50");
        BillDetailActivity screen = Robolectric.buildActivity(BillDetailActivity.class,
                with(BillDetailActivity.class, bill)).setup().get();
        TextView total = screen.findViewById(R.id.tvRealPay);
        View refund = screen.findViewById(R.id.tvSubmit);
        // The total stays empty until the detail answer fills it, so the wait ends on the first
        // text.
        await(() -> total.getText().length() > 0);
        assertEquals("¥12.50", total.getText().toString());

        // A fixed wait with no condition to poll, after which the refund button must be visible.
        Thread.sleep(500); // the refund permission answer
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, refund.getVisibility());
        refund.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RefundApplyActivity.class.getName(), next.getComponent().getClassName());
        // The refund screen must receive the same bill, compared by ddid.
        assertEquals(bill.ddid, ((BillItemBean) next.getSerializableExtra("key_common_data")).ddid);
    }

    @Test
    public void refundingASmallBillGoesStraightToTheResult() throws Exception {
        BillItemBean bill = bill("30.00");
        RefundApplyActivity screen = Robolectric.buildActivity(RefundApplyActivity.class,
                with(RefundApplyActivity.class, bill)).setup().get();
        // At 30.00 no code is asked for. Submitting finishes the screen and starts
        // RefundResultActivity with a refund_data bean that reports success.
        screen.findViewById(R.id.btnSubmit).performClick();
        await(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RefundResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((RefundDetailBean) next.getSerializableExtra("refund_data")).isSuccess());

        // the refunded bill's detail now reads as refunded
        RefundDetailActivity detail = Robolectric.buildActivity(RefundDetailActivity.class,
                with(RefundDetailActivity.class, bill)).setup().get();
        TextView state = detail.findViewById(R.id.tvRefundStatus);
        await(() -> state.getText().length() > 0);
        // A detail screen opened afterwards for the same bill shows the refunded state.
        assertEquals("退款成功", state.getText().toString());
    }

    @Test
    public void refundingOver500NeedsTheTextCode() throws Exception {
        // At 600.00, submitting opens a code dialog instead. tvGetCode asks the server to send a
        // code, and the wait ends once the server records one for the merchant's phone.
        BillItemBean bill = bill("600.00");
        RefundApplyActivity screen = Robolectric.buildActivity(RefundApplyActivity.class,
                with(RefundApplyActivity.class, bill)).setup().get();
        screen.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        codeDialog.findViewById(R.id.tvGetCode).performClick();
        await(() -> server.accounts().lastCode(merchant.phone) != null);

        EditText code = codeDialog.findViewById(R.id.etCheckCode);
        // Enters a code that is certainly wrong: "111111" if the real code is "000000", otherwise
        // "000000". The dialog closes, but the screen neither finishes nor starts anything.
        code.setText("000000".equals(server.accounts().lastCode(merchant.phone)) ? "111111" : "000000");
        codeDialog.findViewById(R.id.tvConfirm).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Waits longer than the one-second gap the submit button enforces between taps.
        Thread.sleep(1100); // the submit button takes one tap a second
        screen.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The same dialog and field references are reused, so this second attempt relies on the
        // same dialog being shown again. It now passes the real code.
        code.setText(server.accounts().lastCode(merchant.phone));
        codeDialog.findViewById(R.id.tvConfirm).performClick();
        await(screen::isFinishing);
        assertEquals(RefundResultActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSuccessfulRefundResultClosesOnDone() {
        BillItemBean bill = bill("8.00");
        Intent intent = with(RefundResultActivity.class, bill)
                .putExtra("refund_data", new RefundDetailBean("0", "00", ""));
        RefundResultActivity screen = Robolectric.buildActivity(RefundResultActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tvResultTitle);
        TextView action = screen.findViewById(R.id.tvAction);

        assertEquals("退款成功 ¥8.00", title.getText().toString());
        assertEquals("完成", action.getText().toString());
        action.performClick();
        // "完成" closes the screen itself rather than starting another.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void recentBillsListTheStoresNewestTrades() throws Exception {
        bill("5.00");
        // A short sleep so the second trade's time is later. The newest trade, 7.20, must then be
        // the first row.
        Thread.sleep(5);
        bill("7.20");
        BillStateActivity screen = Robolectric.buildActivity(BillStateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillStateActivity.class).putExtra("code", "0")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The wait is capped at 10 rows because earlier tests also add trades to the same store.
        int expected = Math.min(10, merchant.store.trades().size());
        await(() -> list.getAdapter().getItemCount() >= expected);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);

        TextView amount = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.amountText);
        // This list shows the full-width "￥", while the detail screen's total uses "¥".
        assertEquals("￥7.20", amount.getText().toString());
    }

    @Test
    public void aDaysBillsOpenTheirDetail() throws Exception {
        BillItemBean paid = bill("9.90");
        BillItemBean day = new BillItemBean();
        // The day bean takes the first ten characters of jyrq, the date part, with its dashes
        // replaced by slashes.
        day.jyrq = paid.jyrq.substring(0, 10).replace("-", "/");
        day.ddze = "9.90";
        opensTheBillsDetail(Robolectric.buildActivity(BillDayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BillDayActivity.class).putExtra("key_common_data", day)).setup().get(), paid);
    }

    @Test
    public void theBillPageListsTodaysBillsAndOpensTheirDetail() throws Exception {
        BillItemBean paid = bill("4.40");
        // as the home tab's takings open it
        opensTheBillsDetail(Robolectric.buildActivity(NewBillActivity.class).setup().get(), paid);
    }

    @Test
    public void searchingThisMonthListsItsBills() throws Exception {
        BillItemBean paid = bill("3.30");
        // as the bill page's search opens it
        BillSearchActivity screen = Robolectric.buildActivity(BillSearchActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BillSearchActivity.class).putExtra("type", "0")).setup().get();
        ((RadioButton) screen.findViewById(R.id.monthText)).setChecked(true);
        // The month option is checked before the search is started.
        screen.findViewById(R.id.searchText).performClick();
        opensTheBillsDetail(screen, paid);
    }

    /** The screen's list shows the bill; tapping its row opens the bill's detail. */
    private static void opensTheBillsDetail(Activity screen, BillItemBean paid) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The awaited condition reads this same list object, so it counts on loaded rows being
        // added to it.
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        await(() -> rows.stream().anyMatch(r -> paid.ddid.equals(((BillItemBean) r).ddid)));
        // Finds the bill's data index. Adding the adapter's header count gives its adapter
        // position: data row 2 under one header is position 3.
        int row = 0;
        while (!paid.ddid.equals(((BillItemBean) rows.get(row)).ddid)) row++;
        int at = row + ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // Waits until there are no pending adapter updates and the holder at that position is
        // bound to that position, so the click reaches the right row.
        await(() -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(at) != null
                && list.findViewHolderForAdapterPosition(at).getAdapterPosition() == at);

        // Tapping the row must start BillDetailActivity with the same ddid.
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(paid.ddid, ((BillItemBean) next.getSerializableExtra("key_common_data")).ddid);
    }
}
