package com.quaravel.wallet.laijc;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.wallet.laijc.ui.main.fragment.HomeBranchStoreFragment;
import com.quaravel.wallet.laijc.ui.main.fragment.HomeCashierFragment;
import com.quaravel.wallet.laijc.ui.main.fragment.HomeChainStoreFragment;
import com.quaravel.wallet.laijc.ui.main.fragment.HomeGroupStoreFragment;
import com.quaravel.wallet.laijc.ui.main.fragment.HomeMerchantStallFragment;
import com.quaravel.wallet.laijc.ui.main.viewmodel.HomeMerchantStallViewModel;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.DialogQueue;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.bill.api.BillApi;
import com.rensarix.lanzhi.bill.api.BillNetWork;
import com.rensarix.lanzhi.bill.view.NewBillActivity;
import com.rensarix.lanzhi.submit.business.view.activity.AxqVerifyActivity;
import com.rensarix.lanzhi_home.api.CashierModel;
import com.rensarix.lanzhi_home.api.ClerkService;
import com.rensarix.lanzhi_home.api.HomeApi;
import com.rensarix.lanzhi_home.bean.HomeHotBean;
import com.rensarix.lanzhi_home.bean.HomeHotInfo;
import com.rensarix.lanzhi_home.bean.HomeHotState;
import com.rensarix.lanzhi_home.view.dialog.AxqUpdateDialog;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/** The home tab of each kind of store and of a cashier (under the manifest's LzApplication), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant();

    @Before
    public void signIn() throws Exception {
        app.signIn(CommonNetwork.class, "commonApi", BusinessApi.class, BillNetWork.class, "api", BillApi.class);
        ReflectionHelpers.setStaticField(HomeApi.class, "service", null);
    }

    @Test
    public void merchantHomeShowsTodaysTakingsAndOpensTheBills() throws Exception {
        takingsOpenTheBills(new HomeMerchantStallFragment());
    }

    /** Drawn at 1080 x 1920, the merchant home shows today's takings and the chart of the last seven days apart, neither over the other. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void merchantHomeShowsTheTakingsAndTheSevenDayChartApart() throws Exception {
        app.merchant.store.addTrade("23.40", "W");
        HomeMerchantStallFragment home = new HomeMerchantStallFragment();
        ActivityController<FragmentActivity> host = host(home);
        new ViewModelProvider(host.get()).get(HomeMerchantStallViewModel.class).loadDpxx();
        TextView takings = home.requireView().findViewById(R.id.textCollection);
        View chart = home.requireView().findViewById(R.id.billChart);
        waitUntil(() -> takings.getText().toString().startsWith("今日实收") && takings.getHeight() > 0 && chart.getHeight() > 0);
        assertTrue(takings.isShown() && takings.getWidth() > 0 && takings.getHeight() > 0);
        assertTrue(chart.isShown() && chart.getWidth() > 0 && chart.getHeight() > 0);
        Rect takingsBounds = onScreen(takings), chartBounds = onScreen(chart);
        assertFalse(takingsBounds + " and " + chartBounds, Rect.intersects(takingsBounds, chartBounds));
        host.pause().stop().destroy();
    }

    /** The hot states the merchant home shows in turn, on a timer of its own that ends with the tab. */
    @Test
    public void merchantHomesHotStatesTimerEndsWithTheTab() throws Exception {
        HomeMerchantStallFragment home = new HomeMerchantStallFragment();
        ActivityController<FragmentActivity> host = host(home);
        Set<Thread> earlier = Thread.getAllStackTraces().keySet();
        // the hot campaigns and states as the view model keeps them once loaded
        new ViewModelProvider(host.get()).get(HomeMerchantStallViewModel.class).getHomeHotLiveData().setValue(new HomeHotInfo(
                Collections.singletonList(new HomeHotBean("Q1", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")),
                Collections.singletonList(new HomeHotState("", "张三领取了红包", "Q1"))));
        ViewSwitcher states = home.requireView().findViewById(R.id.hotViewSwitcher);
        waitUntil(() -> "张三领取了红包".contentEquals(((TextView) states.getCurrentView().findViewById(R.id.textView)).getText()));
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!earlier.contains(thread) && thread.getName().startsWith("Timer-")) timers.add(thread);
        }
        assertEquals(1, timers.size());

        host.pause().stop().destroy();
        waitUntil(() -> !timers.get(0).isAlive());
        assertFalse(timers.get(0).isAlive());
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void branchStoreHomeShowsTodaysTakingsAndOpensTheBills() throws Exception {
        takingsOpenTheBills(new HomeBranchStoreFragment());
    }

    @Test
    public void chainStoreHomeShowsTodaysTakingsAndOpensTheBills() throws Exception {
        takingsOpenTheBills(new HomeChainStoreFragment());
    }

    @Test
    public void merchantHomeOffersTheAgreementUpdate_whichRegistersTheSignerAndOpensItsVerification() throws Exception {
        ReflectionHelpers.setStaticField(DialogQueue.class, "instance", null); // as a new process has it
        app.merchant.store.axqUpdate = true; // the back office asks the store to update its e-agreement
        // the store chosen, as the overview's store entry leaves it
        UserCache.getInstance().setOverviewStoreBean(new OverviewStoreBean(app.merchant.userId, null,
                app.merchant.store.mdmc, app.merchant.store.dpid, app.merchant.store.sjid, app.merchant.store.ztid, null, null));
        ActivityController<FragmentActivity> host = host(new HomeMerchantStallFragment());
        FragmentActivity main = host.get();
        new ViewModelProvider(main).get(HomeMerchantStallViewModel.class).loadDpxx();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AxqUpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        app.merchant.store.axqUpdate = false;
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(AxqUpdateDialog.class, update.getClass());

        update.findViewById(R.id.updateText).performClick(); // the store's e-signing is to apply for ("3")
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(AxqVerifyActivity.class.getName()));
        assertEquals(AxqVerifyActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("AXQ" + app.merchant.userId, next[0].getStringExtra("axquid")); // the signer registered for the merchant
        assertFalse(update.isShowing());
        host.pause().stop().destroy();
        UserCache.getInstance().setOverviewStoreBean(null);
    }

    @Test
    public void cashierHomeShowsTheClerkAndTodaysPaymentsAndOpensTheBills() throws Exception {
        app.merchant.store.addTrade("6.60", "W");
        // the store's till as the app's start keeps it from the pay-code state
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.ztid = app.merchant.store.ztid;
        state.sjid = app.merchant.store.sjid;
        UserCache.getInstance().setPayCodeStateInfo(state);
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(CashierModel.class, "apiLazy"), "_value",
                com.quaravel.libs.common.network.ApiFactory.getInstance().create(ClerkService.class));
        // the store made this account its clerk, with the right to see the bills
        boolean[] added = new boolean[1];
        HomeApi.saveClerk(state.ztid, "小张", app.merchant.phone, "1").subscribe(r -> added[0] = true);
        waitUntil(() -> added[0]);
        ActivityController<FragmentActivity> host = host(new HomeCashierFragment());
        View home = host.get().findViewById(android.R.id.content);
        TextView title = home.findViewById(R.id.tv_title);
        TextView paid = home.findViewById(R.id.tv_notice_income_1);
        waitUntil(() -> app.merchant.store.mdmc.contentEquals(title.getText()) && "¥6.60".contentEquals(paid.getText()));
        assertEquals("收银员：" + app.merchant.nickname, ((TextView) home.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥6.60", paid.getText().toString());

        home.findViewById(R.id.home_menu_dpsr).performClick(); // the store's takings, as far as the clerk may see them
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(host.get()).getNextStartedActivity()) != null);
        assertEquals(NewBillActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", next[0].getStringExtra("type"));
        host.pause().stop().destroy();
        UserCache.getInstance().setPayCodeStateInfo(null);
    }

    @Test
    public void groupHomeShowsTheBadNetworkUntilTheNetworkIsBack() throws Exception {
        HomeGroupStoreFragment home = new HomeGroupStoreFragment();
        ActivityController<FragmentActivity> host = host(home);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        View badNetwork = ReflectionHelpers.<View>getField(home, "header").findViewById(R.id.txtBadNetwork);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // connected
        waitUntil(() -> badNetwork.getVisibility() == View.GONE);
        assertEquals(View.GONE, badNetwork.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(null); // the network goes, as the system broadcasts it
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> badNetwork.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badNetwork.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        host.pause().stop().destroy();
    }

    @Test
    public void groupHomeShowsItsNameAndItsActiveAndInactiveOutlets() throws Exception {
        app.merchant.store.yhjs = "1"; // the store is not open yet
        ActivityController<FragmentActivity> host = host(new HomeGroupStoreFragment());
        View home = host.get().findViewById(android.R.id.content);
        TextView title = home.findViewById(R.id.tv_title);
        waitUntil(() -> app.merchant.store.mdmc.contentEquals(title.getText()));
        app.merchant.store.yhjs = "3";
        assertEquals("已激活(0)", ((TextView) home.findViewById(R.id.tv_active)).getText().toString());
        assertEquals("未激活(1)", ((TextView) home.findViewById(R.id.tv_unactive)).getText().toString());
        host.pause().stop().destroy();
    }

    /** The tab as the main screen's navigation makes it: by its class, with no arguments, in a themed fragment activity. */
    private static ActivityController<FragmentActivity> host(Fragment tab) {
        KvStore.getDefaultStore().encode("isFirstStartApp", false);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class);
        host.get().setTheme(R.style.CommonAppTheme);
        host.setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    private static void takingsOpenTheBills(Fragment home) throws Exception {
        app.merchant.store.addTrade("23.40", "W");
        int count = app.merchant.store.trades().size(); // all made just now
        ActivityController<FragmentActivity> host = host(home);
        FragmentActivity main = host.get();
        // the main screen loads the store's details into the view model it shares with the tab
        new ViewModelProvider(main).get(HomeMerchantStallViewModel.class).loadDpxx();

        TextView takings = home.requireView().findViewById(R.id.textCollection);
        waitUntil(() -> takings.getText().toString().equals("今日实收" + count + "笔,共计"));
        assertEquals("今日实收" + count + "笔,共计", takings.getText().toString());
        assertEquals(String.format("¥%.2f", count / 100.0), // a coin a trade, 100 coins a yuan
                ((TextView) home.requireView().findViewById(R.id.bonusAmount)).getText().toString());

        // with trades on record the takings open the new bill page
        home.requireView().findViewById(R.id.amountLayout).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(NewBillActivity.class.getName()));
        assertEquals(NewBillActivity.class.getName(), next[0].getComponent().getClassName());
        host.pause().stop().destroy();
    }
}
