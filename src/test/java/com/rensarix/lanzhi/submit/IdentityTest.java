package com.rensarix.lanzhi.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.quaravel.lib_bean.bean.PayCodeApplyBean;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.RouterUtils;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.main.L2ToL3TransitionActivity;
import com.rensarix.lanzhi.submit.business.api.SubmitApi;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.lanzhi.submit.business.view.activity.ChooseIdentifyActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ClerkJudgeActivity;
import com.rensarix.lanzhi.submit.business.view.activity.DzJudgeActivity;
import com.rensarix.lanzhi.submit.business.view.activity.EmployeeScanActivity;
import com.rensarix.lanzhi.submit.business.view.activity.OpenStoreActivity;
import com.rensarix.lanzhi.submit.business.view.activity.OpenStoreSuccessActivity;
import com.rensarix.lanzhi.submit.databinding.AddressBaseBinding;
import com.rensarix.business_common.webview.CustomWebViewActivity;
import com.rensarix.lanzhi.submit.business.api.PayCodeApplyViewModel;
import com.rensarix.submit_common.ui.SubmitPhotoUploadWithIdActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/** Choosing who one is in a store: a clerk is checked by the server and confirmed as cashier. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class IdentityTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant("13800138052");

    @Before
    public void signIn() {
        app.signIn(SubmitNetwork.class, "api", SubmitApi.class, CommonNetwork.class, "commonApi", BusinessApi.class);
        UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        app.merchant.store.yhjs = "2";
        app.merchant.store.sfbs = null;
    }

    /** The screen of this class started next (the started list also holds earlier ones, newest first). */
    static Intent started(Class<? extends Activity> screen) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        AtomicReference<Intent> found = new AtomicReference<>();
        SignedInMerchant.waitUntil(() -> {
            for (Intent i = shadowOf(application).getNextStartedActivity(); i != null && found.get() == null;
                    i = shadowOf(application).getNextStartedActivity()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found.set(i);
            }
            return found.get() != null;
        });
        assertNotNull(screen.getSimpleName() + " was not started", found.get());
        return found.get();
    }

    /** What the screen started for this request code (the list also holds every screen started before). */
    static Intent startedForResult(Activity screen, int requestCode) throws InterruptedException {
        AtomicReference<org.robolectric.shadows.ShadowActivity.IntentForResult> started = new AtomicReference<>();
        SignedInMerchant.waitUntil(() -> {
            started.set(shadowOf(screen).getNextStartedActivityForResult());
            return started.get() != null && started.get().requestCode == requestCode;
        });
        assertNotNull(started.get());
        return started.get().intent;
    }

    /** The screen of this class that the screen started for a result last (fragments' starts are listed twice). */
    static Intent startedForResult(Activity screen, Class<? extends Activity> opened) throws InterruptedException {
        AtomicReference<Intent> found = new AtomicReference<>();
        SignedInMerchant.waitUntil(() -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
                    next != null; next = shadowOf(screen).getNextStartedActivityForResult()) {
                if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(opened.getName())) {
                    found.set(next.intent);
                }
            }
            return found.get() != null;
        });
        assertNotNull(opened.getSimpleName() + " was not started", found.get());
        return found.get();
    }

    /** A screen opened by its route, as the sign-in and pay-code navigation open it. */
    static <T extends Activity> T route(String path, Class<T> screen) throws InterruptedException {
        RouterUtils.navigate(path);
        Intent opened = started(screen);
        return Robolectric.buildActivity(screen, opened).setup().get();
    }

    @Test
    public void aClerkChoosingCashierIsAuthorisedAndGoesOnToTheStore() throws Exception {
        app.merchant.store.sfbs = "SY";
        ChooseIdentifyActivity choose = route("/submit/ChooseIdentifyActivity", ChooseIdentifyActivity.class);
        choose.findViewById(R.id.card_view_cashier).performClick();
        Intent judged = started(ClerkJudgeActivity.class);

        ClerkJudgeActivity screen = Robolectric.buildActivity(ClerkJudgeActivity.class, judged).setup().get();
        assertEquals("被授权\"" + app.merchant.store.mdmc + "\"收银员",
                ((TextView) screen.findViewById(R.id.tip2)).getText().toString());
        screen.findViewById(R.id.btn_add_clerk).performClick();
        started(L2ToL3TransitionActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void someoneNotAuthorisedIsToldSoAndGoesBack() throws Exception {
        ClerkJudgeActivity screen = route("/submit/ClerkJudgeActivity", ClerkJudgeActivity.class);
        TextView tip = screen.findViewById(R.id.tip1);
        SignedInMerchant.waitUntil(() -> tip.length() > 0);
        assertEquals("您还未被授权", tip.getText().toString());

        screen.findViewById(R.id.btn_add_clerk).performClick();
        SignedInMerchant.waitUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theChoiceShowsItsCardsAndTheOpenStoreButtonWithAWord() throws Exception {
        ChooseIdentifyActivity choose = route("/submit/ChooseIdentifyActivity", ChooseIdentifyActivity.class);
        SignedInMerchant.layOut(choose.getWindow().getDecorView());
        View open = choose.findViewById(R.id.btn_open_store);
        assertTrue(open instanceof TextView && ((TextView) open).length() > 0);
        assertTrue(open.getHeight() > 0);
        assertTrue(choose.findViewById(R.id.card_view_cashier).getHeight() > 0);
    }

    @Test
    public void anOwnerWithoutAStoreScansTheAccountManagersCodeIntoItsPage() throws Exception {
        app.merchant.store.yhjs = "2";
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.yhjs = "2";
        UserCache.getInstance().setPayCodeStateInfo(state);
        ChooseIdentifyActivity choose = route("/submit/ChooseIdentifyActivity", ChooseIdentifyActivity.class);
        choose.findViewById(R.id.btn_open_store).performClick();
        Intent opened = started(EmployeeScanActivity.class);

        EmployeeScanActivity scanner = Robolectric.buildActivity(EmployeeScanActivity.class, opened).setup().get();
        scanner.findViewById(R.id.scanText).performClick();
        Intent scan = startedForResult(scanner, 100);
        String code = app.server.baseUrl() + "h5/tzm?tzmid=TZ001";
        shadowOf(scanner).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", code));
        Intent page = started(CustomWebViewActivity.class);
        assertEquals(code, page.getStringExtra("url"));
    }

    /** The device's geocoder: the address of the one place the test stands. */
    @Implements(Geocoder.class)
    public static class GeocoderHere {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address here = new Address(Locale.CHINA);
            here.setLatitude(latitude);
            here.setLongitude(longitude);
            here.setAdminArea("浙江省");
            here.setLocality("杭州市");
            here.setSubLocality("西湖区");
            here.setThoroughfare("文三路");
            here.setSubThoroughfare("90号");
            here.setAddressLine(0, "浙江省杭州市西湖区文三路90号");
            return List.of(here);
        }
    }

    /** The device's geocoder giving the street of GeocoderHere's address as this text, with no number of its own. */
    @Implements(Geocoder.class)
    public static class GeocoderStreetOnly {
        static String street;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address here = new GeocoderHere().getFromLocation(latitude, longitude, max).get(0);
            here.setThoroughfare(street);
            here.setSubThoroughfare(null);
            return List.of(here);
        }
    }

    /** Taps the locate button with the location allowed and on, and the device at GeocoderHere, until the address shows. */
    static void locate(android.view.View button, TextView address) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        button.performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.28);
        fix.setLongitude(120.13);
        SignedInMerchant.waitUntil(() -> {
            shadowOf(locations).simulateLocation(fix);
            return address.length() > 0;
        });
    }

    @Test
    @Config(shadows = GeocoderHere.class)
    public void aNewOwnerOpensAStoreWhereItStandsAndGoesOnToItsAccountManager() throws Exception {
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.yhjs = "1";
        UserCache.getInstance().setPayCodeStateInfo(state);
        ChooseIdentifyActivity choose = route("/submit/ChooseIdentifyActivity", ChooseIdentifyActivity.class);
        choose.findViewById(R.id.btn_open_store).performClick();
        OpenStoreActivity open = Robolectric.buildActivity(OpenStoreActivity.class, started(OpenStoreActivity.class)).setup().get();
        AddressBaseBinding form = ReflectionHelpers.getField(open, "binding");

        locate(form.locationText, form.showAddressText);
        assertEquals("浙江省杭州市西湖区", form.showAddressText.getText().toString());

        form.merchantNameEditor.setText("蓝知小馆");
        form.contactNumberEditor.setText("13800138066");
        form.categoryText.performClick();
        Intent category = startedForResult(open, 4099);
        PayCodeApplyBean.Text picked = new PayCodeApplyBean.Text();
        picked.firstCategoryName = "餐饮";
        picked.secondCategoryName = "中餐";
        picked.thirdCategoryName = "小吃";
        picked.businessCode = "5812";
        shadowOf(open).receiveResult(category, Activity.RESULT_OK, new Intent().putExtra("key_business_category_info", picked));
        form.confirmButton.performClick();

        started(OpenStoreSuccessActivity.class);
        assertEquals("蓝知小馆", app.merchant.store.mdmc);
        assertEquals("杭州市", app.merchant.store.shi);
    }

    @Test
    @Config(shadows = GeocoderStreetOnly.class)
    public void aStoreWhoseLocatedAddressLacksItsNumberIsNotSent() throws Exception {
        GeocoderStreetOnly.street = "文三路";
        OpenStoreActivity open = Robolectric.buildActivity(OpenStoreActivity.class).setup().get();
        AddressBaseBinding form = ReflectionHelpers.getField(open, "binding");
        locate(form.locationText, form.showAddressText);
        assertEquals(View.VISIBLE, form.addressDetailErrorTip.getVisibility());

        form.merchantNameEditor.setText("蓝知小面");
        form.contactNumberEditor.setText("13800138066");
        form.categoryText.setText("餐饮 中餐 小吃");
        form.confirmButton.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotEquals("蓝知小面", new ViewModelProvider(open).get(PayCodeApplyViewModel.class).payCodeText.getValue().merchantName);
    }

    @Test
    public void theShopOwnerPageClosesWithItsButton() throws Exception {
        DzJudgeActivity screen = route("/submit/DzJudgeActivity", DzJudgeActivity.class); // as the profile opens it
        screen.findViewById(R.id.btn_back).performClick();
        SignedInMerchant.waitUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theNewStoresPhotoIsUploadedToTheServerAndKeptForTheStore() throws Exception {
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.yhjs = "1";
        UserCache.getInstance().setPayCodeStateInfo(state);
        ChooseIdentifyActivity choose = route("/submit/ChooseIdentifyActivity", ChooseIdentifyActivity.class);
        choose.findViewById(R.id.btn_open_store).performClick();
        OpenStoreActivity open = Robolectric.buildActivity(OpenStoreActivity.class, started(OpenStoreActivity.class)).setup().get();
        AddressBaseBinding form = ReflectionHelpers.getField(open, "binding");
        form.categoryEditor.performClick(); // the store's photos
        Intent opened = startedForResult(open, 4102);
        SubmitPhotoUploadWithIdActivity photos = Robolectric.buildActivity(SubmitPhotoUploadWithIdActivity.class, opened).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((androidx.recyclerview.widget.RecyclerView)
                photos.findViewById(R.id.recyclerView)).getAdapter();
        android.view.View photo = new android.view.View(photos);
        photo.setId(R.id.layout_image_container);
        for (int row = 0; row < rows.getData().size(); row++) {
            rows.getOnItemChildClickListener().onItemChildClick(rows, photo, row);
            Intent album = startedForResult(photos, row);
            java.io.File file = new java.io.File(photos.getCacheDir(), "store" + row + ".jpg");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(64, 40, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            }
            com.rensarix.mediapicker.entity.MediaEntity picked = new com.rensarix.mediapicker.entity.MediaEntity();
            picked.setPath(file.getAbsolutePath());
            shadowOf(photos).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                    com.rensarix.mediapicker.metadata.MediaPicker.EXTRA_RESULT, new java.util.ArrayList<>(List.of(picked))));
        }
        SignedInMerchant.waitUntil(() -> rows.getData().stream()
                .allMatch(row -> ((com.quaravel.lib_bean.bean.submit.SubmitPhotoBean) row).isUploadSuccess()));
        photos.findViewById(R.id.button_submit).performClick();
        SignedInMerchant.waitUntil(photos::isFinishing);

        List<?> ids = (List<?>) shadowOf(photos).getResultIntent().getSerializableExtra("key_submit_iamge_id_info");
        assertTrue(String.valueOf(ids), ((String) ids.get(0)).startsWith("F")); // the id the server gave the upload
        shadowOf(open).receiveResult(opened, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        assertEquals(ids.get(0), new ViewModelProvider(open).get(PayCodeApplyViewModel.class).payCodeText.getValue().mainFile);
    }
}
