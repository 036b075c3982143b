/*
 * Loads the pay-code state needed for a store switch. loadPayCodeState requests merchantLogin and
 * passes the response through PayCodeStateHandler before the subscriber sees it. It moves the work
 * between threads with the shared scheduler transformer and keeps the subscription through
 * addDisposable. A successful result replaces the stored pay-code state and is passed to the view;
 * an error reaching ErrorConsumer reports null and false to the view.
 */
package com.rensarix.business_common.webview;

import android.content.Context;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.PayCodeStateHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class WebViewPresenter extends BasePresenter2<WebViewContract.View2> implements WebViewContract.Presenter {
  @Override
  public void loadPayCodeState(Context context) {
    addDisposable(CommonNetwork.INSTANCE.merchantLogin()
        .flatMap((Function<CommonResp<PayCodeStateInfo>, ObservableSource<CommonResp<PayCodeStateInfo>>>) resp -> wrapResponse(resp))
        .compose(RxSchedulers.ioToMainObservableDefault(context))
        .subscribe(new ResponseConsumer<PayCodeStateInfo>() {
          @Override
          protected void onSuccess(PayCodeStateInfo info) {
            // The old state is cleared before saving, so only the new info remains stored when the
            // view is told.
            UserRoomStore store = UserRoomStore.getInstance();
            store.clearPayCodeState();
            store.savePayCodeState(info);
            getView().onPayCodeStateResult(info, true);
          }
        }, new ErrorConsumer() {
          @Override
          public boolean shouldHandle(Throwable throwable) {
            getView().onPayCodeStateResult(null, false);
            return super.shouldHandle(throwable);
          }
        }));
  }

  /**
   * Runs the shared handler on the raw response as a side effect, then re-emits the response
   * unchanged. An exception from the handler becomes an error in the chain and reaches
   * ErrorConsumer.
   */
  private static ObservableSource<CommonResp<PayCodeStateInfo>> wrapResponse(CommonResp<PayCodeStateInfo> resp) throws Exception {
    PayCodeStateHandler.INSTANCE.handlePayCodeState(resp);
    return Observable.just(resp);
  }
}
