/*
 * Drives the settlement list screen in Robolectric against a server seeded with two trades, one
 * dated a day back and one made now, and checks the list rows and the settled day's detail dialog.
 * The class setup builds one SignedInMerchant whose server and store serve every test, and the
 * per-test setup signs in for the bill module's network. The test opens the screen through the
 * router, waits for the list rows and then for the dialog fragment, and reads fields by view id.
 * Teardown clears the user session before stopping the server.
 */
package com.rensarix.lanzhi.bill;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.bill.api.BillApi;
import com.rensarix.lanzhi.bill.api.BillNetWork;
import com.rensarix.lanzhi.bill.view.SettlementActivity;
import com.rensarix.lanzhi.bill.view.SettlementDetailDialog;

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

/** The settlement list and a settled day's detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class SettlementScreensTest {
    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000, used both to backdate a trade and to
     * format the expected date.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Built once for the class, so the server and its seeded trades stay the same across tests.
     */
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant();
        // This trade is placed one day back, so it belongs to a settled day; the next call gives
        // no time, so its trade falls on today, which the list shows as still clearing.
        app.merchant.store.addTrade("20.00", "W", System.currentTimeMillis() - DAY);
        app.merchant.store.addTrade("5.00", "Z");
    }

    @AfterClass
    public static void stopServer() {
        // The session is cleared before the server stops, so later test classes do not start with
        // this merchant signed in.
        com.rensarix.lanzhi_user.common.UserModuleInit.clearSession();
        app.server.stop();
    }

    @Before
    public void signIn() {
        app.signIn(BillNetWork.class, "api", BillApi.class);
    }

    /**
     * Reads a view inside a list row by adapter position; the row must already be bound, which is
     * why the waits check for a non-null view holder before this is called.
     */
    private static TextView text(RecyclerView list, int row, int id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void aSettledDayOpensItsDetailWhileTodayIsBeingCleared() throws Exception {
        Bundle extras = new Bundle();
        extras.putBoolean("key_common_data", false); // as the mine tab opens it
        // The screen is opened through the router so it gets the intent the app builds; that
        // intent is then taken from the shadow application and used to build the activity.
        RouterUtils.navigate("/bill/SettlementActivity", extras);
        SettlementActivity screen = Robolectric.buildActivity(SettlementActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Rows arrive from an asynchronous request, so the test waits for two of them with the
        // second laid out; row 0 is today and row 1 the settled day.
        waitUntil(() -> list.getAdapter().getItemCount() >= 2 && list.findViewHolderForAdapterPosition(1) != null);

        // Formatted with the same one-day offset as the seeded trade, so the expectation follows
        // the clock at run time.
        String yesterday = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() - DAY));
        assertEquals("清算中", text(list, 0, R.id.amountText).getText().toString());
        assertEquals(yesterday, text(list, 1, R.id.dateText).getText().toString());
        // 20.00 × 0.38% = 0.076, which rounds to 0.08 and leaves 19.92; the dialog's total and
        // charge fields must show the same two numbers.
        assertEquals("¥19.92", text(list, 1, R.id.amountText).getText().toString()); // less the 0.38% fee

        // If today's row opened a dialog, the wait below could find that one first and the date
        // check would fail.
        list.findViewHolderForAdapterPosition(0).itemView.performClick(); // today's: nothing to open
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A one-element array lets the wait's lambda keep the dialog it found, since a lambda
        // cannot assign a local variable.
        SettlementDetailDialog[] detail = new SettlementDetailDialog[1];
        // The dialog is added as a fragment after the click; both the fragment and its created
        // view must exist before its fields are read.
        waitUntil(() -> (detail[0] = (SettlementDetailDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettlementDetailDialog).findFirst().orElse(null)) != null
                && detail[0].getView() != null);
        assertEquals(yesterday + " 入账金额", ((TextView) detail[0].requireView().findViewById(R.id.dateText)).getText().toString());
        assertEquals("¥19.92", ((TextView) detail[0].requireView().findViewById(R.id.totalAmount)).getText().toString());
        assertEquals("¥0.08", ((TextView) detail[0].requireView().findViewById(R.id.wUserCharge)).getText().toString());
    }
}
