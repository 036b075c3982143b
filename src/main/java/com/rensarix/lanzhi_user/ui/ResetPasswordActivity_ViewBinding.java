/*
 * Connects ResetPasswordActivity's view fields to the inflated layout and later releases them. The
 * constructor looks up each id inside source and assigns the matching field; unbind clears those
 * fields and the stored target, after which a second unbind fails.
 */
package com.rensarix.lanzhi_user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_user.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        // Each lookup is required: ButterKnife throws when the id is absent or the view is not of
        // the requested type, and the quoted field name goes into that error message.
        target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdt'", EditText.class);
        target.passwordConfirmEdt = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'passwordConfirmEdt'", EditText.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmBtn'", Button.class);
        target.showPasswordIv = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPasswordIv'", ImageView.class);
        target.showPasswordConfirmIv = Utils.findRequiredViewAsType(source, R.id.show_password_confirm, "field 'showPasswordConfirmIv'", ImageView.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scrollLayout, "field 'mScrollLayout'", LinearLayout.class);
        target.mKeyboardPlace = Utils.findRequiredViewAsType(source, R.id.keyboardPlace, "field 'mKeyboardPlace'", LinearLayout.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // target doubles as a guard; it is nulled before the fields, so a repeated call throws
        // IllegalStateException instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordEdt = null;
        target.passwordConfirmEdt = null;
        target.confirmBtn = null;
        target.showPasswordIv = null;
        target.showPasswordConfirmIv = null;
        target.mScrollLayout = null;
        target.mKeyboardPlace = null;
        target.mRootView = null;
    }
}
