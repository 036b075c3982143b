/*
 * Lets the user edit a merchant name. start() passes a title and the current name as extras, and
 * afterInit fills the field and hints from them. loadData wires the clear icon, the confirm button
 * and a text watcher, and every text change re-decides whether confirm is enabled by comparing
 * against originalName. On confirm, submitName runs local checks and hands the name to the
 * presenter's saveSetting. The presenter answers through onSettingSuccess or onSettingFailure,
 * which each post the field's text on EventBus, show a toast and finish.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.TextFilterUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.contract.SettingContract;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ModifyMerchantNameActivity extends BaseToolbarActivity implements SettingContract.SettingView {
    @BindView(3912)
    ImageView mClearName;
    @BindView(4829)
    Button mSure;
    @BindView(4436)
    EditText mModifyMerchantNameEt;
    @BindView(4437)
    TextView mModifyMerchantNameHint;
    @BindView(4482)
    TextView nameTip;

    /**
     * Name the screen opened with. It stays "" when no name extra was passed, and then any
     * non-empty text counts as changed.
     */
    private String originalName = "";

    /**
     * Toast text for rejected characters, built from the title. It stays null when the title extra
     * is empty.
     */
    private String specialCharTip;

    @Override
    protected LoadView createPresenter() {
        // The presenter comes from the newPresenter hook, so a subclass can supply a different
        // SettingPresenter by overriding it.
        return newPresenter();
    }

    /**
     * The title travels as a CharSequence and is read back with getCharSequenceExtra. nickName may
     * be null, in which case the field starts empty.
     */
    public static void start(Context context, CharSequence title, String nickName) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyMerchantNameActivity.class);
        intent.putExtra("merchant_title_name", title);
        intent.putExtra("nameKey", nickName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_merchant_name;
    }

    @Override
    protected String getToolbarTitle() {
        // No title is given here; afterInit sets the toolbar title from the intent extra through
        // setTitle2.
        return null;
    }

    protected SettingContract.SettingPresenter newPresenter() {
        return new com.rensarix.lanzhi_mine.present.NicknamePresenter();
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        // The hint shows only when all three hold: the session is not self-operated, the pay-code
        // type is not "3" and the store type is not "5". Failing any one hides it.
        if (!UserSession.isSelfOperated() && !TextUtils.equals(UserSession.getPayCodeSjlx(), "3")
                && !TextUtils.equals(UserSession.getStoreSjlx(), "5")) {
            mModifyMerchantNameHint.setVisibility(View.VISIBLE);
        } else {
            mModifyMerchantNameHint.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        CharSequence title = intent.getCharSequenceExtra("merchant_title_name");
        String nickName = intent.getStringExtra("nameKey");

        // The title is dereferenced before the emptiness check below, so callers must pass a
        // non-null title.
        setTitle2(title.toString());

        if (!TextUtils.isEmpty(title)) {
            String hint = getString(R.string.please_input_new_merchant_name, title);
            mModifyMerchantNameEt.setHint(hint);
            specialCharTip = getString(R.string.content_not_allow_special_chart, title);
        }

        // originalName and the field get the same value, so isNameChanged stays false until the
        // user edits.
        if (nickName != null) {
            originalName = nickName;
            mModifyMerchantNameEt.setText(nickName);
        }

        if (UserSession.isSelfOperated()) {
            nameTip.setText("*长度不可超过20个字，不可输入空格和特殊字符");
        }
        //自动将光标移动到最后
        mModifyMerchantNameEt.post(this::moveCursorToEnd);
        // Input is capped at 15 characters. submitName also requires at least 8 for
        // non-self-operated sessions, which gives the 8–15 range named in its toast.
        TextFilterUtils.setLengthFilter(mModifyMerchantNameEt,15, true,false);
    }

    private void moveCursorToEnd() {
        Editable editable = mModifyMerchantNameEt.getText();
        if (editable != null) {
            mModifyMerchantNameEt.setSelection(editable.length());
        }
    }

    /**
     * Returns true only when the text differs from the starting name and is non-empty. For
     * example, with original "Abc", typing "Abcd" gives true, while restoring "Abc" or clearing
     * the field gives false.
     */
    private boolean isNameChanged() {
        return !TextUtils.equals(originalName, mModifyMerchantNameEt.getText())
                && !TextUtils.isEmpty(mModifyMerchantNameEt.getText());
    }

    /**
     * Visibility is written only on a real transition between GONE and VISIBLE. A view that is
     * INVISIBLE is left untouched.
     */
    private void updateClearIcon() {
        if (TextUtils.isEmpty(mModifyMerchantNameEt.getText())) {
            if (mClearName.getVisibility() == View.VISIBLE) {
                mClearName.setVisibility(View.GONE);
            }
        } else {
            if (mClearName.getVisibility() == View.GONE) {
                mClearName.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // throttleFirst keeps the first click in each one-second window and drops the rest, so a
        // double tap clears or submits once.
        RxView.clicks(mClearName).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::clearName);
        RxView.clicks(mSure).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSureClicked);
        // Every change, including those from setText in afterInit and clearName, runs through
        // onNameTextChanged, so the button and clear icon track the field.
        RxTextView.textChanges(mModifyMerchantNameEt).subscribe(this::onNameTextChanged);
    }

    private void clearName(Object object) throws Exception {
        mModifyMerchantNameEt.setText("");
    }

    private void onSureClicked(Object object) throws Exception {
        submitName();
    }

    private void onNameTextChanged(CharSequence text) throws Exception {
        boolean changed = isNameChanged();
        if (mSure.isEnabled() != changed) {
            mSure.setEnabled(changed);
        }
        updateClearIcon();
    }

    private void submitName() {
        String nickName = mModifyMerchantNameEt.getText().toString();
        // The checks stop at the first failure and show a toast. For example, a 5-character name
        // from a non-self-operated session is rejected for length before its characters are
        // checked. Self-operated sessions have no minimum here.
        if (!UserSession.isSelfOperated() && nickName.length() < 8) {
            ToastUtils.showToast("长度8~15个字");
            return;
        }
        if (StringUtils.containsPunctuation(nickName)) {
            ToastUtils.showToast(specialCharTip);
            return;
        }
        if (TextFilterUtils.containsInvalidChar(nickName)) {
            ToastUtils.showToast(specialCharTip);
            return;
        }
        ((SettingContract.SettingPresenter) getPresenter()).saveSetting(nickName);
    }

    @Override
    public void onSettingFailure() {
        // Runs the same steps as onSettingSuccess but posts event code 3002 instead of 3003.
        postModifyResult();
    }

    private void postModifyResult() {
        // The field is read at callback time, so the posted name is whatever the field holds when
        // the presenter reports back.
        String nickName = mModifyMerchantNameEt.getText().toString();
        EventBus.getDefault().post(new EventMessage<>(3002, nickName));
        ToastUtils.showToast(R.string.modify_success);
        finish();
    }

    @Override
    public void onSettingSuccess() {
        String nickName = mModifyMerchantNameEt.getText().toString();
        // Listeners receive the submitted text under code 3003 before the toast and finish().
        EventBus.getDefault().post(new EventMessage<>(3003, nickName));
        ToastUtils.showToast(R.string.modify_success);
        finish();
    }
}
