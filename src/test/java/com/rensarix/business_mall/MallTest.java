package com.rensarix.business_mall;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.business_mall.api.MallApi;
import com.rensarix.business_mall.api.MallNetwork;
import com.rensarix.business_mall.databinding.ActivityMallModifyAddrBase;
import com.rensarix.business_mall.databinding.ActivityMallOrderDetailBase;
import com.rensarix.business_mall.ui.AcceptConfirmDialog;
import com.rensarix.business_mall.ui.HomeMallFragment;
import com.rensarix.business_mall.ui.MallAcceptModifyActivity;
import com.rensarix.business_mall.ui.MallActivity;
import com.rensarix.business_mall.ui.MallOrderDetailActivity;
import com.rensarix.business_mall.ui.MallSuccessActivity;
import com.rensarix.features.SignedInMerchant;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The bonus mall: its goods by category, the merchant's orders paid with bonus, an order's detail, cancel and receiver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MallTest {
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant().start();
        app.server.mall().list("收银设备", "扫码盒子", "30.00");
        app.server.bonus().award(app.merchant, "拉新奖励", "50.00");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        app.stop();
    }

    @Before
    public void signIn() {
        app.signIn(MallNetwork.class, "api", MallApi.class);
    }

    /** Opens the mall as the mine tab does. */
    private ActivityController<MallActivity> openMall() {
        Bundle bundle = new Bundle();
        bundle.putString("source", "2");
        RouterUtils.navigate("/mall/MallActivity", bundle);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MallActivity.class, opened).setup();
    }

    /** The screen the app started last, once started (clicks pass the main looper first). */
    private static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(type, opened).setup().get();
    }

    @Test
    public void theHomeShowsTheListedGoods() throws Exception {
        ActivityController<MallActivity> mall = openMall();
        RecyclerView goods = mall.get().findViewById(R.id.mallDataList);
        waitUntil(() -> goods.getAdapter().getItemCount() > 0);
        SignedInMerchant.layOut(goods);
        assertEquals("扫码盒子", ((TextView) goods.getChildAt(0).findViewById(R.id.nameText)).getText().toString());
        mall.pause().stop().destroy();
    }

    @Test
    public void anOrderIsPaidWithBonusAndReceivedFromTheOrderList() throws Exception {
        String id = app.server.mall().order(app.merchant, "g1", 1);
        ActivityController<MallActivity> mall = openMall();
        ((BottomNavigationView) mall.get().findViewById(R.id.bottomView)).setSelectedItemId(R.id.billMallFragment);
        waitUntil(() -> mall.get().findViewById(R.id.recyclerView) != null
                && ((RecyclerView) mall.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        TextView action = action(mall);
        assertEquals("继续交易", action.getText().toString());
        action.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        waitUntil(() -> "确认收货".contentEquals(action(mall).getText()));
        MallSuccessActivity success = next(MallSuccessActivity.class);
        assertEquals(id, success.getIntent().getStringExtra("id"));

        ((RecyclerView) mall.get().findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.posText).performClick(); // 确认收货
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.countText) != null);
        assertEquals("共1件", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.countText)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        waitUntil(() -> "呼叫小二".contentEquals(action(mall).getText()));
        assertEquals("3", next(MallSuccessActivity.class).getIntent().getStringExtra("type"));
        mall.pause().stop().destroy();
    }

    /** The order list's first action, once the list is laid out here (a changed row is bound again on layout, not on a later frame). */
    private static TextView action(ActivityController<MallActivity> mall) {
        SignedInMerchant.layOut(mall.get().findViewById(R.id.recyclerView));
        return mall.get().findViewById(R.id.posText);
    }

    @Test
    public void theDetailChangesTheReceiverAndCancelsTheOrder() throws Exception {
        String id = app.server.mall().order(app.merchant, "g1", 2);
        ActivityMallOrderDetailBase detail = openDetail(id);
        assertEquals("¥60.00", detail.orderSumTextView.getText().toString());

        detail.modifyText.performClick();
        ActivityMallModifyAddrBase modify = ReflectionHelpers.getField(next(MallAcceptModifyActivity.class), "bindingView");
        modify.nameEdit.setText("王五");
        modify.phoneEdit.setText("13900139000");
        modify.saveButton.performClick();
        waitUntil(() -> ((Activity) modify.getRoot().getContext()).isFinishing());

        detail.cancelText.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
        waitUntil(() -> "已取消".contentEquals(detail.stateTextView.getText()));
        assertEquals("2", next(MallSuccessActivity.class).getIntent().getStringExtra("type"));

        ActivityMallOrderDetailBase again = openDetail(id);
        assertEquals("已取消", again.stateTextView.getText().toString());
        assertEquals("王五", again.receiveNameText.getText().toString());
    }

    /** Opens an order's detail with the intent the order list starts, once its answer is bound. */
    private static ActivityMallOrderDetailBase openDetail(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailActivity.class).putExtra("ddid", id);
        ActivityMallOrderDetailBase binding = ReflectionHelpers.getField(
                Robolectric.buildActivity(MallOrderDetailActivity.class, intent).setup().get(), "bindingView");
        waitUntil(() -> binding.idText.length() > 0);
        assertEquals(id, binding.idText.getText().toString());
        return binding;
    }

    @Test
    public void anAcceptSheetRecreatedWithItsScreenClosesAndAcceptingAgainReceivesTheOrder() throws Exception {
        app.server.bonus().award(app.merchant, "拉新奖励", "30.00"); // the bonus this order is paid with
        String id = app.server.mall().order(app.merchant, "g1", 1);
        ActivityMallOrderDetailBase paying = openDetail(id);
        paying.posTextView.performClick(); // 继续交易
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmBtn).performClick();
        waitUntil(() -> "配送中".contentEquals(paying.stateTextView.getText()));

        ActivityController<MallOrderDetailActivity> detail = Robolectric.buildActivity(MallOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailActivity.class).putExtra("ddid", id)).setup();
        waitUntil(() -> "配送中".contentEquals(binding(detail).stateTextView.getText()));
        binding(detail).posTextView.performClick(); // 确认收货
        waitUntil(() -> acceptSheet(detail) != null);
        detail.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(acceptSheet(detail));

        waitUntil(() -> "配送中".contentEquals(binding(detail).stateTextView.getText()));
        binding(detail).posTextView.performClick();
        waitUntil(() -> acceptSheet(detail) != null);
        acceptSheet(detail).requireDialog().findViewById(R.id.confirmBtn).performClick();
        waitUntil(() -> "已完成".contentEquals(binding(detail).stateTextView.getText()));
        assertEquals("已完成", binding(detail).stateTextView.getText().toString());
        detail.pause().stop().destroy();
    }

    /** The binding of the detail's current activity (a new one after a recreate). */
    private static ActivityMallOrderDetailBase binding(ActivityController<MallOrderDetailActivity> detail) {
        return ReflectionHelpers.getField(detail.get(), "bindingView");
    }

    /** The accept sheet the detail shows, or null while it shows none. */
    private static AcceptConfirmDialog acceptSheet(ActivityController<MallOrderDetailActivity> detail) {
        for (Fragment f : detail.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof AcceptConfirmDialog && ((AcceptConfirmDialog) f).getDialog() != null
                    && ((AcceptConfirmDialog) f).getDialog().isShowing()) {
                return (AcceptConfirmDialog) f;
            }
        }
        return null;
    }

    @Test
    public void thePhoneInTheDetailsContactTipOpensTheDialer() throws Exception {
        ActivityMallOrderDetailBase detail = openDetail(app.server.mall().order(app.merchant, "g1", 1));
        detail.contactImg.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("400-555-0199", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(message);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-555-0199"), dial.getData());
    }

    @Test
    public void theHomeMallTabListsTheGoodsAndOpensTheOrders() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeMallFragment()).commitNow();
        waitUntil(() -> host.findViewById(R.id.mallDataList) != null
                && ((RecyclerView) host.findViewById(R.id.mallDataList)).getAdapter().getItemCount() > 0);
        RecyclerView goods = host.findViewById(R.id.mallDataList);
        SignedInMerchant.layOut(goods);
        assertEquals("扫码盒子", ((TextView) goods.getChildAt(0).findViewById(R.id.nameText)).getText().toString());
        TextView orders = host.findViewById(R.id.btn_right);
        assertEquals("我的订单", orders.getText().toString());
        orders.performClick();
        MallActivity mall = next(MallActivity.class);
        assertEquals(true, mall.getIntent().getBooleanExtra("fromHome", false));
    }
}
