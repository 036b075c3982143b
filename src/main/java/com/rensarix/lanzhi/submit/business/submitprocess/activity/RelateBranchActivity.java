/*
 * Shows the branch store named in the "payCodeStateInfo" intent extra and asks the presenter to
 * load data. A throttled button opens the branch store submit screen. When the presenter reports a
 * successful relation through onBranchRelated, the new branch is stored in the local room store
 * and the header text is refreshed.
 */
package com.rensarix.lanzhi.submit.business.submitprocess.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.lanzhi.submit.R;
import com.rensarix.lanzhi.submit.R2;
import com.rensarix.lanzhi.submit.business.submitprocess.contract.SubmitProcessContract;
import com.rensarix.lanzhi.submit.business.submitprocess.presenter.AuditCheckPresenter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 分店数据 - 提交资料 提示界面 - 门店不存在界面
 */
public class RelateBranchActivity extends BaseToolbarActivity implements SubmitProcessContract.View {
    @BindView(R2.id.btn_relate_branch_shop)
    TextView relateBranchShop;
    @BindView(R2.id.head_shop_name)
    TextView headShopNameTv;

    @BindView(R2.id.head_shop_information_tv)
    TextView headShopInformationTv;

    /**
     * May be null if the intent lacks the extra. onBranchRelated then fills it from UserSession.
     */
    private PayCodeStateInfo storeBranchInfo;

    @Override
    protected LoadView createPresenter() {
        // The presenter comes from newPresenter, which subclasses can override to supply a
        // different presenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relate_branch;
    }

    /**
     * By default supplies AuditCheckPresenter; afterInit casts the presenter to
     * SubmitProcessContract.Presenter, so any override must return that type.
     */
    protected SubmitProcessContract.Presenter newPresenter() {
        return new AuditCheckPresenter();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.branch_shop);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Read in initViews, so it is set before afterInit uses it to fill the header.
        storeBranchInfo = (PayCodeStateInfo) getIntent().getSerializableExtra("payCodeStateInfo");
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        setBackVisible(true);
        // The header shows the intent data first, before the loadData results arrive.
        updateHeadShopInfo();
        ((SubmitProcessContract.Presenter) getPresenter()).loadData();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // throttleFirst lets only the first tap in each one-second window through. For example,
        // taps at 0 ms and 400 ms open the screen once, and a tap at 1200 ms opens it again.
        RxView.clicks(this.relateBranchShop).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) this::onRelateClicked);
    }

    private void onRelateClicked(Object unused) throws Exception {
        navigateToBranchStoreSubmit();
    }

    private void updateHeadShopInfo() {
        // Leaves the header unchanged when there is no branch data.
        if (storeBranchInfo == null || storeBranchInfo.storeBranch == null) return;
        // The business name sits between two string resources, and the subject name goes in
        // quotation marks.
        headShopNameTv.setText(getString(R.string.branch_impower_limit) + storeBranchInfo.storeBranch.yyzzmc + getString(R.string.branch_business_data));
        headShopInformationTv.setText("“" + storeBranchInfo.storeBranch.ztmc + "”");
    }

    private void navigateToBranchStoreSubmit() {
        //分店关联总店的逻辑
        KvStore.uploadUrl = "";
        RouterUtils.navigate("/submit/BranchStoreSubmitActivity");
    }


    @Override
    public void onBranchRelated(boolean success, PayCodeStateInfo.SubStoreBean storeBranch) {
        // Failed results and results without a branch are ignored.
        if (!success || storeBranch == null) return;
        //刷新数据,并且缓存中关联总店的状态,和关联的门店
        if (storeBranchInfo == null) storeBranchInfo = UserSession.getPayCodeStateInfo();
        storeBranchInfo.storeBranch = storeBranch;
        // The updated info is written to the room store, then the header is refreshed from it.
        UserRoomStore.getInstance().updatePayCodeState(storeBranchInfo);
        updateHeadShopInfo();
    }
}
