/*
 * Drives one step of a submission flow that collects a person's certificate details: certificate
 * type, name, number, validity start and end (or a long-term option), and the certificate photos,
 * all written into the SubmitInfo held by SubmitViewModel. Every input path (text changes,
 * pickers, toggles, required-field taps) ends in refreshNextButton, which enables Next only while
 * isFormComplete holds. Next then runs isLawyerInfoValid, saves a draft, optionally checks age
 * remotely, and navigates on. OCR cameras report back through onActivityResult: request 102 runs
 * Baidu recognition in recognizeIdCard, and request 103 carries an ALiOcrInfo that was already
 * parsed. Both paths fill the fields, asking before they overwrite anything, and upload the image,
 * and uploadPhoto's result sets the photo status. onActivityCreated must take the submitInfo
 * reference before any listener runs, because the listeners read and write it.
 */
package com.rensarix.lanzhi.submit.business.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.SelectDataBean;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoKeyDataBean;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.DateUtils2;
import com.quaravel.libs.common.utils.IdCardUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.TextFilterUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.ocr.OcrManager;
import com.rensarix.business_common.bean.SubmitInfo;
import com.rensarix.business_common.helper.UploadHelper;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lanzhi.submit.business.base.BaseSubmitPhotoFragment;
import com.rensarix.lanzhi.submit.business.bean.AgeBean;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.lanzhi.submit.databinding.ContactInfoBinding;
import com.rensarix.lib_widget.dialog.SelectDateDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.rensarix.submit_common.dialog.SelectDataDialog;
import com.rensarix.submit_common.listener.DataSelectListener;
import com.rensarix.submit_common.util.SubmitNavigator;
import com.rensarix.submit_common.util.SubmitPhotoDefaults;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.quaravel.ocr.OcrFileUtil;

public class FragmentJyz extends BaseSubmitPhotoFragment<SubmitViewModel, ContactInfoBinding> {

    /**
     * Static, so it is shared by every instance and outlives this fragment; showCardTypeSelector
     * compares each new selection with it and clears the stored photos when they differ. Starting
     * from "", the first real selection always clears them.
     */
    private static String cardType = "";

    /**
     * Front-side OCR attempt counter. It starts at 1, is incremented on each Baidu failure, and is
     * overwritten from request-103 results. The camera may be launched only while it is below 6,
     * so the values 1 to 5 allow five attempts.
     */
    private int frontOcrErrorCount = 1;

    /**
     * Back-side counterpart of frontOcrErrorCount, with the same start value, limit and update
     * points.
     */
    private int backOcrErrorCount = 1;

    /**
     * The same object as the LiveData value, taken in onActivityCreated; its fields are changed in
     * place, and saveLawyerInfo posts the same reference back.
     */
    SubmitInfo submitInfo;

