package com.quaravel.wallet.laijc;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.quaravel.lib_bean.bean.ReceiveNotificationInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.support.StorageDirs;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.wallet.laijc.ui.main.activity.CollectMoneyActivity;
import com.quaravel.wallet.laijc.ui.main.dialog.StaticCodeChooseDialog;
import com.quaravel.wallet.laijc.ui.message.activity.MessageIncomeActivity;
import com.rensarix.business_common.view.CommonCodeSaveView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Base64;

import javax.imageio.ImageIO;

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
        String[] text = new String[1]; // the layout's placeholder holds no code
        waitUntil(() -> (text[0] = SignedInMerchant.qrText(code)) != null && app.merchant.store.mdmc.contentEquals(name.getText()));
        assertTrue(text[0], text[0].startsWith(app.server.baseUrl() + "qr/pay/") && text[0].endsWith("&cashierId=" + app.merchant.store.ztid));
        assertEquals(app.merchant.store.mdmc, name.getText().toString());

        screen.findViewById(R.id.btnViewDetail).performClick(); // the store has bills: the new bill page
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(NewBillActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aBoundPlateIsOfferedBesideTheStoresCode_andEachChosenCodeIsSaved() throws Exception {
        String plateNo = "PL" + app.merchant.store.dpid;
        app.merchant.store.codePlates.add(plateNo); // bound on the back office's page after its scan
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(750, 1334, BufferedImage.TYPE_INT_RGB), "png", picture);
        app.merchant.store.codePlatePicture = "data:image/png;base64," + Base64.getEncoder().encodeToString(picture.toByteArray());
        RouterUtils.navigate("/app/CollectMoneyActivity");
        CollectMoneyActivity screen = Robolectric.buildActivity(CollectMoneyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        CommonCodeSaveView plate = screen.findViewById(R.id.codeSaveView);
        waitUntil(() -> ((ImageView) plate.getChildAt(0)).getDrawable() != null && plate.getHeight() > 0);

        screen.findViewById(R.id.btnSave).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof StaticCodeChooseDialog);
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView codes = choose.findViewById(R.id.recyclerView);
        SignedInMerchant.layOut(codes);
        assertEquals(2, codes.getChildCount());
        assertEquals("QR" + app.merchant.store.dpid, ((TextView) codes.getChildAt(0).findViewById(R.id.showNum)).getText().toString());
        assertEquals(plateNo, ((TextView) codes.getChildAt(1).findViewById(R.id.showNum)).getText().toString());
        codes.getChildAt(0).performClick();
        codes.getChildAt(1).performClick();
        choose.findViewById(R.id.confirmBtn).performClick();

        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next code is drawn a moment before its save
            return savedCodes().length == 2;
        });
        assertFalse(choose.isShowing());
        assertEquals(2, savedCodes().length); // each code chosen, saved as a picture of its own
        assertTrue(savedCodes()[0].length() > 0 && savedCodes()[1].length() > 0);
    }

    @Test
    public void savingBeforeTheStoresCodesHaveComeTellsTheCodeFailed() throws Exception {
        app.server.stop(); // the screen's requests get no answer
        try {
            RouterUtils.navigate("/app/CollectMoneyActivity");
            CollectMoneyActivity screen = Robolectric.buildActivity(CollectMoneyActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            screen.findViewById(R.id.btnSave).performClick();
            waitUntil(() -> ShadowToast.showedToast("二维码生成失败"));
        } finally {
            app.server.start();
        }
        assertTrue(ShadowToast.showedToast("二维码生成失败"));
    }

    /** The code pictures saved for the merchant: PCode-(phone)-(id).png in the app's pictures folder. */
    private static File[] savedCodes() {
        File[] saved = new File(StorageDirs.IMAGE_DIR).listFiles((folder, name) -> name.startsWith("PCode-" + UserSession.getMobile()));
        return saved == null ? new File[0] : saved;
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

    @Test
    public void aNextPageThatFailsEndsItsLoadingAsFailedAndIsAskedAgain() throws Exception {
        long hourAgo = System.currentTimeMillis() - 3600_000L;
        for (int i = 1; i <= 20; i++) { // older than the class's trade: 21 notices, the oldest alone on page 2
            app.merchant.store.addTrade(i + ".00", "W", hourAgo - i * 1000L);
        }
        MessageIncomeActivity screen = Robolectric.buildActivity(MessageIncomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageIncomeActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.income_rv);
        BaseQuickAdapter<?, ?> notices = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> !notices.getData().isEmpty());
        assertEquals(20, notices.getData().size());

        app.server.stop(); // the next page's request gets no answer
        try {
            list.scrollToPosition(notices.getItemCount() - 1);
            SignedInMerchant.layOut(list); // the end of the list shown: the next page is asked
            waitUntil(() -> notices.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        } finally {
            app.server.start();
        }
        assertEquals(LoadMoreStatus.Fail, notices.getLoadMoreModule().getLoadMoreStatus());

        SignedInMerchant.layOut(list);
        list.findViewHolderForAdapterPosition(notices.getItemCount() - 1).itemView.performClick(); // the failed load-more row: tap to retry
        waitUntil(() -> notices.getData().size() == 21);
        assertEquals(21, notices.getData().size());
        assertEquals("20.00", ((ReceiveNotificationInfo.Notification) notices.getData().get(20)).je);
    }
}
