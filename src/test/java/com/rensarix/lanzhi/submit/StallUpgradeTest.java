package com.rensarix.lanzhi.submit;

import static com.rensarix.lanzhi.submit.IdentityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.BankInfo;
import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.submit.business.api.SubmitApi;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.view.activity.ApprovalActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ChooseMerchantTypeActivity;
import com.rensarix.lanzhi.submit.business.view.activity.StallUpgradeActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ZcdzInputActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ZyywInputActivity;
import com.rensarix.submit_common.ui.BusinessCategoryActivity;
import com.rensarix.submit_common.ui.ChooseBankActivity;
import com.rensarix.submit_common.ui.SubmitPhotoUploadActivity;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.databinding.CategoryBindingBase;
import com.rensarix.lanzhi.submit.databinding.FormBindingBase;
import com.rensarix.lanzhi.submit.databinding.SignConfirmBindingBase;
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** A small stall upgraded to a licensed merchant (/submit/StallUpgradeActivity, as the acquirer result opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class StallUpgradeTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant("13800138059");
    private StallUpgradeActivity screen;

    @Before
    public void open() throws Exception {
        app.signIn(SubmitNetwork.class, "api", SubmitApi.class, CommonNetwork.class, "commonApi", BusinessApi.class);
        SignedInMerchant.keepOcrRight("0");
        EmployeeInfo employee = new EmployeeInfo();
        employee.userId = app.merchant.userId;
        EmployeeInfo.SubmitAgreementBean agreement = new EmployeeInfo.SubmitAgreementBean();
        agreement.dzxyqskz = "01"; // agreed by ticking
        employee.xyList = new ArrayList<>(List.of(agreement));
        UserRoomStore.getInstance().saveEmployeeInfo(employee);
        screen = IdentityTest.route("/submit/StallUpgradeActivity", StallUpgradeActivity.class);
    }

    private NavController nav() {
        return Navigation.findNavController(screen, R.id.main_host_fragment);
    }

    /** The binding of the step shown once the flow is at this destination. */
    private <T> T step(int destination, String field) throws InterruptedException {
        SignedInMerchant.waitUntil(() -> nav().getCurrentDestination().getId() == destination);
        assertEquals(destination, nav().getCurrentDestination().getId());
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.main_host_fragment);
        return ReflectionHelpers.getField(host.getChildFragmentManager().getPrimaryNavigationFragment(), field);
    }

    /** Answers the screen of this class that the flow started for a result. */
    private void answer(Class<? extends Activity> opened, Intent result) throws InterruptedException {
        shadowOf(screen).receiveResult(IdentityTest.startedForResult(screen, opened), Activity.RESULT_OK, result);
    }

    private static void confirmLatestDialog(int button) throws InterruptedException {
        SignedInMerchant.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /** The store step: the merchant type picked on its screen, the category on its own. */
    private void chooseTypeAndCategory() throws InterruptedException {
        CategoryBindingBase dp = step(R.id.fragmentDp, "bindingView");
        dp.categoryInput.performClick();
        ChooseMerchantTypeActivity type = Robolectric.buildActivity(ChooseMerchantTypeActivity.class,
                started(ChooseMerchantTypeActivity.class)).setup().get();
        type.findViewById(R.id.shopLayout).performClick(); // individual
        dp.categoryText.performClick();
        PayCodeApplyBean.Text category = new PayCodeApplyBean.Text();
        category.firstCategoryName = "餐饮";
        category.secondCategoryName = "中餐";
        category.thirdCategoryName = "小吃";
        category.businessCode = "010101";
        answer(BusinessCategoryActivity.class, new Intent().putExtra("key_business_category_info", category));
        SignedInMerchant.waitUntil(dp.tvNext::isEnabled);
        dp.tvNext.performClick();
    }

    @Test
    public void aStallWithItsLicenceIsSentForAuditAsAnIndividualBusiness() throws Exception {
        chooseTypeAndCategory();
        SubmitFormBinding zz = step(R.id.fragmentZz, "binding");
        zz.codeInput.performClick(); // licence type
        confirmLatestDialog(R.id.sure);
        zz.accountNameInput.setText("张三");
        zz.nameInput.setText("西湖区蓝知小吃店");
        zz.fastInput2.setText("92330106MA2H4K5L6M");
        zz.fastInput1.performClick(); // start date
        confirmLatestDialog(R.id.choose_time_confirm);
        zz.layoutProtocol.performClick(); // long-term
        zz.bankInput.performClick(); // licence photo
        answer(SubmitPhotoUploadActivity.class, new Intent().putExtra("key_submit_iamge_id_info", new ArrayList<>(List.of("fj-licence")))
                .putExtra("key_submit_iamge_upload_status", 102));
        zz.certInput.performClick(); // main business
        answer(ZyywInputActivity.class, new Intent().putExtra("key_common_data", "小吃"));
        zz.branchInput.performClick(); // registered address
        answer(ZcdzInputActivity.class, new Intent().putExtra("key_common_data", "文三路90号"));
        SignedInMerchant.waitUntil(zz.btnNext::isEnabled);
        zz.btnNext.performClick();

        SignConfirmBindingBase qr = step(R.id.fragmentQr, "bindingView");
        qr.vpAgree.performClick();
        SignedInMerchant.waitUntil(qr.saveOrSubmit::isEnabled);
        qr.saveOrSubmit.performClick();
        confirmLatestDialog(R.id.smart_dialog_positive);
        started(ApprovalActivity.class);
        assertTrue(screen.isFinishing());
        String userId = app.merchant.userId;
        assertEquals(TypeBean.INDIVIDUAL.getValue(), app.server.submissions().section(userId, "merchantInfo", "compType"));
        assertEquals("010101", app.server.submissions().section(userId, "merchantInfo", "classification"));
        assertEquals("92330106MA2H4K5L6M", app.server.submissions().section(userId, "licenseInfo", "businessLicenseCode"));
        assertEquals("张三", app.server.submissions().section(userId, "certInfo", "lawyerName"));
    }

    @Test
    public void anEnterprisesCompanyAccountIsTakenAndLeadsToTheConfirmation() throws Exception {
        SubmitInfo info = new ViewModelProvider(screen).get(SubmitViewModel.class).submitInfoLiveData.getValue();
        info.merchantInfo.compType = TypeBean.ENTERPRISE.getValue(); // the store step's choice
        nav().navigate(R.id.fragmentZh); // where the licence step leads an enterprise
        FormBindingBase zh = step(R.id.fragmentZh, "bindingView");
        zh.validPeriodInput.setText("杭州蓝知餐饮有限公司");
        zh.accountIdInput.setText("33050161000000123456");
        zh.contactInput.performClick(); // opening bank
        answer(ChooseBankActivity.class, new Intent().putExtra("key_bank_info", new BankInfo("105", "中国建设银行")));
        zh.contactPhoneInput.performClick(); // account photos
        answer(SubmitPhotoUploadActivity.class, new Intent().putExtra("key_submit_iamge_id_info", new ArrayList<>(List.of("fj-account")))
                .putExtra("key_submit_iamge_upload_status", 102));
        SignedInMerchant.waitUntil(zh.saveOrSubmit::isEnabled);
        zh.saveOrSubmit.performClick();

        step(R.id.fragmentQr, "bindingView");
        assertEquals(TypeBean.COMPANY_ACCOUNT.getValue(), info.accountInfo.settleAccountType);
        assertEquals("杭州蓝知餐饮有限公司", info.accountInfo.settleAccount);
        assertEquals("33050161000000123456", info.accountInfo.settleAccountNo);
        assertEquals("中国建设银行", info.accountInfo.openBank);
    }
}
