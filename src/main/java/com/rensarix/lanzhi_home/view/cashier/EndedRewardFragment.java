/*
 * Lazily loaded fragment listing finished rewards, with pull-to-refresh and paged load-more. Its
 * presenter is created when the host attaches; it fetches pages and answers through
 * showFinishAward or onEmptyFinishAward. initViews must run before initListeners and initData,
 * because both use the state view, list and refresh layout it looks up. initData then attaches the
 * adapter, shows the loading overlay and requests the first page. Each callback hides the overlay.
 */
package com.rensarix.lanzhi_home.view.cashier;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.libs.common.layer.HtStateView;
import com.quaravel.lib_bean.bean.MyAwardFinishBean;
import com.quaravel.libs.common.base.LazyLoadFragment;
import com.rensarix.lanzhi_home.R;
import com.rensarix.lanzhi_home.award.AwardFinishView;
import com.rensarix.lanzhi_home.presenter.MyRewardFinishListPresenter;
import com.rensarix.lanzhi_home.view.adapter.MyRewardFinishAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class EndedRewardFragment extends LazyLoadFragment<MyRewardFinishListPresenter> implements AwardFinishView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyRewardFinishAdapter adapter;
    private View emptyView;
    private FrameLayout contentLayout;
    private HtStateView stateView;

    public static EndedRewardFragment newInstance() {
        return new EndedRewardFragment();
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
        // loadList and the retry handler both go through this presenter, so it has to exist before
        // initData sends the first request.
        presenter = new MyRewardFinishListPresenter(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        initEmptyView();
        recyclerView = view.findViewById(R.id.my_event_going_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshLayout = view.findViewById(R.id.my_event_smart_refresh_layout);

        contentLayout = view.findViewById(R.id.flContent);
        // The state view holds the loading and retry layouts set below. initData shows the loading
        // one, and each presenter callback hides it.
        stateView = HtStateView.wrap(contentLayout);
        stateView.setLoadingResource(R.layout.widget_base_loading);
        stateView.setRetryResource(R.layout.layout_error_data);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Retry reloads from the first page, the same as a pull-to-refresh.
        stateView.setOnRetryClickListener(new HtStateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadList(true);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new MyRewardFinishAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter shows this view in place of rows whenever its data is empty.
        adapter.setEmptyView(emptyView);
        // With auto load-more off, the next page is requested only when the user drags past the
        // end. That fires onLoadMore, which loads with isRefresh false.
        refreshLayout.setEnableAutoLoadMore(false);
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
        // The overlay goes up before the first request and stays until a presenter callback hides
        // it.
        stateView.showLoadingView();
        loadList(true);
    }

    private void initEmptyView() {
        // The view is inflated without a parent, so full-width, wrap-height and centered params
        // are set by hand.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_award_empty, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        emptyView.setLayoutParams(layoutParams);
    }

    private void loadList(boolean isRefresh) {
        presenter.loadList(isRefresh);
    }

    /**
     * Left empty because the first request comes from initData.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void showFinishAward(boolean isRefresh, MyAwardFinishBean finishBean) {
        stateView.hide();

        // A null bean only hides the overlay and leaves the list as it was.
        if (finishBean != null) {
            List<MyAwardFinishBean.DataListBean> data = finishBean.getCoinList();

            if (isRefresh) {
                // A refresh replaces every row; a load-more appends the page after the existing
                // rows.
                adapter.setNewData(data);
                refreshLayout.finishRefresh();
            } else {
                adapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onEmptyFinishAward() {
        stateView.hide();
        // Both indicators are ended, since an empty answer can follow either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
