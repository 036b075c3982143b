/*
 * Backs the password reset screen: a watcher enables the submit button while both password fields
 * are filled, and resetPassword sends the account, code and new password and reports success or
 * failure to the view.
 */
package com.rensarix.lanzhi_user.present;

import android.widget.EditText;

import com.quaravel.lib_bean.bean.NullInfo;
import com.quaravel.libs.common.ljctemp.BasePresenter2;
import com.quaravel.libs.common.rx.RxSchedulers;
import com.quaravel.libs.common.support.ErrorConsumer;
import com.quaravel.libs.common.support.ResponseConsumer;
import com.quaravel.libs.common.utils.StringUtils;
import com.rensarix.lanzhi_user.contract.ValidCodeContract;
import com.rensarix.lanzhi_user.api.UserRepository;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

public class ResetPasswordPresenter extends BasePresenter2<ValidCodeContract.ValidCodeViewContract> implements ValidCodeContract.ValidCodePresenterContract {




    @Override
    public void watchResetInputs(EditText password, EditText confirmPassword) {
        // Errors from the text streams are ignored.
        addDisposable(Observable
                .combineLatest(RxTextView.textChanges(password),
                        RxTextView.textChanges(confirmPassword),
                        ResetPasswordPresenter::isInputFilled
                ).subscribe(this::updateSubmitButton, ResetPasswordPresenter::ignoreError));
    }

    /**
     * Only checks that both fields are non-blank; it does not compare the two values.
     */
    private static Boolean isInputFilled(CharSequence password, CharSequence confirmPassword) throws Exception {
        return !StringUtils.isBlankObject(confirmPassword.toString()) && !StringUtils.isBlankObject(password.toString());
    }

    private void updateSubmitButton(Boolean inputsFilled) throws Exception {
        getView().setSubmitEnabled(inputsFilled);
    }


    @Override
    public void resetPassword(final String account, final String password, final String code) {
        // setLoginPass takes the code before the password, the reverse of this method's parameter
        // order.
        addDisposable(UserRepository.INSTANCE.setLoginPass(account, code, password)
                .compose(RxSchedulers.applySchedulers(getContext()))
                .subscribe(new ResponseConsumer<NullInfo>() {
                    @Override
                    protected void onSuccess(NullInfo o) {
                        getView().onResetPasswordResult(true);
                    }
                }, new ErrorConsumer(){
                    @Override
                    public boolean shouldHandle(Throwable e) {
                        // The view hears of the failure before the default error handling runs.
                        getView().onResetPasswordResult(false);
                        return super.shouldHandle(e);
                    }
                }));
    }

    private static void ignoreError(Throwable e) throws Exception {
    }

}
