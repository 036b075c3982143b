/*
 * Shows the user's posters in a two-column grid with watch and like totals above it, loading the
 * list a page of 10 at a time through ZhiDaoPosterListPresenter, which reports back through the
 * PosterListView callbacks built in initArguments. The fields page, cursor and totalPages carry
 * paging state between refreshData, loadMore and onPosterListLoaded: a refresh resets them, and
 * each response updates the adapter and whether load-more stays enabled. Tapping a poster, the
 * popular button or the add button routes by the pay-code state in UserSession, and an EventBus
 * message with code 2006 reloads everything.
 */
package com.quaravel.lanzhi.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaravel.lanzhi.R;
import com.quaravel.lanzhi.mvp.presenter.ZhiDaoPosterListPresenter;
import com.quaravel.lib_bean.bean.lanzhi.DiscoverState;
import com.quaravel.lib_bean.bean.lanzhi.ZhiDaoPosterInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.glide.ImageLoader;
import com.quaravel.libs.common.log.LogUtil;
import com.quaravel.libs.common.navigation.PayCodeNavigator;
import com.quaravel.libs.common.utils.AmountFormatter;
import com.quaravel.libs.common.utils.ScreenUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.business_common.analysis.AnalysisLogger;
import com.rensarix.commonui.view.NumberRunningTextView;
import com.rensarix.lib_widget.recyclerview.SpaceItemDecoration;
import com.noober.background.drawable.DrawableCreator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhiDaoPosterListActivity extends BaseActivity<ZhiDaoPosterListPresenter> {

    private TextView popularButton;
    private TextView addButton;
    private TextView limitText;
    private SmartRefreshLayout refreshLayout;
    private NumberRunningTextView watchCount;
    private TextView watchUnit;
    private NumberRunningTextView likeCount;
    private TextView likeUnit;
    private PosterListAdapter adapter;
    /**
     * Page last requested; starts at 1 and is reset to 1 by every refresh.
     */
    private int page = 1;
    /**
     * Taken from the first page's cxsj and sent with every later page, so one refresh reuses a
     * single cursor.
     */
    private String cursor = "";
    /**
     * Parsed from the response's zys; keeps its last value if parsing fails.
     */
    private int totalPages = 1;
    /**
     * Read from the launch intent in initViews and sent with the analytics event in onPause.
     */
    private String source = "";

    /**
     * 启动Activity
     *
     * @param context 当前Activity
     */
    public static void start(Context context, String source) {
        // The source extra is read back in initViews.
        Intent intent = new Intent(context, ZhiDaoPosterListActivity.class);
        intent.putExtra("needToCommunicateWithHome", true);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        AnalysisLogger.trackEvent("003", "0022");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalysisLogger.trackEventWithDesc("003", "0022", source);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_zhidao_poster_list;
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            source = getIntent().getStringExtra("source");
        }
        setToolbarTitle(R.string.poster_list_title);
        watchCount = findViewById(R.id.rt_watch);
        likeCount = findViewById(R.id.rt_like);
        watchUnit = findViewById(R.id.unit_watch);
        likeUnit = findViewById(R.id.unit_like);
        refreshLayout = findViewById(R.id.refreshLayout);
        onDone();
        popularButton = findViewById(R.id.posterPopular);
        addButton = findViewById(R.id.posterAdd);
    }

    /**
     * Builds the grid and its adapter; called from initViews, so the list exists before
     * onViewReady or any load touches the adapter.
     */
    private void onDone() {
        RecyclerView recyclerView = findViewById(R.id.poster_list);
        adapter = new PosterListAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        int space = com.app.hubert.guide.util.ScreenUtils.dp2px(this, 5);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, 1));
        recyclerView.setAdapter(adapter);
        // The limit footer is added only when isL1 is false, which is the same case in which
        // onAddClick counts it.
        if (!UserSession.getPayCodeStateInfo().isL1()) {
            View footerView = View.inflate(this, R.layout.footview_poster_list, null);
            limitText = footerView.findViewById(R.id.poster_limit_text);
            // Fills the footer text with the maximum poster count from UserSession.getHbsx().
            limitText.setText(getString(R.string.poster_most_limit, UserSession.getHbsx()));
            adapter.addFooterView(footerView);
        }

        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // A zt of "2" opens the poster editor with this item; any other value opens the detail
        // screen, and "0" logs a different event from the rest.
        ZhiDaoPosterInfo.PosterItem posterInfo = adapter.getItem(position);
        if (TextUtils.equals("2", posterInfo.zt)) {
            AnalysisLogger.logEvent("003", "0009");
            ZhiDaoPosterActivity.start(ZhiDaoPosterListActivity.this, posterInfo);
        } else {
            MyPosterDetailActivity.startPoster(ZhiDaoPosterListActivity.this, posterInfo, false);
            if (TextUtils.equals("0", posterInfo.zt)) {
                AnalysisLogger.logEvent("003", "0008");
            } else {
                AnalysisLogger.logEvent("003", "0004");
            }
        }
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        RxViews.bindClick(popularButton, this, () -> openAdvertModify());
        RxViews.bindClick(addButton, this, () -> onAddClick());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    /**
     * Opens the modify screen only when isL3 holds; otherwise PayCodeNavigator decides where the
     * user goes.
     */
    private void openAdvertModify() {
        if (UserSession.getPayCodeStateInfo().isL3()) {
            Intent intent = new Intent(this, ZhiDaoAdvertModifyActivity.class);
            intent.putExtra("source", "f=DWH");
            startActivity(intent);
        } else {
            PayCodeNavigator.INSTANCE.routeByUserState();
        }
    }

    @Override
    public void initArguments() {
        presenter = new ZhiDaoPosterListPresenter(new ZhiDaoPosterListPresenter.PosterListView() {
            @Override
            public void onPosterListLoaded(ZhiDaoPosterInfo posterInfo) {
                // Page 1 replaces the list and stores the new cursor, while later pages append to
                // the loaded items.
                if (posterInfo != null) {
                    if (page == 1) {
                        cursor = posterInfo.cxsj;
                        adapter.setNewData(posterInfo.dataList);
                    } else {
                        adapter.addData(posterInfo.dataList);
                    }
                    try {
                        totalPages = Integer.parseInt(posterInfo.zys);
                    } catch (NumberFormatException e) {
                        LogUtil.error("ZhiDaoPosterListActivity", e.getMessage());
                    }
                } else if (page == 1) {
                    // A null response for the first page clears the list.
                    adapter.setNewData(null);
                } else {
                    // A null response for a later page keeps the loaded posters and steps back so
                    // that page is requested again on the next load-more.
                    page--;
                }

                // Both finish calls run on every response, so the spinner stops whether this was a
                // refresh or a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // For example, with zys "3" load-more is enabled after pages 1 and 2 and disabled
                // once page 3 arrives.
                refreshLayout.setEnableLoadMore(page < totalPages);
                // The empty view is inflated only once, after the first response, so it does not
                // flash before any data has come in.
                if (!adapter.hasEmptyView()) {
                    View view = View.inflate(ZhiDaoPosterListActivity.this, R.layout.layout_zhidao_poster_empty, null);
                    adapter.setEmptyView(view);
                }
            }

            @Override
            public void onDiscoverStateLoaded(DiscoverState discoverState) {
                if (discoverState != null) {
                    // The three counts are turned into strings by concatenation; only the first
                    // two are shown by updateStats.
                    updateStats("" + discoverState.getGkl(), "" + discoverState.getDzl(), "" + discoverState.getHbl());
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Starts the first load, which needs the presenter created in initArguments.
        refreshData();
    }

    /**
     * 初始化加载列表
     */
    private void refreshData() {
        page = 1;
        cursor = "";
        // Requests 10 posters per page, and the discover stats are refreshed with the list.
        presenter.loadPosterList(this, cursor, page, 10);
        presenter.loadDiscoverState();
    }

    private void loadMore() {
        // When page goes past totalPages no request is sent, and the listener's load-more is not
        // finished here.
        page++;
        if (page <= totalPages) {
            presenter.loadPosterList(this, cursor, page, 10);
        }
    }

    private void onAddClick() {
        if (UserSession.getPayCodeStateInfo().isL1()) {
            PayCodeNavigator.INSTANCE.routeByUserState();
        } else {
            // A limit that cannot be parsed goes through AmountFormatter.parseIntSafe rather than
            // throwing.
            int maxCount = AmountFormatter.parseIntSafe(UserSession.getHbsx());
            // the footer view is counted by getItemCount()
            if (adapter.getItemCount() - 1 >= maxCount) {
                ToastUtils.showToast("贴满啦，删掉点再贴吧");
            } else {
                ZhiDaoPosterActivity.start(ZhiDaoPosterListActivity.this, null);
            }
        }
        // This event is logged on every tap, whichever branch ran.
        AnalysisLogger.logEvent("003", "0003");
    }

    /**
     * The hb argument is accepted but not displayed.
     */
    public void updateStats(String watch, String like, String hb) {
        watchCount.setContent(AmountFormatter.formatDoubleString(watch));
        // At 10000 or more, for example 12345, the counter switches to decimal format and its unit
        // label appears; below that it uses integer format and the label is removed from layout.
        if (AmountFormatter.parseIntSafe(watch) >= 10000) {
            watchCount.setDecimalFormat();
            watchUnit.setVisibility(View.VISIBLE);
        } else {
            watchCount.setIntFormat();
            watchUnit.setVisibility(View.GONE);
        }
        likeCount.setContent(AmountFormatter.formatDoubleString(like));
        if (AmountFormatter.parseIntSafe(like) >= 10000) {
            likeCount.setDecimalFormat();
            likeUnit.setVisibility(View.VISIBLE);
        } else {
            likeCount.setIntFormat();
            likeUnit.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage<Object> message) {
        // Any other message code is ignored.
        if (message.code == 2006) {
            refreshData();
        }
    }

    private static class PosterListAdapter extends BaseQuickAdapter<ZhiDaoPosterInfo.PosterItem, BaseViewHolder> {
        PosterListAdapter() {
            super(R.layout.zhidao_layout_item_poster);
        }

        /**
         * Sets each cell's corner mark and image. Demo items never show a mark and use a local or
         * bundled picture, while real items load tpurl from the network.
         */
        protected void bindItem(BaseViewHolder itemHolder, ZhiDaoPosterInfo.PosterItem posterInfo) {
            float cornerSize = ScreenUtils.dpToPx(getContext(), 5.0F);
            // Only two corners get the 5dp radius, and the colour is added per case below before
            // build().
            DrawableCreator.Builder markBuilder = new DrawableCreator.Builder().setCornersRadius(0, cornerSize, cornerSize, 0);
            if (!posterInfo.isDemoMode) {
                // Values other than "0" and "2" hide the mark; "0" and "2" each get their own
                // colour and label.
                switch (posterInfo.zt) {
                    case "0": {
                        markBuilder.setSolidColor(Color.parseColor("#24C73E"));
                        itemHolder.setText(R.id.tv_mark, "审核中...");
                        itemHolder.getView(R.id.tv_mark).setBackground(markBuilder.build());
                        itemHolder.setGone(R.id.tv_mark, false);
                    }
                    break;
                    case "2": {
                        markBuilder.setSolidColor(Color.parseColor("#FF5E2A"));
                        itemHolder.setText(R.id.tv_mark, "审核驳回");
                        itemHolder.getView(R.id.tv_mark).setBackground(markBuilder.build());
                        itemHolder.setGone(R.id.tv_mark, false);
                    }
                    break;
                    default: {
                        itemHolder.setGone(R.id.tv_mark, true);
                    }
                    break;
                }
            } else {
                itemHolder.setGone(R.id.tv_mark, true);
            }
            if (posterInfo.isDemoMode) {
                ImageView imageView = itemHolder.getView(R.id.poster_image);
                // A demo item with a local path loads that file and shows the local-demo badge;
                // without one it falls back to the bundled demo picture.
                if (!TextUtils.isEmpty(posterInfo.tpLocalPath)) {
                    itemHolder.setVisible(R.id.iv_local_demo, true);
                    ImageLoader.loadImageWithResource(posterInfo.tpLocalPath, (ImageView) itemHolder.getView(R.id.poster_image), R.drawable.ic_default_white);
                } else {
                    itemHolder.setVisible(R.id.iv_local_demo, false);
                    imageView.setImageResource(R.mipmap.poster_visitor_demo_pic);
                }
            } else {
                itemHolder.setVisible(R.id.iv_local_demo, false);
                ImageLoader.loadImageWithResource(ImageLoader.getImageUrl(posterInfo.tpurl), (ImageView) itemHolder.getView(R.id.poster_image), R.drawable.ic_default_white);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ZhiDaoPosterInfo.PosterItem item) {
            // BaseQuickAdapter calls convert for each visible row, which just hands off to
            // bindItem.
            bindItem(helper, item);
        }
    }
}
