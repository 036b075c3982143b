/*
 * Builds GuideActivity, checks it has four pages, and moves to the last one. It taps the visible
 * btnImg there, then checks that "isFirstStartApp" is stored as false and that NewLoginActivity is
 * started.
 */
package com.rensarix.lanzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaravel.libs.common.utils.KvStore;
import com.rensarix.lanzhi.first.GuideActivity;
import com.rensarix.lanzhi_user.ui.NewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-start guide WelcomeActivity opens: its last page's button ends the first start. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastPageButtonEndsFirstStartAndOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        // Index 3 is the last of the four pages. Jumping without animation and then idling lets
        // the pager lay out that page.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        View button = null;
        // The pager keeps neighbouring pages as children, and each holds a btnImg. The last
        // visible one found is taken. If none is visible, button stays null and the click fails
        // the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.btnImg);
            if (b.getVisibility() == View.VISIBLE) button = b;
        }
        button.performClick();

        // The default of true means a missing key fails the assertion, so it passes only when
        // false was actually stored.
        assertFalse(KvStore.getDefaultStore().decodeBool("isFirstStartApp", true));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
