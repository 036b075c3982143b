package com.rensarix.lanzhi_user.contract;

import android.widget.EditText;

import com.quaravel.lib_bean.bean.AuthResult;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.WXUserInfo;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;

public interface BindContract {

    interface BindViewContract extends LegacyMarker {

        void showMessage(String err);

        void onValidCodeResult(String codeTk, int errorCount, String errMsg);

        void setButtonEnabled(boolean enabled);

        void onBindResult(boolean b, String legacy, String errMsg);

        void onBindComplete(boolean isBinded, String uid, String type, String bindJson, PayCodeStateInfo bindInfo);

        void showToast(String msg);

        void setLoading(boolean b);

        void showBindError(String msg);
    }

    interface BindPresenterContract extends LoadView<BindViewContract> {

        void bindInputWatcher(EditText phone, EditText code);

        void bindAlipay(AuthResult auth);

        void bindWx(WXUserInfo wxCode);

        void sendValidCode(String phone, String code);

        void submitMobile(String phone, String validNo, String codeTk);

        void checkBindStatus();

        void bindAuthWatcher(EditText phone, EditText code);

        void checkPicCode(String phone, String ticket);

        void requestValidCode(String phone, String validNo, String codeTk);

        void cancelBind();

        void loadBindInfo();

    }

}
