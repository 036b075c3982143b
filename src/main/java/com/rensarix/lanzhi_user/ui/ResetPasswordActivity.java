/*
 * Lets the user choose a new password once verification is done. The phone number and code token
 * arrive as intent extras, and both password fields are typed on a SafeKeyboard. The presenter
 * watches the two inputs and performs the reset. On submit the entries must match and pass a
 * strength check before resetPassword is called. A successful result shows a toast and, one second
 * later, calls UserModuleInit.initUserModule. An EventBus message with code 7000 clears both
 * fields, but only while this screen is on top of the ActivityStack.
 */
package com.rensarix.lanzhi_user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.BaseSafeKeyboardActivity;
import com.quaravel.libs.common.support.ActivityStack;
import com.quaravel.libs.common.utils.PhoneNumberValidator;
import com.quaravel.libs.common.utils.TextFilterUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.utils.ValidateUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_user.R;
import com.rensarix.lanzhi_user.contract.ValidCodeContract;
import com.rensarix.lanzhi_user.common.UserModuleInit;
import com.rensarix.lanzhi_user.present.ResetPasswordPresenter;
import com.rensarix.ljckeyboard.SafeKeyboard;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordActivity extends BaseSafeKeyboardActivity implements ValidCodeContract.ValidCodeViewContract {
    @BindView(R.id.password)
    EditText passwordEdt;
    @BindView(R.id.password_confirm)
    EditText passwordConfirmEdt;
    @BindView(R.id.show_password)
    ImageView showPasswordIv;
    @BindView(R.id.show_password_confirm)
    ImageView showPasswordConfirmIv;
    @BindView(R.id.confirm)
    Button confirmBtn;

    @BindView(R.id.scrollLayout)
    LinearLayout mScrollLayout;
    @BindView(R.id.keyboardPlace)
    LinearLayout mKeyboardPlace;
    @BindView(R.id.rootView)
    LinearLayout mRootView;

    private boolean passwordVisible;
    private boolean confirmPasswordVisible;

    private String mPhone;
    private String mCodeTk;

    /**
     * The extra keys "Phone" and "CodeTK" must match the ones read in initViews. The token is
     * passed unchanged to resetPassword on submit.
     */
    public static void start(Context context, String phone, String codeTk) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("Phone", phone);
        intent.putExtra("CodeTK", codeTk);
        context.startActivity(intent);
    }

    @Override
    protected boolean useFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.reset_password);
    }

    @Override
    protected LoadView createPresenter() {
        return buildPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply another presenter. The casts in
     * loadData and submit require the returned object to implement ValidCodePresenterContract.
     */
    protected ValidCodeContract.ValidCodePresenterContract buildPresenter() {
        return new ResetPasswordPresenter();
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        confirmBtn.setEnabled(enable);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Read here, before loadData binds the confirm click, so both values are set whenever
        // submit can run. Either one is null if the activity was started without that extra.
        mPhone = getIntent().getStringExtra("Phone");
        mCodeTk = getIntent().getStringExtra("CodeTK");
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        navLine.setVisibility(View.GONE);
        // Applies TextFilterUtils' length filter with a limit of 20 to both password fields.
        TextFilterUtils.setLengthFilter(passwordEdt, 20, true, true);
        TextFilterUtils.setLengthFilter(passwordConfirmEdt, 20, true, true);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The presenter cast on the next line depends on buildPresenter's return type.
        RxViews.bindClick(confirmBtn, this, this::submit);
        ((ValidCodeContract.ValidCodePresenterContract) getPresenter()).watchResetInputs(passwordEdt, passwordConfirmEdt);
        //切换密码可见性
        RxViews.bindClick(showPasswordIv, this, this::togglePasswordVisibility);
        RxViews.bindClick(showPasswordConfirmIv, this, this::toggleConfirmPasswordVisibility);
    }

    /**
     * Both entries are trimmed before they are compared, and the trimmed first entry is what gets
     * checked and sent. So leading or trailing spaces never reach resetPassword. The checks run in
     * order, match first and then strength. The first failure shows a toast and returns without
     * calling the presenter.
     */
    private void submit() {
        String psw = passwordEdt.getText().toString().trim();
        if (!PhoneNumberValidator.isSameString(psw, passwordConfirmEdt.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.check_out_equal_password));
            return;
        }

        //密码强度检测
        int checkResult = ValidateUtils.checkPasswordStrength(psw);
        // checkPasswordStrength reports the first failed rule as a code. Code 1 shows the
        // length-below-8 message. Code 2 says letters, digits and special symbols are all
        // required. Code 3 forbids three consecutive or identical digits or letters. Any other
        // value, for example 0, lets the reset go ahead.
        switch (checkResult) {
            case 1:
                ToastUtils.showToast(R.string.new_password_length_can_not_less_than_8);
                return;
            case 2:
                ToastUtils.showToast("新密码需包含字母、数字、特殊符号");
                return;
            case 3:
                ToastUtils.showToast("新密码不能包含三个连续或相同的数字/字母");
                return;
            default:
                break;
        }

        ((ValidCodeContract.ValidCodePresenterContract) getPresenter()).resetPassword(mPhone, psw, mCodeTk);
    }

    @Override
    public void onResetPasswordResult(boolean success) {
        // A false result is ignored here, so the user stays on this screen with both entries
        // intact.
        if (success) {
            ToastUtils.showToast(getString(R.string.reset_password_success));
            // Waits 1000 ms so the success toast can be seen before returnToLogin runs.
            new Handler().postDelayed(this::returnToLogin, 1000);
        }
    }

    private void returnToLogin() {
        // Re-runs UserModuleInit.initUserModule with this activity as the context. This activity
        // is not finished here.
        UserModuleInit.initUserModule(this);
    }

    /**
     * passwordVisible holds the state before the toggle, so false means the field is currently
     * masked. The first tap therefore reveals the text and shows the open-eye icon. The cursor is
     * moved to the end because replacing the transformation method resets the selection.
     */
    private void togglePasswordVisibility() {
        if (!passwordVisible) {//选择可见
            passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordIv.setImageResource(R.mipmap.open_eye_icon);
        } else {
            //选择隐藏
            passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordIv.setImageResource(R.mipmap.close_eye_icon);
        }
        passwordVisible = !passwordVisible;
        //切换后将EditText光标置于末尾
        CharSequence charSequence = passwordEdt.getText();
        passwordEdt.setSelection(charSequence.toString().length());
        passwordEdt.postInvalidate();
    }

    /**
     * Mirrors togglePasswordVisibility for the confirm field. It uses its own flag, so each
     * field's visibility changes independently.
     */
    private void toggleConfirmPasswordVisibility() {
        if (!confirmPasswordVisible) {//选择可见
            passwordConfirmEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordConfirmIv.setImageResource(R.mipmap.open_eye_icon);
        } else {
            //选择隐藏
            passwordConfirmEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordConfirmIv.setImageResource(R.mipmap.close_eye_icon);
        }
        confirmPasswordVisible = !confirmPasswordVisible;
        //切换后将EditText光标置于末尾
        CharSequence charSequence = passwordConfirmEdt.getText();
        passwordConfirmEdt.setSelection(charSequence.toString().length());
        passwordConfirmEdt.postInvalidate();
    }

    @Override
    protected void initSafeKeyboard() {
        // keyboardHelper is a base-class field. The keyboard layout is placed in mKeyboardPlace,
        // and mRootView and mScrollLayout are passed to SafeKeyboard along with it.
        keyboardHelper = new SafeKeyboard(this, mKeyboardPlace, R.layout.layout_keyboard_containor,
                R.id.safeKeyboardLetter,mRootView , mScrollLayout);
        // Only these two fields are bound, so only they use the safe keyboard.
        keyboardHelper.bindEditTexts(passwordEdt, passwordConfirmEdt);
    }

    /**
     * EventBus delivers this on the main thread, so the fields can be cleared directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        if (message.code == 7000 && !isFinishing()) {
            // Compares class names with the top of the ActivityStack, so the fields are cleared
            // only when this screen is frontmost. Any instance of this class on top matches by
            // name.
            String currentActivityName = ActivityStack.getInstance().getTopActivity().getClass().getName();
            if (TextUtils.equals(getClass().getName(), currentActivityName)) {
                passwordEdt.setText("");
                passwordConfirmEdt.setText("");
            }
        }
    }
}
