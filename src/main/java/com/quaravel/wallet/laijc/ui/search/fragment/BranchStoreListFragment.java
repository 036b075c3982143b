/*
 * Shows one paged list of branch stores, filtered by the flag passed to newInstance, and can
 * forward the active and inactive counts to a listener. The flag travels through the fragment
 * arguments into initData. initData must run before initViews picks the empty-view text and before
 * loadData asks the presenter for the first page. The presenter answers through showStores or
 * showEmpty, and the adapter's load-more footer calls loadNextPage. pageIndex and totalPages,
 * shared by these methods, decide whether another page is requested.
 */
package com.quaravel.wallet.laijc.ui.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.search.adapter.BranchStoreListAdapter;
import com.quaravel.wallet.laijc.ui.search.contract.SearchBranchStoreContract;
import com.quaravel.wallet.laijc.ui.search.presenter.BranchStoreListPresenter;

import java.util.List;

public class BranchStoreListFragment extends MvpFragment implements SearchBranchStoreContract.SearchBranchStoreView {

    @BindView(R.id.branch_store_recycler)
    RecyclerView branchStoreRecycler;
    private BranchStoreListAdapter branchStoreAdapter;
    /**
     * Store filter read from the arguments and passed unchanged to every request; 1 selects the
     * active-list empty text, and any other value selects the inactive one.
     */
    private int activeFlag;
    /**
     * One-based page most recently requested; it is incremented before a next-page request and
     * stepped back when that request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Page count from the last refresh response; appended pages do not update it.
     */
    private int totalPages;
    private BranchStoreNumListener numListener;

    public interface BranchStoreNumListener {
        void BranchStoreNum(String active, String unactive);
    }

    @Override
    protected LoadView createPresenter() {
        return createBranchStorePresenter();
    }

    public static BranchStoreListFragment newInstance(int activeFlag) {
        BranchStoreListFragment fragment = new BranchStoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activeFlag", activeFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected SearchBranchStoreContract.SearchBranchStorePresenter createBranchStorePresenter() {
        return new BranchStoreListPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        activeFlag = getArguments().getInt("activeFlag");
    }

    @Override
    protected void initViews(View contentView, Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        // Starts with no rows; rows arrive only through showStores.
        branchStoreAdapter = new BranchStoreListAdapter(null);
        branchStoreAdapter.setAnimationEnable(true);
        branchStoreRecycler.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        branchStoreRecycler.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getHostActivity())
                .colorResId(R.color.common_divider).sizeResId(R.dimen.dp_1).build());
        branchStoreRecycler.setAdapter(branchStoreAdapter);

        View emptyView = View.inflate(getContext(), R.layout.empty_income_bill, null);
        TextView tvEmptyTip = emptyView.findViewById(R.id.empty_tip);
        if (activeFlag == 1) {
            tvEmptyTip.setText(R.string.empty_active_branch_list);
        } else {
            tvEmptyTip.setText(R.string.empty_noactive_branch_list);
        }
        branchStoreAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((SearchBranchStoreContract.SearchBranchStorePresenter) getPresenter()).requestStores(true, activeFlag, pageIndex, pageSize);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        branchStoreAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    public void showStores(boolean isRefresh, String active, String unactive, int totalPage, List<BranchStoreRecordInfo> storeInfo) {
        branchStoreRecycler.setVisibility(View.VISIBLE);
        // A refresh replaces all rows and takes the page count and the listener's counts from this
        // response; an appended page only adds rows.
        if (isRefresh) {
            totalPages = totalPage;
            branchStoreAdapter.setNewData(storeInfo);
            if (numListener != null) {
                numListener.BranchStoreNum(active, unactive);
            }
        } else {
            branchStoreAdapter.addData(storeInfo);
        }
        branchStoreAdapter.getLoadMoreModule().loadMoreComplete();
        // Example: totalPage 3 with pageIndex 1 keeps the footer enabled; once page 3 is appended,
        // 3 > 3 is false and the footer stops loading.
        branchStoreAdapter.getLoadMoreModule().setEnableLoadMore(totalPage > pageIndex);
    }

    @Override
    public void showEmpty() {
        // On error the list is made visible; the rows or empty view already shown are left in
        // place. A failed next page steps the index back and lets the footer offer a retry.
        branchStoreRecycler.setVisibility(View.VISIBLE);
        if (branchStoreAdapter.getLoadMoreModule().isLoading()) {
            pageIndex--;
            branchStoreAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void loadNextPage() {
        pageIndex++;
        // Stops requests past the known last page; in that case pageIndex is left one past
        // totalPages.
        if (pageIndex <= totalPages) {
            ((SearchBranchStoreContract.SearchBranchStorePresenter) getPresenter()).requestStores(false, activeFlag, pageIndex, pageSize);
        } else {
            branchStoreAdapter.getLoadMoreModule().setEnableLoadMore(false);
            branchStoreAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Must be set before the first refresh arrives, or that refresh's counts are not reported.
     */
    public void setNumListener(BranchStoreNumListener numListener) {
        this.numListener = numListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_branch_store_list;
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }
}
