package com.rensarix.function_accessibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.function_accessibility.damen.model.RomUtil;
import com.rensarix.function_accessibility.ui.activity.CommonDefaultSettingActivity;
import com.rensarix.function_accessibility.ui.activity.CommonGuideSettingActivity;
import com.rensarix.function_accessibility.ui.activity.VoiceAccessibilitySettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class AccessibilityGuideTest {

    @BeforeClass public static void flavor() { CommonUtils.setFLAVOR("proHyx"); } // as LzApplication sets it

    @Test
    public void goToSettingsOpensThePhoneSettings() {
        CommonDefaultSettingActivity screen = Robolectric.buildActivity(CommonDefaultSettingActivity.class).setup().get();
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "Settings";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settingsApp);

        screen.findViewById(R.id.go_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void optimisingVoiceWithTheServiceOffOpensTheAccessibilitySettings() {
        Activity voiceSettings = Robolectric.buildActivity(Activity.class).setup().get(); // the caller
        VoiceAccessibilitySettingActivity.start(voiceSettings);
        Intent opened = shadowOf(voiceSettings).getNextStartedActivity();
        VoiceAccessibilitySettingActivity screen =
                Robolectric.buildActivity(VoiceAccessibilitySettingActivity.class, opened).setup().get();

        screen.findViewById(R.id.go_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /** On a Huawei phone the voice settings' self-start entry opens its guide: its title and Huawei's tip, and the button opens the phone settings. */
    @Test
    public void theSelfStartGuideOfAHuaweiPhoneShowsItsTipAndOpensTheSettings() {
        ShadowBuild.setManufacturer("HUAWEI");
        ReflectionHelpers.setStaticField(RomUtil.class, "romType", null); // detected again for this phone
        try {
            Activity voiceSettings = Robolectric.buildActivity(Activity.class).setup().get(); // the caller
            CommonGuideSettingActivity.start(voiceSettings, 0);
            CommonGuideSettingActivity screen = Robolectric.buildActivity(CommonGuideSettingActivity.class,
                    shadowOf(voiceSettings).getNextStartedActivity()).setup().get();
            assertEquals("自启动管理", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
            assertEquals(screen.getString(R.string.hw_voice_self_start_helper_tip, screen.getString(R.string.res_app_name)),
                    ((TextView) screen.findViewById(R.id.tv_tip)).getText().toString());

            ResolveInfo settingsApp = new ResolveInfo();
            settingsApp.activityInfo = new ActivityInfo();
            settingsApp.activityInfo.packageName = "com.android.settings";
            settingsApp.activityInfo.name = "Settings";
            shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settingsApp);
            screen.findViewById(R.id.go_setting).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        } finally {
            ReflectionHelpers.setStaticField(RomUtil.class, "romType", null);
        }
    }
}
