package com.rensarix.lanzhi_user.contract;

import android.widget.EditText;

import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.base.LegacyMarker;

public interface ValidCodeContract {

    interface ValidCodeViewContract extends LegacyMarker {

        void setButtonEnabled(boolean enabled);

        void setLoading(boolean b);
    }

    interface ValidCodePresenterContract extends LoadView<ValidCodeViewContract> {

        void bindInputWatcher(EditText vc, EditText et);

        void verifyCode(String phone, String userInput, String picTk);

    }

}
