/*
 * Fetches the balance income for one date through HomeApi.queryBalanceIncome and hands the result
 * to the view together with the date that was requested. Failures go to ErrorConsumer and never
 * reach the view.
 */
package com.quaravel.wallet.laijc.ui.balance.presenter;

import com.quaravel.lib_bean.bean.BalanceIncomeInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.balance.contract.BalanceIncomeContract;
import com.rensarix.lanzhi_home.api.HomeApi;

public class BalanceIncomePresenterImpl extends BasePresenter2<BalanceIncomeContract.BalanceIncomeView> implements BalanceIncomeContract.BalanceIncomePresenter {
    /**
     * The subscription is passed to addDisposable of BasePresenter2, not kept in a field here.
     */
    @Override
    public void loadBalanceIncome(final String date) {
        //查询单日结果
        addDisposable(HomeApi.queryBalanceIncome(date)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<BalanceIncomeInfo>() {
                    @Override
                    protected void onSuccess(BalanceIncomeInfo data) {

                        // date is captured as final and returned with the data, so the view
                        // receives the day this response was requested for.
                        getView().showBalanceIncome(data,date);
                    }
                }, new ErrorConsumer()));



    }
}
