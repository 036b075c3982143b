/*
 * Butter Knife view binding for MyBranchStoreActivity. The constructor looks up each bound view id
 * in the source view and assigns it to the activity's matching field. unbind nulls those fields
 * and can run only once.
 */
package com.quaravel.wallet.laijc.ui.search.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;

public class MyBranchStoreActivity_ViewBinding implements Unbinder {
    private MyBranchStoreActivity target;

    public MyBranchStoreActivity_ViewBinding(MyBranchStoreActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has the wrong type, naming the
        // field in the message, so a layout mismatch fails at bind time rather than later.
        target.activeTv = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'activeTv'", TextView.class);
        target.activeDivider = Utils.findRequiredView(source, R.id.divider_active, "field 'activeDivider'");
        target.activeLayout = Utils.findRequiredViewAsType(source, R.id.layout_active, "field 'activeLayout'", RelativeLayout.class);
        target.unActiveTv = Utils.findRequiredViewAsType(source, R.id.tv_unactive, "field 'unActiveTv'", TextView.class);
        target.unActiveDivider = Utils.findRequiredView(source, R.id.divider_unactive, "field 'unActiveDivider'");
        target.unActiveLayout = Utils.findRequiredViewAsType(source, R.id.layout_unactive, "field 'unActiveLayout'", RelativeLayout.class);
        target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'fragmentLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyBranchStoreActivity target = this.target;
        // A second unbind call reaches here with target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields makes any further unbind call fail at the guard above.
        this.target = null;

        target.activeTv = null;
        target.activeDivider = null;
        target.activeLayout = null;
        target.unActiveTv = null;
        target.unActiveDivider = null;
        target.unActiveLayout = null;
        target.fragmentLayout = null;
    }
}
