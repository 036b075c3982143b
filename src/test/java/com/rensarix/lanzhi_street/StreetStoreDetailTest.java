package com.rensarix.lanzhi_street;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.libs.common.api.endpoints.ApiRepository;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.commonui.activity.HyxBigImageActivity;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_street.activity.HomeStreetActivity;
import com.rensarix.lanzhi_street.activity.LanzhiStreetStoreDetailActivity;
import com.rensarix.lanzhi_street.activity.StreetGetNewActivity;
import com.rensarix.lanzhi_street.activity.StreetImageActivity;
import com.rensarix.lanzhi_street.activity.StreetOtherActivity;
import com.rensarix.lanzhi_street.activity.StreetStoreActivity;
import com.rensarix.lanzhi_street.data.bean.StreetImageBean;
import com.rensarix.lanzhi_street.data.bean.StreetStoreBean;
import com.rensarix.lanzhi_street.data.api.LanzhiStreetNetWork;
import com.rensarix.lanzhi_street.data.api.StreetApi;
import com.rensarix.lanzhi_street.databinding.StreetHomeBindingBase;
import com.rensarix.lanzhi_street.dialog.StreetIntroduceDialog;
import com.rensarix.lanzhi_street.fragment.StreetStoreFragment;
import com.rensarix.lanzhi_street.viewmodel.LanzhiStreetStoreDetailViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The street's pages: a store's page, opened by its route with the store's id, and the merchant's street. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class StreetStoreDetailTest {
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant().start();
        app.merchant.store.mdmc = "蓝知面馆";
        app.merchant.store.jylb = "面馆";
    }

    @AfterClass
    public static void stopServer() throws Exception {
        app.stop();
    }

    @Before
    public void signIn() {
        app.signIn(LanzhiStreetNetWork.class, "apiService", StreetApi.class);
    }

    @Test
    public void theStorePageShowsTheStoreAndItsPosterOncePublished() throws Exception {
        ARouter.getInstance().build("/lanzhistreet/LanzhiStreetStoreDetailActivity")
                .withString("dpid", app.merchant.store.dpid).navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LanzhiStreetStoreDetailActivity screen =
                Robolectric.buildActivity(LanzhiStreetStoreDetailActivity.class, opened).setup().get();
        TextView name = screen.findViewById(R.id.storeName);
        waitUntil(() -> name.getText().length() > 0 && screen.findViewById(R.id.noPosterLayout).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.hasPosterLayout).getVisibility() == View.GONE);
        assertEquals("蓝知面馆", name.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.hasPosterLayout).getVisibility());

        UserSession.setStoreInfo(SignedInMerchant.storeInfo(app.merchant)); // as the home tab keeps it, for the poster's store
        ApiRepository.savePosterInfo("F1", "开业海报", "全场八折", "", "0").blockingFirst();
        new ViewModelProvider(screen).get(LanzhiStreetStoreDetailViewModel.class).getStorePoster(app.merchant.store.dpid);
        TextView title = screen.findViewById(R.id.posterTitle);
        waitUntil(() -> "开业海报".contentEquals(title.getText()));
        assertEquals("开业海报", title.getText().toString());
    }

    @Test
    public void theHomeStreetShowsTheStreetAndTheMerchantsStore() throws Exception {
        ARouter.getInstance().build("/lanzhistreet/HomeStreetActivity").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeStreetActivity screen = Robolectric.buildActivity(HomeStreetActivity.class, opened).setup().get();
        StreetHomeBindingBase street = ReflectionHelpers.getField(
                screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout), "bindingView");
        TextView store = ReflectionHelpers.getField(street, "storeName");
        waitUntil(() -> "蓝知面馆".contentEquals(store.getText()));
        assertEquals("蓝知街", street.lzjmcText.getText().toString());
        assertEquals("1家商家入驻", street.dpslText.getText().toString());
        assertEquals("蓝知面馆", store.getText().toString());
    }

    @Test
    public void theStreetsStoresAreListedByTradeAndAStoreOpensItsNewCustomersPage() throws Exception {
        android.app.Activity street = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StreetStoreActivity.Launcher.start(street, "蓝知街", "LZJ1");
        StreetStoreActivity screen = Robolectric.buildActivity(StreetStoreActivity.class,
                shadowOf(street).getNextStartedActivity()).setup().get();
        waitUntil(() -> screen.findViewById(R.id.data_layout).getVisibility() == View.VISIBLE);
        ViewGroup tabs = ((CommonNavigator) ((MagicIndicator) screen.findViewById(R.id.magicIndicator)).getNavigator()).getTitleContainer();
        assertEquals(2, tabs.getChildCount());
        assertEquals("面馆", ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0)).getText().toString());

        Fragment all = null; // the first page, 全部
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof StreetStoreFragment && all == null) all = f;
        }
        RecyclerView list = all.requireView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> stores = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> !stores.getData().isEmpty());
        assertEquals("蓝知面馆", ((StreetStoreBean) stores.getData().get(0)).getDpmc());
        stores.getOnItemClickListener().onItemClick(stores, list, 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(StreetGetNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(app.merchant.store.dpid, ((StreetStoreBean) opened.getSerializableExtra("bean")).getDpid());

        app.server.faceCoupons().issue(app.merchant, "新客券", "5", "30", 10);
        StreetGetNewActivity page = Robolectric.buildActivity(StreetGetNewActivity.class, opened).setup().get();
        RecyclerView coupons = page.findViewById(R.id.couponRecyclerView);
        waitUntil(() -> coupons.getAdapter().getItemCount() == 1);
        assertEquals("5", ((com.rensarix.lanzhi_street.data.bean.StreetCouponBean) ((BaseQuickAdapter<?, ?>) coupons.getAdapter()).getData().get(0)).getQme());
    }

    @Test
    public void anotherStreetsPageShowsThatStreetAndItsStoresFromItsId() throws Exception {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StreetOtherActivity.Launcher.start(caller, "LZJ1");
        StreetOtherActivity screen = Robolectric.buildActivity(StreetOtherActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        StreetHomeBindingBase street = ReflectionHelpers.getField(page, "bindingView");
        TextView store = ReflectionHelpers.getField(street, "storeName");
        waitUntil(() -> "蓝知面馆".contentEquals(store.getText()));
        assertEquals("蓝知街", street.lzjmcText.getText().toString());
        assertEquals("1家商家入驻", street.dpslText.getText().toString());
    }

    @Test
    public void theStreetsPicturesAreListedAndATappedOneOpensLargeAmongThemAll() throws Exception {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        StreetImageActivity.Launcher.start(caller, new ArrayList<>(Arrays.asList(
                new StreetImageBean("/street/gate.jpg"), new StreetImageBean(null), new StreetImageBean("/street/night.jpg"))));
        StreetImageActivity screen = Robolectric.buildActivity(StreetImageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> pictures = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        assertEquals(3, pictures.getData().size());
        pictures.getOnItemClickListener().onItemClick(pictures, grid, 2);
        Intent large = shadowOf(screen).getNextStartedActivity();
        assertEquals(HyxBigImageActivity.class.getName(), large.getComponent().getClassName());
        assertEquals(Arrays.asList("/street/gate.jpg", "", "/street/night.jpg"), large.getStringArrayListExtra("imageList"));
        assertEquals(2, large.getIntExtra("index", -1));
    }

    @Test
    public void theStreetsIntroductionShowsItsTextAndClosesOnItsCross() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        StreetIntroduceDialog introduce = new StreetIntroduceDialog();
        introduce.setIntroduce("蓝知街汇集周边美食");
        introduce.show(host.getSupportFragmentManager(), "introduce");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("蓝知街汇集周边美食", introduce.textView.getText().toString());
        introduce.requireView().findViewById(R.id.closeImage).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertFalse(introduce.isAdded());
    }
}
