/*
 * Defines the view and presenter pair for the registration code steps: picture code check, SMS
 * code request and SMS code verification. RegisterPresenterImpl implements the presenter side.
 */
package com.rensarix.lanzhi_user.contract;

import android.widget.EditText;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;

public interface RegisterContract {

    interface RegisterViewContract extends LegacyMarker {

        void showErrorCount(int errorCount);

        void onValidCodeResult(String codeTk, boolean isSuccess, String errMsg);

        void setButtonEnabled(boolean input);

        /**
         * On success codeTk is the token returned by verification; otherwise it is an empty
         * string.
         */
        void onCodeVerified(boolean b, String codeTk, String errMsg);

        void onPicCodeChecked(boolean success, String message, String sessionId);
    }

    interface RegisterPresenterContract extends LoadView<RegisterViewContract> {

        void bindInputWatcher(EditText phoneEdit, EditText codeEdit);

       void checkPicCode(String phone, String code);

       void sendSmsCode(String phone, String code, String picTk);

       void verifySmsCode(String phone, String smsCode, String picTk, String codeTk);
    }

}
