package com.rensarix.lanzhi.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.event.EventMessage;
import com.rensarix.business_common.bean.BillItemBean;
import com.rensarix.lanzhi.bill.api.BillApi;
import com.rensarix.lanzhi.bill.api.BillNetWork;
import com.rensarix.lanzhi.bill.bean.RefundDetailBean;
import com.rensarix.lanzhi.bill.bean.BillTrendBean;
import com.rensarix.lanzhi.bill.viewmodel.BillChartViewModel;
import com.rensarix.lanzhi.bill.view.BillDayActivity;
import com.rensarix.lanzhi.bill.view.BillSearchActivity;
import com.rensarix.lanzhi.bill.view.BillTrendActivity;
import com.rensarix.lanzhi.bill.view.NewBillActivity;
import com.rensarix.lanzhi.bill.view.NewSyyBillActivity;
import com.rensarix.lanzhi.bill.view.BillVipCardActivity;
import com.rensarix.lanzhi.bill.view.BillVipCardDetailActivity;
import com.rensarix.lanzhi.bill.binding.VipCardBaseBinding;
import com.rensarix.lanzhi.bill.binding.BillListBaseBinding;
import com.rensarix.lanzhi.bill.binding.BillDetailBinding;
import com.rensarix.lanzhi.bill.binding.SummaryBaseBinding;
import com.rensarix.lanzhi.bill.view.BillDetailActivity;
import com.rensarix.lanzhi.bill.view.BillStateActivity;
import com.rensarix.lanzhi.bill.view.RefundApplyActivity;
import com.rensarix.lanzhi.bill.view.RefundDetailActivity;
import com.rensarix.lanzhi.bill.view.RefundListActivity;
import com.rensarix.lanzhi.bill.dialog.RefundWaitingDialog;
import com.rensarix.lanzhi.bill.view.RefundResultActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.rensarix.features.SignedInMerchant;
import standin.backend.Accounts;
import standin.backend.StubServer;

