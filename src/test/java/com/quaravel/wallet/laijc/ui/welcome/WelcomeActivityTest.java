/*
 * Starts WelcomeActivity in Robolectric with no first-start flag stored and expects the latest
 * dialog to be a showing PrivacyDialog. It then clicks the agree button and expects a
 * GuideActivity start while the welcome screen finishes.
 */
package com.quaravel.wallet.laijc.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.lanzhi.R;
import com.rensarix.lanzhi.first.GuideActivity;
import com.rensarix.lanzhi.first.PrivacyDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class WelcomeActivityTest {

    /**
     * Static and run once before any of the class's tests, because the flavor is a process-wide
     * setting held by CommonUtils.
     */
    @BeforeClass
    public static void flavor() {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication does before the base application starts
    }

    /** First start (isFirstStartApp unset): the privacy dialog shows; agreeing opens the guide. */
    @Test
    public void firstStartAgreeingOpensGuide() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The dialog may still be queued on the main looper after setup(); idling runs the posted
        // work so getLatestDialog can find it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();

        // The intent is read without idling the looper, so the test expects the click to start
        // GuideActivity directly.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
