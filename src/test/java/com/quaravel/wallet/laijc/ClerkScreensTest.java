/*
 * Adds a clerk through the add-clerk screen and checks that the clerk then shows in the store's
 * clerk list. It also checks that a two-digit mobile is refused with a toast. Before each test the
 * shared merchant signs in, HomeApi's static service is set to null, and UserCache gets a pay-code
 * state carrying the store's ztid and sjid. That state is set back to null after each test. fill()
 * types a name and a mobile, waits for the add button to be enabled and clicks it; the caller then
 * waits for the outcome.
 */
package com.quaravel.wallet.laijc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.wallet.laijc.ui.shop.activity.AddClerkActivity;
import com.quaravel.wallet.laijc.ui.shop.activity.MyClerkActivity;
import com.rensarix.lanzhi_home.api.HomeApi;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.rensarix.features.SignedInMerchant;
import standin.backend.Accounts;
import standin.backend.StubServer;

/** Adding a clerk to the store and listing the store's clerks, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class ClerkScreensTest {

    private static StubServer server;
    private static Accounts.Account merchant;
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        // Built once for the class, so both tests add clerks to the same store.
        signedIn = new SignedInMerchant("13800138021");
        server = signedIn.server;
        merchant = signedIn.merchant;
    }

    @Before
    public void signIn() {
        signedIn.signIn();
        // Leaves no HomeApi service object from an earlier test in the static field.
        ReflectionHelpers.setStaticField(HomeApi.class, "service", null);
        // the store's till (ztid) as the app's start keeps it from the pay-code state: the clerk
        // calls send it, and a request with none is refused before it leaves
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.ztid = merchant.store.ztid;
        state.sjid = merchant.store.sjid;
        UserCache.getInstance().setPayCodeStateInfo(state);
    }

    @After
    public void leaveNoPayCodeState() {
        // Sets the singleton's pay-code state back to null after each test, so this class's till
        // is not left in UserCache.
        UserCache.getInstance().setPayCodeStateInfo(null);
    }

    /**
     * Polls up to 300 rounds of idling the main looper and sleeping 20 ms, then asserts the
     * condition.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static AddClerkActivity fill(String name, String mobile) throws InterruptedException {
        AddClerkActivity screen = Robolectric.buildActivity(AddClerkActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_clerk_name)).setText(name);
        ((EditText) screen.findViewById(R.id.edt_clerk_mobile)).setText(mobile);
        Thread.sleep(300); // the fields' changes reach the add button after 200 ms
        // Waits until the button is enabled, as it would be for a user, before clicking it.
        await(() -> screen.findViewById(R.id.btn_add_clerk).isEnabled());
        screen.findViewById(R.id.btn_add_clerk).performClick();
        // Idles once so the click's immediate main-thread work runs; the answer to the request is
        // awaited by the caller.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void anAddedClerkIsListedAmongTheStoresClerks() throws Exception {
        AddClerkActivity added = fill("小王", "13900139021");
        // The test takes the screen's finishing as the sign that the add went through.
        await(added::isFinishing);

        MyClerkActivity clerks = Robolectric.buildActivity(MyClerkActivity.class).setup().get();
        RecyclerView list = clerks.findViewById(R.id.my_clerk_rv);
        // The list loads asynchronously, so this waits for a bound first row whose name view
        // exists; row 0 is expected to be the new clerk.
        await(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_clerk_name) != null);
        assertEquals("小王", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_clerk_name)).getText().toString());
    }

    @Test
    public void aClerksMobileMustBeAPhoneOrShortNumber() throws Exception {
        // A two-digit mobile is refused: the latest toast carries the error text and the screen
        // does not finish.
        AddClerkActivity bad = fill("小李", "12");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(bad.isFinishing());
    }
}
