/*
 * Navigates to the web page route with a url and flags, then builds the page activity from the
 * intent that was started. It checks that the bridge web view loaded that url with more query
 * parameters joined on. It then destroys the page and checks that an EventBus message with code
 * 220 was posted during teardown. Closed is the subscriber that records whether code 220 was seen.
 */
package com.quaravel.wallet.laijc.h5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.event.EventMessage;
import com.quaravel.libs.common.support.ConfigLoader;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.features.SignedInMerchant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The app's web page screen, as the home's circle banner opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class LanzhiWebActivityTest {

    public static final class Closed {
        boolean seen;

        @Subscribe
        public void on(EventMessage<?> event) {
            // OR-assigned, so a later message with another code cannot clear a 220 already seen.
            seen |= event.code == 220;
        }
    }

    @BeforeClass
    public static void flavor() {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication sets it, before the application starts
    }

    @Test
    public void thePageLoadsItsAddressAndTellsTheHomeWhenClosed() {
        ConfigLoader.loadConfig();
        SignedInMerchant.routeInThisApplication();
        // The url already has a query, so added parameters are joined with "&", which the check
        // below relies on.
        String url = "https://h5.example/circle/index.html?from=SY";
        RouterUtils.buildPostcard("/app/LanzhiWebActivity").withString("url", url)
                .withBoolean("isPageTrasparent", false).withBoolean("key_intent_data", false)
                .withBoolean("isQuanQuan", true).navigation();
        ActivityController<LanzhiWebActivity> page = Robolectric.buildActivity(LanzhiWebActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        String loaded = shadowOf(page.get().getBridgeWebView()).getLastLoadedUrl();
        // The loaded address must be the given url followed by "&" and more. The message argument
        // shows the actual url if the check fails.
        assertTrue(loaded, loaded.startsWith(url + "&"));

        Closed closed = new Closed();
        // Registered only around teardown, so only messages posted while the page pauses, stops
        // and is destroyed are counted.
        EventBus.getDefault().register(closed);
        page.pause().stop().destroy();
        EventBus.getDefault().unregister(closed);
        assertTrue(closed.seen);
    }
}
