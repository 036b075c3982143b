/*
 * Works out where the splash screen goes next. checkLoginState reads the stored login user. If
 * there is no valid user, it clears the record and reports (null, -1) to the view. Otherwise it
 * calls merchantLogin and passes the response to PayCodeStateHandler. The result is delayed,
 * capped by a five-second timeout, stored in UserRoomStore and sent to the view with code 0.
 * reportLaunch sends a fire-and-forget settings request whose result and errors are both ignored.
 */
package com.quaravel.wallet.laijc.ui.welcome;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.StringUtils;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.PayCodeStateHandler;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_user.session.SessionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class WelcomePresenter extends BasePresenter {

    private WelcomeView view;

    public WelcomePresenter(WelcomeView view) {
        this.view = view;
    }

    public void checkLoginState() {
        // Start time of the check, used by the delay step below.
        long startLogin = System.currentTimeMillis();//启动登陆时间
        // getLoginUser runs on the caller's thread when checkLoginState is called. subscribeOn
        // moves only the steps after it to the io scheduler.
        Observable.just(UserRoomStore.getInstance().getLoginUser())
                .subscribeOn(Schedulers.io())
                .flatMap(info -> resolveLogin(info))
                .flatMap(resp -> handleCommonResp(resp))
                .timeout(5000,TimeUnit.MILLISECONDS,AndroidSchedulers.mainThread())
                .delay(resp -> {
                    // Waits as long as the request already took when that was 2000 ms or less, and
                    // not at all when it took longer. Example: a response after 800 ms waits 800
                    // ms more, while one after 2500 ms is sent at once.
                    long elapsed = System.currentTimeMillis() - startLogin;
                    return Observable.timer(elapsed > 2000 ? 0 : elapsed, TimeUnit.MILLISECONDS);
                })
                .compose(RxSchedulers.ioToMainObservable())
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<PayCodeStateInfo>() {

                    @Override
                    protected void onSuccess(PayCodeStateInfo result) {
                        // Clearing before saving leaves only the latest pay code state stored.
                        UserRoomStore.getInstance().clearPayCodeState();
                        UserRoomStore.getInstance().savePayCodeState(result);
                        UserSession.getLoginUserInfo();
                        view.onPayCodeState(result, 0);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        // Any error, including the five-second timeout, reports (null, -1).
                        // Returning false here differs from the clerk presenters, which return
                        // super.shouldHandle.
                        view.onPayCodeState(null, -1);
                        return false;
                    }
                });
    }

    /**
     * clearInvalidLogin runs first with the same test, so an invalid user is cleared before the
     * view hears about it.
     */
    private Observable<CommonResp<PayCodeStateInfo>> resolveLogin(LoginUserInfo info) throws Exception {
        clearInvalidLogin(info);
        if (info == null || StringUtils.isBlankObject(info.userId) || StringUtils.isBlankObject(info.authorization)){
            // The view is notified on the main thread, and an empty observable ends the chain so
            // no success callback follows.
            AndroidSchedulers.mainThread().scheduleDirect(() -> view.onPayCodeState(null, -1));
            return Observable.empty();
        }
        return CommonNetwork.INSTANCE.merchantLogin();
    }

    /**
     * The handler's side effects run first, and the response is then passed on unchanged.
     */
    private static Observable<CommonResp<PayCodeStateInfo>> handleCommonResp(CommonResp<PayCodeStateInfo> resp) throws Exception {
        PayCodeStateHandler.INSTANCE.handlePayCodeState(resp);
        return Observable.just(resp);
    }

    /**
     * The result and all errors are ignored; the request runs only for its server-side effect.
     */
    public void reportLaunch(){
        MineRepository.fetchSettings()
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.ioToMainObservable())
                .as(bindLifecycle())
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo result) {
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        return false;
                    }
                });
    }

    /**
     * Clears the user record only when the user, userId or authorization is missing or blank.
     */
    private void clearInvalidLogin(LoginUserInfo info) {
        if (info == null || StringUtils.isBlankObject(info.userId) || StringUtils.isBlankObject(info.authorization))
            SessionManager.clearUserRecord();
    }
}
