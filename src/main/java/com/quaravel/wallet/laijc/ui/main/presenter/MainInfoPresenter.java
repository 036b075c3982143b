/*
 * Loads home-screen data through HomeApi and hands the results to the attached view. Each request
 * does its network work on an IO thread and delivers results on the main thread. Every
 * subscription is registered with addDisposable, so the base presenter holds all of them. refresh
 * loads the summary info, and queryTtList loads one page of records.
 */
package com.quaravel.wallet.laijc.ui.main.presenter;

import com.quaravel.lib_bean.bean.QueryTtwdInfo;
import com.quaravel.lib_bean.bean.QueryTtzdInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.main.contract.TtContract;
import com.rensarix.lanzhi_home.api.HomeApi;

public class MainInfoPresenter extends BasePresenter2<TtContract.TtView> implements TtContract.TtPresenter {


    @Override
    public void refresh() {
        // The result reaches the view only on success. Errors go to a plain ErrorConsumer, so this
        // path never touches the loading view.
        addDisposable(HomeApi.queryTtzd().compose(RxSchedulers.ioToMainSingle()).subscribe(new ResponseConsumer<QueryTtzdInfo>() {
            @Override
            protected void onSuccess(QueryTtzdInfo data) {
                getView().showTtzdInfo(data);
            }
        }, new ErrorConsumer()));
    }

    @Override
    public void queryTtList(boolean refresh, final int activeFlag, int page, int max) {
        // The active flag and refresh flag are passed back to the view unchanged, together with
        // the server's totalPages.
        addDisposable(HomeApi.queryTtwd(activeFlag, page, max).compose(RxSchedulers.ioToMainSingle()).subscribe(new ResponseConsumer<QueryTtwdInfo>() {
            @Override
            protected void onSuccess(QueryTtwdInfo data) {
                getView().showTtwdList(refresh, activeFlag, data.totalPages, data.records);
                // The loading indicator is hidden only after the list has been handed to the view.
                getView().hideLoadingView();
            }
        }, new ErrorConsumer() {
            @Override
            public boolean shouldHandle(Throwable e) {
                // The loading indicator is hidden on failure as well, before handing over to the
                // default error handling. Its return value decides the result.
                getView().hideLoadingView();
                return super.shouldHandle(e);
            }
        }));
    }
}
