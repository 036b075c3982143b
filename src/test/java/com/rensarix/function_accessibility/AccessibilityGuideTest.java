/*
 * Taps the go_setting button on two accessibility guide screens and checks which system settings
 * action gets started. The configured application is BaseCleanApplication, and the flavor is set
 * once before any screen is built.
 */
package com.rensarix.function_accessibility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.function_accessibility.ui.activity.CommonDefaultSettingActivity;
import com.rensarix.function_accessibility.ui.activity.VoiceAccessibilitySettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class AccessibilityGuideTest {

    /**
     * Runs once before all tests in the class, so every screen built afterwards sees the "proHyx"
     * flavor.
     */
    @BeforeClass public static void flavor() { CommonUtils.setFLAVOR("proHyx"); } // as LzApplication sets it

    @Test
    public void goToSettingsOpensThePhoneSettings() {
        CommonDefaultSettingActivity screen = Robolectric.buildActivity(CommonDefaultSettingActivity.class).setup().get();
        // Registers a settings app for ACTION_SETTINGS so the package manager finds a handler for
        // that intent. Otherwise the intent would resolve to nothing.
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "Settings";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settingsApp);

        screen.findViewById(R.id.go_setting).performClick();
        // Runs work the click posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void optimisingVoiceWithTheServiceOffOpensTheAccessibilitySettings() {
        // The voice screen is opened as a caller would open it. start() is invoked from a plain
        // activity, and the intent it starts is captured so the screen receives whatever extras
        // start() put in.
        Activity voiceSettings = Robolectric.buildActivity(Activity.class).setup().get(); // the caller
        VoiceAccessibilitySettingActivity.start(voiceSettings);
        Intent opened = shadowOf(voiceSettings).getNextStartedActivity();
        VoiceAccessibilitySettingActivity screen =
                Robolectric.buildActivity(VoiceAccessibilitySettingActivity.class, opened).setup().get();

        screen.findViewById(R.id.go_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // With the accessibility service off in the test environment, the button must lead to the
        // accessibility settings action.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
