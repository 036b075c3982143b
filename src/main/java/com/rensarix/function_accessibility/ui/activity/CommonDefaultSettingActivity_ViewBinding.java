/*
 * Binds the activity's goNextBtn field to the go_setting view found in the given source tree and
 * clears it again on unbind. The constructor does the lookup, and unbind can run only once per
 * binding.
 */
package com.rensarix.function_accessibility.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.function_accessibility.R;

public class CommonDefaultSettingActivity_ViewBinding implements Unbinder {
    private CommonDefaultSettingActivity target;

    public CommonDefaultSettingActivity_ViewBinding(CommonDefaultSettingActivity target, View source) {
        this.target = target;

        target.goNextBtn = Utils.findRequiredViewAsType(source, R.id.go_setting, "field 'goNextBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonDefaultSettingActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goNextBtn = null;
    }
}
