/*
 * Runs the two network requests behind the income message screen and passes their results to the
 * view. loadNotifications fetches one page of received notifications off the main thread and
 * delivers it on the main thread. On both success and error it calls showNotifications and then
 * hideRefreshing, and the subscription is handed to addDisposable. loadBillShowState asks whether
 * to show the new bill page and always answers through showBillPage, falling back to the old page
 * on error.
 */
package com.quaravel.wallet.laijc.ui.message.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.quaravel.lib_bean.bean.QueryRecentTenBillsShowStateInfo;
import com.quaravel.lib_bean.bean.ReceiveNotificationInfo;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.wallet.laijc.ui.message.contract.MessageContract;
import com.rensarix.lanzhi.bill.api.BillNetWork;
import com.rensarix.lanzhi_home.api.HomeApi;

public class MessagePresenterImpl extends MessageBasePresenter<MessageContract.View2> implements MessageContract.Presenter {

    @Override
    public void loadNotifications(final boolean refresh, int pageNo, int pageSize, String searchTime) {
        // refresh is captured so each callback can tell the view whether this was a refresh or a
        // next-page load.
        addDisposable(HomeApi.queryReceiveNotification(pageNo, pageSize, searchTime)
                .compose(RxSchedulers.ioToMainSingle())
                .subscribe(new ResponseConsumer<ReceiveNotificationInfo>() {
                    @Override
                    protected void onSuccess(ReceiveNotificationInfo result) {
                        // The data is shown before the spinner is hidden, and the error path uses
                        // the same order.
                        getView().showNotifications(refresh, result);
                        getView().hideRefreshing();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable error) {
                        // The list is told of the failure and the spinner is hidden too, then the
                        // default error handling decides the result.
                        getView().showNotifications(refresh, null);
                        getView().hideRefreshing();
                        return super.shouldHandle(error);
                    }
                }));
    }

    @Override
    public void loadBillShowState() {
        // This request is bound to the context's lifecycle rather than to addDisposable. The cast
        // requires getContext to be a LifecycleOwner, or a ClassCastException is thrown.
        BillNetWork.INSTANCE.getRecentTenBillsShowState()
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .as(CommonUtils.bindLifecycle(((LifecycleOwner) getContext())))
                .subscribe(new ResponseConsumer<QueryRecentTenBillsShowStateInfo>() {
                    @Override
                    protected void onSuccess(QueryRecentTenBillsShowStateInfo result) {
                        // Only a zdzs exactly equal to "1" opens the new bill page. A null value
                        // or any other value opens the old one.
                        getView().showBillPage("1".equals(result.zdzs));
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        getView().showBillPage(false);
                        // Any error opens the old bill page and returns false. This skips the
                        // default handling that loadNotifications falls back to.
                        return false;
                    }
                });
    }
}
