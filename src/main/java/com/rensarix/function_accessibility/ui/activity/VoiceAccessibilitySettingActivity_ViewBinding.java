/*
 * Binds the voice accessibility screen's GIF view, button and step text from the source tree and
 * nulls them on unbind. Lookups happen once in the constructor, and unbind clears target first so
 * a repeated call is detected.
 */
package com.rensarix.function_accessibility.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.function_accessibility.R;

public class VoiceAccessibilitySettingActivity_ViewBinding implements Unbinder {
    private VoiceAccessibilitySettingActivity target;

    public VoiceAccessibilitySettingActivity_ViewBinding(VoiceAccessibilitySettingActivity target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.guide_gif, "field 'imageView'", ImageView.class);
        target.goNextBtn = Utils.findRequiredViewAsType(source, R.id.go_setting, "field 'goNextBtn'", TextView.class);
        target.tvStepTips = Utils.findRequiredViewAsType(source, R.id.tvStepTips, "field 'tvStepTips'", TextView.class);
    }

    @Override
    public void unbind() {
        VoiceAccessibilitySettingActivity target = this.target;
        // target is nulled just below, so reaching this on a second call throws
        // IllegalStateException rather than touching fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.goNextBtn = null;
        target.tvStepTips = null;
    }
}
