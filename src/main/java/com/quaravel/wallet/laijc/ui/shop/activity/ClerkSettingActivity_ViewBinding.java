/*
 * Binds ClerkSettingActivity's three view fields: the switch, the warning text and the container
 * are found by id in the source view and assigned to the activity's fields. unbind nulls them and
 * throws if the bindings were already cleared.
 */
package com.quaravel.wallet.laijc.ui.shop.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaravel.wallet.laijc.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ClerkSettingActivity_ViewBinding implements Unbinder {
    private ClerkSettingActivity target;

    public ClerkSettingActivity_ViewBinding(ClerkSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not a SwitchButton.
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
        target.settingWarnTv = Utils.findRequiredViewAsType(source, R.id.setting_warn_tv, "field 'settingWarnTv'", TextView.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'containerLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ClerkSettingActivity target = this.target;
        // The binder can be unbound only once; target is nulled below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.switchButton = null;
        target.settingWarnTv = null;
        target.containerLayout = null;
    }
}
