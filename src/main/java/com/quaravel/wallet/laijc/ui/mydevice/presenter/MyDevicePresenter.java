/*
 * Sends two device requests through HomeApi, each run via ioToMainObservableDefault and registered
 * with addDisposable. On success, ResponseConsumer.onSuccess calls back into the view, and
 * failures go to ErrorConsumer. The shown code makes no view call on failure.
 */
package com.quaravel.wallet.laijc.ui.mydevice.presenter;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.mydevice.contract.DeviceContract;
import com.rensarix.lanzhi_home.api.HomeApi;

public class MyDevicePresenter extends BasePresenter2<DeviceContract.DeviceView> implements DeviceContract.DevicePresenter {
    @Override
    public void unbindDevice(String code) {
        // Calls deleteItem with the given code. onUnbindResult is only ever called with true, and
        // only after a successful response.
        addDisposable(HomeApi.deleteItem(code)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo data) {
                        getView().onUnbindResult(true);
                    }
                }, new ErrorConsumer()));
    }


    @Override
    public void unbindSpeakerBox() {
        // Calls queryBaseInfo with no arguments and, on success, reports onUnbindSuccess to the
        // view.
        addDisposable(HomeApi.queryBaseInfo()
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo data) {
                        getView().onUnbindSuccess();
                    }
                }, new ErrorConsumer()));
    }
}
