/*
 * Shows a clerk's income: a header with the clerk's photo and name, an order count and total
 * amount, and a paged list of income records fetched through ShopIncomePresenter. initViews binds
 * views and builds the list, initListeners asks for page one, and onViewReady attaches
 * pull-to-refresh and load-more. The presenter answers through onLoadSuccess or onLoadFailed,
 * whose isRefresh flag says whether the request was a first-page load. pageIndex, totalPage and
 * searchTime carry paging state between requests and callbacks.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaravel.lib_bean.bean.clerksign.QueryClerkBillInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.ljctemp.utils.ImageLoader;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.shop.adapter.ShopIncomeAdapter;
import com.quaravel.wallet.laijc.ui.shop.presenter.ShopIncomePresenter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 店员-收入页面
 */
public class ShopIncomeActivity extends BaseActivity<ShopIncomePresenter>
        implements ShopIncomePresenter.IncomeView {

    @BindView(R.id.shop_income_refresh)
    SwipeRefreshLayout shopIncomeRefreshLayout;
    @BindView(R.id.shop_name)
    TextView shopNameTv;
    @BindView(R.id.num_income)
    TextView numIncomeTv;
    @BindView(R.id.sum_income)
    TextView sumIncomeTv;
    @BindView(R.id.head_pic_shop)
    ImageView headPicShopImg;
    @BindView(R.id.clerk_income_rv)
    RecyclerView clerkIncomeRv;
    @BindView(R.id.show_layout)
    View showView;

    private ShopIncomeAdapter incomeAdapter;
    /**
     * One-based number of the last requested page; reset to 1 by a refresh and raised by one
     * before each next-page request.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest successful response; stays 0 until the first response arrives.
     */
    private int totalPage;
    /**
     * Query time from the latest first-page response, sent with every later page so they match
     * that query; the first-page request passes null instead.
     */
    private String searchTime;

    private Unbinder unbinder;

    @Override
    public void initArguments() {
        presenter = new ShopIncomePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_income;
    }

    @Override
    protected void initViews() {
        unbinder = ButterKnife.bind(this);
        setToolbarTitle(R.string.store_income);

        shopIncomeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.colorAccent));
        // Spinner is shown at once because initListeners starts the first-page load straight away.
        shopIncomeRefreshLayout.setRefreshing(true);

        clerkIncomeRv.setLayoutManager(new LinearLayoutManager(this));
        clerkIncomeRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.content_bg))
                .sizeResId(R.dimen.dp_1)
                .build());
        // Starts with no data; the first successful refresh fills it through setNewData.
        incomeAdapter = new ShopIncomeAdapter(null);
        clerkIncomeRv.setAdapter(incomeAdapter);

        final View emptyIncomeBill = getLayoutInflater().inflate(R.layout.empty_income_bill, null);
        incomeAdapter.setEmptyView(emptyIncomeBill);

        ImageLoader.loadCircle(UserSession.getClerkPhoto(), headPicShopImg, R.drawable.default_image_user, R.drawable.default_image_user);
        shopNameTv.setText(UserSession.getClerkZtqc());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        reloadFirstPage();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // Both listeners run on the view state that initViews set up, so they are attached only
        // once views exist.
        shopIncomeRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
        incomeAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    public void onLoadSuccess(boolean isRefresh, QueryClerkBillInfo queryClerkBillInfo) {
        // A null response is ignored.
        if (queryClerkBillInfo != null) {
            if (isRefresh) {
                // Only a first-page response replaces searchTime; later pages keep the stored
                // value.
                searchTime = queryClerkBillInfo.searchTime;
                shopIncomeRefreshLayout.setRefreshing(false);
                incomeAdapter.setNewData(queryClerkBillInfo.incomeList);
                numIncomeTv.setText(queryClerkBillInfo.incomeTotal.ddbs + "笔");
                sumIncomeTv.setText(getString(R.string.store_income_total_amount, queryClerkBillInfo.incomeTotal.ddze));
            } else {
                incomeAdapter.addData(queryClerkBillInfo.incomeList);
            }

            totalPage = queryClerkBillInfo.totalPage;
            incomeAdapter.getLoadMoreModule().loadMoreComplete();
            // With totalPage 3: after page 1, 3 > 1 keeps load-more on; after page 3, 3 > 3 turns
            // it off.
            incomeAdapter.getLoadMoreModule().setEnableLoadMore(totalPage > pageIndex);
        }
    }

    @Override
    public void onLoadFailed(boolean isRefresh) {
        if (isRefresh) {
            shopIncomeRefreshLayout.setRefreshing(false);
        }

        // Any failure, whether refresh or next page, closes the screen.
        finish();
    }

    private void reloadFirstPage() {
        pageIndex = 1;
        presenter.loadClerkBills(true, pageIndex, 20, null);
    }

    private void loadNextPage() {
        pageIndex += 1;

        // With totalPage 2 and pageIndex now 3, no request is sent and load-more is marked
        // finished; pageIndex stays raised until the next refresh.
        if (pageIndex <= totalPage) {
            presenter.loadClerkBills(false, pageIndex, 20, searchTime);
        } else {
            incomeAdapter.getLoadMoreModule().setEnableLoadMore(false);
            incomeAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the base class finishes destroying the activity.
        unbinder.unbind();
        super.onDestroy();
    }
}
