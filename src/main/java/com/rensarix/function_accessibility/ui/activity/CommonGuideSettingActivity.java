/*
 * Shows a ROM-specific guide, an animated GIF plus tip text, for ignoring battery optimization
 * (type 1) or managing auto-start (type 0), and a button that jumps to the matching system screen.
 * getToolbarTitle reads the "type" extra into guideType. afterInit then calls showGifGuide, which
 * fills gifUrl, tipText and targetComponent from guideType and RomUtil checks, then loads the GIF
 * with Glide and sets the tip. openGuideSettings turns targetComponent into either an explicit
 * component or an intent action.
 */
package com.rensarix.function_accessibility.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quaravel.libs.common.base.LoadView;
import com.quaravel.libs.common.ljctemp.BaseToolbarActivity;
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper;
import com.quaravel.libs.common.view2.RxViews;
import com.rensarix.function_accessibility.R;
import com.rensarix.function_accessibility.R2;
import com.rensarix.function_accessibility.damen.model.RomUtil;

public class CommonGuideSettingActivity extends BaseToolbarActivity {
    @BindView(R2.id.guide_gif)
    ImageView imageView;

    @BindView(R2.id.go_setting)
    TextView goNextBtn;

    @BindView(R2.id.tv_tip)
    TextView tv_tip;

    /**
     * Only 0 and 1 select a guide; -1 or any other value leaves every string field empty.
     */
    private int guideType = -1;

    /**
     * These stay empty when no branch in showGifGuide matches, which leaves the tip blank and
     * gives openGuideSettings an empty target.
     */
    String titleText = "";
    String gifUrl = "";
    String tipText = "";
    /**
     * Holds either "package/class" text for ComponentName.unflattenFromString or a plain intent
     * action string.
     */
    String targetComponent = "";

    public static void start(Context ctx, int type) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.setClass(ctx, CommonGuideSettingActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void afterInit(Bundle savedInstanceState) {
        super.afterInit(savedInstanceState);

        showGifGuide();

        Glide.with(this).asGif().load(gifUrl).into(imageView);
        tv_tip.setText(tipText);

        RxViews.bindClick(goNextBtn, this, this::openGuideSettings);
    }

    /**
     * guideType is assigned only in getToolbarTitle, so this sees 0 or 1 only if the base class
     * calls getToolbarTitle before afterInit. Checks run in the order EMUI, Funtouch special
     * version, MIUI 11+, ColorOS, and the first match wins; any other ROM leaves the fields
     * unchanged.
     */
    private void showGifGuide() {
        if (guideType == 1) {
            titleText = "忽略电池优化";
            // On EMUI the battery guide has no GIF and no tip and only opens general Settings.
            if (RomUtil.getRomType() == RomUtil.ROM_TYPE.EMUI_ROM) {
                gifUrl = "";
                tipText = "";
                // This value has no slash, so unflattenFromString returns null and
                // openGuideSettings uses it as an action.
                targetComponent = "android.settings.SETTINGS";
            } else if (RomUtil.isFuntouchSpecialVersion()) {
                gifUrl = LjcUrlHelper.getResourceBaseUrl() + "vivo/vivo-2.gif";
                // The tip resource is a format string; the app name from res_app_name fills its
                // placeholder.
                tipText = getResources().getString(R.string.vivo_ignore_power_optimistic_helper_tip, getString(R.string.res_app_name));
                targetComponent = "com.iqoo.powersaving/com.iqoo.powersaving.PowerSavingManagerActivity";
            } else if (RomUtil.isMiuiV11Plus()) {
                gifUrl = LjcUrlHelper.getResourceBaseUrl() + "xiaomi/xiaomi-2.gif";
                tipText = getResources().getString(R.string.miui_ignore_power_optimistic_helper_tip, getString(R.string.res_app_name));
                // A class part starting with "." is prefixed with the package, so this unflattens
                // to com.miui.powerkeeper plus com.miui.powerkeeper.ui.HiddenAppsConfigActivity.
                targetComponent = "com.miui.powerkeeper/.ui.HiddenAppsConfigActivity";
            } else if (RomUtil.getRomType() == RomUtil.ROM_TYPE.COLOROS_ROM) {
                gifUrl = LjcUrlHelper.getResourceBaseUrl() + "oppo/oppo-3.gif";
                targetComponent = "android.settings.SETTINGS";
                tipText = getResources().getString(R.string.oppo_ignore_power_optimistic_helper_tip, getString(R.string.res_app_name));
            }
        } else if (guideType == 0) {
            titleText = "自启动管理";
            if (RomUtil.getRomType() == RomUtil.ROM_TYPE.EMUI_ROM) {
                gifUrl = LjcUrlHelper.getResourceBaseUrl() + "huawei/huawei-2.gif";
                tipText = getResources().getString(R.string.hw_voice_self_start_helper_tip, getString(R.string.res_app_name));
                targetComponent = "android.settings.SETTINGS";
            } else if (RomUtil.isFuntouchSpecialVersion()) {
                gifUrl = LjcUrlHelper.getResourceBaseUrl() + "vivo/vivo-3.gif";
                tipText = getResources().getString(R.string.vivo_voice_self_start_helper_tip, getString(R.string.res_app_name));
                targetComponent = "com.vivo.permissionmanager/com.vivo.permissionmanager.activity.PurviewTabActivity";
            } else if (RomUtil.isMiuiV11Plus()) {
                gifUrl = LjcUrlHelper.getResourceBaseUrl() + "xiaomi/xiaomi-3.gif";
                tipText = getResources().getString(R.string.miui_voice_self_start_helper_tip, getString(R.string.res_app_name));
                targetComponent = "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity";
            } else if (RomUtil.getRomType() == RomUtil.ROM_TYPE.COLOROS_ROM) {
                gifUrl = LjcUrlHelper.getResourceBaseUrl() + "oppo/oppo-2.gif";
                targetComponent = "android.settings.SETTINGS";
                tipText = getResources().getString(R.string.oppo_voice_self_start_helper_tip, getString(R.string.res_app_name));
            }
        }
    }

    @Override
    protected void onAfterLayout() {
        super.onAfterLayout();

    }

    @Override
    protected void loadData() {
        super.loadData();

    }

    @Override
    protected String getToolbarTitle() {
        // This is the only place guideType is set from the intent, and it also sets titleText for
        // the toolbar.
        guideType = getIntent().getIntExtra("type", -1);

        if (guideType == 1) {
            titleText = "忽略电池优化";
        } else if (guideType == 0) {
            titleText = "自启动管理";
        }

        return titleText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_guide_helper;
    }

    private void openGuideSettings() {
        // For example,
        // "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity"
        // splits at the slash into package and class, while "android.settings.SETTINGS" gives
        // null.
        ComponentName componentName = ComponentName.unflattenFromString(targetComponent);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (componentName == null) {
            intent.setAction(targetComponent);
        } else {
            intent.setComponent(componentName);
        }
        // Only on MIUI 11+, this app's package name and label are added as extras.
        if (RomUtil.isMiuiV11Plus()) {
            intent.putExtra("package_name", getPackageName());
            intent.putExtra("package_label", getString(R.string.app_name));
        }
        // Without a resolvable activity the click does nothing; exceptions from startActivity are
        // caught and ignored.
        if (intent.resolveActivity(getPackageManager()) != null) {  // 查看是否有可以启动的Activity
            try {
                startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected LoadView createPresenter() {
        return null;
    }

}
