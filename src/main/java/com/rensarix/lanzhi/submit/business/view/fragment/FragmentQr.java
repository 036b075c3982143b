/*
 * Final confirmation step of merchant submission. It binds the shared SubmitInfo and the logged-in
 * user's EmployeeInfo to the layout and decides which account rows are visible. Each row opens a
 * photo preview of one of the view model's photo lists. Depending on the employee, the agreement
 * step is either an agree toggle or a signing flow through a web view or a multi-agreement screen;
 * both report back on request code 17, and the result is written into SubmitInfo. Submitting first
 * asks for confirmation. It then either registers through registerAxq and routes to a verification
 * screen, or calls submit, opens the approval screen and finishes the activity.
 */
package com.rensarix.lanzhi.submit.business.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.support.StorageDirs;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.base.BaseMVVMFragment;
import com.rensarix.lanzhi.submit.business.view.activity.AgreementMultiActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ApprovalActivity;
import com.rensarix.lanzhi.submit.databinding.BaseSubmitBinding;
import com.rensarix.lib_widget.dialog.LoadingDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.rensarix.submit_common.util.SubmitNavigator;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import com.jakewharton.rxbinding2.view.RxView;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * description: 确认界面
 */
public class FragmentQr extends BaseMVVMFragment<SubmitViewModel, BaseSubmitBinding> {
    /**
     * Shared with viewModel.submitInfoLiveData; the agree and sign handlers change it and then set
     * it back into the LiveData.
     */
    SubmitInfo submitInfo;
    /**
     * Null when no user is logged in or the store has no record for that user; then onResume skips
     * the agree and sign refresh, and both agreement openers return early.
     */
    EmployeeInfo employeeInfo;
    /**
     * Read from the host activity's "acquirer" extra. It selects the registerAxq path on submit
     * and makes openWebView pass "D" instead of "A" as "zclx".
     */
    boolean isAcquirer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merchant_qr;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onActivityCreated, so employeeInfo is already loaded. The selection is
        // re-applied from submitInfo on every resume, so a returning agreement screen is
        // reflected. Agree mode is tested first, so an employee with both flags only gets the
        // agree control refreshed.
        if (employeeInfo != null && employeeInfo.isAgree()) {
            binding.vpAgree.setSelected(submitInfo.isAgree);
        } else if (employeeInfo != null && employeeInfo.isSign()) {
            if (submitInfo.isSign) {
                binding.tvSignConfirm.setSelected(true);
                binding.tvSignConfirm.setText(getResources().getString(R.string.has_confirm));
            } else {
                binding.tvSignConfirm.setSelected(false);
                binding.tvSignConfirm.setText(getResources().getString(R.string.please_read_confirm));
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        submitInfo = viewModel.submitInfoLiveData.getValue();
        LoginUserInfo userBean = UserRoomStore.getInstance().getLoginUser();
        if (null != userBean) {
            employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(userBean.userId);
            if (employeeInfo != null) {
                binding.setEmployeeInfo(employeeInfo);
            }
        }
        binding.setSubmitInfo(submitInfo);
        binding.setViewModel(viewModel);
        updateMerchantViews();
        bindClickListeners();
        isAcquirer = getActivity().getIntent().getBooleanExtra("acquirer", false);
    }

    private void updateMerchantViews() {
        // With electronic authorization, only the third row shows. Otherwise the first and fourth
        // rows appear only for merchantType "1" that is not a small stall. Among those, the third
        // row also needs settleAccountType "S" and a company type other than individual. For
        // example, merchantType "1" with compType individual and settle type "S" shows the first
        // and fourth rows and hides the third.
        if (viewModel.isElectronicAuth()) {
            binding.includeConfirmZh.llFourth.setVisibility(View.GONE);
            binding.includeConfirmZh.llFirst.setVisibility(View.GONE);
            binding.includeConfirmZh.llThird.setVisibility(View.VISIBLE);
        } else {
            if (submitInfo != null && TextUtils.equals(submitInfo.baseInfo.merchantType, "1")
                    && !TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.SMALL_STALL.getValue())) {
                binding.includeConfirmZh.llFourth.setVisibility(View.VISIBLE);
                binding.includeConfirmZh.llFirst.setVisibility(View.VISIBLE);
                if (TextUtils.equals(submitInfo.accountInfo.settleAccountType, "S")) {
                    if (TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.INDIVIDUAL.getValue())) {
                        // 个体户不显示结算授权
                        binding.includeConfirmZh.llThird.setVisibility(View.GONE);
                    } else {
                        binding.includeConfirmZh.llThird.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.includeConfirmZh.llThird.setVisibility(View.GONE);
                }
            } else {
                binding.includeConfirmZh.llFourth.setVisibility(View.GONE);
                binding.includeConfirmZh.llFirst.setVisibility(View.GONE);
                binding.includeConfirmZh.llThird.setVisibility(View.GONE);
            }
        }
    }

