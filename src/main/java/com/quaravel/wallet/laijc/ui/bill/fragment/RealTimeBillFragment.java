/*
 * Shows bills in one of two modes chosen by the presenter. One is a live "today 10" list without
 * paging. The other is paged today and yesterday lists with a totals header, where each tab keeps
 * its own query cache. loadData asks for the show state, and showRecentBillsState then either
 * starts live mode (mode "1") or requests today's first page (mode "0"). Live rows arrive through
 * appendBillItems, are kept in todayTenItems for redisplay, and updateItem patches a row's status
 * after a query click.
 */
package com.quaravel.wallet.laijc.ui.bill.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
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
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.bill.adapter.RealTimeBillAdapter;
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
 * Bill list with a live "today 10" mode plus today and yesterday tabs. Headers, the empty view,
 * the queries and selectedIds are set up in showRecentBillsState, not in initViews.
 */
public class RealTimeBillFragment extends MvpFragment
        implements BillContract.BillPresenter {

    private RadioGroup dateChooser;
    /**
     * Made visible only for mode "1".
     */
    private RadioButton todayTenButton;
    private RadioButton todayButton;
    private View selectorView;

    /**
     * Holds the last non-empty live batch, shown again at once when the today-10 button is checked
     * again.
     */
    private List<BillItemBean> todayTenItems = new ArrayList<>();

    /**
     * Holds one cache per date tab. Both are replaced each time showRecentBillsState runs.
     */
    private RealTimeBillQuery todayQuery;
    private RealTimeBillQuery yesterdayQuery;
    /**
     * Null until showRecentBillsState runs.
     */
    private RealTimeBillQuery currentQuery;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    private RealTimeBillAdapter billAdapter;
    /**
     * Cleared on every first page and passed to filterNewBills together with the whole adapter
     * data.
     */
    private Set<String> selectedIds;
    private BillHeaderView billHeader;

    @Override
    protected LoadView createPresenter() {
        return createViewModel();
    }

    public static RealTimeBillFragment newInstance() {
        return new RealTimeBillFragment();
    }

    protected BillContract.BillView createViewModel() {
        return new ViewModelProvider(this).get(BillPresenter.class);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // Inflated here, but added as a header only in showRecentBillsState.
        selectorView = LayoutInflater.from(getContext()).inflate(R.layout.view_fast_bill_selector, null);
        // These buttons are looked up in the selector layout, not in the fragment's root view.
        dateChooser = selectorView.findViewById(R.id.dateChooser);
        todayTenButton = selectorView.findViewById(R.id.rd_today10);
        todayButton = selectorView.findViewById(R.id.rdToday);

        // 赋值表头
        billHeader = new BillHeaderView(getHostActivity());
        // Nothing in this class shows the date title again.
        billHeader.hideDate();

        billAdapter = new RealTimeBillAdapter(null);
        recycleView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recycleView.setAdapter(billAdapter);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getHostActivity(), R.color.colorAccent));
        // Pull-to-refresh stays off.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        billAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);

        billHeader.setOnReloadListener(this::onReload);

        // The clicked position is shifted down by one before indexing getData(), and
        // queryBillState receives that same shifted index. In live mode the totals header is
        // removed, which leaves the selector as the only header.
        billAdapter.setOnQueryClickListener(new RealTimeBillAdapter.OnQueryClickListener() {
            @Override
            public void onQueryClick(int position) {
                BillItemBean billItem = (BillItemBean) billAdapter.getData().get(position -1);
                ((BillContract.BillView)getPresenter()).queryBillState(position -1, billItem.ddid);
            }
        });
    }

    private void onReload(View view) {
        // queryFirstPage does nothing while today-10 is checked, so reload has no effect in live
        // mode.
        queryFirstPage();
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((BillContract.BillView) getPresenter()).loadShowState(getActivity());
    }

    /**
     * Leaves paged mode: load-more goes off and the totals header is removed. The presenter
     * then loads the recent bills.
     */
    private void toggleLiveMode(boolean liveMode) {
        billAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // switchDateQuery adds the totals header back when only one header child is left.
        billAdapter.removeHeaderView(billHeader);

        ((BillContract.BillView) getPresenter()).loadRecentBills(liveMode);
    }

    /**
     * Returns from live mode to a date tab. It restores the totals header, removes the extra gap
     * under the selector and turns load-more on. It then redraws the tab from its cache or fetches
     * it.
     */
    private void switchDateQuery(boolean forToday) {
        // A header child count of 1 means only the selector is left. Adding the totals header back
        // keeps it below the selector.
        if (billAdapter.getHeaderLayout() != null && billAdapter.getHeaderLayout().getChildCount() == 1) {
            billAdapter.addHeaderView(billHeader);
        }
        setChooserBottomMargin(false);
        // For a tab redrawn from cache, load-more stays on, and the next scroll to the end goes
        // through the page check in loadNextPage.
        billAdapter.getLoadMoreModule().setEnableLoadMore(true);
        currentQuery = forToday ? todayQuery : yesterdayQuery;

        // 检查billInfo是否加载完成
        billHeader.setLoadSuccess(currentQuery.summaryEnabled == null || currentQuery.summaryEnabled);

        // 没有数据，请求数据
        if (currentQuery.isFirstLoad()) {
            if (forToday) {
                // searchTime is cleared so that an old value is not sent with the new query's
                // pages.
                currentQuery.searchTime = null;
                currentQuery.queryType = "1";
                currentQuery.startDate = null;
                currentQuery.endDate = null;
            } else {
                currentQuery.searchTime = null;
                currentQuery.queryType = "2";
                Calendar calendar = Calendar.getInstance();
                // Yesterday is a type "2" range from 00:00 to 23:59, and DAY_OF_YEAR arithmetic
                // rolls back across month and year ends.
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                String day = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                currentQuery.startDate = day + " 00:00";
                currentQuery.endDate = day + " 23:59";
            }
            // 刷空数据
            setBillTotals("0.00", "0", "0.00"); // 让header立即更新
            applyItems(null, false); // 让adapter全部刷新

            queryFirstPage();
        } else {
            billHeader.setBillInfo(currentQuery.totalAmount, currentQuery.totalCount, currentQuery.totalIncome);
            billAdapter.setNewData(null);
            // The cached rows go back through appendItems, which also runs filterNewBills again
            // over the adapter data.
            appendItems(currentQuery.items);
        }
    }

    @Override
    public void showBillInfoResult(boolean isFirst, BillInfo billInfo) {
        if (null != billInfo) {
            List<BillItemBean> items = billInfo.incomeList;
            if (isFirst) {
                // Only today, type "1", takes the server's searchTime. Other types keep whatever
                // value they held.
                if (currentQuery.queryType.equals("1")) {
                    currentQuery.searchTime = billInfo.searchTime;
                }
                selectedIds.clear();
                currentQuery.totalPages = billInfo.totalPage;
                applyItems(items, false);
            } else {
                billAdapter.getLoadMoreModule().loadMoreComplete();
                applyItems(items, true);
            }
            // For example, after page 1 of 4, load-more stays on.
            billAdapter.getLoadMoreModule().setEnableLoadMore(currentQuery.totalPages > currentQuery.page);
        }
    }

    @Override
    public void showBillInfo(BillInfo billInfo) {
        if (billInfo != null) {
            BillItemBean incomeTotal = billInfo.incomeTotal;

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
    public void showBillItems(List<BillItemBean> billItems) {
        // Replaces the shown rows instead of appending to them.
        billAdapter.setNewData(billItems);
    }

    @Override
    public void showRecentBillsState(String mode) {
        billAdapter.addHeaderView(selectorView);
        billAdapter.addHeaderView(billHeader);
        billAdapter.setHeaderWithEmptyEnable(true);
        View emptyView = View.inflate(getHostActivity(), R.layout.empty_income_bill, null);
        billAdapter.setEmptyView(emptyView);
        yesterdayQuery = new RealTimeBillQuery();
        todayQuery = new RealTimeBillQuery();
        currentQuery = todayQuery;
        selectedIds = new HashSet();
        if (TextUtils.equals(mode, "1")) {
            // 显示今日十条和实时交易
            todayTenButton.setVisibility(View.VISIBLE);
            // The button is checked before live mode starts, because appendBillItems only displays
            // rows while rd_today10 is checked.
            dateChooser.check(R.id.rd_today10);
            toggleLiveMode(true);
            todayButton.setBackground(ContextCompat.getDrawable(getHostActivity(), R.drawable.fast_bill_selector_middle_item_bg));
            setChooserBottomMargin(true);
        } else if (TextUtils.equals(mode, "0")) {
            todayTenButton.setVisibility(View.GONE);
            // Today is checked first, since queryFirstPage skips the request while rd_today10 is
            // checked.
            dateChooser.check(R.id.rdToday);
            queryFirstPage();
            todayButton.setBackground(ContextCompat.getDrawable(getHostActivity(), R.drawable.fast_bill_selector_left_item_bg));
            setChooserBottomMargin(false);
        }

        // The listener is attached after check(), so the checks above do not call
        // onDateChooserChanged.
        dateChooser.setOnCheckedChangeListener(this::onDateChooserChanged);
    }

    private void onDateChooserChanged(RadioGroup group, int checkedId) {
        // The footer belongs only to the today-10 list, so it is removed on every tab change and
        // added again by appendBillItems.
        billAdapter.removeAllFooterView();
        switch (checkedId) {
            case R.id.rdToday: {
                switchDateQuery(true);
                break;
            }
            case R.id.rdYestoday: {
                switchDateQuery(false);
                break;
            }
            case R.id.rd_today10:
                setChooserBottomMargin(true);
                // Shows the last live batch at once, while toggleLiveMode asks the presenter for
                // fresh recent bills.
                billAdapter.setNewData(todayTenItems);
                toggleLiveMode(false);
                break;
        }
    }

    /**
     * true puts an 11 dp bottom margin under the selector and false removes it. dpToPx converts
     * the value to pixels for the current screen.
     */
    private void setChooserBottomMargin(boolean condition) {
        ViewGroup.MarginLayoutParams selectorParams = (ViewGroup.MarginLayoutParams) selectorView.getLayoutParams();

        if (condition) {
            selectorParams.bottomMargin = ScreenUtils.dpToPx(getHostActivity(), 11.0F);
        } else {
            selectorParams.bottomMargin = ScreenUtils.dpToPx(getHostActivity(), 0.0F);
        }

        selectorView.setLayoutParams(selectorParams);

    }

    @Override
    public void appendBillItems(List<BillItemBean> data) {
        // Empty or null input clears the today-10 rows but keeps todayTenItems from the previous call.
        if (data == null || data.isEmpty()) {
            if (dateChooser.getCheckedRadioButtonId() == R.id.rd_today10) {
                billAdapter.setNewData(null);
            }
            return;
        }

        // The rows are copied into the field's own list, so the cache does not share the list
        // object passed in.
        todayTenItems.clear();
        todayTenItems.addAll(data);

        // On the today or yesterday tab the rows are only stored for later.
        if (dateChooser.getCheckedRadioButtonId() != R.id.rd_today10) {
            return;
        }

        // 先清空已有数据再添加
        billAdapter.setNewData(data);

       // A footer is added only when there is none, so repeated batches do not stack footers.
       if (billAdapter.getFooterLayoutCount() == 0 ) {
            // 添加footer
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.layout_footer_today10, null);
            billAdapter.addFooterView(footer);
        }
    }

    @Override
    public void updateItem(int position, BillItemBean item) {
        if (dateChooser.getCheckedRadioButtonId() != R.id.rd_today10) {
            return;
        }

        if (item == null) {
            return;
        }

        BillItemBean existingItem = (BillItemBean) billAdapter.getData().get(position);
        existingItem.ddzt = item.ddzt;
        billAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the totals in currentQuery so switchDateQuery can show them again.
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
     * Load-more with items appends. Every other call clears the adapter and replaces the cache,
     * and null items leave the tab counted as not loaded.
     */
    private void applyItems(@Nullable List<BillItemBean> items, boolean loadmore) {
        if (loadmore && items != null) {
            appendItems(items);
            currentQuery.mergeItems(items, true);
        } else {
            // 清空数据
            billAdapter.setNewData(null);

            // 保存数据
            appendItems(items);

            // 切换Query数据列表
            currentQuery.mergeItems(items, false);
        }
    }

    /**
     * Adds the items straight to the adapter's backing list, then runs filterNewBills over the
     * entire list and not only the new items. Null or empty input does nothing, and no filter run
     * happens either.
     */
    private void appendItems(@Nullable List<BillItemBean> items) {
        if (items == null || items.isEmpty()) {
            return;
        }

        billAdapter.getData().addAll(items);
        ((BillContract.BillView) getPresenter()).filterNewBills(selectedIds, billAdapter.getData());
    }

    private void setSummaryEnabled(boolean enabled) {
        billHeader.setLoadSuccess(enabled);
        currentQuery.summaryEnabled = enabled;
    }

    /**
     * Resets to page 1 and requests it without a searchTime, but only when a date tab is checked.
     */
    private void queryFirstPage() {
        if (dateChooser.getCheckedRadioButtonId() != R.id.rd_today10) {
            currentQuery.page = 1;
            ((BillContract.BillView) getPresenter()).loadBillInfo(currentQuery.queryType,
                    currentQuery.startDate, currentQuery.endDate,
                    currentQuery.page, currentQuery.pageSize, null);
        }
    }

    /**
     * page is raised before comparing, so asking past totalPages turns load-more off instead of
     * sending a request.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_time_bill;
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    /**
     * Carries a date tab's request parameters, its paging position, its last totals and its rows.
     */
    private static class RealTimeBillQuery implements Serializable {

        private static final long serialVersionUID = -1683504340535041649L;
        @Nullable
        private Boolean summaryEnabled;

        private String startDate;
        private String endDate;
        private int page = 1;
        private int pageSize = 20;
        private int totalPages;
        /**
         * "1" is today and "2" is the yesterday range, as switchDateQuery sets them.
         */
        private String queryType = "1";
        private String searchTime;

        @Nullable
        private String totalAmount;
        @Nullable
        private String totalCount;
        @Nullable
        private String totalIncome;
        @Nullable
        private List<BillItemBean> items;

        /**
         * True while no rows are cached, which is the case before the first load and after a null
         * result.
         */
        private boolean isFirstLoad(){
            return items == null;
        }

        /**
         * null clears the cache, add false replaces its contents and add true appends. The list is
         * created lazily.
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
