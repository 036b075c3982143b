/*
 * Drives the home-page income card in two steps. loadTips asks the bill service whether recent
 * bills should be shown and passes that flag to the view's requestIncome. requestIncome fetches
 * today's income and shows it. Both report to the view from getView(), so they should run only
 * while a view is attached; setListeners does nothing.
 */
package com.rensarix.lanzhi_home.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lib_bean.bean.QueryRecentTenBillsShowStateInfo;
import com.quaravel.lib_bean.bean.TodayIncomeInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.lanzhi.bill.api.BillNetWork;
import com.rensarix.lanzhi_home.api.HomeApi;
import com.rensarix.lanzhi_home.a.HomeContract;
import com.rensarix.lanzhi_home.a.HomeContract.HomeView;

/**
 * 首页收入
 */

public class HomeIncomePresenter<V extends HomeView> extends BasePresenter2<V> implements HomeContract.Presenter<V> {



    @Override
    public void requestIncome(boolean isShowLoading) {
        // The loading flag is inverted before it reaches the scheduler transformer, so true here
        // becomes false there. showEmpty is called after both success and failure, so the empty
        // state is refreshed on either path.
        addDisposable(HomeApi.queryTodayIncome().compose(RxSchedulers.ioToMainObservableWithHooks(getContext(), !isShowLoading))
                .subscribe(new ResponseConsumer<TodayIncomeInfo>() {
                    @Override
                    protected void onSuccess(TodayIncomeInfo o) {
                        getView().showTodayIncome(o);
                        getView().showEmpty();
                    }
                }, new ErrorConsumer() {

                    @Override
                    public boolean shouldHandle(Throwable e) {
                        getView().showEmpty();

                        // Returning !isShowLoading ties the base consumer's error handling to the
                        // same flag that controls the loading indicator.
                        return !isShowLoading;
                    }

                }));
    }

    @Override
    public void loadTips() {
        BillNetWork.INSTANCE.getRecentTenBillsShowState()
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .as(CommonUtils.bindLifecycle((LifecycleOwner) getContext()))
                .subscribe(new ResponseConsumer<QueryRecentTenBillsShowStateInfo>() {
                    @Override
                    protected void onSuccess(QueryRecentTenBillsShowStateInfo data) {
                        // "1".equals is null-safe, so a missing zdzs counts as false.
                        getView().requestIncome("1".equals(data.zdzs));
                    }

                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        getView().requestIncome(false);
                        return false;

                    }
                });
    }

    @Override
    public void setListeners() {

    }
}
