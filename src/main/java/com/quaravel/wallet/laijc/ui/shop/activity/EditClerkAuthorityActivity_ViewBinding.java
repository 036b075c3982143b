/*
 * Connects EditClerkAuthorityActivity's two @BindView fields to views in its layout and clears
 * them again on unbind.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class EditClerkAuthorityActivity_ViewBinding implements Unbinder {
    private EditClerkAuthorityActivity activity;

    public EditClerkAuthorityActivity_ViewBinding(EditClerkAuthorityActivity editClerkAuthorityActivity, View view) {
        this.activity = editClerkAuthorityActivity;
        // findRequiredViewAsType throws if a view with this id is missing or has another type, so
        // a layout without these ids fails right here.
        editClerkAuthorityActivity.authorityRv = Utils.findRequiredViewAsType(view, R.id.rv_authority, "field 'authorityRv'", RecyclerView.class);
        editClerkAuthorityActivity.btnDelete = Utils.findRequiredViewAsType(view, R.id.btn_delete_clerk, "field 'btnDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds the activity already nulled and throws; the first one drops the
        // activity reference and both view fields.
        EditClerkAuthorityActivity editClerkAuthorityActivity = this.activity;
        if (editClerkAuthorityActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        editClerkAuthorityActivity.authorityRv = null;
        editClerkAuthorityActivity.btnDelete = null;
    }
}
