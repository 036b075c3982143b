/*
 * First step of a password reset, which proves ownership of a phone number by SMS code and then
 * opens ResetPasswordActivity with that number and code. The number arrives through the "Phone"
 * extra set by start and is prefilled into the field. The get-code button validates the number and
 * checks its failure count from showErrorCount. It then sends an SMS of type "B", opens an image
 * captcha whose sessionId becomes businessCode, or shows the lock message. Confirm validates the
 * number and a code of at least 6 characters before asking the presenter to verify. The clear
 * icons follow both focus and text changes.
 */
package com.rensarix.lanzhi_user.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.PhoneNumberValidator;
import com.quaravel.libs.common.utils.PrefsUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.business_common.dialog.CodeVerifyDialog;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_user.R;
import com.rensarix.lanzhi_user.contract.RegisterContract;
import com.rensarix.lanzhi_user.common.ErrorDialog;
import com.rensarix.lanzhi_user.present.RegisterPresenterImpl;
import com.rensarix.lib_widget.HyxPhoneEditText;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseToolbarActivity implements RegisterContract.RegisterViewContract {
    @BindView(R.id.rootView)
    LinearLayout mRootView;
    @BindView(R.id.keyboardPlace)
    LinearLayout mKeyboardPlace;
    @BindView(R.id.scrollLayout)
    LinearLayout mScrollLayout;

    @BindView(R.id.phone_number)
    HyxPhoneEditText phoneNumberEdt;
    @BindView(R.id.phone_validate_code)
    EditText phoneValidateCodeEdt;
    @BindView(R.id.btn_countdown)
    HyxCommonButton countDownBtn;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.phoneClear)
    ImageView phoneClear;
    @BindView(R.id.codeClear)
    ImageView codeClear;
    /**
     * Failure counts per phone number, written by showErrorCount under the current phone and
     * cleared in loadData.
     */
    private Map<String, Integer> errorCountMap = new HashMap<>();
    private CodeVerifyDialog verifyDialog;
    // 提示语（封锁提示）
    private String errorMsg = "账号锁定，请稍后再试";

    /**
     * Starts as the "Phone" extra and is overwritten from the field by onGetCode and
     * verifySmsCodeAndNext; it is the map key, the number sent, and the number handed to the reset
     * screen.
     */
    private String phone;

    /**
     * Empty until a captcha passes; then it holds the sessionId, which goes with the resent SMS
     * and with code verification.
     */
    private String businessCode = "";


    /**
     * Puts the mobile under the "Phone" key, which initViews reads back.
     */
    public static void start(Context context, String mobile) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("Phone", mobile);
        context.startActivity(intent);
    }

    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    protected RegisterContract.RegisterPresenterContract newPresenter() {
        return new RegisterPresenterImpl();
    }

    @Override
    protected boolean useFullScreen() {
        return true;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Read in initViews so the value is ready when afterInit fills the field.
        phone = getIntent().getStringExtra("Phone");
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        navLine.setVisibility(View.GONE);
        phoneNumberEdt.setText(phone);
        // A null extra puts the cursor at 0; otherwise it goes after the last character, for
        // example position 11 for an 11-digit number.
        phoneNumberEdt.setSelection(phone == null ? 0 : phone.length());
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    protected void loadData() {
        super.loadData();

        RxViews.bindClick(confirmBtn, this, this::verifySmsCodeAndNext);
        RxViews.bindClick(countDownBtn, this, this::onGetCode);

        ((RegisterContract.RegisterPresenterContract) getPresenter()).bindInputWatcher(phoneNumberEdt, phoneValidateCodeEdt);
        RxViews.bindClick(phoneClear, this, this::clearPhone);
        RxViews.bindClick(codeClear, this, this::clearCode);
        // Text and focus listeners both update the clear icons, because visibility needs focus and
        // non-empty text together.
        RxViews.bindTextChange(phoneNumberEdt, this, this::updatePhoneClear);
        RxViews.bindTextChange(phoneValidateCodeEdt, this, this::updateCodeClear);
        phoneNumberEdt.setOnFocusChangeListener(this::onPhoneFocusChange);
        phoneValidateCodeEdt.setOnFocusChangeListener(this::onCodeFocusChange);
        // Every load starts with no recorded failures.
        errorCountMap.clear();
    }

    private void clearPhone() {
        phoneNumberEdt.setText("");
    }

    private void clearCode() {
        phoneValidateCodeEdt.setText("");
    }

    /**
     * For example, focused text "1" shows the icon, while empty text or an unfocused field hides
     * it.
     */
    private void updatePhoneClear(CharSequence text) {
        //当前输入框获得焦点以及输入框的个数大于0才显示清除按钮
        phoneClear.setVisibility(phoneNumberEdt.isFocused() && text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateCodeClear(CharSequence text) {
        //当前输入框获得焦点以及输入框的个数大于0才显示清除按钮
        codeClear.setVisibility(phoneValidateCodeEdt.isFocused() && text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void onPhoneFocusChange(View v, boolean hasFocus) {
        phoneClear.setVisibility(hasFocus && phoneNumberEdt.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void onCodeFocusChange(View v, boolean hasFocus) {
        codeClear.setVisibility(hasFocus && phoneValidateCodeEdt.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
    }

    @Override
    protected void onStop() {
        // Stops the running countdown when the screen stops.
        countDownBtn.stopCountdown();
        super.onStop();
    }

    @Override
    public void setButtonEnabled(boolean isEnable) {
        confirmBtn.setEnabled(isEnable);
    }

    @Override
    public void onCodeVerified(boolean success, String code, String lockedMessage) {
        if (lockedMessage != null && lockedMessage.length() > 0) {
            errorMsg = lockedMessage;
        }
        if (success) {
            // The reset screen gets the number from the last submit and the verified code, and the
            // field's text is saved as "lastLoginMobile" before the screen closes.
            ResetPasswordActivity.start(this, phone, code);
            PrefsUtils.putObject("lastLoginMobile", phoneNumberEdt.getPhoneText());
            finish();
        }
    }

    @Override
    public void showErrorCount(int mErrorCount) {
        // The count is stored under the phone last read by onGetCode or verifySmsCodeAndNext.
        errorCountMap.put(phone, mErrorCount);
    }

    /**
     * 验证码图片
     */
    private void showVerifyDialog() {
        if (verifyDialog == null) {
            verifyDialog = new CodeVerifyDialog(this, "03", this::verifyImage);
        } else {
            verifyDialog.refreshCaptcha();
        }
        verifyDialog.show();
    }

    /**
     * 验证图片
     */
    private void verifyImage(String picCode, String randomCode) {
        ((RegisterContract.RegisterPresenterContract) getPresenter()).checkPicCode(picCode, randomCode);
    }

    private void onGetCode() {
        phone = phoneNumberEdt.getPhoneText();

        // An invalid number stops here with a toast, and no count lookup or request happens.
        if (!PhoneNumberValidator.isMobileOrShortNumber(phone)) {
            ToastUtils.showToast(R.string.login_input_correct_mobile);
            return;
        }

        Integer i = errorCountMap.get(phone);
        int failCount = i != null ? i : 0;
        // Count 0 or 1 sends the SMS with no session, 2 to 5 opens the captcha, and 6 or more
        // shows errorMsg; for example, 5 still opens the dialog.
        if (failCount < 2) {
            ((RegisterContract.RegisterPresenterContract) getPresenter()).sendSmsCode(phone, "B", "");
        } else if (failCount < 6) {
            //失败3-5次，显示验证图片，不请求短信验证码
            showVerifyDialog();
        } else {
            //锁定6次
            ToastUtils.showToast(errorMsg);
        }
    }

    /**
     * 接收验证码的回调
     */
    @Override
    public void onValidCodeResult(String smsCodeType, boolean result, String message) {
        // Only type "C" starts the 60-unit countdown or shows the error dialog with a dial action;
        // any other type shows the sent toast whatever result says.
        if ("C".equals(smsCodeType)) {
            //短信验证码如果成功就开始60s的倒计时，否则弹出message
            if (result) {
                ToastUtils.showToast(getString(R.string.login_send_success));
                countDownBtn.startCountdown(60);
            } else {
                if (message != null && message.length() > 0) {
                    new ErrorDialog(this, message, this::callPhone).show();
                }
            }
        } else {
            ToastUtils.showToast(getString(R.string.login_send_success));
        }
    }

    @Override
    public void onPicCodeChecked(boolean successful, String message, String sessionId) {
        if (successful) {
            //图片验证通过，显示短信验证码，让用户输入
            verifyDialog.dismiss();
            // The SMS is resent for the phone from the last onGetCode, now carrying the captcha
            // session.
            businessCode = sessionId;
            ((RegisterContract.RegisterPresenterContract) getPresenter()).sendSmsCode(phone, "B", businessCode);
        } else {
            /*错误提示2s后消失*/
            verifyDialog.showError(message);
            // The captcha error disappears after 2000 ms.
            new android.os.Handler().postDelayed(this::hideVerifyError, 2000);
        }
    }

    private void hideVerifyError() {
        verifyDialog.hideError();
    }

    private void verifySmsCodeAndNext() {
        phone = phoneNumberEdt.getPhoneText();
        String smsCode = phoneValidateCodeEdt.getText().toString().trim();

        if (!PhoneNumberValidator.isMobileOrShortNumber(phone)) {
            ToastUtils.showToast(R.string.login_input_correct_mobile);
            return;
        }
        // Codes shorter than 6 characters are rejected after trimming; for example, "12345" shows
        // the length toast, while "123456" goes on to verification.
        if (smsCode.length() < 6) {
            ToastUtils.showToast("验证码长度有误");
            return;
        }

        ((RegisterContract.RegisterPresenterContract) getPresenter()).verifySmsCode(phone, smsCode, "B", businessCode);
    }

    private void callPhone(String phone) {
        // The dial happens only after CALL_PHONE is granted; a failure to start the call is
        // told in a toast.
        requestPermission(Manifest.permission.CALL_PHONE, (allGrant, grantedList) -> {
            if (allGrant) {
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception ignored) {
                    ToastUtils.showToast("无法拨打电话！");
                }
            } else {
                ToastUtils.showToast("暂无权限！");
            }
        });
    }
}