    /**
     * Overwritten by each 102 or 103 result and passed to UploadHelper alongside the per-call
     * picture type, so an upload uses the value from the latest camera result.
     */
    private String pictureType = "02";
    /**
     * Also taken from the latest 102 or 103 result and passed unchanged to every upload.
     */
    private String filePath = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_merchant_jyz;
    }

    /**
     * Restores the end-date display when the fragment becomes visible again, for example after
     * returning from the photo or camera screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        // When an end date is stored, it is shown in dashed form and bottomLayout (a chosen end
        // date) is selected over topLayout (long term). When the stored value is empty, the toggle
        // state is left as it is.
        if (!TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd)) {
            if (TextUtils.equals(viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd, "")) {
                binding.topLayout.setSelected(true);
                binding.bottomLayout.setSelected(false);
            } else {
                binding.locationText.setText(EmployeeContractUtils.toDashDate(viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd));
                binding.topLayout.setSelected(false);
                binding.bottomLayout.setSelected(true);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before the binding and listener setup below, since the data binding, the text
        // watchers and the dialog callbacks all use this reference.
        submitInfo = viewModel.submitInfoLiveData.getValue();

        binding.setSubmitInfo(submitInfo);
        binding.setSubmitViewModel(viewModel);
        // Keeps certInfo.lawyerCertNo in step with typing, separately from the validity check that
        // initViewModel attaches to the same field.
        bindCertNoWatcher();
        initViewModel();
        // The two OCR buttons are hidden when ocrqx in the session's pay code state equals "0",
        // and are shown for any other value.
        if (TextUtils.equals("0", UserSession.getPayCodeStateInfo().xtyxcs.ocrqx)) {
            binding.tipText.setVisibility(View.GONE);
            binding.licenseInput.setVisibility(View.GONE);
        } else {
            binding.tipText.setVisibility(View.VISIBLE);
            binding.licenseInput.setVisibility(View.VISIBLE);
        }
        // setEnabled(true) is called on the name field only for SMALL_STALL; for other types only
        // its text colour is changed, and it keeps the enabled state from the layout.
        if (TypeBean.SMALL_STALL.getValue().equals(submitInfo.merchantInfo.compType)) {
            binding.phoneText.setEnabled(true);
        } else {
            binding.phoneText.setTextColor(Color.parseColor(""));
        }
    }

    /**
     * Attaches every listener on the page. The three required tappable views refresh Next when
     * tapped, while the name and number fields refresh it from their own text-change handlers.
     */
    public void initViewModel() {
        // 绑定监听必填字段的点击事件联动下一步按钮
        TextStatusUtils.bindClickActions(new TextStatusUtils.ClickAction() {
            @Override
            public void action() {
                refreshNextButton();
            }
        }, getRequiredViews());

        // 准备Lambda表达式
        FragmentJyz fragment = this;

        // 1. 姓名输入框 - 使用Lambda表达式
        RxViews.bindTextChange(binding.phoneText, fragment,
                sequence -> fragment.updateNameValidity(sequence));

        // 2. 证件号码输入框 - 使用Lambda表达式
        RxViews.bindTextChange(binding.locationText3, fragment,
                sequence -> fragment.updateCertNoValidity(sequence));

        // 3. 证件类型选择 - 使用Lambda表达式
        RxView.clicks(binding.nameText).subscribe((Consumer<Object>) value -> {
            fragment.showCardTypeSelector(value);
        });

        // 4. 起始日期选择 - 使用Lambda表达式
        RxView.clicks(binding.licenseText).subscribe((Consumer<Object>) value -> {
            fragment.showStartDatePicker(value);
        });

        // 5. 长期/结束日期切换
        initLongTermToggles();

        // 6. 照片选择 - 使用Lambda表达式
        RxView.clicks(binding.locationText2).subscribe((Consumer<Object>) value -> {
            fragment.showPhotoPicker(value);
        });

        // 7. 下一步按钮 - 使用Lambda表达式
        RxView.clicks(binding.tvNext).throttleFirst(1, TimeUnit.SECONDS).subscribe((Consumer<Object>) value -> {
            fragment.verifyAndProceed(value);
        });

        // 8. 正面OCR按钮 - 使用Lambda表达式
        RxView.clicks(binding.tipText).throttleFirst(1, TimeUnit.SECONDS).subscribe((Consumer<Object>) value -> {
            fragment.startFrontOcr(value);
        });

        // 9. 背面OCR按钮 - 使用Lambda表达式
        RxView.clicks(binding.licenseInput).throttleFirst(1, TimeUnit.SECONDS).subscribe((Consumer<Object>) value -> {
            fragment.startBackOcr(value);
        });
    }


