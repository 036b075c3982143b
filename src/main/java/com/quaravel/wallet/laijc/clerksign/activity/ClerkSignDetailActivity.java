/*
 * Shows a paged list of sign-in records. The presenter loads page 1 at start-up. onLoaded then
 * fills or extends the adapter and switches its load-more module on or off, and loadNextPage asks
 * for later pages as the user scrolls down. A header text view follows the month of the topmost
 * visible row while scrolling. currentPage and totalPages are shared by the load callback and the
 * load-more trigger, so the order in which they change decides whether more pages are offered.
 */
package com.quaravel.wallet.laijc.clerksign.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lib_bean.bean.clerksign.ClerkHisInfo;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.clerksign.adapter.ClerkSignDetailAdapter;
import com.quaravel.wallet.laijc.clerksign.presenter.ClerkSignDetailPresenter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 店员签到记录
 */
public class ClerkSignDetailActivity extends BaseActivity<ClerkSignDetailPresenter>
        implements ClerkSignDetailPresenter.LoadCallback {

    RecyclerView recyclerView;

    TextView dateTitleView;

    /**
     * The page number starts at 1. loadNextPage raises it before each further request.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * Set from each onLoaded result and stays 0 until the first response arrives.
     */
    private int totalPages;

    private ClerkSignDetailAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ClerkSignDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clerk_sign_detail;
    }

    @Override
    public void initArguments() {
        // The presenter gets this activity as its LoadCallback, so every result comes back through
        // onLoaded.
        presenter = new ClerkSignDetailPresenter(this);
    }

    @Override
    public void initViews() {
        setToolbarTitle(R.string.clerk_sign_detail);
        recyclerView = findViewById(R.id.recycler_detail);
        dateTitleView = findViewById(R.id.tv_date_title);
        // Starts with no rows, so the empty view set below shows until data arrives.
        adapter = new ClerkSignDetailAdapter(null);
        adapter.setAnimationEnable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.actionbar_divider)
                .sizeResId(R.dimen.dp_0p5)
                .build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);
        View view = View.inflate(this, R.layout.empty_clerk_sign_detail, null);
        adapter.setEmptyView(view);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The first request uses refresh = true, so page 1 replaces whatever the adapter holds.
        presenter.loadHistory(true, currentPage, pageSize);

    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On each scroll the header takes the month string of the first visible row.
                if (adapter.getItemCount() > 1) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int pos = manager.findFirstVisibleItemPosition();
                    dateTitleView.setText(formatMonth(adapter.getItem(pos).month));
                }
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    /**
     * Turns a slash-separated year/month string into Chinese form. For four year digits, '/', then
     * '05', the slash becomes 年, index 5 holds '0' and is dropped from the buffer, giving the year
     * digits followed by 年5月. Index 5 assumes a four-digit year. Any exception returns the string
     * with only the slash replaced.
     */
    private String formatMonth(String date) {
        try {
            date = date.replaceFirst("/", "年");
            StringBuffer sb = new StringBuffer(date);
            sb.append("月");
            // 去掉月份的前导零
            if (date.charAt(5) == '0') {
                sb.deleteCharAt(5);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * Refresh replaces the rows, otherwise the page is appended. Load-more stays on only while
     * pages remain: with 3 pages and currentPage 1 it is on, and after page 3 arrives 3 > 3 is
     * false, so it turns off.
     */
    @Override
    public void onLoaded(boolean refresh, int allPage, List<ClerkHisInfo.ClerkHisBean> list) {
        totalPages = allPage;
        if (refresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        adapter.getLoadMoreModule().setEnableLoadMore(totalPages > currentPage);
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * The counter is raised before the check, so it names the page being requested. Past the last
     * page the module is told the list has ended and no request is sent.
     */
    private void loadNextPage() {
        currentPage++;
        if (currentPage <= totalPages) {
            presenter.loadHistory(false, currentPage, pageSize);
        } else {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
