/*
 * Fetches the store's branch record for the audit-failure screen and passes a non-null result to
 * the SubStoreCallback with a true flag. Errors go only to a default ErrorConsumer, so the
 * callback is never called on failure or on a null result.
 */
package com.rensarix.lanzhi.submit.business.submitprocess.presenter;

import android.content.Context;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.view.callback.SubStoreCallback;

public class AuditFailedPresenter extends BasePresenter {
    private SubStoreCallback view;
    private Context context;

    public AuditFailedPresenter(Context context, SubStoreCallback view) {
        this.view = view;
        this.context = context;
    }

    public void loadSubStore() {
        // The subscription is tied to the lifecycle through as(bindLifecycle()) rather than
        // stored; context is used only by the scheduler transformer.
        SubmitNetwork.INSTANCE.queryStoreBranch().compose(RxSchedulers.ioToMainObservableDefault(context)).as(bindLifecycle()).subscribe(new ResponseConsumer<PayCodeStateInfo.SubStoreBean>() {
            @Override
            protected void onSuccess(PayCodeStateInfo.SubStoreBean result) {
                if (result != null) {
                    view.onSubStoreResult(true, result);
                }
            }
        }, new ErrorConsumer());
    }
}
