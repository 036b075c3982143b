/*
 * Drives the street module's two screens through their ARouter routes as a signed-in merchant
 * whose store name is fixed once in startServer, and both tests expect that exact name back on
 * screen. Each test navigates by route, takes the Intent the router started from the application's
 * shadow, and builds the activity from it with Robolectric. It then polls with waitUntil until the
 * asynchronous answer has filled the views, and only then asserts. signIn runs before each test,
 * and stopServer clears the session before stopping the shared server.
 */
package com.rensarix.lanzhi_street;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_street.activity.HomeStreetActivity;
import com.rensarix.lanzhi_street.activity.LanzhiStreetStoreDetailActivity;
import com.rensarix.lanzhi_street.data.api.LanzhiStreetNetWork;
import com.rensarix.lanzhi_street.data.api.StreetApi;
import com.rensarix.lanzhi_street.databinding.StreetHomeBindingBase;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The street's pages: a store's page, opened by its route with the store's id, and the merchant's street. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class StreetStoreDetailTest {
    /**
     * Shared by every test in the class: created once in startServer, with its server stopped in
     * stopServer.
     */
    private static SignedInMerchant app;

    @BeforeClass
    public static void startServer() throws Exception {
        app = new SignedInMerchant();
        // Set before any test signs in; both tests assert this exact name, so changing it here
        // means changing their expected values too.
        app.merchant.store.mdmc = "蓝知面馆";
    }

    @AfterClass
    public static void stopServer() {
        // The session is cleared first so no signed-in state from this class reaches the next test
        // class.
        com.rensarix.lanzhi_user.common.UserModuleInit.clearSession();
        app.server.stop();
    }

    @Before
    public void signIn() {
        // Before each test, signIn is given the street module's network class, the name of its
        // field and the API type that field holds.
        app.signIn(LanzhiStreetNetWork.class, "apiService", StreetApi.class);
    }

    @Test
    public void theStorePageShowsTheStoreAndNoPosterYet() throws Exception {
        ARouter.getInstance().build("/lanzhistreet/LanzhiStreetStoreDetailActivity")
                .withString("dpid", app.merchant.store.dpid).navigation();
        // Under Robolectric the router's start is only recorded on the application's shadow, so
        // the test builds the activity itself from that Intent, the dpid extra included.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LanzhiStreetStoreDetailActivity screen =
                Robolectric.buildActivity(LanzhiStreetStoreDetailActivity.class, opened).setup().get();
        TextView name = screen.findViewById(R.id.storeName);
        // All three conditions are awaited together because the name and the two poster layouts
        // may be set at different moments; asserting earlier would race the network answer.
        waitUntil(() -> name.getText().length() > 0 && screen.findViewById(R.id.noPosterLayout).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.hasPosterLayout).getVisibility() == View.GONE);
        assertEquals("蓝知面馆", name.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.hasPosterLayout).getVisibility());
    }

    @Test
    public void theHomeStreetShowsTheStreetAndTheMerchantsStore() throws Exception {
        ARouter.getInstance().build("/lanzhistreet/HomeStreetActivity").navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeStreetActivity screen = Robolectric.buildActivity(HomeStreetActivity.class, opened).setup().get();
        // The street view lives in the fragment placed in frameLayout, and its binding is read by
        // reflection from that fragment's bindingView field.
        StreetHomeBindingBase street = ReflectionHelpers.getField(
                screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout), "bindingView");
        TextView store = ReflectionHelpers.getField(street, "storeName");
        waitUntil(() -> "蓝知面馆".contentEquals(store.getText()));
        assertEquals("蓝知街", street.lzjmcText.getText().toString());
        // The server holds one merchant, so the count text reads one store.
        assertEquals("1家商家入驻", street.dpslText.getText().toString());
        assertEquals("蓝知面馆", store.getText().toString());
    }
}
