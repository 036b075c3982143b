/*
 * Shows a paged list of group stores split into active and inactive ones, fetched 20 at a time
 * from a MainInfoPresenter through the TtView callbacks. The RecyclerView adapter carries a
 * HomeGroupStoreHeader with tabs, a bridge web view and a title, plus an empty view that stays
 * below the header. The active or inactive choice can come from the header tabs, the separate top
 * tab views or two web page handlers, and each switch resets pageIndex and queries the first page.
 * activeType, pageIndex and totalPages are shared between the requests and showTtwdList, which
 * decides whether load-more stays on. EventBus events update the network banner and the circle
 * view's plan.
 */
package com.quaravel.wallet.laijc.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.hubert.guide.util.ScreenUtils;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.android.material.tabs.TabLayout;
import com.quaravel.lib_bean.GsonUtils;
import com.quaravel.lib_bean.bean.QueryTtwdInfo;
import com.quaravel.lib_bean.bean.QueryTtzdInfo;
import com.quaravel.lib_bean.bean.main.HomeQQPlan;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.ljctemp.MvpFragment;
import com.quaravel.libs.common.utils.NetUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.event.NetworkChangedEvent;
import com.quaravel.wallet.laijc.ui.main.adapter.GroupStoreAdapter;
import com.quaravel.wallet.laijc.ui.main.contract.TtContract;
import com.quaravel.wallet.laijc.ui.main.presenter.MainInfoPresenter;
import com.quaravel.wallet.laijc.ui.main.view.HomeGroupStoreHeader;
import com.quaravel.wallet.laijc.ui.search.activity.SearchGroupStoreActivity;
import com.rensarix.lanzhi_home.widget.HomeCircleView;
import com.rensarix.lib_widget.CommonEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;


