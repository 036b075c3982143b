/*
 * Drives one step of a merchant submission form that collects business-license details: it binds
 * the view model's shared SubmitInfo into the layout, copies field edits back into it, shows
 * per-field warnings and enables Next only when the form is complete. The license fields can be
 * typed, picked from dialogs and input screens, or filled from OCR. One OCR path recognizes the
 * photo the camera saved (result 123), and the other receives a ready ALiOcrInfo (result 124).
 * Both paths then upload the image and store the returned id as the business-license photo list.
 * goNext validates, saves a draft and picks the next navigation destination from the merchant type
 * and auth flags.
 */
package com.rensarix.lanzhi.submit.business.view.fragment;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.SelectDataBean;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoKeyDataBean;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.DateUtils2;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.TextFilterUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.ocr.OcrManager;
import com.quaravel.ocr.bean.OcrYyzzInfo;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.business_common.helper.UploadHelper;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.base.BaseSubmitPhotoFragment;
import com.rensarix.lanzhi.submit.business.view.activity.ChooseMerchantTypeActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ZcdzInputActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ZyywInputActivity;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding;
import com.rensarix.lib_widget.dialog.SelectDateDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.rensarix.submit_common.dialog.SelectDataDialog;
import com.rensarix.submit_common.listener.DataSelectListener;
import com.rensarix.submit_common.util.SubmitNavigator;
import com.rensarix.submit_common.util.SubmitPhotoDefaults;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.quaravel.ocr.OcrFileUtil;

