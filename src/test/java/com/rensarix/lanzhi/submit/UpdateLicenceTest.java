package com.rensarix.lanzhi.submit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.endpoints.ApiRepository;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.network.ApiFactory;
import com.rensarix.lanzhi.submit.business.view.activity.UpdateZzActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import com.rensarix.features.SignedInMerchant;
import standin.backend.Accounts;
import standin.backend.StubServer;

/** The licence update screen (/submit/UpdateZzActivity) filled from a photographed licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateLicenceTest {
    private static StubServer server;
    private static Accounts.Account merchant;
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138041");
        server = signedIn.server;
        merchant = signedIn.merchant;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        ApiFactory.refresh();
    }

    @Before
    public void signIn() throws Exception {
        signedIn.signIn();
        ReflectionHelpers.setStaticField(ApiRepository.class, "apiService", null);
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.xtyxcs = new PayCodeStateInfo.SystemRunInfo();
        state.xtyxcs.ocrqx = "2"; // recognition by the server
        UserCache.getInstance().setPayCodeStateInfo(state);
    }

    @Test
    public void aPhotographedLicenceFillsItsCodeAndValidity() {
        UpdateZzActivity screen = Robolectric.buildActivity(UpdateZzActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpdateZzActivity.class)).setup().get();
        screen.findViewById(R.id.tv_fast_input).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OcrPhotos.photograph(screen, "913301060000123456", "2020.01.01-2040.01.01");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("913301060000123456", ((TextView) screen.findViewById(R.id.edt_yyzzhm)).getText().toString());
        assertEquals("2020-01-01", ((TextView) screen.findViewById(R.id.edt_qx_ks)).getText().toString());
        assertEquals("2040-01-01", ((TextView) screen.findViewById(R.id.edt_qx_js)).getText().toString());
    }
}
