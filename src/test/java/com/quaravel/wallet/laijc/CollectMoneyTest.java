package com.quaravel.wallet.laijc;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.wallet.laijc.ui.main.activity.CollectMoneyActivity;
import com.quaravel.wallet.laijc.ui.message.activity.MessageIncomeActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Collecting money: the store's dynamic payment code, the bills it leads to, the payments-received notices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class CollectMoneyTest {
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant().start();
        app.merchant.store.addTrade("9.00", "W");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        app.stop();
    }

    @Before
    public void signIn() {
        app.signIn(BillNetWork.class, "api", BillApi.class);
        ReflectionHelpers.setStaticField(HomeApi.class, "service", null);
    }

    @Test
    public void theStoresDynamicCodeShowsAndLeadsToItsBills() throws Exception {
        RouterUtils.navigate("/app/CollectMoneyActivity"); // as the mine tab opens it
        CollectMoneyActivity screen = Robolectric.buildActivity(CollectMoneyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ImageView code = ((ViewGroup) screen.findViewById(R.id.fl_container_layout)).findViewById(R.id.iv_qr_code_show);
        TextView name = screen.findViewById(R.id.tv_shop_name);
        waitUntil(() -> code.getDrawable() != null && app.merchant.store.mdmc.contentEquals(name.getText()));
        assertNotNull(code.getDrawable());
        assertEquals(app.merchant.store.mdmc, name.getText().toString());

        screen.findViewById(R.id.btnViewDetail).performClick(); // the store has bills: the new bill page
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(NewBillActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void eachPaymentReceivedIsNoticed() throws Exception {
        MessageIncomeActivity screen = Robolectric.buildActivity(MessageIncomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageIncomeActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.income_rv);
        waitUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        SignedInMerchant.layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("9.00", ((TextView) row.findViewById(R.id.tv_order_price)).getText().toString());
        assertEquals(app.merchant.store.mdmc, ((TextView) row.findViewById(R.id.tv_income_name)).getText().toString());
    }
}