    private void bindClickListeners() {
        // Each RxView binding keeps only the first click per second, so a double tap cannot open
        // two previews, toggle twice or show two confirmation dialogs.
        RxView.clicks(binding.includeConfirmDp.tvPrimary)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    onDpInfoClick(o);
                });
        RxView.clicks(binding.includeConfirmDp.tvSecondary)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    onDpProtocolClick(o);
                });
        RxView.clicks(binding.includeConfirmZz.tvBusinessAddress)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    onZzClick(o);
                });
        RxView.clicks(binding.includeConfirmJyz.tvPrimary)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    onJyzClick(o);
                });
        RxView.clicks(binding.includeConfirmZh.tvFourth)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    onZhClick(o);
                });
        RxViews.bindClick(binding.includeConfirmZh.tvFirst, this, () -> showZhInfo());
        RxViews.bindClick(binding.includeConfirmZh.tvSecond, this, () -> showZhContact());
        RxViews.bindClick(binding.includeConfirmZh.tvThird, this, () -> showZhSettle());
        RxView.clicks(binding.tvSignConfirm)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    onSignClick(o);
                });

        RxView.clicks(binding.vpAgree)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    onAgreeToggle(o);
                });

        RxView.clicks(binding.tvSignTitle)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    onAgreementClick(o);
                });

        RxView.clicks(binding.btnNext)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    onSubmitClick(o);
                });
    }

    /**
     * Each preview handler passes a toolbar title and one photo list from the view model to
     * SubmitNavigator.openPhotoPreview; the two dp handlers share a title but show different
     * lists.
     */
    private void onDpInfoClick(Object o) throws Exception {
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.dp_toolbar_title), viewModel.getLawyerExpandPhotos());
    }

    private void onDpProtocolClick(Object o) throws Exception {
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.dp_toolbar_title), viewModel.getStorePhotos());
    }

    private void onZzClick(Object o) throws Exception {
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.zz_toolbar_title), viewModel.getBusinessLicensePhotos());
    }

    /**
     * Unlike the other previews, this photo list depends on the merchant's company type.
     */
    private void onJyzClick(Object o) throws Exception {
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.jyz_toolbar_title),
                viewModel.getLawyerCertPhotos(submitInfo.merchantInfo.compType));
    }

    private void onZhClick(Object o) throws Exception {
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.zh_toolbar_title), viewModel.getBankCardPhotos());
    }

    private void showZhInfo() {
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.zh_toolbar_title), viewModel.getCorporateOpeningLicensePhotos());
    }

    private void showZhContact() {
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.zh_toolbar_title), viewModel.getBankOpenPhotos());
    }

    private void showZhSettle() {
        SubmitNavigator.openPhotoPreview(getResources().getString(R.string.zh_toolbar_title), viewModel.getSettleAuthPhotos());
    }

    private void onSignClick(Object o) throws Exception {
        openAgreement();
    }


    private void onAgreeToggle(Object o) throws Exception {
        // Flips the selection, mirrors it into submitInfo.isAgree and the LiveData, and ties the
        // next button to it, so unchecking disables submitting.
        binding.vpAgree.setSelected(!binding.vpAgree.isSelected());
        submitInfo.isAgree = binding.vpAgree.isSelected();
        viewModel.submitInfoLiveData.setValue(submitInfo);
        binding.btnNext.setEnabled(binding.vpAgree.isSelected());
    }

    private void onAgreementClick(Object o) throws Exception {
        // Opens only the first agreement's address with the party and account query appended;
        // unlike openAgreement, no fileDomain parameter is added.
        if (employeeInfo == null || employeeInfo.xyList == null) {
            return;
        }
        openWebView(employeeInfo.xyList.get(0).dzxyyglj + buildAgreementQuery());
    }

    private void onSubmitClick(Object o) throws Exception {
        initViewModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the request code used by openWebView and the multi-agreement screen; a result
        // without data is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 17 && data != null) {
            String checkFileName = data.getStringExtra("key_sign_agreement_info");
            String fileName = data.getStringExtra("key_full_sign_agreement_info");
            LogUtil.debug("UploadPath", checkFileName + ":" + fileName);
            onAgreementSigned(checkFileName, fileName);
        }
    }

    public void onAgreementSigned(String checkFileName, String fileName) {
        binding.tvSignConfirm.setSelected(true);
        binding.tvSignConfirm.setText(getResources().getString(R.string.has_confirm));
        // The short file name is kept as the agreement photo id; openAgreement later appends it as
        // the path parameter when the signed agreement is reopened.
        submitInfo.otherInfo.acquiringAgreementPhotoId = checkFileName;
        submitInfo.isSign = true;
        viewModel.submitInfoLiveData.setValue(submitInfo);
        // Submitting becomes possible only once the sign control is selected.
        binding.btnNext.setEnabled(binding.tvSignConfirm.isSelected());
    }

    private void openAgreement() {
        if (employeeInfo == null || employeeInfo.xyList == null) {
            return;
        }
        // With more than one agreement, the multi-agreement screen handles them using the current
        // LiveData value; with exactly one, that agreement's address is opened in the web view.
        if (employeeInfo.xyList.size() > 1) {
            AgreementMultiActivity.Companion.start(getActivity(), viewModel.submitInfoLiveData.getValue(), 17);
        } else {
            String url = employeeInfo.xyList.get(0).dzxyyglj + buildAgreementQuery() + "&fileDomain=" + StorageDirs.FILE_DOMAIN;
            // Unsigned, the signing page opens. Once signed, "check-" is inserted just after the
            // URL's last slash, because replace swaps the whole trailing segment for its prefixed
            // copy. The stored agreement path is then added to open the viewing page.
            if (!submitInfo.isSign) {
                openWebView(url);
            } else {
                String checkFilePath = url.substring(url.lastIndexOf("/") + 1);
                String viewUrl = url.replace(checkFilePath, "check-" + checkFilePath);
                openWebView(viewUrl + "&path=" + submitInfo.otherInfo.acquiringAgreementPhotoId + "&fileDomain=" + StorageDirs.FILE_DOMAIN);
            }
        }
    }

    private void openWebView(String url) {
        // Request code 17 routes the web view's result back to onActivityResult; the whole
        // submitInfo travels along as a serializable extra.
        ARouter.getInstance().build("/business_common/CustomWebViewActivity")
                .withString("url", url).withString("zclx", isAcquirer ? "D" : "A").withBoolean("key_intent_data", true)
                .withSerializable("key_common_data", submitInfo)
                .navigation(getActivity(), 17);
    }

    /**
     * Builds "?partyA=…&accountNameA=…&accountNoA=…&bankNameA=…" from the stored values,
     * URL-encoded. A null field is sent as an empty value.
     */
    private String buildAgreementQuery() {
        String queryStr = "";
        // Uri.encode escapes characters such as & and =, so a value cannot split into extra
        // parameters; for example "A&B" is sent as "A%26B".
        queryStr += ("?partyA=" + encodeQueryValue(submitInfo.certInfo.lawyerName));
        queryStr += ("&accountNameA=" + encodeQueryValue(submitInfo.accountInfo.settleAccount));
        queryStr += ("&accountNoA=" + encodeQueryValue(submitInfo.accountInfo.settleAccountNo));
        queryStr += ("&bankNameA=" + encodeQueryValue(submitInfo.accountInfo.openBank));
        return queryStr;
    }

    private static String encodeQueryValue(String value) {
        return Uri.encode(value == null ? "" : value);
    }

    public void initViewModel() {
        // Nothing is submitted until the positive button is pressed; submitMerchant receives the
        // dialog and dismisses it first.
        SmartDialog.with(getActivity())
                .setTitle(getResources().getString(R.string.tip))
                .setTitleTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                .setMessage(getString(R.string.please_check_info_confirm_commit))
                .setPositive(R.string.confirm, dialog -> submitMerchant(dialog)).show();
    }

    private void submitMerchant(Dialog dialog) {
        dialog.dismiss();
        // Employees flagged isAxq, or acquirer mode, register through registerAxq and go on to
        // verification; everyone else goes through the plain submit.
        if ((employeeInfo != null && employeeInfo.isAxq()) || isAcquirer) {
            LoadingDialog.show(getActivity());
            viewModel.registerAxq(submitInfo, isAcquirer, false, new SubmitViewModel.RegisterCallback() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialog.close();
                    Bundle bundle = new Bundle();
                    // The agreement list is passed only when employee info exists; the id returned
                    // by registerAxq is passed as "axquid".
                    bundle.putSerializable("protocol", employeeInfo == null ? null : (Serializable) employeeInfo.xyList);
                    bundle.putBoolean("submit", true);
                    bundle.putBoolean("acquirer", isAcquirer);
                    bundle.putString("axquid", result);
                    bundle.putSerializable("key_common_data", submitInfo);
                    RouterUtils.navigate("/submit/AxqVerifyActivity", bundle);
                }

                @Override
                public void onFailure(String msg) {
                    LoadingDialog.close();
                    // On failure the loading dialog is closed and the message is shown with a
                    // single acknowledge button, leaving the user on this screen.
                    SmartDialog.with(getActivity())
                            .setTitle("审批失败")
                            .setMessage("失败原因：" + msg)
                            .setPositive(R.string.common_i_known, dialogs -> dialogs.dismiss())
                            .setShowNegaText(false)
                            .show();
                }
            });
        } else {
            // Records the click as an analytics event named after the user's mobile, with a
            // millisecond timestamp, before the submit starts.
            Map<String, String> maps = new HashMap<>();
            maps.put("name", UserSession.getMobile() + "-onClickedBKMerchantRegisterBtn");
            maps.put("clicktime", System.currentTimeMillis() + "");
            maps.put("clicktype", "1");
            HyxAnalytics.onEvent(UserSession.getMobile() + "-onClickedBKMerchantRegisterBtn", GsonUtils.toJson(maps));
            // The callback shows the loading dialog in onStart and closes it in onFinish. On
            // success it opens the approval screen, posts event code 6666 with no payload and
            // finishes the host activity.
            viewModel.submit(submitInfo, new SubmitViewModel.SubmitCallback() {
                @Override
                public void onStart() {
                    LoadingDialog.show(getActivity());
                }

                @Override
                public void onSuccess() {
                    ApprovalActivity.start(getActivity());
                    EventBus.getDefault().post(new EventMessage<>(6666, null));
                    getActivity().finish();
                }

                @Override
                public void onFinish() {
                    LoadingDialog.close();
                }
            });
        }
    }
}
