/*
 * Entry screen for Alipay real-name signing. Tapping the sign button asks AliSignPresenter for the
 * current real-name record, and showRealNameAuth picks the next screen from the answer. The
 * key_common_data flag set by start is passed unchanged to whichever screen opens next. The screen
 * closes itself when event 3006 or 3007 arrives.
 */
package com.rensarix.lanzhi_mine.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.bean.RealNameAuthInfo;
import com.rensarix.lanzhi_mine.bean.SignInfo;
import com.rensarix.lanzhi_mine.present.AliSignPresenter;
import com.rensarix.lib_widget.dialog.SmartDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AliSignActivity extends BaseActivity<AliSignPresenter> implements AliSignPresenter.AliSignView {

    public static void start(final Context context, boolean isFromCommon) {
        Intent intent = new Intent(context, AliSignActivity.class);
        intent.putExtra("key_common_data", isFromCommon);
        context.startActivity(intent);
    }

    private View backButton;
    private AppCompatButton signButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_weixin_sign;
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.img_back);
        signButton = findViewById(R.id.btn_sign);
    }

    @Override
    public void initArguments() {
        presenter = new AliSignPresenter(this);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onViewReady() {
        RxViews.bindClick(backButton, this, this::finish);
        RxViews.bindClick(signButton, this, this::onDone);
    }

    private void onDone() {
        presenter.loadRealNameAuth(this);
    }

    @Override
    public void showRealNameAuth(RealNameAuthInfo authInfo, String desc) {
        // A null authInfo opens the fail screen with desc. Otherwise, tcbs "1" keeps the user here
        // with a one-button notice, showing tcwa, or a default text when tcwa is empty. Any other
        // tcbs opens AliAuditActivity with two empty strings; this includes null, because
        // TextUtils.equals handles null.
        boolean isCommon = getIntent().getBooleanExtra("key_common_data", false);
        if (authInfo != null) {
            if (TextUtils.equals(authInfo.tcbs, "1")) {
                SmartDialog.with(this).setTitle(R.string.prompt).setMessage(TextUtils.isEmpty(authInfo.tcwa) ? "您有正在进行的支付宝实名认证，请耐心等待审核结果" : authInfo.tcwa)
                        .setShowNegaText(false)
                        .setPositive(R.string.common_known, this::dismissDialog).show();
            } else {
                AliAuditActivity.start(AliSignActivity.this, "", "", isCommon);
            }
        } else {
            AliFailActivity.Companion.start(AliSignActivity.this, desc, isCommon);
        }
    }

    @Override
    public void onSignSuccess() {

    }

    @Override
    public void showSignInfo(SignInfo signInfo) {
    }

    private void dismissDialog(Dialog dialog) {
        SmartDialog.dismiss(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthStateEvent(EventMessage event) {
        // 3006 comes from leaving AliActivationActivity with back, and 3007 from the done button
        // of AliSuccessActivity; isFinishing stops finish being called on a screen that is already
        // closing.
        if ((3006 == event.code || 3007 == event.code)
                && !isFinishing()) {
            finish();
        }
    }
}
