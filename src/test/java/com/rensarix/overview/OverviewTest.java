package com.rensarix.overview;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.view.MonthSelectDialog;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.overview.income.OverviewNetwork;
import com.rensarix.overview.income.StoreIncomeApi;
import com.rensarix.overview.view.OverviewFormFragment;
import com.rensarix.overview.view.OverviewSwitchStoreActivity;
import com.rensarix.overview.view.OverviewTodayFragment;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The multi-store overview: the switch-store screen and today's income by store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class OverviewTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant();

    @Before
    public void signIn() {
        app.signIn(OverviewNetwork.class, "dao", StoreIncomeApi.class,
                CommonNetwork.class, "commonApi", BusinessApi.class);
    }

    @Test
    public void switchStoreListsTheStoresAndPicksTheOverviewOfAll() throws Exception {
        ARouter.getInstance().build("/overview/OverviewSwitchStoreActivity").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        OverviewSwitchStoreActivity screen =
                Robolectric.buildActivity(OverviewSwitchStoreActivity.class, opened).setup().get();
        TextView count = screen.findViewById(R.id.storeCount);
        waitUntil(() -> count.getText().length() > 0);
        assertEquals("1", count.getText().toString());
        RecyclerView stores = screen.findViewById(R.id.recyclerView);
        assertEquals(1, stores.getAdapter().getItemCount());

        screen.findViewById(R.id.checkAll).performClick();
        waitUntil(() -> UserSession.getOverviewStore() != null);
        assertEquals("store_pandect", UserSession.getOverviewStore().getDpid());
    }

    @Test
    public void todaysIncomeSumsTheStoresTrades() throws Exception {
        app.merchant.store.addTrade("12.50", "W");
        app.merchant.store.addTrade("30.00", "Z");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OverviewTodayFragment()).commitNow();
        ViewGroup root = (ViewGroup) host.findViewById(R.id.titleText).getParent();
        TextView total = (TextView) root.getChildAt(1);
        waitUntil(() -> "42.50".contentEquals(total.getText()));
        assertEquals("42.50", total.getText().toString());
        assertEquals("2", ((TextView) root.getChildAt(2)).getText().toString());
        RecyclerView stores = host.findViewById(R.id.recyclerView);
        assertTrue(stores.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void theFormsDailyPageShowsYesterdaysIncome() throws Exception {
        app.merchant.store.addTrade("15.00", "W", System.currentTimeMillis() - 24L * 3600 * 1000);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OverviewFormFragment form = new OverviewFormFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        waitUntil(() -> form.getFragments().get(0).getView() != null
                && "15.00".contentEquals(((TextView) form.getFragments().get(0).getView().findViewById(R.id.amountText)).getText()));
        android.view.View daily = form.getFragments().get(0).requireView();
        TextView amount = daily.findViewById(R.id.amountText);
        assertEquals("15.00", amount.getText().toString());
        assertEquals("1", ((TextView) daily.findViewById(R.id.countText)).getText().toString());
    }

    @Test
    public void theMonthSheetRecreatedWithItsScreenCloses() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        OverviewFormFragment form = new OverviewFormFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        ((ViewPager) host.get().findViewById(R.id.viewPage)).setCurrentItem(1); // as the 月报 tab's tap does
        waitUntil(() -> form.getFragments().get(1).getView() != null);
        form.getFragments().get(1).requireView().findViewById(R.id.chooseDate).performClick();
        waitUntil(() -> monthSheet(host.get().getSupportFragmentManager()) != null);

        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(monthSheet(host.get().getSupportFragmentManager()));
    }

    /** A month sheet shown by the manager's fragments or theirs, or null while none shows. */
    private static MonthSelectDialog monthSheet(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof MonthSelectDialog && ((MonthSelectDialog) f).getDialog() != null
                    && ((MonthSelectDialog) f).getDialog().isShowing()) {
                return (MonthSelectDialog) f;
            }
            MonthSelectDialog below = monthSheet(f.getChildFragmentManager());
            if (below != null) {
                return below;
            }
        }
        return null;
    }
}
