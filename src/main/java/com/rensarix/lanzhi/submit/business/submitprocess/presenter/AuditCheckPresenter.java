package com.rensarix.lanzhi.submit.business.submitprocess.presenter;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.submitprocess.contract.SubmitProcessContract;

/**
 * Reports the store branch query to the view through onBranchRelated, with true on success and
 * false on error.
 */
public class AuditCheckPresenter extends BasePresenter2<SubmitProcessContract.View2> implements SubmitProcessContract.Presenter {
    @Override
    public void loadData() {
        // The subscription is registered with addDisposable rather than bound to a lifecycle.
        addDisposable(SubmitNetwork.INSTANCE.queryStoreBranch().compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<PayCodeStateInfo.SubStoreBean>() {
                    @Override
                    protected void onSuccess(PayCodeStateInfo.SubStoreBean result) {
                        // Unlike AuditFailedPresenter, a null result is passed on here, still
                        // flagged true.
                        getView().onBranchRelated(true, result);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        // The view hears of the failure before the default error handling runs,
                        // and the parent's decision is returned unchanged.
                        getView().onBranchRelated(false, null);
                        return super.shouldHandle(throwable);
                    }
                })
        );
    }
}
