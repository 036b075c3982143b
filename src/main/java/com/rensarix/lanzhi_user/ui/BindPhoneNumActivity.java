/*
 * Binds a mobile number to the logged-in account by SMS code and escalates to an image captcha
 * after repeated failures. Typing a number enables the countdown button while no countdown runs. A
 * click goes through onCountDownClick, which reads the failure count the presenter reported
 * through showErrorCount for that phone. It then sends the SMS directly, opens the captcha dialog,
 * or shows the lock message. A passed captcha yields a sessionId that is kept as businessCode and
 * sent with both the SMS request and the bind. A successful bind updates the stored login user and
 * loads the pay-code state, and onPayCodeState finishes the screen.
 */
package com.rensarix.lanzhi_user.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.PhoneNumberValidator;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.business_common.dialog.CodeVerifyDialog;
import com.rensarix.lanzhi_user.R;
import com.rensarix.lanzhi_user.contract.LoginContract;
import com.rensarix.lanzhi_user.common.ErrorDialog;
import com.rensarix.lanzhi_user.present.LoginPresenterImpl;
import com.rensarix.lib_widget.HyxPhoneEditText;
import com.rensarix.lib_widget.view.CountDownTimerButton;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneNumActivity extends BaseToolbarActivity implements LoginContract.LoginViewContract {
    @BindView(R.id.edt_mobile)
    HyxPhoneEditText mobileEdt;
    @BindView(R.id.edt_code)
    EditText codeEdt;
    @BindView(R.id.btn_countdown)
    CountDownTimerButton countDownBtn;
    @BindView(R.id.btn_sure)
    AppCompatButton sureBtn;
    @BindView(R.id.navi_line)
    View line;
    private CodeVerifyDialog verifyDialog;
    /**
     * Holds the last value reported by onCountDownTime and is reset to 0 by onFinish; it is only
     * ever compared with zero to tell whether a countdown is running.
     */
    private long mLeftSeconds = 0;
    /**
     * The trimmed number last read by requestSmsCode or submitBind, used as the errorCountMap key;
     * it is empty until one of them runs, so the first click finds no count.
     */
    private String recodePhoneStr = "";
    /**
     * Failure counts per phone number, overwritten (not summed) by showErrorCount and cleared in
     * onAfterLayout.
     */
    private Map<String,Integer> errorCountMap = new HashMap<>();
    // 是否已绑定
    private boolean isBinded;

    // 提示语（封锁提示）
    private  String errorMsg = "账号锁定，请稍后再试";
    /**
     * Empty until a captcha passes; then it holds the returned sessionId, which goes with later
     * SMS requests and with the bind.
     */
    private String businessCode = "";

    /**
     * 创建presenter对象
     */
    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    protected LoginPresenterImpl newPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);

        countDownBtn.setCountDownDuration(60);
        countDownBtn.setBeforeText(getString(R.string.register_validcode_request));
        countDownBtn.setFinishText(getString(R.string.register_validcode_request));
        countDownBtn.setEndTipText("");
        line.setVisibility(View.GONE);

        //延时弹出键盘
        mobileEdt.postDelayed(this::focusMobileInput, 300);
    }

    private void focusMobileInput() {
        mobileEdt.requestFocus();
        CommonUtils.toggleKeyboard(this, mobileEdt);
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();
        errorCountMap.clear();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Tracks the countdown so the text watcher below can tell whether the button is counting
        // down.
        countDownBtn.setOnCountDownTimeListener(new CountDownTimerButton.OnCountDownTimeListener() {
            @Override
            public void onFinish() {
                mLeftSeconds = 0;
            }

            @Override
            public void onCountDownTime(long millisUntilFinished) {
                mLeftSeconds = millisUntilFinished;
            }
        });

        ((LoginContract.LoginPresenterContract) getPresenter()).bindInputWatcher(mobileEdt, codeEdt);
        // While a countdown runs, typing leaves the button alone so it cannot be re-enabled early;
        // when idle, the button is enabled only for non-empty text.
        RxViews.bindTextChange(mobileEdt, this, s -> {
            if (mLeftSeconds == 0) {
                countDownBtn.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        RxViews.bindClick(countDownBtn, this, this::onCountDownClick);
        RxViews.bindClick(sureBtn, this, this::onSureClick);
    }

    private void onCountDownClick() {
        //点击获取(失败两次以内才会执行，失败3-5次只执行验证图片、失败6次以上不会执行验证图片）
        Integer count = errorCountMap.get(recodePhoneStr);
        int errorCount = count != null ? count : 0;
        // Count 0 or 1 sends the SMS with no session, count 2 to 5 opens the captcha, and count 6
        // or more shows errorMsg; for example, 2 opens the dialog.
        if (errorCount < 2) {
            requestSmsCode("");
            //失败3-5次
        } else if (errorCount < 6) {
            showVerifyDialog();
        } else  {
            ToastUtils.showToast(errorMsg);
        }
    }

    private void onSureClick() {
        if (isBinded) {
            ((LoginContract.LoginPresenterContract) getPresenter()).loadPayCodeState();
        } else {
            submitBind();
        }
    }

    @Override
    public void onValidCodeResult(String vcType,boolean success, String message) {
        // Only type "C" drives the countdown or the error dialog; any other type shows the sent
        // toast whatever success says.
        if ("C".equals(vcType)) {
            //短信验证码如果成功就开始60s的倒计时，否则弹出message
            if (success) {
                ToastUtils.showToast(getString(R.string.login_send_success));
                countDownBtn.startCountDown();
            } else {
                if (message != null && message.length() > 0) {
                    // The dialog can dial a number through callPhone; an empty or null message
                    // shows nothing.
                    new ErrorDialog(this, message, this::callPhone).show();
                }
            }
        } else {
            ToastUtils.showToast(getString(R.string.login_send_success));
        }
    }

    @Override
    public void showErrorCount(int mErrorCount) {
        //给对应手机号记录错误次数
        errorCountMap.put(recodePhoneStr,mErrorCount);
    }

    @Override
    public void onPicCodeChecked(boolean success, String message, String sessionId) {
        if (success) {
            //显示短信验证码，让用户输入
            verifyDialog.dismiss();
            businessCode = sessionId;
            requestSmsCode(businessCode);
        } else {
            verifyDialog.showError(message);
            // The error text is cleared after 2000 ms on the current thread's looper.
            new android.os.Handler().postDelayed(this::hideVerifyError, 2000);
        }
    }

    private void hideVerifyError() {
        verifyDialog.hideError();
    }


    @Override
    public void setButtonEnabled(boolean isEnable) {
        sureBtn.setEnabled(isEnable);
    }

    @Override
    public void onBindResult(boolean success, String userId, String lockedMessage) {
        // The lock text is kept even when the bind fails, so a later lockout toast shows the
        // server's wording.
        if (lockedMessage != null && lockedMessage.length() > 0) {
            errorMsg = lockedMessage;
        }
        if (success) {
            UserRoomStore userRoomStore = UserRoomStore.getInstance();
            LoginUserInfo loginUserInfo = userRoomStore.getLoginUser();
            // The mobile is read from the field again at result time, trimmed, and userId is
            // replaced only when a non-empty one comes back.
            loginUserInfo.mobile = mobileEdt.getPhoneText().trim();
            if (!TextUtils.isEmpty(userId)) {
                loginUserInfo.userId = userId;
            }
            userRoomStore.updateLoginUser(loginUserInfo);

            isBinded = true;
            ((LoginContract.LoginPresenterContract) getPresenter()).loadPayCodeState();
        }
    }

    @Override
    public void onPayCodeState(boolean successful, PayCodeStateInfo data) {
        if (successful) {
            if (data.isL2()) {
                EventMessage<Object> message = new EventMessage<>(4009, null);
                EventBus.getDefault().post(message);
            }
            finish();
        }
    }

    @Override
    protected void onStop() {
        // Releases the countdown when the screen stops.
        countDownBtn.releaseCountDown();
        super.onStop();
    }

    private void requestSmsCode(String sessionId) {
        recodePhoneStr = mobileEdt.getPhoneText().trim();

        // An invalid number stops here with a toast, but recodePhoneStr has already been updated
        // to it.
        if (!PhoneNumberValidator.isMobileOrShortNumber(recodePhoneStr)) {
            ToastUtils.showToast(R.string.login_input_correct_mobile);
            return;
        }

        // 发送短信
        ((LoginContract.LoginPresenterContract) getPresenter()).sendValidCode(recodePhoneStr,sessionId);
    }

    private void submitBind() {
        recodePhoneStr = mobileEdt.getPhoneText().trim();
        String codeStr = codeEdt.getText().toString().trim();

        if (!PhoneNumberValidator.isMobileOrShortNumber(recodePhoneStr)) {
            ToastUtils.showToast(R.string.login_input_correct_mobile);
            return;
        }

        // The login way for the current user id may be null; it is logged and passed to bindMobile
        // as is, with type "I" and the current businessCode.
        LoginWayInfo loginWayInfo = UserRoomStore.getInstance().getLoginWay(UserSession.getUserId());
        LogUtil.debug("BindPhoneNumActivity", loginWayInfo == null ? "null" : loginWayInfo.toString());
        ((LoginContract.LoginPresenterContract) getPresenter())
                .bindMobile(recodePhoneStr, codeStr, "I", businessCode, loginWayInfo);
    }

    /**
     * 验证码图片
     */
    private void showVerifyDialog() {
        if (verifyDialog == null) {
            // The dialog is built once with "03" and verifyImage as callback; later calls only
            // refresh its captcha before showing it.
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
        ((LoginContract.LoginPresenterContract) getPresenter()).checkPicCode(picCode, randomCode);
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
