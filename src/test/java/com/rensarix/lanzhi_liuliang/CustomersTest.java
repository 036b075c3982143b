package com.rensarix.lanzhi_liuliang;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.lanzhi_liuliang.api.CustomerApi;
import com.rensarix.lanzhi_liuliang.bean.CustomBean;
import com.rensarix.lanzhi_liuliang.data.network.LanzhiLiuLiangNetWork;
import com.rensarix.lanzhi_liuliang.databinding.CustomOldSettingBaseBinding;
import com.rensarix.lanzhi_liuliang.databinding.CustomerDetailBaseBinding;
import com.rensarix.lanzhi_liuliang.databinding.DetailBaseBinding;
import com.rensarix.lanzhi_liuliang.databinding.IndicatorPagerBaseBinding;
import com.rensarix.lanzhi_liuliang.databinding.TwoTextBaseBinding;
import com.rensarix.lanzhi_liuliang.ui.activity.CustomOldSettingActivity;
import com.rensarix.lanzhi_liuliang.ui.activity.CustomerDetailActivity;
import com.rensarix.lanzhi_liuliang.ui.activity.CustomersMsgFragment;
import com.rensarix.lanzhi_liuliang.ui.activity.RightExchangeSuccessActivity;
import com.rensarix.lanzhi_liuliang.ui.activity.TodayCustomListActivity;
import com.rensarix.lanzhi_liuliang.ui.activity.TodayCustomListNewActivity;
import com.rensarix.lanzhi_liuliang.viewmodel.CustomerMsgViewModel;
import com.rensarix.features.SignedInMerchant;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Today's customers: the new-customer tab with its totals, a star, the returning customers'
 * standard, and a customer's detail (remark, remember).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class CustomersTest {
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant().start();
        app.server.customers().visit(app.merchant, "U1", "张三", "X");
        app.server.customers().visit(app.merchant, "U2", "李四", "X");
        app.server.customers().visit(app.merchant, "U2", "李四", "X");
        app.server.customers().visit(app.merchant, "U3", "王五", "H");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        app.stop();
    }

    @Before
    public void signIn() {
        app.signIn(LanzhiLiuLiangNetWork.class, "apiService", CustomerApi.class);
    }

    @Test
    public void newCustomersTabListsTodaysNewCustomersAndStarsOne() throws Exception {
        List<CustomersMsgFragment> tabs = ReflectionHelpers.getField(openTodaysCustomers(), "fragments");
        DetailBaseBinding tab = ReflectionHelpers.getField(tabs.get(0), "bindingView");
        waitUntil(() -> "2".contentEquals(tab.tvAmount1.getText()) && tabData(tab).size() == 2);
        assertEquals("累计新客", tab.tvText1.getText().toString());
        assertEquals("2", tab.tvAmount1.getText().toString());
        assertEquals(2, tabData(tab).size());

        CustomBean first = tabData(tab).get(0);
        RecyclerView list = tab.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.custom_iv_star).performClick();
        waitUntil(() -> "1".equals(first.getXb()));
        assertEquals("1", first.getXb());
    }

    @Test
    public void theTipTellsHowManyCustomersTookAMemberCardToday() throws Exception {
        app.server.customers().visit(app.merchant, "U4", "赵六", "V");
        app.server.memberCards().join(app.merchant.store.dpid, "U4", "赵六");
        List<CustomersMsgFragment> tabs = ReflectionHelpers.getField(openTodaysCustomers(), "fragments");
        DetailBaseBinding tab = ReflectionHelpers.getField(tabs.get(0), "bindingView");
        waitUntil(() -> tab.tipLayout.getVisibility() == View.VISIBLE);
        assertEquals("今日1人升级为会员", tab.newTipText.getText().toString());
    }

    @Test
    public void theReturningTabSetsTheStandardOfAnOldCustomer() throws Exception {
        TodayCustomListNewActivity screen = openTodaysCustomers();
        List<CustomersMsgFragment> tabs = ReflectionHelpers.getField(screen, "fragments");
        CustomerMsgViewModel returning = ReflectionHelpers.getField(tabs.get(1), "viewModel");
        DetailBaseBinding tab = ReflectionHelpers.getField(tabs.get(1), "bindingView");
        IndicatorPagerBaseBinding pager = ReflectionHelpers.getField(screen, "binding");
        ((CommonNavigator) pager.magicIndicator.getNavigator()).getTitleContainer().getChildAt(1).performClick(); // 回头客
        // The frames a device draws run the pager's scroll to its end; the tab loads once it settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.viewPager.computeScroll();
        pager.viewPager.computeScroll();
        waitUntil(() -> returning.getTodayTotal().getValue() != null);
        tab.tvTipAction.performClick();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        CustomOldSettingActivity setting = Robolectric.buildActivity(CustomOldSettingActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        CustomOldSettingBaseBinding views = ReflectionHelpers.getField(setting, "bindingView");
        views.editText.setText("5");
        views.confirmBtn.performClick();
        waitUntil(() -> "5".equals(returning.getTodayTotal().getValue().getLgkbz()));
        assertEquals("5", returning.getTodayTotal().getValue().getLgkbz());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void customerDetailShowsTheCustomerAndSavesARemark() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerDetailActivity.Launcher.start(context, "U1", "PJU1", "1", "LWG");
        Intent opened = shadowOf(context).getNextStartedActivity();
        CustomerDetailActivity screen =
                Robolectric.buildActivity(CustomerDetailActivity.class, opened).setup().get();
        CustomerDetailBaseBinding detail = ReflectionHelpers.getField(screen, "bindingView");
        waitUntil(() -> "张三".contentEquals(detail.nameText.getText()));
        assertEquals("张三", detail.nameText.getText().toString());
        TextView rank = ReflectionHelpers.getField(detail, "phoneText");
        waitUntil(() -> rank.getText().toString().startsWith("本店铺排名【2"));
        assertEquals("本店铺排名【2】", rank.getText().toString()); // 李四 came twice

        detail.remarkView.performClick();
        waitUntil(() -> ReflectionHelpers.getField(screen, "editRemark") != null);
        EditText remark = ReflectionHelpers.getField(screen, "editRemark");
        remark.setText("老朋友");
        ShadowDialog.getLatestDialog().findViewById(R.id.saveText).performClick();
        waitUntil(() -> "老朋友".contentEquals(detail.nameText.getText()));
        assertEquals("老朋友", detail.nameText.getText().toString());
    }

    @Test
    public void rememberingACustomerOnTheDetailStarsIt() throws Exception {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerDetailActivity.Launcher.start(context, "U3", "PJU3", "0", "LWG");
        CustomerDetailActivity screen = Robolectric.buildActivity(CustomerDetailActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        CustomerDetailBaseBinding detail = ReflectionHelpers.getField(screen, "bindingView");
        waitUntil(() -> "王五".contentEquals(detail.nameText.getText()));
        assertEquals("记住客户", detail.rememberText.getText().toString());

        detail.rememberText.performClick();
        waitUntil(() -> "已记住".contentEquals(detail.rememberText.getText()));
        assertEquals("已记住", detail.rememberText.getText().toString());
    }

    /** Today's customers, opened as the customers entry opens them (its first tab). */
    private static TodayCustomListNewActivity openTodaysCustomers() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        TodayCustomListActivity.Companion.start(context, "1");
        return Robolectric.buildActivity(TodayCustomListNewActivity.class, shadowOf(context).getNextStartedActivity()).setup().get();
    }

    private static List<CustomBean> tabData(DetailBaseBinding tab) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<CustomBean, ?>) tab.recyclerView.getAdapter()).getData();
    }

    @Test
    public void theExchangeSuccessPageTellsTheAmountAndOpensTheRightsCentre() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RightExchangeSuccessActivity.class).putExtra("exchange", "50");
        RightExchangeSuccessActivity screen = Robolectric.buildActivity(RightExchangeSuccessActivity.class, intent).setup().get();
        TwoTextBaseBinding views = ReflectionHelpers.getField(screen, "bindingView");
        assertEquals("成功兑换50元权益", views.leftText.getText().toString());
        views.rightText.performClick();
        waitUntil(screen::isFinishing);
        Intent centre = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.quaravel.lanzhi.mvp.view.activity.DrainageCenterActivity", centre.getComponent().getClassName());
    }
}
