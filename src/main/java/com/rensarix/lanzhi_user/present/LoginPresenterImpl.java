/*
 * Drives the mobile-binding login screen: it requests SMS codes, checks picture codes, binds the
 * mobile number and loads pay code state, then reports each outcome to the view from getView().
 * Every request is composed with RxSchedulers.ioToMainObservableDefault and registered through
 * addDisposable. Server replies use a string state in which "0" means success. Failures reach the
 * view either from the success lambda or from an ErrorConsumer whose shouldHandle is overridden to
 * notify the view first.
 */
package com.rensarix.lanzhi_user.present;

import android.text.TextUtils;
import android.widget.EditText;

import com.quaravel.lib_bean.bean.CheckPicCodeInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.PayCodeStateHandler;
import com.rensarix.lanzhi_user.api.UserRepository;
import com.rensarix.lanzhi_user.contract.LoginContract;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenterImpl extends BasePresenter2<LoginContract.LoginViewContract> implements LoginContract.LoginPresenterContract {

    @Override
    public void sendValidCode(String phone, String picTk) {
        // The code token is passed empty, the picture token goes as the last argument, and
        // onValidCodeResult later hands back this same empty codeTk, not one taken from the
        // response.
        requestValidCode(phone, "", picTk);
    }

    /**
     * A ClientException thrown inside the success lambda is caught by RxJava and routed to the
     * ErrorConsumer. So states other than "0" and "1", and "1" replies without the closed-store
     * flags, end in default error handling instead of a view callback.
     */
    private void requestValidCode(String mobile, String codeTk, String picTk) {
        addDisposable(CommonNetwork.INSTANCE
                .requestValidCode(mobile, codeTk, "", null, null, picTk)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(resp -> {
                    String state = resp.state;
                    if ("1".equals(state) || "0".equals(state)) {
                        if (resp.result != null && resp.result.errorCount != null) {
                            if (resp.result.errorCount.length() > 0) {
                                // A non-numeric count makes parseInt throw NumberFormatException,
                                // which also lands in the ErrorConsumer; for example errorCount
                                // "3" yields showErrorCount(3), while "" is skipped.
                                int errorCount = Integer.parseInt(resp.result.errorCount);
                                getView().showErrorCount(errorCount);
                            }
                        }

                        if ("0".equals(resp.state)) {
                            getView().onValidCodeResult(codeTk, true, "");
                        } else {
                            // Only state "1" with both jxbs and tslx equal to "1" counts as a
                            // handled refusal. Its message goes to the view, or a built-in notice
                            // text when the message is null or empty.
                            if (resp.error != null && resp.error.getJxbs() != null && resp.error.getJxbs().equals("1")
                                    && resp.error.getTslx() != null && resp.error.getTslx().equals("1")) {
                                String err = resp.message;
                                if (err == null || err.equals("")) {
                                    err = "您的店铺因政策规定已被关闭，无法登录。可联系客服/ 400-000-0000 /咨询和申述。";
                                }
                                getView().onValidCodeResult(codeTk, false, err);
                            } else {
                                throw new ClientException(resp);
                            }
                        }
                    } else {
                        throw new ClientException(resp);
                    }

                    // notify listeners that a code was requested for this mobile
                    EventBus.getDefault().post(new EventMessage<>(1000, mobile));
                }, new ErrorConsumer()));
    }

    @Override
    public void bindInputWatcher(EditText phoneEdit, EditText vcEdit) {
        // combineLatest emits once both fields have produced text, and RxTextView emits each
        // field's current text on subscription. So the button state is set at once and then again
        // on every edit. RxBinding requires this to be called on the main thread.
        addDisposable(Observable.combineLatest(
                RxTextView.textChanges(phoneEdit),
                RxTextView.textChanges(vcEdit),
                LoginPresenterImpl::isInputValid)
                .subscribe(this::applyInputValid,
                        LoginPresenterImpl::ignoreError
                ));
    }

    private static Boolean isInputValid(CharSequence first, CharSequence second) throws Exception {
        return !StringUtils.isBlankObject(first.toString())
                && !StringUtils.isBlankObject(second.toString());
    }

    private void applyInputValid(Boolean enabled) throws Exception {
        getView().setButtonEnabled(enabled);
    }


    @Override
    public void bindMobile(String mobile, String validCode, String bt, String aqm, LoginWayInfo wayInfo) {
        // Success first reports any error count, then calls onBindResult with the uid from the
        // result. Any other state reports failure with the server message and shows that message
        // as a toast.
        addDisposable(UserRepository.INSTANCE.bindMobile(mobile, validCode, bt, aqm, wayInfo)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(
                        (resp -> {
                            if ("0".equals(resp.state)) { //0成功　１失败
                                //返回是不是输入此密码的次数
                                if (resp.result != null && resp.result.getErrorCount() != null) {
                                    if (resp.result.getErrorCount().length() > 0) {
                                        int errorCount = Integer.parseInt(resp.result.getErrorCount());
                                        getView().showErrorCount(errorCount);
                                    }
                                }
                                getView().onBindResult(true, resp.result.getUid(), "");
                            } else {
                                if (resp.result != null && !TextUtils.isEmpty(resp.result.getErrorCount())) {
                                    getView().onBindResult(false, null, resp.message);
                                    ToastUtils.showToast(resp.message);
                                } else {
                                    getView().onBindResult(false, null, resp.message);
                                    ToastUtils.showToast(resp.message);
                                }
                            }
                        }), new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        // Network or thrown errors also end the bind attempt for the view, with an
                        // empty message, before the default handling runs.
                        getView().onBindResult(false, null, "");
                        return super.shouldHandle(e);
                    }
                }));
    }



    @Override
    public void loadPayCodeState() {
        // The merchant login response passes through wrapResponse before scheduling, and onSuccess
        // receives its PayCodeStateInfo.
        addDisposable(CommonNetwork.INSTANCE.merchantLogin()
                .flatMap(LoginPresenterImpl::wrapResponse)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<PayCodeStateInfo>() {
                    @Override
                    protected void onSuccess(PayCodeStateInfo t) {
                        UserRoomStore userRoomStore = UserRoomStore.getInstance();
                        userRoomStore.clearPayCodeState();
                        userRoomStore.savePayCodeState(t);

                        getView().onPayCodeState(true, t);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {

                        // Failure is reported with a null info, so the view must not read it when
                        // the flag is false.
                        getView().onPayCodeState(false, null);


                        return super.shouldHandle(e);
                    }
                }));
    }

    private static ObservableSource<CommonResp<PayCodeStateInfo>> wrapResponse(CommonResp<PayCodeStateInfo> resp) throws Exception {
        // PayCodeStateHandler sees every emitted response before the subscriber does, whatever its
        // state, and if it throws, the error goes to the ErrorConsumer. The response itself is
        // passed on unchanged.
        PayCodeStateHandler.INSTANCE.handlePayCodeState(resp);
        return Observable.just(resp);
    }

    @Override
    public void checkPicCode(String mobile, String picCode) {
        addDisposable(CommonNetwork.INSTANCE
                .checkPicCodeV2(mobile, picCode)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<CheckPicCodeInfo>() {
                    @Override
                    public void onSuccess(CheckPicCodeInfo t) {
                        getView().onPicCodeChecked(true, "",  t.aqm);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        // Only ClientException failures reach the view, with the server message
                        // and the literal "err"; other errors are dropped here. Returning false
                        // differs from the other handlers in this class, which defer to
                        // super.shouldHandle.
                        if (e instanceof ClientException) {
                            ClientException clientException = (ClientException) e;
                            getView().onPicCodeChecked(false, clientException.resp.message, "err");
                        }
                        return false;
                    }
                }));
    }

    /**
     * Supplying an error consumer keeps RxJava from reporting an unhandled error from the
     * text-change stream; such errors are dropped.
     */
    private static void ignoreError(Throwable e) throws Exception {
        // 忽略
    }
}
