/*
 * Logs in with account and password, then loads the merchant's pay code state, reporting to an
 * ApprovalStatusView. Two separate queries load merchant entry status and approval results. The
 * login chain runs in order: check the login response and persist the user, run the user check,
 * call merchantLogin, pass that response to PayCodeStateHandler, then deliver the PayCodeStateInfo
 * to the consumer. A rejected login ends the chain empty, so merchantLogin and
 * onPayCodeState(true, ...) never run for it.
 */
package com.rensarix.lanzhi.submit.business.view.presenter;

import android.content.Context;

import com.quaravel.lib_bean.bean.ApprovalBean;
import com.quaravel.lib_bean.bean.MerchantEntryStatusBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.base.BasePresenter;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.DateUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.PayCodeStateHandler;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.view.callback.ApprovalStatusView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;

public class ApprovalPresenter extends BasePresenter {
    private ApprovalStatusView view;
    private Context context;
    private String startTime;

    public ApprovalPresenter(ApprovalStatusView view, Context context) {
        this.startTime = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
        this.view = view;
        this.context = context;
    }

    public void loginByPassword(final String account, final String loginPassword) {
        // The third argument is the literal "Password", and the view callbacks receive that value;
        // loginPassword itself goes only to the login request.
        handleLogin(SubmitNetwork.INSTANCE.login(account, loginPassword), account, "Password");
    }

    /**
     * Raw Function casts let each flatMap take and return untyped ObservableSource values. Types
     * are checked only when a value arrives, so a step emitting the wrong type fails with a
     * ClassCastException that reaches ErrorConsumer. subscribeOn(io) moves the login request and
     * the steps after it off the main thread.
     */
    public void handleLogin(Observable<CommonResp<LoginUserInfo>> observable, String account, final String password) {
        observable
                .subscribeOn(Schedulers.io())
                .flatMap((Function) ((Function<CommonResp, ObservableSource>) resp -> checkLoginResponse(account, password, resp)))
                .flatMap((Function) ((Function<LoginUserInfo, ObservableSource>) info -> onLoginSuccess(info)))
                .flatMap((Function) ((Function<Boolean, ObservableSource>) value -> fetchUserConfig(value)))
                .flatMap((Function) ((Function<CommonResp, ObservableSource>) resp -> recordResponse(resp)))
                .compose(RxSchedulers.ioToMainSingle())
                .subscribe(new ResponseConsumer<PayCodeStateInfo>() {
                    @Override
                    protected void onSuccess(PayCodeStateInfo payCodeInfo) {
                        // account and password are the values given to handleLogin, not values
                        // taken from the response.
                        view.onPayCodeState(true, account, password, payCodeInfo);
                    }
                }, new ErrorConsumer());
    }


    private ObservableSource checkLoginResponse(String account, String password, CommonResp resp) throws Exception {
        // state is compared as text, so both an Integer 0 and a String "0" count as success; any
        // other value, such as 1, takes the failure path below.
        if (String.valueOf(resp.state).equals("0")) {
            LoginUserInfo login = (LoginUserInfo) resp.result;
            UserRoomStore store = UserRoomStore.getInstance();
            // The new user is stored inside the io chain before merchantLogin is subscribed, so
            // that request runs after the stored login user has been replaced.
            store.clearLoginUser();
            store.saveLoginUser(login);
            return Observable.just(login);
        }
        // This step runs on the io thread, so both failure callbacks are posted to the main thread
        // before the view is touched.
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            view.onLoginResult(resp.state, resp.message);
            view.onPayCodeState(false, account, password, null);
        });
        // Completing empty emits nothing, so the later flatMaps and onSuccess are skipped; the
        // view learns of the failure only from the two posted calls.
        return Observable.empty();
    }

    private ObservableSource onLoginSuccess(LoginUserInfo info) throws Exception {
        // 校验用户信息
        validateUser(info);
        // The emitted true only triggers the next step; fetchUserConfig ignores the value.
        return Observable.just(true);
    }

    private static ObservableSource fetchUserConfig(Boolean value) throws Exception {
        return CommonNetwork.INSTANCE.merchantLogin();
    }

    private static ObservableSource recordResponse(CommonResp resp) throws Exception {
        // PayCodeStateHandler acts on the response, which is then re-emitted unchanged so the
        // ResponseConsumer can turn it into PayCodeStateInfo.
        PayCodeStateHandler.INSTANCE.handlePayCodeState(resp);
        return Observable.just(resp);
    }

    private void validateUser(LoginUserInfo user) {
        if (user != null && !StringUtils.isBlankObject(user.userId) && !StringUtils.isBlankObject(user.authorization)) {
            StringUtils.isBlankObject(user.mobile);
        }
    }

    public void loadEntryStatus() {
        // lifecycleOwner comes from BasePresenter and ties this subscription to its lifecycle.
        SubmitNetwork.INSTANCE.getMerchantEntryStatus().compose(RxSchedulers.ioToMainObservableDefault(context))
                .as(CommonUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new ResponseConsumer<MerchantEntryStatusBean>() {
                    @Override
                    protected void onSuccess(MerchantEntryStatusBean statusBean) {
                        view.onMerchantStatusResult(statusBean);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        // On any error the view first gets null and then the default ErrorConsumer
                        // handling runs, so onMerchantStatusResult must accept null as a failed
                        // load.
                        view.onMerchantStatusResult((MerchantEntryStatusBean) null);
                        return super.shouldHandle(t);
                    }
                });
    }

    public void loadApprovalInfo() {
        SubmitNetwork.INSTANCE.getApprovalResult().compose(RxSchedulers.ioToMainObservableDefault(context))
                .as(CommonUtils.bindLifecycle(lifecycleOwner))
                .subscribe(new ResponseConsumer<ApprovalBean>() {
                    @Override
                    protected void onSuccess(ApprovalBean bean) {
                        view.onApprovalResult(bean);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable t) {
                        // Same error contract as the entry status query: onApprovalResult receives
                        // null before the default error handling.
                        view.onApprovalResult((ApprovalBean) null);
                        return super.shouldHandle(t);
                    }
                });
    }

}
