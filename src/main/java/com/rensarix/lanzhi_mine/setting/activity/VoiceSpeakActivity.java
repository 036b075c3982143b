/*
 * Drives the voice-announcement settings screen: the voice, escape, message-tip and keep-alive
 * switches, the choice between the normal voice and a custom spoken name, and ROM-specific
 * optimization guides. Local switches are saved straight to KvStore or PrefsUtils. The escape
 * switch and the custom name go through VoiceSpeakPresenter and are settled by the VoiceSpeakView
 * callbacks at the bottom. initListeners loads the starting state, onViewReady wires the handlers,
 * and applyCustomVoice is the one place that changes customVoiceName and its check marks.
 */
package com.rensarix.lanzhi_mine.setting.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaravel.lib_bean.bean.VoiceMsgListInfo;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.BaseActivity;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.ljctemp.CheckCustomVoiceEvent;
import com.quaravel.libs.common.ljctemp.VoicePlayer;
import com.quaravel.libs.common.utils.KvStore;
import com.quaravel.libs.common.utils.PrefsUtils;
import com.quaravel.libs.common.utils.StringUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.push.service.KeepService;
import com.rensarix.business_common.helper.ZhiDaoNotifier;
import com.rensarix.function_accessibility.damen.model.RomUtil;
import com.rensarix.function_accessibility.ui.activity.CommonDefaultSettingActivity;
import com.rensarix.function_accessibility.ui.activity.CommonGuideSettingActivity;
import com.rensarix.function_accessibility.ui.activity.VoiceAccessibilitySettingActivity;
import com.rensarix.lanzhi_mine.R;
import com.rensarix.lanzhi_mine.setting.daemon.DaemonGuideActivity;
import com.rensarix.lanzhi_mine.setting.pager.ImagePagerAdapter;
import com.rensarix.lanzhi_mine.setting.presenter.VoiceSpeakPresenter;
import com.rensarix.lib_widget.dialog.CustomEditDialog;
import com.rensarix.lib_widget.dialog.SmartDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoiceSpeakActivity extends BaseActivity<VoiceSpeakPresenter> implements VoiceSpeakPresenter.VoiceSpeakView {

    @BindView(R.id.switch_button)
    SwitchButton btnSwitch;
    @BindView(R.id.escape_button)
    SwitchButton escapeSwitch;
    /**
     * Last escape state set by showVoiceSwitch or flipped by a successful onVoiceSwitchSet; it
     * stays true until the presenter reports otherwise, so it can differ from the switch while a
     * request is pending.
     */
    private boolean escapeOn = true;
    @BindView(R.id.voice_test)
    TextView voiceTest;
    @BindView(R.id.voice_daemon)
    TextView voiceDaemon;
    @BindView(R.id.service_button)
    SwitchButton serviceBtn;
    @BindView(R.id.voice_setting)
    View voiceSetting;
    @BindView(R.id.voice_setting_normal)
    View voiceSettingNormal;
    @BindView(R.id.voice_setting_normal_check)
    ImageView voiceSettingNormalCheck;
    @BindView(R.id.voice_setting_custom)
    View voiceSettingCustom;
    @BindView(R.id.tvVoiceSetClassic)
    TextView tvVoiceSetClassic;
    @BindView(R.id.voice_setting_custom_sample)
    TextView voiceSettingCustomSample;
    @BindView(R.id.voice_setting_custom_check)
    ImageView voiceSettingCustomCheck;
    @BindView(R.id.voice_preview)
    ImageView voicePreview;
    @BindView(R.id.voice_setting_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_more_optimization)
    TextView tv_more_optimization;
    @BindView(R.id.tv_optimization)
    TextView tv_optimization;
    
    @BindView(R.id.h5_optimization_way)
    TextView h5_optimization_way;
    @BindView(R.id.vp_old_daemon)
    LinearLayout vp_old_daemon;
    @BindView(R.id.vp_more)
    LinearLayout vp_more;

    @BindView(R.id.vp_one_key_optimization)
    LinearLayout vp_one_key_optimization;
    @BindView(R.id.vp_more_optimization)
    LinearLayout vp_more_optimization;
    @BindView(R.id.vp_self_start)
    LinearLayout vp_self_start;
    @BindView(R.id.vp_ignore_power) LinearLayout vp_ignore_power;

    @BindView(R.id.tvNotificationKeepDesc)
    TextView tvNotificationKeepDesc;
    @BindView(R.id.messageButton)
    SwitchButton messageButton;

    /**
     * Guide screenshots for each ROM family; setupRomLayout picks one array and wraps each
     * drawable in an ImageView page.
     */
    private static final int[] hwPagerImages = {R.drawable.ic_voice_setting_pager_hw_1,
            R.drawable.ic_voice_setting_pager_hw_2,
            R.drawable.ic_voice_setting_pager_hw_3};
    private static final int[] miPagerImages = {R.drawable.ic_voice_setting_pager_mi_1,
            R.drawable.ic_voice_setting_pager_mi_2,
            R.drawable.ic_voice_setting_pager_mi_3,
            R.drawable.ic_voice_setting_pager_mi_4};
    private static final int[] oppoPagerImages = {R.drawable.ic_voice_setting_pager_oppo_1,
            R.drawable.ic_voice_setting_pager_oppo_2,
            R.drawable.ic_voice_setting_pager_oppo_3,
            R.drawable.ic_voice_setting_pager_oppo_4};
    private static final int[] vivoPagerImages = {R.drawable.ic_voice_setting_pager_vivo_1,
            R.drawable.ic_voice_setting_pager_vivo_2,
            R.drawable.ic_voice_setting_pager_vivo_3};

    /**
     * Whether the "more optimization" section is expanded; only toggleMoreOptimization flips it.
     */
    boolean checked = false;


    /**
     * Custom spoken name now applied; null or empty means the normal voice is selected.
     */
    private String customVoiceName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_speak;
    }


    /**
     * Puts the optional preloaded list under "VoiceMsgList"; initListeners reads it back and asks
     * the presenter only when it is absent.
     */
    public static void launch(Activity activity, VoiceMsgListInfo msgListInfo, int requestCode) {
        Intent intent = new Intent(activity, VoiceSpeakActivity.class);
        intent.putExtra("VoiceMsgList", msgListInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initArguments() {
        presenter = new VoiceSpeakPresenter(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        setToolbarTitle(R.string.voice_speak_report);

        tvVoiceSetClassic.setText(getString(R.string.setting_voice_custom_sample, getString(R.string.res_app_name)));
        tvNotificationKeepDesc.setText(getString(R.string.setting_notification_content, getString(R.string.res_app_name)));

        // Set without firing the listener so that restoring the saved value (default true) does
        // not call onMessageTipChanged again.
        messageButton.setCheckedNoEvent(KvStore.getDefaultStore().decodeBool("key_zhidao_message_tip", true));
    }

    private void setupRomLayout() {
        // Special ROMs get the one-key and more-optimization rows instead of the old daemon row;
        // other ROMs also hide vp_more, while on special ROMs vp_more is left to
        // toggleMoreOptimization.
        if (RomUtil.isSpecialRom()){
            vp_one_key_optimization.setVisibility(View.VISIBLE);
            vp_more_optimization.setVisibility(View.VISIBLE);
            vp_old_daemon.setVisibility(View.GONE);
        }else {
            vp_one_key_optimization.setVisibility(View.GONE);
            vp_more_optimization.setVisibility(View.GONE);
            vp_more.setVisibility(View.GONE);
            vp_old_daemon.setVisibility(View.VISIBLE);
        }
        List<ImageView> imageViews = new ArrayList<>();
        int[] images;
        // Checks run in order EMUI, Funtouch special version, then MIUI 11 and later, so a ROM
        // matching several takes the first; anything unmatched gets the OPPO set.
        if (RomUtil.getRomType() == RomUtil.ROM_TYPE.EMUI_ROM) {
            images = hwPagerImages;
        } else if (RomUtil.isFuntouchSpecialVersion()) {
            images = vivoPagerImages;
        } else if (RomUtil.isMiuiV11Plus()) {
            images = miPagerImages;
        } else {
            // oppo以及其它的图片
            images = oppoPagerImages;
        }
        for (int image : images) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(image);
            imageViews.add(imageView);
        }
        mViewPager.setAdapter(new ImagePagerAdapter(imageViews));
    }


    @Override
    public void onViewReady() {
        super.onViewReady();
        RxViews.bindCheckedChange(btnSwitch, 200L, this, this::onVoiceSwitchChanged);
        RxViews.bindCheckedChange(escapeSwitch, 200L, this, this::setEscapeEnabled);
        RxViews.bindCheckedChange(messageButton, 200L, this, VoiceSpeakActivity::onMessageTipChanged);
        RxViews.bindClick(voiceTest, this, this::openVoiceTest);
        RxViews.bindClick(voiceDaemon, this, this::openDaemonGuide);
        com.jakewharton.rxbinding2.view.RxView.clicks(tv_more_optimization).subscribe(this::onMoreOptimizationClick);
        RxViews.bindClick(vp_self_start, this, this::openCommonGuide);
        RxViews.bindClick(vp_ignore_power, this, this::openCommonSetting);
        RxViews.bindClick(tv_optimization, this, this::openAccessibilitySetting);
        RxViews.bindCheckedChange(serviceBtn, 200L, this, this::onServiceToggled);
        RxViews.bindClick(voiceSettingNormal, this, this::onNormalVoiceClick);
        RxViews.bindClick(voiceSettingCustom, this, this::onCustomVoiceClick);
        RxViews.bindClick(voicePreview, this, this::onPreviewClick);
    }

    /**
     * Saves the voice flag and keeps escape in step with it. Turning voice on while escape is off
     * calls setChecked(true), which fires setEscapeEnabled and sends a presenter request; turning
     * voice off does the same with false.
     */
    private void onVoiceSwitchChanged(Boolean checked) {
        KvStore.getDefaultStore().encode("VoiceOn", checked);
        if (checked) {
            if (!escapeOn) {
                // if device do not escape, auto let it on
                escapeSwitch.setChecked(true);
            }
        } else {
            if (escapeOn) {
                // while voice is off, turn escape off as well
                escapeSwitch.setChecked(false);
            }
        }
    }

    private void setEscapeEnabled(Boolean checked) {
        // Sends a request only when the switch differs from the confirmed state, so re-setting the
        // current value, or a revert from onVoiceSwitchSet, does not trigger a second call.
        if (escapeOn != checked) {
            presenter.setVoiceSwitch(this, checked);
        }
    }

    /**
     * Persists the tip flag under the same key initViews reads, then updates the notification-bar
     * setting.
     */
    private static void onMessageTipChanged(Boolean selected) {
        KvStore.getDefaultStore().encode("key_zhidao_message_tip", selected);
        // 设置通知栏提醒
        ZhiDaoNotifier.INSTANCE.setMessageTipEnabled(selected);
    }

    private void openVoiceTest() {
        startActivity(new Intent(this, VoiceSpeakCheckActivity.class));
    }

    private void openDaemonGuide() {
        DaemonGuideActivity.start(this);
    }

    private void onMoreOptimizationClick(Object o) throws Exception{
        toggleMoreOptimization();
    }

    private void openAccessibilitySetting() {
        VoiceAccessibilitySettingActivity.start(this);
    }
    
    /**
     * Saves the choice under "service", the key initListeners reads with default true. Turning on
     * starts KeepService and then checks overlay permission; turning off only stops the service.
     */
    private void onServiceToggled(Boolean selected) {
        PrefsUtils.putObject("service", selected);
        if (selected) {
            KeepService.start(this);
            requestOverlayPermission();
        } else {
            KeepService.stop(this);
        }
    }

    private void onNormalVoiceClick() {
        // Only acts when the normal voice is not already selected, so tapping the active choice
        // sends no request.
        if (voiceSettingNormalCheck.getVisibility() != View.VISIBLE) {
            presenter.refreshVoiceStatus(this);
        }
    }

    private void onCustomVoiceClick() {
        showCustomVoiceDialog();
    }

    private void onPreviewClick() {
        // Falls back to the app name when no custom name is set, then formats a sample message
        // with the amount "10" and speaks it.
        String voiceName = TextUtils.isEmpty(customVoiceName) ? getResources().getString(R.string.res_app_name) : customVoiceName;
        String voiceMsg = StringUtils.getFormattedString(this, R.string.format_collect_money, voiceName, "10").toString();
        VoicePlayer.getInstance().speak(voiceMsg);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Shown before the null check so a missing extra still resets the UI to the normal voice
        // while the presenter load runs.
        VoiceMsgListInfo values = (VoiceMsgListInfo) getIntent().getSerializableExtra("VoiceMsgList");
        showVoiceMsgList(values);
        if (values == null) {
            presenter.loadVoiceMsgList(this);
        }
        serviceBtn.setCheckedImmediatelyNoEvent(PrefsUtils.getBoolean("service", true));
        // Self-operated sessions never see the voice choice section.
        if (UserSession.isSelfOperated()) {
            voiceSetting.setVisibility(View.GONE);
        }
        presenter.loadVoiceSwitch(this);
        setupRomLayout();
    }

    /**
     * 请求悬浮窗权限
     */
    private void requestOverlayPermission() {
        // API level 29 and later get the prompt; every earlier level skips it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The dialog cannot be cancelled, so the user must pick confirm, which opens the
            // system overlay screen, or cancel, which does nothing.
            if (!Settings.canDrawOverlays(this)) {
                SmartDialog.with(this)
                        .setTitle("该功能需要悬浮窗权限，是否前往设置？")
                        .setCancelable(false)
                        .setPositive("确认", new SmartDialog.OnClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                openOverlaySettings();
                                dialog.dismiss();
                            }
                        })
                        .setNegative("取消", null)
                        .show();
            }
        }
    }

    private void openOverlaySettings() {
        // startActivity throws if no activity handles the overlay-permission action; the exception
        // is printed and the screen stays open.
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void toggleMoreOptimization() {
        // Flips the state first, then picks arrow icon and section visibility from the new value.
        checked = !checked;
        if (checked) {
            tv_more_optimization.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_choose_up, 0);
            vp_more.setVisibility(View.VISIBLE);
        } else {
            tv_more_optimization.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_choose_down, 0);
            vp_more.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume so the switch matches a value changed elsewhere; set without an
        // event so this does not write the value back or touch escape.
        boolean on = KvStore.getDefaultStore().decodeBool("VoiceOn", true);
        btnSwitch.setCheckedImmediatelyNoEvent(on);
    }

    /**
     * 自定义语音
     */
    private void showCustomVoiceDialog() {
        // Prefills the dialog with the current custom name; confirm goes to saveCustomVoice and
        // cancel does nothing.
        new CustomEditDialog.Builder(this)
                .setTitle(getString(R.string.voice_speak_custom))
                .setContent(customVoiceName)
                .setPositiveButton(R.string.common_sure, VoiceSpeakActivity.this::saveCustomVoice)
                .setNegativeButton(R.string.common_cancel, VoiceSpeakActivity::onNegativeInput)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .build()
                .show();
    }

    private static void onNegativeInput(String s) {
    }

    private void saveCustomVoice(String value) {
        // Blank input or an unchanged name sends no request; otherwise the value goes to the
        // presenter's deleteVoiceMsg.
        if (StringUtils.isBlankObject(value) || value.equals(customVoiceName)) {
            return;
        }
        presenter.deleteVoiceMsg(this, value);
    }

    /**
     * Swaps the selection marks and sample text for the new name, then deletes the cached audio of
     * the previous one. For example, going from "A" to "B" removes A's file from VoicePlayer's
     * path; going from null removes nothing.
     */
    private void applyCustomVoice(String value) {
        String last = customVoiceName;
        customVoiceName = value;
        if (TextUtils.isEmpty(customVoiceName)) {
            voiceSettingNormalCheck.setVisibility(View.VISIBLE);
            voiceSettingCustomCheck.setVisibility(View.GONE);
            voiceSettingCustomSample.setText(getString(R.string.setting_voice_custom_sample, "xxx"));
        } else {
            voiceSettingNormalCheck.setVisibility(View.GONE);
            voiceSettingCustomCheck.setVisibility(View.VISIBLE);
            voiceSettingCustomSample.setText(getString(R.string.setting_voice_custom_sample, customVoiceName));
        }
        if (!TextUtils.isEmpty(last)) {
            String voicePath = VoicePlayer.getInstance().getVoicePath(last);
            File file = new File(voicePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void showVoiceMsgList(VoiceMsgListInfo listInfo) {
        // An empty server value is treated like a missing one, so the normal voice is shown.
        String skyy = listInfo == null || TextUtils.isEmpty(listInfo.skyy) ? null : listInfo.skyy;
        applyCustomVoice(skyy);
    }

    /**
     * Applies the new name, broadcasts it with a fixed suffix for listeners checking the custom
     * voice, and returns it as the activity result so the caller can update.
     */
    @Override
    public void onVoiceMsgDeleted(String value) {
        applyCustomVoice(value);
        EventBus.getDefault().post(new CheckCustomVoiceEvent(value + "收款"));
        Intent intent = new Intent();
        intent.putExtra("customVoice", value);
        setResult(Activity.RESULT_OK, intent);
        ToastUtils.showToast(R.string.custom_voice_changed_hint);
    }

    /**
     * Resets to the normal voice and returns an empty "customVoice" result, not a missing one.
     */
    @Override
    public void onDone() {
        applyCustomVoice(null);
        Intent intent = new Intent();
        intent.putExtra("customVoice", "");
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void showVoiceSwitch(boolean on) {
        escapeOn = on;
        escapeSwitch.setCheckedImmediatelyNoEvent(escapeOn);
    }

    @Override
    public void onVoiceSwitchSet(boolean ok) {
        // On success the confirmed state flips to match the switch; on failure the switch is put
        // back to the old state without firing a new request.
        if (ok) {
            escapeOn = !escapeOn;
            ToastUtils.showToast(R.string.setting_success);
        } else {
            escapeSwitch.setCheckedImmediatelyNoEvent(escapeOn);
        }
    }

    private void openCommonGuide() {
        // Type 0 opens the guide for the self-start row.
        int type = 0;
        CommonGuideSettingActivity.start(this, type);
    }

    private void openCommonSetting() {
        int type = 1;
        // Type 1 is the ignore-power row; EMUI ROMs open the default-setting screen and all others
        // the guide screen.
        if (RomUtil.getRomType() == RomUtil.ROM_TYPE.EMUI_ROM){
            CommonDefaultSettingActivity.start(this, type);
        } else {
            CommonGuideSettingActivity.start(this, type);
        }
    }
}
