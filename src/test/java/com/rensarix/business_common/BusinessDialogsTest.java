package com.rensarix.business_common;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lanzhi.mvp.view.activity.DeviceBindRouterActivity;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.ljctemp.config.LjcUrlHelper;
import com.quaravel.libs.common.utils.RouterUtils;
import com.quaravel.wallet.laijc.ui.mydevice.activity.DeviceLinkNetworkActivity;
import com.rensarix.business_common.activity.CmccRightRouterActivity;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.dialog.AwardAccountCheckDialog;
import com.rensarix.business_common.dialog.CustomerUnvalidDialog;
import com.rensarix.business_common.dialog.WifiSelectDialog;
import com.rensarix.business_common.webview.CustomWebViewActivity;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_bonus.api.BonusApi;
import com.rensarix.lanzhi_bonus.api.BonusNetwork;
import com.rensarix.lanzhi_bonus.ui.BonusRouterActivity;
import com.rensarix.lanzhi_liuliang.databinding.CustomerDetailBaseBinding;
import com.rensarix.lanzhi_liuliang.ui.activity.CustomerDetailActivity;
import com.rensarix.lanzhi_mine.ui.activity.BindAwardBankCardActivity;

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

import java.util.Arrays;

/** business_common's routing screen and dialogs, each reached from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BusinessDialogsTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant("13800138075");

    @Before
    public void signIn() {
        app.signIn(CommonNetwork.class, "commonApi", BusinessApi.class, BonusNetwork.class, "api", BonusApi.class);
    }

    /** The next screen started from the application (where routes without a context start theirs). */
    private static Intent next(Class<?> screen) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(application).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    /** The mine tab's China Mobile entry: a store that holds the rights goes to the rights page with the merchant's level. */
    @Test
    public void aStoreWithChinaMobileRightsGoesToItsRightsPage() throws Exception {
        app.merchant.store.cmccRights = true;
        String endPage = LjcUrlHelper.getCmccRightsUrl() + "?titlebar=false";
        Bundle extras = new Bundle();
        extras.putString("endPage", endPage);
        RouterUtils.navigate("/business_common/CmccRightRouterActivity", extras);
        CmccRightRouterActivity router = Robolectric.buildActivity(CmccRightRouterActivity.class,
                next(CmccRightRouterActivity.class)).setup().get();

        Intent page = next(CustomWebViewActivity.class);
        assertEquals(endPage + "&dj=3", page.getStringExtra("url"));
        assertTrue(router.isFinishing());
    }

    /** A customer's coupon entry, when the store has set up no coupon to send: the dialog says there is none. */
    @Test
    public void aCustomersCouponEntryWithNoCouponSetUpSaysSo() throws Exception {
        app.server.customers().visit(app.merchant, "U7", "赵六", "X");
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerDetailActivity.Launcher.start(context, "U7", "PJU7", "1", "LWG");
        CustomerDetailActivity screen = Robolectric.buildActivity(CustomerDetailActivity.class,
                shadowOf(context).getNextStartedActivity()).setup().get();
        CustomerDetailBaseBinding detail = ReflectionHelpers.getField(screen, "bindingView");

        detail.couponEntry.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomerUnvalidDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("当前暂无可发的优惠劵",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTips)).getText().toString());
    }

    /** The bonus router of an L3 merchant whose reward account is not bound asks to bind one, and its button opens the binding. */
    @Test
    public void anUnboundRewardAccountIsAskedToBeBound() throws Exception {
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.yhjs = "3"; // an L3 merchant, as the login saves it
        UserCache.getInstance().setPayCodeStateInfo(state);
        try {
            BonusRouterActivity router = Robolectric.buildActivity(BonusRouterActivity.class, new Intent(
                    RuntimeEnvironment.getApplication(), BonusRouterActivity.class)).setup().get(); // no opener in the tree
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AwardAccountCheckDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.to_award_bind).performClick();

            next(BindAwardBankCardActivity.class);
            waitUntil(router::isFinishing);
            assertTrue(router.isFinishing());
        } finally {
            UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        }
    }

    /** The device network screen's picker lists the networks the phone sees, strongest first; the one picked fills the name. */
    @Test
    public void aNetworkPickedFromTheListFillsTheNetworkName() throws Exception {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        ScanResult weak = new ScanResult();
        weak.SSID = "Cafe-Guest";
        weak.level = -80;
        ScanResult strong = new ScanResult();
        strong.SSID = "Shop-WiFi";
        strong.level = -40;
        shadowOf(wifi).setScanResults(Arrays.asList(weak, strong));
        Robolectric.buildActivity(DeviceBindRouterActivity.class, new Intent().putExtra("deviceInfo",
                "{\"wlsx\":\"W\",\"sbsx\":\"B\",\"sbmc\":\"闪闪魔盒\",\"compId\":\"C1\"}")).setup();
        DeviceLinkNetworkActivity link = Robolectric.buildActivity(DeviceLinkNetworkActivity.class,
                next(DeviceLinkNetworkActivity.class)).setup().get();

        link.findViewById(com.quaravel.wallet.laijc.R.id.tvMore).performClick();
        waitUntil(() -> true);
        WifiSelectDialog picker = ReflectionHelpers.getField(link, "wifiPickerDialog");
        RecyclerView list = picker.requireView().findViewById(R.id.rvWifiList);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getChildCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals("Shop-WiFi", ((EditText) link.findViewById(com.quaravel.wallet.laijc.R.id.wifiNameInput)).getText().toString());
    }
}
