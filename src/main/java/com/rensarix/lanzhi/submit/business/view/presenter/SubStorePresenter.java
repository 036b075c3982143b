/*
 * Handles AuditFailedContract.View2 with two requests: loading the store branch, and activating
 * with a type and password. Each subscription is registered through addDisposable and reports to
 * the view. On error, each first sends a failure signal (false with null, or hideLoading) and then
 * falls back to the default ErrorConsumer handling.
 */
package com.rensarix.lanzhi.submit.business.view.presenter;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.view.contract.AuditFailedContract;

public class SubStorePresenter extends BasePresenter2<AuditFailedContract.View2> implements AuditFailedContract.Presenter {

    @Override
    public void loadStoreBranch() {
        addDisposable(SubmitNetwork.INSTANCE.queryStoreBranch()
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<PayCodeStateInfo.SubStoreBean>() {
                    @Override
                    protected void onSuccess(PayCodeStateInfo.SubStoreBean subStore) {
                        // Success is reported as true with the bean; on error the view gets false
                        // and null, so showStoreBranch must check the flag before reading the
                        // bean.
                        getView().showStoreBranch(true, subStore);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        getView().showStoreBranch(false, null);
                        return super.shouldHandle(e);
                    }
                }));
    }

    @Override
    public void submitAudit(String type, String pwd) {
        // type and pwd go straight to the activate request. The NullInfo body is ignored, and the
        // view hears only showLoading on success or hideLoading on error.
        addDisposable(SubmitNetwork.INSTANCE.activate(type, pwd)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo subStore) {
                        getView().showLoading();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        getView().hideLoading();
                        return super.shouldHandle(e);
                    }
                }));
    }

}
