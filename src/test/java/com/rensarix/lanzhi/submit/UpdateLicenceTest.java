package com.rensarix.lanzhi.submit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quaravel.libs.common.api.endpoints.ApiRepository;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.network.ApiFactory;
import com.rensarix.lanzhi.submit.business.view.activity.UpdateJyzActivity;
import com.rensarix.lanzhi.submit.business.view.activity.UpdateZzActivity;
import com.rensarix.lanzhi.submit.databinding.FormBinding;
import com.rensarix.lanzhi_mine.ui.activity.UpdateResultActivity;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.bean.UpdateStatusBean;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import com.rensarix.features.SignedInMerchant;

/** The licence update screen (/submit/UpdateZzActivity) filled from a photographed licence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateLicenceTest {
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138041").start();
    }

    @AfterClass
    public static void stopServer() {
        signedIn.server.stop();
        ApiFactory.refresh();
    }

    @Before
    public void signIn() throws Exception {
        signedIn.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
        ReflectionHelpers.setStaticField(ApiRepository.class, "apiService", null);
        signedIn.merchant.store.ocrqx = "2"; // the back office's recognition by the server
        CommonNetwork.INSTANCE.merchantLogin() // the merchant's state, kept as the sign-in keeps it
                .subscribe(state -> UserRoomStore.getInstance().savePayCodeState(state.result));
        SignedInMerchant.waitUntil(() -> UserSession.getPayCodeStateInfo().xtyxcs != null);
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

    @Test
    public void anOperatorsNewIdCardIsSentForAudit() throws Exception {
        com.rensarix.features.SignedInMerchant.routeInThisApplication();
        com.quaravel.libs.common.utils.RouterUtils.navigate("/submit/UpdateIdCardActivity"); // as the profile opens it
        UpdateJyzActivity screen = Robolectric.buildActivity(UpdateJyzActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        FormBinding form = ReflectionHelpers.getField(screen, "bindingView");
        form.nameInput.setText("张三");
        form.phoneInput.setText("110105199001011232");
        form.dateStartInput.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_time_confirm).performClick();
        form.rootLayout.performClick(); // valid for the long term
        form.idInput.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent photos = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> ids = new ArrayList<>(java.util.List.of("fj-front", "fj-back"));
        shadowOf(screen).receiveResult(photos, Activity.RESULT_OK, new Intent()
                .putExtra("key_submit_iamge_id_info", ids).putExtra("key_submit_iamge_upload_status", 102));
        com.rensarix.features.SignedInMerchant.waitUntil(form.nextButton::isEnabled);

        form.nextButton.performClick();
        Intent result = IdentityTest.started(UpdateResultActivity.class);
        assertEquals("1", ((UpdateStatusBean) result.getSerializableExtra("key_common_data")).getBgzt());
    }
}
