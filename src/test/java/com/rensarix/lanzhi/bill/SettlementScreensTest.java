package com.rensarix.lanzhi.bill;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.bill.api.BillApi;
import com.rensarix.lanzhi.bill.api.BillNetWork;
import com.rensarix.lanzhi.bill.adapter.SettlementAdapter;
import com.rensarix.lanzhi.bill.view.SettlementActivity;
import com.rensarix.lanzhi.bill.view.SettlementCouponActivity;
import com.rensarix.lanzhi.bill.view.SettlementDetailDialog;
import com.rensarix.lanzhi.bill.view.SettlementSearchActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The settlement list and a settled day's detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class SettlementScreensTest {
    private static final long DAY = 24L * 3600 * 1000;
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant().start();
        app.merchant.store.addTrade("20.00", "W", System.currentTimeMillis() - DAY);
        app.merchant.store.addTrade("5.00", "Z");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        app.stop();
    }

    @Before
    public void signIn() {
        app.signIn(BillNetWork.class, "api", BillApi.class);
    }

    private static TextView text(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void aSettledDayOpensItsDetailWhileTodayIsBeingCleared() throws Exception {
        Bundle extras = new Bundle();
        extras.putBoolean("key_common_data", false); // as the mine tab opens it
        RouterUtils.navigate("/bill/SettlementActivity", extras);
        SettlementActivity screen = Robolectric.buildActivity(SettlementActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() >= 2);
        SignedInMerchant.layOut(list);

        String yesterday = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() - DAY));
        assertEquals("清算中", text(list, 0, R.id.amountText).getText().toString());
        assertEquals(yesterday, text(list, 1, R.id.dateText).getText().toString());
        assertEquals("¥19.92", text(list, 1, R.id.amountText).getText().toString()); // less the 0.38% fee

        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // today's: nothing to open
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        SettlementDetailDialog[] detail = new SettlementDetailDialog[1];
        waitUntil(() -> (detail[0] = (SettlementDetailDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettlementDetailDialog).findFirst().orElse(null)) != null
                && detail[0].getView() != null);
        assertEquals(yesterday + " 入账金额", ((TextView) detail[0].requireView().findViewById(R.id.dateText)).getText().toString());
        assertEquals("¥19.92", ((TextView) detail[0].requireView().findViewById(R.id.totalAmount)).getText().toString());
        assertEquals("¥0.08", ((TextView) detail[0].requireView().findViewById(R.id.wUserCharge)).getText().toString());
    }

    @Test
    public void aDaysAmountsNotEnteredListItsMemberCardPayments() throws Exception {
        long twoDaysAgo = System.currentTimeMillis() - 2 * DAY; // a day the other tests do not read
        app.merchant.store.addTrade("12.00", "HYK", twoDaysAgo);
        String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date(twoDaysAgo));
        SettlementCouponActivity screen = Robolectric.buildActivity(SettlementCouponActivity.class, new Intent( // as a day's detail opens it
                RuntimeEnvironment.getApplication(), SettlementCouponActivity.class).putExtra("date", date)).setup().get();
        TextView total = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "bindingView"), "totalAmountText");
        waitUntil(() -> "￥12.00".contentEquals(total.getText()));
        assertEquals("￥12.00", total.getText().toString());

        screen.findViewById(R.id.vipText).performClick();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty()); // the card's row
        SignedInMerchant.layOut(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("￥12.00", ((TextView) row.findViewById(R.id.amountText)).getText().toString());
        assertEquals("满赠卡", ((TextView) row.findViewById(R.id.nameText)).getText().toString());
    }

    /** Confirms the date the latest picker shows (its header: cancel, title, confirm). */
    private static void confirmPicker() throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void searchingYesterdayListsOnlyItsSettlementAndTotal() throws Exception {
        app.merchant.store.addTrade("8.00", "W", System.currentTimeMillis() - 3 * DAY); // outside the range
        SettlementActivity list = Robolectric.buildActivity(SettlementActivity.class).setup().get();
        list.findViewById(R.id.btn_right).performClick();
        SettlementSearchActivity screen = Robolectric.buildActivity(SettlementSearchActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.beginText).performClick();
        confirmPicker(); // the pickers start at yesterday, the latest settled day
        screen.findViewById(R.id.endText).performClick();
        confirmPicker();
        screen.findViewById(R.id.searchText).performClick();

        TextView total = screen.findViewById(R.id.totalText);
        waitUntil(() -> "¥19.92".contentEquals(total.getText()));
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> !((SettlementAdapter) rows.getAdapter()).getData().isEmpty());
        SignedInMerchant.layOut(rows);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() - DAY)),
                text(rows, 0, R.id.dateText).getText().toString());
        assertEquals("¥19.92", text(rows, 0, R.id.amountText).getText().toString());
        assertEquals(1, ((SettlementAdapter) rows.getAdapter()).getData().size());
    }
}
