/*
 * Shows a paged income bill list for a date or date range, with the totals in a BillHeaderView
 * placed above the rows of a SingleBillAdapter. setDate or setDateRange store the header date
 * type, the dates and a query type, then requestBillData goes back to page 1 and asks the
 * presenter from provideViewModel for bill info. showBillInfo fills the header and passes a
 * non-null result to showBillInfoResult as a refresh, which records searchTime and totalPages,
 * clears selectedIds and the rows, and hands the rows to the presenter's filterNewBills. Reaching
 * the end of the list calls loadNextPage, which requests the next page with the stored searchTime
 * until pageNo passes totalPages.
 */
package com.quaravel.wallet.laijc.ui.bill.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.bill.contract.BillContract;
import com.quaravel.wallet.laijc.ui.bill.adapter.SingleBillAdapter;
import com.quaravel.wallet.laijc.ui.bill.view.BillHeaderView;
import com.quaravel.wallet.laijc.ui.bill.presenter.BillPresenter;
import com.rensarix.business_common.bean.BillItemBean;
import com.rensarix.lanzhi.bill.bean.BillInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 单日账单
 */
public class SingleBillFragment extends MvpFragment implements BillContract.BillPresenter{
    private BillHeaderView headerView;
    private SingleBillAdapter adapter;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Header date type exactly as received; here it is only tested for "1", which drops searchTime
     * on refresh.
     */
    private String dateType = "2";
    private String startDate;
    private String endDate;
    /**
     * Query type sent to the presenter: "2" after setDateRange, "3" after setDate or a
     * previous/next click, and null until one of these has run.
     */
    private String queryType;
    /**
     * Taken from a refresh response and sent with every later page request of that query; null
     * when dateType is "1".
     */
    private String searchTime;
    /**
     * Cleared on each refresh and kept across the pages of one query, being passed to
     * filterNewBills with each page.
     */
    private Set<String> selectedIds;
    /**
     * One-based number of the last page requested; requestBillData resets it to 1 and loadNextPage
     * increases it.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    /**
     * Set only from a refresh response and compared with pageNo to decide whether load-more stays
     * on.
     */
    private int totalPages;


    @Override
    protected LoadView createPresenter() {
        return provideViewModel();
    }

    public static SingleBillFragment newInstance() {
        return new SingleBillFragment();
    }

    protected BillContract.BillView provideViewModel() {
        return new ViewModelProvider(this).get(BillPresenter.class);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        selectedIds = new HashSet<>();

        headerView = new BillHeaderView(getHostActivity());
        adapter = new SingleBillAdapter(null);
        adapter.setAnimationEnable(true);
        adapter.addHeaderView(headerView);
        View emptyView = View.inflate(getHostActivity(), R.layout.empty_income_bill, null);
        adapter.setEmptyView(emptyView);
        //设置空布局可以有Header View;
        adapter.setHeaderWithEmptyEnable(true);

        recycleView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recycleView.setAdapter(adapter);
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // After each response, showBillInfoResult turns load-more on or off by comparing
        // totalPages with pageNo.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        headerView.setPreClickListener(this::onPreClick);
        headerView.setNextClickListener(this::onNextClick);
        headerView.setOnReloadListener(this::onReloadClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_bill;
    }

    /**
     * The header's type argument is ignored and dateType keeps its last value; the query becomes a
     * single-date query "3" that starts again from page 1.
     */
    private void onPreClick(String type, String date) {
        startDate = date;
        endDate = date;
        queryType = "3";
        requestBillData();
    }

    private void onNextClick(String type, String date) {
        startDate = date;
        endDate = date;
        queryType = "3";
        requestBillData();
    }

    private void onReloadClick(View v) {
        requestBillData();
    }

    @Override
    public void showBillInfoResult(boolean isRefresh, BillInfo billInfo) {
        if (billInfo == null)
            return;
        List<BillItemBean> billItems = billInfo.incomeList;

        if (isRefresh) {
            // For dateType "1" the later pages are requested with a null searchTime instead of the
            // response's value.
            if (dateType.equals("1")) {
                searchTime = null;
            } else {
                searchTime = billInfo.searchTime;
            }
            totalPages = billInfo.totalPage;
            selectedIds.clear();
            // The adapter is emptied before the new rows are submitted, so the rows of the
            // previous query are not kept.
            adapter.setNewData(null);
            submitList(billItems);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
            submitList(billItems);
        }

        adapter.getLoadMoreModule().setEnableLoadMore(totalPages > pageNo);
    }

    private void submitList(List<BillItemBean> billItems) {
        ((BillContract.BillView) getPresenter()).filterNewBills(selectedIds, billItems);
    }

    @Override
    public void showBillInfo(BillInfo billInfo) {
        // A success is always handled as a refresh, which resets searchTime, totalPages and
        // selectedIds, and incomeTotal must be non-null; on null the header shows zero totals and
        // the failure text, and the rows are cleared.
        if (billInfo != null) {
            BillItemBean incomeTotal = billInfo.incomeTotal;
            headerView.setDateTitle(billInfo.billDate);
            headerView.setBillInfo(incomeTotal.ddze, incomeTotal.ddbs, incomeTotal.jlje);
            headerView.setLoadSuccess(true);

            showBillInfoResult(true, billInfo);
        } else {
            headerView.setBillInfo("0.00", "0", "0.00");
            headerView.setLoadSuccess(false);
            adapter.setNewData(null);
        }
    }

    @Override
    public void showBillItems(List<BillItemBean> billItems) {
        // addData appends, so the pages of one query build up in order below the first page.
        adapter.addData(billItems);
    }

    @Override
    public void appendBillItems(List<BillItemBean> billItems) {

    }

    @Override
    public void updateItem(int position, BillItemBean item) {

    }

    @Override
    public void showRecentBillsState(String message) {

    }

    /**
     * pageNo is increased before the check; for example, with totalPages 2 and pageNo 2 it becomes
     * 3, 3 <= 2 fails, so load-more is disabled and marked as ended. A page request passes false
     * with the stored queryType, dates and searchTime.
     */
    private void loadNextPage() {
        pageNo++;
        if (pageNo <= totalPages) {
            ((BillContract.BillView) getPresenter()).loadBillItems(false, queryType, startDate, endDate, pageNo, pageSize, searchTime);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    public void setDateRange(String dateType, String startDate, String endDate) {
        // dateType is stored as given, without mapping, and a range always uses query type "2".
        this.dateType = dateType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.queryType = "2";
        headerView.setDateInfo(dateType, startDate, endDate);

        requestBillData();
    }

    public void setDate(String dateType, String date) {
        this.dateType = dateType;
        this.startDate = date;
        this.endDate = date;
        this.queryType = "3";
        headerView.setDateInfo(dateType, date, date);
        requestBillData();
    }

    private void requestBillData() {
        // Each new query restarts at page 1 with a page size of 20 and a null searchTime, so the
        // first page never reuses the previous query's searchTime.
        pageNo = 1;

        if (startDate != null && endDate != null && !startDate.equals(endDate)) {
            String zhi = getHostActivity().getResources().getString(R.string.zhi);
            headerView.setDateTitle(startDate + zhi + endDate);
        } else {
            headerView.setDateTitle(startDate);
        }

        ((BillContract.BillView) getPresenter()).loadBillInfo(
                queryType, startDate, endDate, pageNo, pageSize, null);
    }
}
