/*
 * Defines the view and presenter pair for binding a mobile number during login; LoginPresenterImpl
 * implements the presenter side.
 */
package com.rensarix.lanzhi_user.contract;

import android.widget.EditText;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginWayInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;

public interface LoginContract {
    interface LoginViewContract extends LegacyMarker {
        void showErrorCount(int errorCount);

        void onValidCodeResult(String codeTk, boolean validCode, String errMsg);

        void setButtonEnabled(boolean input);

        /**
         * In LoginPresenterImpl, sessionId carries the aqm value of a passed check, or the literal
         * "err" after a failed one.
         */
        void onPicCodeChecked(boolean success, String message, String sessionId);

        void onPayCodeState(boolean b, PayCodeStateInfo info);

        /**
         * On success the second argument is the bound user's uid; on failure it is null.
         */
        void onBindResult(boolean b, String legacy, String msg);
    }

    interface LoginPresenterContract extends LoadView<LoginViewContract> {
        void sendValidCode(String phone, String code);

        void bindInputWatcher(EditText mobile, EditText code);

        void bindMobile(String mobile, String validCode, String bt, String aqm, LoginWayInfo wayInfo);

        void loadPayCodeState();

        void checkPicCode(String phone, String ticket);
    }
}
