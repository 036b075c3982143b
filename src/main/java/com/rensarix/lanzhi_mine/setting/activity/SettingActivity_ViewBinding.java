/*
 * Assigns the settings screen's view fields from the inflated layout by resource id and clears
 * them on unbind. Views that are only shown, hidden or clicked are bound as plain View, and typed
 * ones must match their declared class. Any missing id throws during binding, so every field is
 * non-null until unbind.
 */
package com.rensarix.lanzhi_mine.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;
import com.rensarix.lib_widget.view.IconTextRow;
import com.rensarix.lib_widget.view.PushRemindLayout;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
        // The voice row is used only for visibility and clicks, so it is bound as a plain View.
        target.voiceSpeakView = Utils.findRequiredView(source, R.id.voice_speak_ll, "field 'voiceSpeakView'");
        target.exitLayout = Utils.findRequiredViewAsType(source, R.id.exit_layout, "field 'exitLayout'", TextView.class);
        target.userPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'userPhoneTv'", TextView.class);
        target.phoneArrow = Utils.findRequiredViewAsType(source, R.id.phoneArrow, "field 'phoneArrow'", ImageView.class);
        target.typeSpeechTv = Utils.findRequiredViewAsType(source, R.id.type_speech, "field 'typeSpeechTv'", TextView.class);
        // The toolbar title is looked up by the layout's id and stored here; the activity itself
        // sets its title through getToolbarTitle.
        target.toolbarTitle = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.accountSafe = Utils.findRequiredViewAsType(source, R.id.account_safe, "field 'accountSafe'", IconTextRow.class);
        target.itrAbout = Utils.findRequiredViewAsType(source, R.id.itr_about, "field 'itrAbout'", RelativeLayout.class);
        target.viewVerisonRedPoint = Utils.findRequiredView(source, R.id.view_verison_red_point, "field 'viewVerisonRedPoint'");
        target.layoutPushRemind = Utils.findRequiredViewAsType(source, R.id.layout_push_remind, "field 'layoutPushRemind'", PushRemindLayout.class);
        target.privacyManager = Utils.findRequiredViewAsType(source, R.id.privacyManager, "field 'privacyManager'", TextView.class);
        target.signInfo = Utils.findRequiredViewAsType(source, R.id.signInfo, "field 'signInfo'", TextView.class);
        target.developEntry = Utils.findRequiredViewAsType(source, R.id.developEntry, "field 'developEntry'", TextView.class);
        target.h5Entry = Utils.findRequiredViewAsType(source, R.id.h5Entry, "field 'h5Entry'", TextView.class);
        // tvAbout uses the id name that the About binding assigns to tvVersionUpdate; in this
        // layout it is the row that afterInit fills with the app name.
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'tvAbout'", TextView.class);
    }

    /**
     * A second call throws, because target is cleared first. All field references are then nulled
     * so the activity no longer holds its views.
     */
    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneLayout = null;
        target.voiceSpeakView = null;
        target.exitLayout = null;
        target.userPhoneTv = null;
        target.phoneArrow = null;
        target.typeSpeechTv = null;
        target.toolbarTitle = null;
        target.accountSafe = null;
        target.itrAbout = null;
        target.viewVerisonRedPoint = null;
        target.layoutPushRemind = null;
        target.privacyManager = null;
        target.signInfo = null;
        target.developEntry = null;
        target.h5Entry = null;
        target.tvAbout = null;
    }
}
