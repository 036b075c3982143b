/*
 * Drives the settlement account's card change through Robolectric screens against the fake server
 * in a class-wide SignedInMerchant. The server starts once for the class. Before each test the
 * user session is cleared and the merchant signed in again. The test stores a card on the server,
 * opens the account screen and walks the identity check. A holder name that doesn't match must
 * show an error. The matching name must reach the phone-code step, and the code the server
 * recorded must open the new-card screen. The click, opened and text helpers come from
 * MineSettingsTest.
 */
package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static com.rensarix.lanzhi_mine.MineSettingsTest.click;
import static com.rensarix.lanzhi_mine.MineSettingsTest.opened;
import static com.rensarix.lanzhi_mine.MineSettingsTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.quaravel.lib_bean.bean.mine.ChangeBankCardReqInfo;
import com.quaravel.libs.common.api.finance.FinanceRepository;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_mine.account.AccountActivity;
import com.rensarix.lanzhi_mine.account.BindNewBankCardActivity;
import com.rensarix.lanzhi_mine.account.IdentifyVerifyActivity;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.rensarix.lanzhi_mine.api.MineRepository;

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

/** The settlement account: changing its card after the holder's identity and phone are verified. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MineAccountTest {
    /**
     * Shared by every test in the class, so one server runs from the class setup until the class
     * teardown stops it.
     */
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant();
    }

    @AfterClass
    public static void stopServer() {
        com.rensarix.lanzhi_user.common.UserModuleInit.clearSession();
        app.server.stop();
    }

    @Before
    public void signIn() {
        com.rensarix.lanzhi_user.common.UserModuleInit.clearSession();
        app.signIn(FinanceModel.class, "api", MineApi.class);
        // Clears MineRepository's static service after each sign-in, so a service held from an
        // earlier test is not carried into this one.
        ReflectionHelpers.setStaticField(MineRepository.class, "service", null);
    }

    @Test
    public void changingTheCardAsksTheHoldersNameAndIdThenThePhoneCode() throws Exception {
        ChangeBankCardReqInfo card = new ChangeBankCardReqInfo();
        card.setYhkh("6222020200112233445");
        card.setKhh("中国工商银行");
        card.setKhmc("张三");
        // Saves the card on the server before the account screen is built; the wait below checks
        // that the screen shows this same card number.
        FinanceRepository.checkVerifyCode(card).blockingFirst();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)).setup().get();
        waitUntil(() -> "6222020200112233445".equals(text(account, R.id.tv_bank_number)));
        click(account, R.id.tv_skzh_change);
        IdentifyVerifyActivity identify = Robolectric.buildActivity(IdentifyVerifyActivity.class,
                opened(account, IdentifyVerifyActivity.class)).setup().get();

        ((EditText) identify.findViewById(R.id.et_account_name)).setText("李四");
        ((EditText) identify.findViewById(R.id.et_certificate_number)).setText("11010519491231002X");
        click(identify, R.id.button_next_step);
        // The holder name typed here differs from the one stored with the card, so the identity
        // check must fill the error text, which is polled until it is non-empty.
        waitUntil(() -> text(identify, R.id.tv_error_message).length() > 0);
        assertEquals("户名与结算账户不一致", text(identify, R.id.tv_error_message));

        ((EditText) identify.findViewById(R.id.et_account_name)).setText("张三");
        click(identify, R.id.button_next_step);
        // With the matching name, the screen moves on to the phone-code prompt, whose message is
        // polled until it appears.
        waitUntil(() -> text(identify, R.id.tv_msg).startsWith("验证码将发送至"));
        identify.findViewById(R.id.btn_countdown).performClick();
        // Polls the server's last code for the merchant's phone until the send request has been
        // handled, so the code is not read too early.
        waitUntil(() -> app.server.accounts().lastCode(app.merchant.phone) != null);
        ((EditText) identify.findViewById(R.id.et)).setText(app.server.accounts().lastCode(app.merchant.phone));
        identify.findViewById(R.id.confirmBtn).performClick();
        // The confirmed code must lead to the new-card binding screen; opened fails if any other
        // activity starts next.
        opened(identify, BindNewBankCardActivity.class);
    }
}
