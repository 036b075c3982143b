package com.rensarix.lanzhi.main;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoDialogMouldBean;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.utils.KvStore;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.DialogQueue;
import com.rensarix.features.SignedInMerchant;
import com.quaravel.libs.common.event.EventMessage;
import com.rensarix.zhidaoUi.dialog.NotificationDialog;
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean;
import org.greenrobot.eventbus.EventBus;
import com.quaravel.wallet.laijc.ui.main.fragment.HomeGroupStoreFragment;
import com.quaravel.wallet.laijc.ui.main.fragment.HomeMerchantStallFragment;
import com.rensarix.lanzhi.R;
import com.rensarix.lanzhi.dialog.NotificationSettingDialog;
import com.rensarix.overview.view.OverviewStoreFragment;
import com.rensarix.zhidaoUi.fragment.ZhiDaoMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The app's start for a returning merchant (under the manifest's LzApplication) and its main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        app.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
        ReflectionHelpers.setStaticField(DialogQueue.class, "instance", null); // as a new process has it
        UserSession.clearStoreInfo(); // the store's kind comes from this test's server
        // the overview of all stores, chosen before (in memory only: the table row would outlive this class)
        UserCache.getInstance().setOverviewStoreBean(new OverviewStoreBean(app.merchant.userId, null, null, "store_pandect", null, null, null, null));
    }

    @After
    public void close() {
        // the screens' timers and requests end with them, before the next test's application starts
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        UserSession.clearOverviewStore();
    }

    /**
     * A merchant signed in before, who last chose the overview of all stores, starts the app: the
     * launcher checks the session with the server and opens the main screen on the overview tab;
     * the message tab replaces it and the overview is kept.
     */
    @Test
    public void returningMerchantStartsOnMainAndSwitchesTabs() throws Exception {
        MainActivity main = start().get();
        assertTrue(UserSession.getPayCodeStateInfo().isL3()); // as the server answered
        BottomNavigationView tabs = main.findViewById(R.id.bottom_nav_view);
        assertEquals(3, tabs.getMenu().size());
        Fragment overview = main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(overview instanceof OverviewStoreFragment);
        TextView storeCount = overview.requireView().findViewById(R.id.storeCount);
        waitUntil(() -> storeCount.getText().length() > 0);
        assertEquals("我有1家店铺", storeCount.getText().toString());

        tabs.setSelectedItemId(R.id.lanzhiFragment);
        waitUntil(() -> true);
        Fragment message = main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(message instanceof ZhiDaoMessageFragment);
        assertTrue(message.isVisible());
        assertFalse(overview.isVisible());
        assertTrue(overview.isAdded());
    }

    /**
     * On the overview tab a store is entered: the transition screen tells the merchant the store is
     * opening and then opens the main screen again, now for that store.
     */
    @Test
    public void storeEnteredFromOverviewReopensMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = start();
        RecyclerView stores = controller.get().findViewById(R.id.recyclerView);
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) stores.getAdapter()).getData().isEmpty());
        SignedInMerchant.layOut(stores);
        stores.getChildAt(0).findViewById(R.id.storeEnter).performClick();

        Intent transition = shadowOf(application).getNextStartedActivity();
        assertEquals(L2ToL3TransitionActivity.class.getName(), transition.getComponent().getClassName());
        assertEquals(app.merchant.store.dpid, UserSession.getDpid());
        ActivityController<L2ToL3TransitionActivity> wait = Robolectric.buildActivity(L2ToL3TransitionActivity.class, transition).setup();
        screens.add(wait);
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.text);
        assertEquals("老板请稍候，正在进入店铺", text.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(MainActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    /** With the app's notifications off, the main screen asks to turn them on, once a week. */
    @Test
    public void notificationsOffAskedOncePerWeek() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = start().get();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof NotificationSettingDialog);
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.dialog_sn_set).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(application.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));

        start();
        assertEquals(ask, ShadowDialog.getLatestDialog()); // not asked again within the week
    }

    /** A notice that arrives while the notifications prompt is up shows as soon as the prompt is closed. */
    @Test
    public void noticeQueuedBehindThePromptShowsWhenItCloses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        KvStore.getDefaultStore().putLong("key_notication_set_time", 0L); // not asked yet
        start();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof NotificationSettingDialog);
        EventBus.getDefault().post(new EventMessage<>(400, new ZhiDaoNotificationDialogBean("N1", null, System.currentTimeMillis(),
                "J1", "X1", "1", "XT0001", "新功能上线", "会员卡可以线上充值了", null, null, null, null, "0", null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ask, ShadowDialog.getLatestDialog()); // it waits while the prompt shows

        ask.findViewById(R.id.dialog_sn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NotificationDialog);
        assertTrue(notice.isShowing());
    }

    /** A sticky notice queued behind the prompt, its template kept on the phone, is taken off the bus, so a later main screen does not queue it again. */
    @Test
    public void stickyNoticeWithAKeptTemplateIsTakenOffTheBusOnceQueued() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        KvStore.getDefaultStore().putLong("key_notication_set_time", 0L); // not asked yet
        UserRoomStore.getInstance().saveDialogMould(new ZhiDaoDialogMouldBean("MB0001", "1", "notice.html"));
        start();
        EventBus.getDefault().postSticky(new EventMessage<>(400, new ZhiDaoNotificationDialogBean("N2", null, System.currentTimeMillis(),
                "J1", "X1", "1", "MB0001", "新功能上线", "会员卡可以线上充值了", null, null, null, null, "0", null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, EventBus.getDefault().getStickyEvent(EventMessage.class));
    }

    /** A group merchant's main screen opens on the group's home tab. */
    @Test
    public void groupMerchantStartsOnGroupHome() throws Exception {
        UserSession.clearOverviewStore();
        app.merchant.store.sjlx = "3";
        try {
            MainActivity main = start().get();
            assertEquals(3, ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).getMenu().size());
            assertTrue(main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() instanceof HomeGroupStoreFragment);
        } finally {
            app.merchant.store.sjlx = "2";
        }
    }

    /** A single-store merchant, its store chosen, starts on the merchant home, showing today's takings from the server. */
    @Test
    public void singleStoreMerchantStartsOnItsHome() throws Exception {
        UserCache.getInstance().setOverviewStoreBean(new OverviewStoreBean(app.merchant.userId, null,
                app.merchant.store.mdmc, app.merchant.store.dpid, app.merchant.store.sjid, app.merchant.store.ztid, null, null));
        MainActivity main = start().get();
        assertEquals(5, ((BottomNavigationView) main.findViewById(R.id.bottom_nav_view)).getMenu().size());
        Fragment home = main.navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(home instanceof HomeMerchantStallFragment);
        TextView takings = home.requireView().findViewById(R.id.textCollection);
        String expected = "今日实收" + app.merchant.store.trades().size() + "笔,共计";
        waitUntil(() -> takings.getText().toString().equals(expected));
        assertEquals(expected, takings.getText().toString());
    }

    /** A merchant back on the home tab from the store tab is counted as visiting home (event 019 0002) again. */
    @Test
    public void returnToHomeTabIsRecordedAsAVisit() throws Exception {
        UserCache.getInstance().setOverviewStoreBean(new OverviewStoreBean(app.merchant.userId, null,
                app.merchant.store.mdmc, app.merchant.store.dpid, app.merchant.store.sjid, app.merchant.store.ztid, null, null));
        BottomNavigationView tabs = start().get().findViewById(R.id.bottom_nav_view);
        tabs.setSelectedItemId(R.id.lanzhiStoreFragment);
        tabs.setSelectedItemId(R.id.homeMerchantStallFragment);
        waitUntil(() -> ShadowLog.getLogsForTag("analysis").stream().anyMatch(log -> log.msg.contains("LZE0190002")));
        assertTrue(ShadowLog.getLogsForTag("analysis").stream().anyMatch(log -> log.msg.contains("LZE0190002")));
    }

    /** The app started from the launcher, as a person starts it, up to the main screen it opens. */
    private ActivityController<MainActivity> start() throws Exception {
        KvStore.getDefaultStore().encode("isFirstStartApp", false);
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        screens.add(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup());
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        screens.add(controller);
        return controller;
    }
}
