/*
 * Shows the waiting screen for a merchant application and sends the user on once the application
 * reaches a final state. initData picks one of three queries from the session: the view model's
 * quick-branch query when the pay-code state is L3, the presenter's approval query when the store
 * sjlx is "5", and the entry-status query otherwise. The same choice is repeated on confirm and
 * when the countdown timer fires. Each result handler either routes to a failure, success, re-sign
 * or activation screen, often finishing this one, or shows waiting text and may arm a one-shot
 * timer that queries once more. isLoading keeps network-change events from starting a reload while
 * a query from initData is still pending.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.MerchantEntryStatusBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.checkmerchant.EmployeeInfo;
import com.quaravel.lib_bean.bean.submit.QuickBranchInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.UserModuleProvider;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.rensarix.lanzhi.submit.business.api.ActivationInfoViewModel;
import com.rensarix.lanzhi.submit.business.view.callback.ApprovalStatusView;
import com.rensarix.lanzhi.submit.business.view.presenter.ApprovalPresenter;
import com.rensarix.lib_widget.dialog.LoadingDialog;
import com.rensarix.submit_common.ui.ApprovalBaseActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApprovalActivity extends ApprovalBaseActivity<ApprovalPresenter> implements ApprovalStatusView {
    /**
     * Handle of the pending countdown timer. onDestroy disposes it so the timer cannot start a
     * reload on a destroyed activity.
     */
    private Disposable disposable;
    /**
     * Cleared when the first timer is armed and never set back in this class. So at most one
     * countdown runs per activity instance, and later waiting results only update the text.
     */
    private boolean canStartCountdown = true;
    /**
     * True from initData until one of the result handlers runs. onNetworkChangedEvent skips its
     * reload while this is set.
     */
    private boolean isLoading = false;
    private ActivationInfoViewModel viewModel;

    /**
     * This overload adds no isHideBack extra, so getBooleanExtra in onMerchantStatusResult falls
     * back to false. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in
     * the task instead of stacking a new copy on top of them.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ApprovalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isHideBack) {
        Intent intent = new Intent(context, ApprovalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Read only in onMerchantStatusResult and passed on to the failure and success screens.
        intent.putExtra("isHideBack", isHideBack);
        context.startActivity(intent);
    }

    @Override
    public void initArguments() {
        // Both the presenter and the view model must exist before onViewReady, because initData
        // uses them straight away. ViewModelProvider(this) scopes the view model to this activity.
        presenter = new ApprovalPresenter(this, this);
        viewModel = new ViewModelProvider(this).get(ActivationInfoViewModel.class);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        initData();
    }

    private void initData() {
        // Set before the query is dispatched. Each result handler clears it, whether or not its
        // result is usable.
        isLoading = true;
        // The L3 check takes precedence, so an L3 state uses the quick-branch query whatever the
        // store sjlx is.
        if (UserSession.getPayCodeStateInfo().isL3()) {
            loadQuickBranchInfo();
        } else {
            if (UserSession.getStoreSjlx().equals("5")) {
                presenter.loadApprovalInfo();
            } else {
                presenter.loadEntryStatus();
            }
        }
    }

    @Override
    protected void onConfirmAction() {
        // Same dispatch as initData, but isLoading is left as it is.
        if (UserSession.getPayCodeStateInfo().isL3()) {
            loadQuickBranchInfo();
        } else {
            if (UserSession.getStoreSjlx().equals("5")) {
                presenter.loadApprovalInfo();
            } else {
                presenter.loadEntryStatus();
            }
        }
    }

    private void loadQuickBranchInfo() {
        // The dialog is closed at the top of handleQuickBranchInfo, so every callback, including
        // one with a null result, dismisses it.
        LoadingDialog.show(this);
        viewModel.getQuickBranchInfo(this::handleQuickBranchInfo);
    }

    /**
     * Callback for the view model query. It returns null as the Unit result that the callback type
     * expects.
     */
    private Unit handleQuickBranchInfo(QuickBranchInfo quickBranchInfo) {
        isLoading = false;
        LoadingDialog.close();
        // On a null result the dialog is closed and isLoading is cleared, but the screen is left
        // unchanged. A later network event can then retry.
        if (quickBranchInfo != null) {
            // Only spzt values "2", "1", "4" and "0" leave the waiting state. Any other value,
            // including null, falls through to the waiting branch at the end.
            if ("2".equals(quickBranchInfo.getSpzt())) {
                //审核失败
                Bundle bundle = new Bundle();
                bundle.putString("reason", quickBranchInfo.getZtsm());
                bundle.putString("merchantType", "1");
                // The failure screen receives the reason from ztsm and a fixed merchantType of
                // "1".
                RouterUtils.navigate("/submit/AuditFailureActivity", bundle);
                finish();
            } else if ("1".equals(quickBranchInfo.getSpzt())) {
                //审核成功
                ARouter.getInstance().build("/submit/AuditSuccessActivity")
                        .withBoolean("isfromspecialsign", false)
                        .withSerializable("key_common_data", quickBranchInfo)
                        .navigation();
                // The whole quickBranchInfo object travels as key_common_data.
                // AuditSuccessActivity forwards it to activation and to scanned web pages.
                finish();
            } else if ("4".equals(quickBranchInfo.getSpzt())) {
                //重签
                RouterUtils.navigate("/submit/ReSignActivity");
            } else if ("0".equals(quickBranchInfo.getSpzt())) {
                //已激活
                ActivatedActivity.Companion.launch(this);
                // The re-sign branch above is the only final branch here that does not finish, so
                // this screen stays below ReSignActivity.
                finish();
            } else {
                //审批中
                ToastUtils.showToast(quickBranchInfo.getZtsm());
                // The toast shows ztsm. The countdown then chooses the on-screen text from the
                // timing fields.
                showCountdownStatus(quickBranchInfo.getBjsj(),
                        quickBranchInfo.getShddsj(),
                        quickBranchInfo.getShts1(),
                        quickBranchInfo.getShts2());
            }
        }
        return null;
    }

    /**
     * Computes the seconds left as shddsj minus the seconds elapsed since bjsj, which is parsed as
     * yyyy/MM/dd HH:mm:ss. With time left it shows shts1 or a default and arms the timer. Once the
     * time has run out it shows shts2 or another default. If bjsj or shddsj is missing, or shddsj
     * is "0", it shows shts1 or a third default and arms no timer.
     */
    private void showCountdownStatus(String bjsj, String shddsj, String shts1, String shts2) {
        try {
            if (bjsj != null && bjsj.length() > 0 && shddsj != null && shddsj.length() > 0 && !shddsj.equals("0")) {
                // A bjsj that does not match the pattern leaves ms at 0. Elapsed time is then
                // counted from the epoch, which makes seconds negative and selects the shts2 text.
                long ms = 0;
                try {
                    SimpleDateFormat dft = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    Date beginDate = dft.parse(bjsj);
                    ms = beginDate.getTime();
                } catch (Exception e) {
                }

                // Example: shddsj "600" with bjsj 120 seconds in the past gives 600 - 120 = 480,
                // so the shts1 text is shown and a 480-second timer is armed. A non-numeric shddsj
                // throws here, and the outer catch leaves msgView unchanged.
                int seconds = Integer.parseInt(shddsj) - (int) ((System.currentTimeMillis() - ms) / 1000);

                if (seconds <= 0) {
                    if (shts2 != null && shts2.length() > 0) {
                        msgView.setText(shts2);
                    } else {
                        msgView.setText("已为您切换至人工审批通道，请耐心等待");
                    }
                } else {
                    if (shts1 != null && shts1.length() > 0) {
                        msgView.setText(shts1);
                    } else {
                        msgView.setText("当前正处于快速审批通道中，请耐心等待");
                    }
                    startCountdown(seconds);
                }
            } else {
                if (shts1 != null && shts1.length() > 0) {
                    msgView.setText(shts1);
                } else {
                    msgView.setText("资料审批中，请耐心等待");
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Arms a single-shot timer that repeats the status query when it expires. The
     * canStartCountdown guard means later calls do nothing, so the screen polls at most once by
     * itself.
     */
    private void startCountdown(int seconds) {
        if (this.canStartCountdown && seconds > 0) {
            this.canStartCountdown = false;
            // The timer waits on the io scheduler and delivers on the main thread, because the
            // queries it triggers show dialogs and update views.
            Observable.timer(seconds, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The handle is kept so onDestroy can cancel a timer that is still
                            // pending.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // 倒计时结束，刷新申请状态
                            if (UserSession.getPayCodeStateInfo().isL3()) {
                                // This reload does not set isLoading, so a network event during
                                // the query can still trigger initData.
                                loadQuickBranchInfo();
                            } else {
                                if (UserSession.getStoreSjlx().equals("5")) {
                                    presenter.loadApprovalInfo();
                                } else {
                                    presenter.loadEntryStatus();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /***
     * 进件状态回调
     */
    @Override
    public void onMerchantStatusResult(MerchantEntryStatusBean entryStatusBean) {
        // isLoading is cleared first, so after a null or empty status the network event can
        // still reload.
        isLoading = false;
        if (entryStatusBean == null || TextUtils.isEmpty(entryStatusBean.getStatus())) {
            return;
        }
        // Absent when the activity was started through the one-argument start, which gives false.
        boolean isHideBack = getIntent().getBooleanExtra("isHideBack", false);
        //保存进件审批状态和商户类型
        saveEntryStatus(entryStatusBean);
        String shlx = entryStatusBean.getSjlx();
        // sjlx "1" and "2" share one set of status handling and "4" has a smaller set. Any other
        // sjlx value only updates the saved state.
        switch (shlx) {
            case "1":
            case "2": {
                if ("2".equals(entryStatusBean.getStatus())) {
                    //审核失败
                    AuditFailureActivity.start(ApprovalActivity.this, entryStatusBean.getShyy(), shlx, isHideBack);
                    finish();
                } else if ("1".equals(entryStatusBean.getStatus())) {
                    //审核成功/意向成功
                    EmployeeInfo employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(UserSession.getUserId());
                    // When CommonUtils.isCmcc() holds and the employee needs the cmcc right, the
                    // user goes to the rights router with endPage set instead of the success page.
                    // The activity finishes either way.
                    if (CommonUtils.isCmcc() && employeeInfo.needCmccRight()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("endPage", "hyx://ActiveStartPage");
                        RouterUtils.navigate("/business_common/CmccRightRouterActivity", bundle);

                    } else {
                        AuditSuccessActivity.start(ApprovalActivity.this, isHideBack);
                    }
                    finish();
                } else if ("4".equals(entryStatusBean.getStatus())) {
                    // Status "4" routes exactly as status "1" does.
                    EmployeeInfo employeeInfo = UserRoomStore.getInstance().getEmployeeInfo(UserSession.getUserId());
                    if (CommonUtils.isCmcc() && employeeInfo.needCmccRight()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("endPage", "hyx://ActiveStartPage");
                        RouterUtils.navigate("/business_common/CmccRightRouterActivity", bundle);

                    } else {
                        AuditSuccessActivity.start(ApprovalActivity.this, isHideBack);
                    }
                    finish();
                } else if ("3".equals(entryStatusBean.getStatus())) {
                    // Fetches the UserModuleProvider service through ARouter and asks it to reload
                    // user data before this screen closes.
                    ARouter.getInstance().navigation(UserModuleProvider.class).loadUserData(this);
                    finish();
                } else if ("10".equals(entryStatusBean.getStatus())) {
                    //前往重签
                    RouterUtils.navigate("/submit/ReSignActivity");
                } else if ("0".equals(entryStatusBean.getStatus())) {
                    //审批中
                    showCountdownStatus(entryStatusBean.getBjsj(), entryStatusBean.getShddsj(), entryStatusBean.getShts1(), entryStatusBean.getShts2());
                }
                break;
            }
            // For sjlx "4" only statuses "2", "1" and "0" are acted on. The re-sign, reload and
            // "4" status branches apply only to sjlx "1" and "2".
            case "4": {
                if ("2".equals(entryStatusBean.getStatus())) {
                    //审核失败
                    AuditFailureActivity.start(ApprovalActivity.this, entryStatusBean.getShyy(), shlx, isHideBack);
                    finish();
                } else if ("1".equals(entryStatusBean.getStatus())) {
                    //审核成功/意向成功
                    ChinaStoreExamineSuccessActivity.start(ApprovalActivity.this, 1);
                    finish();
                } else if ("0".equals(entryStatusBean.getStatus())) {
                    //审核中
                    showCountdownStatus(entryStatusBean.getBjsj(), entryStatusBean.getShddsj(), entryStatusBean.getShts1(), entryStatusBean.getShts2());
                }
                break;
            }
        }
    }

    /**
     * Copies the response into the session's pay-code state and persists it. status is always
     * overwritten. Each other string field is copied only when non-empty, so a blank value in the
     * response keeps the earlier one. xtyxcs is taken whenever it is non-null.
     */
    private void saveEntryStatus(MerchantEntryStatusBean entryStatusBean) {
        //保存商户审批状态和商户类型
        UserRoomStore room = UserRoomStore.getInstance();
        PayCodeStateInfo payCodeStateInfo = UserSession.getPayCodeStateInfo();
        payCodeStateInfo.status = entryStatusBean.getStatus();
        if (entryStatusBean.getSjlx() != null && entryStatusBean.getSjlx().length() > 0) {
            payCodeStateInfo.sjlx = entryStatusBean.getSjlx();
        }
        if (entryStatusBean.getZtid() != null && entryStatusBean.getZtid().length() > 0) {
            payCodeStateInfo.ztid = entryStatusBean.getZtid();
        }
        if (entryStatusBean.getSfbs() != null && entryStatusBean.getSfbs().length() > 0) {
            payCodeStateInfo.sfbs = entryStatusBean.getSfbs();
        }
        if (entryStatusBean.getShyy() != null && entryStatusBean.getShyy().length() > 0) {
            payCodeStateInfo.shyy = entryStatusBean.getShyy();
        }
        if (entryStatusBean.getZzdm() != null && entryStatusBean.getZzdm().length() > 0) {
            payCodeStateInfo.zzdm = entryStatusBean.getZzdm();
        }
        if (entryStatusBean.getBqc() != null && entryStatusBean.getBqc().length() > 0) {
            payCodeStateInfo.bqc = entryStatusBean.getBqc();
        }
        if (entryStatusBean.getYhjs() != null && entryStatusBean.getYhjs().length() > 0) {
            payCodeStateInfo.yhjs = entryStatusBean.getYhjs();
        }
        if (entryStatusBean.getSyrzlid() != null && entryStatusBean.getSyrzlid().length() > 0) {
            payCodeStateInfo.syrzlid = entryStatusBean.getSyrzlid();
        }
        if (entryStatusBean.getDpid() != null && entryStatusBean.getDpid().length() > 0) {
            payCodeStateInfo.dpid = entryStatusBean.getDpid();
        }
        if (entryStatusBean.getXtyxcs() != null) {
            payCodeStateInfo.xtyxcs = entryStatusBean.getXtyxcs();
        }

        // Clearing before saving replaces the stored pay-code state instead of adding to it.
        room.clearPayCodeState();
        room.savePayCodeState(payCodeStateInfo);

        // The session's zzdm and ewmjh are updated only when zzdm, xtyxcs and its ewmjh are all
        // present after the merge.
        if (payCodeStateInfo.zzdm != null && payCodeStateInfo.xtyxcs != null && payCodeStateInfo.xtyxcs.ewmjh != null) {
            UserSession.setZzdmAndEwmjh(payCodeStateInfo.zzdm, payCodeStateInfo.xtyxcs.ewmjh);
        }

        // Runs after the state is persisted.
        ApiFactory.refresh();
    }

    @Override
    public void onApprovalResult(ApprovalBean approvalBean) {
        isLoading = false;
        if (approvalBean != null && !TextUtils.isEmpty(approvalBean.getStatus())) {
            switch (approvalBean.getStatus()) {
                case "4":
                    //去扫码激活页面
                    RouterUtils.navigate("/submit/ScanToActiveActivity");
                    finish();
                    break;
                case "2":
                    //审核失败
                    Bundle bundle = new Bundle();
                    bundle.putString("reason", approvalBean.getShyy());
                    // merchantType "5" matches the store sjlx that selected this query.
                    bundle.putString("merchantType", "5");
                    RouterUtils.navigate("/submit/AuditFailureActivity", bundle);
                    finish();
                    break;
                case "3":
                    //进行L2转L3流程
                    ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation();
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 重新获取审批状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangedEvent(EventMessage event) {
        // Only events with this code trigger a reload, and only when no query started by initData
        // is pending.
        if (66668 == event.code) {
            if (!isLoading) {
                initData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Cancels the countdown so its onNext cannot query from a destroyed screen.
            disposable.dispose();
        }
    }

    /**
     * The second button, back to the main screen, is offered while the application waits.
     */
    @Override
    protected boolean onDone() {
        return true;
    }

    @Override
    protected boolean isBackToTaskEnabled() {
        return false;
    }
}
