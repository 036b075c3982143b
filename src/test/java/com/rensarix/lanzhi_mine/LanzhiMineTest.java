package com.rensarix.lanzhi_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.rensarix.lanzhi_mine.setting.activity.MyBaseNameEditActivity;
import com.rensarix.lanzhi_mine.setting.activity.SettingActivity;
import com.rensarix.lanzhi_mine.setting.activity.SignInfoActivity;
import com.rensarix.business_common.activity.PdfViewActivity;
import com.rensarix.lanzhi_mine.setting.activity.PublicPushSettingActivity;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.quaravel.libs.common.bean.BaseReq;
import com.kyleduo.switchbutton.SwitchButton;
import com.rensarix.lanzhi_mine.ui.activity.FeedBackActivity;
import com.rensarix.lanzhi_mine.ui.activity.FeedBackResultActivity;
import com.rensarix.lanzhi_user.ui.NewLoginActivity;
import com.rensarix.lanzhi_mine.setting.daemon.DaemonGuideActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import standin.backend.Accounts;
import standin.backend.StubServer;

/** The mine tab's jobs, against the backend stand-in with a signed-in merchant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class LanzhiMineTest {

    private static StubServer server;
    private static Accounts.Account merchant;
    private String token;

    @BeforeClass
    public static void startServer() throws Exception {
        CommonUtils.setFLAVOR("proHyx");
        server = new StubServer().start();
        merchant = server.accounts().add("13800138001", "Passw0rd!");
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
    }

    /** Test classes share one process: point the network layer at this class's server. */
    @org.junit.Before
    public void useThisServer() {
        com.quaravel.libs.common.support.ConfigLoader.loadConfig();
        com.quaravel.libs.common.network.ApiFactory.refresh();
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.rensarix.lanzhi_mine.api.MineRepository.class, "service", null);
        // FinanceModel keeps its MineApi in a lazy: point it at this class's server.
        com.rensarix.features.SignedInMerchant.repoint(FinanceModel.class, "api", MineApi.class);
    }

    private void signIn() throws Exception {
        token = com.rensarix.features.SignedInMerchant.signInAs(server, merchant);
    }

    @Test
    public void renamingTheStoreSavesItAndHandsTheNameBack() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBaseNameEditActivity.class)
                .putExtra("name", merchant.store.mdmc);
        ActivityController<MyBaseNameEditActivity> controller =
                Robolectric.buildActivity(MyBaseNameEditActivity.class, intent).setup();
        MyBaseNameEditActivity screen = controller.get();
        ((EditText) screen.findViewById(R.id.editor)).setText("蓝知小馆");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.confirmBtn).performClick();
        waitUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("蓝知小馆", merchant.store.mdmc);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("蓝知小馆", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void theDaemonGuideWalksTheChosenBrandsStepsToItsEnd_andAnUnlistedBrandStraightToTheEnd() throws Exception {
        Activity voiceSettings = Robolectric.buildActivity(Activity.class).setup().get();
        DaemonGuideActivity.start(voiceSettings); // as the voice settings open it
        DaemonGuideActivity guide = Robolectric.buildActivity(DaemonGuideActivity.class,
                shadowOf(voiceSettings).getNextStartedActivity()).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        guide.findViewById(R.id.start).performClick(); // this host's maker is in no brand's list
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        pager.setCurrentItem(0);
        guide.findViewById(R.id.modifyPhoneBrand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.LinearLayout brands = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals("华为", ((android.widget.TextView) brands.getChildAt(0)).getText().toString());
        brands.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1100); // past the start button's click throttle
        guide.findViewById(R.id.start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("允许应用后台活动", text(guide, R.id.step));
        guide.findViewById(R.id.complete).performClick();
        assertEquals("允许自启动和关联启动", text(guide, R.id.step));
        Thread.sleep(1100);
        guide.findViewById(R.id.complete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(android.view.View.VISIBLE, guide.findViewById(R.id.huaWeiHint).getVisibility());
        guide.findViewById(R.id.sure).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void signingOutInTheSettingsEndsTheSessionAndOpensTheLogin() throws Exception {
        signIn();
        // Created only: onResume colours the phone row with Color.parseColor(""), an emptied literal.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).create().get();
        settings.findViewById(R.id.exit_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        String[] opened = {""};
        waitUntil(() -> {
            Intent next = shadowOf(settings).getNextStartedActivity();
            if (next != null) opened[0] += " " + next.getComponent().getClassName();
            return opened[0].endsWith(NewLoginActivity.class.getName());
        });
        assertTrue(opened[0], opened[0].endsWith(NewLoginActivity.class.getName()));
        Method bySession = Accounts.class.getDeclaredMethod("bySession", String.class);
        bySession.setAccessible(true);
        assertNull(bySession.invoke(server.accounts(), token));
        assertEquals("", UserSession.getUserId());
    }

    @Test
    public void feedbackIsSentAndTheThanksScreenFollows_butAWrongPhoneStopsIt() throws Exception {
        signIn();
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("收款播报没有声音");
        ((EditText) screen.findViewById(R.id.et_phone)).setText("12345");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.et_phone)).setText(merchant.phone);
        Thread.sleep(1100); // past the commit button's click throttle
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_commit).performClick();
        waitUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(FeedBackResultActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turningThePublicPushOffIsKeptByTheServer() throws Exception {
        signIn();
        PublicPushSettingActivity screen = Robolectric.buildActivity(PublicPushSettingActivity.class).setup().get();
        SwitchButton push = screen.findViewById(R.id.switchButton);
        waitUntil(push::isChecked);
        assertTrue(push.isChecked());
        push.setChecked(false);
        String[] kgz = {"Y"};
        waitUntil(() -> "N".equals(kgz[0] = publicPush()));
        assertEquals("N", kgz[0]);
        assertTrue(!push.isChecked());
    }

    private static String publicPush() {
        try {
            return FinanceModel.INSTANCE.getApi().getPublicPush(BaseReq.getBaseReqMap()).execute().body().result.getKgz();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    public void theSignedAgreementOpensInThePdfViewer() throws Exception {
        signIn();
        SignInfoActivity screen = Robolectric.buildActivity(SignInfoActivity.class).setup().get();
        Intent[] opened = new Intent[1];
        waitUntil(() -> { // the agreement opens once the sign info has come (a click before does nothing)
            screen.findViewById(R.id.signText).performClick();
            return (opened[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        Intent pdf = opened[0];
        assertEquals(PdfViewActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(server.baseUrl() + "agreement/" + merchant.store.dpid + ".pdf", pdf.getStringExtra("pdfUrl"));
    }

    @Test
    public void theWeChatBindScreenShowsTheStoresPublicAccountCode() throws Exception {
        signIn();
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        com.quaravel.libs.common.utils.RouterUtils.navigate("/mine/WxPublicBindActivity");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.rensarix.lanzhi_mine.ui.activity.WxPublicBindActivity screen = Robolectric.buildActivity(
                com.rensarix.lanzhi_mine.ui.activity.WxPublicBindActivity.class, opened).setup().get();
        android.widget.ImageView code = screen.findViewById(R.id.qrCodeImg);
        String[] text = new String[1];
        waitUntil(() -> (text[0] = com.rensarix.features.SignedInMerchant.qrText(code)) != null); // the layout's placeholder holds no code
        assertEquals("weixin://public/" + merchant.store.dpid, text[0]);
    }

    private static String text(Activity screen, int id) {
        return String.valueOf(((android.widget.TextView) screen.findViewById(id)).getText());
    }

    /** The intent of the screen an activity started next, once it has started one. */
    private static Intent opened(Activity from, Class<? extends Activity> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts the screen an activity started next, from the intent it was given. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        return Robolectric.buildActivity(expected, opened(from, expected)).setup().get();
    }

    @Test
    public void theMineTabShowsTheStoreAndOpensTheSettings() throws Exception {
        signIn();
        com.rensarix.lanzhi_mine.ui.activity.MineModuleActivity tab = Robolectric.buildActivity(
                com.rensarix.lanzhi_mine.ui.activity.MineModuleActivity.class).setup().get();
        waitUntil(() -> merchant.store.mdmc.equals(text(tab, R.id.tv_name)));
        assertEquals(merchant.store.mdmc, text(tab, R.id.tv_name));
        Thread.sleep(1100); // past the row's click throttle
        tab.findViewById(R.id.vp_setting).performClick();
        opened(tab, SettingActivity.class);
    }

    @Test
    public void theAccountScreenShowsTheSettlementCardLastSet_andOffersAReloadBeforeAnyCard() throws Exception {
        signIn();
        com.rensarix.lanzhi_mine.account.AccountActivity none = Robolectric.buildActivity(
                com.rensarix.lanzhi_mine.account.AccountActivity.class).setup().get();
        waitUntil(() -> none.findViewById(R.id.ll_payee_unbind).getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, none.findViewById(R.id.ll_payee_unbind).getVisibility());

        com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo card = new com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo();
        card.setYhkh("6222020200112233445");
        card.setKhh("中国工商银行");
        card.setKhmc("张三");
        com.quaravel.libs.common.api.finance.FinanceRepository.checkVerifyCode(card).blockingFirst();
        com.rensarix.lanzhi_mine.account.AccountActivity screen = Robolectric.buildActivity(
                com.rensarix.lanzhi_mine.account.AccountActivity.class).setup().get();
        waitUntil(() -> "6222020200112233445".equals(text(screen, R.id.tv_bank_number)));
        assertEquals("6222020200112233445", text(screen, R.id.tv_bank_number));
        assertEquals("中国工商银行", text(screen, R.id.tv_bank_name));
        assertEquals(android.view.View.VISIBLE, screen.findViewById(R.id.rl_payee_bind).getVisibility());
    }

    @Test
    public void theWeChatAuthorisationGoesFromSigningToItsAudit() throws Exception {
        signIn();
        Activity router = Robolectric.buildActivity(com.rensarix.lanzhi_mine.ui.activity.MineWeiXinRouterActivity.class).setup().get();
        Activity sign = follow(router, com.rensarix.lanzhi_mine.ui.activity.WeiXinSignActivity.class);
        sign.findViewById(R.id.btn_sign).performClick();
        follow(sign, com.rensarix.lanzhi_mine.ui.activity.WeiXinAuditActivity.class);

        Activity again = Robolectric.buildActivity(com.rensarix.lanzhi_mine.ui.activity.MineWeiXinRouterActivity.class).setup().get();
        Activity audit = follow(again, com.rensarix.lanzhi_mine.ui.activity.WeiXinAuditActivity.class);
        assertEquals("https://auth.example/0/" + merchant.store.sjid, audit.getIntent().getStringExtra("offUrl"));
    }

    @Test
    public void theAlipayAuthorisationGoesToItsAudit_andASecondRequestIsOnlyReported() throws Exception {
        signIn();
        Activity router = Robolectric.buildActivity(com.rensarix.lanzhi_mine.ui.activity.MineAliRouterActivity.class).setup().get();
        Activity sign = follow(router, com.rensarix.lanzhi_mine.ui.activity.AliSignActivity.class);
        sign.findViewById(R.id.btn_sign).performClick();
        follow(sign, com.rensarix.lanzhi_mine.ui.activity.AliAuditActivity.class);

        Thread.sleep(1100); // past the sign button's click throttle
        sign.findViewById(R.id.btn_sign).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(sign).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAcquirerResultShowsTheChangeInAudit() throws Exception {
        signIn();
        FinanceModel.INSTANCE.getApi().submitAcquirerChange(BaseReq.getBaseReqMap()).execute();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.rensarix.lanzhi_mine.ui.activity.AcquirerResultActivity.class);
        com.rensarix.lanzhi_mine.ui.activity.AcquirerResultActivity screen = Robolectric.buildActivity(
                com.rensarix.lanzhi_mine.ui.activity.AcquirerResultActivity.class, intent).setup().get();
        waitUntil(() -> text(screen, R.id.tipText).contains("审批中"));
        assertEquals("资料审批中，请耐心等待", text(screen, R.id.tipText));
    }

    @Test
    public void aMessageToTheStoresCustomerManagerIsSent() throws Exception {
        try {
        com.rensarix.chat.ChatMessageActivity chat = openTheChat();
        assertEquals("YW" + merchant.store.sjid, chat.getIntent().getStringExtra("zdhid"));
        ((EditText) chat.findViewById(com.rensarix.chat.R.id.chatEditMessage)).setText("结算什么时候到账？");
        chat.findViewById(com.rensarix.chat.R.id.sendButton).performClick();
        com.rensarix.chat.LanzhiChatMessageAdapter messages = (com.rensarix.chat.LanzhiChatMessageAdapter)
                ((androidx.recyclerview.widget.RecyclerView) chat.findViewById(com.rensarix.chat.R.id.messageList)).getAdapter();
        java.util.function.Supplier<com.rensarix.zhidao_core.bean.ChatInfo> last =
                () -> messages.getData().get(messages.getData().size() - 1);
        waitUntil(() -> com.rensarix.zhidao_core.bean.ChatInfo.SEND_SUCCESS.equals(last.get().getMsgStatus()));
        assertEquals("结算什么时候到账？", last.get().getContent());
        assertEquals(com.rensarix.zhidao_core.bean.ChatInfo.SEND_SUCCESS, last.get().getMsgStatus());
        } finally { // later test classes must not get this test's network error toasts
            com.rensarix.common_network.CommonNetConfig.INSTANCE.setErrorListener(null);
        }
    }

    /** A photo picked in the chat is uploaded first, then sent to the manager naming the file the upload gave it. */
    @Test
    public void aPhotoPickedInTheChatIsUploadedAndSent() throws Exception {
        try {
        com.rensarix.chat.ChatMessageActivity chat = openTheChat();
        java.io.File photo = java.io.File.createTempFile("shop", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        com.rensarix.mediapicker.entity.MediaEntity picked = new com.rensarix.mediapicker.entity.MediaEntity();
        picked.setPath(photo.getPath());
        picked.setSize(photo.length());
        java.util.ArrayList<com.rensarix.mediapicker.entity.MediaEntity> result = new java.util.ArrayList<>();
        result.add(picked);
        shadowOf(chat).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("select_result", result)); // the picker's answer

        com.rensarix.chat.LanzhiChatMessageAdapter messages = (com.rensarix.chat.LanzhiChatMessageAdapter)
                ((androidx.recyclerview.widget.RecyclerView) chat.findViewById(com.rensarix.chat.R.id.messageList)).getAdapter();
        java.util.function.Supplier<com.rensarix.zhidao_core.bean.ChatInfo> last =
                () -> messages.getData().get(messages.getData().size() - 1);
        waitUntil(() -> !messages.getData().isEmpty() && com.rensarix.zhidao_core.bean.ChatInfo.SEND_SUCCESS.equals(last.get().getMsgStatus()));
        assertEquals("1", last.get().getMsgType());
        assertTrue(last.get().getContentObj().getWjid().startsWith("F"));
        } finally { // later test classes must not get this test's network error toasts
            com.rensarix.common_network.CommonNetConfig.INSTANCE.setErrorListener(null);
        }
    }

    /** One's own message, long-pressed within two minutes and recalled (撤回), reads as recalled when the chat is opened again. */
    @Test
    public void aMessageRecalledWithinTwoMinutesReadsAsRecalledOnTheChatsNextLoad() throws Exception {
        try {
            com.rensarix.chat.ChatMessageActivity chat = openTheChat();
            ((EditText) chat.findViewById(com.rensarix.chat.R.id.chatEditMessage)).setText("发错了");
            chat.findViewById(com.rensarix.chat.R.id.sendButton).performClick();
            androidx.recyclerview.widget.RecyclerView list = chat.findViewById(com.rensarix.chat.R.id.messageList);
            com.rensarix.chat.LanzhiChatMessageAdapter messages = (com.rensarix.chat.LanzhiChatMessageAdapter) list.getAdapter();
            com.rensarix.zhidao_core.bean.ChatInfo sent = messages.getData().get(messages.getData().size() - 1);
            waitUntil(() -> com.rensarix.zhidao_core.bean.ChatInfo.SEND_SUCCESS.equals(sent.getMsgStatus()));
            com.rensarix.features.SignedInMerchant.layOut(list);
            list.findViewHolderForAdapterPosition(messages.getItemPosition(sent)).itemView
                    .findViewById(com.rensarix.chat.R.id.messageContent).performLongClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(com.rensarix.chat.R.id.layoutReverse).performClick();
            ShadowDialog.getLatestDialog().findViewById(com.rensarix.chat.R.id.tv_confirm).performClick();
            waitUntil(() -> "4".equals(sent.getMsgType()));

            com.rensarix.chat.ChatMessageActivity again = openTheChat();
            androidx.recyclerview.widget.RecyclerView relisted = again.findViewById(com.rensarix.chat.R.id.messageList);
            com.rensarix.chat.LanzhiChatMessageAdapter reloaded = (com.rensarix.chat.LanzhiChatMessageAdapter) relisted.getAdapter();
            waitUntil(() -> reloaded.getItemPosition(sent) >= 0);
            com.rensarix.features.SignedInMerchant.layOut(relisted);
            android.view.View row = relisted.findViewHolderForAdapterPosition(reloaded.getItemPosition(sent)).itemView;
            assertEquals("你撤回了一条消息", ((android.widget.TextView) row.findViewById(com.rensarix.chat.R.id.notifyMessage)).getText().toString());
        } finally { // later test classes must not get this test's network error toasts
            com.rensarix.common_network.CommonNetConfig.INSTANCE.setErrorListener(null);
        }
    }

    /** Signed in, the chat opened from the service screen's contact button, as the merchant asks for help. */
    private com.rensarix.chat.ChatMessageActivity openTheChat() throws Exception {
        signIn();
        // The app's start runs its initializers (androidx.startup); the chat's requests need them.
        androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(com.rensarix.business_common.CommonInitializer.class);
        Activity help = Robolectric.buildActivity(com.rensarix.lanzhi_mine.ui.activity.CallXiaoErActivity.class).setup().get();
        Thread.sleep(1100); // past the contact button's click throttle
        help.findViewById(R.id.contactText).performClick();
        return follow(help, com.rensarix.chat.ChatMessageActivity.class);
    }
}
