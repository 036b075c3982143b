/*
 * Binds BranchStoreActiveActivity's content container, two store-name text views and confirm
 * button to their layout ids, and clears all four fields on unbind.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi.submit.R;

public class BranchStoreActiveActivity_ViewBinding implements Unbinder {
    private BranchStoreActiveActivity target;

    public BranchStoreActiveActivity_ViewBinding(BranchStoreActiveActivity target, View source) {
        this.target = target;

        // content_container is bound as a plain View because the activity only toggles its
        // visibility.
        target.mContentView = Utils.findRequiredView(source, R.id.content_container, "field 'mContentView'");
        target.tv_chain_store_name = Utils.findRequiredViewAsType(source, R.id.tv_chain_store_name, "field 'tv_chain_store_name'", TextView.class);
        target.tv_branch_store_name = Utils.findRequiredViewAsType(source, R.id.tv_branch_store_name, "field 'tv_branch_store_name'", TextView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    }

    @Override
    public void unbind() {
        BranchStoreActiveActivity target = this.target;
        // A second unbind throws, since target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentView = null;
        target.tv_chain_store_name = null;
        target.tv_branch_store_name = null;
        target.tv_confirm = null;
    }
}
