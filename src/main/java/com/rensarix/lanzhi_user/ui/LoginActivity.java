/*
 * Runs a phone login screen with two switchable forms, password and SMS code, and passes every
 * validation request, code send and login call to a presenter, whose answers come back through the
 * BindViewContract callbacks. A shared currentPhone carries the typed number from one form to the
 * other, and loginWay records which form is showing. The presenter reports failure counts per
 * phone number and scene. These decide whether a submit goes straight through, must first pass an
 * image captcha dialog, or is refused with a lock tip. After a successful login, the pay code
 * state picks the next screen, and cached data for the previous user is dropped when the number
 * differs from the last one used.
 */
package com.rensarix.lanzhi_user.ui;

import com.quaravel.libs.common.utils.CommonUtils;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.quaravel.lib_bean.bean.AuthResult;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.WXUserInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.ljctemp.BaseActivity;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.support.ActivityStack;
import com.quaravel.libs.common.utils.PrefsUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.PhoneNumberValidator;
import com.quaravel.libs.common.utils.TextFilterUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.login.HYXThirdLoginUtil;
import com.quaravel.push.PushHelper;
import com.rensarix.business_common.analysis.AnalysisLogger;
import com.rensarix.business_common.dialog.CodeVerifyDialog;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_user.R;
import com.rensarix.lanzhi_user.contract.BindContract;
import com.rensarix.lanzhi_user.common.ErrorDialog;
import com.rensarix.lanzhi_user.present.LoginPresenter;
import com.rensarix.lib_widget.HyxPhoneEditText;
import com.rensarix.ljckeyboard.SafeKeyboard;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements BindContract.BindViewContract {

    @BindView(R.id.backView)
    ImageView backView;
    @BindView(R.id.login_username)
    HyxPhoneEditText loginUsernameEdt;
    @BindView(R.id.login_password)
    EditText loginPasswordEdt;
    @BindView(R.id.btn_login)
    Button loginBtn;
    @BindView(R.id.ll_login)
    LinearLayout loginLayout;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.show_password)
    ImageView showPasswordIv;
    @BindView(R.id.login_username_message)
    HyxPhoneEditText loginUsernameMessage;
    @BindView(R.id.phone_validate_message)
    EditText phoneValidateMessage;
    @BindView(R.id.btn_countdown_login)
    HyxCommonButton countdownLoginBtn;
    @BindView(R.id.login_by_message)
    TextView loginByMessage;
    @BindView(R.id.btn_login_message)
    Button loginMessageBtn;
    @BindView(R.id.ll_login_message)
    LinearLayout llLoginMessage;
    @BindView(R.id.keyboardPlace)
    LinearLayout mKeyboardPlace;

    @BindView(R.id.scrollLayout)
    LinearLayout mScrollLayout;

    @BindView(R.id.rootView)
    RelativeLayout mRootView;

    @BindView(R.id.phoneClear)
    ImageView phoneClear;
    @BindView(R.id.pwdClear)
    ImageView pwdClear;

    /**
     * Number read by the latest submit or forgot-password click; onPicCodeChecked reuses it to
     * retry the password login once the captcha passes.
     */
    private String phoneNumber;
    //是否显示密码
    private boolean passwordVisible = false;
    //当前登录的手机号
    private String currentPhone = "";
    /**
     * Number saved under lastLoginMobile by the previous successful login; it pre-fills both phone
     * fields and decides whether per-user cached data must be cleared.
     */
    private String lastMobile;
    /**
     * Optional route passed in the launching intent; when present it overrides the state-based
     * navigation after login.
     */
    String arouterPath;
    private SafeKeyboard keyboard;
    /**
     * Failure count per phone number, written only by onLoginErrorCount. A count of 0 or 1 submits
     * directly, 2 to 5 requires the captcha, and 6 or more shows pwdLockTip instead.
     */
    private Map<String, Integer> pwdFailCounts = new HashMap<>();
    private Map<String, Integer> smsFailCounts = new HashMap<>();
    /**
     * Lock messages from the same onLoginErrorCount call that stored the matching count, so they
     * are set before any count can reach the lock branch.
     */
    private String pwdLockTip;
    private String smsLockTip;

    /**
     * Tracks the form currently shown, not the form to switch to. It starts at CODE_LOGIN because
     * loadData calls toggleLoginWay once, which flips it to PASSWORD_LOGIN and shows the password
     * form.
     */
    private LoginWay loginWay = LoginWay.CODE_LOGIN;

    /**
     * Created on first use and reused afterwards; reopening calls refreshCaptcha so the user never
     * sees a captcha image that was already answered.
     */
    private CodeVerifyDialog pwdCaptchaDialog;
    private CodeVerifyDialog smsCaptchaDialog;

    public enum LoginWay {
        CODE_LOGIN, PASSWORD_LOGIN
    }

    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    protected boolean useImmersionBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    protected BindContract.BindPresenterContract newPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void afterInit(Bundle bundle) {
        super.afterInit(bundle);
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        showPasswordLayout();
        TextFilterUtils.setLengthFilter(loginPasswordEdt, 20, true, true);
        // Defaults to an empty string, so the later setSelection calls get length 0 when no login
        // has been saved.
        lastMobile = (String) PrefsUtils.getObject("lastLoginMobile", "");

        //初始化键盘
        keyboard = new SafeKeyboard(this, mKeyboardPlace, R.layout.layout_keyboard_containor, R.id.safeKeyboardLetter
                , mRootView, mScrollLayout);
        // The custom keyboard serves all four inputs, so back presses and error callbacks below
        // hide it first.
        keyboard.bindEditTexts(loginPasswordEdt, loginUsernameEdt, loginUsernameMessage, phoneValidateMessage);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) backView.getLayoutParams();
        // The status bar is transparent and the layout draws under it, so the back button is
        // pushed down by the bar height plus 10dp.
        params.topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this) + ScreenUtils.dpToPx(this, 10.0F);
    }

    @Override
    protected void initListeners(Bundle bundle) {
        super.initListeners(bundle);
        // Each click is routed through RxViews with this activity as owner, so handlers are tied
        // to the screen's lifecycle.
        RxViews.bindClick(backView, this, this::onBackClick);

        RxViews.bindClick(loginBtn, this, this::onPasswordLoginClick);
        RxViews.bindClick(loginMessageBtn, this, this::onSmsLoginClick);
        RxViews.bindClick(forgetPassword, this, this::onForgetPasswordClick);
        RxViews.bindClick(loginByMessage, this, this::toggleLoginWay);
        RxViews.bindTextChange(loginUsernameEdt, this, sequence -> onUsernameChanged(sequence));
        RxViews.bindTextChange(loginPasswordEdt, this, sequence -> onPasswordChanged(sequence));
        RxViews.bindClick(phoneClear, this, this::clearPhone);
        RxViews.bindClick(pwdClear, this, this::clearPassword);
        loginUsernameEdt.setOnFocusChangeListener((view, hasFocus) -> onUsernameFocusChanged(view, hasFocus));
        loginPasswordEdt.setOnFocusChangeListener((view, hasFocus) -> onPasswordFocusChanged(view, hasFocus));
        RxViews.bindTextChange(loginUsernameMessage, this, sequence -> onSmsPhoneChanged(sequence));
        RxViews.bindClick(countdownLoginBtn, this, this::onSendSmsCodeClick);
        ((BindContract.BindPresenterContract) getPresenter()).watchPasswordInputs(loginUsernameEdt, loginPasswordEdt);
        ((BindContract.BindPresenterContract) getPresenter()).watchSmsInputs(loginUsernameMessage, phoneValidateMessage);
        RxViews.bindClick(showPasswordIv, this, this::togglePasswordVisible);
        // Both phone fields start with the saved number, and currentPhone is seeded so that the
        // first form toggle keeps it.
        String phone = lastMobile;
        currentPhone = phone;
        loginUsernameEdt.setText(phone);
        loginUsernameEdt.setSelection(lastMobile.length());
        loginUsernameMessage.setText(lastMobile);
        loginUsernameMessage.setSelection(lastMobile.length());
    }

    private void onBackClick() {
        finish();
    }

    private void onPasswordLoginClick() {
        loginWay = LoginWay.PASSWORD_LOGIN;
        submitPasswordLogin();
    }

    private void onSmsLoginClick() {
        loginWay = LoginWay.CODE_LOGIN;
        submitSmsLogin();
    }

    private void onUsernameChanged(CharSequence sequence) {
        // Spaces are stripped, so a formatted "12 34" is stored as "1234" before being copied into
        // the SMS form.
        currentPhone = sequence.toString().trim().replace(" ", "");
        // The clear icon shows only while the field is focused and non-empty; the focus listener
        // below applies the same rule when focus moves.
        phoneClear.setVisibility(loginUsernameEdt.isFocused() && currentPhone.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void onPasswordChanged(CharSequence sequence) {
        pwdClear.setVisibility(loginPasswordEdt.isFocused() && sequence.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void clearPhone() {
        loginUsernameEdt.setText("");
    }

    private void clearPassword() {
        loginPasswordEdt.setText("");
    }

    private void onUsernameFocusChanged(View view, boolean hasFocus) {
        phoneClear.setVisibility(hasFocus && loginUsernameEdt.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        pwdClear.setVisibility(hasFocus && loginPasswordEdt.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void onSmsPhoneChanged(CharSequence sequence) {
        // Only trims, unlike onUsernameChanged, so any inner spaces are carried back to the
        // password form as typed.
        currentPhone = sequence.toString().trim();
    }

    private void onSendSmsCodeClick() {
        String phone = loginUsernameMessage.getPhoneText().trim();
        if (!PhoneNumberValidator.isMobileOrShortNumber(phone)) {
            ToastUtils.showToast(R.string.login_input_correct_mobile);
            return;
        }
        // Same thresholds as the password path: under 2 failures sends with an empty captcha
        // token, 2 to 5 opens the captcha dialog first, and 6 or more shows the lock tip.
        int failCount = smsFailCounts.containsKey(phone) ? smsFailCounts.get(phone) : 0;
        if (failCount < 2) {
            ((BindContract.BindPresenterContract) getPresenter()).sendSmsCode(phone, "");
        } else if (failCount < 6) {
            showSmsCaptchaDialog();
        } else {
            ToastUtils.showToast(smsLockTip);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((BindContract.BindPresenterContract) getPresenter()).stopPush();
        toggleLoginWay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.hideSoftKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // A back press first closes the custom keyboard if it is showing, and only leaves the
        // screen when it is already hidden.
        if (keyboard.isKeyboardShowing(false)) {
            keyboard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != keyboard) {
            // Released before super.onDestroy and nulled, so the keyboard does not hold the views
            // after the activity is gone.
            keyboard.release();
            keyboard = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLoginResult(boolean success, String account, String loginType, String msg, PayCodeStateInfo payCodeStateInfo) {
        // Login-way info is read for the new session's user; when none is stored, "M" is logged as
        // the fallback value.
        LoginWayInfo wayInfo = UserRoomStore.getInstance().getLoginWay(UserSession.getUserId());
        AnalysisLogger.logAndRecord("001", "0001", "t=" + (wayInfo != null ? wayInfo.dldx : "M"));
        AnalysisLogger.initialize();
        Map<String, String> analysisMap = new HashMap<>();
        analysisMap.put("Type", loginType);
        analysisMap.put("Result", String.valueOf(success));
        if (success) {
            PushHelper.resumePush(getApplicationContext());
            LogUtil.info(tag, "Resume JPush and Getui.");
            // Navigation starts before the cleanup below, but the cleanup compares against
            // lastMobile, which is only overwritten afterwards at the final step.
            navigateAfterLogin(payCodeStateInfo);
            // 若不是同一号码，則把用户存储的切换到另一个用户。
            if (!UserSession.getMobile().equals(lastMobile)) {
                PrefsUtils.remove("newPayCodeApplyTextBean");
                PrefsUtils.remove("newPayCodeApplyTextBeanStall");
                PrefsUtils.remove("newPayCodeApplyTextBean");
                UserRoomStore.getInstance().clearEmployeeInfos();
                ((BindContract.BindPresenterContract) getPresenter()).clearStoreRecords();
            }
            PrefsUtils.putObject("lastLoginMobile", UserSession.getMobile());
        } else {
            // Failure shows a dialog only when the message is non-empty; an empty or null msg
            // leaves the screen silent.
            showLoginForbidden(msg);
        }
    }

    @Override
    public void onLoginErrorCount(String scene, int numberOfFailures, String tip) {
        // The keyboard is hidden so the captcha dialog or toast that the next submit may open is
        // not covered.
        if (keyboard.isKeyboardShowing(false)) {
            keyboard.hideKeyboard();
        }
        if (TextUtils.equals(scene, "Password")) {
            // Counts are keyed by the phone text in the field for that scene, so switching to
            // another number starts from its own count, or 0 if none was reported.
            pwdFailCounts.put(loginUsernameEdt.getPhoneText(), numberOfFailures);
            pwdLockTip = tip;
        } else if (TextUtils.equals(scene, "Sms")) {
            smsFailCounts.put(loginUsernameMessage.getPhoneText(), numberOfFailures);
            smsLockTip = tip;
        }
    }

    @Override
    public void showLoginForbidden(String msg) {
        if (msg != null && msg.length() > 0) {
            new ErrorDialog(this, msg, this::callPhone).show();
        }
    }

    @Override
    public void setPasswordLoginEnabled(boolean isEnable) {
        loginBtn.setEnabled(isEnable);
    }

    @Override
    public void setSmsLoginEnabled(boolean isEnable) {
        loginMessageBtn.setEnabled(isEnable);
    }

    @Override
    public void onSmsCodeSent(String event) {
        // Only event "C" starts the 60-second countdown on the send button; any other value just
        // confirms the send with a toast.
        if ("C".equals(event)) {
            countdownLoginBtn.startCountdown(60);
        } else {
            ToastUtils.showToast(getString(R.string.login_send_success));
        }
    }

    @Override
    protected void onStop() {
        // Stopping the countdown in onStop means it does not keep ticking while the screen is not
        // visible.
        countdownLoginBtn.stopCountdown();
        super.onStop();
    }

    private void submitPasswordLogin() {
        phoneNumber = loginUsernameEdt.getPhoneText().trim();
        String password = loginPasswordEdt.getText().toString().trim();
        // Phone is checked before password so the user fixes the number first; each failed check
        // returns with a toast and nothing is sent.
        if (!PhoneNumberValidator.isMobileOrShortNumber(phoneNumber)) {
            ToastUtils.showToast(getString(R.string.check_out_phone_num));
            return;
        }
        if (!PhoneNumberValidator.isValidAccountNumber(password)) {
            ToastUtils.showToast(getString(R.string.check_out_password));
            return;
        }
        int failCount = pwdFailCounts.containsKey(phoneNumber) ? pwdFailCounts.get(phoneNumber) : 0;
        // An empty third argument means no captcha token; onPicCodeChecked repeats this call with
        // the token once the captcha passes.
        if (failCount < 2) {
            ((BindContract.BindPresenterContract) getPresenter()).loginByPassword(phoneNumber, password, "");
        } else if (failCount < 6) {
            showPasswordCaptchaDialog();
        } else {
            ToastUtils.showToast(pwdLockTip);
        }
    }

    private void submitSmsLogin() {
        phoneNumber = loginUsernameMessage.getPhoneText().trim();
        String sms = phoneValidateMessage.getText().toString().trim();
        if (!PhoneNumberValidator.isMobileOrShortNumber(phoneNumber)) {
            ToastUtils.showToast(getString(R.string.check_out_phone_num));
            return;
        }
        // Codes shorter than 6 characters are rejected locally; longer ones go to the presenter
        // unchanged.
        if (sms.length() < 6) {
            ToastUtils.showToast("验证码长度有误");
            return;
        }
        ((BindContract.BindPresenterContract) getPresenter()).loginBySms(phoneNumber, sms);
    }

    private void toggleLoginWay() {
        // Each branch shows the other form, refills its phone field from currentPhone, and updates
        // loginWay to match what is now visible.
        if (loginWay == LoginWay.CODE_LOGIN) {
            loginByMessage.setText("验证码登录");
            showPasswordLayout();
            loginWay = LoginWay.PASSWORD_LOGIN;
        } else if (loginWay == LoginWay.PASSWORD_LOGIN) {
            loginByMessage.setText("密码登录");
            showSmsLayout();
            loginWay = LoginWay.CODE_LOGIN;
        }

    }

    private void showPasswordLayout() {
        loginLayout.setVisibility(View.VISIBLE);
        loginUsernameEdt.setText(currentPhone);
        loginUsernameEdt.setSelection(currentPhone.length());
        llLoginMessage.setVisibility(View.GONE);
    }

    private void showSmsLayout() {
        llLoginMessage.setVisibility(View.VISIBLE);
        loginUsernameMessage.setText(currentPhone);
        loginUsernameMessage.setSelection(currentPhone.length());
        // INVISIBLE rather than GONE keeps the password form's space, while showPasswordLayout
        // fully removes the SMS form.
        loginLayout.setVisibility(View.INVISIBLE);
    }

    private void onForgetPasswordClick() {
        phoneNumber = loginUsernameEdt.getPhoneText().trim();
        // Passes the trimmed number from the password form, which may be empty if nothing has been
        // typed.
        ForgetPasswordActivity.start(this, phoneNumber);
    }

    private void showPasswordCaptchaDialog() {
        if (pwdCaptchaDialog == null) {
            pwdCaptchaDialog = new CodeVerifyDialog(this, "01", this::verifyPasswordCaptcha);
        } else {
            pwdCaptchaDialog.refreshCaptcha();
        }
        pwdCaptchaDialog.show();
    }

    /**
     * The answer comes back through onPicCodeChecked with scene "Password", which decides between
     * retrying login and refreshing the captcha.
     */
    private void verifyPasswordCaptcha(String code, String bizId) {
        ((BindContract.BindPresenterContract) getPresenter()).checkPicCode(code, bizId, "Password");
    }

    private void showSmsCaptchaDialog() {
        if (smsCaptchaDialog == null) {
            smsCaptchaDialog = new CodeVerifyDialog(this, "02", this::verifySmsCaptcha);
        } else {
            smsCaptchaDialog.refreshCaptcha();
        }
        smsCaptchaDialog.show();
    }

    private void verifySmsCaptcha(String code, String bizId) {
        ((BindContract.BindPresenterContract) getPresenter()).checkPicCode(code, bizId, "Sms");
    }

    private void togglePasswordVisible() {
        if (!passwordVisible) {
            // HideReturnsTransformationMethod shows the text in plain form; the else branch
            // restores masking, and the eye icon follows the new state.
            loginPasswordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordIv.setImageResource(R.mipmap.open_eye_icon);
        } else {
            loginPasswordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordIv.setImageResource(R.mipmap.close_eye_icon);
        }
        passwordVisible = !passwordVisible;
        // The transformation swap can move the cursor, so it is put back at the end of the current
        // text.
        loginPasswordEdt.setSelection(loginPasswordEdt.getText().toString().length());
        loginPasswordEdt.postInvalidate();
    }

    private void navigateAfterLogin(PayCodeStateInfo cardStateBean) {
        arouterPath = getIntent().getStringExtra("key_arouter_path");
        // A caller-supplied route takes priority, and the pay code state is then ignored entirely.
        if (!TextUtils.isEmpty(arouterPath)) {
            ARouter.getInstance().build(arouterPath).navigation();
            return;
        }
        // L1 or L3 goes home directly. L2 depends on sfbs: BS and YH go home, SY uses status 0 or
        // 1, and DZ goes through navigateByAuditStatus. Any other combination stays on this
        // screen.
        if (cardStateBean.isL1() || cardStateBean.isL3()) {
            navigateToHome();
        } else if (cardStateBean.isL2() && cardStateBean.sfbs != null) {
            switch (cardStateBean.sfbs) {
                case "BS":
                case "YH":
                    navigateToHome();
                    break;
                case "SY":
                    if ("0".equals(cardStateBean.status)) {
                        RouterUtils.navigate("/submit/ClerkJudgeActivity");
                    } else if ("1".equals(cardStateBean.status)) {
                        navigateToHome();
                    }
                    break;
                case "DZ":
                    navigateByAuditStatus(cardStateBean);
                    break;
                default:
                    break;
            }
        }
    }

    private void navigateByAuditStatus(PayCodeStateInfo cardStateBean) {
        // Each status value maps to a single route: 4 activation, 9 branch linking, 3 main screen,
        // 2 audit failure with reason and merchant type, and 0 approval. Other values navigate
        // nowhere.
        if ("4".equals(cardStateBean.status)) {
            ARouter.getInstance().build("/submit/ScanToActiveActivity")
                    .withBoolean("isHideBack", true)
                    .navigation();
        } else if ("9".equals(cardStateBean.status)) {
            //到关联机构页面
            ARouter.getInstance().build("/submit/RelateBranchActivity")
                    .withSerializable("payCodeStateInfo", cardStateBean)
                    .navigation();
        } else if ("3".equals(cardStateBean.status)) {
            ARouter.getInstance().build("/app/MainActivity").withBoolean("isL2ToL3", false).navigation();
        } else if ("2".equals(cardStateBean.status)) {
            // 商户主体审核失败
            Bundle mBundle = new Bundle();
            mBundle.putString("reason", cardStateBean.shyy);
            mBundle.putString("merchantType", cardStateBean.sjlx);
            mBundle.putBoolean("isHideBack", true);
            RouterUtils.navigate("/submit/AuditFailureActivity", mBundle);
        }

        if ("0".equals(cardStateBean.status)) {
            //审批中
            ARouter.getInstance().build("/submit/ApprovalActivity")
                    .withBoolean("isHideBack", true)
                    .navigation();
        }
    }

    private void navigateToHome() {
        // Only an SMS-code login can land on the password change screen, and only when setPwd() is
        // true; codeTk is handed over as its data.
        if (loginWay == LoginWay.CODE_LOGIN
                && UserSession.getLoginUserInfo().setPwd()) {
            ARouter.getInstance().build("/user/ModifyPwdActivity").withString("key_common_data", UserSession.getLoginUserInfo().codeTk).navigation();
        } else {
            //到主页
            ARouter.getInstance().build("/app/MainActivity").withBoolean("isL2ToL3", false).navigation();
        }
    }

    @Override
    public void onPicCodeChecked(boolean success, String scene, String msg) {
        if (TextUtils.equals(scene, "Password")) {
            // On success, the captcha result msg becomes the token argument for retrying the same
            // login with the number saved in phoneNumber.
            if (success) {
                pwdCaptchaDialog.dismiss();
                ((BindContract.BindPresenterContract) getPresenter()).loginByPassword(phoneNumber, loginPasswordEdt.getText().toString().trim(), msg);
            } else {
                pwdCaptchaDialog.showError(msg);
                // The error stays visible for 2 seconds before a new captcha image is loaded.
                new Handler().postDelayed(this::refreshPasswordCaptcha, 2000);
            }
        } else {
            if (success) {
                smsCaptchaDialog.dismiss();
                // The number is re-read from the SMS form, so it is sent to whatever is in the
                // field at the moment the captcha passes.
                String phone = loginUsernameMessage.getPhoneText().trim();
                ((BindContract.BindPresenterContract) getPresenter()).sendSmsCode(phone, msg);
            } else {
                smsCaptchaDialog.showError(msg);
                new Handler().postDelayed(this::refreshSmsCaptcha, 2000);
            }
        }
    }

    private void refreshPasswordCaptcha() {
        pwdCaptchaDialog.refreshCaptcha();
    }

    private void refreshSmsCaptcha() {
        smsCaptchaDialog.refreshCaptcha();
    }
    //alipay
    @Override
    public void startAlipayAuth(String orderInfo) {
        // Called by the presenter through the view contract; the auth result comes back later as
        // an AuthResult event handled below.
        HYXThirdLoginUtil.loginAlipay(this, orderInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlipayAuthResult(AuthResult authResult) {
        ((BindContract.BindPresenterContract) getPresenter()).loginByAlipay(authResult);
    }
    //wechat
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxAuthResult(WXUserInfo wxUserInfo) {
        ((BindContract.BindPresenterContract) getPresenter()).loginByWx(wxUserInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.quaravel.libs.common.event.EventMessage event) {
        // Code 301 only shows a toast. Code 7000 clears the password field, but only when this
        // activity is still running and is the top of the activity stack.
        switch (event.code) {
            case 301:
                ToastUtils.showToast("授权失败");
                break;
            case 7000:
                if (!isFinishing() && TextUtils.equals(getClass().getName(), ActivityStack.getInstance().getTopActivity().getClass().getName())) {
                    loginPasswordEdt.setText("");
                }
                break;
        }
    }

    private void callPhone(String phone) {
        // The call starts only after CALL_PHONE is granted; a refusal shows a toast instead.
        requestPermission(Manifest.permission.CALL_PHONE, (granted, showSystemHint) -> {
            if (granted) {
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    // Starting the call is wrapped in a try block because a device may have no app
                    // able to handle ACTION_CALL.
                    startActivity(intent);
                } catch (Exception e) {
                    // 没有设置默认的拨打电话软件或者其他异常现象
                    ToastUtils.showToast("无法拨打电话！");
                }
            } else {
                ToastUtils.showToast("暂无权限！");
            }
        });
    }
}
