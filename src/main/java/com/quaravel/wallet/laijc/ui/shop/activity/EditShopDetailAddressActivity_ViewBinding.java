/*
 * Connects EditShopDetailAddressActivity's confirm button and address field to their layout views
 * and releases them on unbind.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class EditShopDetailAddressActivity_ViewBinding implements Unbinder {
    private EditShopDetailAddressActivity activity;

    public EditShopDetailAddressActivity_ViewBinding(EditShopDetailAddressActivity editShopDetailAddressActivity, View view) {
        this.activity = editShopDetailAddressActivity;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout mismatches fail as soon as binding runs.
        editShopDetailAddressActivity.btnSure = Utils.findRequiredViewAsType(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        editShopDetailAddressActivity.addressDetailEt = Utils.findRequiredViewAsType(view, R.id.address_detail_et, "field 'addressDetailEt'", EditText.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws because the activity reference is nulled on the first call;
        // both view fields are cleared as well.
        EditShopDetailAddressActivity editShopDetailAddressActivity = this.activity;
        if (editShopDetailAddressActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        editShopDetailAddressActivity.btnSure = null;
        editShopDetailAddressActivity.addressDetailEt = null;
    }
}
