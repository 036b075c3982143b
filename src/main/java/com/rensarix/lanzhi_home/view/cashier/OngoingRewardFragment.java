/*
 * Shows a paged list of ongoing reward entries inside a pull-to-refresh layout. initData creates
 * the adapter, shows the loading view and asks the presenter for the first page. The presenter
 * answers through showGoingAward or onEmptyGoingAward. A refresh replaces the adapter's rows,
 * while load-more appends to them. initListeners and initData both use views found in initViews,
 * so initViews has to run before them.
 */
package com.rensarix.lanzhi_home.view.cashier;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.libs.common.layer.HtStateView;
import com.quaravel.lib_bean.bean.MyAwardGoingBean;
import com.quaravel.libs.common.base.LazyLoadFragment;
import com.quaravel.libs.common.utils.ListUtils;
import com.rensarix.lanzhi_home.R;
import com.rensarix.lanzhi_home.award.AwardGoingView;
import com.rensarix.lanzhi_home.presenter.MyRewardGoingListPresenter;
import com.rensarix.lanzhi_home.view.adapter.MyRewardGoingAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class OngoingRewardFragment extends LazyLoadFragment<MyRewardGoingListPresenter> implements AwardGoingView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyRewardGoingAdapter adapter;
    private View emptyView;
    private View headerView;
    private TextView headerTitle;
    private FrameLayout contentLayout;
    private HtStateView stateView;

    public static OngoingRewardFragment newInstance() {
        return new OngoingRewardFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_my_reward;
    }

    @Override
    protected boolean isStatusBarColorEnabled() {
        return false;
    }

    @Override
    public void onAttachHost() {
        // The presenter receives this fragment as its AwardGoingView, so its results come back
        // through showGoingAward and onEmptyGoingAward.
        presenter = new MyRewardGoingListPresenter(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The empty and header views are inflated here, before the adapter exists. initData
        // attaches the empty view later, and showGoingAward adds the header later.
        initEmptyView();
        initHeaderView();
        recyclerView = view.findViewById(R.id.my_event_going_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout = view.findViewById(R.id.my_event_smart_refresh_layout);

        contentLayout = view.findViewById(R.id.flContent);
        // The state view lays the loading and retry layouts over flContent, and hide() reveals the
        // list again.
        stateView = HtStateView.wrap(contentLayout);
        stateView.setLoadingResource(R.layout.widget_base_loading);
        stateView.setRetryResource(R.layout.layout_error_data);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        stateView.setOnRetryClickListener(new HtStateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry reloads as a refresh, so the result replaces any rows already shown.
                loadList(true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new MyRewardGoingAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setEmptyView(emptyView);
        // Load-more fires only when the user pulls up, not automatically when the list end is
        // reached.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadList(true);
            }
        });
        // The loading view stays visible until either presenter callback calls hide().
        stateView.showLoadingView();
        loadList(true);
    }

    private void initEmptyView() {
        // The view is inflated without a parent, so its layout params are set by hand: full width,
        // wrapped height, centered.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_award_empty, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        emptyView.setLayoutParams(layoutParams);
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_award_header, null);
        headerTitle = headerView.findViewById(R.id.tv_header_title);
    }

    private void loadList(boolean isRefresh) {
        // The same flag comes back in showGoingAward, where it decides whether rows are replaced
        // or appended.
        presenter.loadList(isRefresh);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void showGoingAward(boolean isRefresh, MyAwardGoingBean goingBean) {
        stateView.hide();

        // Only a non-null bean changes the list. For a null bean, only the state view is hidden.
        if (goingBean != null) {
            List<MyAwardGoingBean.CoinListBean> data = goingBean.getCoinList();

            if (isRefresh) {
                // For example, a refresh with 10 entries shows 10 rows, and a following load-more
                // of 10 appends to give 20.
                adapter.setNewData(data);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(data);
                refreshLayout.finishLoadMore();
            }

            // The header is added once, when the first non-empty page arrives
            if (!ListUtils.isEmpty(goingBean.getCoinList()) && adapter.getHeaderLayoutCount() == 0) {
                adapter.addHeaderView(headerView);
                // The title is set only when the header is first added, so later pages do not
                // change it.
                headerTitle.setText(goingBean.getHdmc());
            }
        }
    }

    @Override
    public void onEmptyGoingAward() {
        // This callback carries no isRefresh flag, so it finishes both indicators. Rows already in
        // the adapter are left as they are.
        stateView.hide();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
