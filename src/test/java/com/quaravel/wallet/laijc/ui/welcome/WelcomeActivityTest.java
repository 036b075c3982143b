package com.quaravel.wallet.laijc.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.R;
import com.rensarix.lanzhi.first.GuideActivity;
import com.rensarix.lanzhi.first.PrivacyDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void flavor() {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication does before the base application starts
    }

    /** First start (isFirstStartApp unset): the privacy dialog shows; agreeing opens the guide. */
    @Test
    public void firstStartAgreeingOpensGuide() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    /** The privacy policy's title in the first start's agreement text is the link that opens the policy. */
    @Test
    public void privacyPolicyTitleOpensThePolicy() {
        SignedInMerchant.routeInThisApplication();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView agreement = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) agreement.getText();
        int title = text.toString().indexOf("《隐私权政策》");
        ClickableSpan link = text.getSpans(title, title + 1, ClickableSpan.class)[0];
        assertEquals(title + 7, text.getSpanEnd(link));

        link.onClick(agreement);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.quaravel.libs.common.webview.BrowserActivity", browser.getComponent().getClassName());
    }
}
