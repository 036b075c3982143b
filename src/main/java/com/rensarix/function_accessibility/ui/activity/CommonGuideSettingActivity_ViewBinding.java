/*
 * Binds the guide activity's three view fields (GIF image, tip text and button) from the source
 * tree in its constructor and nulls them on unbind. findRequiredViewAsType is given a field
 * description for each view, and unbind may be called once only.
 */
package com.rensarix.function_accessibility.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.function_accessibility.R;

public class CommonGuideSettingActivity_ViewBinding implements Unbinder {
    private CommonGuideSettingActivity target;

    public CommonGuideSettingActivity_ViewBinding(CommonGuideSettingActivity target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.guide_gif, "field 'imageView'", ImageView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.goNextBtn = Utils.findRequiredViewAsType(source, R.id.go_setting, "field 'goNextBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonGuideSettingActivity target = this.target;
        // The target is cleared on the first unbind, so a repeated call throws instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tv_tip = null;
        target.goNextBtn = null;
    }
}
