package com.rensarix.lanzhi.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.BankInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.libs.common.api.endpoints.ApiRepository;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.network.ApiFactory;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.view.activity.MerchantAndChainSubmitActivity;
import com.rensarix.lanzhi.submit.databinding.ContactInfoBinding;
import com.rensarix.lanzhi.submit.databinding.SubmitFormBindingBase;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import standin.backend.Accounts;
import standin.backend.StubServer;

/** The merchant submission's operator (FragmentJyz) and account (FragmentZh) steps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MerchantFormTest {
    private static StubServer server;
    private static Accounts.Account merchant;
    private static SignedInMerchant signedIn;
    private MerchantAndChainSubmitActivity form;
    private SubmitInfo info;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138021");
        server = signedIn.server;
        merchant = signedIn.merchant;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        ApiFactory.refresh();
    }

    @Before
    public void openTheForm() throws Exception {
        signedIn.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
        ReflectionHelpers.setStaticField(ApiRepository.class, "apiService", null);
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.xtyxcs = new PayCodeStateInfo.SystemRunInfo();
        state.xtyxcs.ocrqx = "0";
        UserCache.getInstance().setPayCodeStateInfo(state);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantAndChainSubmitActivity.class)
                .putExtra("key_pay_code_submit_type", "1");
        form = Robolectric.buildActivity(MerchantAndChainSubmitActivity.class, intent).setup().get();
        info = new ViewModelProvider(form).get(SubmitViewModel.class).submitInfoLiveData.getValue();
        info.merchantInfo.compType = TypeBean.SMALL_STALL.getValue(); // the store step's choice
    }

    @After
    public void forgetTheEmployee() {
        UserCache.setEmployeeInfo(null); // saved by the ID card test
    }

    private NavController nav() {
        return Navigation.findNavController(form, R.id.main_host_fragment);
    }

    private <T> T step(int destination) {
        nav().navigate(destination);
        idle(300);
        Fragment host = form.getSupportFragmentManager().findFragmentById(R.id.main_host_fragment);
        return ReflectionHelpers.getField(host.getChildFragmentManager().getPrimaryNavigationFragment(), "binding");
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle(20);
        }
    }

    /** The photo screen's answer: the uploaded ids, all taken (status 102). */
    private void photosUploaded(int requestCode) {
        Intent opened = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<String> ids = new ArrayList<>();
        ids.add("fj-" + requestCode);
        shadowOf(form).receiveResult(opened, Activity.RESULT_OK, new Intent()
                .putExtra("key_submit_iamge_id_info", ids).putExtra("key_submit_iamge_upload_status", 102));
        idle(50);
    }

    private static void confirmLatestDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle(50);
    }

    private ContactInfoBinding fillOperator(String idNumber) {
        ContactInfoBinding jyz = step(R.id.fragmentJyz);
        jyz.nameText.performClick(); // certificate type
        idle(50);
        confirmLatestDialog(R.id.sure);
        jyz.phoneText.setText("张三");
        jyz.locationText3.setText(idNumber);
        jyz.licenseText.performClick(); // start date
        idle(50);
        confirmLatestDialog(R.id.choose_time_confirm);
        jyz.topLayout.performClick(); // long-term
        jyz.locationText2.performClick(); // ID card photos
        idle(1100);
        photosUploaded(4104);
        idle(400);
        return jyz;
    }

    @Test
    public void theOperatorStepKeepsTheLegalPersonAndGoesOnToTheAccount() {
        ContactInfoBinding jyz = fillOperator("110105199001011232");
        assertEquals(View.GONE, jyz.addressDetailText.getVisibility());
        assertTrue(jyz.tvNext.isEnabled());

        jyz.tvNext.performClick();
        idleUntil(() -> nav().getCurrentDestination().getId() == R.id.fragmentZh);
        assertEquals(R.id.fragmentZh, nav().getCurrentDestination().getId());
        assertEquals("张三", info.certInfo.lawyerName);
        assertEquals("110105199001011232", info.certInfo.lawyerCertNo);
        assertEquals("1", info.certInfo.lawyerCertType);
    }

    @Test
    public void aWrongIdNumberIsFlaggedAndHoldsTheStep() {
        ContactInfoBinding jyz = fillOperator("110105199001011233");
        assertEquals(View.VISIBLE, jyz.addressDetailText.getVisibility());

        jyz.tvNext.performClick();
        idle(300);
        assertEquals(R.id.fragmentJyz, nav().getCurrentDestination().getId());
    }

    private SubmitFormBindingBase fillAccount(String accountNo) {
        info.certInfo.lawyerName = "张三";
        SubmitFormBindingBase zh = step(R.id.fragmentZh);
        assertEquals("张三", zh.certTimeStartEdit.getText().toString()); // settles to the legal person
        zh.certNoEdit.setText(accountNo);
        zh.certTimeEndEdit.performClick(); // opening bank
        idle(1100);
        BankInfo bank = new BankInfo("102", "中国工商银行");
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("key_bank_info", bank));
        zh.remarkEdit.performClick(); // bank card photos
        idle(1100);
        photosUploaded(4105);
        idle(400);
        return zh;
    }

    @Test
    public void theAccountIsCheckedByTheServerAndLeadsToTheConfirmation() {
        SubmitFormBindingBase zh = fillAccount("6222020200112233446");
        zh.accountTypeLayout.performClick(); // agreement
        idle(50);
        assertEquals("1", info.otherInfo.crmAccountFlag);

        zh.confirmButton.performClick();
        idleUntil(() -> nav().getCurrentDestination().getId() == R.id.fragmentQr);
        assertEquals(R.id.fragmentQr, nav().getCurrentDestination().getId());
        assertEquals("6222020200112233446", info.accountInfo.settleAccountNo);
        assertEquals("中国工商银行", info.accountInfo.openBank);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotographedBankCardIsReadByTheServerAndFillsTheAccount() {
        UserCache.getInstance().getPayCodeStateInfo().xtyxcs.ocrqx = "2"; // recognition by the server
        info.certInfo.lawyerName = "张三";
        SubmitFormBindingBase zh = step(R.id.fragmentZh);
        zh.label6.performClick();
        idle(50);
        OcrPhotos.photograph(form, "6222 0202 0011 2233 446");
        idleUntil(() -> zh.certTimeEndEdit.getText().length() > 0);

        assertEquals("6222020200112233446", zh.certNoEdit.getText().toString());
        assertEquals("中国工商银行", zh.certTimeEndEdit.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotographedIdCardFillsTheAuthorisedPersonsNumber() {
        UserCache.getInstance().getPayCodeStateInfo().xtyxcs.ocrqx = "2";
        EmployeeInfo employee = new EmployeeInfo();
        employee.userId = merchant.userId;
        employee.bjkzcs = new EmployeeInfo.SubmitControlBean();
        employee.bjkzcs.ffrzbs = "1"; // the payee may be an authorised person
        UserRoomStore.getInstance().saveEmployeeInfo(employee);
        info.merchantInfo.compType = TypeBean.INDIVIDUAL.getValue();
        info.baseInfo.merchantType = "1";
        SubmitFormBindingBase zh = step(R.id.fragmentZh);
        assertEquals(View.VISIBLE, zh.feeLayout.getVisibility());
        zh.cardLayout.performClick(); // the authorised person
        idle(50);
        zh.label5.performClick(); // portrait side
        idle(50);
        OcrPhotos.photograph(form, "110105199001011232");
        idleUntil(() -> zh.phoneEdit.getText().length() > 0);

        assertEquals("110105199001011232", zh.phoneEdit.getText().toString());
    }

    @Test
    public void withoutTheAgreementTheTipShowsAndNothingIsSent() {
        SubmitFormBindingBase zh = fillAccount("6222020200112233446");
        zh.confirmButton.performClick();
        idle(1300);
        assertEquals(View.VISIBLE, zh.label2.getVisibility());
        assertEquals(R.id.fragmentZh, nav().getCurrentDestination().getId());
    }

    @Test
    public void anAccountTheServerRefusesHoldsTheStep() {
        SubmitFormBindingBase zh = fillAccount("6222020200112233445"); // fails the card check digit
        zh.accountTypeLayout.performClick();
        zh.confirmButton.performClick();
        idle(1500);
        assertEquals(R.id.fragmentZh, nav().getCurrentDestination().getId());
    }
}
