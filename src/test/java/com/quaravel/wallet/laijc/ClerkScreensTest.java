package com.quaravel.wallet.laijc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.wallet.laijc.ui.shop.activity.AddClerkActivity;
import com.quaravel.wallet.laijc.ui.shop.activity.ClerkSyQxSetActivity;
import com.quaravel.wallet.laijc.ui.shop.activity.EditClerkAuthorityActivity;
import com.quaravel.wallet.laijc.ui.shop.activity.EditShopDetailAddressActivity;
import com.quaravel.wallet.laijc.ui.shop.activity.ShopIncomeActivity;
import com.quaravel.wallet.laijc.ui.shop.activity.MyClerkActivity;
import com.rensarix.lanzhi_home.api.CashierModel;
import com.rensarix.lanzhi_home.api.ClerkService;
import com.rensarix.lanzhi_home.api.HomeApi;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.rensarix.features.SignedInMerchant;

/** The shop's screens: adding and listing its clerks, its takings, its address detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class ClerkScreensTest {

    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138021").start();
    }

    @Before
    public void signIn() {
        signedIn.signIn();
        ReflectionHelpers.setStaticField(HomeApi.class, "service", null);
        // the store's till (ztid) as the app's start keeps it from the pay-code state: the clerk
        // calls send it, and a request with none is refused before it leaves
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.ztid = signedIn.merchant.store.ztid;
        state.sjid = signedIn.merchant.store.sjid;
        UserCache.getInstance().setPayCodeStateInfo(state);
    }

    @After
    public void leaveNoPayCodeState() {
        UserCache.getInstance().setPayCodeStateInfo(null);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        SignedInMerchant.waitUntil(done);
        assertTrue(done.getAsBoolean());
    }

    private static AddClerkActivity fill(String name, String mobile) throws InterruptedException {
        AddClerkActivity screen = Robolectric.buildActivity(AddClerkActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_clerk_name)).setText(name);
        ((EditText) screen.findViewById(R.id.edt_clerk_mobile)).setText(mobile);
        await(() -> screen.findViewById(R.id.btn_add_clerk).isEnabled()); // the fields' changes reach it after 200 ms
        screen.findViewById(R.id.btn_add_clerk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void anAddedClerkIsListedAmongTheStoresClerks() throws Exception {
        AddClerkActivity added = fill("小王", "13900139021");
        await(added::isFinishing);

        MyClerkActivity clerks = Robolectric.buildActivity(MyClerkActivity.class).setup().get();
        RecyclerView list = clerks.findViewById(R.id.my_clerk_rv);
        await(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        SignedInMerchant.layOut(list);
        assertEquals("小王", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_clerk_name)).getText().toString());
    }

    @Test
    public void aClerksRefundRightIsSwitchedOnFromTheClerksPage() throws Exception {
        AddClerkActivity added = fill("小李", "13900139025");
        await(added::isFinishing);
        MyClerkActivity clerks = Robolectric.buildActivity(MyClerkActivity.class).setup().get();
        RecyclerView list = clerks.findViewById(R.id.my_clerk_rv);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> rows.getData().stream().anyMatch(c -> "13900139025".equals(((com.quaravel.lib_bean.bean.ClerkArrayInfo.ClerkInfo) c).mobile)));
        int row = rows.getData().indexOf(rows.getData().stream().filter(c -> "13900139025".equals(((com.quaravel.lib_bean.bean.ClerkArrayInfo.ClerkInfo) c).mobile)).findFirst().get());
        rows.getOnItemClickListener().onItemClick(rows, list, row);
        EditClerkAuthorityActivity edit = Robolectric.buildActivity(EditClerkAuthorityActivity.class,
                shadowOf(clerks).getNextStartedActivity()).setup().get();
        RecyclerView rights = edit.findViewById(R.id.rv_authority);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> authorities = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rights.getAdapter();
        await(() -> !authorities.getData().isEmpty());
        rights.measure(0, 0);
        rights.layout(0, 0, 1080, 1920);
        rights.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sbRefundIcon).performClick();
        await(() -> ((ClerkAuthorityInfo.ClerkAuthority) authorities.getData().get(0)).isClerkHasPermission());
    }

    @Test
    public void theStoresTakingsAreCountedAndTotalled() throws Exception {
        signedIn.merchant.store.addTrade("18.80", "W");
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(CashierModel.class, "apiLazy"), "_value",
                ApiFactory.getInstance().create(ClerkService.class));
        ShopIncomeActivity screen = Robolectric.buildActivity(ShopIncomeActivity.class).setup().get(); // no opener in the tree
        TextView sum = screen.findViewById(R.id.sum_income);
        await(() -> "¥18.80".contentEquals(sum.getText()));
        assertEquals("1笔", ((TextView) screen.findViewById(R.id.num_income)).getText().toString());
    }

    @Test
    public void anEditedAddressDetailIsHandedBackTrimmed() {
        EditShopDetailAddressActivity screen = Robolectric.buildActivity(EditShopDetailAddressActivity.class, new Intent( // no opener in the tree: the extra it reads
                RuntimeEnvironment.getApplication(), EditShopDetailAddressActivity.class).putExtra("shopAddressDetail", "西湖路1号")).setup().get();
        EditText detail = screen.findViewById(R.id.address_detail_et);
        assertEquals("西湖路1号", detail.getText().toString());
        detail.setText(" 西湖路2号 ");
        screen.findViewById(R.id.btn_sure).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("西湖路2号", shadowOf(screen).getResultIntent().getStringExtra("string_shop_detail_address_edit_result"));
    }

    /** The bills right (15 days) as the clerk's authority screen hands it on, from the rights the server keeps. */
    private static ClerkSyQxSetActivity billsRightScreen(String queryBill, String mobile) {
        ClerkAuthorityInfo.ClerkAuthority bills = new ClerkAuthorityInfo.ClerkAuthority();
        bills.gnid = "SY";
        bills.gnmc = "收银";
        bills.queryBill = queryBill;
        bills.sssy = "0";
        bills.day = "15";
        return Robolectric.buildActivity(ClerkSyQxSetActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClerkSyQxSetActivity.class).putExtra("data", bills).putExtra("mobile", mobile).putExtra("sqid", "SQ1")).setup().get();
    }

    private static void assertBillsRightKeeps15Days(String mobile) throws Exception {
        ClerkAuthorityInfo[] stored = new ClerkAuthorityInfo[1];
        HomeApi.queryClerkAuthority(mobile).subscribe(r -> stored[0] = r.result);
        await(() -> stored[0] != null);
        assertEquals("2", stored[0].get(0).queryBill);
        assertEquals("15", stored[0].get(0).day);
    }

    @Test
    public void aClerksBillRightSetToSomeDaysIsStored() throws Exception {
        ClerkSyQxSetActivity screen = billsRightScreen("1", "13900139023");
        assertEquals("15日", ((TextView) screen.findViewById(R.id.tv_day)).getText().toString());
        screen.findViewById(R.id.layout_set_day).performClick();
        screen.findViewById(R.id.btn).performClick();
        await(screen::isFinishing);

        assertBillsRightKeeps15Days("13900139023");
    }

    @Test
    public void aClerksBillRightAlreadySetToSomeDaysKeepsThemWhenConfirmed() throws Exception {
        ClerkSyQxSetActivity screen = billsRightScreen("2", "13900139024");
        screen.findViewById(R.id.btn).performClick();
        await(screen::isFinishing);

        assertBillsRightKeeps15Days("13900139024");
    }

    @Test
    public void aClerksMobileMustBeAPhoneOrShortNumber() throws Exception {
        AddClerkActivity bad = fill("小李", "12");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(bad.isFinishing());
    }
}
