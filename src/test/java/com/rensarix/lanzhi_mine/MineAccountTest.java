package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static com.rensarix.lanzhi_mine.MineSettingsTest.click;
import static com.rensarix.lanzhi_mine.MineSettingsTest.opened;
import static com.rensarix.lanzhi_mine.MineSettingsTest.routed;
import static com.rensarix.lanzhi_mine.MineSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lib_bean.bean.BankInfo;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.main.OverviewStoreBean;
import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo;
import com.quaravel.libs.common.api.finance.FinanceRepository;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.dialog.CodeVerifyDialog;
import com.rensarix.business_common.viewmodel.MainViewModel;
import com.rensarix.features.SignedInMerchant;
import com.quaravel.libs.common.bean.BaseReq;
import com.rensarix.lanzhi_mine.account.AccountActivity;
import com.rensarix.lanzhi_mine.account.AccountAuthConfirmActivity;
import com.rensarix.lanzhi_mine.account.AccountAxqStoreListActivity;
import com.rensarix.lanzhi_mine.account.AccountAxqVerifyActivity;
import com.rensarix.lanzhi_mine.account.AccountPartFailActivity;
import com.rensarix.lanzhi_mine.account.WaitApprovalActivity;
import com.rensarix.lanzhi_mine.account.BindNewBankCardActivity;
import com.rensarix.lanzhi_mine.account.ExtraInputActivity;
import com.rensarix.lanzhi_mine.account.IdentifyVerifyActivity;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.dialog.BankCardSuccessDialog;
import com.rensarix.lanzhi.submit.business.api.SubmitApi;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.view.activity.BranchStoreActiveActivity;
import com.rensarix.lanzhi.submit.business.view.activity.NewBranchRelateSuccessActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ScanToActiveActivity;
import com.rensarix.scancode.ScanCodeActivity;
import com.rensarix.submit_common.ui.ChooseBankActivity;
import com.rensarix.submit_common.ui.SubmitPhotoUploadActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** The settlement account: changing its card after the holder's identity and phone are verified. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MineAccountTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant();

    @Before
    public void signIn() throws Exception {
        app.signInAfresh(FinanceModel.class, "api", MineApi.class, CommonNetwork.class, "commonApi", BusinessApi.class);
        ReflectionHelpers.setStaticField(MineRepository.class, "service", null);
        app.merchant.store.audit("axq", "3", ""); // no e-signed agreement to update, unless a test passes one
        app.merchant.store.corporateSupplement = ""; // no corporate supplement asked, unless a test asks one
    }

    /**
     * The settlement card the merchant set before (as the card change does), and whether the legal
     * person authorised the store's info to another store (as the store info authorisation does).
     */
    private static void bindCard(boolean authorised) throws Exception {
        ChangeBankCardReqInfo card = new ChangeBankCardReqInfo();
        card.setYhkh("6222020200112233445");
        card.setKhh("中国工商银行");
        card.setKhmc("张三");
        FinanceRepository.checkVerifyCode(card).blockingFirst();
        Map<String, String> tag = BaseReq.getBaseReqMap();
        tag.put("legalAndBillingTag", authorised ? "11" : "01");
        FinanceModel.INSTANCE.getApi().submitAuth(tag).execute();
    }

    /** The settlement card's change opened from the account page, at the holder's identity check. */
    private IdentifyVerifyActivity identifyOpened() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)).setup().get();
        waitUntil(() -> "6222020200112233445".equals(text(account, R.id.tv_bank_number)));
        click(account, R.id.tv_skzh_change);
        return Robolectric.buildActivity(IdentifyVerifyActivity.class, opened(account, IdentifyVerifyActivity.class)).setup().get();
    }

    /** The card change up to the phone code: the holder's name is checked against the card's first. */
    private IdentifyVerifyActivity holderVerified() throws Exception {
        bindCard(false);
        IdentifyVerifyActivity identify = identifyOpened();

        ((EditText) identify.findViewById(R.id.et_account_name)).setText("李四");
        ((EditText) identify.findViewById(R.id.et_certificate_number)).setText("11010519491231002X");
        click(identify, R.id.button_next_step);
        waitUntil(() -> text(identify, R.id.tv_error_message).length() > 0);
        assertEquals("户名与结算账户不一致", text(identify, R.id.tv_error_message));

        ((EditText) identify.findViewById(R.id.et_account_name)).setText("张三");
        click(identify, R.id.button_next_step);
        waitUntil(() -> text(identify, R.id.tv_msg).startsWith("验证码将发送至"));
        String before = app.server.accounts().lastCode(app.merchant.phone); // a code the e-signing check left
        identify.findViewById(R.id.btn_countdown).performClick();
        waitUntil(() -> !Objects.equals(before, app.server.accounts().lastCode(app.merchant.phone)));
        return identify;
    }

    @Test
    public void changingTheCardAsksTheHoldersNameAndIdThenThePhoneCode() throws Exception {
        IdentifyVerifyActivity identify = holderVerified();
        ((EditText) identify.findViewById(R.id.et)).setText(app.server.accounts().lastCode(app.merchant.phone));
        identify.findViewById(R.id.confirmBtn).performClick();
        opened(identify, BindNewBankCardActivity.class);
    }

    @Test
    public void aNewCardSignedWithTheAgreementsCodeClosesTheNewCardPage() throws Exception {
        app.merchant.store.audit("axq", "1", ""); // the store's e-signed agreement was passed
        IdentifyVerifyActivity identify = holderVerified();
        ((EditText) identify.findViewById(R.id.et)).setText(app.server.accounts().lastCode(app.merchant.phone));
        identify.findViewById(R.id.confirmBtn).performClick();
        SignedInMerchant.keepOcrRight("0");
        BindNewBankCardActivity bind = Robolectric.buildActivity(BindNewBankCardActivity.class,
                opened(identify, BindNewBankCardActivity.class)).setup().get();
        ((EditText) bind.findViewById(R.id.et_account_number)).setText("6222020200112233446");
        click(bind, R.id.layout_select_bank);
        shadowOf(bind).receiveResult(opened(bind, ChooseBankActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("key_bank_info", new BankInfo("102", "中国工商银行")));
        click(bind, R.id.layout_select_bank_card_photo);
        shadowOf(bind).receiveResult(opened(bind, SubmitPhotoUploadActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("key_submit_iamge_id_info", new ArrayList<>(List.of("fj-yhk"))).putExtra("key_submit_iamge_upload_status", 102));
        click(bind, R.id.button_commit);
        AccountAxqVerifyActivity verify = Robolectric.buildActivity(AccountAxqVerifyActivity.class,
                opened(bind, AccountAxqVerifyActivity.class)).setup().get();

        String before = app.server.accounts().lastCode(app.merchant.phone);
        click(verify, R.id.codeText);
        waitUntil(() -> !Objects.equals(before, app.server.accounts().lastCode(app.merchant.phone)));
        ((EditText) verify.findViewById(R.id.codeEditor)).setText(app.server.accounts().lastCode(app.merchant.phone));
        waitUntil(verify::isFinishing);
        assertTrue(bind.isFinishing()); // the change is sent: the new card's page closes with it
    }

    @Test
    public void theSentPhoneCodeStartsTheSendButtonsCountdown() throws Exception {
        TextView send = holderVerified().findViewById(R.id.btn_countdown);
        waitUntil(() -> send.getText().toString().matches(".*\\(\\d+S\\)")); // the seconds left, as its ticks show them
        assertTrue(send.getText().toString().matches(".*\\(\\d+S\\)") && !send.isEnabled());
    }

    @Test
    public void aPassportHolderVerifiesWithThePassportNumber() throws Exception {
        ChangeBankCardReqInfo card = new ChangeBankCardReqInfo();
        card.setYhkh("6222020200112233445");
        card.setKhh("中国工商银行");
        card.setKhmc("张三");
        card.setKhzj("3"); // a passport
        FinanceRepository.checkVerifyCode(card).blockingFirst();
        IdentifyVerifyActivity identify = identifyOpened();
        ((EditText) identify.findViewById(R.id.et_account_name)).setText("张三");
        ((EditText) identify.findViewById(R.id.et_certificate_number)).setText("E12345678");
        click(identify, R.id.button_next_step);
        waitUntil(() -> text(identify, R.id.tv_msg).startsWith("验证码将发送至"));
        assertTrue(text(identify, R.id.tv_msg).startsWith("验证码将发送至"));
    }

    @Test
    public void aCorporateAccountsSupplementIsFilledOnItsOwnPage_andGoesIntoTheChange() throws Exception {
        app.merchant.store.corporateSupplement = "2"; // the back office asks it on a page of its own
        IdentifyVerifyActivity identify = holderVerified();
        ((EditText) identify.findViewById(R.id.et)).setText(app.server.accounts().lastCode(app.merchant.phone));
        identify.findViewById(R.id.confirmBtn).performClick();
        SignedInMerchant.keepOcrRight("0");
        BindNewBankCardActivity bind = Robolectric.buildActivity(BindNewBankCardActivity.class,
                opened(identify, BindNewBankCardActivity.class)).setup().get();
        assertEquals(View.VISIBLE, bind.findViewById(R.id.to_edtExtra_layout).getVisibility());
        click(bind, R.id.to_edtExtra_layout);
        Intent toExtra = opened(bind, ExtraInputActivity.class);
        Parcel parcel = Parcel.obtain(); // delivered as Android delivers it: the page edits its own copy of the change
        toExtra.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ExtraInputActivity extra = Robolectric.buildActivity(ExtraInputActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        assertEquals(app.merchant.store.mdmc, text(extra, R.id.edtExtraKhmc)); // the business licence's name

        ((EditText) extra.findViewById(R.id.edtExtraJszh)).setText("1202020209000012345");
        click(extra, R.id.edtExtraKhyh_layout);
        shadowOf(extra).receiveResult(opened(extra, ChooseBankActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("key_bank_info", new BankInfo("102", "中国工商银行"))); // the settlement card's bank
        click(extra, R.id.edtExtraKhzm_layout);
        shadowOf(extra).receiveResult(opened(extra, SubmitPhotoUploadActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra("key_submit_iamge_id_info", new ArrayList<>(List.of("fj-khzm"))).putExtra("key_submit_iamge_upload_status", 102));
        waitUntil(() -> extra.findViewById(R.id.button_commit).isEnabled()); // once the account number is taken too
        click(extra, R.id.button_commit);
        waitUntil(extra::isFinishing);
        shadowOf(bind).receiveResult(toExtra, shadowOf(extra).getResultCode(), shadowOf(extra).getResultIntent());

        ChangeBankCardReqInfo change = ReflectionHelpers.getField(bind, "bankCardRequest");
        assertEquals(app.merchant.store.mdmc, change.getCorporateAccount());
        assertEquals("1202020209000012345", change.getCorporateAccountNo());
        assertEquals("中国工商银行", change.getCorporateOpenBank());
        assertEquals("102", change.getCorporateOpenBankCode());
        assertEquals("fj-khzm", change.getCorporateOpeningLicensePhotoId());
    }

    @Test
    public void afterTwoWrongCodesTheNextCodeIsSentOnceThePictureIsAnswered() throws Exception {
        IdentifyVerifyActivity identify = holderVerified();
        String sent = app.server.accounts().lastCode(app.merchant.phone);
        Map<?, ?> errors = ReflectionHelpers.getField(identify.findViewById(R.id.validView), "errMap");
        for (int wrong = 1; wrong <= 2; wrong++) {
            int count = wrong;
            ((EditText) identify.findViewById(R.id.et)).setText("000000".equals(sent) ? "111111" : "000000");
            identify.findViewById(R.id.confirmBtn).performClick();
            waitUntil(() -> Integer.valueOf(count).equals(errors.get(app.merchant.phone)));
        }

        identify.findViewById(R.id.btn_countdown).performClick();
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture instanceof CodeVerifyDialog && picture.isShowing());
        ((EditText) picture.findViewById(R.id.codeEditor)).setText(String.valueOf(pictureSum(picture) + 1));
        picture.findViewById(R.id.confirmBtn).performClick();
        waitUntil(() -> ((TextView) picture.findViewById(R.id.tv_count_error)).getVisibility() == View.VISIBLE);
        assertEquals(sent, app.server.accounts().lastCode(app.merchant.phone)); // a wrong sum sends nothing

        ((EditText) picture.findViewById(R.id.codeEditor)).setText(String.valueOf(pictureSum(picture)));
        picture.findViewById(R.id.confirmBtn).performClick();
        waitUntil(() -> !sent.equals(app.server.accounts().lastCode(app.merchant.phone)));
        assertTrue(!picture.isShowing());
        ((EditText) identify.findViewById(R.id.et)).setText(app.server.accounts().lastCode(app.merchant.phone));
        identify.findViewById(R.id.confirmBtn).performClick();
        opened(identify, BindNewBankCardActivity.class);
    }

    /** The sum that the picture on screen asks for ("a+b=?"). */
    private static int pictureSum(Dialog picture) {
        String question = app.server.pictureChecks().question(ReflectionHelpers.getField(picture, "uuid"));
        return (question.charAt(0) - '0') + (question.charAt(2) - '0');
    }

    /** The card change of a store whose info was authorised: asked from the account screen and confirmed on its page. */
    private static AccountAuthConfirmActivity changeConfirmed() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitUntil(() -> "6222020200112233445".equals(text(account, R.id.tv_bank_number)));
        click(account, R.id.tv_skzh_change);
        AccountAuthConfirmActivity confirm = Robolectric.buildActivity(AccountAuthConfirmActivity.class,
                opened(account, AccountAuthConfirmActivity.class)).setup().get();
        click(confirm, R.id.verifyButton);
        return confirm;
    }

    @Test
    public void aChangeToTheAuthorisingStoresAccountIsConfirmed_andWaitsForItsAudit() throws Exception {
        bindCard(true);
        AccountAuthConfirmActivity confirm = changeConfirmed();
        WaitApprovalActivity waiting = Robolectric.buildActivity(WaitApprovalActivity.class,
                opened(confirm, WaitApprovalActivity.class)).setup().get();
        assertTrue(confirm.isFinishing());

        waiting.findViewById(R.id.img_back).performClick();
        AccountActivity again = Robolectric.buildActivity(AccountActivity.class,
                opened(waiting, AccountActivity.class)).setup().get();
        waitUntil(() -> "变更中".equals(text(again, R.id.tv_skzh_change)));
        assertEquals("变更中", text(again, R.id.tv_skzh_change));
        click(again, R.id.tv_skzh_change);
        assertEquals("1", opened(again, WaitApprovalActivity.class).getStringExtra("type"));
    }

    @Test
    public void aChangeToTheAuthorisingStoresAccountSignsTheAgreementsUpdateWithTheTextedCode() throws Exception {
        bindCard(true);
        app.merchant.store.audit("axq", "1", ""); // the store's e-signed agreement was passed
        AccountAuthConfirmActivity confirm = changeConfirmed();
        AccountAxqVerifyActivity verify = Robolectric.buildActivity(AccountAxqVerifyActivity.class,
                opened(confirm, AccountAxqVerifyActivity.class)).setup().get();

        String before = app.server.accounts().lastCode(app.merchant.phone);
        click(verify, R.id.codeText);
        waitUntil(() -> !Objects.equals(before, app.server.accounts().lastCode(app.merchant.phone)));
        ((EditText) verify.findViewById(R.id.codeEditor)).setText(app.server.accounts().lastCode(app.merchant.phone));
        assertEquals("1", opened(verify, WaitApprovalActivity.class).getStringExtra("type"));
        assertTrue(verify.isFinishing() && confirm.isFinishing());
        assertEquals("3", FinanceRepository.fetchAccountInfo().blockingFirst().result.getZt());
    }

    /** A branch applied for (as the branch form's last step does) and activated on its screen with a scanned payment code. */
    private static void activateBranch(String name) throws Exception {
        SignedInMerchant.repoint(SubmitNetwork.class, "api", SubmitApi.class);
        PayCodeApplyBean.Text branch = new PayCodeApplyBean.Text();
        branch.merchantName = name;
        branch.corporation = "李四";
        String[] state = {null};
        SubmitNetwork.INSTANCE.applyStoreBranch(branch).subscribe(r -> state[0] = r.state, e -> state[0] = "error");
        waitUntil(() -> state[0] != null);
        assertEquals("0", state[0]);
        RouterUtils.navigate("/submit/ScanToActiveActivity");
        ScanToActiveActivity scanner = Robolectric.buildActivity(ScanToActiveActivity.class,
                routed(ScanToActiveActivity.class)).setup().get();
        click(scanner, R.id.tv_go_active);
        shadowOf(scanner).receiveResult(opened(scanner, ScanCodeActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("code", app.server.baseUrl() + "h5/pay?id=7"));
        BranchStoreActiveActivity active = Robolectric.buildActivity(BranchStoreActiveActivity.class,
                opened(scanner, BranchStoreActiveActivity.class)).setup().get();
        waitUntil(() -> name.equals(text(active, R.id.tv_branch_store_name)));
        click(active, R.id.tv_confirm);
        opened(active, NewBranchRelateSuccessActivity.class);
    }

    @Test
    public void aMerchantWithAnActivatedBranchUpdatesTheAgreementStoreByStore() throws Exception {
        activateBranch("蓝知小馆西湖店");
        signIn(); // afresh, so the store's info is loaded again
        bindCard(true);
        app.merchant.store.audit("axq", "1", ""); // the store's e-signed agreement was passed
        CommonNetwork.INSTANCE.merchantLogin().subscribe(r -> UserCache.getInstance().setPayCodeStateInfo(r.result));
        waitUntil(() -> app.merchant.store.dpid.equals(UserSession.getPayCodeStateInfo().dpid));
        new MainViewModel().loadDpxx(); // as the main screen does once signed in, after the pay-code state
        waitUntil(() -> "1".equals(UserSession.getStoreInfo().ddbs));
        AccountAuthConfirmActivity confirm = changeConfirmed();
        AccountAxqStoreListActivity stores = Robolectric.buildActivity(AccountAxqStoreListActivity.class,
                opened(confirm, AccountAxqStoreListActivity.class)).setup().get();
        RecyclerView rows = stores.findViewById(R.id.recyclerView);
        SignedInMerchant.layOut(rows);
        assertEquals(2, rows.getChildCount());
        String[] names = {app.merchant.store.mdmc, "蓝知小馆西湖店"};
        for (int row = 0; row < names.length; row++) {
            assertEquals(names[row], ((TextView) rows.getChildAt(row).findViewById(R.id.nameText)).getText().toString());
            assertEquals("点击认证", ((TextView) rows.getChildAt(row).findViewById(R.id.stateText)).getText().toString());
        }

        rows.getChildAt(1).performClick();
        OverviewStoreBean store = (OverviewStoreBean) opened(stores, AccountAxqVerifyActivity.class).getSerializableExtra("store");
        assertEquals("蓝知小馆西湖店", store.getDpmc());
        assertEquals(app.server.submissions().branch(app.merchant.userId, "ztId"), store.getZtid());
    }

    @Test
    public void aChangeThatFailedInPartIsSentAgainToItsNewAccount_andWaitsForItsAudit() throws Exception {
        bindCard(false);
        FinanceRepository.fetchAccountInfo().blockingFirst(); // the merchant saw the change done (told once)
        app.merchant.store.audit("account", "5", "部分门店变更失败");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitUntil(() -> "查看".equals(text(account, R.id.tv_skzh_change)));
        click(account, R.id.tv_skzh_change);
        AccountPartFailActivity partFail = Robolectric.buildActivity(AccountPartFailActivity.class,
                opened(account, AccountPartFailActivity.class)).setup().get();
        click(partFail, R.id.reApplyText);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView oldAccount = ShadowDialog.getLatestDialog().findViewById(R.id.oldAccount);
        assertEquals("变更收款账户为：6222020200112233445", oldAccount.getText().toString());

        oldAccount.performClick();
        assertEquals("1", opened(partFail, WaitApprovalActivity.class).getStringExtra("type"));
        assertTrue(partFail.isFinishing());
        assertEquals("3", FinanceRepository.fetchAccountInfo().blockingFirst().result.getZt());
    }

    @Test
    public void aChangedCardIsConfirmedOnce() throws Exception {
        bindCard(false);
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BankCardSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        account.finish();

        AccountActivity again = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitUntil(() -> "6222020200112233445".equals(text(again, R.id.tv_bank_number)));
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BankCardSuccessDialog).count());
    }

    @Test
    public void theAwardCardsChangeReadsChangingWhileTheBackOfficeHoldsItInAudit() throws Exception {
        app.merchant.store.awardCard = "6225880000001234"; // the award card the merchant bound
        app.merchant.store.audit("award", "2", ""); // its change waits for the back office's audit
        try {
            AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
            waitUntil(() -> "变更中".equals(text(account, R.id.tv_jlzh_change)));
            assertEquals("变更中", text(account, R.id.tv_jlzh_change));
        } finally {
            app.merchant.store.awardCard = "";
            app.merchant.store.audit("award", "1", "");
        }
    }

    @Test
    public void theAwardAccountsServiceHintCallsTheStoresCustomerManager() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        waitUntil(() -> text(account, R.id.tv_jl_unbind_text).startsWith("为了便于奖励资金的打款结算")
                && ReflectionHelpers.getField(account, "customerSerBean") != null);
        click(account, R.id.tv_jlzh_change_ts);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog service = ShadowDialog.getLatestDialog();
        assertEquals("蓝知客服", ((TextView) service.findViewById(R.id.tv_name)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        service.findViewById(R.id.btn_call).performClick();
        Intent[] call = new Intent[1];
        waitUntil(() -> (call[0] = shadowOf(account).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals("tel:400-000-0000", call[0].getDataString());
    }
}
