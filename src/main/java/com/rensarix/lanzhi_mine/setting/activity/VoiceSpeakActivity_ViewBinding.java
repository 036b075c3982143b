/*
 * Binds VoiceSpeakActivity's views. The constructor looks up every @BindView id inside source and
 * writes each view into the matching package-private field of the activity; unbind clears those
 * fields again. A missing id, or a view of the wrong class, makes the lookup throw with the quoted
 * field description, so the layout must contain all of these ids. unbind may run once per binder,
 * because its first call drops the target reference.
 */
package com.rensarix.lanzhi_mine.setting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensarix.lanzhi_mine.R;
import com.kyleduo.switchbutton.SwitchButton;

public class VoiceSpeakActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private VoiceSpeakActivity target;

  /**
   * Each quoted description appears only in the error raised when its lookup fails. The class
   * passed to each lookup must match the field's declared type in the activity, or the typed
   * lookup fails.
   */
  public VoiceSpeakActivity_ViewBinding(VoiceSpeakActivity target, View source) {
    this.target = target;

    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'btnSwitch'", SwitchButton.class);
    target.escapeSwitch = Utils.findRequiredViewAsType(source, R.id.escape_button, "field 'escapeSwitch'", SwitchButton.class);
    target.voiceTest = Utils.findRequiredViewAsType(source, R.id.voice_test, "field 'voiceTest'", TextView.class);
    target.voiceDaemon = Utils.findRequiredViewAsType(source, R.id.voice_daemon, "field 'voiceDaemon'", TextView.class);
    target.serviceBtn = Utils.findRequiredViewAsType(source, R.id.service_button, "field 'serviceBtn'", SwitchButton.class);
    // voiceSetting, voiceSettingNormal and voiceSettingCustom are declared as plain View, so they
    // use the untyped lookup without a cast class.
    target.voiceSetting = Utils.findRequiredView(source, R.id.voice_setting, "field 'voiceSetting'");
    target.voiceSettingNormal = Utils.findRequiredView(source, R.id.voice_setting_normal, "field 'voiceSettingNormal'");
    target.voiceSettingNormalCheck = Utils.findRequiredViewAsType(source, R.id.voice_setting_normal_check, "field 'voiceSettingNormalCheck'", ImageView.class);
    target.voiceSettingCustom = Utils.findRequiredView(source, R.id.voice_setting_custom, "field 'voiceSettingCustom'");
    target.tvVoiceSetClassic = Utils.findRequiredViewAsType(source, R.id.tvVoiceSetClassic, "field 'tvVoiceSetClassic'", TextView.class);
    target.voiceSettingCustomSample = Utils.findRequiredViewAsType(source, R.id.voice_setting_custom_sample, "field 'voiceSettingCustomSample'", TextView.class);
    target.voiceSettingCustomCheck = Utils.findRequiredViewAsType(source, R.id.voice_setting_custom_check, "field 'voiceSettingCustomCheck'", ImageView.class);
    target.voicePreview = Utils.findRequiredViewAsType(source, R.id.voice_preview, "field 'voicePreview'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.voice_setting_view_pager, "field 'mViewPager'", ViewPager.class);
    target.tv_more_optimization = Utils.findRequiredViewAsType(source, R.id.tv_more_optimization, "field 'tv_more_optimization'", TextView.class);
    target.tv_optimization = Utils.findRequiredViewAsType(source, R.id.tv_optimization, "field 'tv_optimization'", TextView.class);
    target.h5_optimization_way = Utils.findRequiredViewAsType(source, R.id.h5_optimization_way, "field 'h5_optimization_way'", TextView.class);
    target.vp_old_daemon = Utils.findRequiredViewAsType(source, R.id.vp_old_daemon, "field 'vp_old_daemon'", LinearLayout.class);
    target.vp_more = Utils.findRequiredViewAsType(source, R.id.vp_more, "field 'vp_more'", LinearLayout.class);
    target.vp_one_key_optimization = Utils.findRequiredViewAsType(source, R.id.vp_one_key_optimization, "field 'vp_one_key_optimization'", LinearLayout.class);
    target.vp_more_optimization = Utils.findRequiredViewAsType(source, R.id.vp_more_optimization, "field 'vp_more_optimization'", LinearLayout.class);
    target.vp_self_start = Utils.findRequiredViewAsType(source, R.id.vp_self_start, "field 'vp_self_start'", LinearLayout.class);
    target.vp_ignore_power = Utils.findRequiredViewAsType(source, R.id.vp_ignore_power, "field 'vp_ignore_power'", LinearLayout.class);
    target.tvNotificationKeepDesc = Utils.findRequiredViewAsType(source, R.id.tvNotificationKeepDesc, "field 'tvNotificationKeepDesc'", TextView.class);
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.messageButton, "field 'messageButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    // Takes and clears target before nulling the fields, so a repeated call throws
    // IllegalStateException instead of running against an already cleared activity.
    VoiceSpeakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound view so the activity no longer holds references into its view tree; any
    // handler reading these fields after this point sees null.
    target.btnSwitch = null;
    target.escapeSwitch = null;
    target.voiceTest = null;
    target.voiceDaemon = null;
    target.serviceBtn = null;
    target.voiceSetting = null;
    target.voiceSettingNormal = null;
    target.voiceSettingNormalCheck = null;
    target.voiceSettingCustom = null;
    target.tvVoiceSetClassic = null;
    target.voiceSettingCustomSample = null;
    target.voiceSettingCustomCheck = null;
    target.voicePreview = null;
    target.mViewPager = null;
    target.tv_more_optimization = null;
    target.tv_optimization = null;
    target.h5_optimization_way = null;
    target.vp_old_daemon = null;
    target.vp_more = null;
    target.vp_one_key_optimization = null;
    target.vp_more_optimization = null;
    target.vp_self_start = null;
    target.vp_ignore_power = null;
    target.tvNotificationKeepDesc = null;
    target.messageButton = null;
  }
}
