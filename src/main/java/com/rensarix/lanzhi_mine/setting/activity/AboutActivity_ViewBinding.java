/*
 * Assigns the about screen's view fields from the inflated layout by resource id and clears them
 * again on unbind. Each lookup is required, so a layout that lacks one of these ids fails during
 * binding and does not leave a null field to fail later.
 */
package com.rensarix.lanzhi_mine.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;
import com.rensarix.lib_widget.view.IconTextRow;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // The logo ImageView is looked up under the id tv_logo and must have that type, or binding
        // fails.
        target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'ivAppLogo'", ImageView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.itrPrivacy = Utils.findRequiredViewAsType(source, R.id.itr_privacy, "field 'itrPrivacy'", IconTextRow.class);
        target.itrProtocol = Utils.findRequiredViewAsType(source, R.id.itr_protocol, "field 'itrProtocol'", IconTextRow.class);
        target.tvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'tvVersionUpdate'", TextView.class);
        target.checkVersionLayout = Utils.findRequiredViewAsType(source, R.id.check_version_layout, "field 'checkVersionLayout'", RelativeLayout.class);
        // The red dot is only shown or hidden, so it is bound as a plain View with no type check.
        target.viewVerisonRedPoint = Utils.findRequiredView(source, R.id.view_verison_red_point, "field 'viewVerisonRedPoint'");
    }

    /**
     * A second call throws because target is cleared on the first one. Setting the fields to null
     * stops the activity from holding the views after unbinding.
     */
    @Override
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAppLogo = null;
        target.tvVersion = null;
        target.itrPrivacy = null;
        target.itrProtocol = null;
        target.tvVersionUpdate = null;
        target.checkVersionLayout = null;
        target.viewVerisonRedPoint = null;
    }
}
