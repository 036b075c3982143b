/*
 * Connects WaitApprovalActivity's single finish button: the constructor looks it up by id and
 * assigns it, and unbind clears it, throwing if called a second time.
 */
package com.rensarix.lanzhi_mine.account;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;

public class WaitApprovalActivity_ViewBinding implements Unbinder {
    private WaitApprovalActivity target;

    public WaitApprovalActivity_ViewBinding(WaitApprovalActivity target, View source) {
        this.target = target;

        // Throws if button_finish is absent from the source view or is not a Button.
        target.mFinishButton = Utils.findRequiredViewAsType(source, R.id.button_finish, "field 'mFinishButton'", Button.class);
    }

    @Override
    public void unbind() {
        WaitApprovalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFinishButton = null;
    }
}
