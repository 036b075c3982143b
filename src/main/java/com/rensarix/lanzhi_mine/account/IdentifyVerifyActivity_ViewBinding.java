/*
 * Connects IdentifyVerifyActivity's @BindView fields to their views. The constructor finds each id
 * in the source view, checks its type and assigns it to the matching package-private field, and
 * unbind clears them all again.
 */
package com.rensarix.lanzhi_mine.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;

public class IdentifyVerifyActivity_ViewBinding implements Unbinder {
    private IdentifyVerifyActivity target;

    /**
     * findRequiredViewAsType throws if an id is absent or the view has a different type. The
     * quoted field name is only used in that error message.
     */
    public IdentifyVerifyActivity_ViewBinding(IdentifyVerifyActivity target, View source) {
        this.target = target;

        target.mNextStepButton = Utils.findRequiredViewAsType(source, R.id.button_next_step, "field 'mNextStepButton'", Button.class);
        target.mCertificateType = Utils.findRequiredViewAsType(source, R.id.rv_certificate_type, "field 'mCertificateType'", TextView.class);
        target.mAccountName = Utils.findRequiredViewAsType(source, R.id.rv_old_account_name, "field 'mAccountName'", TextView.class);
        target.mCertificateNumber = Utils.findRequiredViewAsType(source, R.id.rv_old_certificate_number, "field 'mCertificateNumber'", TextView.class);
        target.mAccountNumberText = Utils.findRequiredViewAsType(source, R.id.rv_old_account_number, "field 'mAccountNumberText'", TextView.class);
        target.mErrorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'mErrorMessage'", TextView.class);
        target.mAccountNameEdit = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'mAccountNameEdit'", EditText.class);
        target.mCertificateNumberEdit = Utils.findRequiredViewAsType(source, R.id.et_certificate_number, "field 'mCertificateNumberEdit'", EditText.class);
        target.mAccountNumberEdit = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'mAccountNumberEdit'", EditText.class);
    }

    /**
     * A binding can be cleared once. Because target is nulled before the fields, a second call
     * throws at once instead of touching a released activity.
     */
    @Override
    public void unbind() {
        IdentifyVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextStepButton = null;
        target.mCertificateType = null;
        target.mAccountName = null;
        target.mCertificateNumber = null;
        target.mAccountNumberText = null;
        target.mErrorMessage = null;
        target.mAccountNameEdit = null;
        target.mCertificateNumberEdit = null;
        target.mAccountNumberEdit = null;
    }
}
