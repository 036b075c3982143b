package com.quaravel.wallet.laijc.ui.mydevice;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaravel.lanzhi.mvp.view.activity.DeviceBindRouterActivity;
import com.quaravel.lib_bean.bean.MyDevice;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.mydevice.activity.DeviceActivationQRCodeActivity;
import com.quaravel.wallet.laijc.ui.mydevice.activity.DeviceActivationSuccessActivity;
import com.quaravel.wallet.laijc.ui.mydevice.activity.DeleteScannedDeviceActivity;
import com.quaravel.wallet.laijc.ui.mydevice.activity.DeviceLinkNetworkActivity;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_home.api.HomeApi;
import com.rensarix.lib_widget.dialog.CommonDialog;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A new device's network set-up and its activation code, and unbinding a scanned device, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class DeviceLinkTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant("13800138041");

    @Before
    public void signIn() {
        app.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
        ReflectionHelpers.setStaticField(HomeApi.class, "service", null);
    }

    /** The next start of the given screen (the network screen also asks for the location permission). */
    private static Intent next(Class<?> screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    @Test
    public void theCodeCarriesTheNetworkAndBindsOnceTheDeviceHasJoinedIt() throws Exception {
        // a scanned magic box that links by Wi-Fi only, as the device bind router gets it
        Robolectric.buildActivity(DeviceBindRouterActivity.class, new Intent().putExtra("deviceInfo",
                "{\"wlsx\":\"W\",\"sbsx\":\"B\",\"sbmc\":\"闪闪魔盒\",\"compId\":\"C1\"}")).setup();
        DeviceLinkNetworkActivity link = Robolectric.buildActivity(DeviceLinkNetworkActivity.class, next(DeviceLinkNetworkActivity.class)).setup().get();
        ((EditText) link.findViewById(R.id.wifiNameInput)).setText("Shop-WiFi");
        ((EditText) link.findViewById(R.id.wifiPasswordInput)).setText("pa55word");
        link.findViewById(R.id.nextBtn).performClick();

        DeviceActivationQRCodeActivity qr = Robolectric.buildActivity(DeviceActivationQRCodeActivity.class, next(DeviceActivationQRCodeActivity.class)).setup().get();
        ImageView code = qr.findViewById(R.id.qrcodeView);
        String[] text = new String[1];
        waitUntil(() -> (text[0] = SignedInMerchant.qrText(code)) != null);
        JsonObject network = JsonParser.parseString(text[0]).getAsJsonObject();
        assertEquals("Shop-WiFi", network.get("name").getAsString());
        assertEquals("pa55word", network.get("pass").getAsString());

        // not joined yet: asked again after five seconds, then told so
        qr.findViewById(R.id.btnViewResult).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.errorMessage) != null);
        assertEquals("设备尚未联网", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.errorMessage)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        assertTrue(app.merchant.store.joinNetwork(network.get("name").getAsString(), network.get("pass").getAsString()));
        qr.findViewById(R.id.btnViewResult).performClick();
        Intent done = next(DeviceActivationSuccessActivity.class);
        assertEquals("B", done.getStringExtra("sbsx"));
        assertEquals("闪闪魔盒", done.getStringExtra("name"));
        assertTrue(qr.isFinishing());
    }

    @Test
    public void skippingTheNetworkAfterConfirmingSendsNoneAndShowsTheCode() throws Exception {
        Robolectric.buildActivity(DeviceBindRouterActivity.class, new Intent().putExtra("deviceInfo",
                "{\"wlsx\":\"D\",\"sbsx\":\"B\",\"sbmc\":\"闪闪魔盒\",\"compId\":\"C3\"}")).setup();
        DeviceLinkNetworkActivity link = Robolectric.buildActivity(DeviceLinkNetworkActivity.class, next(DeviceLinkNetworkActivity.class)).setup().get();
        link.findViewById(R.id.btn_right).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals("跳过将会使用流量,可能会产生运营商费用,请确认是否跳过",
                ((TextView) confirm.findViewById(R.id.message)).getText().toString());

        confirm.findViewById(R.id.positiveButton).performClick();
        Intent code = next(DeviceActivationQRCodeActivity.class);
        assertFalse(confirm.isShowing());
        assertEquals("", JsonParser.parseString(code.getStringExtra("key_wifi_link_info")).getAsJsonObject().get("name").getAsString());
        assertTrue(app.merchant.store.joinNetwork("", "")); // the server was sent no network
    }

    @Test
    public void aBoxLinkedByMobileDataGoesByItsRouteStraightToItsActivationCode() throws Exception {
        Robolectric.buildActivity(DeviceBindRouterActivity.class, new Intent().putExtra("deviceInfo",
                "{\"sbsx\":\"C\",\"sbmc\":\"收款音箱\",\"compId\":\"C2\"}")).setup();
        Intent code = next(DeviceActivationQRCodeActivity.class);
        assertEquals("C", code.getStringExtra("sbsx"));
        assertEquals("", JsonParser.parseString(code.getStringExtra("key_wifi_link_info")).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aScannedDeviceIsUnboundFromTheStoreOnConfirming() throws Exception {
        ReflectionHelpers.setField(app.server.lanzhi().ship("SM20260051", "K-5"), "storeId", app.merchant.store.dpid);
        MyDevice box = new MyDevice();
        box.setId("SM20260051");
        box.setDeviceType(2);
        DeleteScannedDeviceActivity screen = Robolectric.buildActivity(DeleteScannedDeviceActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), DeleteScannedDeviceActivity.class).putExtra("DATA", box)).setup().get(); // no opener in the tree: the extra it reads
        screen.findViewById(R.id.deleteDevice).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
        waitUntil(screen::isFinishing);
        assertNull(app.server.lanzhi().boundTo(app.merchant.store.dpid));
    }
}
