/*
 * Lets the user pick a role and sends them into the matching flow. The open-store view routes by
 * the cached pay-code level, opening OpenStoreActivity for L1 and EmployeeScanActivity for L2. The
 * cashier and dz cards ask the presenter for data, and its answers come back through
 * showClerkJudgeResult, which opens ClerkJudgeActivity, and showApprovalResult, which routes by
 * the returned status string. An event with code 4010 closes the screen, and every resume clears
 * KvStore.uploadUrl.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.ClerkJudgeBean;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.view.contract.ApprovalContract;
import com.rensarix.lanzhi.submit.business.view.presenter.ApprovalStatusPresenter;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.event.EventMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseIdentifyActivity extends BaseToolbarActivity implements ApprovalContract.View2 {

    @BindView(3767)
    View mOpenStoreView;

    @BindView(3794)
    CardView bossCardView;

    @BindView(3795)
    CardView cashierCardView;

    @BindView(3796)
    CardView dzCardView;


    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_identify;
    }

    protected ApprovalStatusPresenter newPresenter() {
        return new ApprovalStatusPresenter();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.identify_choose);
    }


    /**
     * ImmersionBar.setStatusBarView sizes the placeholder view to the status bar height. This
     * pairs with useTransparentStatusBar returning true, so the tinted toolbar area sits below the
     * bar.
     */
    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        ImmersionBar.setStatusBarView(this, new View[]{findViewById(R.id.status_bar_view)});
        findViewById(R.id.toolbar).setBackgroundColor(Color.parseColor("#FFEFDB"));
        findViewById(R.id.navi_line).setVisibility(View.GONE);
        setBackVisible(true);
    }

    @Override
    protected void loadData() {
        super.loadData();

        RxViews.bindClick(mOpenStoreView, this, this::navigateByIdentity);

        RxViews.bindClick(cashierCardView, this, this::onCashierClick);
        RxViews.bindClick(dzCardView, this, this::onDzClick);

    }

    /**
     * Reads the pay-code state from UserSession on each tap, so the current level is used; a user
     * who is neither L1 nor L2 stays on this screen.
     */
    private void navigateByIdentity() {

        if (UserSession.getPayCodeStateInfo().isL1()) {
            OpenStoreActivity.start(this);
        } else if (UserSession.getPayCodeStateInfo().isL2()) {
            EmployeeScanActivity.start(this);

        }



    }


    private void onCashierClick() {
        ((ApprovalContract.Presenter) getPresenter()).loadClerkJudge();
    }

    private void onDzClick() {
        ((ApprovalContract.Presenter) getPresenter()).loadApprovalStatus();
    }


    @Override
    public void setLoading(boolean isLoading) {

    }

    @Override
    public void showClerkJudgeResult(ClerkJudgeBean clerkJudgeBean) {

        // A null result from the presenter opens nothing.
        if (clerkJudgeBean == null) {
            return;
        }
        ClerkJudgeActivity.start(this, clerkJudgeBean);
    }

    @Override
    public void showApprovalResult(ApprovalBean approvalBean) {
        routeByApprovalStatus(approvalBean);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every return to the screen, including the first show, so the value is
        // always empty while this screen is shown.
        KvStore.uploadUrl = "";
    }

    /**
     * A null bean or an empty status does nothing. Statuses "4" and "0" open fixed routes, and "9"
     * hands the cached pay-code state to RelateBranchActivity as a serializable extra. Status "2"
     * passes the reason from getShyy with merchant type "5" to AuditFailureActivity. Any unlisted
     * value, for example "7", falls to the default and opens DzJudgeActivity.
     */
    private void routeByApprovalStatus(ApprovalBean approvalBean) {
        // 根据审批状态跳转到对应页面
        if (approvalBean != null && !TextUtils.isEmpty(approvalBean.getStatus())) {
            switch (approvalBean.getStatus()) {
                case "4":
                    RouterUtils.navigate("/submit/ScanToActiveActivity");
                    break;
                case "9":
                    ARouter.getInstance().build("/submit/RelateBranchActivity")
                            .withSerializable("payCodeStateInfo", UserSession.getPayCodeStateInfo())
                            .navigation();
                    break;
                case "2": {
                    Bundle bundle = new Bundle();
                    bundle.putString("reason", approvalBean.getShyy());
                    bundle.putString("merchantType", "5");
                    RouterUtils.navigate("/submit/AuditFailureActivity", bundle);
                }
                break;
                // Status "3" goes to the L2-to-L3 transition screen when the cached state is L3;
                // otherwise it opens MainActivity with isL2ToL3 set to false.
                case "3":
                    if (UserSession.getPayCodeStateInfo().isL3()) {
                        ARouter.getInstance().build("/app/L2ToL3TransitionActivity").navigation();
                    } else {
                        ARouter.getInstance().build("/app/MainActivity").
                                withBoolean("isL2ToL3", false).navigation();
                    }
                    break;
                case "0":
                    RouterUtils.navigate("/submit/ApprovalActivity");
                    break;
                default:
                    RouterUtils.navigate("/submit/DzJudgeActivity");
                    break;

            }

        }
    }


    @Override
    protected void onBackClick() {
        super.onBackClick();
    }


    /**
     * Runs on the main thread, so finish is called on the UI thread whatever thread posted the
     * event; codes other than 4010 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage<String> message) {
        switch (message.code) {
            case 4010:
                finish();
            default:
                break;
        }

    }

    @Override
    protected boolean useTransparentStatusBar() {
        return true;
    }
}