public class FragmentZz extends BaseSubmitPhotoFragment<SubmitViewModel, SubmitFormBinding> {
    /**
     * Starts at 1 and is passed to the OCR camera. Each recognition failure adds one, and result
     * 124 replaces it with the count the OCR screen sends back. Once it reaches 6,
     * recognizeLicense shows a toast instead of opening the camera.
     */
    private int ocrErrorCount = 1;
    /**
     * Captured once in onActivityCreated from submitInfoLiveData. Text watchers and saveFormToInfo
     * write through this reference, while the date handlers write through
     * viewModel.submitInfoLiveData.getValue() directly.
     */
    SubmitInfo submitInfo;
    EmployeeInfo employeeInfo;
    /**
     * Defaults to "02" and filePath to empty. Results 123 and 124 overwrite both, and
     * uploadLicenseImage forwards both to UploadHelper, so an upload uses whatever the last such
     * result supplied.
     */
    private String pictureType = "02";
    private String filePath = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merchant_zz;
    }

    /**
     * Restores the validity-term choice on every resume, so a value set by a dialog or by OCR is
     * reflected again. The sentinel "9999/12/31" selects the long-term option. Any other date is
     * shown through toDashDate and selects the end-date option.
     */
    @Override
    public void onResume() {
        super.onResume();
        // With no end date, both term options keep their current selection and the tip text is
        // left unchanged.
        if (TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd)) {
            return;
        }
        if (TextUtils.equals(viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd, "9999/12/31")) {
            binding.layoutProtocol.setSelected(true);
            binding.layoutAgree.setSelected(false);
        } else {
            binding.tvCodeTip.setText(EmployeeContractUtils.toDashDate(viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd));
            binding.layoutProtocol.setSelected(false);
            binding.layoutAgree.setSelected(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // submitInfo must be set before bindTextWatchers and initViewModel, because their
        // callbacks write into it.
        submitInfo = viewModel.submitInfoLiveData.getValue();
        LoginUserInfo info = UserRoomStore.getInstance().getLoginUser();
        if (info != null) {
            employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(info.userId);
            if (employeeInfo != null) {
                binding.setEmployeeInfo(employeeInfo);
            }
        }
        binding.setSubmitInfo(submitInfo);
        binding.setViewModel(viewModel);
        bindTextWatchers();
        initViewModel();
        // When ocrqx is "0", the recognition trigger tvLabel3 is hidden, so recognizeLicense
        // cannot be reached from this screen. Any other value, including a missing one, shows it.
        if (TextUtils.equals("0", UserSession.getPayCodeStateInfo().xtyxcs.ocrqx)) {
            binding.tvLabel3.setVisibility(View.GONE);
        } else {
            binding.tvLabel3.setVisibility(View.VISIBLE);
        }

        //判断快捷签约时，法人名称是否有权限使用
        if (submitInfo.isQuick() && submitInfo.hasQuickAuth()) {
            // The field is locked and greyed, but its text is still checked by isInputValid and
            // saved by saveFormToInfo.
            binding.accountNameInput.setEnabled(false);
            binding.accountNameInput.setTextColor(Color.parseColor("#989BA3"));
        }
    }

    private void handleRefresh() {
        updateNextButton();
    }

    @SuppressLint("CheckResult")
    public void initViewModel() {
        // handleRefresh only recomputes the Next button, so the actions bound here keep the button
        // in step with the required views.
        TextStatusUtils.bindClickActions(this::handleRefresh, getRequiredViews());

        // Each of these three fields re-runs its warning check on every change and then
        // re-evaluates Next.
        RxViews.bindTextChange(binding.accountNameInput, this, this::updateNameWarning);
        RxViews.bindTextChange(binding.nameInput, this, this::updateCapitalWarning);
        RxViews.bindTextChange(binding.fastInput2, this, this::updateCodeWarning);

        RxView.clicks(binding.codeInput).subscribe(this::pickBusinessType);
        RxView.clicks(binding.fastInput1).subscribe(this::pickStartDate);
        bindTermButtons();
        RxView.clicks(binding.bankInput).subscribe(this::pickLicenseImage);
        // throttleFirst drops further taps within one second, so a double tap cannot navigate
        // twice or open the camera twice.
        RxView.clicks(binding.btnNext).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::goNext);
        RxView.clicks(binding.tvLabel3).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::recognizeLicense);

        RxViews.bindClick(binding.certInput, this, this::openMainBusinessInput);
        RxViews.bindClick(binding.branchInput, this, this::openAddressInput);
    }

    /**
     * The warning shows only for non-empty text containing punctuation or an invalid character.
     * Empty text hides it, since emptiness is left to isFormComplete.
     */
    private void updateNameWarning(CharSequence text) {
        if (text.length() > 0 && (StringUtils.containsPunctuation(text.toString()) || TextFilterUtils.containsInvalidChar(text))) {
            binding.tvLabel1.setVisibility(View.VISIBLE);
        } else {
            binding.tvLabel1.setVisibility(View.GONE);
        }
        updateNextButton();
    }

    /**
     * Same rule as the legal-name warning, but it uses containsPunctuationNoParens instead of
     * containsPunctuation.
     */
    private void updateCapitalWarning(CharSequence text) {
        if (text.length() > 0 && (StringUtils.containsPunctuationNoParens(text.toString()) || TextFilterUtils.containsInvalidChar(text))) {
            binding.tvLabel2.setVisibility(View.VISIBLE);
        } else {
            binding.tvLabel2.setVisibility(View.GONE);
        }
        updateNextButton();
    }

    /**
     * Only lengths 15 and 18 are accepted; for example, 16 characters shows tvTitle and 0 hides
     * it. The text is not trimmed here, while isInputValid trims. So an 18-character code plus a
     * trailing space shows the warning here but still passes isInputValid.
     */
    private void updateCodeWarning(CharSequence text) {
        String code = text.toString();
        if (code.length() > 0 && code.length() != 15 && code.length() != 18) {
            binding.tvTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvTitle.setVisibility(View.GONE);
        }
        updateNextButton();
    }

    /**
     * The chosen name goes only into codeInput's text, which isFormComplete requires to be
     * non-empty.
     */
    private void pickBusinessType(Object unused) throws Exception {
        new SelectDataDialog(getActivity(), getResources().getString(R.string.choose_zj_type), new DataSelectListener() {
            @Override
            public void onSelectDataListener(SelectDataBean selectDataBean) {
                binding.codeInput.setText(selectDataBean.getName());
            }
        }).showBusinessCertificateOptions();
    }

    private void pickStartDate(Object unused) throws Exception {
        // The dialog opens on the stored start date. The picked date is shown as returned and
        // stored in licenseInfo after toSlashDate conversion.
        SelectDateDialog.show(getContext(), getResources().getString(R.string.start_time), viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeStart,
                true, new SelectDateDialog.DateSelectListener() {
                    @Override
                    public void onChooseTimeFininsed(String date) {
                        binding.fastInput1.setText(date);
                        viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeStart = EmployeeContractUtils.toSlashDate(date);
                    }

                    @Override
                    public void onChooseTimeCanceled() {

                    }
                });
    }

    private void pickLicenseImage(Object unused) throws Exception {
        // Text in bankInput means an upload status was already applied, so the photo screen
        // reopens with the view model's cached photos. Otherwise it opens empty. Both use request
        // code 4103, which onActivityResult handles.
        if (!TextUtils.isEmpty(binding.bankInput.getText())) {
            SubmitNavigator.openPhotoUploadCached(getActivity(), getResources().getString(R.string.zz_toolbar_title),
                    SubmitPhotoDefaults.certificatePhotos(), viewModel.getBusinessLicensePhotos(),
                    4103, getPageKey(), binding.bankInput.getId(), false);
        } else {
            SubmitNavigator.openPhotoUpload(getActivity(), getResources().getString(R.string.zz_toolbar_title),
                    SubmitPhotoDefaults.certificatePhotos(), 4103, getPageKey(),
                    binding.bankInput.getId());
        }
    }

    private void goNext(Object unused) throws Exception {
        // isInputValid shows a toast only for registered capital; the other failures rely on the
        // warnings already visible.
        if (!isInputValid()) {
            return;
        }
        // Saving before routing means every branch below, including the warning dialog, works on
        // the current field values.
        saveFormToInfo();

        // Branch order decides the route. An individual merchant whose license name contains the
        // checked literal is stopped with a dialog, even in quick mode. Next come quick signing
        // with auth, then electronic auth in mode 11, then an already-submitted form split by
        // merchant type, and finally the default destination.
        if (TypeBean.INDIVIDUAL.getValue().equals(submitInfo.merchantInfo.compType) && submitInfo.licenseInfo.businessLicenseName.contains("公司")) {
            SmartDialog.with(getActivity()).setMessage("公司不能以个体工商户类型报件，请修改商户类型为【企业】")
                    .setNegative(R.string.common_cancel, Dialog::dismiss)
                    .setPositive(R.string.common_to_modify, this::chooseMerchantType).show();
        } else if (submitInfo.isQuick() && submitInfo.hasQuickAuth()) {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentZz_to_fragmentQr, null);
        } else if (viewModel.isElectronicAuth() && viewModel.isAuthMode11()) {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentZz_to_fragmentZh, null);
        } else if (viewModel.submitted) {
            if (TypeBean.INDIVIDUAL.getValue().equals(submitInfo.merchantInfo.compType)) {
                Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentZz_to_fragmentQr, null);
            } else {
                Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentZz_to_fragmentZh, null);
            }
        } else {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentZz_to_fragmentJyz, null);
        }
    }

    private void chooseMerchantType(Dialog dialog) {
        // The flag is true unless baseInfo.merchantType is "4".
        ChooseMerchantTypeActivity.Companion.start(getActivity(), submitInfo.merchantInfo.compType,
                !TextUtils.equals("4", submitInfo.baseInfo.merchantType));
        dialog.dismiss();
        // Posting through btnNext delays popping this screen by 100 ms after the type-selection
        // activity is started and the dialog dismissed.
        binding.btnNext.postDelayed(this::popBackStack, 100);
    }

    private void popBackStack() {
        Navigation.findNavController(binding.getRoot()).popBackStack();
    }

    private void recognizeLicense(Object unused) throws Exception {
        // The camera writes to the same "zz_business_license" file that startOcrCapture later
        // reads. It gets the current failure count and request code 122.
        if (ocrErrorCount < 6) {
            OcrManager.startOcrCamera(getActivity(), OcrFileUtil.getSaveFile(getContext(), "zz_business_license").getAbsolutePath(),
                    "general", ocrErrorCount, 122);
        } else {
            // Prefers the server-supplied description for this key and falls back to the local
            // ocr_error_text string when that description is empty.
            String ocrTip = ResourceVersionManager.getErrorDesc("AAD001");
            if (TextUtils.isEmpty(ocrTip)) {
                ToastUtils.showToast(getResources().getString(R.string.ocr_error_text));
            } else {
                ToastUtils.showToast(ocrTip);
            }
        }
    }

    private void openMainBusinessInput() {
        ZyywInputActivity.Launcher.start(getActivity(), submitInfo.licenseInfo.mainBusiness, 1001);
    }

    private void openAddressInput() {
        ZcdzInputActivity.Companion.start(getActivity(), submitInfo.licenseInfo.businessLicenseAddress, 1002);
    }

    public TextView[] getRequiredViews() {
        // Includes openBankInput, although isFormComplete requires it only for non-individual
        // merchants.
        return new TextView[]{
                binding.codeInput, binding.tvLabel3, binding.fastInput1, binding.bankInput,
                binding.certInput, binding.openBankInput, binding.branchInput
        };
    }

    @SuppressLint("CheckResult")
    private void bindTermButtons() {
        RxView.clicks(binding.layoutProtocol).subscribe(this::selectLongTerm);
        RxView.clicks(binding.layoutAgree).subscribe(this::pickEndDate);
    }

    /**
     * Stores the "9999/12/31" sentinel that onResume and the OCR fills also use for a long-term
     * license, and resets the tip text to the jsrq placeholder.
     */
    private void selectLongTerm(Object unused) throws Exception {
        binding.layoutProtocol.setSelected(true);
        binding.layoutAgree.setSelected(false);
        viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd = "9999/12/31";
        binding.tvCodeTip.setText(getResources().getString(R.string.jsrq));
        updateNextButton();
    }

    private void pickEndDate(Object unused) throws Exception {
        // The dialog opens on the stored end date, which may be the long-term sentinel.
        SelectDateDialog.show(getContext(), getResources().getString(R.string.end_time),
                viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd,
                false, new SelectDateDialog.DateSelectListener() {
                    @Override
                    public void onChooseTimeFininsed(String date) {
                        binding.tvCodeTip.setText(date);
                        binding.layoutProtocol.setSelected(false);
                        binding.layoutAgree.setSelected(true);
                        viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd = EmployeeContractUtils.toSlashDate(date);
                        updateNextButton();
                    }

                    @Override
                    public void onChooseTimeCanceled() {

                    }
                });
    }

    /**
     * Both branches require the same fields and one selected term option. The non-individual
     * branch also requires openBankInput. Raw text is tested, so whitespace-only input counts as
     * filled.
     */
    public boolean isFormComplete() {
        if (TypeBean.INDIVIDUAL.getValue().equals(submitInfo.merchantInfo.compType)) {
            return !TextUtils.isEmpty(binding.codeInput.getText().toString())
                    && !TextUtils.isEmpty(binding.accountNameInput.getText().toString())
                    && !TextUtils.isEmpty(binding.nameInput.getText().toString())
                    && !TextUtils.isEmpty(binding.fastInput2.getText().toString())
                    && !TextUtils.isEmpty(binding.fastInput1.getText().toString())
                    && (binding.layoutProtocol.isSelected() || binding.layoutAgree.isSelected())
                    && !TextUtils.isEmpty(binding.bankInput.getText().toString())
                    && !TextUtils.isEmpty(binding.certInput.getText().toString())
                    && !TextUtils.isEmpty(binding.branchInput.getText().toString());
        }
        return !TextUtils.isEmpty(binding.codeInput.getText().toString())
                && !TextUtils.isEmpty(binding.accountNameInput.getText().toString())
                && !TextUtils.isEmpty(binding.nameInput.getText().toString())
                && !TextUtils.isEmpty(binding.fastInput2.getText().toString())
                && !TextUtils.isEmpty(binding.fastInput1.getText().toString())
                && (binding.layoutProtocol.isSelected() || binding.layoutAgree.isSelected())
                && !TextUtils.isEmpty(binding.bankInput.getText().toString())
                && !TextUtils.isEmpty(binding.certInput.getText().toString())
                && !TextUtils.isEmpty(binding.branchInput.getText().toString())
                && !TextUtils.isEmpty(binding.openBankInput.getText().toString());
    }

    private void updateNextButton() {
        // setEnabled is called only when the computed state differs from the current one.
        if (binding.btnNext.isEnabled() != isFormComplete()) {
            binding.btnNext.setEnabled(isFormComplete());
        }
    }

    /**
     * Checks run in order, and the first failure returns false. The legal name may be empty here
     * but must be free of punctuation and invalid characters. The license name must be non-empty
     * and clean. Registered capital gets a toast on invalid characters. The trimmed code must be
     * 15 or 18 characters long.
     */
    public boolean isInputValid() {
        if (StringUtils.containsPunctuation(binding.accountNameInput.getText().toString().trim()) ||
                TextFilterUtils.containsInvalidChar(binding.accountNameInput.getText())) return false;

        if (binding.nameInput.getText().toString().trim().length() == 0 ||
                StringUtils.containsPunctuationNoParens(binding.nameInput.getText().toString().trim()) ||
                TextFilterUtils.containsInvalidChar(binding.nameInput.getText())) {
            return false;
        }

        if (TextFilterUtils.containsInvalidChar(binding.openBankInput.getText())) {
            ToastUtils.showToast("注册资本不能包含特殊字符");
            return false;
        }

        String code = binding.fastInput2.getText().toString().trim();
        return code.length() == 15 || code.length() == 18;
    }

    public void saveFormToInfo() {
        // Fields are trimmed except the code, main business, capital and address, which are stored
        // exactly as typed.
        submitInfo.licenseInfo.businessLicenseName = binding.nameInput.getText().toString().trim();
        if (!TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.INDIVIDUAL.getValue())) {
            // For non-individual merchants, the corporate account name follows the license name.
            submitInfo.accountInfo.corporateAccount = submitInfo.licenseInfo.businessLicenseName;
        }
        submitInfo.certInfo.lawyerName = binding.accountNameInput.getText().toString().trim();
        submitInfo.licenseInfo.businessLicenseCode = binding.fastInput2.getText().toString();
        submitInfo.licenseInfo.businessLicenseType = "01";   // 营业执照类型默认01
        submitInfo.licenseInfo.mainBusiness = binding.certInput.getText().toString();
        submitInfo.licenseInfo.registeredCapital = binding.openBankInput.getText().toString();
        submitInfo.licenseInfo.businessLicenseAddress = binding.branchInput.getText().toString();
        // setValue runs before saveDraft, so the draft is built after the live data holds the
        // updated object.
        viewModel.submitInfoLiveData.setValue(submitInfo);
        viewModel.saveDraft();
    }

    public void bindTextWatchers() {
        // RxTextView.textChanges emits the current text on subscribe, so the initial values are
        // also written. Debouncing by 300 ms writes only the text that stays unchanged for that
        // long, so a quick read right after typing can see an older value.
        RxTextView.textChanges(binding.accountNameInput).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) throws Exception {
                submitInfo.certInfo.lawyerName = text.toString().trim();
            }
        });
        RxTextView.textChanges(binding.nameInput).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) throws Exception {
                submitInfo.licenseInfo.businessLicenseName = text.toString().trim();
            }
        });
        RxTextView.textChanges(binding.fastInput2).debounce(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) throws Exception {
                submitInfo.licenseInfo.businessLicenseCode = text.toString().trim();
            }
        });
        // These three fields are written immediately and trimmed. OCR and the input-screen results
        // fill them through setText, so those values reach submitInfo through these bindings.
        RxViews.bindTextChange(binding.certInput, this, this::saveMainBusiness);
        RxViews.bindTextChange(binding.openBankInput, this, this::saveRegisteredCapital);
        RxViews.bindTextChange(binding.branchInput, this, this::saveAddress);
    }

    private void saveMainBusiness(CharSequence seq) {
        submitInfo.licenseInfo.mainBusiness = seq.toString().trim();
    }

    private void saveRegisteredCapital(CharSequence seq) {
        submitInfo.licenseInfo.registeredCapital = seq.toString().trim();
    }

    private void saveAddress(CharSequence seq) {
        submitInfo.licenseInfo.businessLicenseAddress = seq.toString().trim();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode == RESULT_OK && data != null) {
           if (requestCode == 4103) {
                ArrayList<String> imageList = (ArrayList<String>) data.getSerializableExtra("key_submit_iamge_id_info");
                // A missing status extra falls back to 100 before TextStatusUtils applies it to
                // bankInput.
                int status = data.getIntExtra("key_submit_iamge_upload_status", 100);

                viewModel.setBusinessLicensePhotos(imageList);
                TextStatusUtils.applyStatus(binding.bankInput, status);
                isFormComplete();

            } else if (requestCode == 123) {
                // The type and path from this result are kept for the later upload, and
                // recognition then starts on the saved camera file.
                pictureType = data.getStringExtra("pictureType");
                filePath = data.getStringExtra("filePath");
                startOcrCapture();

            } else if (requestCode == 124) {
                ALiOcrInfo info = (ALiOcrInfo) data.getSerializableExtra("key_ali_ocr_info");
                pictureType = data.getStringExtra("pictureType");
                filePath = data.getStringExtra("filePath");
                // Carrying the count back keeps the 6-attempt limit in recognizeLicense across
                // camera sessions.
                ocrErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1);
                if (info != null) {
                    // Only the fill is skipped when no OCR info is returned; pictureType, filePath
                    // and the count are still updated.
                    fillFromAliOcr(info, "02");
                }
            } else if (requestCode == 1001) { // 经营范围
                // Setting the text triggers saveMainBusiness, and result 1002 likewise triggers
                // saveAddress.
                binding.certInput.setText(data.getStringExtra("key_common_data"));
            } else if (requestCode == 1002) { // 注册地址
                binding.branchInput.setText(data.getStringExtra("key_common_data"));
            }
        }
    }

    private void startOcrCapture() {
        // This path must match the one recognizeLicense gave the camera, or the recognizer would
        // read a different file.
        String ocrPath = OcrFileUtil.getSaveFile(getContext(), "zz_business_license").getAbsolutePath();
        OcrManager.recognizeBusinessLicense(getContext(), ocrPath, new OcrManager.BusinessLicenseCallback() {
            @Override
            public void onSuccess(OcrYyzzInfo res) {
                String jsrq = EmployeeContractUtils.fromChineseDate(res.getYxq_words());
                // A long-term literal, an unparseable date, or a date still in the future takes
                // the branch that may ask before overwriting. An expired date, for example one a
                // year in the past, fills the form at once without asking.
                if (TextUtils.equals(res.getYxq_words(), "长期")
                        || TextUtils.isEmpty(jsrq)
                        || DateUtils2.parseToMillis(jsrq, "yyyy-MM-dd") > System.currentTimeMillis()) {
                    // 没过期
                    boolean needReplace = !TextUtils.isEmpty(binding.accountNameInput.getText().toString())
                            || !TextUtils.isEmpty(binding.nameInput.getText().toString())
                            || !TextUtils.isEmpty(binding.fastInput2.getText().toString())
                            || !TextUtils.isEmpty(binding.fastInput1.getText().toString())
                            || binding.layoutProtocol.isSelected()
                            || binding.layoutAgree.isSelected()
                            || !TextUtils.isEmpty(binding.bankInput.getText().toString());
                    if (needReplace) {
                        // The dialog sets only a positive action, so the form is filled only when
                        // that button is pressed.
                        SmartDialog.with(getActivity()).setMessage(getString(R.string.update_replace_content))
                                .setMessageTextColor(Color.parseColor("#0F1E35"))
                                .setMessageTextSize(16)
                                .setPositive(R.string.replace_content, dialog-> replaceLicense(res, ocrPath, dialog)).show();
                    } else {
                        fillFromOcrResult(res, ocrPath, "01");
                    }
                } else {
                    fillFromOcrResult(res, ocrPath, "01");
                }
            }

            private void replaceLicense(OcrYyzzInfo res, String ocrPath, Dialog dialog) {
                dialog.dismiss();
                fillFromOcrResult(res, ocrPath, "01");
            }

            @Override
            public void onFailure(String errorMsg) {
                // Raising the count here is what eventually makes recognizeLicense stop opening
                // the camera. runOnUiThread posts the toast to the main thread whatever thread the
                // callback runs on.
                ocrErrorCount++;
                requireActivity().runOnUiThread(() -> ToastUtils.showToast(errorMsg));
            }
        });
    }

    /**
     * 阿里ocr填充数据
     */
    private void fillFromAliOcr(ALiOcrInfo info, String type) {
        // The end date is used as stored, not passed through fromChineseDate as in
        // startOcrCapture, so it must already be yyyy-MM-dd to parse. Otherwise, as with an empty
        // value, it is treated as not expired.
        String jsrq = info.yyzzjsrq;
        if (TextUtils.equals(info.yyzzjsrq, "长期") || TextUtils.isEmpty(jsrq)
                || DateUtils2.parseToMillis(jsrq, "yyyy-MM-dd") > System.currentTimeMillis()) {
            // 没过期
            boolean needReplace = !TextUtils.isEmpty(binding.accountNameInput.getText().toString())
                    || !TextUtils.isEmpty(binding.nameInput.getText().toString())
                    || !TextUtils.isEmpty(binding.fastInput2.getText().toString())
                    || !TextUtils.isEmpty(binding.fastInput1.getText().toString())
                    || binding.layoutProtocol.isSelected()
                    || binding.layoutAgree.isSelected()
                    || !TextUtils.isEmpty(binding.bankInput.getText().toString());
            // Same overwrite check as startOcrCapture, and the fill likewise runs only from the
            // positive button.
            if (needReplace) {
                SmartDialog.with(getActivity()).setMessage(getString(R.string.update_replace_content))
                        .setMessageTextColor(Color.parseColor("#0F1E35"))
                        .setMessageTextSize(16)
                        .setPositive(R.string.replace_content, dialog-> {
                            dialog.dismiss();
                            fillFromAliInfo(info, type);
                        }).show();
            } else {
                fillFromAliInfo(info, type);
            }
        } else {
            fillFromAliInfo(info, type);
        }
    }

    private void fillFromOcrResult(OcrYyzzInfo res, String ocrPath, String screenShot) {
        // These setText calls reach submitInfo through the text bindings, debounced for the first
        // three fields.
        binding.accountNameInput.setText(res.getFr_words());
        binding.nameInput.setText(res.getDwmc_words());
        binding.fastInput2.setText(res.getShxydm_words());
        binding.certInput.setText(res.getZyyw_words());
        binding.openBankInput.setText(res.getZczb_words());
        binding.branchInput.setText(res.getZcdz_words());

        String ksrq = EmployeeContractUtils.fromChineseDate(res.getClrq_words());
        // The start date is stored only when both the parsed and the slash-converted forms are
        // non-empty. Otherwise it is cleared, leaving fastInput1 empty so isFormComplete fails
        // until the user picks a date.
        if (!TextUtils.isEmpty(ksrq) && !TextUtils.isEmpty(EmployeeContractUtils.toSlashDate(ksrq))) {
            viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeStart = EmployeeContractUtils.toSlashDate(ksrq);
            binding.fastInput1.setText(ksrq);
        } else {
            viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeStart = "";
            binding.fastInput1.setText("");
        }

        // Long-term validity stores the sentinel and selects the long-term option. A convertible
        // date selects the end-date option. A null or unconvertible value clears both options, so
        // the user must choose before Next is enabled.
        if (TextUtils.equals(res.getYxq_words(), "长期")) {
            viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd = "9999/12/31";
            binding.layoutProtocol.setSelected(true);
            binding.layoutAgree.setSelected(false);
        } else {
            if (res.getYxq_words() != null) {
                String jsrq = EmployeeContractUtils.fromChineseDate(res.getYxq_words());
                if (!TextUtils.isEmpty(jsrq) && !TextUtils.isEmpty(EmployeeContractUtils.toSlashDate(jsrq))) {
                    viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd = EmployeeContractUtils.toSlashDate(jsrq);
                    binding.tvCodeTip.setText(jsrq);
                    binding.layoutProtocol.setSelected(false);
                    binding.layoutAgree.setSelected(true);
                } else {
                    viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd = "";
                    binding.tvCodeTip.setText(getResources().getString(R.string.jsrq));
                    binding.layoutProtocol.setSelected(false);
                    binding.layoutAgree.setSelected(false);
                }
            } else {
                viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd = "";
                binding.tvCodeTip.setText(getResources().getString(R.string.jsrq));
                binding.layoutProtocol.setSelected(false);
                binding.layoutAgree.setSelected(false);
            }
        }
        // Runs after every branch, so the recognized image is uploaded even when the dates were
        // cleared.
        uploadLicenseImage(ocrPath, screenShot);
    }

    private void fillFromAliInfo(ALiOcrInfo info, String type) {
        binding.accountNameInput.setText(info.fddbr);
        binding.nameInput.setText(info.yyzzmc);
        binding.fastInput2.setText(info.yyzzhm);
        binding.certInput.setText(info.zyyw);
        binding.openBankInput.setText(info.zczb);
        binding.branchInput.setText(info.zcdz);

        String ksrq = info.yyzzksrq;
        // Unlike fillFromOcrResult, the value is stored after toSlashDate without checking that
        // the conversion is non-empty.
        if (!TextUtils.isEmpty(ksrq)) {
            viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeStart = EmployeeContractUtils.toSlashDate(ksrq);
            binding.fastInput1.setText(ksrq);
        } else {
            viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeStart = "";
            binding.fastInput1.setText("");
        }

        if (TextUtils.equals(info.yyzzjsrq, "长期")) {
            viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd = "9999/12/31";
            binding.layoutProtocol.setSelected(true);
            binding.layoutAgree.setSelected(false);
        } else {
            if (info.yyzzjsrq != null) {
                String jsrq = info.yyzzjsrq;
                if (!TextUtils.isEmpty(jsrq) && !TextUtils.isEmpty(EmployeeContractUtils.toSlashDate(jsrq))) {
                    viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd = EmployeeContractUtils.toSlashDate(jsrq);
                    binding.tvCodeTip.setText(jsrq);
                    binding.layoutProtocol.setSelected(false);
                    binding.layoutAgree.setSelected(true);
                } else {
                    viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd = "";
                    binding.tvCodeTip.setText(getResources().getString(R.string.jsrq));
                    binding.layoutProtocol.setSelected(false);
                    binding.layoutAgree.setSelected(false);
                }
            } else {
                viewModel.submitInfoLiveData.getValue().licenseInfo.licenseTimeEnd = "";
                binding.tvCodeTip.setText(getResources().getString(R.string.jsrq));
                binding.layoutProtocol.setSelected(false);
                binding.layoutAgree.setSelected(false);
            }
        }
        // The upload uses the file path carried in the ALiOcrInfo, not the camera file used by
        // startOcrCapture.
        uploadLicenseImage(info.filePath, type);
    }

    private void uploadLicenseImage(String ocrPath, String screenShot) {
        // On success, the photo list is replaced by the single returned id, bankInput gets status
        // 102, and Next is re-evaluated. On failure, only a toast is shown and the earlier photo
        // list stays.
        UploadHelper.uploadFile(getActivity(), ocrPath, screenShot, pictureType, filePath, "01", new UploadHelper.UploadCallback() {
            @Override
            public void onSuccess(FileUploadInfo data) {
                List<String> photos = new ArrayList<>();
                photos.add(data.fjid);
                viewModel.setBusinessLicensePhotos(photos);
                TextStatusUtils.applyStatus(binding.bankInput, 102);
                updateNextButton();
            }

            @Override
            public void onFailure() {
                ToastUtils.showToast("营业执照照片上传失败");
            }
        });
    }

    @Override
    public void onPhotoKeyData(SubmitPhotoKeyDataBean dataBean) {
        // Only data keyed to the edt_yyzzzp view updates the business-license photos; other keys
        // are ignored.
        if (dataBean.getViewKey() == R.id.edt_yyzzzp) {
            viewModel.setBusinessLicensePhotos(dataBean.getImageUrlList());
        }
    }
}
