/*
 * Butter Knife binder for VoiceSettingOptComplete: the constructor finds the required tv_i_know
 * view in source, casts it to TextView and stores it in mOk, and unbind clears that field.
 */
package com.rensarix.function_accessibility.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.function_accessibility.R;

public class VoiceSettingOptComplete_ViewBinding implements Unbinder {
    private VoiceSettingOptComplete target;

    public VoiceSettingOptComplete_ViewBinding(VoiceSettingOptComplete target, View source) {
        this.target = target;

        target.mOk = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'mOk'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceSettingOptComplete target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOk = null;
    }
}
