/*
 * Keyword search for branch stores that shows paged results, or a search-history panel when the
 * keyword is blank. afterInit builds the result list and a wrapping history list, then opens on
 * the history panel. loadData wires debounced typing, the search action, cancel, result clicks and
 * history clearing. Most of these end in the presenter, which answers through showStoreList,
 * showHistoryRecords and onHistoryCleared. Those callbacks switch between the result recycler and
 * the history wrapper. keyword, currentPage and totalPages are shared by search and loadMore, so a
 * refresh search must run first to set the page count that loadMore checks against.
 */
package com.quaravel.wallet.laijc.ui.search.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseActivity;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.search.contract.BranchStoreContract;
import com.quaravel.wallet.laijc.ui.search.adapter.BranchStoreListAdapter;
import com.quaravel.wallet.laijc.ui.search.adapter.SearchHistoryAdapter;
import com.quaravel.wallet.laijc.ui.search.presenter.BranchStoreSearchPresenter;
import com.rensarix.lib_widget.view.SearchEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：支行搜索页面
 */
public class SearchBranchStoreActivity extends BaseActivity
        implements BranchStoreContract.BranchStoreView {
    @BindView(R.id.edt_search)
    SearchEditText searchEdt;
    @BindView(R.id.tv_search_cancel)
    TextView searchCancelTv;
    @BindView(R.id.tv_delete_history)
    ImageView deleteHistoryTv;
    @BindView(R.id.layout_history)
    LinearLayout historyLayout;
    @BindView(R.id.layout_history_wrap)
    LinearLayout historyWrapLayout;
    @BindView(R.id.search_result_recycler)
    RecyclerView searchResultRecycler;
    @BindView(R.id.history_search_rv)
    RecyclerView historySearchRv;

    /**
     * 支行搜索列表
     */
    private BranchStoreListAdapter branchStoreAdapter;
    /**
     * Holds the history strings from showHistoryRecords; a click position is also used to index
     * the record list passed alongside them.
     */
    private SearchHistoryAdapter historyAdapter;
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
     * 跳转SearchBranchStoreActivity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchBranchStoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected LoadView createPresenter() {
        // Goes through createBranchStorePresenter so a subclass can supply another presenter;
        // every getPresenter call here casts to BranchStorePresenter, so an override must return
        // that type.
        return createBranchStorePresenter();
    }

    protected BranchStoreContract.BranchStorePresenter createBranchStorePresenter() {
        return new BranchStoreSearchPresenter();
    }

    @Override
    protected boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_branch_store;
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);
        searchEdt.setHint(getString(R.string.search_branch_hint));
        // Starts with no data; showStoreList fills it through setNewData or addData.
        branchStoreAdapter = new BranchStoreListAdapter(null);
        branchStoreAdapter.setAnimationEnable(true);
        searchResultRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchResultRecycler.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).
                        colorResId(R.color.common_divider).
                        sizeResId(R.dimen.dp_1).build());
        searchResultRecycler.setAdapter(branchStoreAdapter);
        // The adapter shows this view when a result list is empty; the layout is reused with its
        // tip text replaced.
        View emptyView = View.inflate(this, R.layout.empty_income_bill, null);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tip);
        emptyTv.setText(R.string.empty_no_branch_data);
        branchStoreAdapter.setEmptyView(emptyView);
        // History entries are laid out left to right and wrap onto new rows when a row is full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        historyAdapter = new SearchHistoryAdapter(null);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        historySearchRv.setLayoutManager(flexboxLayoutManager);
        historySearchRv.setAdapter(historyAdapter);
        // Runs before any search, so the screen opens on the history panel with the result list
        // hidden.
        showHistory();
        // Posted with a 200 ms delay, so focus and the keyboard are requested after this setup has
        // returned rather than during it.
        searchEdt.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchEdt.requestFocus();
                showKeyboard(SearchBranchStoreActivity.this);
            }
        }, 200);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only text left unchanged for 1 second reaches onSearchTextChanged, so typing "abc"
        // quickly gives one search for "abc"; RxBinding also emits the current text on subscribe,
        // so an empty field leads to one showHistory call.
        RxTextView.textChanges(searchEdt)
                .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::onSearchTextChanged);
        RxView.clicks(searchCancelTv).subscribe(this::onCancelClick);
        // The load-more module calls loadMore when the list is scrolled to its end while loading
        // more is enabled.
        branchStoreAdapter.getLoadMoreModule()
                .setOnLoadMoreListener(this::loadMore);
        branchStoreAdapter.setOnItemClickListener(this::onItemClick);
        RxView.clicks(deleteHistoryTv)
                .subscribe(this::clearHistory);
        searchEdt.setOnSearchClickListener(this::onSearchClick);
    }

    /**
     * 搜索关键字改变
     *
     * @param sequence 关键词
     */
    private void onSearchTextChanged(CharSequence sequence) throws Exception {
        // Every debounced value goes to search, including an empty one, which switches back to
        // history.
        search(sequence.toString());
    }

    private void onCancelClick(Object o) throws Exception {
        // The keyboard is hidden before finish so it does not stay up over the previous screen.
        hideKeyboard(this);
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked record is handed to the presenter, which decides what selecting a store
        // does.
        BranchStoreRecordInfo storeInfo = (BranchStoreRecordInfo) adapter.getItem(position);
        storeInfo.getZt();
        ((BranchStoreContract.BranchStorePresenter) getPresenter()).selectStore(storeInfo);
    }

    /**
     * The presenter does the clearing; the list is refreshed only when it calls back
     * onHistoryCleared.
     */
    private void clearHistory(Object o) throws Exception {
        ((BranchStoreContract.BranchStorePresenter) getPresenter()).clearHistory();
    }

    private void onSearchClick(View v) {
        // Blank input gives a toast and no search; other input is passed untrimmed, and search
        // trims it.
        if (StringUtils.isBlankObject(searchEdt.getText().toString())) {
            ToastUtils.showToast(getString(R.string.search_no_key));
        } else {
            search(searchEdt.getText().toString());
        }
    }

    /**
     * 显示支行列表
     */
    @Override
    public void showStoreList(boolean isRefresh, int totalPage, List<BranchStoreRecordInfo> branchStoreRecordList) {
        // Any result, including an empty page, switches to the result view. A refresh replaces the
        // list and stores the page count, while a later page is appended.
        showResultView();
        if (isRefresh) {
            totalPages = totalPage;
            branchStoreAdapter.setNewData(branchStoreRecordList);
        } else {
            branchStoreAdapter.addData(branchStoreRecordList);
        }
        branchStoreAdapter.getLoadMoreModule().loadMoreComplete();
        // Uses the page count from this call: with totalPage 3, loading stays enabled after pages
        // 1 and 2 and is turned off once page 3 arrives.
        branchStoreAdapter.getLoadMoreModule().setEnableLoadMore(totalPage > currentPage);
    }

    @Override
    public void showHistoryRecords(List<BranchStoreRecordInfo> branchStoreRecordInfoList,
                                 List<String> recordList) {
        // A null or empty history hides the whole wrapper; otherwise it is shown even if results
        // were visible.
        if (recordList == null || recordList.size() == 0) {
            historyWrapLayout.setVisibility(View.GONE);
        } else {
            historyWrapLayout.setVisibility(View.VISIBLE);
        }
        historyAdapter.setNewData(recordList);
        // The listener is set again on each call, so it captures the newest record list, and
        // positions in recordList must match positions in that list.
        historyAdapter.setOnItemClickListener((adapter, view, position) ->
                onHistoryItemClick(branchStoreRecordInfoList, adapter, view, position));
    }

    /**
     * 搜索历史item点击事件
     *
     * @param branchStoreRecordInfoList 历史记录
     * @param adapter                   adapter
     * @param view                      view
     * @param position                  position
     */
    private void onHistoryItemClick(List<BranchStoreRecordInfo> branchStoreRecordInfoList,
                                    BaseQuickAdapter adapter, View view, int position) {
        BranchStoreRecordInfo info = branchStoreRecordInfoList.get(position);
        // Setting the text fires the debounced text observer, so the search for this name runs
        // about 1 second later.
        searchEdt.setText(info.getZtmc());
    }

    /**
     * Once the presenter reports the history cleared, it is reloaded through loadHistory.
     */
    @Override
    public void onHistoryCleared() {
        ((BranchStoreContract.BranchStorePresenter) getPresenter()).loadHistory();
    }

    /**
     * 搜索
     *
     * @param keyWord 关键字
     */
    private void search(String keyWord) {
        try {
            // The trimmed text is stored for loadMore; a null argument throws inside the try and
            // is only printed.
            keyword = keyWord.trim();
            if (StringUtils.isBlankObject(keyword)) {
                showHistory();
            } else {
                // A new keyword restarts paging at page 1 and asks for a refresh, which replaces
                // the list and resets totalPages.
                currentPage = 1;
                ((BranchStoreContract.BranchStorePresenter) getPresenter()).search(true, keyword, currentPage, pageSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加载更多
     */
    private void loadMore() {
        // The page is advanced before the check: with totalPages 2 and currentPage 2 it becomes 3,
        // so loading is ended. currentPage stays past the last page until the next search resets
        // it.
        currentPage++;
        if (currentPage <= totalPages) {
            ((BranchStoreContract.BranchStorePresenter) getPresenter()).search(false, keyword, currentPage, pageSize);
        } else {
            branchStoreAdapter.getLoadMoreModule().setEnableLoadMore(false);
            branchStoreAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 显示历史搜索
     */
    private void showHistory() {
        try {
            // Hides results and asks the presenter for history. The history wrapper is shown again
            // only by showHistoryRecords, and only when records exist.
            searchResultRecycler.setVisibility(View.GONE);
            ((BranchStoreContract.BranchStorePresenter) getPresenter()).loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示搜索结果
     */
    private void showResultView() {
        try {
            // Hides the history panel so that only one of history and results is visible.
            historyWrapLayout.setVisibility(View.GONE);
            searchResultRecycler.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     *
     * @param activity context
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The decor view's window token identifies this activity's window whatever view
                // holds focus.
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

    /**
     * 显示键盘
     *
     * @param activity context
     */
    public static void showKeyboard(Activity activity) {
        if (activity != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // toggleSoftInput flips the keyboard state, so if the keyboard is already showing
                // this call hides it.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
