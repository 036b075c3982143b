/*
 * Binds BranchActiveFailActivity's tv_rescan field to the R.id.tv_rescan view in the given layout,
 * and clears it again on unbind.
 */
package com.rensarix.lanzhi.submit.business.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi.submit.R;

public class BranchActiveFailActivity_ViewBinding implements Unbinder {
    private BranchActiveFailActivity target;

    public BranchActiveFailActivity_ViewBinding(BranchActiveFailActivity target, View source) {
        this.target = target;

        target.tv_rescan = Utils.findRequiredViewAsType(source, R.id.tv_rescan, "field 'tv_rescan'", TextView.class);
    }

    @Override
    public void unbind() {
        BranchActiveFailActivity target = this.target;
        // Clearing target before the field means a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_rescan = null;
    }
}
