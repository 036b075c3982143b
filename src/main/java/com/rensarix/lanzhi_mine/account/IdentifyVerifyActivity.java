/*
 * Identity check screen in the account management flow, opened through start with an AccountInfo
 * extra that is shown read-only next to fields where the user re-enters the account name and
 * certificate number. Next is enabled only when both fields hold text; pressing it checks the
 * number's form locally, then asks the presenter to verify identity, whose answer arrives in
 * showVerifyInfo. A match opens the SMS code view, and a passed code opens BindNewBankCardActivity
 * for a result. That result decides whether an approval wait screen opens or RESULT_OK is passed
 * back, and this screen then finishes.
 */
package com.rensarix.lanzhi_mine.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.lib_bean.bean.mine.AccountInfo;
import com.quaravel.lib_bean.bean.mine.AccountVerifyInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.utils.IdCardUtils;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.R2;
import com.rensarix.lanzhi_mine.account.presenter.IdentifyVerifyPresenter;
import com.rensarix.lanzhi_mine.account.view.IdentifyView;
import com.rensarix.lanzhi_mine.dialog.ValidationCodeView;
import com.rensarix.lib_widget.dialog.ConfirmDialog;
import com.rensarix.lib_widget.dialog.PerfectClickListener;

/**
 * 账户管理-身份验证
 */
public class IdentifyVerifyActivity extends BaseActivity<IdentifyVerifyPresenter> implements IdentifyView {

    @BindView(R2.id.button_next_step)
    Button mNextStepButton;
    @BindView(R2.id.rv_certificate_type)
    TextView mCertificateType;
    @BindView(R2.id.rv_old_account_name)
    TextView mAccountName;
    @BindView(R2.id.rv_old_certificate_number)
    TextView mCertificateNumber;
    @BindView(R2.id.rv_old_account_number)
    TextView mAccountNumberText;
    @BindView(R2.id.tv_error_message)
    TextView mErrorMessage;
    @BindView(R2.id.et_account_name)
    EditText mAccountNameEdit;
    @BindView(R2.id.et_certificate_number)
    EditText mCertificateNumberEdit;
    @BindView(R2.id.et_account_number)
    EditText mAccountNumberEdit;
    /**
     * Read from the intent in initListeners and passed on to BindNewBankCardActivity; stays null
     * if the extra is absent.
     */
    private AccountInfo accountInfo;//申请账户信息

    private ValidationCodeView validationCodeView;
    /**
     * 绑定新银行卡请求码
     */
    public int requestCode = 10011;

    public static void start(Context context, AccountInfo accountInfo) {
        Intent intent = new Intent(context, IdentifyVerifyActivity.class);
        // This key must match the one read back in initListeners, or accountInfo stays null.
        intent.putExtra("key_common_data", accountInfo);
        context.startActivity(intent);
    }

