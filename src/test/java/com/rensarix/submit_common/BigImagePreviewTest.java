/*
 * Checks that the big image preview opens on the requested photo. A bare activity calls
 * BigImagePreviewActivity.start with two paths and position 1, the intent it launches is taken
 * from Robolectric's record of started activities, and the preview is built from that intent
 * alone.
 */
package com.rensarix.submit_common;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.submit_common.ui.BigImagePreviewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BigImagePreviewTest {

    @BeforeClass
    public static void flavor() {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication does before the base application starts
    }

    @Test
    public void opensThePhotosAtTheAskedPosition() {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BigImagePreviewActivity.start(caller, new ArrayList<>(Arrays.asList("/a.jpg", "/b.jpg")), 1);
        Intent started = shadowOf(caller).getNextStartedActivity();
        BigImagePreviewActivity activity = Robolectric.buildActivity(BigImagePreviewActivity.class, started).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Two paths should give two pages, and position 1 should select the second one, /b.jpg.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
