/*
 * Shows a failed-review screen whose reason and merchant type come from intent extras, and decides
 * where its done and reapply actions lead. For merchant type "5" with no storeBranch in the cached
 * pay-code state, both actions first ask the presenter for the sub-store. stackJump records which
 * action asked, so onSubStoreResult can continue the right one. An EventMessage with code 6666
 * closes the screen.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.submitprocess.presenter.AuditFailedPresenter;
import com.rensarix.lanzhi.submit.business.view.callback.SubStoreCallback;
import com.rensarix.lib_widget.dialog.ConfirmDialog;
import com.rensarix.submit_common.ui.AuditFailedBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审核失败
 */
public class AuditFailureActivity extends AuditFailedBaseActivity<AuditFailedPresenter> implements SubStoreCallback {
    /**
     * Read in onViewReady. onDone and onReapplyConfirmed dereference it, so they rely on
     * onViewReady having run first.
     */
    private PayCodeStateInfo payCodeState;
    /**
     * True when the sub-store request came from onDone, which then opens the branch-store form.
     * False when it came from reapply, which then clears the user and navigates.
     */
    private boolean stackJump;

    public static void start(Context context, String reason, String merchantType, boolean isHideBack) {
        Intent intent = new Intent(context, AuditFailureActivity.class);
        // The extras are read back in initViews into the base class's failReason and userType.
        intent.putExtra("reason", reason);
        intent.putExtra("merchantType", merchantType);
        intent.putExtra("isHideBack", isHideBack);
        context.startActivity(intent);
    }

    @Override
    public void initArguments() {
        presenter = new AuditFailedPresenter(this, this);
    }

    @Override
    protected void initViews() {
        // Assigned before super.initViews() runs.
        super.failReason = getIntent().getStringExtra("reason");
        super.userType = getIntent().getStringExtra("merchantType");
        super.initViews();
    }


    @Override
    public void onViewReady() {
        super.onViewReady();
        //获取支付码状态
        payCodeState = UserSession.getPayCodeStateInfo();
    }

    @Override
    protected void onDone() {
        EmployeeInfo employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(UserRoomStore.getInstance().getLoginUser().userId);
        String jgh = employeeInfo.jgh;
        String jgmc = employeeInfo.jgmc;
        // Set before any branch, so every path through onDone leaves the upload URL taken from the
        // employee info.
        KvStore.uploadUrl = employeeInfo.uploadUrl;
        if (TextUtils.equals(userType, "5")) {
            if (payCodeState.storeBranch == null) {
                stackJump = true;
                loadSubStore();
            } else {
                ARouter.getInstance().build("/submit/BranchStoreSubmitActivity")
                        .navigation();
            }
        } else if (StringUtils.isBlankObject(jgh) || StringUtils.isBlankObject(jgmc)) {
            RouterUtils.navigate("/submit/EmployeeScanActivity");
        } else {
            navigateByStatus(userType, employeeInfo);
        }
    }

    @Override
    protected void onReapply() {
        // Asks for confirmation first. Cancel runs doNothing, the back key can dismiss the dialog
        // and touching outside cannot.
        new ConfirmDialog.Builder(this)
                .setContent(AuditFailureActivity.this.getString(R.string.apply_reapply_message))
                .setPositiveButton(R.string.common_sure, this::onReapplyConfirmed)
                .setNegativeButton(R.string.common_cancel, AuditFailureActivity::doNothing)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build().show();
    }

    private static void doNothing() {
    }

    private void onReapplyConfirmed() {
        // The sub-store detour is taken only for type "5" with storeBranch missing. Otherwise
        // reapply goes straight to clearUserAndNavigate.
        if (TextUtils.equals(userType, "5") && payCodeState.storeBranch == null) {
            stackJump = false;
            loadSubStore();
        } else {
            clearUserAndNavigate();
        }
    }

    @Override
    public void onSubStoreResult(boolean result, PayCodeStateInfo.SubStoreBean submitStoreBean) {
        // A failed or null result changes nothing and navigates nowhere, so the user stays on this
        // screen.
        if (result && submitStoreBean != null) {
            payCodeState.storeBranch = submitStoreBean;
            // Persisting storeBranch means the next onDone or reapply skips the sub-store request.
            UserRoomStore.getInstance().updatePayCodeState(payCodeState);
            if (stackJump) {
                ARouter.getInstance().build("/submit/BranchStoreSubmitActivity")
                        .navigation();
            } else {
                clearUserAndNavigate();
            }
        }
    }

    private void loadSubStore() {
        presenter.loadSubStore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<String> eventMessage) {
        // Any other event code is ignored.
        if (6666 == eventMessage.code) {
            finish();
        }
    }

}
