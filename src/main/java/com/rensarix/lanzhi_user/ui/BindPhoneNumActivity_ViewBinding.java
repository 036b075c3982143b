/*
 * Finds the five views in the given root and assigns them to the activity's ButterKnife-annotated
 * fields, using ButterKnife's Utils to look up the required views by id. unbind clears those
 * fields and the stored target, after which the binding cannot be used again.
 */
package com.rensarix.lanzhi_user.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_user.R;
import com.rensarix.lib_widget.HyxPhoneEditText;
import com.rensarix.lib_widget.view.CountDownTimerButton;

public class BindPhoneNumActivity_ViewBinding implements Unbinder {
    private BindPhoneNumActivity target;

    public BindPhoneNumActivity_ViewBinding(BindPhoneNumActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name is used in that failure message.
        target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.edt_mobile,
                "field 'mobileEdt'", HyxPhoneEditText.class);
        target.codeEdt = Utils.findRequiredViewAsType(source, R.id.edt_code,
                "field 'codeEdt'", EditText.class);
        target.countDownBtn = Utils.findRequiredViewAsType(source, R.id.btn_countdown,
                "field 'countDownBtn'", CountDownTimerButton.class);
        target.sureBtn = Utils.findRequiredViewAsType(source, R.id.btn_sure,
                "field 'sureBtn'", AppCompatButton.class);
        target.line = Utils.findRequiredView(source, R.id.navi_line,
                "field 'line'");
    }

    @Override
    public void unbind() {
        BindPhoneNumActivity target = this.target;
        // A second unbind finds the target already cleared and throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mobileEdt = null;
        target.codeEdt = null;
        target.countDownBtn = null;
        target.sureBtn = null;
        target.line = null;
    }
}
