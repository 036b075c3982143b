/*
 * Presenter for a clerk's authority screen, where each method starts one HomeApi or MineRepository
 * request and reports the result to the attached ClerkPermissionContract.View2. Every chain moves
 * the request off the main thread and delivers on the main thread through an RxSchedulers
 * transformer. Each chain is registered with addDisposable, so BasePresenter2 owns its
 * subscription. The save methods call the view on both outcomes, passing true or false, so the
 * view can keep a toggle or restore it. Query methods call the view only on success and leave
 * failures to the default ErrorConsumer.
 */
package com.quaravel.wallet.laijc.ui.shop.presenter;

import com.quaravel.lib_bean.bean.AuthorizationClerkVoiceNumber;
import com.quaravel.lib_bean.bean.ClerkAuthorityInfo;
import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.wallet.laijc.ui.shop.contract.ClerkPermissionContract;
import com.rensarix.lanzhi_home.api.HomeApi;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.bean.RefundPermBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClerkAuthorityPresenter extends BasePresenter2<ClerkPermissionContract.View2>
        implements ClerkPermissionContract.Presenter {

    /**
     * Loads the full ClerkAuthorityInfo for the clerk and hands all of it to showAuthority.
     */
    @Override
    public void queryRefundPerm(String clerkId) {
        // Failures go to a plain ErrorConsumer, so this presenter calls nothing on the view when
        // the query fails.
        addDisposable(HomeApi.queryClerkAuthority(clerkId)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<ClerkAuthorityInfo>() {
                    @Override
                    protected void onSuccess(ClerkAuthorityInfo result) {
                        getView().showAuthority(result);
                    }
                }, new ErrorConsumer()));
    }

    /**
     * Sends the whole authority list in one request. The view gets showRefundEnabled(true) on
     * success and showRefundEnabled(false) on any error.
     */
    @Override
    public void saveClerkAuthority(String ztid, String clerkId, List<ClerkAuthorityInfo.ClerkAuthority> list) {
        addDisposable(HomeApi.updateClerkRights(ztid, clerkId, list)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo result) {
                        getView().showRefundEnabled(true);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        // The view is told about the failure first. The base ErrorConsumer then
                        // decides the return value, so the view update does not depend on that
                        // result.
                        getView().showRefundEnabled(false);
                        return super.shouldHandle(throwable);
                    }
                }));
    }

    /**
     * Issues HomeApi.cancelClerkRight for this store and clerk. On success it only signals
     * onAuthorityUpdated and passes no data, so the view must reload anything it needs. On failure
     * the view is not called.
     */
    @Override
    public void queryAuthVoiceNumber(String ztid, String clerkId) {
        addDisposable(HomeApi.cancelClerkRight(ztid, clerkId)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo result) {
                        getView().onAuthorityUpdated();
                    }
                }, new ErrorConsumer()));
    }

    /**
     * Updates the transfer switch with the transferOpen string exactly as given. Unlike the other
     * calls, it uses the scheduler transformer variant that takes two extra flags. The outcome
     * reaches the view as showSalesEnabled(true) or showSalesEnabled(false).
     */
    @Override
    public void saveAuthority(String ztid, String clerkId, String transferOpen) {
        addDisposable(HomeApi.updateClerkTransferSwitch(ztid, clerkId, transferOpen)
                .compose(RxSchedulers.ioToMainObservableWithHookFlags(getContext(), true, false))
                .subscribe(new ResponseConsumer<NullInfo>() {

                    @Override
                    protected void onSuccess(NullInfo result) {
                        getView().showSalesEnabled(true);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        getView().showSalesEnabled(false);
                        return super.shouldHandle(throwable);
                    }
                }));
    }

    /**
     * Waits delayTime milliseconds before querying. Observable.timer runs on RxJava's computation
     * scheduler by default. For example, 500 starts the request about half a second after the
     * call, and 0 starts it at once. The store id is read from UserSession when the timer fires,
     * not when this method is called.
     */
    @Override
    public void loadClerkAuthority(long delayTime) {
        addDisposable(Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                .flatMap(ClerkAuthorityPresenter::fetchVoiceNumber)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<AuthorizationClerkVoiceNumber>() {
                    @Override
                    protected void onSuccess(AuthorizationClerkVoiceNumber result) {
                        getView().showAuthVoiceNumber(result);
                    }
                }, new ErrorConsumer()));
    }

    @Override
    public void loadAuthorityData() {
        addDisposable(MineRepository.fetchRefundPerm()
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<RefundPermBean>() {
                    @Override
                    protected void onSuccess(RefundPermBean result) {
                        getView().showRefundPerm(result);
                    }
                }, new ErrorConsumer()));
    }

    /**
     * The requested state isOn is echoed on both paths, together with a success flag. For example,
     * a failed attempt to turn the permission on gives showSwitches(false, true), so the view
     * knows which change did not apply. This chain uses ioToMainObservable() without the context
     * argument that the other calls pass.
     */
    @Override
    public void updateClerkPerm(String targetId, boolean isOn) {
        addDisposable(MineRepository.submitEmployeeRefundPerm(targetId, isOn)
                .compose(RxSchedulers.ioToMainObservable())
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo result) {
                        getView().showSwitches(true, isOn);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        getView().showSwitches(false, isOn);
                        return super.shouldHandle(throwable);
                    }
                }));
    }

    /**
     * The Long is the timer's tick and is ignored. It exists only so this method fits flatMap's
     * function signature.
     */
    private static Observable<CommonResp<AuthorizationClerkVoiceNumber>> fetchVoiceNumber(Long aLong) {
        return HomeApi.queryClerkVoiceNumber(UserSession.getZtid());
    }
}
