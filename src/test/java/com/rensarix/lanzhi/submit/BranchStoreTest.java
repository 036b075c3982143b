package com.rensarix.lanzhi.submit;

import static com.rensarix.lanzhi.submit.IdentityTest.started;
import static com.rensarix.lanzhi.submit.IdentityTest.route;
import static com.rensarix.lanzhi.submit.IdentityTest.startedForResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.main.L2ToL3TransitionActivity;
import com.rensarix.lanzhi.submit.business.api.SubmitApi;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rensarix.lanzhi.submit.business.submitprocess.activity.BranchRelateSuccessActivity;
import com.rensarix.lanzhi.submit.business.submitprocess.activity.RelateBranchActivity;
import com.rensarix.lanzhi.submit.business.view.activity.BranchActiveFailActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ApprovalActivity;
import com.rensarix.lanzhi.submit.business.view.activity.BranchStoreSubmitActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ChooseIdentifyActivity;
import com.rensarix.lanzhi.submit.business.view.activity.BranchStoreActiveActivity;
import com.rensarix.lanzhi.submit.business.view.activity.NewBranchRelateSuccessActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ScanToActiveActivity;
import com.rensarix.scancode.ScanCodeActivity;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.lanzhi.submit.databinding.PayCodeBinding;
import com.rensarix.lanzhi.submit.databinding.PayCodeResultBinding;
import com.rensarix.submit_common.ui.SubmitPhotoUploadActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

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

import java.util.concurrent.atomic.AtomicReference;

