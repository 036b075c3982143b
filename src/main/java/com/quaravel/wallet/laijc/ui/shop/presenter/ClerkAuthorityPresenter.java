/*
 * Presenter for a clerk-permission screen. Each method starts one request through HomeApi or
 * MineRepository, moves the result to the main thread with an RxSchedulers transformer, registers
 * the subscription with addDisposable, and reports to the View2 view. The rights, receive-switch
 * and refund-permission updates report both success and failure. Their error consumers call the
 * view first and then defer to the default ErrorConsumer handling. Deletion and the three loads
 * report only success. loadVoiceNumber waits on a timer before its request and reads the session
 * ztid only when the timer fires.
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
    public void queryClerkAuthority(String clerkMobile) {
        addDisposable(HomeApi.queryClerkAuthority(clerkMobile)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<ClerkAuthorityInfo>() {
                    @Override
                    protected void onSuccess(ClerkAuthorityInfo result) {
                        getView().showAuthority(result);
                    }
                }, new ErrorConsumer()));
    }

    /**
     * Sends the whole authority list for this clerk and sqId in one request. The view gets
     * showRightsUpdated(true) on success and showRightsUpdated(false) for any error that reaches
     * the error consumer.
     */
    @Override
    public void updateClerkRights(String clerkMobile, String sqId, List<ClerkAuthorityInfo.ClerkAuthority> list) {
        addDisposable(HomeApi.updateClerkRights(clerkMobile, sqId, list)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo result) {
                        getView().showRightsUpdated(true);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        // The view hears about the failure before the shared handling runs.
                        // Returning super's result keeps the default ErrorConsumer behaviour for
                        // this call.
                        getView().showRightsUpdated(false);
                        return super.shouldHandle(throwable);
                    }
                }));
    }

    /**
     * Calls cancelClerkRight for the clerk and reports onClerkDeleted on success only.
     */
    @Override
    public void deleteClerk(String clerkMobile, String sqId) {
        addDisposable(HomeApi.cancelClerkRight(clerkMobile, sqId)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo result) {
                        getView().onClerkDeleted();
                    }
                }, new ErrorConsumer()));
    }

    /**
     * yyjsbs and xxjsbs are passed through unchanged. This is the only call here that uses
     * ioToMainObservableWithHookFlags(getContext(), true, false) instead of the default context
     * transformer. The view gets true or false through showReceiveSwitchUpdated, the same way
     * updateClerkRights reports its result.
     */
    @Override
    public void updateReceiveSwitch(String clerkMobile, String yyjsbs, String xxjsbs) {
        addDisposable(HomeApi.updateClerkTransferSwitch(clerkMobile, yyjsbs, xxjsbs)
                .compose(RxSchedulers.ioToMainObservableWithHookFlags(getContext(), true, false))
                .subscribe(new ResponseConsumer<NullInfo>() {

                    @Override
                    protected void onSuccess(NullInfo result) {
                        getView().showReceiveSwitchUpdated(true);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        getView().showReceiveSwitchUpdated(false);
                        return super.shouldHandle(throwable);
                    }
                }));
    }

    /**
     * A delay of 0 emits at once, so the request starts right away. Because ztid is read inside
     * fetchVoiceNumber, a session change during the delay affects which ztid is sent.
     */
    @Override
    public void loadVoiceNumber(long delay) {
        // The voice-number query starts only after delay milliseconds. It always uses the
        // session ztid, read when the timer fires.
        addDisposable(Observable.timer(delay, TimeUnit.MILLISECONDS)
                .flatMap(ClerkAuthorityPresenter::fetchVoiceNumber)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<AuthorizationClerkVoiceNumber>() {
                    @Override
                    protected void onSuccess(AuthorizationClerkVoiceNumber result) {
                        getView().showAuthVoiceNumber(result);
                    }
                }, new ErrorConsumer()));
    }

    /**
     * The refund permission comes from MineRepository rather than HomeApi. Only success reaches
     * the view, through showRefundPerm.
     */
    @Override
    public void loadRefundPerm() {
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
     * isOn is sent to the view on both paths, so the view knows which state was requested even
     * when the call failed. Unlike the other calls, this one uses ioToMainObservable() with no
     * context.
     */
    @Override
    public void submitRefundPerm(String targetId, boolean isOn) {
        addDisposable(MineRepository.submitEmployeeRefundPerm(targetId, isOn)
                .compose(RxSchedulers.ioToMainObservable())
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo result) {
                        getView().showRefundPermSubmitted(true, isOn);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable throwable) {
                        getView().showRefundPermSubmitted(false, isOn);
                        return super.shouldHandle(throwable);
                    }
                }));
    }

    /**
     * The Long emitted by Observable.timer is only there to match flatMap's signature and is
     * ignored.
     */
    private static Observable<CommonResp<AuthorizationClerkVoiceNumber>> fetchVoiceNumber(Long aLong) {
        return HomeApi.queryClerkVoiceNumber(UserSession.getZtid());
    }
}
