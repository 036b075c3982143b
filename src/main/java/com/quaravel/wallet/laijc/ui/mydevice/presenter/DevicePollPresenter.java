/*
 * Checks a device connection by calling queryCompanyInfo with the bind serial number. If the
 * answer has result "02", it waits five seconds and asks once more. The final response's result
 * and message go to the view on the main thread, and errors go to ErrorConsumer. The subscription
 * is registered through addDisposable, so the base presenter can dispose of it.
 */
package com.quaravel.wallet.laijc.ui.mydevice.presenter;

import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.wallet.laijc.ui.mydevice.contract.BindContract;
import com.rensarix.lanzhi_home.api.HomeApi;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class DevicePollPresenter extends BasePresenter2<BindContract.BindView2> implements BindContract.BindPresenter {
    @Override
    public void bindDevice(String bindSn) {
        // Flow: first query, then a possible single delayed re-query, then the thread switch, and
        // then delivery to the view.
        addDisposable(HomeApi.queryCompanyInfo(bindSn)
                .flatMap(resp -> retryIfPending(bindSn, resp))
                .compose(RxSchedulers.<CommonResp<String>>ioToMainObservableWithHooks(getContext(), false))
                .subscribe(this::showConnectResult, new ErrorConsumer()));
    }

    // Result "02": query once more after five seconds
    private static Observable<CommonResp<String>> retryIfPending(String bindSn, CommonResp<String> resp) {
        // The second response is passed on without being checked again, so a second "02" reaches
        // the view as it is.
        return "02".equals(resp.result)
                ? Observable.timer(5L, TimeUnit.SECONDS).flatMap(d -> queryConnect(bindSn, d))
                : Observable.just(resp);
    }

    /**
     * The timer's tick value is not used; it is only there to fit the flatMap signature.
     */
    private static Observable<CommonResp<String>> queryConnect(String bindSn, Long ignore) {
        return HomeApi.queryCompanyInfo(bindSn);
    }

    private void showConnectResult(CommonResp<String> resp) {
        getView().onBindResult(resp.result, resp.message);
    }
}
