/*
 * Runs a paged group store search for the given ztJc text through HomeApi and sends the page count
 * and records to the view's showTtwdList. isRefresh passes through unchanged, and errors go only
 * to the default ErrorConsumer, so this presenter makes no view call when the request fails.
 */
package com.quaravel.wallet.laijc.ui.search.presenter;

import com.quaravel.lib_bean.bean.QueryTtwdInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.search.contract.TtwdContract;
import com.rensarix.lanzhi_home.api.HomeApi;

public class GroupStorePresenter extends BasePresenter2<TtwdContract.TtwdView> implements TtwdContract.TtwdPresenter {

    @Override
    public void search(boolean isRefresh, String ztJc, int pageIndex, int pageSize) {
        addDisposable(HomeApi.queryTtwdByMerchant(ztJc, pageIndex, pageSize)
                .compose(RxSchedulers.ioToMainSingle())
                .subscribe(new ResponseConsumer<QueryTtwdInfo>() {
                    @Override
                    protected void onSuccess(QueryTtwdInfo data) {
                        // isRefresh is taken from the search call, so each response carries the
                        // flag of the request that produced it.
                        getView().showTtwdList(isRefresh, data.totalPages, data.records);
                    }
                }, new ErrorConsumer()));
    }
}
