/*
 * Loads one page of branch stores for a given active flag from HomeApi and hands the result to the
 * attached view. The request goes through RxSchedulers.ioToMainObservableWithHooks with the
 * context and the isRefresh flag, and the subscription is registered through addDisposable. On
 * success, showStores receives the counts, the page total and the records; on any error, showEmpty
 * is called first.
 */
package com.quaravel.wallet.laijc.ui.search.presenter;

import com.quaravel.lib_bean.bean.QueryLsBranchStoresInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi_home.api.HomeApi;
import com.quaravel.wallet.laijc.ui.search.contract.SearchBranchStoreContract;

public class BranchStoreListPresenter extends BasePresenter2<SearchBranchStoreContract.SearchBranchStoreView> implements SearchBranchStoreContract.SearchBranchStorePresenter {

    @Override
    public void requestStores(boolean isRefresh, int activeFlag, int pageIndex, int pageSize) {
        addDisposable(HomeApi.queryLsBranchStores(activeFlag, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMainObservableWithHooks(getContext(), isRefresh))
                .subscribe(new ResponseConsumer<QueryLsBranchStoresInfo>() {
                    @Override
                    protected void onSuccess(QueryLsBranchStoresInfo data) {
                        // isRefresh is taken from the request call, so each response carries the
                        // flag of the request that produced it.
                        getView().showStores(isRefresh, data.active, data.unactive, data.totalPages, data.records);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable error) {
                        // showEmpty runs before the base error handling, so the list becomes
                        // visible whatever the base class then does with the error.
                        getView().showEmpty();
                        return super.shouldHandle(error);
                    }
                }));
    }
}
