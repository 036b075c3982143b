/*
 * Defines the view and presenter pair for a password reset screen. The presenter takes the new
 * password and its confirmation field, plus the phone and codeTk, and the view gets a
 * submit-enable flag and a result flag.
 */
package com.rensarix.lanzhi_user.contract;

import android.widget.EditText;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;

public interface ValidCodeContract {

    interface ValidCodeViewContract extends LegacyMarker {

        void setSubmitEnabled(boolean enabled);

        void onResetPasswordResult(boolean b);
    }

    interface ValidCodePresenterContract extends LoadView<ValidCodeViewContract> {

        void watchResetInputs(EditText password, EditText confirmPassword);

        void resetPassword(String phone, String password, String codeTk);

    }

}
