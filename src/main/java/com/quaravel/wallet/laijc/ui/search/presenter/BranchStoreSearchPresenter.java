package com.quaravel.wallet.laijc.ui.search.presenter;

import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;
import com.quaravel.lib_bean.bean.QueryLsBranchStoresInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.search.contract.BranchStoreContract;
import com.rensarix.lanzhi_home.api.HomeApi;

import io.reactivex.n;
import io.reactivex.r;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BranchStoreSearchPresenter extends BasePresenter2<BranchStoreContract.BranchStoreView> implements BranchStoreContract.BranchStorePresenter {

    @Override
    public void search(boolean isRefresh, String ztJc, int pageIndex, int pageSize) {
        addDisposable(HomeApi.queryLsBranchStoresByMerchant(ztJc, pageIndex, pageSize)
                .a(RxSchedulers.ioToMainSingle())
                .a(new ResponseConsumer<QueryLsBranchStoresInfo>() {
                    @Override
                    protected void onSuccess(QueryLsBranchStoresInfo data) {
                        getView().showStoreList(isRefresh, data.totalPages, data.records);
                    }
                }, new ErrorConsumer()));
    }

    @Override
    public  void selectStore(BranchStoreRecordInfo item) {
        // Saving runs on the IO scheduler; its result and errors go to the empty handlers below
        // and never reach the view.
        addDisposable(n.a(item)
                .a((io.reactivex.c.h) ((io.reactivex.c.h<BranchStoreRecordInfo, r>) BranchStoreSearchPresenter::cacheRecord))
                .a(RxSchedulers.ioToMainSingle())
                .a(flag -> onSaveDone((Boolean) flag), error -> onSaveError((Throwable) error)));
    }

    // Keeps at most eight records by dropping the first one before saving
    private static r cacheRecord(BranchStoreRecordInfo item) throws Exception {
        List<BranchStoreRecordInfo> list = UserRoomStore.getInstance().getBranchStoreRecords();
        // Only one record is dropped per save, so a list already above eight stays above eight.
        // Saving the same store twice is not deduplicated here.
        if (list.size() >= 8) {
            UserRoomStore.getInstance().deleteBranchStoreRecord(list.get(0).getId());
        }
        UserRoomStore.getInstance().saveBranchStoreRecord(item);
        return n.a(Boolean.TRUE);
    }

    @Override
    public void refresh() {
        // The 1 only seeds the chain so that the work runs on the IO scheduler; fetchHistory
        // ignores it.
        addDisposable(n.a((int) 1)
                .a((io.reactivex.c.h) ((io.reactivex.c.h<Integer, r>) BranchStoreSearchPresenter::fetchHistory))
                .a(RxSchedulers.ioToMainSingle())
                .a(list -> showHistory((List<BranchStoreRecordInfo>) list), error -> onLoadError((Throwable) error)));
    }

    private static r fetchHistory(Integer integer) throws Exception {
        List<BranchStoreRecordInfo> data = UserRoomStore.getInstance().getBranchStoreRecords();
        // A null result from the store counts as an empty history.
        if (data == null) {
            data = new ArrayList<>();
        }
        // Newest record first
        Collections.reverse(data);
        // Emitted as a single item, not element by element
        return n.a((Object) data);
    }

    private void showHistory(List<BranchStoreRecordInfo> list) throws Exception {
        // Titles are collected in the same order as the records, so index i in both lists refers
        // to the same store.
        List<String> historyIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            historyIds.add(list.get(i).getZtmc());
        }
        getView().showSearchResult(list, historyIds);
    }

    @Override
    public void loadMore() {
        // This clears the whole stored history rather than fetching a page, then tells the view
        // that loading is complete.
        addDisposable(n.a((int) 1)
                .a((io.reactivex.c.h) ((io.reactivex.c.h<Integer, r>) BranchStoreSearchPresenter::clearCache))
                .a(RxSchedulers.ioToMainSingle())
                .a(flag -> onClearDone((Boolean) flag), error -> onClearError((Throwable) error)));
    }

    private static r clearCache(Integer integer) throws Exception {
        UserRoomStore.getInstance().clearBranchStoreRecords();
        return n.a(Boolean.TRUE);
    }

    private void onClearDone(Boolean flag) throws Exception {
        getView().onLoadComplete();
    }

    /**
     * Save, load and clear errors are all discarded, so a failed storage call leaves the view
     * unchanged.
     */
    private static void onSaveError(Throwable error) throws Exception {
    }

    private static void onSaveDone(Boolean flag) throws Exception {
    }

    private static void onLoadError(Throwable error) throws Exception {
    }

    private static void onClearError(Throwable error) throws Exception {
    }
}