/** A branch store applied for and passed is activated by scanning its payment code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BranchStoreTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant("13800138053");

    /** Signs in and applies for a branch as the branch form's last step does. */
    @Before
    public void applied() throws Exception {
        app.signIn(SubmitNetwork.class, "api", SubmitApi.class, CommonNetwork.class, "commonApi", BusinessApi.class);
        UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        PayCodeApplyBean.Text branch = new PayCodeApplyBean.Text();
        branch.merchantName = "蓝知小馆西湖店";
        branch.corporation = "李四";
        AtomicReference<String> state = new AtomicReference<>();
        SubmitNetwork.INSTANCE.applyStoreBranch(branch).subscribe(r -> state.set(r.state), e -> state.set("error"));
        SignedInMerchant.waitUntil(() -> state.get() != null);
        assertEquals("0", state.get());
    }

    /** The activation screen as the scan-to-activate screen opens it, with the scanned code. */
    private static BranchStoreActiveActivity scan(String code) throws Exception {
        ScanToActiveActivity scanner = route("/submit/ScanToActiveActivity", ScanToActiveActivity.class);
        scanner.findViewById(R.id.tv_go_active).performClick();
        Intent scan = startedForResult(scanner, 1);
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", code));
        Intent opened = started(BranchStoreActiveActivity.class);
        BranchStoreActiveActivity screen = Robolectric.buildActivity(BranchStoreActiveActivity.class, opened).setup().get();
        TextView branch = screen.findViewById(R.id.tv_branch_store_name);
        SignedInMerchant.waitUntil(() -> branch.length() > 0);
        assertEquals("蓝知小馆西湖店", branch.getText().toString());
        assertEquals(app.merchant.store.mdmc, ((TextView) screen.findViewById(R.id.tv_chain_store_name)).getText().toString());
        return screen;
    }

    @Test
    public void theScannedPaymentCodeActivatesTheBranch() throws Exception {
        BranchStoreActiveActivity screen = scan(app.server.baseUrl() + "h5/pay?id=7");
        screen.findViewById(R.id.tv_confirm).performClick();
        Intent success = started(NewBranchRelateSuccessActivity.class);

        NewBranchRelateSuccessActivity done = Robolectric.buildActivity(NewBranchRelateSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.tv_confirm).performClick();
        started(L2ToL3TransitionActivity.class);
    }

    @Test
    public void theBranchRelatedToItsHeadStoreGoesOnToTheStore() throws Exception {
        BranchRelateSuccessActivity screen = Robolectric.buildActivity(BranchRelateSuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BranchRelateSuccessActivity.class)).setup().get(); // no opener in the tree
        TextView confirm = screen.findViewById(R.id.btn_confirm);
        assertEquals("确认", confirm.getText().toString());
        confirm.performClick();
        started(L2ToL3TransitionActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCodeThatIsNoPaymentCodeFailsAndOffersAnotherScan() throws Exception {
        BranchStoreActiveActivity screen = scan("收银台 0571-88");
        screen.findViewById(R.id.tv_confirm).performClick();
        Intent failed = started(BranchActiveFailActivity.class);

        BranchActiveFailActivity fail = Robolectric.buildActivity(BranchActiveFailActivity.class, failed).setup().get();
        fail.findViewById(R.id.tv_rescan).performClick();
        assertEquals(ScanCodeActivity.class.getName(), startedForResult(fail, 1).getComponent().getClassName());
    }

    @Test
    public void aBranchToRelateShowsItsStoreAndLeadsToTheBranchForm() throws Exception {
        PayCodeStateInfo state = UserCache.getInstance().getPayCodeStateInfo();
        ARouter.getInstance().build("/submit/RelateBranchActivity").withSerializable("payCodeStateInfo", state).navigation();
        RelateBranchActivity screen = Robolectric.buildActivity(RelateBranchActivity.class, started(RelateBranchActivity.class)).setup().get();
        TextView branch = screen.findViewById(R.id.head_shop_information_tv);
        SignedInMerchant.waitUntil(() -> branch.length() > 0);
        assertEquals("“蓝知小馆西湖店”", branch.getText().toString());

        screen.findViewById(R.id.btn_relate_branch_shop).performClick();
        started(BranchStoreSubmitActivity.class);
    }

    @Test
    public void aManagerWhoseBranchWaitsForAuditIsShownTheApprovalScreen() throws Exception {
        ChooseIdentifyActivity choose = route("/submit/ChooseIdentifyActivity", ChooseIdentifyActivity.class);
        choose.findViewById(R.id.card_view_dz).performClick();
        started(ApprovalActivity.class);
    }

    /** The branch form's step once it shows. */
    private static Fragment step(BranchStoreSubmitActivity form, int destination) throws InterruptedException {
        NavController steps = Navigation.findNavController(form, R.id.main_host_fragment);
        SignedInMerchant.waitUntil(() -> steps.getCurrentDestination().getId() == destination);
        assertEquals(destination, steps.getCurrentDestination().getId());
        Fragment host = form.getSupportFragmentManager().findFragmentById(R.id.main_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    @Config(shadows = IdentityTest.GeocoderHere.class)
    public void theBranchsHeadIsCheckedByTheServerBeforeItsLicence() throws Exception {
        ReflectionHelpers.setStaticField(com.quaravel.libs.common.api.finance.FinanceRepository.class, "api", null);
        BranchStoreSubmitActivity form = route("/submit/BranchStoreSubmitActivity", BranchStoreSubmitActivity.class);
        PayCodeBinding head = ReflectionHelpers.getField(step(form, R.id.fragmentDp), "binding");
        head.storeNameInput.setText("李四");
        head.addressInput.setText("110105199001011232");
        head.codeInput.performClick(); // the ID card's start date
        SignedInMerchant.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_time_confirm).performClick();
        head.rootLayout.performClick(); // valid for the long term
        IdentityTest.locate(head.nextLabel, head.addressLabel);
        head.phoneInput.performClick(); // the shop sign photo
        shadowOf(form).receiveResult(IdentityTest.startedForResult(form, SubmitPhotoUploadActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("key_submit_iamge_id_info", new java.util.ArrayList<>(java.util.List.of("fj-sign")))
                        .putExtra("key_submit_iamge_upload_status", 102));
        SignedInMerchant.waitUntil(head.nextButton::isEnabled);
        head.nextButton.performClick();

        step(form, R.id.fragmentZz);
        PayCodeApplyBean.Text branch = new ViewModelProvider(form).get(PayCodeApplyViewModel.class).payCodeText.getValue();
        assertEquals("李四", branch.fzrxm);
        assertEquals("110105199001011232", branch.zjhm);
        assertEquals("杭州市", branch.city);
    }

    @Test
    public void aConfirmedBranchIsSentAndWaitsForApproval() throws Exception {
        BranchStoreSubmitActivity form = route("/submit/BranchStoreSubmitActivity", BranchStoreSubmitActivity.class);
        PayCodeApplyBean.Text branch = new ViewModelProvider(form).get(PayCodeApplyViewModel.class).payCodeText.getValue();
        branch.merchantName = "蓝知小馆滨江店"; // the steps before
        branch.corporation = "王五";
        Navigation.findNavController(form, R.id.main_host_fragment).navigate(R.id.fragmentQr);
        PayCodeResultBinding confirm = ReflectionHelpers.getField(step(form, R.id.fragmentQr), "binding");
        confirm.confirmButton.performClick();
        SignedInMerchant.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();

        started(ApprovalActivity.class);
        assertEquals("蓝知小馆滨江店", app.server.submissions().branch(app.merchant.userId, "ztmc"));
        assertEquals("王五", app.server.submissions().branch(app.merchant.userId, "fzrxm"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theBranchsLicencePhotosGoToTheServerBeforeItsHeadsIdCard() throws Exception {
        BranchStoreSubmitActivity form = route("/submit/BranchStoreSubmitActivity", BranchStoreSubmitActivity.class);
        android.os.Bundle photos = new android.os.Bundle(); // as the first step hands them on
        photos.putSerializable("key_submit_photo_info", com.rensarix.submit_common.util.SubmitPhotoDefaults.certificateTipPhotos(false));
        Navigation.findNavController(form, R.id.main_host_fragment).navigate(R.id.fragmentZz, photos);
        Fragment licence = step(form, R.id.fragmentZz);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((androidx.recyclerview.widget.RecyclerView) licence.getView().findViewById(R.id.recyclerView)).getAdapter();
        android.view.View photo = new android.view.View(form);
        photo.setId(R.id.layout_image_container);
        for (int row = 0; row < rows.getData().size(); row++) {
            rows.getOnItemChildClickListener().onItemChildClick(rows, photo, row);
            pick(form, row);
        }
        android.view.View next = licence.getView().findViewById(R.id.button_submit);
        SignedInMerchant.waitUntil(next::isEnabled);
        next.performClick();

        step(form, R.id.fragmentJyz);
        java.util.List<String> ids = new ViewModelProvider(form).get(PayCodeApplyViewModel.class).getBusinessFileList();
        assertEquals(rows.getData().size(), ids.size());
        assertTrue(String.valueOf(ids), ids.stream().allMatch(id -> id.startsWith("F"))); // the ids the server gave
    }

    /** The album's answer to the pick for this row: a photo just taken. */
    private static void pick(BranchStoreSubmitActivity form, int row) throws Exception {
        Intent album = startedForResult(form, row);
        java.io.File file = new java.io.File(form.getCacheDir(), "licence" + row + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        com.rensarix.mediapicker.entity.MediaEntity picked = new com.rensarix.mediapicker.entity.MediaEntity();
        picked.setPath(file.getAbsolutePath());
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                com.rensarix.mediapicker.metadata.MediaPicker.EXTRA_RESULT, new java.util.ArrayList<>(java.util.List.of(picked))));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aBranchWhoseLicenceHasANumberSendsItsPhotosAsItGoesOn() throws Exception {
        BranchStoreSubmitActivity form = route("/submit/BranchStoreSubmitActivity", BranchStoreSubmitActivity.class);
        java.util.ArrayList<?> required = com.rensarix.submit_common.util.SubmitPhotoDefaults.certificateTipPhotos(true);
        android.os.Bundle photos = new android.os.Bundle(); // as the first step hands them on (bczzlx "2")
        photos.putSerializable("key_submit_photo_info", required);
        Navigation.findNavController(form, R.id.main_host_fragment).navigate(R.id.fragmentZzDynamicNumber, photos);
        Fragment licence = step(form, R.id.fragmentZzDynamicNumber);
        androidx.recyclerview.widget.RecyclerView list = licence.getView().findViewById(R.id.recyclerView);
        for (int row = 0; row < required.size(); row++) {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.getChildAt(row).findViewById(R.id.layout_image_container).performClick();
            pick(form, row);
        }
        android.view.View next = licence.getView().findViewById(R.id.button_submit);
        SignedInMerchant.waitUntil(next::isEnabled);
        next.performClick();

        step(form, R.id.fragmentJyz);
        java.util.List<String> ids = new ViewModelProvider(form).get(PayCodeApplyViewModel.class).getOtherFileList();
        assertEquals(required.size(), ids.size());
        assertTrue(String.valueOf(ids), ids.stream().allMatch(id -> id.startsWith("F"))); // the ids the server gave
    }
}
