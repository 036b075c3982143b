package com.rensarix.business_common;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.utils.KvStore;
import com.rensarix.business_common.activity.HomeRouterActivity;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.bean.ViewActionBean;
import com.rensarix.business_common.helper.DialogQueue;
import com.rensarix.business_common.helper.ViewActionManager;
import com.rensarix.business_common.helper.ZhiDaoCallbackImpl;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.first.GuideActivity;
import com.rensarix.lanzhi.main.MainActivity;
import com.rensarix.zhidaoUi.dialog.NotificationDialog;
import com.rensarix.zhidao_core.bean.ZhiDaoNotificationDialogBean;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** What the app asks business_common's server calls for as it starts: the start agreements, the stall entries' switches. */
@RunWith(RobolectricTestRunner.class)
public class MerchantStartTest {
    private static final String PRIVACY = "202205170843090000000000000000000001";
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant("13800138071");

    @Before
    public void signIn() {
        app.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
        ReflectionHelpers.setStaticField(DialogQueue.class, "instance", null); // as a new process has it (it keeps the tab shown last)
    }

    /** The guide's start button (its last page) fetches the start agreements; the app keeps those its version reaches. */
    @Test
    public void theGuidesStartKeepsTheStartAgreements() throws Exception {
        Activity welcome = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/app/GuideActivity").navigation(welcome); // as the first start shows the guide
        Application application = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(welcome).getNextStartedActivity();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                opened != null ? opened : shadowOf(application).getNextStartedActivity()).setup().get();
        ViewPager pager = guide.findViewById(com.rensarix.lanzhi.R.id.view_pager);
        pager.setCurrentItem(3, false);
        waitUntil(() -> true);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View start = pager.getChildAt(i).findViewById(com.rensarix.lanzhi.R.id.btnImg);
            if (start.getVisibility() == View.VISIBLE) start.performClick();
        }

        waitUntil(() -> UserRoomStore.getInstance().getLaunchAgreement(PRIVACY) != null);
        assertEquals("3", UserRoomStore.getInstance().getLaunchAgreement(PRIVACY).getXybbm());
        assertEquals("用户协议", UserRoomStore.getInstance().getLaunchAgreement("202205170843090000000000000000000002").getXymc());
        assertNull(UserRoomStore.getInstance().getLaunchAgreement("202205170843090000000000000000000003")); // for newer apps
    }

    /** A store's main screen, opened from the launcher (the launcher's screen is closed with it). */
    private static ActivityController<MainActivity> mainFromTheLauncher() throws Exception {
        UserSession.clearOverviewStore(); // a store's, not the overview of all stores (an earlier class may have left that)
        UserSession.clearStoreInfo();
        KvStore.getDefaultStore().encode("isFirstStartApp", false);
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        ActivityController<?> welcome = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        welcome.pause().stop().destroy();
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup();
    }

    /** A store's main screen, opened from the launcher, asks for the stall entries' switches: an open store's entries are usable. */
    @Test
    public void aStoresMainScreenGetsItsEntriesSwitches() throws Exception {
        ActivityController<MainActivity> main = mainFromTheLauncher();

        ViewActionBean[] stall = new ViewActionBean[1];
        waitUntil(() -> {
            ViewActionManager.INSTANCE.registerListener("0201007", bean -> stall[0] = bean); // as the mine tab listens
            return stall[0] != null;
        });
        main.pause().stop().destroy();
        assertEquals("1", stall[0].getKk());
        assertEquals("1", stall[0].getKcz());
    }

    /** A link to a main tab goes through the home router (the page link's route for the tab's name): the store's main screen turns to the tab it names. */
    @Test
    public void theHomeRouterTurnsTheMainScreenToTheLinkedTab() throws Exception {
        ActivityController<MainActivity> main = mainFromTheLauncher();
        Application application = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(HomeRouterActivity.class,
                new Intent(application, HomeRouterActivity.class).putExtra("url", "hyx://myHomePage")).setup();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());

        main.newIntent(next[0]);
        BottomNavigationView tabs = main.get().findViewById(com.rensarix.lanzhi.R.id.bottom_nav_view);
        main.pause().stop().destroy();
        assertEquals(com.rensarix.lanzhi.R.id.merchantStallMineFragment, tabs.getSelectedItemId());
    }

    /** A notification dialog pushed while the main screen is up shows on its home page with what was pushed; its button closes it. */
    @Test
    public void aPushedNotificationShowsOnTheMainScreen() throws Exception {
        ActivityController<MainActivity> main = mainFromTheLauncher();
        ZhiDaoNotificationDialogBean pushed = new ZhiDaoNotificationDialogBean("N1", null, System.currentTimeMillis(), "J1", "X1",
                "1", "XT0001", "系统维护通知", "今晚22点起暂停服务一小时", "知道了", "", null, null, null, null);
        new ZhiDaoCallbackImpl(main.get()).onDialog(pushed); // as the push's dialog reaches the app

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NotificationDialog);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("系统维护通知", ((TextView) shown.findViewById(R.id.titleText)).getText().toString());
        assertEquals("今晚22点起暂停服务一小时", ((TextView) shown.findViewById(R.id.contentText)).getText().toString());
        shown.findViewById(R.id.btn1).performClick();
        assertFalse(shown.isShowing());
        main.pause().stop().destroy();
    }
}