// 姓名输入变化处理
    private void updateNameValidity(CharSequence sequence) {
        // 校验称呼是否符合规范
        if (sequence.length() > 0) {
            // 检测是否包含标点符号
            boolean hasPunctuation = StringUtils.containsPunctuation(sequence.toString());

            // Shows the warning phoneText2 when the name contains punctuation or a character that
            // TextFilterUtils rejects; isLawyerInfoValid applies the same two checks when Next is
            // pressed.
            if (hasPunctuation || TextFilterUtils.containsInvalidChar(sequence)) { // 违规字符校验
                binding.phoneText2.setVisibility(View.VISIBLE);
            } else {
                binding.phoneText2.setVisibility(View.GONE);
            }
        } else {
            // Empty input hides the warning. An empty name still keeps Next disabled, because
            // isFormComplete requires text in phoneText.
            binding.phoneText2.setVisibility(View.GONE);
        }
        refreshNextButton();
    }


    /**
     * Toggles the number warning addressDetailText: any non-empty string returned by
     * IdCardUtils.validate counts as invalid. Only the view's visibility changes; the returned
     * message itself is not displayed.
     */
    private void updateCertNoValidity(CharSequence sequence) {
        // 校验证件号码
        if (sequence.length() > 0) {
            String cardError = IdCardUtils.validate(sequence.toString());
            if (!TextUtils.isEmpty(cardError)) {
                binding.addressDetailText.setVisibility(View.VISIBLE);
            } else {
                binding.addressDetailText.setVisibility(View.GONE);
            }
        } else {
            binding.addressDetailText.setVisibility(View.GONE);
        }
        refreshNextButton();
    }

    // 证件类型选择
    private void showCardTypeSelector(Object value) throws Exception {
        // Lets the user pick a certificate type. The value is stored through
        // submitInfo.setCardType, and nameText shows the chosen name.
        SelectDataDialog selectDataDialog = new SelectDataDialog(getActivity(), getString(R.string.jyz_frzjlx), new DataSelectListener() {
            @Override
            public void onSelectDataListener(SelectDataBean data) {
                // Photos taken under one certificate type are dropped once a different type is
                // chosen. Picking the same type again keeps them.
                if (!TextUtils.equals(data.getValue(), cardType)) {
                    viewModel.clearLawyerCertPhotos();
                    cardType = data.getValue();
                }
                // Only the values "1", "2" and "3" change the photo label nameText2; any other
                // value leaves the previous label in place.
                if (TextUtils.equals("1", data.getValue())) { // 身份证
                    binding.nameText2.setText(getResources().getString(R.string.jyz_sfzzp));
                } else if (TextUtils.equals("2", data.getValue())) {// 港澳台
                    binding.nameText2.setText(getResources().getString(R.string.jyz_gatzp));
                } else if (TextUtils.equals("3", data.getValue())) {
                    binding.nameText2.setText(getResources().getString(R.string.jyz_hzzp));
                }
                binding.nameText.setText(data.getName());
                submitInfo.setCardType(data.getValue());
            }
        });
        selectDataDialog.showIdCardOptions();
    }

    // 起始日期选择
    private void showStartDatePicker(Object value) throws Exception {
        // Opens the date dialog at the stored start date.
        SelectDateDialog.show(getContext(), getResources().getString(R.string.start_time), viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeStart, true, new SelectDateDialog.DateSelectListener() {
            @Override
            public void onChooseTimeFininsed(String date) {
                binding.licenseText.setText(date);
                // The chosen date is displayed exactly as the dialog returns it, but stored after
                // toSlashDate, so the stored and displayed formats differ; onResume and
                // fillCertDatesFromOcr use toDashDate to go the other way.
                viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeStart = EmployeeContractUtils.toSlashDate(date);
            }

            @Override
            public void onChooseTimeCanceled() {

            }
        });
    }

    // 照片选择（带存在性检查）
    private void showPhotoPicker(Object value) throws Exception {
        // When locationText2 already shows text, the cached variant opens with the current photo
        // list from the view model. Otherwise a fresh upload page opens. Both use request code
        // 4104, which onActivityResult handles, and both pass the page key and the view id of
        // locationText2.
        if (!TextUtils.isEmpty(binding.locationText2.getText())) {
            SubmitNavigator.openPhotoUploadCached(getActivity(), getResources().getString(R.string.jyz_toolbar_title),
                    SubmitPhotoDefaults.idCardPhotos(submitInfo.merchantInfo.compType, submitInfo.certInfo.lawyerCertType), viewModel.getLawyerCertPhotos(submitInfo.merchantInfo.compType), 4104, getPageKey(), binding.locationText2.getId(), false);
        } else {
            // 使用SubmitNavigator打开拍照页面，精简参数
            SubmitNavigator.openPhotoUpload(getActivity(), getResources().getString(R.string.jyz_toolbar_title),
                    SubmitPhotoDefaults.idCardPhotos(submitInfo.merchantInfo.compType, submitInfo.certInfo.lawyerCertType), 4104, getPageKey(), binding.locationText2.getId());
        }
    }

    // 下一步验证和跳转
    private void verifyAndProceed(Object value) throws Exception {
        // An invalid name or number just ends the tap without a message here; the inline warnings
        // from the text handlers already show the problem.
        if (isLawyerInfoValid()) {
            // 保存姓名、证件号
            saveLawyerInfo();

            //判断是否需校验年龄
            EmployeeInfo employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(UserSession.getUserId());
            // A missing employee record skips the age check and goes straight to navigation.
            // saveLawyerInfo has already run, so the draft is saved even when the age check later
            // fails.
            boolean checkSfz = (employeeInfo != null ? employeeInfo.needCheckSfz() : false);//员工信息为空，不进行校验
            if(checkSfz){
                viewModel.fetchAgeInfo(binding.locationText3.getText().toString(), new SubmitViewModel.AgeCallback() {
                    @Override
                    public void onAge(AgeBean ageBean) {
                        // A failed age check shows a dialog titled with getYhjgwa() and does not
                        // navigate; a network error only shows a toast.
                        if (ageBean.isPass()) {
                            Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentJyz_to_fragmentZh, null);
                        } else {
                            SmartDialog.with(getActivity()).setTitle(ageBean.getYhjgwa()).setShowNegaText(false).show();
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.showToast(errMsg);
                    }
                });
            }else{
                Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentJyz_to_fragmentZh, null);
            }

        }
    }

    // 正面OCR
    private void startFrontOcr(Object value) throws Exception {

        // Example: the counter starts at 1, and after five Baidu failures it reaches 6, so the
        // sixth tap shows a toast instead of opening the camera. The message comes from
        // ResourceVersionManager, or from the local ocr_error_text string when that is empty.
        if (frontOcrErrorCount < 6) {
            OcrManager.startOcrCamera(getActivity(), OcrFileUtil.getSaveFile(getContext(), "").getAbsolutePath(), "IDCardFront", frontOcrErrorCount, 101);
        } else {
            // A request-103 result can lower the counter again, since it overwrites the counter
            // with whatever count that screen returns.
            String ocrErrorDesc = ResourceVersionManager.getErrorDesc("");
            if (TextUtils.isEmpty(ocrErrorDesc)) {
                ToastUtils.showToast(getResources().getString(R.string.ocr_error_text));
            } else {
                ToastUtils.showToast(ocrErrorDesc);
            }
        }
    }

    // 背面OCR
    private void startBackOcr(Object value) throws Exception {

        // Same gate and fallback toast as startFrontOcr, using the back-side counter and the
        // "IDCardBack" type.
        if (backOcrErrorCount < 6) {
            OcrManager.startOcrCamera(getActivity(),
                    OcrFileUtil.getSaveFile(getActivity(), "").getAbsolutePath(),
                    "IDCardBack",  backOcrErrorCount, 101);
        } else {
            String ocrErrorDesc = ResourceVersionManager.getErrorDesc("");
            if (TextUtils.isEmpty(ocrErrorDesc)) {
                ToastUtils.showToast(getResources().getString(R.string.ocr_error_text));
            } else {
                ToastUtils.showToast(ocrErrorDesc);
            }
        }
    }

    /**
     * These three views get the tap listener that refreshes Next; the name and number fields are
     * not listed because their text-change handlers refresh it instead.
     */
    public TextView[] getRequiredViews() {
        return new TextView[]{binding.nameText, binding.licenseText, binding.locationText2};
    }

    /**
     * topLayout is the long-term option and bottomLayout opens the end-date picker. After either
     * action completes, exactly one of them is selected, and isFormComplete needs at least one
     * selected.
     */
    private void initLongTermToggles() {
        FragmentJyz fragment = this;

        RxView.clicks(binding.topLayout).subscribe((Consumer<Object>) value -> {
            fragment.setLongTermEnd(value);
        });

        RxView.clicks(binding.bottomLayout).subscribe((Consumer<Object>) value -> {
            fragment.showEndDatePicker(value);
        });
    }

    // 设置长期
    private void setLongTermEnd(Object value) throws Exception {
        // Marks the certificate as long term.
        binding.topLayout.setSelected(true);
        binding.bottomLayout.setSelected(false);
        // An empty end date stands for long term. fillCertDatesFromOcr uses the same convention
        // for an empty OCR expiry, and onResume restores only non-empty values.
        viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd = "";
        binding.locationText.setText(getResources().getString(R.string.jsrq));
        refreshNextButton();
    }

    // 结束日期选择
    private void showEndDatePicker(Object value) throws Exception {
        // Opens the dialog at the stored end date. Nothing changes until a date is confirmed, so
        // cancelling leaves the previous toggle state and the Next button as they were.
        SelectDateDialog.show(getContext(),
                getResources().getString(R.string.end_time),
                viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd,
                false,
                new SelectDateDialog.DateSelectListener() {
                    @Override
                    public void onChooseTimeFininsed(String date) {
                        // Like the start date, the end date is displayed as returned and stored
                        // through toSlashDate.
                        binding.locationText.setText(date);
                        binding.topLayout.setSelected(false);
                        binding.bottomLayout.setSelected(true);
                        viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd = EmployeeContractUtils.toSlashDate(date);
                        refreshNextButton();
                    }

                    @Override
                    public void onChooseTimeCanceled() {
                    }
                });
    }

    //输入是否达到合格的条件
    public boolean isFormComplete() {
        // Requires non-empty type, name, number and start date, one of the two validity toggles
        // selected, and locationText2 both non-empty and selected. The selected state of
        // locationText2 is never set directly in this class; it changes only through
        // TextStatusUtils.applyStatus. The format warnings are not checked here; isLawyerInfoValid
        // catches bad input when Next is tapped.
        return !TextUtils.isEmpty(binding.nameText.getText().toString()) && !TextUtils.isEmpty(binding.phoneText.getText().toString()) && !TextUtils.isEmpty(binding.locationText3.getText().toString()) && !TextUtils.isEmpty(binding.licenseText.getText().toString()) && (binding.topLayout.isSelected() || binding.bottomLayout.isSelected()) && !TextUtils.isEmpty(binding.locationText2.getText().toString()) && binding.locationText2.isSelected();
    }

    /**
     * Calls setEnabled only when the state actually changes, evaluating isFormComplete again to
     * get the new value.
     */
    private void refreshNextButton() {
        if (binding.tvNext.isEnabled() != isFormComplete()) {
            binding.tvNext.setEnabled(isFormComplete());
        }
    }

    //校验律师信息
    public boolean isLawyerInfoValid() {
        // The punctuation test runs on the trimmed name, while the invalid-character test below
        // receives the untrimmed text.
        if (StringUtils.containsPunctuation(binding.phoneText.getText().toString().trim())) {
            return false;
        }
        if (TextFilterUtils.containsInvalidChar(binding.phoneText.getText())) { // 违规字符校验
            return false;
        }
        // The trimmed number passes only when IdCardUtils.validate returns an empty or null
        // message. Dates and photos are not rechecked, because Next cannot be enabled without
        // them.
        String cardError = IdCardUtils.validate(binding.locationText3.getText().toString().trim());
        return TextUtils.isEmpty(cardError);
    }

    /**
     * 保存，将TextView中的信息保存到内存中
     * 内存和UI相关
     */
    public void saveLawyerInfo() {
        // Trimmed values are stored, so leading or trailing spaces typed by the user never reach
        // certInfo.
        submitInfo.certInfo.lawyerName = binding.phoneText.getText().toString().trim();
        submitInfo.certInfo.lawyerCertNo = binding.locationText3.getText().toString().trim();
        // Posts the same object back so LiveData observers are notified of the in-place edits,
        // then persists it with saveDraft. setValue must be called on the main thread, and the
        // Next click handler runs there.
        viewModel.submitInfoLiveData.setValue(submitInfo);
        viewModel.saveDraft();
    }

    /**
     * Writes the trimmed number into certInfo after typing pauses for 300 ms. Example: five digits
     * typed less than 300 ms apart give a single write holding all five. RxBinding's textChanges
     * also emits the initial text, so the current value is written once on setup.
     */
    public void bindCertNoWatcher() {
        RxTextView.textChanges(binding.locationText3).debounce(300L, TimeUnit.MILLISECONDS).subscribe(new Consumer<CharSequence>() {
            public void accept(CharSequence charSequence) throws Exception {
                saveCertNo(charSequence);
            }

            public void saveCertNo(CharSequence charSequence) throws Exception {
                submitInfo.certInfo.lawyerCertNo = charSequence.toString().trim();
            }
        });
    }

    /**
     * Results other than RESULT_OK are ignored. Request 4104 comes from the photo page, 102 hands
     * over a captured image for Baidu recognition, and 103 carries a result already parsed by the
     * other OCR route.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The status defaults to 100 when the extra is missing; the id list replaces the stored
        // photos, and the status drives the appearance of locationText2 through applyStatus.
        if (requestCode == 4104) {
            ArrayList idInfos = (ArrayList) data.getSerializableExtra("key_submit_iamge_id_info");
            int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
            viewModel.setLawyerCertPhotos(idInfos);
            TextStatusUtils.applyStatus(binding.locationText2, status);
            isFormComplete();
        } else if (requestCode == 102) {
            if(data != null){
                String fileType = data.getStringExtra("contentType");
                pictureType = data.getStringExtra("pictureType");//获取图片类型
                filePath = data.getStringExtra("filePath");//获取文件路径

                if (!TextUtils.isEmpty(fileType)) {
                    // The image recognized is the one at OcrFileUtil's save path, with picture
                    // type "01"; the returned filePath and pictureType are only kept in fields for
                    // uploadPhoto. A missing or unknown contentType does nothing beyond storing
                    // those fields.
                    if ("IDCardFront".equals(fileType)) {
                        recognizeIdCard("front", OcrFileUtil.getSaveFile(getActivity(), "").getAbsolutePath(), "01");
                    } else if ("IDCardBack".equals(fileType)) {
                        recognizeIdCard("back", OcrFileUtil.getSaveFile(getActivity(), "").getAbsolutePath(), "01");
                    }
                }
            }


        }
        else if (requestCode == 103) {
            // The parsed object is read from the extra with the key "", and the returned filePath
            // and pictureType overwrite the fields used by later uploads.
            String fileType = data.getStringExtra("fileType");//获取回传文件类型
            ALiOcrInfo aLiOcrInfo = (ALiOcrInfo) data.getSerializableExtra("");//获取阿里解析对象
            pictureType = data.getStringExtra("pictureType");//获取回传图片类型
            filePath = data.getStringExtra("filePath");//获取回传文件路径
            // The returned count replaces the side's counter, falling back to 1 when the extra is
            // absent, which lets the camera be used again.
            if ("IDCardFront".equals(fileType)) {
                frontOcrErrorCount = data.getIntExtra("key_ali_ocr_error_count",1);//获取回传阿里识别错误次数
            } else if ("IDCardBack".equals(fileType)) {
                backOcrErrorCount = data.getIntExtra("key_ali_ocr_error_count",1);//获取回传阿里识别错误次数
            }
            // The fields are filled only when both the type and the parsed object are present; the
            // counters above are updated either way.
            if (!TextUtils.isEmpty(fileType) && aLiOcrInfo != null) {
                if ("IDCardFront".equals(fileType)) {
                    fillFromAliOcr("front", aLiOcrInfo, "02");
                } else if ("IDCardBack".equals(fileType)) {
                    fillFromAliOcr("back", aLiOcrInfo, "02");
                }
            }
        }
    }

    /**
     * 识别身份证
     */
    private void recognizeIdCard(final String side, String idCardPath, String pictureType) {
        // Builds the Baidu request: side is "front" or "back", direction detection is on, and the
        // quality is set to 100, the top of the 0 to 100 range.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(idCardPath));
        // 设置身份证正反面
        param.setIdCardSide(side);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量0-100
        param.setImageQuality(100);

        // The callback fills the form from the result and then uploads the image for that side.
        OcrManager.recognizeIdCard(getActivity(), param, new OcrManager.IdCardCallback() {
            @Override
            public void onSuccess(final IDCardResult result) {
                LogUtil.debug("OcrManager", result.toString());

                // After the side-specific filling, the image is uploaded in every case, even when
                // a replace dialog is still open or is later declined.
                if (side.equals("front")) {
                    // For merchantType "2", the name and number are filled together, but only when
                    // both fields are empty; if either one has text, a dialog asks before
                    // replacing both.
                    if ("2".equals(submitInfo.baseInfo.merchantType)) {
                        if (TextUtils.isEmpty(binding.phoneText.getText().toString()) && TextUtils.isEmpty(binding.locationText3.getText().toString())) {
                            binding.phoneText.setText(result.getName().toString());
                            binding.locationText3.setText(result.getIdNumber().toString());
                        } else {
                            SmartDialog
                                    .with(getActivity())
                                    .setMessage(FragmentJyz.this.getString(R.string.update_replace_content))
                                    .setMessageTextColor(Color.parseColor(""))
                                    .setMessageTextSize(16)
                                    .setPositive(R.string.replace_content, dialog -> replaceNameAndNumber(result, dialog))
                                    .show();
                        }


                    } else {

                        // For other merchant types the OCR name is never written into the field. A
                        // mismatch with the typed name only raises a toast two seconds later,
                        // while the number is filled directly or after confirmation when one is
                        // already present.
                        if (!TextUtils.equals(result.getName().toString(), binding.phoneText.getText().toString())) {
                            // 判断OCR识别的姓名和输入的姓名是否一致，不一致时延迟弹出提示
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(getResources().getString(R.string.sfz_fr_name_dif_error));
                                }
                            }, 2 * 1000);
                        }

                        if (!TextUtils.isEmpty(binding.locationText3.getText().toString())) {
                            SmartDialog
                                    .with(getActivity())
                                    .setMessage(FragmentJyz.this.getString(R.string.update_replace_content))
                                    .setMessageTextColor(Color.parseColor(""))
                                    .setMessageTextSize(16)
                                    .setPositive(R.string.replace_content, dialog -> replaceNumber(result, dialog))
                                    .show();
                        } else {
                            binding.locationText3.setText(result.getIdNumber().toString());
                        }
                    }
                } else if (side.equals("back")) {
                    // A non-empty expiry that parses to a time at or before now fills the dates
                    // without asking. A future or empty expiry asks first whenever a start date or
                    // either toggle is already set.
                    if (!TextUtils.equals(result.getExpiryDate().toString(), "")
                            && DateUtils2.parseToMillis(EmployeeContractUtils.formatCompactDate(result.getExpiryDate().toString()), "yyyy/MM/dd") <= System.currentTimeMillis()) {
                        fillCertDatesFromOcr(result);
                    } else {
                        boolean isDateSet = !TextUtils.isEmpty(binding.licenseText.getText().toString()) || binding.topLayout.isSelected() || binding.bottomLayout.isSelected();

                        if (isDateSet) {
                            SmartDialog

                                    .with(getActivity())
                                    .setMessage(FragmentJyz.this.getString(R.string.update_replace_content))
                                    .setMessageTextColor(Color.parseColor(""))
                                    .setMessageTextSize(16)
                                    .setPositive(R.string.replace_content, dialog -> replaceDates(result, dialog))
                                    .show();
                        } else {
                            fillCertDatesFromOcr(result);
                        }
                    }
                }
                // 上传图片
                uploadPhoto(idCardPath, side, pictureType);
            }

            // Positive-button action: it closes the dialog before overwriting both fields, whose
            // text watchers then revalidate them and refresh Next.
            private void replaceNameAndNumber(IDCardResult result, Dialog dialog) {
                dialog.dismiss();
                binding.phoneText.setText(result.getName().toString());
                binding.locationText3.setText(result.getIdNumber().toString());
            }

            private void replaceNumber(IDCardResult result, Dialog dialog) {
                dialog.dismiss();
                binding.locationText3.setText(result.getIdNumber().toString());
            }

            private void replaceDates(IDCardResult result, Dialog dialog) {
                dialog.dismiss();
                fillCertDatesFromOcr(result);
            }


            // A failure raises the counter for its side, which moves the user toward the limit of
            // 6 checked in startFrontOcr and startBackOcr.
            @Override
            public void onFailure(String error) {
                if (side.equals("front")) {
                    frontOcrErrorCount++;
                } else if (side.equals("back")) {
                    backOcrErrorCount++;
                }

                // The toast is posted to the UI thread through the activity.
                requireActivity().runOnUiThread(() -> showError(error));
            }

            private void showError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * Maps the OCR dates onto the form. formatCompactDate's output is parsed as yyyy/MM/dd in the
     * expiry check above, so the stored values use the same slash form that the date pickers store
     * through toSlashDate. The display uses toDashDate.
     */
    private void fillCertDatesFromOcr(IDCardResult result) {
        // A sign date that cannot be formatted clears both the display and the stored start date,
        // so Next stays disabled until the user picks a start date.
        String signDate = EmployeeContractUtils.formatCompactDate(result.getSignDate().toString());
        if (!TextUtils.isEmpty(signDate) && !TextUtils.isEmpty(EmployeeContractUtils.toDashDate(signDate))) {
            binding.licenseText.setText(EmployeeContractUtils.toDashDate(signDate));
            viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeStart = signDate;
        } else {
            binding.licenseText.setText("");
            viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeStart = "";
        }

        // An empty OCR expiry means long term, using the same empty-string convention as
        // setLongTermEnd.
        if (TextUtils.equals(result.getExpiryDate().toString(), "")) {
            viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd = "";
            binding.topLayout.setSelected(true);
            binding.bottomLayout.setSelected(false);
        } else {
            String expiryDate = EmployeeContractUtils.formatCompactDate(result.getExpiryDate().toString());
            if (!TextUtils.isEmpty(expiryDate) && !TextUtils.isEmpty(EmployeeContractUtils.toDashDate(expiryDate))) {
                viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd = expiryDate;
                binding.locationText.setText(EmployeeContractUtils.toDashDate(expiryDate));
                binding.topLayout.setSelected(false);
                binding.bottomLayout.setSelected(true);
            } else {
                // An expiry that cannot be formatted leaves neither toggle selected, so
                // isFormComplete fails until the user chooses one.
                viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd = "";
                binding.locationText.setText(getResources().getString(R.string.jsrq));
                binding.topLayout.setSelected(false);
                binding.bottomLayout.setSelected(false);
            }
        }
    }

    /**
     * Mirrors the Baidu flow for an already-parsed result: frxm goes into the name field and jjhm
     * into the number field, with the same merchantType "2" rule and the same
     * confirm-before-replace dialogs. The end date zjjsrq is tested with DateUtils2.parseTimestamp
     * instead of a formatted parse. The upload at the end uses the object's own filePath.
     */
    private void fillFromAliOcr(String side, ALiOcrInfo aLiOcrInfo, String pictureType) {
        if (side.equals("front")) {
            if ("2".equals(submitInfo.baseInfo.merchantType)) {
                if (TextUtils.isEmpty(binding.phoneText.getText().toString()) && TextUtils.isEmpty(binding.locationText3.getText().toString())) {
                    binding.phoneText.setText(aLiOcrInfo.frxm);
                    binding.locationText3.setText(aLiOcrInfo.jjhm);
                } else {
                    SmartDialog
                            .with(getActivity())
                            .setMessage(FragmentJyz.this.getString(R.string.update_replace_content))
                            .setMessageTextColor(Color.parseColor(""))
                            .setMessageTextSize(16)
                            .setPositive(R.string.replace_content, dialog -> replaceNameAndNumber(aLiOcrInfo, dialog))
                            .show();
                }
            } else {
                if (!TextUtils.equals(aLiOcrInfo.frxm, binding.phoneText.getText().toString())) {
                    // 判断OCR识别的姓名和输入的姓名是否一致，不一致时延迟弹出提示
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getResources().getString(R.string.sfz_fr_name_dif_error));
                        }
                    }, 2 * 1000);
                }

                if (!TextUtils.isEmpty(binding.locationText3.getText().toString())) {
                    SmartDialog
                            .with(getActivity())
                            .setMessage(FragmentJyz.this.getString(R.string.update_replace_content))
                            .setMessageTextColor(Color.parseColor(""))
                            .setMessageTextSize(16)
                            .setPositive(R.string.replace_content, dialog -> replaceNumber(aLiOcrInfo, dialog))
                            .show();
                } else {
                    binding.locationText3.setText(aLiOcrInfo.jjhm);
                }
            }
        } else if (side.equals("back")) {
            if (!TextUtils.equals(aLiOcrInfo.zjjsrq, "")
                    && DateUtils2.parseTimestamp(aLiOcrInfo.zjjsrq) <= System.currentTimeMillis()) {
                fillDatesFromAliOcr(aLiOcrInfo);
            } else {
                boolean isDateSet = !TextUtils.isEmpty(binding.licenseText.getText().toString())
                        || binding.topLayout.isSelected()
                        || binding.bottomLayout.isSelected();

                if (isDateSet) {
                    SmartDialog

                            .with(getActivity())
                            .setMessage(FragmentJyz.this.getString(R.string.update_replace_content))
                            .setMessageTextColor(Color.parseColor(""))
                            .setMessageTextSize(16)
                            .setPositive(R.string.replace_content, dialog -> replaceDates(aLiOcrInfo, dialog))
                            .show();
                } else {
                    fillDatesFromAliOcr(aLiOcrInfo);
                }
            }
        }
        // 上传图片
        uploadPhoto(aLiOcrInfo.filePath, side, pictureType);
    }

    private void replaceNameAndNumber(ALiOcrInfo aLiOcrInfo, Dialog dialog) {
        dialog.dismiss();
        binding.phoneText.setText(aLiOcrInfo.frxm);
        binding.locationText3.setText(aLiOcrInfo.jjhm);
    }

    private void replaceNumber(ALiOcrInfo aLiOcrInfo, Dialog dialog) {
        dialog.dismiss();
        binding.locationText3.setText(aLiOcrInfo.jjhm);
    }

    private void replaceDates(ALiOcrInfo aLiOcrInfo, Dialog dialog) {
        dialog.dismiss();
        fillDatesFromAliOcr(aLiOcrInfo);
    }

    /**
     * Ali dates are displayed exactly as received and stored after toSlashDate, whereas the Baidu
     * path displays them through toDashDate.
     */
    private void fillDatesFromAliOcr(ALiOcrInfo aLiOcrInfo) {
        String signDate = aLiOcrInfo.zjksrq;
        if (!TextUtils.isEmpty(signDate)) {
            binding.licenseText.setText(signDate);
            viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeStart = EmployeeContractUtils.toSlashDate(signDate);
        } else {
            binding.licenseText.setText("");
            viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeStart = "";
        }

        // Only exactly "" means long term here. A null zjjsrq falls through to the isEmpty branch
        // below and leaves neither toggle selected.
        if (TextUtils.equals(aLiOcrInfo.zjjsrq, "")) {
            viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd = "";
            binding.topLayout.setSelected(true);
            binding.bottomLayout.setSelected(false);
        } else {
            String expiryDate = aLiOcrInfo.zjjsrq;
            if (!TextUtils.isEmpty(expiryDate)) {
                viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd = EmployeeContractUtils.toSlashDate(expiryDate);
                binding.locationText.setText(expiryDate);
                binding.topLayout.setSelected(false);
                binding.bottomLayout.setSelected(true);
            } else {
                viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertTimeEnd = "";
                binding.locationText.setText(getResources().getString(R.string.jsrq));
                binding.topLayout.setSelected(false);
                binding.bottomLayout.setSelected(false);
            }
        }
    }

    /**
     * Uploads one image and then recomputes the photo status from the ids now stored in certInfo.
     */
    private void uploadPhoto(String src, final String side, String pictureType) {
        // "front" maps to "03", "back" to "04", and the literal "certInfo.lawyerCertPhotoIdGroup"
        // to "17"; any other side sends "".
        String fileType = side.equals("front") ? "03" : side.equals("back") ? "04" : side.equals("certInfo.lawyerCertPhotoIdGroup") ? "17" : "";
        // Both the per-call picture type ("01" from Baidu, "02" from the parsed route) and the
        // field values from the latest camera result are sent.
        UploadHelper.uploadFile(getActivity(), src, pictureType, this.pictureType, filePath, fileType, new UploadHelper.UploadCallback() {
            @Override
            public void onSuccess(FileUploadInfo fileUploadInfo) {
                // Records the returned fjid for this side before the status is recomputed, so the
                // check below already sees the new id.
                viewModel.setLawyerCertPhoto(side, fileUploadInfo.fjid);
                // Example: after only the front upload succeeds, one id is empty, giving status
                // 101. Once the back also succeeds, the status becomes 102, unless the company
                // type is SMALL_STALL and no group photo id is stored, in which case it stays 101.
                // Status 100 is used only when both ids are empty.
                if (TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront) || TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdBack)) {
                    if (TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdFront) && TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdBack)) {
                        TextStatusUtils.applyStatus(binding.locationText2, 100);
                    } else {
                        TextStatusUtils.applyStatus(binding.locationText2, 101);
                    }
                } else if (TypeBean.SMALL_STALL.getValue().equals(viewModel.submitInfoLiveData.getValue().merchantInfo.compType) && TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().certInfo.lawyerCertPhotoIdGroup)) {
                    TextStatusUtils.applyStatus(binding.locationText2, 101);
                } else {
                    TextStatusUtils.applyStatus(binding.locationText2, 102);
                }

                isFormComplete();
            }

            @Override
            public void onFailure() {
                ToastUtils.showToast("");
            }
        });
    }

    /**
     * Only the key R.id.edt_sfzzp replaces the stored certificate photos with the returned image
     * list; any other key is ignored.
     */
    @Override
    public void onPhotoKeyData(SubmitPhotoKeyDataBean bean) {
        // 处理不同页面返回的onPhotoKeyData，viewkey是各页面点击的id
        if (bean.getViewKey() == R.id.edt_sfzzp) { //身份证
            viewModel.setLawyerCertPhotos(bean.getImageUrlList());
        }
    }
}
