/*
 * Queries settlement statistics for a start and end time and passes only the balanceIncome field
 * of the response to the view. Errors are handled by ErrorConsumer and never reach the view.
 */
package com.quaravel.wallet.laijc.ui.balance.presenter;

import com.quaravel.lib_bean.bean.StatisticBalanceIncomeInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.balance.contract.StatisticBalanceContract;
import com.rensarix.lanzhi_home.api.HomeApi;

public class StatisticIncomePresenterImpl extends BasePresenter2<StatisticBalanceContract.StatisticBalanceView> implements StatisticBalanceContract.StatisticBalancePresenter {

    /**
     * startTime and endTime are forwarded to HomeApi as given, with no check here on their order
     * or format.
     */
    @Override
    public void loadStatistics(String startTime, String endTime) {

        addDisposable(HomeApi.queryStatisticBalanceIncome(startTime,endTime)
                .compose(RxSchedulers.ioToMainObservableDefault( getContext()))
                .subscribe(new ResponseConsumer<StatisticBalanceIncomeInfo>() {
                    @Override
                    protected void onSuccess(StatisticBalanceIncomeInfo data) {
                        // Only balanceIncome is forwarded and the rest of
                        // StatisticBalanceIncomeInfo is dropped, so showing more data means
                        // changing this call and the view contract.
                        getView().showStatistics(data.balanceIncome);
                    }
                }, new ErrorConsumer()));

    }
}
