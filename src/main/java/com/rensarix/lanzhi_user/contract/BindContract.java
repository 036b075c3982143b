/*
 * Defines the MVP pairing for a sign-in screen that offers password, SMS code, picture code,
 * WeChat and Alipay login. The presenter receives user actions and input fields, and the view
 * receives the results. The presenter contract extends LoadView typed to the view contract, and
 * the view contract extends LegacyMarker.
 */
package com.rensarix.lanzhi_user.contract;

import android.widget.EditText;

import com.quaravel.lib_bean.bean.AuthResult;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.WXUserInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;

public interface BindContract {

    interface BindViewContract extends LegacyMarker {

        void onSmsCodeSent(String event);

        void onLoginErrorCount(String scene, int numberOfFailures, String tip);

        void setPasswordLoginEnabled(boolean enabled);

        void onPicCodeChecked(boolean success, String scene, String msg);

        /**
         * One callback reports every login outcome, carrying the account and login type along with
         * the error message and pay code state.
         */
        void onLoginResult(boolean success, String account, String loginType, String errorMessage, PayCodeStateInfo payCodeStateInfo);

        void startAlipayAuth(String orderInfo);

        void setSmsLoginEnabled(boolean enabled);

        void showLoginForbidden(String msg);
    }

    interface BindPresenterContract extends LoadView<BindViewContract> {

        void watchSmsInputs(EditText phone, EditText code);

        void loginByAlipay(AuthResult auth);

        void loginByWx(WXUserInfo wxCode);

        void sendSmsCode(String phone, String code);

        void loginByPassword(String phone, String validNo, String codeTk);

        void requestAlipayAuth();

        void watchPasswordInputs(EditText phone, EditText code);

        void loginBySms(String phone, String ticket);

        void checkPicCode(String phone, String validNo, String codeTk);

        void stopPush();

        void clearStoreRecords();

    }

}
