/*
 * Searches group stores by keyword and lists paged results inside a data layout. That layout is
 * hidden while the keyword is blank or when a refresh returns no rows. Debounced typing and the
 * search action both call search, which asks the presenter for page 1. The presenter answers
 * through showTtwdList, which replaces or appends rows and sets whether more can load. keyword,
 * currentPage and totalPages are shared by search and loadMore. The text and cancel subscriptions
 * are bound to this activity through CommonUtils.bindLifecycle.
 */
package com.quaravel.wallet.laijc.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quaravel.lib_bean.bean.QueryTtwdInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseActivity;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.search.contract.TtwdContract;
import com.quaravel.wallet.laijc.ui.search.adapter.SearchGroupStoreAdapter;
import com.quaravel.wallet.laijc.ui.search.presenter.GroupStorePresenter;
import com.rensarix.lib_widget.view.SearchEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：团体门店搜索页面
 *
 */
public class SearchGroupStoreActivity extends BaseActivity
        implements TtwdContract.TtwdView {
    @BindView(R.id.edt_search)
    SearchEditText searchEdt;
    @BindView(R.id.tv_search_cancel)
    TextView searchCancelTv;
    @BindView(R.id.layout_search_data)
    LinearLayout searchDataLayout;
    @BindView(R.id.search_result_recycler)
    RecyclerView searchResultRecycler;
    /**
     * 搜索结果列表
     */
    private SearchGroupStoreAdapter groupStoreAdapter;
    /**
     * 当前页码
     */
    private int currentPage = 1;
    /**
     * 每页显示多少条数据
     */
    private int pageSize = 20;
    /**
     * 搜索关键字
     */
    private String keyword;
    /**
     * 加载页数
     */
    private int totalPages;

    /**
     * 跳转SearchGroupStoreActivity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchGroupStoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected LoadView createPresenter() {
        // Goes through createGroupStorePresenter so a subclass can supply another presenter;
        // getPresenter is later cast to TtwdPresenter, so an override must return that type.
        return createGroupStorePresenter();
    }

    protected TtwdContract.TtwdPresenter createGroupStorePresenter() {
        return new GroupStorePresenter();
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group_store;
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        searchEdt.setHint(getString(R.string.search_group_hint));
        // Starts with no data; rows arrive only through showTtwdList.
        groupStoreAdapter = new SearchGroupStoreAdapter(null);
        groupStoreAdapter.setAnimationEnable(true);
        searchResultRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchResultRecycler.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).
                        colorResId(R.color.common_divider).
                        sizeResId(R.dimen.dp_1).build());
        searchResultRecycler.setAdapter(groupStoreAdapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Searches only after the text has stayed unchanged for 1 second, on the main thread; the
        // initial emission of the current text, when empty, just hides the data layout.
        RxTextView.textChanges(searchEdt)
                .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .as(CommonUtils.<CharSequence>bindLifecycle(this))
                .subscribe(this::onSearchTextChanged);
        RxView.clicks(searchCancelTv).as(CommonUtils.<Object>bindLifecycle(this)).subscribe(this::onCancelClick);
        // Fired by the adapter when the list is scrolled to its end while loading more is enabled.
        groupStoreAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        searchEdt.setOnSearchClickListener(this::onSearchClick);
    }

    /**
     * 搜索关键字改变
     *
     * @param sequence 关键词
     */
    private void onSearchTextChanged(CharSequence sequence) throws Exception {
        search(sequence.toString());
    }

    private void onCancelClick(Object o) throws Exception {
        finish();
    }

    private void onSearchClick(View v) {
        // Blank input gives a toast; other input goes to search untrimmed and is trimmed there.
        if (StringUtils.isBlankObject(searchEdt.getText().toString())) {
            ToastUtils.showToast(getString(R.string.search_no_key));
        } else {
            search(searchEdt.getText().toString());
        }
    }

    @Override
    public void showTtwdList(boolean isRefresh, int totalPage, List<QueryTtwdInfo.TtwdInfo> ttwdList) {
        // Only a refresh updates totalPages and visibility, so an empty first page hides the
        // layout, while appended pages leave it as it is.
        if (isRefresh) {
            totalPages = totalPage;
            groupStoreAdapter.setNewData(ttwdList);
            if (ttwdList == null || ttwdList.size() == 0) {
                hideSearchData();
            } else {
                showSearchData();
            }
        } else {
            groupStoreAdapter.addData(ttwdList);
        }
        groupStoreAdapter.getLoadMoreModule().loadMoreComplete();
        // Compares against the count stored at the last refresh: with 3 pages, loading stays
        // enabled through page 2 and is turned off once page 3 arrives.
        groupStoreAdapter.getLoadMoreModule().setEnableLoadMore(totalPages > currentPage);
    }

    /**
     * 搜索
     *
     * @param keyWord 关键字
     */
    private void search(String keyWord) {
        keyword = keyWord.trim();
        // Blank input hides the results but leaves currentPage, totalPages and the list contents
        // as they were.
        if (StringUtils.isBlankObject(keyWord)) {
            hideSearchData();
        } else {
            currentPage = 1;
            ((TtwdContract.TtwdPresenter) getPresenter()).search(true, keyword, currentPage, pageSize);
        }
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        // Increments before checking, so with totalPages 2 and currentPage 2 the page becomes 3
        // and loading is ended instead of requested.
        currentPage++;
        if (currentPage <= totalPages) {
            ((TtwdContract.TtwdPresenter) getPresenter()).search(false, keyword, currentPage, pageSize);
        } else {
            groupStoreAdapter.getLoadMoreModule().setEnableLoadMore(false);
            groupStoreAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Only hides the surrounding layout; the adapter keeps its rows until the next refresh
     * replaces them.
     */
    private void hideSearchData() {
        try {
            searchDataLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSearchData() {
        try {
            searchDataLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
