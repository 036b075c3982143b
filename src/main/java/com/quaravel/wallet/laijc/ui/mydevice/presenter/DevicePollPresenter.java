package com.quaravel.wallet.laijc.ui.mydevice.presenter;

import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.wallet.laijc.ui.mydevice.contract.BindContract;
import com.rensarix.lanzhi_home.api.HomeApi;

import io.reactivex.c.h;
import io.reactivex.n;
import io.reactivex.r;

import java.util.concurrent.TimeUnit;

public class DevicePollPresenter extends BasePresenter2<BindContract.BindView2> implements BindContract.BindPresenter {
    @Override
    public void bindDevice(String bindSn) {
        // Only the first response is checked for "02". queryConnect is not wrapped in
        // retryIfPending again, so a second "02" reaches the view as it is.
        addDisposable(HomeApi.queryCompanyInfo(bindSn)
                .a((h<CommonResp, r<CommonResp>>) resp -> retryIfPending(bindSn, resp))
                .a(RxSchedulers.ioToMainObservableWithHooks(getContext(), false))
                .a(this::showConnectResult, new ErrorConsumer()));
    }

    // Result "02": query once more after five seconds
    private static r retryIfPending(String bindSn, CommonResp resp) throws Exception {
        return "02".equals(resp.result)
                ? n.a(5L, TimeUnit.SECONDS).a((h<Long, r<CommonResp>>) d -> queryConnect(bindSn, d))
                : n.a(resp);
    }

    /**
     * The argument is not used. Each call sends a fresh request for the same bindSn.
     */
    private static r queryConnect(String bindSn, Long ignore) throws Exception {
        return HomeApi.queryCompanyInfo(bindSn);
    }

    /**
     * The view receives the raw result code with the message and decides what to show.
     */
    private void showConnectResult(CommonResp resp) throws Exception {
        getView().onBindResult((String) resp.result, resp.message);
    }
}
