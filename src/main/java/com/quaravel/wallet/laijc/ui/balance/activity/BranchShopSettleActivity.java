/*
 * Shows per-branch settlement income for one date as a paged list. The date arrives as an intent
 * extra from start, page 1 is requested after layout, and each scroll to the end asks the
 * presenter for the next page; the presenter answers through showBranchStores. The searchTime from
 * page 1 is kept and sent with every later page request, and the totalPages value from each
 * response decides whether loading more stays enabled.
 */
package com.quaravel.wallet.laijc.ui.balance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.BranchStoresBalanceIncomeInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.balance.contract.BranchStoresContract;
import com.quaravel.wallet.laijc.ui.balance.adapter.BranchSettleAdapter;
import com.quaravel.wallet.laijc.ui.balance.presenter.BranchIncomePresenterImpl;

import java.util.List;

/**
 * 分店结算
 */
public class BranchShopSettleActivity extends BaseToolbarActivity implements BranchStoresContract.BranchStoresView {

    @BindView(R.id.branch_settle_rv)
    RecyclerView branchSettleRv;
    private BranchSettleAdapter settleAdapter;
    /**
     * Passed unchanged to every page request; it is null if the activity was started without the
     * date extra.
     */
    private String date;
    /**
     * Starts at 1 and is advanced in loadNextPage before the request is made, so it always names
     * the page being fetched.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private int totalPages;
    /**
     * Set only from a first-page response and sent as excludeSaveTime on later pages, so every
     * later page is requested with page 1's searchTime.
     */
    private String searchTime;

    @Override
    protected LoadView createPresenter() {
        return providePresenter();
    }

    public static void start(Activity activity, String date) {
        Intent intent = new Intent(activity, BranchShopSettleActivity.class);
        intent.putExtra("date", date);
        activity.startActivity(intent);
    }

    /**
     * Protected hook returned by createPresenter; a subclass can supply a different
     * BranchStoresPresenter.
     */
    protected BranchStoresContract.BranchStoresPresenter providePresenter() {
        return new BranchIncomePresenterImpl();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.settle_account_branch);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        date = getIntent().getStringExtra("date");
        // Starts with no data; rows arrive only through showBranchStores, and the empty view set
        // below covers a list with no rows.
        settleAdapter = new BranchSettleAdapter(null);
        branchSettleRv.setAdapter(settleAdapter);
        branchSettleRv.setLayoutManager(new LinearLayoutManager(this));
        branchSettleRv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.content_bg)).sizeResId(R.dimen.dp_1).build());
        View emptyView = View.inflate(this, R.layout.empty_branch_settle_account, null);
        settleAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onAfterLayout() {
        // Page 1 is requested with a null searchTime because no searchTime is known before the
        // first response.
        super.onAfterLayout();
        ((BranchStoresContract.BranchStoresPresenter) getPresenter()).loadBranchStores(true, date, pageNum, pageSize, null);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses settleAdapter, so it depends on afterInit having already created it.
        settleAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    public void showBranchStores(boolean loadFirstPage, BranchStoresBalanceIncomeInfo branchStoresInfos) {
        // A null response changes nothing, including the load-more state.
        if (branchStoresInfos != null) {
            List<BranchStoresBalanceIncomeInfo.RecordsBean> branchInfos = branchStoresInfos.records;
            // The first page replaces any existing rows and records searchTime, while later pages
            // append.
            if (loadFirstPage) {
                searchTime = branchStoresInfos.searchTime;
                settleAdapter.setNewInstance(branchInfos);
            } else {
                settleAdapter.addData(branchInfos);
            }
            totalPages = branchStoresInfos.totalPages;
            // Example: with totalPages 3, loading stays enabled after pages 1 and 2 (3 > 1, 3 > 2)
            // and is switched off after page 3 (3 > 3 is false).
            settleAdapter.getLoadMoreModule().setEnableLoadMore(totalPages > pageNum);
            settleAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    private void loadNextPage() {
        pageNum++;
        // Prevents a request past the last page; for example, pageNum 4 with totalPages 3 ends
        // load-more instead of calling the presenter.
        if (pageNum <= totalPages) {
            ((BranchStoresContract.BranchStoresPresenter) getPresenter()).loadBranchStores(false, date, pageNum, pageSize, searchTime);
        } else {
            settleAdapter.getLoadMoreModule().setEnableLoadMore(false);
            settleAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_shop_settle;
    }
}
