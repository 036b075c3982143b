package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.layOut;
import static com.rensarix.features.SignedInMerchant.waitUntil;
import static com.rensarix.lanzhi_mine.MineSettingsTest.click;
import static com.rensarix.lanzhi_mine.MineSettingsTest.opened;
import static com.rensarix.lanzhi_mine.MineSettingsTest.routed;
import static com.rensarix.lanzhi_mine.MineSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quaravel.lib_bean.bean.BankInfo;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.utils.KvStore;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.DialogQueue;
import com.rensarix.chat.ChatMessageActivity;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.main.MainActivity;
import com.rensarix.lanzhi_mine.account.AccountActivity;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.ui.activity.AwardIdentifyVerifyActivity;
import com.rensarix.lanzhi_mine.ui.activity.BindAwardBankCardActivity;
import com.rensarix.lanzhi_mine.ui.activity.CallXiaoErActivity;
import com.rensarix.lanzhi_mine.ui.activity.ContactChooseActivity;
import com.rensarix.lanzhi_mine.ui.activity.PermitRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.ToUpdateAllActivity;
import com.rensarix.lanzhi_mine.ui.fragment.ChainMineFragment;
import com.rensarix.lanzhi_mine.ui.fragment.MerchantStallMineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The mine tab's page as the main screen picks it, the award account, and the choice of a customer manager. */
@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant("13800138077");
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void signIn() {
        app.signIn(CommonNetwork.class, "commonApi", BusinessApi.class, FinanceModel.class, "api", MineApi.class);
        ReflectionHelpers.setStaticField(MineRepository.class, "service", null);
        ReflectionHelpers.setStaticField(DialogQueue.class, "instance", null); // as a new process has it
        UserSession.clearStoreInfo(); // the store's kind comes from this test's server
    }

    @After
    public void close() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        UserSession.clearOverviewStore();
        app.merchant.store.sjlx = "2";
        app.merchant.store.sfbs = null;
    }

    /** The app started from the launcher up to the main screen, whose mine tab is then chosen. */
    private Fragment mineTab(int tab) throws Exception {
        KvStore.getDefaultStore().encode("isFirstStartApp", false);
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        screens.add(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup());
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        screens.add(main);
        ((BottomNavigationView) main.get().findViewById(com.rensarix.lanzhi.R.id.bottom_nav_view)).setSelectedItemId(tab);
        waitUntil(() -> true);
        return main.get().getSupportFragmentManager().findFragmentById(com.rensarix.lanzhi.R.id.main_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aSingleStoresMineTabIsTheStallPage() throws Exception {
        chooseTheStore();
        Fragment mine = mineTab(R.id.merchantStallMineFragment);
        assertTrue(mine instanceof MerchantStallMineFragment);
        assertTrue(mine.isVisible());
        RecyclerView entries = mine.requireView().findViewById(R.id.listRecyclerView);
        assertTrue(entries.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aChainStoresMineTabIsTheChainPage_showingTheStore() throws Exception {
        app.merchant.store.sjlx = "4";
        Fragment mine = mineTab(R.id.chainMineFragment);
        assertTrue(mine instanceof ChainMineFragment);
        View page = mine.requireView();
        waitUntil(() -> app.merchant.store.mdmc.contentEquals(((android.widget.TextView) page.findViewById(R.id.tv_name)).getText()));
        assertEquals(app.merchant.store.mdmc, ((android.widget.TextView) page.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aSelfOperatedStoresCashiersMineTabIsTheCashiersPage() throws Exception {
        app.merchant.store.sfbs = "SY";
        Fragment mine = mineTab(R.id.lzMineFragment);
        assertTrue(mine instanceof com.rensarix.lanzhi_mine.ui.fragment.LzMineFragment);
        assertTrue(mine.isVisible());
    }

    @Test
    public void aLicenceUpdateTheBackOfficeAsksIsShownOnTheMineTab_andOpensItsRouter() throws Exception {
        chooseTheStore();
        app.merchant.store.upgradesAsked.add("yyzzbg");
        try {
            Fragment mine = mineTab(R.id.merchantStallMineFragment);
            RecyclerView pending = mine.requireView().findViewById(R.id.dataRecyclerView);
            waitUntil(() -> pending.getAdapter().getItemCount() > 0);
            layOut(pending);
            View first = pending.getChildAt(0);
            assertEquals("您的营业执照已过期，可能会影响您正常的收款，请立即更新",
                    ((android.widget.TextView) first.findViewById(R.id.tipText)).getText().toString());
            first.findViewById(R.id.button).performClick(); // 去更新: hyx://UpdateShopCertPage
            routed(PermitRouterActivity.class);
        } finally {
            app.merchant.store.upgradesAsked.clear();
        }
    }

    /** On a 1080 x 1920 screen, the mine tab's 7 pending upgrades, all opened from its 待升级事项, are laid out one row each. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void allSevenPendingUpgradesAreLaidOutOnTheirScreen() throws Exception {
        chooseTheStore();
        app.merchant.store.upgradesAsked.addAll(java.util.Arrays.asList("yyzzbg", "sfzbg", "sdjgqh", "twsj"));
        app.merchant.store.axqUpdate = true; // with the real-name authorisation and the official account: 7
        try {
            Fragment mine = mineTab(R.id.merchantStallMineFragment);
            RecyclerView pending = mine.requireView().findViewById(R.id.dataRecyclerView);
            waitUntil(() -> ((BaseQuickAdapter<?, ?>) pending.getAdapter()).getData().size() == 7);
            Thread.sleep(1100); // past the click throttle
            mine.requireView().findViewById(R.id.titleText).performClick();
            ActivityController<ToUpdateAllActivity> all = Robolectric.buildActivity(ToUpdateAllActivity.class,
                    opened(mine.requireActivity(), ToUpdateAllActivity.class)).setup();
            screens.add(all);
            RecyclerView rows = all.get().findViewById(R.id.recyclerView);
            waitUntil(() -> rows.getChildCount() > 0 && !rows.isLayoutRequested());
            assertEquals(7, rows.getAdapter().getItemCount());
            assertEquals(7, rows.getChildCount());
            for (int i = 0; i < 7; i++) {
                int[] at = new int[2];
                rows.getChildAt(i).getLocationOnScreen(at);
                assertTrue("row " + i + " at " + at[1], rows.getChildAt(i).getHeight() > 0 && at[1] + rows.getChildAt(i).getHeight() <= 1920);
            }
        } finally {
            app.merchant.store.upgradesAsked.clear();
            app.merchant.store.axqUpdate = false;
        }
    }

    /** The single store chosen before, as the overview's store entry leaves it. */
    private static void chooseTheStore() {
        UserCache.getInstance().setOverviewStoreBean(new OverviewStoreBean(app.merchant.userId, null,
                app.merchant.store.mdmc, app.merchant.store.dpid, app.merchant.store.sjid, app.merchant.store.ztid, null, null));
    }

    /** The intent of the screen started for its result, once started (ARouter may post the start; earlier starts are passed). */
    private static Intent startedForResult(Activity from, String expected) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity.IntentForResult[] next = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null
                && expected.equals(next[0].intent.getComponent().getClassName()));
        return next[0].intent;
    }

    @Test
    public void anAwardAccountIsOpenedWithTheCardItsBankAndPhoto() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitUntil(() -> text(account, R.id.tv_jl_unbind_btn).equals("去开通"));
        click(account, R.id.tv_jl_unbind_btn);
        BindAwardBankCardActivity bind = Robolectric.buildActivity(BindAwardBankCardActivity.class,
                opened(account, BindAwardBankCardActivity.class)).setup().get();
        waitUntil(() -> bind.findViewById(R.id.tv_type).getVisibility() == View.GONE); // the type is the merchant's to pick
        ((EditText) bind.findViewById(R.id.et_account_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_account_number)).setText("6222020200998877665");
        click(bind, R.id.layout_select_bank);
        shadowOf(bind).receiveResult(startedForResult(bind, "com.rensarix.submit_common.ui.ChooseBankActivity"), Activity.RESULT_OK,
                new Intent().putExtra("key_bank_info", new BankInfo("102", "中国工商银行")));
        click(bind, R.id.layout_select_bank_card_photo);
        ArrayList<String> photo = new ArrayList<>();
        photo.add("F1");
        shadowOf(bind).receiveResult(startedForResult(bind, "com.rensarix.submit_common.ui.SubmitPhotoUploadActivity"), Activity.RESULT_OK,
                new Intent().putExtra("key_submit_iamge_id_info", photo).putExtra("key_submit_iamge_upload_status", 102));
        waitUntil(() -> bind.findViewById(R.id.button_commit).isEnabled());
        assertTrue(bind.findViewById(R.id.button_commit).isEnabled());
        click(bind, R.id.button_commit);
        waitUntil(bind::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("6222020200998877665", app.merchant.store.awardCard);
        assertEquals("中国工商银行", app.merchant.store.awardBank);

        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitUntil(() -> "6222020200998877665".equals(text(again, R.id.tv_jl_bank_number)));
        assertEquals("中国工商银行", text(again, R.id.tv_jl_bank_name));
    }

    @Test
    public void changingTheAwardAccountChecksItsHolderThenThePhoneCode() throws Exception {
        app.merchant.store.awardCard = "6222020200998877665";
        app.merchant.store.awardBank = "中国工商银行";
        app.merchant.store.awardHolder = "张三";
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitUntil(() -> "6222020200998877665".equals(text(account, R.id.tv_jl_bank_number)));
        click(account, R.id.tv_jlzh_change);
        AwardIdentifyVerifyActivity identify = Robolectric.buildActivity(AwardIdentifyVerifyActivity.class,
                opened(account, AwardIdentifyVerifyActivity.class)).setup().get();
        assertEquals("6222020200998877665", text(identify, R.id.rv_old_account_number));

        ((EditText) identify.findViewById(R.id.et_account_name)).setText("李四");
        ((EditText) identify.findViewById(R.id.et_certificate_number)).setText("11010519491231002X");
        // the screen takes the name on a later turn (debounced), and the check sends the name as taken
        waitUntil(() -> "李四".equals(ReflectionHelpers.getField(identify, "certificateNumber")));
        click(identify, R.id.button_next_step);
        waitUntil(() -> "户名与奖励账户不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("户名与奖励账户不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) identify.findViewById(R.id.et_account_name)).setText("张三");
        waitUntil(() -> "张三".equals(ReflectionHelpers.getField(identify, "certificateNumber")));
        click(identify, R.id.button_next_step);
        waitUntil(() -> text(identify, R.id.tv_msg).startsWith("验证码将发送至"));
        identify.findViewById(R.id.btn_countdown).performClick();
        waitUntil(() -> app.server.accounts().lastCode(app.merchant.phone) != null);
        ((EditText) identify.findViewById(R.id.et)).setText(app.server.accounts().lastCode(app.merchant.phone));
        identify.findViewById(R.id.confirmBtn).performClick();
        Intent bind = opened(identify, BindAwardBankCardActivity.class);
        assertEquals("张三", bind.getStringExtra("khmc"));
    }

    @Test
    public void aPassportHoldersAwardAccountIsCheckedWithThePassportNumber() throws Exception {
        app.merchant.store.awardCard = "6222020200998877665";
        app.merchant.store.awardBank = "中国工商银行";
        app.merchant.store.awardHolder = "张三";
        app.merchant.store.awardIdType = "3"; // a passport
        try {
            AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
            waitUntil(() -> "6222020200998877665".equals(text(account, R.id.tv_jl_bank_number)));
            click(account, R.id.tv_jlzh_change);
            AwardIdentifyVerifyActivity identify = Robolectric.buildActivity(AwardIdentifyVerifyActivity.class,
                    opened(account, AwardIdentifyVerifyActivity.class)).setup().get();
            assertEquals("护照", text(identify, R.id.rv_certificate_type));
            ((EditText) identify.findViewById(R.id.et_account_name)).setText("张三");
            ((EditText) identify.findViewById(R.id.et_certificate_number)).setText("E12345678");
            waitUntil(() -> "张三".equals(ReflectionHelpers.getField(identify, "certificateNumber")));
            click(identify, R.id.button_next_step);
            waitUntil(() -> text(identify, R.id.tv_msg).startsWith("验证码将发送至"));
            assertTrue(text(identify, R.id.tv_msg).startsWith("验证码将发送至"));
        } finally { // the other award tests start from an ID card holder's account, or from none
            app.merchant.store.awardIdType = "1";
            app.merchant.store.awardCard = "";
        }
    }

    @Test
    public void aManagerChosenFromTheStoresManagersOpensTheChatWithThem() throws Exception {
        app.server.accounts().addEmployee("TZ900", "李经理", "E900", "蓝知银行", "ORG9");
        androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(com.rensarix.business_common.CommonInitializer.class);
        try {
            Activity help = Robolectric.buildActivity(CallXiaoErActivity.class).setup().get();
            click(help, R.id.contactText);
            ContactChooseActivity choose = Robolectric.buildActivity(ContactChooseActivity.class,
                    opened(help, ContactChooseActivity.class)).setup().get();
            RecyclerView managers = choose.findViewById(R.id.recyclerView);
            managers.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            managers.layout(0, 0, 480, 800);
            assertEquals(2, managers.getChildCount());
            View lee = managers.getChildAt(1);
            assertEquals("李经理", ((android.widget.TextView) lee.findViewById(R.id.nameText)).getText().toString());
            lee.performClick();
            assertEquals("YWE900", opened(choose, ChatMessageActivity.class).getStringExtra("zdhid"));
        } finally { // later test classes must not get this test's network error toasts
            com.rensarix.common_network.CommonNetConfig.INSTANCE.setErrorListener(null);
        }
    }
}
