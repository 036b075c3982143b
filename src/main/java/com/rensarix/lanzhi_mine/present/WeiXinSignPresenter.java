/*
 * Drives a signing screen through three independent server calls: real-name authentication
 * details, signing info and the signing request. Each call is moved onto IO and back to the main
 * thread, bound to the presenter lifecycle, and reports to the WeiXinSignView given to the
 * constructor. The real-name and submit calls pass "0", where AliSignPresenter passes "1" to the
 * same repository methods.
 */
package com.rensarix.lanzhi_mine.present;

import android.content.Context;

import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.base.PairListener;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.bean.RealNameAuthInfo;
import com.rensarix.lanzhi_mine.bean.SignInfo;

public class WeiXinSignPresenter extends BasePresenter {
    
    private WeiXinSignView view;

    public WeiXinSignPresenter(WeiXinSignView view) {
        this.view = view;
    }

    public void loadRealNameAuth(Context context) {
        MineRepository.fetchRealNameAuth("0")
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<RealNameAuthInfo>() {

                    @Override
                    protected void onSuccess(RealNameAuthInfo info) {
                        view.showRealNameAuth(info, null);
                    }
                }, new ErrorConsumer() {

                    // A ClientException with response state "1" is an expected outcome: the view
                    // gets null info with the server message, and false is returned in place of
                    // the base decision. Other errors keep the base behaviour.
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        if (throwable instanceof ClientException) {
                            ClientException exception = (ClientException) throwable;
                            if ("1".equals(exception.resp.state)) {
                                view.showRealNameAuth(null, exception.resp.message);
                                return false;
                            }
                        }
                        return super.shouldHandle(throwable);
                    }
                });
    }

    public void loadSignInfo(Context context) {
        MineRepository.fetchSignInfo("")
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<SignInfo>() {

                    @Override
                    protected void onSuccess(SignInfo info) {
                        view.showSignInfo(info);
                    }
                }, new ErrorConsumer() {

                    // Every error is routed straight into handleError without consulting the base
                    // accept. This guarantees the view sees showSignInfo(null) before the base
                    // handling runs.
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    @Override
                    public void handleError(Throwable throwable) {
                        view.showSignInfo(null);
                        super.handleError(throwable);
                    }
                });
    }

    public void submitSign(Context context) {
        MineRepository.sendAuthRequest("0")
                .compose(RxSchedulers.ioToMainObservableDefault(context))
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<Object>() {

                    // Only success itself matters here; the response body is not read.
                    @Override
                    protected void onSuccess(Object o) {
                        view.onSignSuccess();
                    }
                }, new ErrorConsumer());
    }

    public interface WeiXinSignView extends PairListener {
        void showRealNameAuth(RealNameAuthInfo info, String message);
        void showSignInfo(SignInfo info);
        void onSignSuccess();
    }
}