/** The bill screens (recent bills, a day's bills, a bill's detail and its refund), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BillScreensTest {

    private static StubServer server;
    private static Accounts.Account merchant;
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138011").start();
        server = signedIn.server;
        merchant = signedIn.merchant;
    }

    @Before
    public void signIn() {
        signedIn.signIn(BillNetWork.class, "api", BillApi.class);
        merchant.store.refundsAnsweredAtOnce = true;
    }

    /** The bill as the bill lists hand it on: a paid order of the store. */
    private static BillItemBean bill(String amount) {
        return bill(merchant, amount);
    }

    private static BillItemBean bill(Accounts.Account account, String amount) {
        Accounts.Trade trade = account.store.addTrade(amount, "W");
        BillItemBean bill = new BillItemBean();
        bill.ddid = trade.id;
        bill.ddje = amount;
        bill.ddlx = "W";
        bill.setRecordtype("A");
        bill.jyrq = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(trade.time));
        return bill;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        SignedInMerchant.waitUntil(done);
        assertTrue(done.getAsBoolean());
    }

    private static Intent with(Class<?> screen, BillItemBean bill) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_common_data", bill);
    }

    @Test
    public void billDetailShowsThePaidAmountAndOffersTheRefund() throws Exception {
        BillItemBean bill = bill("12.50");
        BillDetailActivity screen = Robolectric.buildActivity(BillDetailActivity.class,
                with(BillDetailActivity.class, bill)).setup().get();
        TextView total = screen.findViewById(R.id.tvRealPay);
        View refund = screen.findViewById(R.id.tvSubmit);
        await(() -> total.getText().length() > 0);
        assertEquals("¥12.50", total.getText().toString());

        await(() -> refund.getVisibility() == View.VISIBLE); // once the refund permission is answered
        refund.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RefundApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(bill.ddid, ((BillItemBean) next.getSerializableExtra("key_common_data")).ddid);
    }

    @Test
    public void aRefundDoneWhileTheDetailIsOpenShowsTheBillRefunded() throws Exception {
        BillDetailActivity screen = Robolectric.buildActivity(BillDetailActivity.class,
                with(BillDetailActivity.class, bill("9.00"))).setup().get();
        BillDetailBinding shown = ReflectionHelpers.getField(screen, "bindingView");
        EventBus.getDefault().post(new EventMessage<Object>(30002, null)); // as the refund's result screen posts it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已全额退款", shown.itemFour.getText().toString());
        assertEquals(View.VISIBLE, shown.frameOne.getVisibility());
    }

    @Test
    public void refundingASmallBillGoesStraightToTheResult() throws Exception {
        BillItemBean bill = bill("30.00");
        ActivityController<RefundApplyActivity> apply = Robolectric.buildActivity(RefundApplyActivity.class,
                with(RefundApplyActivity.class, bill)).setup();
        RefundApplyActivity screen = apply.get();
        screen.findViewById(R.id.btnSubmit).performClick();
        await(screen::isFinishing);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RefundResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((RefundDetailBean) next.getSerializableExtra("refund_data")).isSuccess());

        // the refunded bill's detail now reads as refunded
        ActivityController<RefundDetailActivity> detail = Robolectric.buildActivity(RefundDetailActivity.class,
                with(RefundDetailActivity.class, bill)).setup();
        TextView state = detail.get().findViewById(R.id.tvRefundStatus);
        await(() -> state.getText().length() > 0);
        assertEquals("退款成功", state.getText().toString());
        // their windows go, so a layout pass still pending runs in none of the next test's set-up
        apply.pause().stop().destroy();
        detail.pause().stop().destroy();
    }

    @Test
    public void aRefundWaitsForItsAnswerThenShowsDone() throws Exception {
        merchant.store.refundsAnsweredAtOnce = false;
        BillItemBean bill = bill("40.00");
        RefundApplyActivity screen = Robolectric.buildActivity(RefundApplyActivity.class,
                with(RefundApplyActivity.class, bill)).setup().get();
        screen.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting instanceof RefundWaitingDialog);
        await(() -> merchant.store.trade(bill.ddid).refund != null);
        long asked = System.currentTimeMillis();
        SignedInMerchant.waitUntil(() -> System.currentTimeMillis() - asked > 1000); // its state asked for: still waiting
        assertTrue(waiting.isShowing());
        assertFalse(screen.isFinishing());

        merchant.store.answerRefunds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the dialog's countdown ends: the state is asked again
        await(screen::isFinishing);
        RefundResultActivity result = Robolectric.buildActivity(RefundResultActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("退款成功 ¥40.00", ((TextView) result.findViewById(R.id.tvResultTitle)).getText().toString());
    }

    @Test
    public void aBillsWaitingRefundIsListed() throws Exception {
        merchant.store.refundsAnsweredAtOnce = false;
        BillItemBean bill = bill("15.00");
        Accounts.Refund refund = merchant.store.refund(merchant.store.trade(bill.ddid), "买错了");
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class,
                with(BillDetailActivity.class, bill)).setup().get();
        View hint = ReflectionHelpers.<BillDetailBinding>getField(detail, "bindingView").refundHint;
        await(() -> hint.getVisibility() == View.VISIBLE);
        hint.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(RefundListActivity.class.getName(), next.getComponent().getClassName());
        RefundListActivity screen = Robolectric.buildActivity(RefundListActivity.class, next).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        SignedInMerchant.layOut(list); // its rows come with the screen: laid out here, not on a later frame
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(refund.time)),
                ((TextView) row.findViewById(R.id.tvRefundTime)).getText().toString());
        assertEquals("¥-15.00", ((TextView) row.findViewById(R.id.tvRefundAmount)).getText().toString());
        assertEquals("退款中", ((TextView) row.findViewById(R.id.tvRefundResult)).getText().toString());
    }

    @Test
    public void refundingOver500NeedsTheTextCode() throws Exception {
        BillItemBean bill = bill("600.00");
        RefundApplyActivity screen = Robolectric.buildActivity(RefundApplyActivity.class,
                with(RefundApplyActivity.class, bill)).setup().get();
        screen.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        codeDialog.findViewById(R.id.tvGetCode).performClick();
        await(() -> server.accounts().lastCode(merchant.phone) != null);

        EditText code = codeDialog.findViewById(R.id.etCheckCode);
        code.setText("000000".equals(server.accounts().lastCode(merchant.phone)) ? "111111" : "000000");
        codeDialog.findViewById(R.id.tvConfirm).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        Thread.sleep(1100); // the submit button takes one tap a second
        screen.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        code.setText(server.accounts().lastCode(merchant.phone));
        codeDialog.findViewById(R.id.tvConfirm).performClick();
        await(screen::isFinishing);
        assertEquals(RefundResultActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSuccessfulRefundResultClosesOnDone() {
        BillItemBean bill = bill("8.00");
        Intent intent = with(RefundResultActivity.class, bill)
                .putExtra("refund_data", new RefundDetailBean("0", "00", ""));
        RefundResultActivity screen = Robolectric.buildActivity(RefundResultActivity.class, intent).setup().get();
        TextView title = screen.findViewById(R.id.tvResultTitle);
        TextView action = screen.findViewById(R.id.tvAction);

        assertEquals("退款成功 ¥8.00", title.getText().toString());
        assertEquals("完成", action.getText().toString());
        action.performClick();
        assertTrue(screen.isFinishing());
    }

    /** BillChartActivity itself can't open here (its pie colours are hidden strings), so its view model is driven as it does. */
    @Test
    public void theBusinessAnalysisSumsThisMonthsTakings() throws Exception {
        bill("5.00");
        bill("7.20");
        BigDecimal total = merchant.store.trades().stream().map(t -> t.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        BillChartViewModel model = new BillChartViewModel();
        model.loadAnalysis();
        model.loadTrend();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return model.getAnalysisLiveData().getValue() != null && model.getTrendLiveData().getValue() != null;
        });
        assertEquals(String.valueOf(merchant.store.trades().size()), model.getAnalysisLiveData().getValue().getTotalNumber());
        assertEquals(0, total.compareTo(new BigDecimal(model.getAnalysisLiveData().getValue().getTotalAmount())));
        BillTrendBean today = model.getTrendLiveData().getValue().get(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals(String.valueOf(merchant.store.trades().size()), today.getTotalNumber());
    }

    @Test
    public void theTrendPageShowsTodaysTakingsAndSwitchesToTheirCount() throws Exception {
        bill("6.60");
        BillChartViewModel model = new BillChartViewModel();
        model.loadTrend();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return model.getTrendLiveData().getValue() != null;
        });
        Activity chart = Robolectric.buildActivity(Activity.class).setup().get();
        BillTrendActivity.Companion.start(chart, model.getTrendLiveData().getValue(), false); // as the chart's "more" opens it
        BillTrendActivity screen = Robolectric.buildActivity(BillTrendActivity.class,
                shadowOf(chart).getNextStartedActivity()).setup().get();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.scrollToPosition(today - 1);
        SignedInMerchant.layOut(list);
        View row = list.findViewHolderForAdapterPosition(today - 1).itemView;
        BigDecimal total = merchant.store.trades().stream().map(t -> t.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        assertEquals(today + "日", ((TextView) row.findViewById(R.id.dateText)).getText().toString());
        assertEquals("¥" + total.setScale(2).toPlainString(), ((TextView) row.findViewById(R.id.textView)).getText().toString());

        screen.findViewById(R.id.trendCountText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SignedInMerchant.layOut(list);
        row = list.findViewHolderForAdapterPosition(today - 1).itemView;
        assertEquals(merchant.store.trades().size() + "笔", ((TextView) row.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void theCustomerAnalysisCountsAndRanksThisMonthsCustomers() throws Exception {
        server.customers().visit(merchant, "B1", "Ann", "X");
        server.customers().visit(merchant, "B2", "Bo", "V");
        server.customers().visit(merchant, "B2", "Bo", "V");
        BillChartViewModel model = new BillChartViewModel();
        model.loadCustom();
        model.loadUser(true, true);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return model.getCustomLiveData().getValue() != null && Boolean.FALSE.equals(model.getUserFailed().getValue());
        });
        assertEquals("1", model.getCustomLiveData().getValue().getXkzs());
        assertEquals("1", model.getCustomLiveData().getValue().getHyzs());
        assertEquals("2", model.getCustomLiveData().getValue().getHbzs());
        assertEquals("Bo", model.getUserList().get(0).getYhnc());
        assertEquals("2", model.getUserList().get(0).getJyxfbslj());
    }

    @Test
    public void recentBillsListTheStoresNewestTrades() throws Exception {
        bill("5.00");
        Thread.sleep(5);
        bill("7.20");
        BillStateActivity screen = Robolectric.buildActivity(BillStateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BillStateActivity.class).putExtra("code", "0")).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        int expected = Math.min(10, merchant.store.trades().size());
        await(() -> list.getAdapter().getItemCount() >= expected);
        SignedInMerchant.layOut(list);

        TextView amount = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.amountText);
        assertEquals("￥7.20", amount.getText().toString());
    }

    @Test
    public void aDaysBillsOpenTheirDetail() throws Exception {
        BillItemBean paid = bill("9.90");
        BillItemBean day = new BillItemBean();
        day.jyrq = paid.jyrq.substring(0, 10).replace("-", "/");
        day.ddze = "9.90";
        opensTheBillsDetail(Robolectric.buildActivity(BillDayActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BillDayActivity.class).putExtra("key_common_data", day)).setup().get(), paid);
    }

    @Test
    public void theBillPageListsTodaysBillsAndOpensTheirDetail() throws Exception {
        BillItemBean paid = bill("4.40");
        // as the home tab's takings open it
        opensTheBillsDetail(Robolectric.buildActivity(NewBillActivity.class).setup().get(), paid);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theBillListWithFiveBillsKeepsSearchChartAndBackOnThePhone() throws Exception {
        java.util.List<String> five = new java.util.ArrayList<>();
        for (int i = 1; i <= 5; i++) five.add(bill(i + ".00").ddid);
        NewBillActivity screen = Robolectric.buildActivity(NewBillActivity.class).setup().get(); // as the home tab's takings open it
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .map(r -> ((BillItemBean) r).ddid).collect(Collectors.toList()).containsAll(five)
                && list.getChildCount() > 5 && !list.isLayoutRequested());
        for (int id : new int[] {R.id.searchText, R.id.chartText, R.id.img_back}) {
            View view = screen.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String where = screen.getResources().getResourceEntryName(id) + " at " + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight();
            assertTrue(where, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= 1080 && at[1] + view.getHeight() <= 1920);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // the list takes the height its filter leaves
    public void searchingThisMonthListsItsBills() throws Exception {
        // a store of its own: a refunded bill's row (the other tests') fails to bind on this list (its colour is a hidden string)
        Accounts.Account own = server.accounts().add("13800138012", "Passw0rd!");
        SignedInMerchant.signInAs(server, own);
        BillItemBean paid = bill(own, "3.30");
        // as the bill page's search opens it
        BillSearchActivity screen = Robolectric.buildActivity(BillSearchActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BillSearchActivity.class).putExtra("type", "0")).setup().get();
        ((RadioButton) screen.findViewById(R.id.monthText)).setChecked(true);
        screen.findViewById(R.id.searchText).performClick();
        opensTheBillsDetail(screen, paid);
    }

    @Test
    public void theCashiersBillPageTotalsTheRecentTakings() throws Exception {
        bill("2.20");
        NewSyyBillActivity screen = Robolectric.buildActivity(NewSyyBillActivity.class).setup().get(); // no opener in the tree
        String total = "￥" + merchant.store.trades().stream().map(t -> t.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
        TextView amount = ReflectionHelpers.<BillListBaseBinding>getField(screen, "bindingView").amountText;
        await(() -> total.contentEquals(amount.getText()));
    }

    @Test
    public void aDaysMemberCardPaymentsAreListedAndOpenTheirDetail() throws Exception {
        merchant.store.addTrade("30.00", "HYK");
        bill("1.00"); // paid by WeChat: not listed
        Intent day = new Intent(RuntimeEnvironment.getApplication(), BillVipCardActivity.class) // no opener in the tree: the extras it reads
                .putExtra("ddsj", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).putExtra("zfbs", "1").putExtra("zfze", "30.00");
        BillVipCardActivity screen = Robolectric.buildActivity(BillVipCardActivity.class, day).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        SignedInMerchant.layOut(list);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("￥30.00", ((TextView) row.findViewById(R.id.amountText)).getText().toString());

        row.performClick();
        BillVipCardDetailActivity detail = Robolectric.buildActivity(BillVipCardDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView paid = ReflectionHelpers.<VipCardBaseBinding>getField(detail, "bindingView").amountText;
        await(() -> "￥30.00".contentEquals(paid.getText()));
    }

    @Test
    public void pullingTheMemberCardPaymentsDownListsANewOne() throws Exception {
        Accounts.Account own = server.accounts().add("13800138013", "Passw0rd!"); // a store of its own: the other cases sum the merchant's trades
        SignedInMerchant.signInAs(server, own);
        own.store.addTrade("5.00", "HYK");
        Intent day = new Intent(RuntimeEnvironment.getApplication(), BillVipCardActivity.class)
                .putExtra("ddsj", new SimpleDateFormat("yyyy-MM-dd").format(new Date())).putExtra("zfbs", "1").putExtra("zfze", "5.00");
        BillVipCardActivity screen = Robolectric.buildActivity(BillVipCardActivity.class, day).setup().get();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        await(() -> adapter.getData().size() == 1);

        own.store.addTrade("6.00", "HYK");
        ReflectionHelpers.<SummaryBaseBinding>getField(screen, "bindingView").refreshLayout.autoRefresh(); // the user's pull
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> adapter.getData().size() == 2);
    }

    /** The screen's list shows the bill; tapping its row opens the bill's detail. */
    private static void opensTheBillsDetail(Activity screen, BillItemBean paid) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        Intent[] next = new Intent[1];
        await(() -> { // the bill's row, scrolled to and tapped once the list shows it
            int row = adapter.getData().stream().map(r -> ((BillItemBean) r).ddid).collect(Collectors.toList()).indexOf(paid.ddid);
            RecyclerView.ViewHolder holder = row < 0 || list.hasPendingAdapterUpdates() ? null
                    : list.findViewHolderForAdapterPosition(row + adapter.getHeaderLayoutCount());
            if (holder != null) holder.itemView.performClick();
            else if (row >= 0) list.scrollToPosition(row + adapter.getHeaderLayoutCount());
            return (next[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        assertEquals(BillDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(paid.ddid, ((BillItemBean) next[0].getSerializableExtra("key_common_data")).ddid);
    }
}