import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeGroupStoreFragment extends MvpFragment implements TtContract.TtView {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_group_store;
    }

    @BindView(R.id.img_search2)
    ImageView searchImg2;
    @BindView(R.id.img_search)
    ImageView searchImg;
    @BindView(R.id.tv_title2)
    TextView titleTv2;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_group_store)
    RecyclerView groupStoreRecycler;
    @BindView(R.id.layout_top)
    LinearLayout topLayout;
    @BindView(R.id.layout_active)
    RelativeLayout activeLayout;
    @BindView(R.id.tv_active)
    TextView activeTv;
    @BindView(R.id.divider_active)
    View activeDivider;
    @BindView(R.id.layout_unactive)
    RelativeLayout unActiveLayout;
    @BindView(R.id.tv_unactive)
    TextView unActiveTv;
    @BindView(R.id.divider_unactive)
    View unActiveDivider;
    @BindView(R.id.view_circle)
    HomeCircleView circleView;
    @BindView(R.id.layout_top_title)
    LinearLayout topTipLayout;

    private GroupStoreAdapter adapter;
    private HomeGroupStoreHeader header;
    private CommonEmptyView emptyView;

    private int activeType = 1;//1: 激活   0：未激活
    /**
     * Recorded only when showTtwdList receives a first page; it stays 0 until then, so
     * loadNextPage would end load-more at once.
     */
    private int totalPages;
    /**
     * One-based page number sent with each query; every first-page load resets it to 1 and
     * loadNextPage advances it.
     */
    private int pageIndex = 1;
    /**
     * Page size sent with every query; nothing here changes it.
     */
    private int pageSize = 20;

    protected LoadView getLoadView() {
        return createPresenter();
    }

    protected TtContract.TtPresenter createPresenter() {
        return new MainInfoPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with unregister in onDestroy, so events keep arriving while the view is gone.
        // The circleView null checks in onEvent cover that gap.
        EventBusUtils.register(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // The adapter starts without items; showTtwdList fills it.
        adapter = new GroupStoreAdapter(null);
        adapter.setAnimationEnable(true);

        groupStoreRecycler.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        groupStoreRecycler.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getHostActivity())
                .colorResId(R.color.common_divider)
                .sizeResId(R.dimen.dp_1)
                .build());
        header = new HomeGroupStoreHeader(getHostActivity());
        header.setEchart(this);
        adapter.addHeaderView(header);
        emptyView = new CommonEmptyView(getContext())
                .setTipsImg(R.mipmap.ic_home_group_none)
                .setTipsImgParams(550, 392);
        adapter.setEmptyView(emptyView);
        RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Keeps the empty tip full width and 25dp below the header.
        param.topMargin = ScreenUtils.dp2px(getContext(), 25);
        adapter.getEmptyLayout().setLayoutParams(param);
        // Keeps the header visible while the list is empty, so the tabs and web view stay usable
        // with no stores.
        adapter.setHeaderWithEmptyEnable(true);
        groupStoreRecycler.setAdapter(adapter);

        header.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 maps to the active list (1); any other position maps to 0.
                if (tab.getPosition() == 0) {
                    activeType = 1;
                } else {
                    activeType = 0;
                }
                // Unlike the top tab views and the web handlers, this path goes through
                // reloadFirstPage, so it also calls the presenter's refresh and reloads the circle
                // view's plan.
                reloadFirstPage();
                header.setActiveStatus(activeType == 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        reloadFirstPage();
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // The header search and both search icons all open SearchGroupStoreActivity.
        header.setOnSearchClickListener(this::openSearch);
        com.jakewharton.rxbinding2.view.RxView.clicks(searchImg).subscribe(this::onSearchImgClick);
        com.jakewharton.rxbinding2.view.RxView.clicks(searchImg2).subscribe(this::onSearchImg2Click);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
        // Fires as the user nears the end of the list; loadNextPage decides whether another page
        // exists.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // The web page in the header can switch the list by calling these two handler names; both
        // ignore the passed string.
        header.getBridgeWebView().registerHandler("handleGroupStoreActiveEvent", this::handleActiveEvent);
        header.getBridgeWebView().registerHandler("handleGroupStoreUnActiveEvent", this::handleUnActiveEvent);
        com.jakewharton.rxbinding2.view.RxView.clicks(activeLayout).subscribe(this::onActiveTabClick);
        com.jakewharton.rxbinding2.view.RxView.clicks(unActiveLayout).subscribe(this::onUnActiveTabClick);

        groupStoreRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top title bar appears once the scroll comes within 20px of the header's
                // limit: with a limit of 300, a distance of 280 shows it and 279 hides it. At 0 or
                // less its visibility is left unchanged.
                int scrollDistance = computeScrollY(recyclerView);
                if (scrollDistance > 0) {
                    topTipLayout.setVisibility(
                            (scrollDistance + 20) >= header.getScrollYLimit() ? View.VISIBLE : View.GONE
                    );
                }
            }
        });
    }

    private void openSearch() {
        SearchGroupStoreActivity.start(getHostActivity());
    }

    private void onSearchImgClick(Object o) throws Exception {
        SearchGroupStoreActivity.start(getHostActivity());
    }

    private void onSearchImg2Click(Object o) throws Exception {
        SearchGroupStoreActivity.start(getHostActivity());
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        reloadFirstPage();
    }

    /**
     * Does nothing if the active list is already shown; otherwise it restyles the top tabs and
     * header, calls onTabStateChanged and loads page 1, without the presenter refresh or circle
     * reload that reloadFirstPage adds.
     */
    private void handleActiveEvent(String s, CallBackFunction function) {
        if (activeType != 1) {
            activeType = 1;
            updateTabStyle();
            header.setActiveStatus(true);
            onTabStateChanged(true);
            pageIndex = 1;
            ((TtContract.TtPresenter) getPresenter()).queryTtList(true, activeType, pageIndex, pageSize);
        }
    }

    /**
     * Mirror of handleActiveEvent for the inactive list (0).
     */
    private void handleUnActiveEvent(String s, CallBackFunction function) {
        if (activeType != 0) {
            activeType = 0;
            updateTabStyle();
            header.setActiveStatus(false);
            onTabStateChanged(false);
            pageIndex = 1;
            ((TtContract.TtPresenter) getPresenter()).queryTtList(true, activeType, pageIndex, pageSize);
        }
    }

    /**
     * Same as handleActiveEvent except that onTabStateChanged is not called; a click on the tab
     * already shown is ignored.
     */
    private void onActiveTabClick(Object o) throws Exception {
        if (activeType != 1) {
            activeType = 1;
            updateTabStyle();
            header.setActiveStatus(true);
            pageIndex = 1;
            ((TtContract.TtPresenter) getPresenter()).queryTtList(true, activeType, pageIndex, pageSize);
        }
    }

    /**
     * Mirror of onActiveTabClick for the inactive list.
     */
    private void onUnActiveTabClick(Object o) throws Exception {
        if (activeType != 0) {
            activeType = 0;
            updateTabStyle();
            header.setActiveStatus(false);
            pageIndex = 1;
            ((TtContract.TtPresenter) getPresenter()).queryTtList(true, activeType, pageIndex, pageSize);
        }
    }

    @Override
    public void onPause() {
        header.getBridgeWebView().resumeTimers();
        header.getBridgeWebView().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header's web view follows the fragment lifecycle through onResume and resumeTimers.
        header.getBridgeWebView().onResume();
        header.getBridgeWebView().resumeTimers();
        // Posted to the header's message queue so the network check runs after the current resume
        // work; the null event makes onNetworkChangedEvent read the state itself.
        header.post(this::refreshNetworkState);
    }

    private void refreshNetworkState() {
        onNetworkChangedEvent(null);
    }

    @Override
    protected boolean useLightStatusBar() {
        return false;
    }

    @Override
    protected boolean useDarkStatusBar() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, ending the EventBus subscriptions started in
        // initData.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChangedEvent(NetworkChangedEvent event) {
        // A null event, as sent by refreshNetworkState, means the state is read from NetUtils;
        // otherwise the event's own flag is used.
        boolean isConnected = event == null ? NetUtils.isNetworkAvailable(getContext()) : event.isConnected();
        header.setBadNetworkHidden(isConnected);
    }

    @Override
    public void showTtzdInfo(QueryTtzdInfo ttzdInfo) {
        // Sends the summary as JSON to the page's setGroupStoreNum handler; handleWebMessage
        // discards any reply.
        header.getBridgeWebView().callHandler("setGroupStoreNum", GsonUtils.toJson(ttzdInfo), HomeGroupStoreFragment::handleWebMessage);
        activeTv.setText(getString(R.string.search_branch_store_active_num, ttzdInfo.active));
        unActiveTv.setText(getString(R.string.search_branch_store_unactive_num, ttzdInfo.unactive));
        header.setTitle(ttzdInfo.sjjc);
        titleTv.setText(ttzdInfo.sjjc);
        titleTv2.setText(ttzdInfo.sjjc);
        // Counts are compared as text, so only the exact string "0" counts as zero. Both zero
        // means no branches at all: the tabs are hidden and the no-branch tip is set; otherwise
        // the tip names the empty list for the current activeType.
        if (TextUtils.equals(ttzdInfo.active, "0") && TextUtils.equals(ttzdInfo.unactive, "0")) {
            emptyView.setTipsTxt(R.string.empty_home_group_nonebranch);
            header.setTabLayoutVisible(false);
        } else {
            header.setTabLayoutVisible(true);
            emptyView.setTipsTxt(activeType == 1
                    ? R.string.empty_home_group_nonedata_active
                    : R.string.empty_home_group_nonedata_unactive);
        }
    }

    private static void handleWebMessage(String data) {

    }

    @Override
    public void showTtwdList(boolean clearOld, int activeFlag, int totalPage, List<QueryTtwdInfo.TtwdInfo> list) {
        // A first page replaces the items and records the total page count; later pages append and
        // leave totalPages unchanged.
        if (clearOld) {
            this.totalPages = totalPage;
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        adapter.getLoadMoreModule().loadMoreComplete();
        // Load-more stays on while pages remain: with totalPages 3 it is on after pages 1 and 2
        // and off once pageIndex reaches 3.
        adapter.getLoadMoreModule().setEnableLoadMore(totalPages > pageIndex);
    }

    @Override
    public void hideLoadingView() {
        // Ends the pull-to-refresh animation when the presenter hides its loading state.
        refreshLayout.finishRefresh();
    }

    /**
     * Shared by the initial load, pull-to-refresh and header tab selection; pageIndex must be
     * reset before the query so the request asks for page 1.
     */
    private void reloadFirstPage() {
        pageIndex = 1;
        ((TtContract.TtPresenter) getPresenter()).refresh();
        ((TtContract.TtPresenter) getPresenter()).queryTtList(true, activeType, pageIndex, pageSize);
        circleView.reloadPlan();
    }

    private void loadNextPage() {
        // pageIndex is advanced before the check and stays advanced when it fails: with totalPages
        // 2 and pageIndex 2 it becomes 3, no query is sent and load-more ends until the next
        // first-page load resets it.
        pageIndex += 1;
        if (pageIndex <= totalPages) {
            ((TtContract.TtPresenter) getPresenter()).queryTtList(false, activeType, pageIndex, pageSize);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 更新Tab样式
     */
    private void updateTabStyle() {
        // The selected top tab gets the accent color and its divider while the other turns gray;
        // the empty tip text follows the same choice.
        if (activeType == 1) {
            activeTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.colorAccent));
            unActiveTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.text_gray));
            activeDivider.setVisibility(View.VISIBLE);
            unActiveDivider.setVisibility(View.GONE);
            emptyView.setTipsTxt(R.string.empty_home_group_nonedata_active);
        } else {
            activeTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.text_gray));
            unActiveTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.colorAccent));
            activeDivider.setVisibility(View.GONE);
            unActiveDivider.setVisibility(View.VISIBLE);
            emptyView.setTipsTxt(R.string.empty_home_group_nonedata_unactive);
        }
    }

    /**
     * Empty hook called only by the two web page handlers, after the header status is set.
     */
    public void onTabStateChanged(boolean isActiveTab) {

    }

    /**
     * Estimates the list's vertical scroll from the first visible row.
     */
    private int computeScrollY(RecyclerView recyclerView) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int Position = manager.findFirstVisibleItemPosition();
        View item = manager.findViewByPosition(Position);
        int distance;
        // Position 0 is the header row, so the distance is how far its top has moved above the
        // list.
        if (Position == 0) {
            distance = -item.getTop();
        } else {
            int curItemTop = item.getTop();
            int preItemHeight = item.getHeight();
            // Other rows are treated as all having the visible row's height, then the header's
            // height is added: at position 3 with rows 100px tall and a top of -40, the result is
            // 300 + 40 + the header height.
            distance = preItemHeight * Position - curItemTop;
            distance += this.header.getHeight();
        }
        return distance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Both codes touch only the circle view: 220 reloads its plan and 223 hands it the
        // HomeQQPlan carried in the event data; other codes are ignored.
        switch (event.code) {
            case 220:
                if (circleView != null) {
                    circleView.reloadPlan();
                }
                break;
            case 223:
                if (circleView != null) {
                    circleView.onPlanLoaded((HomeQQPlan) event.data);
                }
                break;
        }
    }
}
