/*
 * Shows a paged bill list for a chain store under a totals header and a today/yesterday selector,
 * and keeps one query object per view so a tab can be redisplayed from cached totals and rows.
 * loadData creates the queries and starts today. updateHeader resets paging and asks the presenter
 * for page 1, and the results come back through showBillInfo and showBillInfoResult. Later pages
 * go through loadNextPage and are merged into the current query's cache. queryByDay, queryByRange
 * and the header arrows switch the header into date mode, which hides the selector.
 */
package com.quaravel.wallet.laijc.ui.bill.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.bill.adapter.ChainStoreBillAdapter;
import com.quaravel.wallet.laijc.ui.bill.contract.BillContract;
import com.quaravel.wallet.laijc.ui.bill.presenter.BillPresenter;
import com.quaravel.wallet.laijc.ui.bill.view.BillHeaderView;
import com.rensarix.business_common.bean.BillItemBean;
import com.rensarix.lanzhi.bill.bean.BillInfo;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Load requests go out through getPresenter() cast to BillContract.BillView, and results come back
 * through the show, append and update callbacks below.
 */
public class ChainStoreBillFragment extends MvpFragment
        implements BillContract.BillPresenter {

    private RadioGroup dateChooser;
    private View selectorView;
    private BillHeaderView billHeader;

    /**
     * todayQuery and yesterdayQuery back the two selector tabs, and every queryByDay or
     * queryByRange call reuses rangeQuery. currentQuery points at one of the three and is the
     * target of every load and callback. All four stay null until loadData runs.
     */
    private ChainStoreBillQuery todayQuery;
    private ChainStoreBillQuery yesterdayQuery;
    private ChainStoreBillQuery rangeQuery;
    private ChainStoreBillQuery currentQuery;
    
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private ChainStoreBillAdapter billAdapter;
    /**
     * Holds the last mode passed to updateHeader, true for selector mode and false for date mode,
     * so that a null argument can reuse it.
     */
    private boolean headerShown;
    /**
     * Passed to the presenter's filterNewBills with each batch of items, and cleared whenever a
     * first page arrives.
     */
    private Set<String> selectedIds;

    @Override
    protected LoadView createPresenter() {
        return createViewModel();
    }

    public static ChainStoreBillFragment newInstance() {
        ChainStoreBillFragment fragment = new ChainStoreBillFragment();
        return fragment;
    }

    protected BillContract.BillView createViewModel() {
        // ViewModelProvider(this) scopes the BillPresenter to this fragment, so repeated calls
        // return the same instance while the fragment lives.
        return new ViewModelProvider(this).get(BillPresenter.class);
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        selectedIds = new HashSet();
        
        selectorView = LayoutInflater.from(getContext()).inflate(R.layout.view_fast_bill_selector, null);
        dateChooser = selectorView.findViewById(R.id.dateChooser);
        
        billHeader = new BillHeaderView(getHostActivity());
        // The adapter starts with no data, and rows reach it later through showBillItems.
        billAdapter = new ChainStoreBillAdapter(null);
        // The date title starts hidden because loadData opens in selector mode.
        billHeader.hideDate();

        billAdapter.setAnimationEnable(true);

        // Headers keep the order they are added in, so the selector sits above the totals header.
        billAdapter.addHeaderView(selectorView);
        billAdapter.addHeaderView(billHeader);
        View emptyView = View.inflate(getHostActivity(), R.layout.empty_income_bill, null);
        billAdapter.setEmptyView(emptyView);
        // Keeps both headers on screen while the list is empty, so the selector can still switch
        // tabs when there are no rows.
        billAdapter.setHeaderWithEmptyEnable(true);
        recycleView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        //实现分割线，使用建造者模式配置，并执行build方法，将分割线加到 RecyclerView中去
        recycleView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getHostActivity())
                .colorResId(R.color.common_divider) //设置颜色
                .sizeResId(R.dimen.dp_1)
                .build());
        recycleView.setAdapter(billAdapter);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getHostActivity(), R.color.colorAccent));
        // Pull-to-refresh is off, and reloads come only from the header's reload listener or from
        // a change of tab.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        billAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);

        // Both arrows hand over a date and switch to a single-day query for it. The type argument
        // is not used.
        billHeader.setPreClickListener(this::loadPreviousBill);

        billHeader.setNextClickListener(this::loadNextBill);

        dateChooser.setOnCheckedChangeListener(this::onDateChooserChanged);

        billHeader.setOnReloadListener(this::onReload);

    }

    /**
     * Turns currentQuery into a one-day type "3" query for the given date and reloads in date
     * mode. It edits whichever query is current at the time, so this can be todayQuery,
     * yesterdayQuery or rangeQuery.
     */
    private void loadPreviousBill(String type, String date) {
        currentQuery.endDate = date;
        currentQuery.startDate = date;
        currentQuery.queryType = "3";
        updateHeader(false);

    }

    /**
     * Does the same steps as loadPreviousBill, so the direction depends only on the date the
     * header passes in.
     */
    private void loadNextBill(String type, String date) {
        currentQuery.endDate = date;
        currentQuery.startDate = date;
        currentQuery.queryType = "3";
        updateHeader(false);
    }

    /**
     * Only the today and yesterday buttons are handled, and any other checked id is ignored.
     */
    private void onDateChooserChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rdToday: {
                switchQuery(true);
                break;
            }
            case R.id.rdYestoday: {
                switchQuery(false);
                break;
            }
        }
    }

    private void onReload(View view) {
        // Null keeps the current layout mode, so a reload repeats the page-1 request for
        // currentQuery as it stands.
        updateHeader(null);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Each loadData call builds fresh queries, which drops any cached rows and totals.
        todayQuery = new ChainStoreBillQuery();
        yesterdayQuery = new ChainStoreBillQuery();
        rangeQuery = new ChainStoreBillQuery();
        currentQuery = todayQuery;
        updateHeader(true);
    }

    /**
     * Makes today or yesterday current. A query with cached items is redrawn from its stored
     * totals and rows without a request, and any other query is reset and fetched.
     */
    private void switchQuery(boolean forToday) {
        currentQuery = forToday ? todayQuery : yesterdayQuery;

        // 检查billInfo是否加载完成
        billHeader.setLoadSuccess(currentQuery.summaryEnabled == null || currentQuery.summaryEnabled);

        // 没有数据，请求数据
        if(currentQuery.isFirstLoad()){
            if (forToday) {
                currentQuery.queryType = "1";
                currentQuery.startDate = null;
                currentQuery.endDate = null;
            } else {
                currentQuery.queryType = "2";
                Calendar calendar = Calendar.getInstance();
                // Adding -1 to DAY_OF_YEAR crosses month and year boundaries, so the first day of
                // a year yields the last day of the year before. The bounds are that day in
                // yyyy-MM-dd format followed by 00:00 and 23:59.
                calendar.add(Calendar.DAY_OF_YEAR,-1);
                String day = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                currentQuery.startDate = day + " 00:00";
                currentQuery.endDate = day + " 23:59";
            }

            // 刷空数据
            setBillTotals("0.00", "0", "0.00"); // 让header立即更新
            applyItems(null, false); // 让adapter全部刷新
            
            // Fetches in selector mode with the dates set above.
            updateHeader(true);
        }else{
            // Redraws the tab from its cache. The adapter is cleared, the cached items are passed
            // to the presenter's filter again, and load-more is switched on only while pages
            // remain. For example, page 2 of 5 keeps it on.
            billHeader.setBillInfo(currentQuery.totalAmount, currentQuery.totalCount, currentQuery.totalIncome);
            billAdapter.setNewInstance(null);
            saveItems(currentQuery.items);
            billAdapter.getLoadMoreModule().setEnableLoadMore(currentQuery.totalPages > currentQuery.page);
        }
    }

    /**
     * true shows the selector and hides the date, false does the reverse, and null reuses
     * headerShown. The method then titles the header and requests page 1.
     */
    private void updateHeader(Boolean checkLayout) {
        if (checkLayout != null) {
            headerShown = checkLayout;
        } else {
            checkLayout = headerShown;
        }
        if (checkLayout) {
            billHeader.hideDate();
            selectorView.setVisibility(View.VISIBLE);
        } else {
            billHeader.showDate();
            selectorView.setVisibility(View.GONE);
        }

        // update date title
        if(currentQuery.startDate == null || currentQuery.endDate == null || currentQuery.startDate.equals(currentQuery.endDate)){
            billHeader.setDateTitle(currentQuery.startDate);
        }else{
            String splitStr = getHostActivity().getResources().getString(R.string.zhi);
            billHeader.setDateTitle(currentQuery.startDate + splitStr + currentQuery.endDate);
        }

        // update data
        currentQuery.page = 1;
        currentQuery.searchTime = null;
        ((BillContract.BillView) getPresenter()).loadBillInfo(currentQuery.queryType,
                currentQuery.startDate, currentQuery.endDate,
                currentQuery.page, currentQuery.pageSize, null);
    }


    @Override
    public void showBillInfoResult(boolean isFirst, BillInfo billInfo) {
        if (null != billInfo) {
            List<BillItemBean> items = billInfo.incomeList;
            if (isFirst) {
                // Type "2" queries page without a searchTime. Other types keep the one returned
                // with the first page and send it with every later page.
                if (currentQuery.queryType.equals("2")) {
                    currentQuery.searchTime = null;
                } else {
                    currentQuery.searchTime = billInfo.searchTime;
                }
                selectedIds.clear();
                currentQuery.totalPages = billInfo.totalPage;
                applyItems(items, false);
            } else {
                billAdapter.getLoadMoreModule().loadMoreComplete();
                applyItems(items, true);
            }
            // Load-more stays on while page is below totalPages. After page 1 of 3 it is on, and
            // after page 3 of 3 it turns off.
            billAdapter.getLoadMoreModule().setEnableLoadMore(currentQuery.totalPages > currentQuery.page);
        }
    }


    @Override
    public void updateItem(int position, BillItemBean item) {

    }

    /**
     * Receives the page-1 result. It fills the totals from incomeTotal, marks the summary as
     * loaded and hands the list on as a first page. A null result zeroes the totals, marks the
     * summary as not loaded and sets the cached items to null, so the next visit to the tab
     * fetches again.
     */
    @Override
    public void showBillInfo(BillInfo billInfo) {
        if (billInfo != null) {

            BillItemBean incomeTotal = billInfo.incomeTotal;
            // The server's billDate replaces the title that updateHeader set.
            billHeader.setDateTitle(billInfo.billDate);

            // 赋值表头
            setBillTotals(incomeTotal.ddze, incomeTotal.ddbs, incomeTotal.jlje);

            // 设置已加载数据
            setSummaryEnabled(true);

            // 解析List数据
            showBillInfoResult(true, billInfo);
        } else {
            setBillTotals("0.00", "0", "0.00");
            setSummaryEnabled(false);
            applyItems(null, false);
        }
    }

    @Override
    public void showRecentBillsState(String msg) {
    }

    @Override
    public void showBillItems(List<BillItemBean> billItems) {
        // Appends to the rows already shown. The non-load-more paths of applyItems clear the
        // adapter before this.
        billAdapter.addData(billItems);
    }

    @Override
    public void appendBillItems(List<BillItemBean> data) {

    }

    /**
     * page is raised before the check, so a request past the last page shuts off load-more instead
     * of being sent. For example, with totalPages 2, page goes from 2 to 3, and 3 > 2 ends
     * loading.
     */
    private void loadNextPage() {
        currentQuery.page += 1;
        if (currentQuery.page > currentQuery.totalPages) {
            billAdapter.getLoadMoreModule().setEnableLoadMore(false);
            billAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            ((BillContract.BillView) getPresenter()).loadBillItems(false, currentQuery.queryType,
                    currentQuery.startDate, currentQuery.endDate,
                    currentQuery.page, currentQuery.pageSize, currentQuery.searchTime);
        }
    }

    /**
     * Makes the shared rangeQuery current as a type "3" query with equal bounds, sets the header's
     * date info and switches to date mode.
     */
    public void queryByDay(String date, String dateFormat) {
        currentQuery = rangeQuery;
        currentQuery.queryType = "3";
        currentQuery.startDate = dateFormat;
        currentQuery.endDate = dateFormat;
        billHeader.setDateInfo(date, dateFormat, dateFormat);
        updateHeader(false);
    }

    /**
     * Uses type "2" with distinct bounds, so the title becomes start, separator, end.
     */
    public void queryByRange(String date, String dateBeginFormat, String dateEndFormat) {
        currentQuery = rangeQuery;
        currentQuery.queryType = "2";
        currentQuery.startDate = dateBeginFormat;
        currentQuery.endDate = dateEndFormat;
        billHeader.setDateInfo(date, dateBeginFormat, dateEndFormat);
        updateHeader(false);
    }

    /**
     * Stores the totals in currentQuery as well as in the header, so switchQuery can show them
     * again later.
     */
    private void setBillTotals(String amount, String bills, String income) {
        // 赋值表头
        billHeader.setBillInfo(amount, bills, income);
        // 存储表头数据
        currentQuery.totalAmount = amount;
        currentQuery.totalCount = bills;
        currentQuery.totalIncome = income;
    }

    /**
     * loadmore with items appends to the cache. Any other call, including loadmore with null,
     * clears the adapter and replaces the cache, and null items leave the query counted as not
     * loaded.
     */
    private void applyItems(@Nullable List<BillItemBean> items, boolean loadmore) {
        if (loadmore && items != null) {
            saveItems(items);
            currentQuery.mergeItems(items, true);
        } else {
            // 清空数据
            billAdapter.setNewInstance(null);

            // 保存数据
            saveItems(items);

            // 切换Query数据列表
            currentQuery.mergeItems(items, false);
        }
    }

    /**
     * 保存数据
     *
     * @param items 数据
     */
    private void saveItems(@Nullable List<BillItemBean> items) {
        ((BillContract.BillView) getPresenter()).filterNewBills(selectedIds, items);
    }

    /**
     * Records the summary state in currentQuery for switchQuery to read back.
     */
    private void setSummaryEnabled(boolean enabled) {
        billHeader.setLoadSuccess(enabled);
        currentQuery.summaryEnabled = enabled;
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chain_store_bill;
    }

    /**
     * Holds one view's request parameters, its paging position, and the totals and rows last shown
     * for it.
     */
    private static class ChainStoreBillQuery implements Serializable {

        private static final long serialVersionUID = 4749333005662891282L;
        @Nullable
        private Boolean summaryEnabled;

        private String startDate;
        private String endDate;
        private int page = 1;
        /**
         * page starts at 1, and each request asks for 20 rows.
         */
        private int pageSize = 20;
        private int totalPages;
        /**
         * Callers use "1" for today, "2" for a date range and "3" for a single day.
         */
        private String queryType = "1";
        /**
         * Returned with the first page and sent with the later pages of the same query.
         */
        private String searchTime;

        @Nullable
        private String totalAmount;
        @Nullable
        private String totalCount;
        @Nullable
        private String totalIncome;
        @Nullable
        private List<BillItemBean> items;


        private boolean isFirstLoad(){
            return items == null;
        }

        /**
         * null clears the cache, add false replaces its contents and add true appends. The list is
         * created on first non-null use.
         */
        private void mergeItems(List<BillItemBean> items, boolean add){
            if(items == null){
                this.items = null;
            }else{
                if(this.items == null){
                    this.items = new ArrayList<>();
                }
                if(!add){
                    this.items.clear();
                }
                this.items.addAll(items);
            }
        }
    }
}
