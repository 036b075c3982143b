/*
 * Shows the approval-success screen on top of AuditSuccessBaseActivity, relabelling its views and
 * turning the activate button into a finish action. Pressing it logs in again through
 * ApprovalPresenter, using the stored account and password. When the presenter reports pay-code
 * state, whatever its outcome, the screen opens the L2ToL3 transition route and closes itself.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.utils.PrefsUtils;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.view.callback.ApprovalStatusView;
import com.rensarix.lanzhi.submit.business.view.presenter.ApprovalPresenter;
import com.rensarix.submit_common.ui.AuditSuccessBaseActivity;

public class ChinaStoreExamineSuccessActivity extends AuditSuccessBaseActivity<ApprovalPresenter> implements ApprovalStatusView {
    /**
     * Filled from the "skip" extra by the ARouter injector, and isSpecialSign returns its
     * negation.
     */
    boolean skip = false;

    public static void start(Context context, int tag) {
        Intent intent = new Intent(context, ChinaStoreExamineSuccessActivity.class);
        intent.putExtra("tag",tag);
        // CLEAR_TOP removes activities above an existing instance of this screen in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    @Override
    public void initArguments() {
        super.initArguments();
        presenter = new ApprovalPresenter(this, this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tipsText.setVisibility(View.GONE);
        activateButton.setText("完成");
        okText.setText("恭喜你！审批通过");
        successLogo.setImageResource(R.mipmap.china_store_submit_apply_success);
    }

    @Override
    protected boolean isSpecialSign() {
        return !skip;
    }

    @Override
    protected void onActivateClicked() {
        String phone = PrefsUtils.getLoginAccount();
        String password = PrefsUtils.getLoginPwd();
        // Credentials come from stored preferences, and empty or missing values are passed on
        // unchanged.
        presenter.loginByPassword(phone, password);
    }

    @Override
    protected boolean shouldShowSignButton() {
        return false;
    }


    @Override
    protected boolean onDone() {
        return true;
    }

    @Override
    protected void onSignClicked() {

    }

    @Override
    public void onPayCodeState(boolean isSuccess, String code, String errorMessage, PayCodeStateInfo payCodeStateInfo) {


        ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation();
        finish();
    }

    @Override
    public void onLoginResult(String code, String errorMessage) {

    }


}
