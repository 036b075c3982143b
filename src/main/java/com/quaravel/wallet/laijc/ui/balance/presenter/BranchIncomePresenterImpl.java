/*
 * Fetches one page of branch store results for a date from HomeApi and hands the response to the
 * view. The request runs through the shared io-to-main transformer with hooks, and errors go to a
 * plain ErrorConsumer. The view's showBranchStores is called only on success.
 */
package com.quaravel.wallet.laijc.ui.balance.presenter;

import com.quaravel.lib_bean.bean.BranchStoresBalanceIncomeInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.balance.contract.BranchStoresContract;
import com.rensarix.lanzhi_home.api.HomeApi;

/**
 * 门店轧差结果
 */
public class BranchIncomePresenterImpl extends BasePresenter2<BranchStoresContract.BranchStoresView> implements BranchStoresContract.BranchStoresPresenter {


    /**
     * Loads one page of branch results for a date. page and max do the paging, and searchTime is passed
     * on unchanged.
     */
    @Override
    public void loadBranchStores(boolean refresh, final String date, int page, int max, String searchTime) {

        // Registering the subscription with addDisposable ties it to the base presenter's handling
        // of disposables. The context and refresh flag are passed to the transformer's hooks.
        addDisposable(HomeApi.queryBranchStoresBalanceIncome( date, page, max, searchTime)
                .compose(RxSchedulers.ioToMainObservableWithHooks(getContext(), refresh))
                .subscribe(new ResponseConsumer<BranchStoresBalanceIncomeInfo>() {
                    @Override
                    protected void onSuccess(BranchStoresBalanceIncomeInfo data) {

                        // The refresh flag is handed back unchanged with the data, so the view
                        // gets the same flag the caller sent.
                        getView().showBranchStores( refresh,data);
                    }
                }, new ErrorConsumer()));
    }
}
