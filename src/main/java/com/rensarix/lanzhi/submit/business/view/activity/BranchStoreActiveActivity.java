/*
 * Confirms that a branch store is bound to a scanned pay code. The QR code comes from the intent
 * extra that start writes, and the pay-code state comes from UserSession. After layout, the
 * activity asks the presenter for the branch and shows a loading view until showStoreBranch either
 * fills in two store names or offers a retry. The confirm button then submits the branch's ztId
 * together with the QR code. The presenter's showLoading and hideLoading callbacks do not show or
 * hide a spinner: they open NewBranchRelateSuccessActivity or BranchActiveFailActivity and close
 * this screen.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.layer.HtStateView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.business.view.contract.AuditFailedContract;
import com.rensarix.lanzhi.submit.business.view.presenter.SubStorePresenter;

public class BranchStoreActiveActivity extends BaseToolbarActivity implements AuditFailedContract.View2 {
    @BindView(3859)
    View mContentView;

    @BindView(4799)
    TextView tv_chain_store_name;

    @BindView(4796)
    TextView tv_branch_store_name;

    @BindView(4805)
    TextView tv_confirm;

    private HtStateView stateView;

    private PayCodeStateInfo payCodeInfo;

    private String qrCode;

    /**
     * Delegates to newPresenter, so a subclass can supply another presenter for the same contract.
     */
    @Override
    protected LoadView createPresenter() {
        return newPresenter();
    }

    @Override
    protected String getToolbarTitle() {
        return "确认信息";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_store_active;
    }

    protected AuditFailedContract.Presenter newPresenter() {
        return new SubStorePresenter();
    }

    /**
     * The extra key written here must match the one read back in onAfterLayout.
     */
    public static void start(Context context, String qrCode) {
        Intent intent = new Intent(context, BranchStoreActiveActivity.class);
       intent.putExtra("qrCode", qrCode);
        context.startActivity(intent);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        initStateView();
    }

    /**
     * If the layout lacks the shared stateViewParent, this returns early and stateView stays null.
     * Otherwise the content starts behind a loading view, and a retry click reruns the branch
     * load.
     */
    private void initStateView() {
        final ViewGroup fl = findViewById(com.quaravel.libs.common.R.id.stateViewParent);
        if (null == fl) {
            return;
        }
        stateView = HtStateView.wrap(fl);
        stateView.setLoadingResource(com.quaravel.libs.common.R.layout.widget_base_loading);
        stateView.setRetryResource(com.quaravel.libs.common.R.layout.widget_data_error);
        stateView.setOnRetryClickListener(this::retryLoad);
        stateView.showLoadingView();
    }

    private void retryLoad() {
        stateView.showLoadingView();
        ((AuditFailedContract.Presenter) getPresenter()).loadStoreBranch();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The handler does nothing until a branch has been loaded into payCodeInfo, so early taps
        // on confirm are ignored.
        RxViews.bindClick(tv_confirm, this, this::submitBinding);
    }

    private void submitBinding() {
        if(payCodeInfo!=null&&payCodeInfo.storeBranch!=null) {
        ((AuditFailedContract.Presenter) getPresenter()).submitAudit(payCodeInfo.storeBranch.ztId,qrCode);}
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();
        // Both fields are filled before the load request, so they are ready when the presenter
        // answers and when confirm is pressed.
        qrCode = getIntent().getStringExtra("qrCode");
        payCodeInfo = UserSession.getPayCodeStateInfo();

        ((AuditFailedContract.Presenter) getPresenter()).loadStoreBranch();
    }

    @Override
    public void showStoreBranch(boolean isSuccess, PayCodeStateInfo.SubStoreBean branchStore) {
        // On success, the loaded branch is written into the cached pay-code state and persisted
        // through UserRoomStore before the names are shown, so anything later reading that stored
        // state sees the same branch. A failed load, or missing cached state, leaves the content
        // hidden and shows the retry view.
        if (isSuccess && payCodeInfo != null) {
            mContentView.setVisibility(View.VISIBLE);
            stateView.hide();
            payCodeInfo.storeBranch = branchStore;
            UserRoomStore.getInstance().updatePayCodeState(payCodeInfo);
            tv_chain_store_name.setText(payCodeInfo.storeBranch.yyzzmc);
            tv_branch_store_name.setText(payCodeInfo.storeBranch.ztmc);
        } else {
            stateView.showRetryView();
        }
    }

    /**
     * This callback opens NewBranchRelateSuccessActivity and finishes, so the presenter's call
     * ends this screen.
     */
    @Override
    public void showLoading() {
        NewBranchRelateSuccessActivity.start(this);
        finish();
    }

    /**
     * Likewise, this opens BranchActiveFailActivity and finishes this activity.
     */
    @Override
    public void hideLoading() {
        BranchActiveFailActivity.start(this);
        finish();
    }
}
