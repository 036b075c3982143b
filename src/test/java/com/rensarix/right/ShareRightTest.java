package com.rensarix.right;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.business_common.bean.ShareRightBean;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.right.bean.ShareRightUsedBean;
import com.rensarix.right.binding.ShareRightQuotaBaseBinding;
import com.rensarix.right.network.RightNetwork;
import com.rensarix.right.network.ShareRightApi;
import com.rensarix.right.ui.ShareRightActivity;
import com.rensarix.right.ui.ShareNodesMsgActivity;
import com.rensarix.right.ui.ShareRightFragment;
import com.rensarix.right.ui.ShareRightHistoryActivity;
import com.rensarix.right.ui.ShareRightQuotaActivity;
import com.rensarix.right.ui.ShareRightUsedActivity;
import com.rensarix.right.ui.ShareRightUsedDayActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.util.List;

/** The shared-right screens against the stand-in's campaigns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class ShareRightTest {
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant().start();
        app.server.shareRights().offer("Q1", "春季满减", "2099/12/31 23:59:59", "/act/q1");
        app.server.shareRights().offer("Q2", "周末共享", "2099/06/30 23:59:59", "/act/q2");
        app.server.shareRights().join(app.merchant, "Q2");
        app.server.shareRights().issue(app.merchant, "Q2", "2026/03/01", "100.00", 4);
        app.server.shareRights().use(app.merchant, "Q2", "2026/03/02 10:00:00", "W", "58.00", "8.00");
        app.server.shareRights().use(app.merchant, "Q2", "2026/03/02 12:30:00", "Z", "40.00", "4.50");
        app.server.shareRights().use(app.merchant, "Q2", "2026/03/05 09:00:00", "W", "20.00", "2.00");
        app.server.shareRights().offer("Q3", "冬季回馈", "2020/12/31 23:59:59", "/act/q3");
        app.server.shareRights().join(app.merchant, "Q3");
        app.server.shareRights().use(app.merchant, "Q3", "2020/12/01 10:00:00", "W", "30.00", "3.00");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        app.stop();
    }

    @Before
    public void signIn() {
        app.signIn(RightNetwork.class, "api", ShareRightApi.class);
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    @Test
    public void campaignsAreSplitIntoOpenAndJoinedTabs() throws Exception {
        // The tabs are laid out (their fragments made) before the list is asked for on resume,
        // as the first frame comes before a network answer on a device.
        ActivityController<ShareRightActivity> controller =
                Robolectric.buildActivity(ShareRightActivity.class).create().start().postCreate(null).visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShareRightActivity screen = controller.resume().get();
        List<Fragment> tabs = new java.util.ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShareRightFragment) tabs.add(f);
        }
        waitUntil(() -> !ShareRightTest.<ShareRightBean>rows(tabs.get(1).requireView()).isEmpty());

        List<ShareRightBean> open = rows(tabs.get(0).requireView());
        List<ShareRightBean> joined = rows(tabs.get(1).requireView());
        assertEquals(1, open.size());
        assertEquals("春季满减", open.get(0).getZbt());
        assertEquals("0", open.get(0).getZgzt());
        assertEquals(1, joined.size());
        assertEquals("100.00", joined.get(0).getYhded());
        assertEquals("14.50", joined.get(0).getYdkje());
    }

    @Test
    public void usedCouponsListByDayAndADayOpensItsOrders() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareRightUsedActivity.class)
                .putExtra("key_common_data", "Q2");
        ShareRightUsedActivity used = Robolectric.buildActivity(ShareRightUsedActivity.class, intent).setup().get();
        View root = used.findViewById(android.R.id.content);
        waitUntil(() -> !ShareRightTest.<ShareRightUsedBean>rows(root).isEmpty());
        List<ShareRightUsedBean> days = rows(root);
        assertEquals(2, days.size());
        assertEquals("2026/03/05", days.get(0).getSj());
        assertEquals("12.50", days.get(1).getDkzje());

        RecyclerView list = root.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, list, 1);
        Intent next = shadowOf(used).getNextStartedActivity();
        assertEquals(ShareRightUsedDayActivity.class.getName(), next.getComponent().getClassName());

        ShareRightUsedDayActivity day = Robolectric.buildActivity(ShareRightUsedDayActivity.class, next).setup().get();
        View dayRoot = day.findViewById(android.R.id.content);
        waitUntil(() -> !ShareRightTest.<Object>rows(dayRoot).isEmpty());
        assertEquals(2, rows(dayRoot).size());
        TextView header = (TextView) ((ViewGroup) dayRoot.findViewById(R.id.contentLayout)).getChildAt(1);
        assertEquals("订单：¥98.00", header.getText().toString());
    }

    private static Intent quota(String qydm) {
        ShareRightBean campaign = new ShareRightBean(qydm, "周末共享", "2099/06/30 23:59:59", "14.50", "100.00",
                "2026/03/01 00:00:00", null, qydm, null, "/act/q2", "1", "0", "0");
        return new Intent(RuntimeEnvironment.getApplication(), ShareRightQuotaActivity.class)
                .putExtra("key_common_data", campaign);
    }

    @Test
    public void quotaShowsTheIssuedAmountsAndPeople() throws Exception {
        ShareRightQuotaActivity screen = Robolectric.buildActivity(ShareRightQuotaActivity.class, quota("Q2")).setup().get();
        ShareRightQuotaBaseBinding views = ReflectionHelpers.getField(screen, "bindingView");
        waitUntil(() -> views.amountText.getText().length() > 0);
        assertEquals("¥100.00", views.amountText.getText().toString());
        assertEquals("4", views.numText.getText().toString());
        assertEquals(1, rows(screen.findViewById(android.R.id.content)).size());
    }

    @Test
    public void aRefusedQuotaShowsTheRetryPage() throws Exception {
        ShareRightQuotaActivity screen = Robolectric.buildActivity(ShareRightQuotaActivity.class, quota("NONE")).setup().get();
        waitUntil(() -> screen.findViewById(R.id.tv_reload) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_reload).getVisibility());
    }

    @Test
    public void theHistoryListsTheEndedCampaignsAndOneOpensItsNotes() throws Exception {
        ShareRightActivity rights = Robolectric.buildActivity(ShareRightActivity.class).setup().get();
        rights.findViewById(R.id.btn_right).performClick(); // 历史参与
        waitUntil(() -> shadowOf(rights).peekNextStartedActivity() != null);
        Intent opened = shadowOf(rights).getNextStartedActivity();
        assertEquals(ShareRightHistoryActivity.class.getName(), opened.getComponent().getClassName());
        ShareRightHistoryActivity history = Robolectric.buildActivity(ShareRightHistoryActivity.class, opened).setup().get();
        View root = history.findViewById(android.R.id.content);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitUntil(() -> !ShareRightTest.<ShareRightBean>rows(root).isEmpty());
        SignedInMerchant.layOut(list);
        List<ShareRightBean> ended = rows(root);
        assertEquals(1, ended.size());
        assertEquals("冬季回馈", ended.get(0).getZbt());
        assertEquals("3.00", ended.get(0).getYdkje());

        list.getChildAt(0).findViewById(R.id.btn_close).performClick();
        Intent notes = shadowOf(history).getNextStartedActivity();
        assertEquals(ShareNodesMsgActivity.class.getName(), notes.getComponent().getClassName());
        assertEquals("Q3", notes.getStringExtra("qydm"));
        assertEquals("/act/q3?qydm=Q3&titlebar=false", notes.getStringExtra("hdjs"));
    }
}
