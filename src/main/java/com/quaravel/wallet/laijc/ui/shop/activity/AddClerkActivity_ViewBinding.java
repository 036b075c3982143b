/*
 * Binds AddClerkActivity's five view fields. The constructor looks up each view by id in the
 * source view and assigns it to the activity's field. unbind clears those fields again and may be
 * called only once per binder.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class AddClerkActivity_ViewBinding implements Unbinder {
    private AddClerkActivity target;

    public AddClerkActivity_ViewBinding(AddClerkActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted field name appears in that error.
        target.clerkNameEdt = Utils.findRequiredViewAsType(source, R.id.edt_clerk_name, "field 'clerkNameEdt'", EditText.class);
        target.clerkMobileEdt = Utils.findRequiredViewAsType(source, R.id.edt_clerk_mobile, "field 'clerkMobileEdt'", EditText.class);
        target.checkBoxLayout = Utils.findRequiredViewAsType(source, R.id.layout_check_box, "field 'checkBoxLayout'", LinearLayout.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
        target.addClerkBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_clerk, "field 'addClerkBtn'", Button.class);
    }

    @Override
    public void unbind() {
        AddClerkActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views.
        target.clerkNameEdt = null;
        target.clerkMobileEdt = null;
        target.checkBoxLayout = null;
        target.checkBox = null;
        target.addClerkBtn = null;
    }
}
