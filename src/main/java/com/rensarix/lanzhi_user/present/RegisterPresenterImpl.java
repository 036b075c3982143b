/*
 * Drives the registration code steps: a text watcher enables the button, and the presenter checks
 * picture codes, requests SMS codes and verifies them, reporting each result to the view. Requests
 * go through CommonNetwork with RxSchedulers.ioToMainObservableDefault and are registered with
 * addDisposable; state "0" means success.
 */
package com.rensarix.lanzhi_user.present;

import android.text.TextUtils;
import android.widget.EditText;

import com.quaravel.lib_bean.bean.CheckPicCodeInfo;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.exception.ClientException;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.lanzhi_user.contract.RegisterContract;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class RegisterPresenterImpl extends BasePresenter2<RegisterContract.RegisterViewContract> implements RegisterContract.RegisterPresenterContract {

    @Override
    public void bindInputWatcher(EditText phoneEdit,EditText vcEdit) {
        // The button is enabled only when both fields are non-blank. Because RxTextView emits the
        // current text on subscription, the state is set immediately. Errors from the stream are
        // ignored.
        addDisposable(Observable.combineLatest(
                RxTextView.textChanges(phoneEdit),
                RxTextView.textChanges(vcEdit),
                RegisterPresenterImpl::isInputValid)
                .subscribe(this::applyInputValid,
                        RegisterPresenterImpl::ignoreError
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
    public void sendSmsCode(String phone, String code, String picTk) {
        // codeTk is sent empty, while the entered code and the picture token are forwarded to
        // requestSmsCode.
        requestSmsCode(phone, "", code, picTk);
    }

    private void requestSmsCode(String phone, String codeTk, String code, String picTk) {
        // States other than "0" and "1", and "1" replies without both jxbs and tslx equal to "1",
        // throw ClientException, which RxJava routes from the lambda to the ErrorConsumer. A
        // non-numeric error count in parseInt ends there the same way.
        addDisposable(CommonNetwork.INSTANCE
                .requestValidCode(phone, codeTk, code, null, null, picTk)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe((resp -> {
                    String state = resp.state;
                    if ("1".equals(state) || "0".equals(state)) {
                        if (resp.result != null && resp.result.errorCount != null) {
                            if (resp.result.errorCount.length() > 0) {
                                int errorCount = Integer.parseInt(resp.result.errorCount);
                                //获取验证码错误次数
                                getView().showErrorCount(errorCount);
                            }
                        }

                        if ("0".equals(resp.state)) {
                            getView().onValidCodeResult(codeTk, true, "");
                        } else {
                            if (resp.error != null && resp.error.getJxbs() != null && resp.error.getJxbs().equals("1")
                                    && resp.error.getTslx() != null && resp.error.getTslx().equals("1")) {
                                String err = resp.message;
                                // Only a null message is replaced, by an empty string; an empty
                                // message stays empty and no fallback text is shown.
                                if (err == null) {
                                    err = "";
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
                    EventBus.getDefault().post(new EventMessage<>(1000, phone));
                }), new ErrorConsumer())
        );
    }

    @Override
    public void verifySmsCode(String phone, String smsCode, String picTk, String codeTk) {
        // picTk goes as the third argument and codeTk as the last. On success the view gets the
        // codeTk from the response rather than the one passed in.
        addDisposable(CommonNetwork.INSTANCE
                .verifyValidCode(phone, smsCode, picTk, null, null, codeTk)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(
                        resp -> {
                            if ("0".equals(resp.state)) { //0成功　１失败
                                getView().onCodeVerified(true, resp.result.codeTk,"");
                            } else {
                                // A failure with an error count reports it after onCodeVerified
                                // and then shows a toast. For example, errorCount "2" gives
                                // onCodeVerified(false, "", message), then showErrorCount(2), then
                                // the toast.
                                if (resp.result != null && !TextUtils.isEmpty(resp.result.errorCount)) {
                                    getView().onCodeVerified(false, "", resp.message);
                                    getView().showErrorCount(Integer.parseInt(resp.result.errorCount));
                                    ToastUtils.showToast(resp.message);
                                } else {
                                    getView().onCodeVerified(false, "", resp.message);
                                    ToastUtils.showToast(resp.message);
                                }
                            }
                        }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        // Thrown or network errors end the verification with an empty token and
                        // message before the default handling runs.
                        getView().onCodeVerified(false, "", "");
                        return super.shouldHandle(e);
                    }
                }
                )
        );
    }

    @Override
    public void checkPicCode(String mobile, String picCode) {
        addDisposable(CommonNetwork.INSTANCE
                .checkPicCodeV2(mobile, picCode)
                .compose(RxSchedulers.ioToMainObservableDefault(getContext()))
                .subscribe(new ResponseConsumer<CheckPicCodeInfo>() {
                    @Override
                    public void onSuccess(CheckPicCodeInfo t) {
                        // A passed check hands its aqm value to the view in the sessionId slot.
                        getView().onPicCodeChecked(true, "",  t.aqm);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        // Only ClientException failures reach the view, with the server message
                        // and "err". Returning false skips the super.shouldHandle call that the
                        // verify handler makes.
                        if (e instanceof ClientException) {
                            ClientException clientException = (ClientException) e;
                            getView().onPicCodeChecked(false, clientException.resp.message, "err");
                        }
                        return false;
                    }
                }));
    }

    /**
     * Supplying this consumer stops RxJava from treating text-watcher errors as unhandled.
     */
    private static void ignoreError(Throwable e) throws Exception {
        // 忽略
    }
}