    @Override
    public void initArguments() {
        super.initArguments();
        presenter = new IdentifyVerifyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_verify;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle(R.string.lanzhi_mine_identity_verify);
        validationCodeView = findViewById(R.id.validView);
        // Configures the code view with two fixed values before it is first shown; their meaning
        // lies in ValidationCodeView.
        validationCodeView.setBtAndLx("S", "07");
        LinearLayout mainLayout = findViewById(R.id.main_layout);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
        // The status bar is made transparent in setImmersiveStatusBar, so the top margin is pushed
        // down by the status bar height plus 1dp to keep the layout below it.
        layoutParams.topMargin = com.app.hubert.guide.util.ScreenUtils.getStatusBarHeight(this) +
                ScreenUtils.dpToPx(this, 1.0F);
        mainLayout.setLayoutParams(layoutParams);
        setImmersiveStatusBar();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // 账户名称输入框监听
        RxViews.bindTextChange(mAccountNameEdit, this, this::onAccountNameChanged);
        // 证件号码输入监听
        RxViews.bindTextChange(mCertificateNumberEdit, this, this::onCertificateNumberChanged);
        // Leaving discards what was entered, so the back icon asks for confirmation instead of
        // finishing right away.
        findViewById(R.id.img_back).setOnClickListener(new PerfectClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The negative button finishes the activity; the positive button's action is
                // empty, so only the dialog's own handling applies.
                new ConfirmDialog.Builder(IdentifyVerifyActivity.this)
                        .setContent("返回后将不保存当前已完成的信息且要重新验证，确认返回？")
                        .setContentColor("#000000")
                        .setNegativeButton("确认返回", this::exitActivity)
                        .setPositiveButton("继续验证", () -> {
                        })
                        .setCanceledOnTouchOutside(false)
                        .build().show();
            }

            private void exitActivity() {
                finish();
            }
        });
        // 下一步
        RxViews.bindClick(mNextStepButton, this, this::submitVerification);
        // onVerified fires once the phone code has passed and starts the bank card binding with
        // accountInfo and requestCode.
        validationCodeView.setdialogListener(new ValidationCodeView.Listener() {
            @Override
            public void onVerified() {
                BindNewBankCardActivity.start(IdentifyVerifyActivity.this, accountInfo,requestCode);
            }

            @Override
            public void onClose() {
                // Closing the code view cancels nothing by itself: the same confirmation is shown,
                // and choosing to continue reopens the code view for the session's mobile number.
                new ConfirmDialog.Builder(IdentifyVerifyActivity.this)
                        .setContent("返回后将不保存当前已完成的信息且要重新验证，确认返回？")
                        .setContentColor("#000000")
                        .setNegativeButton("确认返回", this::exitActivity)
                        .setPositiveButton("继续验证", this::showValidationPhone)
                        .setCanceledOnTouchOutside(false)
                        .build().show();
            }

            private void exitActivity() {
                finish();
            }

            private void showValidationPhone() {
                validationCodeView.showForPhone(UserSession.getMobile());
            }
        });
    }

    private void onAccountNameChanged(CharSequence charSequence) {
        updateNextButtonState();
    }

    private void onCertificateNumberChanged(CharSequence charSequence) {
        updateNextButtonState();
    }

    /**
     * A failed local check stops here after its toast, so no verify request is sent.
     */
    private void submitVerification() {
        if (checkCertificateNumber()) {
            presenter.verifyIdentity(this, mAccountNameEdit.getText().toString().trim(),
                    mCertificateNumberEdit.getText().toString().trim());
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        accountInfo = (AccountInfo) getIntent().getSerializableExtra("key_common_data");
        bindAccountInfo();
    }

    /**
     * 显示验证信息
     */
    @Override
    public void showVerifyInfo(AccountVerifyInfo info) {
        // Only the exact value "1" counts as a match; a null or any other value shows the returned
        // message in the error text view.
        if (TextUtils.equals(info.getJyjg(), "1")) {
            // 校验成功，弹出验证码校验框
            validationCodeView.showForPhone(UserSession.getMobile());
        } else {
            // 失败显示错误信息
            mErrorMessage.setText(info.getJsxx());
        }
    }

    private void bindAccountInfo() {
        // With no account info, the read-only views keep their layout defaults.
        if (accountInfo != null) {
            // A certificate type matching none of the three known values leaves the type view
            // unchanged, while the name, number and card fields are still filled.
            if (TextUtils.equals(accountInfo.getKhzj(), TypeBean.ID_CARD.getValue())) {
                mCertificateType.setText(TypeBean.ID_CARD.getName());
            } else if (TextUtils.equals(accountInfo.getKhzj(), TypeBean.PASS_CARD.getValue())) {
                mCertificateType.setText(TypeBean.PASS_CARD.getName());
            } else if (TextUtils.equals(accountInfo.getKhzj(), TypeBean.PASS_PORT.getValue())) {
                mCertificateType.setText(TypeBean.PASS_PORT.getName());
            }
            mAccountName.setText(accountInfo.getKhmc());
            mCertificateNumber.setText(accountInfo.getKhzjh());
            mAccountNumberText.setText(accountInfo.getYhkh());
        }
    }

    /**
     * An empty message from validateIdCard means the number passed. Any message blocks submit and
     * shows a fixed toast rather than the message itself. Only a national ID number has a form to
     * check here; a pass card's or passport's is left to the server.
     */
    private boolean checkCertificateNumber() {
        // A null accountInfo makes otherCertificate false, so the number is then checked as a
        // national ID.
        boolean otherCertificate = accountInfo != null && (TextUtils.equals(accountInfo.getKhzj(), TypeBean.PASS_CARD.getValue())
                || TextUtils.equals(accountInfo.getKhzj(), TypeBean.PASS_PORT.getValue()));
        String msg = otherCertificate ? "" : IdCardUtils.validate(mCertificateNumberEdit.getText().toString().trim());
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(R.string.lanzhi_mine_please_input_correct_certificate_number);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both values are trimmed, so a field holding only spaces, such as "  ", counts as empty and
     * keeps Next disabled.
     */
    private void updateNextButtonState() {
        String name = mAccountNameEdit.getText().toString().trim();
        String certificateNumber = mCertificateNumberEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(certificateNumber)) {
            mNextStepButton.setEnabled(true);
        } else {
            mNextStepButton.setEnabled(false);
        }
    }

    @Override
    protected void setImmersiveStatusBar() {
        // Any exception from status bar setup is printed and swallowed, so the screen still opens
        // with the default bar.
        try {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(getStatusBarColor()).keyboardEnable(false).statusBarDarkFont(true, 0.2f).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    //添加账户回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Starts as "" so that a null data intent, which throws inside the try, lands in the
            // else branch.
            String zt = "";
            try {
                // String.valueOf turns a missing extra into the text "null", which also goes to
                // the else branch.
                zt = String.valueOf(data.getStringExtra("zt"));
            } catch (Exception e) {
            }
            // 进入等待审批页面
            if (zt.equals("2")){
                WaitApprovalActivity.start(this, "1");
            }else{
                // Any other status reports RESULT_OK to whoever started this screen for a result.
                setResult(RESULT_OK);
            }
            // Runs in both branches, so this screen never stays open after a successful binding
            // result.
            finish();

        }
    }

}
