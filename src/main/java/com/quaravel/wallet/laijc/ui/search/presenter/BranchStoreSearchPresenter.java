/*
 * Drives the branch-store search screen, which runs a paged home-API query by ztJc and keeps a
 * local history of selected stores. Search results go to the view's showStoreList together with
 * the total page count. History reads, saves and clears go through UserRoomStore, mostly wrapped
 * in Rx chains whose subscriptions are registered with addDisposable. History is read back in
 * reverse storage order, so the newest selection comes first. Each save first trims the stored
 * records so they stay within eight.
 */
package com.quaravel.wallet.laijc.ui.search.presenter;

import com.quaravel.lib_bean.bean.BranchStoreRecordInfo;
import com.quaravel.lib_bean.bean.QueryLsBranchStoresInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.search.contract.BranchStoreContract;
import com.rensarix.lanzhi_home.api.HomeApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BranchStoreSearchPresenter extends BasePresenter2<BranchStoreContract.BranchStoreView> implements BranchStoreContract.BranchStorePresenter {

    @Override
    public void search(boolean isRefresh, String ztJc, int pageIndex, int pageSize) {
        addDisposable(HomeApi.queryLsBranchStoresByMerchant(ztJc, pageIndex, pageSize)
                .compose(RxSchedulers.<CommonResp<QueryLsBranchStoresInfo>>ioToMainSingle())
                .subscribe(new ResponseConsumer<QueryLsBranchStoresInfo>() {
                    @Override
                    protected void onSuccess(QueryLsBranchStoresInfo data) {
                        // Only the success branch reaches the view; failures go to ErrorConsumer,
                        // and nothing here calls the view for them.
                        getView().showStoreList(isRefresh, data.totalPages, data.records);
                    }
                }, new ErrorConsumer()));
    }

    @Override
    public  void selectStore(BranchStoreRecordInfo item) {
        // Wrapping the item with Observable.just makes the storage work in cacheRecord run inside
        // the chain, under the schedulers that ioToMainSingle applies, not directly in this call.
        addDisposable(Observable.just(item)
                .flatMap(BranchStoreSearchPresenter::cacheRecord)
                .compose(RxSchedulers.<Boolean>ioToMainSingle())
                .subscribe(BranchStoreSearchPresenter::onSaveDone, BranchStoreSearchPresenter::onSaveError));
    }

    // Keeps at most eight records by dropping the first one before saving
    private static Observable<Boolean> cacheRecord(BranchStoreRecordInfo item) {
        // Example: with eight records stored, the one at index 0 is deleted, leaving seven, and
        // the new item makes eight again; with five stored, nothing is deleted and the count
        // becomes six.
        List<BranchStoreRecordInfo> list = UserRoomStore.getInstance().getBranchStoreRecords();
        if (list.size() >= 8) {
            UserRoomStore.getInstance().deleteBranchStoreRecord(list.get(0).getId());
        }
        UserRoomStore.getInstance().saveBranchStoreRecord(item);
        return Observable.just(Boolean.TRUE);
    }

    /** The history's delete button: every saved store is dropped and the emptied history shown. */
    @Override
    public void clearHistory() {
        // Unlike clearRecords, the clear runs directly in this call and not inside an Rx chain;
        // the reload follows it.
        UserRoomStore.getInstance().clearBranchStoreRecords();
        loadHistory();
    }

    @Override
    public void loadHistory() {
        // The emitted 1 is only a trigger, and fetchHistory ignores its argument.
        addDisposable(Observable.just(1)
                .flatMap(BranchStoreSearchPresenter::fetchHistory)
                .compose(RxSchedulers.<List<BranchStoreRecordInfo>>ioToMainSingle())
                .subscribe(this::onHistoryLoaded, BranchStoreSearchPresenter::onLoadError));
    }

    private static Observable<List<BranchStoreRecordInfo>> fetchHistory(Integer integer) {
        List<BranchStoreRecordInfo> data = UserRoomStore.getInstance().getBranchStoreRecords();
        // A null result from the store becomes an empty list, so the view always receives a list.
        if (data == null) {
            data = new ArrayList<>();
        }
        // Newest record first
        Collections.reverse(data);
        // Emitted as a single item, not element by element
        return Observable.just(data);
    }

    private void onHistoryLoaded(List<BranchStoreRecordInfo> list) throws Exception {
        List<String> historyIds = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Builds a parallel list of each record's getZtmc value, in the same newest-first
            // order as the records.
            historyIds.add(list.get(i).getZtmc());
        }
        getView().showHistoryRecords(list, historyIds);
    }

    @Override
    public void clearRecords() {
        addDisposable(Observable.just(1)
                .flatMap(BranchStoreSearchPresenter::clearCache)
                .compose(RxSchedulers.<Boolean>ioToMainSingle())
                .subscribe(this::onClearDone, BranchStoreSearchPresenter::onClearError));
    }

    private static Observable<Boolean> clearCache(Integer integer) {
        UserRoomStore.getInstance().clearBranchStoreRecords();
        return Observable.just(Boolean.TRUE);
    }

    /**
     * This success path notifies the view without reloading the history, unlike clearHistory.
     */
    private void onClearDone(Boolean flag) throws Exception {
        getView().onHistoryCleared();
    }

    /**
     * Passing these error consumers keeps RxJava from routing failures to its global error
     * handler.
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
