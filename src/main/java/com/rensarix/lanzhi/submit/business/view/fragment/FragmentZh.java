/*
 * Runs the settlement-account step of a merchant submission form. It loads the shared SubmitInfo
 * from the view model, sets which sections show from merchant type, employee settings and
 * electronic-auth mode, and wires each field and tile to a handler. Typed input, bank pickers,
 * photo pages and OCR results all write into that one SubmitInfo and the binding, and most changes
 * end in refreshSubmitButton, which recomputes whether submit is allowed. OCR flows recognise,
 * look up the bank or compare dates, ask before overwriting filled fields, then upload the photo
 * and record its id. Submitting validates, copies the form into SubmitInfo, saves a draft and
 * navigates once the merchant check succeeds.
 */
package com.rensarix.lanzhi.submit.business.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.quaravel.lib_bean.bean.BankArrayInfo;
import com.quaravel.lib_bean.bean.BankInfo;
import com.quaravel.lib_bean.bean.FileUploadInfo;
import com.quaravel.lib_bean.bean.MarketingAccountInfo;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.lanzhi.ALiOcrInfo;
import com.quaravel.lib_bean.bean.submit.SubmitPhotoKeyDataBean;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.update2.ResourceVersionManager;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.DateUtils2;
import com.quaravel.libs.common.utils.IdCardUtils;
import com.quaravel.libs.common.utils.RouterUtils;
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
import com.rensarix.lanzhi.submit.databinding.SubmitFormBindingBase;
import com.rensarix.lanzhi.submit.business.view.utils.EmployeeContractUtils;
import com.rensarix.lanzhi.submit.business.view.utils.TextStatusUtils;
import com.rensarix.lib_widget.dialog.SelectDateDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.rensarix.submit_common.util.SubmitNavigator;
import com.rensarix.submit_common.util.SubmitPhotoDefaults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.quaravel.ocr.OcrFileUtil;

/**
 * 入驻结算账户
 */
