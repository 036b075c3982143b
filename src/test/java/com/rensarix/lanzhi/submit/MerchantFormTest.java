package com.rensarix.lanzhi.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.quaravel.lib_bean.bean.BankInfo;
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
import com.rensarix.lanzhi.submit.business.view.activity.ApprovalActivity;
import com.rensarix.lanzhi.submit.business.view.activity.AxqVerifyActivity;
import com.rensarix.lanzhi.submit.databinding.BaseSubmitBinding;
import com.rensarix.lanzhi.submit.databinding.CodeBaseBinding;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoBean;
import com.rensarix.business_common.helper.FileIdMapCache;
import com.rensarix.submit_common.ui.BigImagePreviewActivity;
import com.rensarix.submit_common.ui.ChooseBankActivity;
import com.rensarix.submit_common.ui.SubmitPhotoPreviewActivity;
import com.rensarix.submit_common.ui.SubmitPhotoUploadActivity;
import com.rensarix.lanzhi.submit.databinding.ContactInfoBinding;
import com.rensarix.lanzhi.submit.databinding.MerchantInfoBinding;
import com.rensarix.lanzhi.submit.databinding.SignPanelBaseBinding;
import com.rensarix.lanzhi.submit.databinding.SubmitInfoBinding;
import com.rensarix.lanzhi.submit.business.view.activity.AgreementMultiActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ChooseMerchantTypeActivity;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.libs.common.api.finance.FinanceRepository;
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
import org.robolectric.android.controller.ActivityController;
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
    private ActivityController<MerchantAndChainSubmitActivity> opened;
    private MerchantAndChainSubmitActivity form;
    private SubmitInfo info;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138021").start();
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
        SignedInMerchant.keepOcrRight("0");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantAndChainSubmitActivity.class)
                .putExtra("key_pay_code_submit_type", "1");
        opened = Robolectric.buildActivity(MerchantAndChainSubmitActivity.class, intent).setup();
        form = opened.get();
        info = new ViewModelProvider(form).get(SubmitViewModel.class).submitInfoLiveData.getValue();
        info.merchantInfo.compType = TypeBean.SMALL_STALL.getValue(); // the store step's choice
    }

    /**
     * The form is left as the user leaves it: its debounced text checks are disposed and its window goes.
     * Left open, a check that landed after the test ran the window's layout in the next test's set-up, before its application was there.
     */
    @After
    public void leaveTheForm() {
        UserCache.setEmployeeInfo(null); // saved by the ID card test
        opened.pause().stop().destroy();
        idle();
    }

    private NavController nav() {
        return Navigation.findNavController(form, R.id.main_host_fragment);
    }

    /** The binding of the step, once the flow shows it. */
    private <T> T step(int destination) throws InterruptedException {
        nav().navigate(destination);
        String screen = ((androidx.navigation.fragment.FragmentNavigator.Destination) nav().getCurrentDestination()).getClassName();
        Fragment host = form.getSupportFragmentManager().findFragmentById(R.id.main_host_fragment);
        SignedInMerchant.waitUntil(() -> {
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return shown != null && shown.getClass().getName().equals(screen) && shown.getView() != null;
        });
        return ReflectionHelpers.getField(host.getChildFragmentManager().getPrimaryNavigationFragment(), "binding");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The photo screen's answer: the uploaded ids, all taken (status 102). */
    private void photosUploaded(int requestCode) throws InterruptedException {
        Intent opened = IdentityTest.startedForResult(form, SubmitPhotoUploadActivity.class);
        ArrayList<String> ids = new ArrayList<>();
        ids.add("fj-" + requestCode);
        shadowOf(form).receiveResult(opened, Activity.RESULT_OK, new Intent()
                .putExtra("key_submit_iamge_id_info", ids).putExtra("key_submit_iamge_upload_status", 102));
        idle();
    }

    private static void confirmLatestDialog(int button) throws InterruptedException {
        SignedInMerchant.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    /** Runs the action and waits until the server has answered what it sent. */
    private static void answered(Runnable action) throws InterruptedException {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) ApiFactory.getInstance().callFactory()).dispatcher();
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        calls.setIdleCallback(() -> done.set(true));
        try {
            action.run();
            SignedInMerchant.waitUntil(done::get);
        } finally {
            calls.setIdleCallback(null);
        }
    }

    private ContactInfoBinding fillOperator(String idNumber) throws InterruptedException {
        ContactInfoBinding jyz = step(R.id.fragmentJyz);
        jyz.nameText.performClick(); // certificate type
        confirmLatestDialog(R.id.sure);
        jyz.phoneText.setText("张三");
        jyz.locationText3.setText(idNumber);
        jyz.licenseText.performClick(); // start date
        confirmLatestDialog(R.id.choose_time_confirm);
        jyz.topLayout.performClick(); // long-term
        jyz.locationText2.performClick(); // ID card photos
        photosUploaded(4104);
        return jyz;
    }

    @Test
    @Config(shadows = IdentityTest.GeocoderHere.class)
    public void theStoreStepTakesTheLocatedAddressAndGoesOnToTheLicence() throws Exception {
        ReflectionHelpers.setStaticField(FinanceRepository.class, "api", null); // the city list of this server
        Fragment host = form.getSupportFragmentManager().findFragmentById(R.id.main_host_fragment);
        MerchantInfoBinding dp = ReflectionHelpers.getField(host.getChildFragmentManager().getPrimaryNavigationFragment(), "binding");
        dp.merchantNameInput.setText("蓝知小馆城东旗舰店");
        dp.phoneInput.setText("13800138021");
        dp.merchantTypeInput.performClick();
        ChooseMerchantTypeActivity type = Robolectric.buildActivity(ChooseMerchantTypeActivity.class,
                startedScreen(ChooseMerchantTypeActivity.class)).setup().get();
        type.findViewById(R.id.shopLayout).performClick(); // individual
        dp.categoryText.performClick();
        PayCodeApplyBean.Text category = new PayCodeApplyBean.Text();
        category.firstCategoryName = "餐饮";
        category.secondCategoryName = "中餐";
        category.thirdCategoryName = "小吃";
        category.businessCode = "010101";
        shadowOf(form).receiveResult(IdentityTest.startedForResult(form, com.rensarix.submit_common.ui.BusinessCategoryActivity.class),
                Activity.RESULT_OK, new Intent().putExtra("key_business_category_info", category));

        IdentityTest.locate(dp.locationText, dp.submitAddressText);
        dp.categoryInput.performClick(); // licence photo
        photosUploaded(4101);
        dp.submitAddressInput.performClick(); // shop front photos
        photosUploaded(4102);
        SignedInMerchant.waitUntil(dp.submitButton::isEnabled);
        dp.submitButton.performClick();

        SignedInMerchant.waitUntil(() -> nav().getCurrentDestination().getId() == R.id.fragmentZz);
        assertEquals(R.id.fragmentZz, nav().getCurrentDestination().getId());
        assertEquals(TypeBean.INDIVIDUAL.getValue(), info.merchantInfo.compType);
        assertEquals("蓝知小馆城东旗舰店", info.merchantInfo.merchantName);
        assertEquals("330100", info.merchantInfo.cityid); // from the server's city list
        assertEquals("浙江省杭州市西湖区文三路90号", info.merchantInfo.businessAddress);
    }

    @Test
    public void theOperatorStepKeepsTheLegalPersonAndGoesOnToTheAccount() throws Exception {
        ContactInfoBinding jyz = fillOperator("110105199001011232");
        SignedInMerchant.waitUntil(jyz.tvNext::isEnabled);
        assertEquals(View.GONE, jyz.addressDetailText.getVisibility());
        assertTrue(jyz.tvNext.isEnabled());

        jyz.tvNext.performClick();
        SignedInMerchant.waitUntil(() -> nav().getCurrentDestination().getId() == R.id.fragmentZh);
        assertEquals(R.id.fragmentZh, nav().getCurrentDestination().getId());
        assertEquals("张三", info.certInfo.lawyerName);
        assertEquals("110105199001011232", info.certInfo.lawyerCertNo);
        assertEquals("1", info.certInfo.lawyerCertType);
    }

    @Test
    public void aWrongIdNumberIsFlaggedAndHoldsTheStep() throws Exception {
        ContactInfoBinding jyz = fillOperator("110105199001011233");
        SignedInMerchant.waitUntil(() -> jyz.addressDetailText.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, jyz.addressDetailText.getVisibility());

        jyz.tvNext.performClick();
        idle();
        assertEquals(R.id.fragmentJyz, nav().getCurrentDestination().getId());
    }

    @Test
    public void aNameWithBracketsIsFlaggedAsTheStepRefusesIt() throws Exception {
        ContactInfoBinding jyz = step(R.id.fragmentJyz);
        jyz.phoneText.setText("张三");
        SignedInMerchant.waitUntil(() -> jyz.phoneText2.getVisibility() == View.GONE);
        jyz.phoneText.setText("张三(小)");
        SignedInMerchant.waitUntil(() -> jyz.phoneText2.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, jyz.phoneText2.getVisibility());
    }

    private SubmitFormBindingBase fillAccount(String accountNo) throws InterruptedException {
        info.certInfo.lawyerName = "张三";
        SubmitFormBindingBase zh = step(R.id.fragmentZh);
        SignedInMerchant.waitUntil(() -> zh.certTimeStartEdit.length() > 0);
        assertEquals("张三", zh.certTimeStartEdit.getText().toString()); // settles to the legal person
        zh.certNoEdit.setText(accountNo);
        zh.certTimeEndEdit.performClick(); // opening bank
        BankInfo bank = new BankInfo("102", "中国工商银行");
        shadowOf(form).receiveResult(IdentityTest.startedForResult(form, ChooseBankActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("key_bank_info", bank));
        zh.remarkEdit.performClick(); // bank card photos
        photosUploaded(4105);
        return zh;
    }

    @Test
    public void theAccountIsCheckedByTheServerAndLeadsToTheConfirmation() throws Exception {
        SubmitFormBindingBase zh = fillAccount("6222020200112233446");
        zh.accountTypeLayout.performClick(); // agreement
        idle();
        assertEquals("1", info.otherInfo.crmAccountFlag);

        zh.confirmButton.performClick();
        SignedInMerchant.waitUntil(() -> nav().getCurrentDestination().getId() == R.id.fragmentQr);
        assertEquals(R.id.fragmentQr, nav().getCurrentDestination().getId());
        assertEquals("6222020200112233446", info.accountInfo.settleAccountNo);
        assertEquals("中国工商银行", info.accountInfo.openBank);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotographedBankCardIsReadByTheServerAndFillsTheAccount() throws Exception {
        UserCache.getInstance().getPayCodeStateInfo().xtyxcs.ocrqx = "2"; // recognition by the server
        info.certInfo.lawyerName = "张三";
        SubmitFormBindingBase zh = step(R.id.fragmentZh);
        zh.label6.performClick();
        idle();
        OcrPhotos.photograph(form, "6222 0202 0011 2233 446");
        SignedInMerchant.waitUntil(() -> zh.certTimeEndEdit.getText().length() > 0);

        assertEquals("6222020200112233446", zh.certNoEdit.getText().toString());
        assertEquals("中国工商银行", zh.certTimeEndEdit.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotographedIdCardFillsTheAuthorisedPersonsNumber() throws Exception {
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
        idle();
        zh.label5.performClick(); // portrait side
        idle();
        OcrPhotos.photograph(form, "110105199001011232");
        SignedInMerchant.waitUntil(() -> zh.phoneEdit.getText().length() > 0);

        assertEquals("110105199001011232", zh.phoneEdit.getText().toString());
    }

    @Test
    public void withoutTheAgreementTheTipShowsAndNothingIsSent() throws Exception {
        SubmitFormBindingBase zh = fillAccount("6222020200112233446");
        zh.confirmButton.performClick();
        SignedInMerchant.waitUntil(() -> zh.label2.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, zh.label2.getVisibility());
        assertEquals(R.id.fragmentZh, nav().getCurrentDestination().getId());
    }

    @Test
    public void anAccountTheServerRefusesHoldsTheStep() throws Exception {
        SubmitFormBindingBase zh = fillAccount("6222020200112233445"); // fails the card check digit
        zh.accountTypeLayout.performClick();
        answered(zh.confirmButton::performClick);
        assertEquals(R.id.fragmentZh, nav().getCurrentDestination().getId());
    }

    @Test
    public void theOpeningBankIsSearchedOnTheServerAndPicked() throws Exception {
        info.certInfo.lawyerName = "张三";
        SubmitFormBindingBase zh = step(R.id.fragmentZh);
        zh.certTimeEndEdit.performClick(); // opening bank
        Intent opened = IdentityTest.startedForResult(form, ChooseBankActivity.class);
        ChooseBankActivity choose = Robolectric.buildActivity(ChooseBankActivity.class, opened).setup().get();
        RecyclerView list = choose.findViewById(R.id.bank_recycle_view);
        BaseQuickAdapter<?, ?> banks = (BaseQuickAdapter<?, ?>) list.getAdapter();
        SignedInMerchant.waitUntil(() -> banks.getData().size() > 1); // the hot banks come first
        ((android.widget.EditText) choose.findViewById(R.id.et_search_key)).setText("工商");
        SignedInMerchant.waitUntil(() -> banks.getData().size() == 1);
        assertEquals("中国工商银行", ((BankInfo) banks.getData().get(0)).yhmc);

        banks.getOnItemClickListener().onItemClick(banks, list, 0);
        shadowOf(form).receiveResult(opened, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        idle();
        assertEquals("中国工商银行", zh.certTimeEndEdit.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBankCardPhotoIsUploadedToTheServerAndMarksTheStep() throws Exception {
        info.certInfo.lawyerName = "张三";
        SubmitFormBindingBase zh = step(R.id.fragmentZh);
        zh.remarkEdit.performClick(); // bank card photos
        Intent opened = startedScreen(SubmitPhotoUploadActivity.class);
        SubmitPhotoUploadActivity photos = Robolectric.buildActivity(SubmitPhotoUploadActivity.class, opened).setup().get();
        RecyclerView rows = photos.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        View photo = new View(photos);
        photo.setId(R.id.layout_image_container);
        for (int row = 0; row < adapter.getData().size(); row++) {
            adapter.getOnItemChildClickListener().onItemChildClick(adapter, photo, row);
            Intent album = shadowOf(photos).getNextStartedActivityForResult().intent;
            java.io.File file = new java.io.File(form.getCacheDir(), "card" + row + ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            com.rensarix.mediapicker.entity.MediaEntity picked = new com.rensarix.mediapicker.entity.MediaEntity();
            picked.setPath(file.getAbsolutePath());
            shadowOf(photos).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                    com.rensarix.mediapicker.metadata.MediaPicker.EXTRA_RESULT, new ArrayList<>(java.util.List.of(picked))));
        }
        SignedInMerchant.waitUntil(() -> adapter.getData().stream().allMatch(row -> ((SubmitPhotoBean) row).isUploadSuccess()));
        photos.findViewById(R.id.button_submit).performClick();
        SignedInMerchant.waitUntil(photos::isFinishing);

        Intent uploaded = shadowOf(photos).getResultIntent();
        assertEquals(102, uploaded.getIntExtra("key_submit_iamge_upload_status", 0));
        shadowOf(form).receiveResult(opened, shadowOf(photos).getResultCode(), uploaded);
        idle();
        assertEquals(uploaded.getSerializableExtra("key_submit_iamge_id_info"),
                new ViewModelProvider(form).get(SubmitViewModel.class).getBankCardPhotos());
    }

    @Test
    public void theConfirmationShowsTheBankCardPhotosTaken() throws Exception {
        SubmitViewModel model = new ViewModelProvider(form).get(SubmitViewModel.class);
        model.setBankCardPhotos(new ArrayList<>(java.util.List.of("fj-card")));
        FileIdMapCache.INSTANCE.putFilePath("fj-card", "/sdcard/DCIM/card.jpg");
        BaseSubmitBinding qr = step(R.id.fragmentQr);
        qr.includeConfirmZh.tvFourth.performClick();
        SubmitPhotoPreviewActivity preview = Robolectric.buildActivity(SubmitPhotoPreviewActivity.class,
                startedScreen(SubmitPhotoPreviewActivity.class)).setup().get();
        RecyclerView list = preview.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> photos = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(java.util.List.of("fj-card"), photos.getData());

        photos.getOnItemClickListener().onItemClick(photos, list, 0);
        Intent big = shadowOf(preview).getNextStartedActivity();
        assertEquals(BigImagePreviewActivity.class.getName(), big.getComponent().getClassName());
    }

    @Test
    public void theConfirmedFormIsSentAndWaitsForApproval() throws Exception {
        EmployeeInfo employee = new EmployeeInfo();
        employee.userId = merchant.userId;
        EmployeeInfo.SubmitAgreementBean agreement = new EmployeeInfo.SubmitAgreementBean();
        agreement.dzxyqskz = "01"; // agreed by ticking
        employee.xyList = new ArrayList<>(java.util.List.of(agreement));
        UserRoomStore.getInstance().saveEmployeeInfo(employee);
        info.merchantInfo.merchantName = "蓝知小馆";
        BaseSubmitBinding qr = step(R.id.fragmentQr);
        qr.vpAgree.performClick();
        idle();
        assertTrue(qr.btnNext.isEnabled());

        qr.btnNext.performClick();
        confirmLatestDialog(R.id.smart_dialog_positive);
        startedScreen(ApprovalActivity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void anElectronicallySignedFormIsSentOnceTheTextedCodeIsTyped() throws Exception {
        EmployeeInfo employee = new EmployeeInfo();
        employee.userId = merchant.userId;
        EmployeeInfo.SubmitAgreementBean agreement = new EmployeeInfo.SubmitAgreementBean();
        agreement.dzxyqskz = "03"; // signed electronically with a texted code
        agreement.dzxybt = "商户服务协议";
        employee.xyList = new ArrayList<>(java.util.List.of(agreement));
        UserRoomStore.getInstance().saveEmployeeInfo(employee);
        info.merchantInfo.merchantName = "蓝知小馆";
        BaseSubmitBinding qr = step(R.id.fragmentQr);
        qr.btnNext.performClick();
        confirmLatestDialog(R.id.smart_dialog_positive);
        AxqVerifyActivity verify = Robolectric.buildActivity(AxqVerifyActivity.class,
                startedScreen(AxqVerifyActivity.class)).setup().get();

        CodeBaseBinding code = ReflectionHelpers.getField(verify, "bindingView");
        code.codeText.performClick(); // send the code
        SignedInMerchant.waitUntil(() -> server.accounts().lastCode(merchant.phone) != null);
        code.codeEditor.setText(server.accounts().lastCode(merchant.phone));
        assertNotNull(startedScreen(ApprovalActivity.class));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void twoAgreementsAreReadThenSignedAndTheUploadedSignatureIsKept() throws Exception {
        EmployeeInfo employee = new EmployeeInfo();
        employee.userId = merchant.userId;
        employee.xyList = new ArrayList<>();
        for (String number : new String[]{"XY01", "XY02"}) {
            EmployeeInfo.SubmitAgreementBean agreement = new EmployeeInfo.SubmitAgreementBean();
            agreement.dzxyqskz = "02"; // signed by hand
            agreement.dzxybh = number;
            agreement.dzxyyglj = server.baseUrl() + "h5/agreement";
            employee.xyList.add(agreement);
        }
        UserRoomStore.getInstance().saveEmployeeInfo(employee);
        BaseSubmitBinding qr = step(R.id.fragmentQr);
        qr.tvSignConfirm.performClick();
        Intent opened = startedScreen(AgreementMultiActivity.class);
        AgreementMultiActivity sign = Robolectric.buildActivity(AgreementMultiActivity.class, opened).setup().get();
        SignPanelBaseBinding panel = ReflectionHelpers.getField(sign, "bindingView");
        BaseQuickAdapter<?, ?> agreements = (BaseQuickAdapter<?, ?>) panel.recyclerView.getAdapter();
        for (int row = 0; row < 2; row++) {
            agreements.getOnItemClickListener().onItemClick(agreements, panel.recyclerView, row);
            shadowOf(sign).receiveResult(IdentityTest.startedForResult(sign, 100), Activity.RESULT_OK,
                    new Intent().putExtra("key_common_data", "XY0" + (row + 1))); // read and agreed
        }
        panel.signView.performClick();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_UP}) {
            panel.signView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 20 + 30 * action, 20, 0));
        }
        panel.confirmButton.performClick();
        SignedInMerchant.waitUntil(sign::isFinishing);

        String signature = shadowOf(sign).getResultIntent().getStringExtra("key_sign_agreement_info");
        assertTrue(signature, signature.startsWith("F")); // the id the server gave the upload
        shadowOf(form).receiveResult(opened, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals(signature, info.otherInfo.acquiringAgreementPhotoId);
        assertTrue(qr.btnNext.isEnabled());
    }

    @Test
    public void aChainStoreGivesItsNumberOfStoresBeforeItsStore() throws Exception {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/submit/MerchantSubmitActivity")
                .withString("key_pay_code_submit_type", "4").navigation(); // as a refused chain store's failure screen opens it
        MerchantAndChainSubmitActivity chain = Robolectric.buildActivity(MerchantAndChainSubmitActivity.class,
                startedScreen(MerchantAndChainSubmitActivity.class)).setup().get();
        Fragment host = chain.getSupportFragmentManager().findFragmentById(R.id.main_host_fragment);
        SubmitInfoBinding ls = ReflectionHelpers.getField(host.getChildFragmentManager().getPrimaryNavigationFragment(), "binding");
        ls.chainScaleInput.setText("3");
        ls.nextButton.performClick();

        NavController steps = Navigation.findNavController(chain, R.id.main_host_fragment);
        SignedInMerchant.waitUntil(() -> steps.getCurrentDestination().getId() == R.id.fragmentDp);
        assertEquals(R.id.fragmentDp, steps.getCurrentDestination().getId());
        assertEquals("3", new ViewModelProvider(chain).get(SubmitViewModel.class).submitInfoLiveData.getValue().baseInfo.chainScale);
    }

    /** The screen of this class that was started last, once it is. */
    private static Intent startedScreen(Class<?> screen) throws InterruptedException {
        java.util.concurrent.atomic.AtomicReference<Intent> found = new java.util.concurrent.atomic.AtomicReference<>();
        SignedInMerchant.waitUntil(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                    i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found.set(i);
            }
            return found.get() != null;
        });
        return found.get();
    }
}
