package com.quaravel.wallet.laijc;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.wallet.laijc.ui.search.activity.MyBranchStoreActivity;
import com.quaravel.wallet.laijc.ui.search.activity.SearchBranchStoreActivity;
import com.quaravel.wallet.laijc.ui.search.activity.SearchGroupStoreActivity;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_home.api.HomeApi;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The chain's stores and the group's outlets, listed and searched by name, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class StoreSearchTest {
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant("13800138051").start();
        app.merchant.store.mdmc = "西湖茶馆";
    }

    @AfterClass
    public static void stopServer() {
        app.server.stop();
    }

    @Before
    public void signIn() {
        app.signIn();
        ReflectionHelpers.setStaticField(HomeApi.class, "service", null);
    }

    private static void search(Activity screen, String words) {
        EditText field = screen.findViewById(R.id.edt_search);
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The list's first row, once its answer is in the list (laid out here, not on a later frame). */
    private static View row(RecyclerView list) throws InterruptedException {
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        SignedInMerchant.layOut(list);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theChainsActiveStoresAreListedAndFoundByNameAndKeptInTheHistory() throws Exception {
        RouterUtils.navigate("/app/MyBranchStoreActivity"); // as the mine tab opens it
        MyBranchStoreActivity stores = Robolectric.buildActivity(MyBranchStoreActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView active = stores.findViewById(R.id.tv_active);
        waitUntil(() -> "已激活(1)".contentEquals(active.getText()));
        assertEquals("未激活(0)", ((TextView) stores.findViewById(R.id.tv_unactive)).getText().toString());
        RecyclerView list = stores.getSupportFragmentManager().findFragmentByTag("activeBranchStoreListFragment")
                .requireView().findViewById(R.id.branch_store_recycler);
        assertEquals("西湖茶馆", text(row(list), R.id.tv_branch_store_title));

        stores.findViewById(R.id.layout_right).performClick();
        SearchBranchStoreActivity search = Robolectric.buildActivity(SearchBranchStoreActivity.class,
                shadowOf(stores).getNextStartedActivity()).setup().get();
        search(search, " 茶馆 ");
        View found = row(search.findViewById(R.id.search_result_recycler));
        assertEquals("西湖茶馆", text(found, R.id.tv_branch_store_title));
        found.performClick();
        waitUntil(() -> !UserRoomStore.getInstance().getBranchStoreRecords().isEmpty());
        assertEquals(app.merchant.store.dpid, UserRoomStore.getInstance().getBranchStoreRecords().get(0).getId());
    }

    @Test
    public void theGroupsOutletsAreFoundByNameAndAnUnknownNameHidesTheResults() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SearchGroupStoreActivity.start(home); // as the group home's search opens it
        SearchGroupStoreActivity search = Robolectric.buildActivity(SearchGroupStoreActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View results = search.findViewById(R.id.layout_search_data);
        search(search, "西湖");
        View outlet = row(search.findViewById(R.id.search_result_recycler));
        assertEquals("西湖茶馆", text(outlet, R.id.tv_ttwd_name));
        assertEquals("已激活", text(outlet, R.id.tv_active_status));
        assertEquals(View.VISIBLE, results.getVisibility());

        search(search, "断桥");
        waitUntil(() -> results.getVisibility() == View.GONE);
        assertEquals(View.GONE, results.getVisibility());
    }
}
