/*
 * Looks up nine views by id in the given root and assigns them to the activity's fields through
 * ButterKnife's Utils, checking each for existence and type. The stored target is kept only so
 * that unbind can later null those same nine fields and then release the activity. Views the
 * activity uses that are absent from this list, such as navLine, are not assigned here. Once
 * unbound, the binding rejects any further unbind call.
 */
package com.rensarix.lanzhi_user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi_user.R;
import com.rensarix.lib_widget.HyxPhoneEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    /**
     * Each lookup throws when its id is missing from the root or has an unexpected view type, and
     * names the field in the message.
     */
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;
        target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.phone_number,
                "field 'phoneNumberEdt'", HyxPhoneEditText.class);
        target.phoneValidateCodeEdt = Utils.findRequiredViewAsType(source, R.id.phone_validate_code,
                "field 'phoneValidateCodeEdt'", EditText.class);
        target.countDownBtn = Utils.findRequiredViewAsType(source, R.id.btn_countdown,
                "field 'countDownBtn'", HyxCommonButton.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirmBtn,
                "field 'confirmBtn'", Button.class);
        target.mKeyboardPlace = Utils.findRequiredViewAsType(source, R.id.keyboardPlace,
                "field 'mKeyboardPlace'", LinearLayout.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout,
                "field 'mScrollLayout'", LinearLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView,
                "field 'mRootView'", LinearLayout.class);
        target.phoneClear = Utils.findRequiredViewAsType(source, R.id.phoneClear,
                "field 'phoneClear'", ImageView.class);
        target.codeClear = Utils.findRequiredViewAsType(source, R.id.codeClear,
                "field 'codeClear'", ImageView.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Clearing the target first makes any repeated unbind fail fast with an
        // IllegalStateException rather than null the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.phoneNumberEdt = null;
        target.phoneValidateCodeEdt = null;
        target.countDownBtn = null;
        target.confirmBtn = null;
        target.mKeyboardPlace = null;
        target.mScrollLayout = null;
        target.mRootView = null;
        target.phoneClear = null;
        target.codeClear = null;
    }
}