public class FragmentZh extends BaseSubmitPhotoFragment<SubmitViewModel, SubmitFormBindingBase> {
    /**
     * The same SubmitInfo object held by viewModel.submitInfoLiveData. Handlers change it in place
     * and collectFormData puts it back into the LiveData, so it has to be read in
     * onActivityCreated before any handler runs.
     */
    private SubmitInfo submitInfo;
    /**
     * Picture type and file path from the most recent OCR result. Every later upload forwards
     * both, so an upload uses whatever the last result set; before any result arrives they are
     * "02" and an empty path.
     */
    private String pictureType = "02";
    private String filePath = "";
    /**
     * This and the three counters below are per-flow OCR attempt counts. Each starts at 1 and is
     * passed to the camera, and a flow may open the camera only while its count is below 6, so
     * five failures from the start (1 to 6) block it. A count goes up on a recognition failure and
     * is overwritten by the error count returned in OCR results.
     */
    private int bankCardOcrErrorCount = 1;
    private int frontIdOcrErrorCount = 1;
    private int backIdOcrErrorCount = 1;
    private int accountLicenseOcrErrorCount = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_merchant_zh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        submitInfo = viewModel.submitInfoLiveData.getValue();
        binding.setSubmitInfo(submitInfo);
        binding.setViewModel(viewModel);
        initData();
        initAccountView();
        initViewModel();
    }

    public void initViewModel() {
        // Each view from getInputViews gets a click action tied to refreshSubmitButton, so the
        // submit button is re-evaluated whenever one of those fields is tapped.
        TextStatusUtils.bindClickActions(this::refreshSubmitButton, getInputViews());
        //法人><授权人
        RxViews.bindClick(binding.infoLayout, this, this::selectLegalPersonAccount);
        RxViews.bindClick(binding.cardLayout, this, this::selectAuthorizerAccount);
        //对私结算账户><对公结算账户
        RxViews.bindClick(binding.agreementLayout, this, this::selectPersonalSettleAccount);
        RxViews.bindClick(binding.idLayout, this, this::selectCompanySettleAccount);
        //结算户名
        RxViews.bindTextChange(binding.certTimeStartEdit, this, this::updateContactPhoneState);
        //对公户名
        RxViews.bindTextChange(binding.accountNoEdit, this, this::updateAuthorizerPhoneState);
        //对私结算账号规则判断
        RxViews.bindTextChange(binding.certNoEdit,this,this::validateSettleAccountNo);
        //开户银行
        RxViews.bindClick(binding.certTimeEndEdit, this, this::openOpeningBankPicker);
        //银行卡照片
        RxViews.bindClick(binding.remarkEdit, this, this::openSettleBankPicker);
        //被授权人证件采集
        RxViews.bindClick(binding.postcodeEdit, this, this::openCertImagePicker);
        //被授权人身份证号
        RxViews.bindTextChange(binding.phoneEdit,this,this::validateCertNo);
        //证件开始时间
        RxViews.bindClick(binding.emailEdit, this, this::pickStartDate);
        //选择 长期时间
        RxViews.bindClick(binding.contactLayout, this, this::setLongTermEnd);
        //结束时间
        RxViews.bindClick(binding.bottomLayout, this, this::pickEndDate);
        //对公开户银行
        RxViews.bindClick(binding.openBankEdit, this, this::openCorporateBankPicker);
        //对公开户图片选择
        RxViews.bindClick(binding.settleAccountEdit, this, this::openCorporateLicensePicker);
        //被授权人身份证照片
        RxViews.bindClick(binding.addressEdit, this, this::openLicensePicker);
        // The four OCR shortcuts. initAccountView decides which of them are visible from the ocrqx
        // setting.
        RxViews.bindClick(binding.label5, this, this::startFrontIdOcr);
        RxViews.bindClick(binding.label4, this, this::startBackIdOcr);
        RxViews.bindClick(binding.label6, this, this::startBankCardOcr);
        RxViews.bindClick(binding.label3, this, this::startAccountLicenseOcr);
        // A plain click listener rather than RxViews, so each tap on the expand label goes
        // straight to toggleAdvancedSection.
        binding.rateLabel.setOnClickListener(this::toggleAdvancedSection);
        RxViews.bindTextChange(binding.accountNameEdit, this, this::validateCorporateAccount);
        // Submit goes through submitAccount, which validates before anything is copied into
        // SubmitInfo.
        RxViews.bindClick(binding.confirmButton,this,this::submitAccount);
    }


    /**
     * 选择法人账户
     */
    private void selectLegalPersonAccount() {
        // Acts only when the type actually changes, so tapping the tile that is already selected
        // keeps what was entered. For a personal ("S") settlement the account name defaults to the
        // legal person's name; otherwise it is cleared. The authorizer section, its expandable
        // part and label1 are hidden, and the bank type row comes back.
        if(!TextUtils.equals(TypeBean.LEGAL_PERSON.getValue(), submitInfo.accountInfo.authAccountType)) {
            binding.infoLayout.setSelected(true);
            binding.cardLayout.setSelected(false);
            if (TextUtils.equals(submitInfo.accountInfo.settleAccountType, "S")) {
                submitInfo.accountInfo.settleAccount = submitInfo.certInfo.lawyerName;
            } else {
                submitInfo.accountInfo.settleAccount = "";
            }
            CommonUtils.hideForceSoftKeyboard(getActivity());
            submitInfo.accountInfo.authAccountType = TypeBean.LEGAL_PERSON.getValue();
            binding.settleAccountLayout.setVisibility(View.GONE);
            binding.rateLabel.setVisibility(View.GONE);
            binding.rateLayout.setVisibility(View.GONE);
            binding.label1.setVisibility(View.GONE);
            binding.bankTypeLayout.setVisibility(View.VISIBLE);

            refreshSubmitButton();
        }
    }

    /**
     * 选择授权账户
     */
    private void selectAuthorizerAccount() {
        // Acts only on a change. Choosing an authorizer clears the account name, sets the
        // settlement type to "S" and selects the personal tile, and hides the bank type row.
        // amountLayout shows only when compType is neither individual nor small stall.
        if(!TextUtils.equals(TypeBean.AUTHORIZER.getValue(), submitInfo.accountInfo.authAccountType)) {
            binding.infoLayout.setSelected(false);
            binding.cardLayout.setSelected(true);
            submitInfo.accountInfo.settleAccount = "";
            CommonUtils.hideForceSoftKeyboard(getActivity());
            submitInfo.accountInfo.authAccountType = TypeBean.AUTHORIZER.getValue();
            binding.settleAccountLayout.setVisibility(View.VISIBLE);
            binding.rateLabel.setVisibility(View.VISIBLE);
            submitInfo.accountInfo.settleAccountType = "S";
            binding.agreementLayout.setSelected(true);
            binding.idLayout.setSelected(false);
            binding.bankTypeLayout.setVisibility(View.GONE);
            if (!TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.INDIVIDUAL.getValue()) && !TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.SMALL_STALL.getValue())) {
                binding.amountLayout.setVisibility(View.VISIBLE);
            } else {
                binding.amountLayout.setVisibility(View.GONE);
            }
            refreshSubmitButton();
        }
    }

    /**
     * 对私结算账号
     */
    private void selectPersonalSettleAccount() {
        // Runs only when the type is not already "S". Switching clears the bank card photos,
        // resets remarkEdit's status to 100, and empties the account number and opening bank. The
        // name is prefilled with the legal person's name in a disabled field, and the stored type
        // becomes TypeBean.PERSON_ACCOUNT.
        if(!TextUtils.equals(submitInfo.accountInfo.settleAccountType, "S")) {
            binding.agreementLayout.setSelected(true);
            binding.idLayout.setSelected(false);
            viewModel.clearBankCardPhotos();
            TextStatusUtils.applyStatus(binding.remarkEdit, 100);
            submitInfo.accountInfo.settleAccount = submitInfo.certInfo.lawyerName;
            binding.certTimeStartEdit.setText(submitInfo.certInfo.lawyerName);
            setSettleBankEnabled(false);
            binding.certNoEdit.setText("");
            binding.certTimeEndEdit.setText("");
            if (!TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.INDIVIDUAL.getValue()) && !TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.SMALL_STALL.getValue())) {
                binding.amountLayout.setVisibility(View.VISIBLE);
            } else {
                binding.amountLayout.setVisibility(View.GONE);
            }
            submitInfo.accountInfo.settleAccountType = TypeBean.PERSON_ACCOUNT.getValue();
        }
    }

    /**
     * 对公结算账户
     */
    private void selectCompanySettleAccount() {
        // Mirrors the personal switch, with three differences: the name is left empty and
        // editable, amountLayout is always hidden, and the stored type becomes
        // TypeBean.COMPANY_ACCOUNT.
        if(!TextUtils.equals(submitInfo.accountInfo.settleAccountType, "G")) {
            binding.agreementLayout.setSelected(false);
            binding.idLayout.setSelected(true);
            viewModel.clearBankCardPhotos();
            TextStatusUtils.applyStatus(binding.remarkEdit, 100);
            submitInfo.accountInfo.settleAccount = "";
            binding.certTimeStartEdit.setText("");
            setSettleBankEnabled(true);
            binding.certNoEdit.setText("");
            binding.certTimeEndEdit.setText("");
            binding.amountLayout.setVisibility(View.GONE);
            submitInfo.accountInfo.settleAccountType = TypeBean.COMPANY_ACCOUNT.getValue();
        }
    }

    private void updateContactPhoneState(CharSequence text) {
        // Empty text hides the hint. Otherwise hintLabel shows when the text has punctuation or a
        // character TextFilterUtils rejects. isInputValid fails on the same two checks, so a
        // visible hint goes with a blocked submit.
        if (text.length() > 0 && (StringUtils.containsPunctuation(text.toString()) || TextFilterUtils.containsInvalidChar(text))) {
            binding.hintLabel.setVisibility(View.VISIBLE);
        } else {
            binding.hintLabel.setVisibility(View.GONE);
        }
        refreshSubmitButton();
    }

    private void updateAuthorizerPhoneState(CharSequence text) {
        // Same rule as for the settlement name, applied to accountNoEdit and tipLabel;
        // isInputValid checks this field the same way.
        if (text.length() > 0 && (StringUtils.containsPunctuation(text.toString()) || TextFilterUtils.containsInvalidChar(text))) {
            binding.tipLabel.setVisibility(View.VISIBLE);
        } else {
            binding.tipLabel.setVisibility(View.GONE);
        }
        refreshSubmitButton();
    }

    /**
     * 结算账号规则判断
     */
    private void validateSettleAccountNo(CharSequence text){
        // The checks run in order and only the first hit is shown. A length that
        // StringUtils.isLengthValid rejects gives the format message. Otherwise, under a company
        // settlement type, fewer than 6 characters gives the minimum-length message: "12345" shows
        // it if isLengthValid accepts that, and "123456" clears it. Empty text clears the tip.
        if(text.length() > 0 && !StringUtils.isLengthValid(text.toString())){
            binding.codeErrorTip.setText("银行卡格式不正确，请重新输入");
            binding.codeErrorTip.setVisibility(View.VISIBLE);
        }else if(text.length() > 0 && TextUtils.equals(submitInfo.accountInfo.settleAccountType, TypeBean.COMPANY_ACCOUNT.getValue())
                && text.length() < 6){
            binding.codeErrorTip.setText("对公结算账号不能少于6位");
            binding.codeErrorTip.setVisibility(View.VISIBLE);
        }else {
            binding.codeErrorTip.setVisibility(View.GONE);
        }
        refreshSubmitButton();

    }

    private void openOpeningBankPicker() {
        // The chooser returns under request code 4112, and onActivityResult then fills the opening
        // bank and clears the sub-bank.
        SubmitNavigator.openBankChooser(this, 4112);
    }

    private void openSettleBankPicker() {
        // If the photo field already shows text, the cached variant is called with the ids held in
        // the view model; otherwise a fresh photo page opens. The default photo set depends on the
        // current settlement type, and the result comes back under code 4105.
        if(!TextUtils.isEmpty(binding.remarkEdit.getText())){
            SubmitNavigator.openPhotoUploadCached(getActivity(), getResources().getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.accountPhotos(submitInfo.accountInfo.settleAccountType), viewModel.getBankCardPhotos(), 4105, getPageKey(), binding.remarkEdit.getId(),false);

        }else {
            SubmitNavigator.openPhotoUpload(getActivity(), getResources().getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.accountPhotos(submitInfo.accountInfo.settleAccountType), 4105, getPageKey(), binding.remarkEdit.getId());
        }
    }

    private void openCertImagePicker() {
        // Same cached-or-fresh split for the authorizer certificate photos. Existing ids come from
        // getSettleAuthPhotos and the result returns under code 4114.
        if(!TextUtils.isEmpty(binding.postcodeEdit.getText())){
            SubmitNavigator.openPhotoUploadCached(getActivity(), getResources().getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.authorizerPhotos(), viewModel.getSettleAuthPhotos(), 4114, getPageKey(), binding.postcodeEdit.getId(),false);
        }else {
            SubmitNavigator.openPhotoUpload(getActivity(), getResources().getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.authorizerPhotos(), 4114, getPageKey(), binding.postcodeEdit.getId());
        }
    }

    private void validateCertNo(CharSequence text){
        // Any text for which IdCardUtils.validate returns a non-empty message shows the
        // invalid-number tip. A number that passes but equals the legal person's certificate
        // number is also rejected, as the tip text says the authorizer's number may not match the
        // legal person's. Empty text hides the tip.
        if(text.length() > 0 && !TextUtils.isEmpty(IdCardUtils.validate(text.toString()))){
            binding.accountTypeLabel.setText("请输入正确的证件号码");
            binding.accountTypeLabel.setVisibility(View.VISIBLE);
        }else if(text.length() > 0 && TextUtils.equals(submitInfo.certInfo.lawyerCertNo,text.toString())){
            binding.accountTypeLabel.setText("被授权人身份证号不可与法人一致");
            binding.accountTypeLabel.setVisibility(View.VISIBLE);
        }else {
            binding.accountTypeLabel.setVisibility(View.GONE);
        }

        refreshSubmitButton();
    }

    private void pickStartDate() {
        // The dialog opens on the stored start date. The chosen day is shown as the dialog returns
        // it and stored after EmployeeContractUtils.toSlashDate, so the model keeps the slash form
        // while the field keeps the dialog's form. Cancelling changes nothing.
        SelectDateDialog.show(getContext(), getResources().getString(R.string.start_time), viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeStart, true, new SelectDateDialog.DateSelectListener() {
            @Override
            public void onChooseTimeFininsed(String formatDay) {
                binding.emailEdit.setText(formatDay);
                viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeStart = EmployeeContractUtils.toSlashDate(formatDay);
            }

            @Override
            public void onChooseTimeCanceled() {
            }
        });
    }

    private void setLongTermEnd() {
        // Choosing long-term stores the fixed value "9999/12/31", which initAccountView later
        // recognises as the long-term choice. The end label is reset to the jsrq string, the same
        // text shown when no end date can be read.
        binding.contactLayout.setSelected(true);
        binding.bottomLayout.setSelected(false);
        viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeEnd = "9999/12/31";
        binding.ownerLabel.setText(getResources().getString(R.string.jsrq));
        refreshSubmitButton();
    }

    private void pickEndDate() {
        // The chosen day switches the selection from long-term to a dated end. The label shows the
        // dialog's form and the model gets the slash form. refreshSubmitButton runs because the
        // authorizer rule needs one of the two end options selected.
        SelectDateDialog.show(getContext(), getResources().getString(R.string.end_time), viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeEnd, false, new SelectDateDialog.DateSelectListener() {
            @Override
            public void onChooseTimeFininsed(String formatDay) {
                binding.ownerLabel.setText(formatDay);
                binding.contactLayout.setSelected(false);
                binding.bottomLayout.setSelected(true);
                viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeEnd = EmployeeContractUtils.toSlashDate(formatDay);
                refreshSubmitButton();
            }

            @Override
            public void onChooseTimeCanceled() {
            }
        });
    }

    private void openCorporateBankPicker() {
        // The corporate bank picker uses openBankChooser2 with code 4118, and its result fills
        // only the corporate bank fields.
        SubmitNavigator.openBankChooser2(this, 4118);
    }

    private void openCorporateLicensePicker() {
        // Same cached-or-fresh split as the other photo pickers, for the corporate account photos;
        // the result returns under code 4119.
        if(!TextUtils.isEmpty(binding.settleAccountEdit.getText())){
            SubmitNavigator.openPhotoUploadCached(getActivity(), getResources().getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.corporateAccountPhotos(), viewModel.getCorporateOpeningLicensePhotos(), 4119, getPageKey(), binding.settleAccountEdit.getId(), false);
        }else {
            SubmitNavigator.openPhotoUpload(getActivity(), getResources().getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.corporateAccountPhotos(), 4119,getPageKey(), binding.settleAccountEdit.getId());
        }
    }

    private void openLicensePicker() {
        // Opens the legal-person ID photo set for addressEdit, with existing ids from
        // getBankOpenPhotos and the result under code 4113.
        if(!TextUtils.isEmpty(binding.addressEdit.getText())){
            SubmitNavigator.openPhotoUploadCached(getActivity(), getResources().getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.legalPersonIdPhotos(), viewModel.getBankOpenPhotos(), 4113, getPageKey(), binding.addressEdit.getId(), false);
        }else {
            SubmitNavigator.openPhotoUpload(getActivity(), getResources().getString(R.string.zh_toolbar_title), SubmitPhotoDefaults.legalPersonIdPhotos(), 4113,getPageKey(), binding.addressEdit.getId());
        }
    }

    private void startFrontIdOcr() {
        // The camera opens with the current attempt count. Once the count reaches 6 a toast shows
        // instead, using the error description looked up for "AAD001" when one exists and the
        // local ocr_error_text otherwise.
        if (frontIdOcrErrorCount < 6) {
            OcrManager.startOcrCamera(getActivity(), OcrFileUtil.getSaveFile(getActivity(), "zh_id_card_rxm").getAbsolutePath(), "IDCardFront", frontIdOcrErrorCount, 101);
        } else {
            String errorDesc = ResourceVersionManager.getErrorDesc("AAD001");
            if (TextUtils.isEmpty(errorDesc)) {
                ToastUtils.showToast(getResources().getString(R.string.ocr_error_text));
            } else {
                ToastUtils.showToast(errorDesc);
            }
        }
    }

    private void startBackIdOcr() {
        // The back side uses its own counter and its own file name, so front and back images do
        // not overwrite each other.
        if (backIdOcrErrorCount < 6) {
            OcrManager.startOcrCamera(getActivity(), OcrFileUtil.getSaveFile(getActivity(), "zh_id_card_ghm").getAbsolutePath(), "IDCardBack", backIdOcrErrorCount, 101);
        } else {
            String errorDesc = ResourceVersionManager.getErrorDesc("AAD001");
            if (TextUtils.isEmpty(errorDesc)) {
                ToastUtils.showToast(getResources().getString(R.string.ocr_error_text));
            } else {
                ToastUtils.showToast(errorDesc);
            }
        }
    }

    private void startBankCardOcr() {
        // A personal ("S") settlement scans a bank card under request code 110. Any other type
        // scans an account-opening document under code 126. Both write to the same file name and
        // share bankCardOcrErrorCount.
        if (bankCardOcrErrorCount < 6) {
            if (TextUtils.equals(submitInfo.accountInfo.settleAccountType, "S")) {
                OcrManager.startOcrCamera(getActivity(), OcrFileUtil.getSaveFile(getContext(), "zh_legal_bank_card").getAbsolutePath(), "bankCard", bankCardOcrErrorCount, 110);
            } else {
                OcrManager.startOcrCamera(getActivity(), OcrFileUtil.getSaveFile(getContext(), "zh_legal_bank_card").getAbsolutePath(), "accountOpening", bankCardOcrErrorCount, 126);
            }
        } else {
            String errorDesc = ResourceVersionManager.getErrorDesc("AAD001");
            if (TextUtils.isEmpty(errorDesc)) {
                ToastUtils.showToast(getResources().getString(R.string.ocr_error_text));
            } else {
                ToastUtils.showToast(errorDesc);
            }
        }
    }

    private void startAccountLicenseOcr() {
        // Account-licence scan for the corporate section. Its shortcut (label3) is visible only
        // when ocrqx is "2", and its result returns under code 128.
        if (accountLicenseOcrErrorCount < 6) {
            OcrManager.startOcrCamera(getActivity(), OcrFileUtil.getSaveFile(getActivity(), "account_extra_license").getAbsolutePath(), "accountOpening", accountLicenseOcrErrorCount, 128);
        } else {
            String errorDesc = ResourceVersionManager.getErrorDesc("AAD001");
            if (TextUtils.isEmpty(errorDesc)) {
                ToastUtils.showToast(getResources().getString(R.string.ocr_error_text));
            } else {
                ToastUtils.showToast(errorDesc);
            }
        }
    }

    private void toggleAdvancedSection(View v) {
        // Arrow icon, rateLayout and label1 flip together. On expand, scrollToBottom is posted 100
        // ms later so the scroll runs after the newly visible views are laid out; scrolling at
        // once would use the old content height.
        if(binding.rateLayout.getVisibility() == View.VISIBLE){
           binding.rateLabel.setCompoundDrawablesWithIntrinsicBounds(0,0,  R.drawable.icon_common_black_arrow_down, 0);
           binding.rateLayout.setVisibility(View.GONE);
           binding.label1.setVisibility(View.GONE);
        }else {
            binding.rateLabel.setCompoundDrawablesWithIntrinsicBounds(0,0,  R.drawable.icon_common_black_arrow_up, 0);
            binding.rateLayout.setVisibility(View.VISIBLE);
            binding.label1.setVisibility(View.VISIBLE);
            binding.scrollContainer.postDelayed(this::scrollToBottom, 100L);
        }
    }

    private void scrollToBottom() {

        // FOCUS_DOWN scrolls the container to its end, which brings the expanded section into
        // view.
        binding.scrollContainer.fullScroll(View.FOCUS_DOWN);
    }
    /**
     * 对公结算账户规则判断
     */
    private void validateCorporateAccount(CharSequence text){
        // Same checks as validateSettleAccountNo, except the 6-character minimum always applies.
        // collectFormData stores this field as corporateAccountNo, and the tip goes to edtQxJs.
        if(text.length() > 0 && !StringUtils.isLengthValid(text.toString())){
            binding.edtQxJs.setText("银行卡格式不正确，请重新输入");
            binding.edtQxJs.setVisibility(View.VISIBLE);
        }else if(text.length() > 0 && text.length() < 6){
            binding.edtQxJs.setText("对公结算账号不能少于6位");
            binding.edtQxJs.setVisibility(View.VISIBLE);
        }else {
            binding.edtQxJs.setVisibility(View.GONE);
        }

        refreshSubmitButton();
    }

    /**
     * Field validity is checked first, then the agreement tick. An unticked agreement shows label2
     * and returns before collectFormData, so nothing is copied or saved. After collecting, the
     * settle account number goes to verifyMerchant, whose boolean result is passed to
     * navigateToQrPage.
     */
    private void submitAccount() {
        if(isInputValid()){
            if(!binding.accountTypeLayout.isSelected()){
                binding.label2.setVisibility(View.VISIBLE);
                return;
            }
            collectFormData();
            viewModel.verifyMerchant(submitInfo.accountInfo.settleAccountNo, this::navigateToQrPage);
        }
    }

    private void navigateToQrPage(boolean success) {
        // A false result leaves the page as it is.
        if (success) {
            Navigation.findNavController(binding.getRoot()).navigate(R.id.action_fragmentZh_to_fragmentQr, null);
        }
    }

    public TextView[] getInputViews() {
        // Views whose taps trigger refreshSubmitButton through bindClickActions. A view newly
        // covered by refreshSubmitButton's rules belongs in this array as well.
        return new TextView[]{
                binding.typeLabel,
                binding.bankSearchEdit,
                binding.phoneEdit,
                binding.emailEdit,
                binding.addressEdit,
                binding.certTimeStartEdit,
                binding.certNoEdit,
                binding.certTimeEndEdit,
                binding.remarkEdit,
                binding.accountNoEdit,
                binding.accountNameEdit,
                binding.openBankEdit,
                binding.settleAccountEdit,
                binding.postcodeEdit

        };
    }

    private void setSettleBankEnabled(boolean enabled){
        // Disabled, the field shows the prefilled legal-person name in grey. Enabled, it takes a
        // typed company account name in the normal text colour.
        if (enabled) {
            binding.certTimeStartEdit.setEnabled(true);
            binding.certTimeStartEdit.setTextColor(Color.parseColor("#46505F"));
        } else {
            binding.certTimeStartEdit.setEnabled(false);
            binding.certTimeStartEdit.setTextColor(Color.parseColor("#989BA3"));
        }
    }
    /**
     * Complements refreshSubmitButton, which checks emptiness; this checks content. The name and
     * corporate name fields fail on punctuation or rejected characters. In electronic-auth mode
     * the settle account number is not checked. Otherwise it must pass isLengthValid and, under a
     * company settlement type, be at least 6 characters after trimming: " 12345 " trims to 5
     * characters and fails.
     */
    public boolean isInputValid(){
        if(StringUtils.containsPunctuation(binding.certTimeStartEdit.getText().toString().trim())
                || TextFilterUtils.containsInvalidChar(binding.certTimeStartEdit.getText())){
          return false;
        }
        if(StringUtils.containsPunctuation(binding.accountNoEdit.getText().toString().trim())
                || TextFilterUtils.containsInvalidChar(binding.accountNoEdit.getText())){
            return false;
        }
        // Early return, so electronic authorisation skips the account number rules below.
        if (viewModel.isElectronicAuth()) {
            return true;
        }
        if(!StringUtils.isLengthValid(binding.certNoEdit.getText().toString().trim())){
            return false;
        }else {
            // Any non-company type passes here. A company type also needs 6 or more trimmed
            // characters.
            return !TextUtils.equals(submitInfo.accountInfo.settleAccountType, TypeBean.COMPANY_ACCOUNT.getValue()) || binding.certNoEdit.getText().toString().trim().length() >= 6;
        }
    }

    /**
     * Copies fields only in non-electronic mode. For an authorizer, name and ID come from
     * bankSearchEdit and phoneEdit, and the certificate type is set to ID card. For a legal
     * person, the certificate fields come from certInfo and the four authorizer photo ids are
     * cleared, so photos taken under the authorizer option are not sent with a legal-person
     * account.
     */
    public void collectFormData() {
        if (!viewModel.isElectronicAuth()) {
            if (TextUtils.equals(submitInfo.accountInfo.authAccountType, TypeBean.AUTHORIZER.getValue())) {
                submitInfo.accountInfo.settleAccount = binding.bankSearchEdit.getText().toString().trim();
                submitInfo.accountInfo.openBankPersonCertNo = binding.phoneEdit.getText().toString().trim();
                submitInfo.accountInfo.settleAccountNo = binding.certNoEdit.getText().toString().trim();
                submitInfo.accountInfo.openBankPersonCertType = TypeBean.ID_CARD.getValue();
            } else {
                submitInfo.accountInfo.settleAccount = binding.certTimeStartEdit.getText().toString().trim();
                submitInfo.accountInfo.settleAccountNo = binding.certNoEdit.getText().toString().trim();
                submitInfo.accountInfo.openBankPersonCertType = submitInfo.certInfo.lawyerCertType;
                submitInfo.accountInfo.openBankPersonCertNo = submitInfo.certInfo.lawyerCertNo;
                submitInfo.accountInfo.openBankPersonCertTimeStart = submitInfo.certInfo.lawyerCertTimeStart;
                submitInfo.accountInfo.openBankPersonCertTimeEnd = submitInfo.certInfo.lawyerCertTimeEnd;
                submitInfo.accountInfo.openBankCertPhotoIdFront = "";
                submitInfo.accountInfo.openBankCertPhotoIdBack = "";
                submitInfo.accountInfo.settleAuthLetterPhotoId = "";
                submitInfo.accountInfo.settleAuthLetterJoinPhotoId = "";
            }
        }
        // Corporate values are kept only for merchants that are neither individual nor small
        // stall; otherwise they are emptied so earlier entries are not sent. accountNameEdit feeds
        // corporateAccountNo and accountNoEdit feeds corporateAccount.
        if (!TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.INDIVIDUAL.getValue()) && !TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.SMALL_STALL.getValue())) {
            submitInfo.accountInfo.corporateAccountNo = binding.accountNameEdit.getText().toString().trim();
            submitInfo.accountInfo.corporateAccount = binding.accountNoEdit.getText().toString().trim();
        } else {
            submitInfo.accountInfo.corporateAccountNo = "";
            submitInfo.accountInfo.corporateAccount = "";
        }
        // setValue hands the changed object to LiveData observers, then saveDraft is asked to
        // store it.
        viewModel.submitInfoLiveData.setValue(submitInfo);
        viewModel.saveDraft();
    }

    /**
     * Builds the enabled flag in layers. The base needs the account name, account number, opening
     * bank and bank photo text non-empty, and remarkEdit selected. An authorizer also needs name,
     * ID, start date, one end-date option and ID photo text. Electronic auth resets the flag to
     * true. Last, a personal ("S") settlement for a merchant that is neither individual nor small
     * stall needs the four corporate fields filled, and this rule applies even in electronic-auth
     * mode.
     */
    public void refreshSubmitButton() {
        boolean enabled = !TextUtils.isEmpty(binding.certTimeStartEdit.getText().toString()) && !TextUtils.isEmpty(binding.certNoEdit.getText().toString()) && !TextUtils.isEmpty(binding.certTimeEndEdit.getText().toString()) && !TextUtils.isEmpty(binding.remarkEdit.getText().toString()) && binding.remarkEdit.isSelected();
        if (TextUtils.equals(submitInfo.accountInfo.authAccountType, TypeBean.AUTHORIZER.getValue())) {
            enabled = enabled && !TextUtils.isEmpty(binding.bankSearchEdit.getText()) && !TextUtils.isEmpty(binding.phoneEdit.getText()) && !TextUtils.isEmpty(binding.emailEdit.getText()) && (binding.contactLayout.isSelected() || binding.bottomLayout.isSelected()) && !TextUtils.isEmpty(binding.addressEdit.getText());
        }
        if (viewModel.isElectronicAuth()) {
            enabled = true;
        }
        if (!TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.SMALL_STALL.getValue()) && TextUtils.equals(submitInfo.accountInfo.settleAccountType, "S") && !TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.INDIVIDUAL.getValue()) && !TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.SMALL_STALL.getValue())) {
            enabled = enabled && !TextUtils.isEmpty(binding.accountNoEdit.getText()) && !TextUtils.isEmpty(binding.openBankEdit.getText()) && !TextUtils.isEmpty(binding.accountNameEdit.getText()) && !TextUtils.isEmpty(binding.settleAccountEdit.getText());
        }
        // setEnabled is called only on an actual change, so a keystroke that leaves the result the
        // same touches no view.
        if (binding.confirmButton.isEnabled() != enabled) {
            binding.confirmButton.setEnabled(enabled);
        }
    }

    /**
     * Electronic auth hides the fee, bank type, authorizer and opening bank sections and shows
     * amountLayout and rateLabel. Otherwise, the settlement type is forced to company for
     * enterprise merchants whose employee settings mark public accounts, or set to personal when
     * empty. One of the two layout paths below then runs.
     */
    private void initAccountView() {
        EmployeeInfo employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(UserSession.getUserId());
        if (viewModel.isElectronicAuth()) {
            binding.feeLayout.setVisibility(View.GONE);
            binding.bankTypeLayout.setVisibility(View.GONE);
            binding.settleAccountLayout.setVisibility(View.GONE);
            binding.openBankLayout.setVisibility(View.GONE);
            binding.amountLayout.setVisibility(View.VISIBLE);
            binding.rateLabel.setVisibility(View.VISIBLE);
        } else {
            binding.openBankLayout.setVisibility(View.VISIBLE);
            binding.settleAccountLayout.setVisibility(View.GONE);
            binding.rateLabel.setVisibility(View.GONE);
            binding.certTimeStartEdit.setText(submitInfo.certInfo.lawyerName);
            setSettleBankEnabled(false);
            boolean isCompanyAccountType = false;
            if (TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.ENTERPRISE.getValue()) && employeeInfo.bjkzcs != null && employeeInfo.bjkzcs.isAccountPublic()) {
                submitInfo.accountInfo.settleAccountType = TypeBean.COMPANY_ACCOUNT.getValue();
                isCompanyAccountType = true;
            } else {
                if (TextUtils.isEmpty(submitInfo.accountInfo.settleAccountType)) {
                    submitInfo.accountInfo.settleAccountType = TypeBean.PERSON_ACCOUNT.getValue();
                }
                isCompanyAccountType = false;
            }
            // The fee-and-authorizer path needs all of these: a non-forced type, merchantType "1",
            // a merchant that is not a small stall, and employee setting ffrzbs of "1". Failing
            // any one gives the simple layout, with the bank type row and no fee section. For
            // example, an enterprise forced to company above takes the simple path even when
            // ffrzbs is "1".
            if (isCompanyAccountType || submitInfo == null || !TextUtils.equals(submitInfo.baseInfo.merchantType, "1") || TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.SMALL_STALL.getValue()) || employeeInfo.bjkzcs == null || !TextUtils.equals("1", employeeInfo.bjkzcs.ffrzbs)) {
                binding.bankTypeLayout.setVisibility(View.VISIBLE);
                binding.feeLayout.setVisibility(View.GONE);
                // The simple layout has three header variants. A small stall or a personal-only
                // employee setting shows typeLabel, a forced company type shows amountLabel, and
                // any other case shows certLayout.
                if (TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.SMALL_STALL.getValue()) || (employeeInfo.bjkzcs != null && employeeInfo.bjkzcs.isAccountPersonal())) {
                    binding.certLayout.setVisibility(View.GONE);
                    binding.typeLabel.setVisibility(View.VISIBLE);
                    binding.amountLabel.setVisibility(View.GONE);
                } else if (isCompanyAccountType) {
                    binding.certLayout.setVisibility(View.GONE);
                    binding.typeLabel.setVisibility(View.GONE);
                    binding.amountLabel.setVisibility(View.VISIBLE);
                } else {
                    binding.certLayout.setVisibility(View.VISIBLE);
                    binding.typeLabel.setVisibility(View.GONE);
                    binding.amountLabel.setVisibility(View.GONE);
                }
            } else {
                binding.feeLayout.setVisibility(View.VISIBLE);
                binding.openBankLayout.setVisibility(View.VISIBLE);
                // Restores a saved authorizer choice: the authorizer tile is selected and its
                // section shown. The end option is rebuilt from the stored end date. "9999/12/31"
                // selects long-term, any other non-empty value is shown in dash form with dated
                // end selected, and an empty value leaves both options unselected.
                if (TextUtils.equals(submitInfo.accountInfo.authAccountType, TypeBean.AUTHORIZER.getValue())) {
                    binding.bankTypeLayout.setVisibility(View.GONE);
                    binding.infoLayout.setSelected(false);
                    binding.cardLayout.setSelected(true);
                    binding.settleAccountLayout.setVisibility(View.VISIBLE);
                    binding.rateLabel.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(submitInfo.accountInfo.openBankPersonCertTimeEnd)) {
                        if (!TextUtils.equals(submitInfo.accountInfo.openBankPersonCertTimeEnd, "9999/12/31")) {
                            binding.ownerLabel.setText(EmployeeContractUtils.toDashDate(submitInfo.accountInfo.openBankPersonCertTimeEnd));
                            binding.contactLayout.setSelected(false);
                            binding.bottomLayout.setSelected(true);
                        } else {
                            binding.contactLayout.setSelected(true);
                            binding.bottomLayout.setSelected(false);
                        }
                    }
                } else {
                    binding.bankTypeLayout.setVisibility(View.VISIBLE);
                    binding.infoLayout.setSelected(true);
                    binding.cardLayout.setSelected(false);
                    binding.settleAccountLayout.setVisibility(View.GONE);
                    binding.rateLabel.setVisibility(View.GONE);
                }
                if (TextUtils.equals(submitInfo.accountInfo.settleAccountType, "S")) {
                    binding.certTimeStartEdit.setText(submitInfo.certInfo.lawyerName);
                    setSettleBankEnabled(false);
                    binding.agreementLayout.setSelected(true);
                    binding.idLayout.setSelected(false);
                    if (!TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.INDIVIDUAL.getValue()) && !TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.SMALL_STALL.getValue())) {
                        binding.amountLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.amountLayout.setVisibility(View.GONE);
                    }
                } else {
                    binding.certTimeStartEdit.setText(submitInfo.accountInfo.settleAccount);
                    setSettleBankEnabled(true);
                    binding.agreementLayout.setSelected(false);
                    binding.idLayout.setSelected(true);
                    binding.amountLayout.setVisibility(View.GONE);
                }
            }
            // Runs after either layout path, so the settlement tiles, the name field and
            // amountLayout match settleAccountType when this method ends.
            if (TextUtils.equals(submitInfo.accountInfo.settleAccountType, "S")) {
                binding.certTimeStartEdit.setText(submitInfo.certInfo.lawyerName);
                setSettleBankEnabled(false);
                binding.agreementLayout.setSelected(true);
                binding.idLayout.setSelected(false);
                if (!TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.INDIVIDUAL.getValue()) && !TextUtils.equals(submitInfo.merchantInfo.compType, TypeBean.SMALL_STALL.getValue())) {
                    binding.amountLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.amountLayout.setVisibility(View.GONE);
                }
            } else {
                binding.certTimeStartEdit.setText(submitInfo.accountInfo.settleAccount);
                setSettleBankEnabled(true);
                binding.agreementLayout.setSelected(false);
                binding.idLayout.setSelected(true);
                binding.amountLayout.setVisibility(View.GONE);
            }
        }
        // OCR shortcut visibility comes from ocrqx. "0" hides all four. Any other value shows the
        // two ID shortcuts and the bank card shortcut, and "2" also shows the account-licence one
        // (label3).
        if (TextUtils.equals("0", UserSession.getPayCodeStateInfo().xtyxcs.ocrqx)) {
            binding.label5.setVisibility(View.GONE);
            binding.label4.setVisibility(View.GONE);
            binding.label6.setVisibility(View.GONE);
            binding.label3.setVisibility(View.GONE);
        } else {
            binding.label5.setVisibility(View.VISIBLE);
            binding.label4.setVisibility(View.VISIBLE);
            binding.label6.setVisibility(View.VISIBLE);
            if (TextUtils.equals("2", UserSession.getPayCodeStateInfo().xtyxcs.ocrqx)) {
                binding.label3.setVisibility(View.VISIBLE);
            } else {
                binding.label3.setVisibility(View.GONE);
            }
        }
        submitInfo.otherInfo.crmAccountFlag = "1";
        initAgreementText();
    }
    /**
     * Each call leaves the agreement unticked with crmAccountFlag "0". Only a tap, through
     * toggleAgreement or the lead-phrase span, can set it to "1", and submitAccount stops while it
     * is unticked.
     */
    private void initAgreementText() {
        binding.accountTypeLayout.setSelected(false);
        submitInfo.otherInfo.crmAccountFlag = "0";
        RxViews.bindClick(binding.accountTypeLayout, 0L, this, this::toggleAgreement);

        // Span offsets below come from these literals. The lead phrase is 7 characters (0–7), the
        // bracketed title 10 (7–17), the joining phrase 3 (17–20) and the final phrase 4 (20–24).
        // Later spans recompute these lengths from the same literals, so editing one literal here
        // means editing it there too.
        String content = "我已阅读并同意" + "《蓝知认证服务协议》" + "并开通" + "营销账户";
        SpannableString string = new SpannableString(content);
        ForegroundColorSpan defaultColorSpan = new ForegroundColorSpan(Color.parseColor("#46505F"));
        ForegroundColorSpan blueColorSpan = new ForegroundColorSpan(Color.parseColor("#1882FB"));
        ClickableSpan agreeSpan = new ClickableSpan() {
            // An empty updateDrawState leaves the lead phrase without link colour or underline.
            // Its click toggles the agreement in the same way as toggleAgreement.
            public void updateDrawState(TextPaint ds) {}

            @Override
            public void onClick(View widget) {
                binding.accountTypeLayout.setSelected(!binding.accountTypeLayout.isSelected());
                submitInfo.otherInfo.crmAccountFlag = binding.accountTypeLayout.isSelected()?"1":"0";
                binding.label2.setVisibility(View.GONE);
            }
        };
        ClickableSpan protocolSpan = new ClickableSpan() {
            // Link colour with no underline, for the protocol title.
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                RouterUtils.navigateToCrmAccountProtocol();
            }
        };

        ClickableSpan marketingAccountSpan = new ClickableSpan() {
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The marketing explanation is fetched on each tap. An empty yxzhsm and an error
                // both fall back to the default message string, so the dialog opens in every case.
                viewModel.loadMarketingAccount(new SubmitViewModel.MarketingCallback() {
                    @Override
                    public void onSuccess(MarketingAccountInfo data) {
                        showMarketingDialog(TextUtils.isEmpty(data.yxzhsm) ? getString(R.string.zh_marketing_account_default_message) : data.yxzhsm);
                    }

                    @Override
                    public void onError() {
                        showMarketingDialog(getString(R.string.zh_marketing_account_default_message));
                    }
                });
            }
        };
        string.setSpan(defaultColorSpan, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //"我已阅读并同意"
        string.setSpan(agreeSpan, 0, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //"我已阅读并同意"
        string.setSpan(blueColorSpan, 7, ("我已阅读并同意" + "《蓝知认证服务协议》").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//"《蓝知认证服务协议》"
        string.setSpan(protocolSpan, 7, ("我已阅读并同意" + "《蓝知认证服务协议》").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); //"《蓝知认证服务协议》"
        string.setSpan(defaultColorSpan, ("我已阅读并同意" + "《蓝知认证服务协议》").length(), ("我已阅读并同意" + "《蓝知认证服务协议》" + "并开通").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // "并开通"
        string.setSpan(blueColorSpan, ("我已阅读并同意" + "《蓝知认证服务协议》" + "并开通").length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//"营销账户"
        string.setSpan(marketingAccountSpan, ("我已阅读并同意" + "《蓝知认证服务协议》" + "并开通").length(), content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//"营销账户"
        binding.statusLabel.setText(string);
        binding.statusLabel.setHighlightColor(ContextCompat.getColor(getContext(), R.color.transparent));//设置点击后的颜色为透明，否则会一直出现高亮
        binding.statusLabel.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
    }
    /**
     * Flips the tick, keeps crmAccountFlag in step ("1" when ticked, "0" when not), and hides the
     * label2 prompt that submitAccount shows.
     */
    private void toggleAgreement() {
        binding.accountTypeLayout.setSelected(!binding.accountTypeLayout.isSelected());
        submitInfo.otherInfo.crmAccountFlag = binding.accountTypeLayout.isSelected()?"1":"0";
        binding.label2.setVisibility(View.GONE);
    }

    private void showMarketingDialog(String message) {
        // One-button dialog: the negative text is hidden and the confirm button calls
        // dismissDialog.
        SmartDialog.with(getActivity()).setTitle(getResources().getString(R.string.zh_marketing_account_title)).setTitleSize(16).setTitlePaddingTop(10).setTitleTextTypeface(Typeface.defaultFromStyle(Typeface.BOLD)).setMessage(message).setMessageTextSize(15).setMessageGravity(Gravity.START).setMessageTextColor(Color.parseColor("#8A8A8A")).setPositive(R.string.branch_confirm, FragmentZh::dismissDialog).setShowNegaText(false).show();
    }

    private static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 4105){
                // The returned ids replace the bank card photo list, and the returned status is
                // applied to remarkEdit.
                ArrayList<String> photoIds = (ArrayList<String>) data.getSerializableExtra("key_submit_iamge_id_info");
                int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
                viewModel.setBankCardPhotos(photoIds);
                TextStatusUtils.applyStatus(binding.remarkEdit, status);
                refreshSubmitButton();
            }else if (requestCode == 4112){
                // A missing bank leaves the fields as they were, but the button is still
                // refreshed.
                BankInfo bank = (BankInfo) data.getSerializableExtra("key_bank_info");
                if (bank != null) {
                    binding.certTimeEndEdit.setText(bank.yhmc);
                    submitInfo.accountInfo.openBank = bank.yhmc;
                    submitInfo.accountInfo.openBankCode = bank.yhbh;
                    submitInfo.accountInfo.openSubBank = "";
                }
                refreshSubmitButton();
            }else if (requestCode == 4118){
                BankInfo bank = (BankInfo) data.getSerializableExtra("key_bank_info");
                if (bank != null) {
                    binding.openBankEdit.setText(bank.yhmc);
                    submitInfo.accountInfo.corporateOpenBank = bank.yhmc;
                    submitInfo.accountInfo.corporateOpenBankCode = bank.yhbh;
                }
                refreshSubmitButton();
            }else if (requestCode == 111){
                // Code 111 carries no recognised data, so recognizeBankCard reads the saved bank
                // card file.
                pictureType = data.getStringExtra("pictureType");
                filePath = data.getStringExtra("filePath");
                recognizeBankCard();
            }else if (requestCode == 112) {
                // Code 112 carries recognised data. The returned error count replaces
                // bankCardOcrErrorCount, and the data is filled as bank information (isLicense
                // false).
                ALiOcrInfo lawyer = (ALiOcrInfo) data.getSerializableExtra("key_ali_ocr_info");
                pictureType = data.getStringExtra("pictureType");
                filePath = data.getStringExtra("filePath");
                bankCardOcrErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1);
                if (lawyer != null) {
                    handleOcrBankInfo(lawyer, false);
                }
            } else if (requestCode == 126) {
                // Code 126 is the account-opening scan from startBankCardOcr. handleOcrBankCard
                // fills the account name as well as the number.
                ALiOcrInfo lawyer = (ALiOcrInfo) data.getSerializableExtra("key_ali_ocr_info");
                pictureType = data.getStringExtra("pictureType");
                filePath = data.getStringExtra("filePath");
                bankCardOcrErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1);
                if (lawyer != null) {
                    handleOcrBankCard(lawyer);
                }
            } else if (requestCode == 128) {
                // Code 128 is the licence scan, filled into the corporate fields by
                // handleOcrBankInfo with isLicense true.
                ALiOcrInfo lawyer = (ALiOcrInfo) data.getSerializableExtra("key_ali_ocr_info");
                pictureType = data.getStringExtra("pictureType");
                filePath = data.getStringExtra("filePath");
                bankCardOcrErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1);
                if (lawyer != null) {
                    handleOcrBankInfo(lawyer, true);
                }
            } else if (requestCode == 4113){
                ArrayList<String> photoIds = (ArrayList<String>) data.getSerializableExtra("key_submit_iamge_id_info");
                int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
                viewModel.setOpenBankCertPhotos(photoIds);
                TextStatusUtils.applyStatus(binding.addressEdit,status);
                refreshSubmitButton();
            }else if(requestCode == 102){
                if(data!=null){
                    // Chooses the side from contentType and reruns recognition on the saved front
                    // or back file. An empty or unknown type does nothing.
                    String contentType = data.getStringExtra("contentType");
                    pictureType=data.getStringExtra("pictureType");
                    filePath=data.getStringExtra("filePath");
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("IDCardFront".equals(contentType)){
                            recognizeIdCard("front", OcrFileUtil.getSaveFile(getActivity(), "zh_id_card_rxm").getAbsolutePath(), "01", "02");
                        } else if ("IDCardBack".equals(contentType)){
                            recognizeIdCard("back", OcrFileUtil.getSaveFile(getActivity(), "zh_id_card_ghm").getAbsolutePath(), "01", "02");
                        }
                    }
                }
            }else if (requestCode == 103) {
                // The per-side error count is read before the data check, so a result without
                // recognised data still updates the counter that gates startFrontIdOcr or
                // startBackIdOcr.
                String contentType = data.getStringExtra("fileType");
                ALiOcrInfo ocrInfo = (ALiOcrInfo) data.getSerializableExtra("key_ali_ocr_info");
                pictureType=data.getStringExtra("pictureType");
                filePath=data.getStringExtra("filePath");
                if ("IDCardFront".equals(contentType)) {
                    frontIdOcrErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1);
                } else if ("IDCardBack".equals(contentType)) {
                    backIdOcrErrorCount = data.getIntExtra("key_ali_ocr_error_count", 1);
                }
                if (!TextUtils.isEmpty(contentType) && ocrInfo != null) {
                    if ("IDCardFront".equals(contentType)) {
                        handleOcrIdCard("front", ocrInfo, "02");
                    } else if ("IDCardBack".equals(contentType)) {
                        handleOcrIdCard("back", ocrInfo, "02");
                    }
                }
            }else if (requestCode == 4114){
                // Authorizer certificate photos: the ids go to the settle-auth list and the status
                // to postcodeEdit.
                ArrayList<String> photoIds = (ArrayList<String>) data.getSerializableExtra("key_submit_iamge_id_info");
                int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
                viewModel.setSettleAuthPhotos(photoIds);
                TextStatusUtils.applyStatus(binding.postcodeEdit,status);
                refreshSubmitButton();
            }else if (requestCode == 4119){
                // Corporate licence photos, kept separate from the bank card photos.
                ArrayList<String> photoIds = (ArrayList<String>) data.getSerializableExtra("key_submit_iamge_id_info");
                int status = data.getIntExtra("key_submit_iamge_upload_status", 100);
                viewModel.setCorporateOpeningLicensePhotos(photoIds);
                TextStatusUtils.applyStatus(binding.settleAccountEdit,status);
                refreshSubmitButton();
            }
        }

    }


    /**
     * Reads the same file that startBankCardOcr writes. A success with a null result is ignored. A
     * failure adds one to bankCardOcrErrorCount, and the toast is posted to the UI thread because
     * this callback is not assumed to run there.
     */
    private void recognizeBankCard() {
        String path = OcrFileUtil.getSaveFile(getActivity(), "zh_legal_bank_card").getAbsolutePath();
        OcrManager.recognizeBankCard(getActivity(), path, new OcrManager.BankCardCallback() {
            @Override
            public void onSuccess(BankCardResult bankCardResult) {
                if (bankCardResult == null) {
                    return;
                }
                handleBankCardResult(bankCardResult, path, "01");
            }

            @Override
            public void onFailure(String errorMessage) {
                bankCardOcrErrorCount++;
                requireActivity().runOnUiThread(() -> showError(errorMessage));
            }

            private static void showError(String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }
        });
    }

    private void handleBankCardResult(BankCardResult card, String path, String fileCaption) {
        // Looks the recognised bank name up in the bank list. Only exactly one match is filled;
        // zero or several pass null, which clears the bank fields. A lookup failure drops the
        // result without filling or uploading.
        UploadHelper.loadBankArray(getActivity(), card.getBankName(), false, new UploadHelper.BankArrayCallback() {
            @Override
            public void onSuccess(BankArrayInfo info) {
                if (info.yhlist != null && info.yhlist.size() == 1) {
                    BankInfo bankInfo = info.yhlist.get(0);
                    confirmBankCardFill(bankInfo, card, path, fileCaption);
                } else {
                    confirmBankCardFill(null, card, path, fileCaption);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void confirmBankCardFill(BankInfo bankInfo, BankCardResult card, String path, String fileCaption) {
        // Existing text in the account number, bank or photo field brings up a replace prompt.
        // Confirming dismisses it and fills the form; leaving without confirming keeps the form as
        // it was and skips the upload.
        boolean hasContent = !TextUtils.isEmpty(binding.certNoEdit.getText().toString())
                || !TextUtils.isEmpty(binding.certNoEdit.getText().toString())
                || !TextUtils.isEmpty(binding.certTimeEndEdit.getText().toString())
                || !TextUtils.isEmpty(binding.remarkEdit.getText().toString());
        if (hasContent) {
            SmartDialog.with(getActivity()).setMessage(getString(R.string.update_replace_content)).setMessageTextColor(Color.parseColor("#0F1E35")).setMessageTextSize(16).setPositive(R.string.replace_content, dialog -> replaceBankCardFill(bankInfo, card, path, fileCaption, dialog)).show();
        } else {
            applyBankCardFill(bankInfo, card, path, fileCaption);
        }
    }

    private void replaceBankCardFill(BankInfo bankInfo, BankCardResult card, String path, String fileCaption, Dialog dialog) {
        dialog.dismiss();
        applyBankCardFill(bankInfo, card, path, fileCaption);
    }

    private void applyBankCardFill(BankInfo bankInfo, BankCardResult card, String path, String fileCaption) {
        // The bank fields are either all set from the single match or all cleared, so an earlier
        // bank never stays paired with a new card number. The sub-bank is reset in both cases.
        if (bankInfo != null) {
            binding.certTimeEndEdit.setText(bankInfo.yhmc);
            submitInfo.accountInfo.openBank = bankInfo.yhmc;
            submitInfo.accountInfo.openBankCode = bankInfo.yhbh;
            submitInfo.accountInfo.openSubBank = "";
        } else {
            binding.certTimeEndEdit.setText("");
            submitInfo.accountInfo.openBank = "";
            submitInfo.accountInfo.openBankCode = "";
            submitInfo.accountInfo.openSubBank = "";
        }
        binding.certNoEdit.setText(card.getBankCardNumber());
        // Uploads with isLicense and isPersonal both false, so the document type sent is "05" and
        // the id goes into the bank card photo list.
        uploadBankCardPhoto(path, fileCaption, false, false);
    }

    private void handleOcrBankInfo(ALiOcrInfo info, boolean isLicense) {
        // Licence scans search by khyh and pass isLicense to the lookup; bank-information scans
        // search by khhmc. The single-match rule is the same as in handleBankCardResult.
        UploadHelper.loadBankArray(getActivity(), isLicense ? info.khyh : info.khhmc, isLicense, new UploadHelper.BankArrayCallback() {
            @Override
            public void onSuccess(BankArrayInfo result) {
                if (result.yhlist != null && result.yhlist.size() == 1) {
                    BankInfo bankInfo = result.yhlist.get(0);
                    confirmOcrBankFill(bankInfo, info, isLicense, false);
                } else {
                    confirmOcrBankFill(null, info, isLicense, false);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void handleOcrBankCard(ALiOcrInfo info) {
        // Account-opening scans search by khyh and are filled as personal (isPersonal true).
        UploadHelper.loadBankArray(getActivity(), info.khyh,false, new UploadHelper.BankArrayCallback() {
            @Override
            public void onSuccess(BankArrayInfo result) {
                if (result.yhlist != null && result.yhlist.size() == 1) {
                    BankInfo bankInfo = result.yhlist.get(0);
                    confirmOcrBankFill(bankInfo, info, false, true);
                }else {
                    confirmOcrBankFill(null, info, false, true);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void confirmOcrBankFill(BankInfo bankInfo, ALiOcrInfo info, boolean isLicense, boolean isPersonal) {
        // Which fields count as existing content depends on the target: the corporate fields for a
        // licence, the settlement fields otherwise.
        boolean hasContent = isLicense ? (!TextUtils.isEmpty(binding.accountNameEdit.getText())
                || !TextUtils.isEmpty(binding.openBankEdit.getText())
                || !TextUtils.isEmpty(binding.settleAccountEdit.getText()))
                : (!TextUtils.isEmpty(binding.certNoEdit.getText().toString())
                || !TextUtils.isEmpty(binding.certTimeEndEdit.getText().toString())
                || !TextUtils.isEmpty(binding.remarkEdit.getText().toString()));
        if (hasContent) {
            SmartDialog.with(getActivity()).setMessage(getString(R.string.update_replace_content)).setMessageTextColor(Color.parseColor("#0F1E35")).setMessageTextSize(16).setPositive(R.string.replace_content, dialog -> replaceOcrBankFill(bankInfo, info, isLicense, isPersonal, dialog)).show();
        } else {
            applyOcrBankFill(bankInfo, info, isLicense, isPersonal);
        }
    }

    private void replaceOcrBankFill(BankInfo bankInfo, ALiOcrInfo info, boolean isLicense, boolean isPersonal, Dialog dialog) {
        dialog.dismiss();
        applyOcrBankFill(bankInfo, info, isLicense, isPersonal);
    }

    private void applyOcrBankFill(BankInfo bankInfo, ALiOcrInfo info, boolean isLicense, boolean isPersonal) {
        // For a licence, the corporate name and number are filled from mc and zh. The photo is
        // uploaded only when a single bank matched; otherwise the corporate bank fields are
        // cleared and nothing is uploaded.
        if (isLicense) {
            binding.accountNoEdit.setText(info.mc);
            binding.accountNameEdit.setText(info.zh);
            if (bankInfo != null) {
                binding.openBankEdit.setText(bankInfo.yhmc);
                submitInfo.accountInfo.corporateOpenBank = bankInfo.yhmc;
                submitInfo.accountInfo.corporateOpenBankCode = bankInfo.yhbh;
                uploadBankCardPhoto(info.filePath, "02", isLicense, false);
            } else {
                binding.openBankEdit.setText("");
                submitInfo.accountInfo.corporateOpenBank = "";
                submitInfo.accountInfo.corporateOpenBankCode = "";
            }
        } else {
            // Here too the photo is uploaded only with a matched bank. For isPersonal, the number
            // comes from zh and the name from mc; otherwise only the number is filled, from jszh.
            if (bankInfo != null) {
                binding.certTimeEndEdit.setText(bankInfo.yhmc);
                submitInfo.accountInfo.openBank = bankInfo.yhmc;
                submitInfo.accountInfo.openBankCode = bankInfo.yhbh;
                uploadBankCardPhoto(info.filePath, "02", isLicense, isPersonal);
            } else {
                binding.certTimeEndEdit.setText("");
                submitInfo.accountInfo.openBank = "";
                submitInfo.accountInfo.openBankCode = "";
            }
            submitInfo.accountInfo.openSubBank = "";
            if (isPersonal) {
                binding.certNoEdit.setText(info.zh);
                binding.certTimeStartEdit.setText(info.mc);
            } else {
                binding.certNoEdit.setText(info.jszh);
            }
        }
    }

    private void uploadBankCardPhoto(String path, String fileCaption, boolean isLicense, boolean isPersonal) {
        // The document type is empty for isPersonal and "05" otherwise, and pictureType and
        // filePath come from the last OCR result. On success, the returned id replaces the
        // target's whole photo list (corporate licence or bank card) and the field's status
        // becomes 102. A null result changes nothing, and a failure shows a toast.
        UploadHelper.uploadFile(getActivity(), path, fileCaption, pictureType, filePath, isPersonal ? "" : "05", new UploadHelper.UploadCallback() {
            @Override
            public void onSuccess(FileUploadInfo result) {
                if (result != null) {
                    List<String> ids = new ArrayList<>();
                    ids.add(result.fjid);
                    if (isLicense) {
                        viewModel.setCorporateOpeningLicensePhotos(ids);
                        TextStatusUtils.applyStatus(binding.settleAccountEdit, 102);
                    } else {
                        viewModel.setBankCardPhotos(ids);
                        TextStatusUtils.applyStatus(binding.remarkEdit, 102);
                    }
                    refreshSubmitButton();
                }
            }

            @Override
            public void onFailure() {
                ToastUtils.showToast("银行卡照片上传失败");
            }
        });
    }


    private void recognizeIdCard(String side, String path, String dateStatus, String fileType) {
        // The side decides which card fields are read, and direction detection is turned on.
        IDCardParams params = new IDCardParams();
        params.setImageFile(new File(path));
        params.setIdCardSide(side);
        params.setDetectDirection(true);
        params.setImageQuality(100);
        OcrManager.recognizeIdCard(getActivity(), params, new OcrManager.IdCardCallback() {
            @Override
            public void onSuccess(IDCardResult result) {
                // On the front, name and ID are filled directly when both fields are empty;
                // otherwise a replace prompt is shown first.
                if (side.equals("front")) {
                    if (TextUtils.isEmpty(binding.bankSearchEdit.getText().toString()) && TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                        binding.bankSearchEdit.setText(result.getName().toString());
                        binding.phoneEdit.setText(result.getIdNumber().toString());
                    } else {
                        SmartDialog.with(getActivity()).setMessage(getString(R.string.update_replace_content)).setMessageTextColor(Color.parseColor("#0F1E35")).setMessageTextSize(16).setPositive(R.string.replace_content, dialog -> replaceNameAndId(result, dialog)).show();
                    }
                } else if (side.equals("back")) {
                    // On the back, an end date that is not the long-term marker and is at or
                    // before now is filled without asking. In any other case, the user is asked
                    // first when a start date or an end option already exists. For example, an
                    // expiry parsed as yesterday fills at once, even over earlier values.
                    if (!TextUtils.equals(result.getExpiryDate().toString(), "长期")
                            && DateUtils2.parseToMillis(EmployeeContractUtils.formatCompactDate(result.getExpiryDate().toString()), "yyyy/MM/dd") <= System.currentTimeMillis()) {
                        applyIdCardSignDate(result);
                    } else {
                        boolean hasEndDate = !TextUtils.isEmpty(binding.emailEdit.getText().toString()) || binding.contactLayout.isSelected() || binding.bottomLayout.isSelected();
                        if (hasEndDate) {
                            SmartDialog.with(getActivity()).setMessage(getString(R.string.update_replace_content)).setMessageTextColor(Color.parseColor("#0F1E35")).setMessageTextSize(16).setPositive(R.string.replace_content, dialog -> replaceSignDate(result, dialog)).show();
                        } else {
                            applyIdCardSignDate(result);
                        }
                    }
                }
                // The upload starts here whether or not a replace prompt is later confirmed, so
                // the photo id and the field status update even when the text fields are kept.
                uploadIdCardPhoto(path, side, dateStatus);
            }

            private void replaceNameAndId(IDCardResult result, Dialog dialog) {
                dialog.dismiss();
                binding.bankSearchEdit.setText(result.getName().toString());
                binding.phoneEdit.setText(result.getIdNumber().toString());
            }

            private void replaceSignDate(IDCardResult result, Dialog dialog) {
                dialog.dismiss();
                applyIdCardSignDate(result);
            }

            @Override
            public void onFailure(String errorMessage) {
                // The failure counter for the side being read goes up by one; another side changes
                // no counter.
                if (side.equals("front")) {
                    frontIdOcrErrorCount++;
                } else if (side.equals("back")) {
                    backIdOcrErrorCount++;
                }
                requireActivity().runOnUiThread(() -> showError(errorMessage));
            }

            private static void showError(String errorMessage) {
                ToastUtils.showToast(errorMessage);
            }
        });
    }

    private void applyIdCardSignDate(IDCardResult result) {
        // The formatCompactDate value is stored in the model and its toDashDate form is shown. If
        // either step yields an empty value, both the field and the model are cleared.
        String ocrZjksrq = EmployeeContractUtils.formatCompactDate(result.getSignDate().toString());
        if (!TextUtils.isEmpty(ocrZjksrq)) {
            String dashDate = EmployeeContractUtils.toDashDate(ocrZjksrq);
            if (!TextUtils.isEmpty(dashDate)) {
                binding.emailEdit.setText(dashDate);
                viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeStart = ocrZjksrq;
            } else {
                binding.emailEdit.setText("");
                viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeStart = "";
            }
        } else {
            binding.emailEdit.setText("");
            viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeStart = "";
        }
        // The long-term marker stores "9999/12/31" and selects long-term. A readable date stores
        // the compact form, shows the dash form and selects a dated end. Otherwise the stored end
        // is emptied, the label is reset to jsrq and both options are unselected, which fails the
        // authorizer rule in refreshSubmitButton.
        if (TextUtils.equals(result.getExpiryDate().toString(), "长期")) {
            viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeEnd = "9999/12/31";
            binding.contactLayout.setSelected(true);
            binding.bottomLayout.setSelected(false);
        } else {
            String ocrZjjsrq = EmployeeContractUtils.formatCompactDate(result.getExpiryDate().toString());
            if (!TextUtils.isEmpty(ocrZjjsrq)) {
                String dashDate = EmployeeContractUtils.toDashDate(ocrZjjsrq);
                if (!TextUtils.isEmpty(dashDate)) {
                    viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeEnd = ocrZjjsrq;
                    binding.ownerLabel.setText(EmployeeContractUtils.toDashDate(ocrZjjsrq));
                    binding.contactLayout.setSelected(false);
                    binding.bottomLayout.setSelected(true);
                } else {
                    viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeEnd = "";
                    binding.ownerLabel.setText(getResources().getString(R.string.jsrq));
                    binding.contactLayout.setSelected(false);
                    binding.bottomLayout.setSelected(false);
                }
            } else {
                viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeEnd = "";
                binding.ownerLabel.setText(getResources().getString(R.string.jsrq));
                binding.contactLayout.setSelected(false);
                binding.bottomLayout.setSelected(false);             }
        }
    }

    /**
     * Same flow as the success callback in recognizeIdCard, but for data that is already
     * recognised. The front takes the name from frxm and the number from jjhm. The back compares
     * zjjsrq, read with parseTimestamp, against now. The upload uses the result's own filePath
     * rather than the saved file.
     */
    private void handleOcrIdCard(String side, ALiOcrInfo info, String fileType) {
        if (side.equals("front")) {
            if (TextUtils.isEmpty(binding.bankSearchEdit.getText().toString()) && TextUtils.isEmpty(binding.phoneEdit.getText().toString())) {
                binding.bankSearchEdit.setText(info.frxm);
                binding.phoneEdit.setText(info.jjhm);
            } else {
                SmartDialog.with(getActivity()).setMessage(getString(R.string.update_replace_content)).setMessageTextColor(Color.parseColor("#0F1E35")).setMessageTextSize(16).setPositive(R.string.replace_content, dialog -> replaceOcrIdName(info, dialog)).show();
            }
        } else if (side.equals("back")) {
            if (!TextUtils.equals(info.zjjsrq, "长期") && DateUtils2.parseTimestamp(info.zjjsrq) <= System.currentTimeMillis()) {
                applyOcrIdDate(info);
            } else {
                boolean hasEndDate = !TextUtils.isEmpty(binding.emailEdit.getText().toString()) || binding.contactLayout.isSelected() || binding.bottomLayout.isSelected();
                if (hasEndDate) {
                    SmartDialog.with(getActivity()).setMessage(getString(R.string.update_replace_content)).setMessageTextColor(Color.parseColor("#0F1E35")).setMessageTextSize(16).setPositive(R.string.replace_content, dialog -> replaceOcrIdDate(info, dialog)).show();
                } else {
                    applyOcrIdDate(info);
                }
            }
        }
        uploadIdCardPhoto(info.filePath, side, fileType);
    }

    private void replaceOcrIdName(ALiOcrInfo info, Dialog dialog) {
        dialog.dismiss();
        binding.bankSearchEdit.setText(info.frxm);
        binding.phoneEdit.setText(info.jjhm);
    }

    private void replaceOcrIdDate(ALiOcrInfo info, Dialog dialog) {
        dialog.dismiss();
        applyOcrIdDate(info);
    }

    /**
     * Converts in the other direction from applyIdCardSignDate: the dates arrive in display form,
     * are shown as they are, and are stored after toSlashDate. An empty date clears the field and
     * the model.
     */
    private void applyOcrIdDate(ALiOcrInfo info) {
        String ocrZjksrq = info.zjksrq;
        if (!TextUtils.isEmpty(ocrZjksrq)) {
            binding.emailEdit.setText(ocrZjksrq);
            viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeStart = EmployeeContractUtils.toSlashDate(ocrZjksrq);
        } else {
            binding.emailEdit.setText("");
            viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeStart = "";
        }
        if (TextUtils.equals(info.zjjsrq, "长期")) {
            viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeEnd = "9999/12/31";
            binding.contactLayout.setSelected(true);
            binding.bottomLayout.setSelected(false);
        } else {
            String ocrZjjsrq = info.zjjsrq;
            if (!TextUtils.isEmpty(ocrZjjsrq)) {
                viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeEnd = EmployeeContractUtils.toSlashDate(ocrZjjsrq);
                binding.ownerLabel.setText(ocrZjjsrq);
                binding.contactLayout.setSelected(false);
                binding.bottomLayout.setSelected(true);
            } else {
                viewModel.submitInfoLiveData.getValue().accountInfo.openBankPersonCertTimeEnd = "";
                binding.ownerLabel.setText(getResources().getString(R.string.jsrq));
                binding.contactLayout.setSelected(false);
                binding.bottomLayout.setSelected(false);
            }
        }
    }

    private void uploadIdCardPhoto(String path, String side, String fileType) {
        // The document type is chosen by side: "08" for the front, "09" for the back, and empty
        // for anything else.
        String docType = TextUtils.equals(side, "front") ? "08" : TextUtils.equals(side, "back") ? "09" : "";
        UploadHelper.uploadFile(getActivity(), path, fileType, pictureType, filePath, docType, new UploadHelper.UploadCallback() {
            @Override
            public void onSuccess(FileUploadInfo result) {
                // After the id is stored for its side, addressEdit's status follows both ids: both
                // present gives 102, neither gives 100, exactly one gives 101. For example,
                // uploading only the front gives 101 until the back arrives.
                viewModel.setOpenBankCertPhoto(side, result.fjid);
                if (!TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdFront) && !TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdBack)) {
                    TextStatusUtils.applyStatus(binding.addressEdit, 102);
                } else if (TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdFront) && TextUtils.isEmpty(viewModel.submitInfoLiveData.getValue().accountInfo.openBankCertPhotoIdBack)) {
                    TextStatusUtils.applyStatus(binding.addressEdit, 100);
                } else {
                    TextStatusUtils.applyStatus(binding.addressEdit, 101);
                }
                checkUploadState();
            }

            @Override
            public void onFailure() {
                ToastUtils.showToast("身份证照片上传失败");
            }
        });
    }


    @Override
    public void onPhotoKeyData(SubmitPhotoKeyDataBean bean) {
    }

    public boolean checkUploadState() {
        return true;
    }

    public void initData() {
    }
}
