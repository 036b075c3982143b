/*
 * Screen for adding a clerk. It collects a name, a mobile number and a checkbox flag, and enables
 * the add button only while both text fields hold input. On submit it checks the number and passes
 * the values to the presenter. When onAddSuccess is called, it reports RESULT_OK to the caller
 * that opened it through start and then closes.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.PhoneNumberValidator;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.shop.contract.AddClerkContract;
import com.quaravel.wallet.laijc.ui.shop.presenter.ClerkBindPresenter;

public class AddClerkActivity extends BaseToolbarActivity
        implements AddClerkContract.View2 {

    @BindView(R.id.edt_clerk_name)
    EditText clerkNameEdt;

    @BindView(R.id.edt_clerk_mobile)
    EditText clerkMobileEdt;

    @BindView(R.id.layout_check_box)
    LinearLayout checkBoxLayout;

    @BindView(R.id.check_box)
    CheckBox checkBox;

    @BindView(R.id.btn_add_clerk)
    Button addClerkBtn;


    /**
     * Opens the screen for a result, so the caller receives RESULT_OK under its own requestCode
     * once a clerk is added.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddClerkActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Gives the base class its presenter by delegating to createPresenter; submitAdd later casts
     * getPresenter back to the typed contract.
     */
    protected LoadView newPresenter() {
        return createPresenter();
    }

    protected AddClerkContract.Presenter createPresenter() {
        return new ClerkBindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_clerk;
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.clerk_add);
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();

    }

    @Override
    protected void loadData() {
        super.loadData();
        // A tap anywhere on the row flips the checkbox, so the row acts as the checkbox's touch
        // area.
        RxViews.bindClick(checkBoxLayout, this, this::toggleCheckBox);
        RxViews.bindClick(addClerkBtn, this, this::submitAdd);
        RxViews.bindTextChange(clerkNameEdt, this, this::onNameChanged);
        RxViews.bindTextChange(clerkMobileEdt, this, this::onMobileChanged);
    }

    private void toggleCheckBox() {
        checkBox.setChecked(!checkBox.isChecked());
    }

    private void submitAdd() {
        String mobile = clerkMobileEdt.getText().toString().trim();
        // The trimmed number must pass the validator. If it fails, only a toast is shown and
        // nothing is sent.
        if (!PhoneNumberValidator.isMobileOrShortNumber(mobile)) {
            ToastUtils.showToast("请输入正确的手机号");
        } else {
            // The name is trimmed the same way, and the checkbox state is turned into the "1"/"0"
            // flag as it is passed on.
            String name = clerkNameEdt.getText().toString().trim();
            ((AddClerkContract.Presenter) getPresenter()).addClerk(name, mobile, checkBox.isChecked() ? "1" : "0");
        }
    }

    private void onNameChanged(CharSequence seq) {
        // Each listener combines its own new text with the other field's current text, so the
        // button is enabled only when both have input. The name needs a non-space character, while
        // the mobile only needs to be non-empty. For example, name "  " with mobile "1" leaves the
        // button disabled.
        addClerkBtn.setEnabled(TextUtils.getTrimmedLength(seq) > 0 && !TextUtils.isEmpty(clerkMobileEdt.getText()));
    }

    private void onMobileChanged(CharSequence seq) {
        addClerkBtn.setEnabled(!TextUtils.isEmpty(seq) && TextUtils.getTrimmedLength(clerkNameEdt.getText()) > 0);
    }

    @Override
    public void onAddSuccess() {
        // The result must be set before finish so that the opening activity receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
