package com.quaravel.wallet.laijc;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.wallet.laijc.ui.main.fragment.HomeMerchantStallFragment;
import com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.bill.api.BillApi;
import com.rensarix.lanzhi.bill.api.BillNetWork;
import com.rensarix.lanzhi.bill.view.NewBillActivity;
import com.rensarix.lanzhi_home.api.HomeApi;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The home tab of a merchant (under the manifest's LzApplication), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant();
    }

    @AfterClass
    public static void stopServer() {
        com.rensarix.lanzhi_user.common.UserModuleInit.clearSession();
        app.server.stop();
    }

    @Before
    public void signIn() throws Exception {
        app.signIn(CommonNetwork.class, "commonApi", BusinessApi.class, BillNetWork.class, "api", BillApi.class);
        ReflectionHelpers.setStaticField(HomeApi.class, "service", null);
    }

    @Test
    public void merchantHomeShowsTodaysTakingsAndOpensTheBills() throws Exception {
        app.merchant.store.addTrade("23.40", "W");
        int count = app.merchant.store.trades().size(); // all made just now
        KvStore.getDefaultStore().encode("isFirstStartApp", false);
        // the tab as the main screen's navigation makes it: by its class, with no arguments, in a
        // themed fragment activity
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.CommonAppTheme);
        FragmentActivity main = host.setup().get();
        Fragment home = new HomeMerchantStallFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // the main screen loads the store's details into the view model it shares with the tab
        new ViewModelProvider(main).get(HomeMerchantStallViewModel.class).loadDpxx();

        TextView takings = home.requireView().findViewById(R.id.textCollection);
        waitUntil(() -> takings.getText().toString().equals("今日实收" + count + "笔,共计"));
        assertEquals("今日实收" + count + "笔,共计", takings.getText().toString());

        // with trades on record the takings open the new bill page
        home.requireView().findViewById(R.id.amountLayout).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(NewBillActivity.class.getName()));
        assertEquals(NewBillActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
