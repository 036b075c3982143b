/*
 * When bindLifecycle is called, refreshes the merchant's pay code state through merchantLogin and
 * stores it locally. The subscription is bound to the given lifecycle owner rather than to
 * addDisposable. Each response passes through PayCodeStateHandler before the consumer sees it. The
 * view is then signalled with showLoading on success or hideLoading on error, so callers must bind
 * a lifecycle before expecting either signal.
 */
package com.rensarix.lanzhi.submit.business.view.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.PayCodeStateHandler;
import com.rensarix.lanzhi.submit.business.view.contract.LifecycleContract;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class SuccessStatePresenter extends BasePresenter2<LifecycleContract.View2> implements LifecycleContract.Presenter {


    @Override
    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        // This subscription is not added to a disposable container; CommonUtils.bindLifecycle ties
        // its lifetime to lifecycleOwner, so it ends with that owner rather than with the
        // presenter.
        CommonNetwork.INSTANCE.merchantLogin()
                .flatMap((Function<CommonResp<PayCodeStateInfo>, ObservableSource<CommonResp<PayCodeStateInfo>>>) resp -> recordResponse(resp))
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .as(CommonUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new ResponseConsumer<PayCodeStateInfo>() {
                    @Override
                    protected void onSuccess(PayCodeStateInfo payCodeInfo) {
                        UserRoomStore store = UserRoomStore.getInstance();
                        // The stored pay code state is replaced before the view is signalled, so
                        // code reacting to showLoading can read the fresh state from
                        // UserRoomStore.
                        store.clearPayCodeState();
                        store.savePayCodeState(payCodeInfo);
                        getView().showLoading();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        // On error nothing is stored; the view gets hideLoading, and then the
                        // default ErrorConsumer handling runs.
                        getView().hideLoading();
                        return super.shouldHandle(t);
                    }
                });
    }

    /**
     * Feeds the typed flatMap above: PayCodeStateHandler handles the response, which is then
     * re-emitted unchanged for the ResponseConsumer to unwrap.
     */
    private static ObservableSource recordResponse(CommonResp resp) throws Exception {
        PayCodeStateHandler.INSTANCE.handlePayCodeState(resp);
        return Observable.just(resp);
    }

}
