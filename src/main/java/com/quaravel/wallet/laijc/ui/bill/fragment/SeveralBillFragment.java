/*
 * Shows the income bill for a date or date range set from outside, with the totals in a
 * BillHeaderView added as the list header and the bill rows in a SeveralBillAdapter. setDate or
 * setDateRange store the dates and a translated query type and update the header. requestBillData
 * then sets the title and asks the presenter from provideViewModel for bill info. A non-null
 * result comes back through showBillInfo, which fills the header totals, clears the list and hands
 * the income list with selectedIds to the presenter's filterNewBills; showBillItems adds rows to
 * the adapter. The header's previous and next buttons reload a single date through the same path,
 * and its failure text repeats the last request.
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
import com.quaravel.wallet.laijc.ui.bill.adapter.SeveralBillAdapter;
import com.quaravel.wallet.laijc.ui.bill.view.BillHeaderView;
import com.quaravel.wallet.laijc.ui.bill.presenter.BillPresenter;
import com.rensarix.business_common.bean.BillItemBean;
import com.rensarix.lanzhi.bill.bean.BillInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 多日账单
 */
public class SeveralBillFragment extends MvpFragment implements BillContract.BillPresenter {
    private BillHeaderView headerView;
    private SeveralBillAdapter adapter;

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    /**
     * Passed unchanged to filterNewBills on every submit; this class only creates it and never
     * clears it.
     */
    private Set<String> selectedIds;
    /**
     * Set true by setDate and setDateRange and never reset, so the list title stays hidden until a
     * date has been set, even if rows arrive.
     */
    private boolean hasDateRange;
    private String startDate;
    private String endDate;
    /**
     * Query type sent to loadBillInfo, not the header's date type: setDate and setDateRange map
     * header type "2" to "3" and any other type to "4", and the previous/next handlers always use
     * "4".
     */
    private String dateType;

    @Override
    protected LoadView createPresenter() {
        return provideViewModel();
    }

    public static SeveralBillFragment newInstance() {
        return new SeveralBillFragment();
    }

    /**
     * A provider scoped to this fragment returns the same BillPresenter on every call for the
     * fragment's lifetime.
     */
    protected BillContract.BillView provideViewModel() {
        return new ViewModelProvider(this).get(BillPresenter.class);
    }

    /**
     * Header, adapter and selectedIds are created here, so setListeners, setDate and setDateRange
     * all need this to have run first; the adapter starts with no data.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        selectedIds = new HashSet<>();
        headerView = new BillHeaderView(getHostActivity());
        adapter = new SeveralBillAdapter(null);
        adapter.setAnimationEnable(true);
        adapter.addHeaderView(headerView);
        View emptyView = View.inflate(getHostActivity(), R.layout.empty_income_bill, null);
        adapter.setEmptyView(emptyView);
        //设置空布局可以有Header View;
        adapter.setHeaderWithEmptyEnable(true);

        recycleView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recycleView.addItemDecoration(
                new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getHostActivity()).colorResId(R.color.common_divider).sizeResId(R.dimen.dp_1).build());
        recycleView.setAdapter(adapter);
    }

    @Override
    protected boolean useLightStatusBar() {
        return true;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // headerView is the instance built in initViews; the reload listener sits on the header's
        // failure text, so it only fires once a failed load has shown that text.
        headerView.setPreClickListener(this::onPreClick);
        headerView.setNextClickListener(this::onNextClick);
        headerView.setOnReloadListener(this::onReloadClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_several_bill;
    }

    /**
     * The header's type argument is ignored, so a month step from the header is still queried as
     * type "4", with start and end both set to the new date.
     */
    private void onPreClick(String s, String date) {
        dateType = "4";
        startDate = date;
        endDate = date;
        requestBillData();
    }

    /**
     * Same handling as onPreClick; the header has already stepped the date and updated its title.
     */
    private void onNextClick(String s, String date) {
        dateType = "4";
        startDate = date;
        endDate = date;
        requestBillData();
    }

    /**
     * Repeats the last request with the stored query type and dates.
     */
    private void onReloadClick(View v) {
        requestBillData();
    }

    /**
     * isRefresh is ignored, so every result replaces the whole list; the list title shows only
     * after a date was set and incomeList has at least one row, so an empty incomeList hides it.
     */
    @Override
    public void showBillInfoResult(boolean isRefresh, BillInfo billInfo) {
        if (billInfo == null) return;

        //判断是否显示列表标题
        if (hasDateRange && billInfo.incomeList.size() > 0) {
            headerView.showListTitle();
        } else {
            //没有日期或者没有数据时隐藏列表标题
            headerView.hideListTitle();
        }

        // Clearing first keeps rows added afterwards through showBillItems from being appended
        // after the previous query's rows.
        adapter.setNewData(null);//清空数据
        submitList(billInfo.incomeList);
    }

    /**
     * The presenter is cast to BillContract.BillView, the type that provideViewModel returns.
     */
    private void submitList(List<BillItemBean> billItems) {
        ((BillContract.BillView) getPresenter()).filterNewBills(selectedIds, billItems);
    }

    @Override
    public void showBillInfo(BillInfo billInfo) {
        if (billInfo != null) {
            BillItemBean incomeTotal = billInfo.incomeTotal;
            headerView.setDateTitle(billInfo.billDate);
            headerView.setBillInfo(incomeTotal.ddze, incomeTotal.ddbs, incomeTotal.jlje);
            headerView.setLoadSuccess(true);

            showBillInfoResult(true, billInfo);
        } else {
            headerView.setBillInfo("0.00", "0", "0.00");
            headerView.setLoadSuccess(false);
            headerView.hideListTitle();
            adapter.setNewData(null);
        }
    }

    @Override
    public void showBillItems(List<BillItemBean> billItems) {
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
     * @param dateType 2:日， 3:月
     */
    public void setDateRange(String dateType, String startDate, String endDate) {
        // Example: dateType "2" with two different dates sets query type "3", makes the header
        // hide its arrows, and titles the header as the start date, R.string.zhi and the end date;
        // a null dateType makes equals throw.
        this.hasDateRange = true;

        headerView.setDateInfo(dateType, startDate, endDate);
        this.dateType = dateType.equals("2") ? "3" : "4";
        this.startDate = startDate;
        this.endDate = endDate;
        requestBillData();
    }

    public void setDate(String dateType, String date) {
        this.hasDateRange = true;
        // Start and end are the same date, so the header shows its previous/next arrows for types
        // "2" and "3", and requestBillData titles it with the date alone.
        headerView.setDateInfo(dateType, date, date);
        this.dateType = dateType.equals("2") ? "3" : "4";
        this.startDate = date;
        this.endDate = date;
        requestBillData();
    }

    /**
     * No load-more is wired here: loadBillInfo gets -1 for both page arguments and null as its
     * last argument.
     */
    private void requestBillData() {
        // The range title appears only when both dates are non-null and differ; otherwise
        // startDate alone is shown, which is still null if no date has been set.
        if (startDate != null && endDate != null && !startDate.equals(endDate)) {
            String zhi = getHostActivity().getResources().getString(R.string.zhi);
            headerView.setDateTitle(startDate + zhi + endDate);
        } else {
            headerView.setDateTitle(startDate);
        }

        ((BillContract.BillView) getPresenter()).loadBillInfo(
                dateType, startDate, endDate, -1, -1, null);
    }
}
