package com.rensarix.business_common;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.support.ConfigLoader;
import com.rensarix.business_common.analysis.AnalysisPaths;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.dialog.LiuliangFaquanDialog;
import com.rensarix.business_common.dialog.BeProtectedDialog;
import com.rensarix.business_common.dialog.QiangfenFailDialog;
import com.rensarix.business_common.dialog.QiangfenStatusDialog;
import com.rensarix.business_common.dialog.QiangfenSuccessDialog;
import com.rensarix.business_common.dialog.SendCouponLoadingDialog;
import com.rensarix.business_common.webview.CustomProcessWebViewActivity;
import com.rensarix.business_common.webview.CustomWebViewActivity;
import com.rensarix.features.SignedInMerchant;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import standin.backend.StubServer;

/** The app's web page screen: it loads the page it is given, and the page's bridge calls reach the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class WebViewTest {
    private static StubServer server;
    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138073").start();
        server = signedIn.server;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** What the page's script does: AndroidJsBridge.call(name, data, callbackId). */
    private static void pageCalls(BridgeWebView web, String handler, String data, String callbackId) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidJsBridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, handler, data, callbackId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CustomWebViewActivity open(String url) {
        ConfigLoader.loadConfig();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomWebViewActivity.start(host, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void pageLoadsAndItsBridgeCallsAreAnswered() throws Exception {
        String url = server.baseUrl() + "h5/scan.html?titlebar=true";
        CustomWebViewActivity page = open(url);
        BridgeWebView web = page.getBridgeWebView();
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url + "&dt=") && loaded.contains("&container=3"));

        pageCalls(web, "getAppName", "", "js_1");
        String reply = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("js_1") && reply.contains(page.getString(R.string.res_app_name)));

        pageCalls(web, "onContinueScan", "", "");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /**
     * The signing page's own screen (the manifest registers it; nothing in the tree opens it) loads the page
     * with the merchant's session, and the signature the page sends back is the screen's result.
     */
    @Test
    public void aSignaturePageHandsItsSignatureBack() throws Exception {
        signedIn.signIn();
        String url = server.baseUrl() + "h5/sign.html";
        CustomProcessWebViewActivity page = Robolectric.buildActivity(CustomProcessWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomProcessWebViewActivity.class).putExtra("url", url)).setup().get();
        String loaded = shadowOf(page.getBridgeWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url + "?dt=A&uid=" + signedIn.merchant.userId + "&mobile=" + signedIn.merchant.phone)
                && loaded.contains("&tk=" + UserSession.getAuthorization() + "&"));

        pageCalls(page.getBridgeWebView(), "sendSignImages", "{\"signPath\":\"sign/F1.png\",\"fullPath\":\"sign/F1-full.pdf\"}", "");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("sign/F1.png", shadowOf(page).getResultIntent().getStringExtra("key_sign_agreement_info"));
        assertEquals("sign/F1-full.pdf", shadowOf(page).getResultIntent().getStringExtra("key_full_sign_agreement_info"));
    }

    /** The app's own page is loaded with the sign-in token; a page on another host is loaded without it, on both web screens. */
    @Test
    public void onlyTheAppsOwnPagesGetTheSignInToken() throws Exception {
        signedIn.signIn();
        String own = server.baseUrl() + "h5/coupon.html";
        String ownLoaded = shadowOf(open(own).getBridgeWebView()).getLastLoadedUrl();
        assertTrue(ownLoaded, ownLoaded.startsWith(own + "?dt=A") && ownLoaded.contains("&tk=" + UserSession.getAuthorization() + "&"));

        String other = "https://pages.other.example/x.html";
        String loaded = shadowOf(open(other).getBridgeWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(other + "?dt=A") && !loaded.contains("tk="));
        CustomProcessWebViewActivity processPage = Robolectric.buildActivity(CustomProcessWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CustomProcessWebViewActivity.class).putExtra("url", other)).setup().get();
        String processLoaded = shadowOf(processPage.getBridgeWebView()).getLastLoadedUrl();
        assertTrue(processLoaded, processLoaded.startsWith(other + "?dt=A") && !processLoaded.contains("tk="));
    }

    /** An event the page reports is logged for the day; a log of an earlier day is first zipped and sent to the server. */
    @Test
    public void aPagesEventIsLoggedAfterTheEarlierLogIsUploaded() throws Exception {
        CustomWebViewActivity page = open(server.baseUrl() + "h5/coupon.html");
        File dir = new File(AnalysisPaths.getLogDir() + "/" + UserSession.getUserId());
        dir.mkdirs();
        String todays = AnalysisPaths.getUserLogFileName();
        String date = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String yesterday = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 86_400_000L));
        Files.writeString(new File(dir, todays.replace(date, yesterday)).toPath(), "LZE0010001&" + yesterday + "090000&1.0\n");

        pageCalls(page.getBridgeWebView(), "recordDataReport", "{\"module\":\"009\",\"action\":\"0040\",\"extra\":\"f=H\"}", "");
        File log = new File(dir, todays);
        waitUntil(() -> log.exists() && readable(log).contains("LZE0090040&"));

        assertTrue(readable(log).contains("&f=H"));
        assertArrayEquals(new String[]{todays}, dir.list()); // its zip is deleted once the server took it
    }

    /** A picture the page saves first goes into the app's DCIM folder, which that save makes. */
    @Test
    public void aPictureThePageSavesIsWrittenToTheAppsDcimFolder() throws Exception {
        CustomWebViewActivity page = open(server.baseUrl() + "h5/coupon.html");
        File dcim = new File(page.getExternalFilesDir(null), "DCIM");
        pageCalls(page.getBridgeWebView(), "onSavePicture", "{\"url\":\"" + server.baseUrl() + "qrcode?text=S1\"}", "");
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, dcim.list() == null ? 0 : dcim.list().length);
    }

    /** The page grabs another store's customer: the grab is shown, then its result; the same customer twice is not grabbed again. */
    @Test
    public void aCustomerGrabbedFromAnotherStoreIsTheMerchantsAfterwards() throws Exception {
        signedIn.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
        server.customers().visit(server.accounts().add("13800138074", "Passw0rd!"), "C9001", "小李", "X");
        CustomWebViewActivity page = open(server.baseUrl() + "h5/customers.html");

        pageCalls(page.getBridgeWebView(), "grabFans", "{\"ckUid\":\"C9001\",\"ckPjid\":\"PJC9001\"}", "");
        assertTrue(ShadowDialog.getLatestDialog() instanceof QiangfenStatusDialog);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the result shows after the grab's wait
            return ShadowDialog.getLatestDialog() instanceof QiangfenSuccessDialog;
        });
        assertTrue(ShadowDialog.getLatestDialog() instanceof QiangfenSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        pageCalls(page.getBridgeWebView(), "grabFans", "{\"ckUid\":\"C9001\",\"ckPjid\":\"PJC9001\"}", "");
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return ShadowDialog.getLatestDialog() instanceof QiangfenFailDialog;
        });
        assertTrue(ShadowDialog.getLatestDialog() instanceof QiangfenFailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The page grabs another store's member: it is protected, the merchant applies for it, and the next grab says it was applied for. */
    @Test
    public void aProtectedCustomerAppliedForIsShownAsApplied() throws Exception {
        signedIn.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
        server.customers().visit(server.accounts().add("13800138072", "Passw0rd!"), "C9002", "小王", "V");
        CustomWebViewActivity page = open(server.baseUrl() + "h5/customers.html");

        BeProtectedDialog protectedOne = grabProtected(page);
        TextView apply = protectedOne.findViewById(R.id.tv_apply);
        assertEquals("申请", apply.getText().toString());
        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
        protectedOne.findViewById(R.id.iv_dismiss).performClick();

        assertEquals("已申请", ((TextView) grabProtected(page).findViewById(R.id.tv_apply)).getText().toString());
    }

    private static BeProtectedDialog grabProtected(CustomWebViewActivity page) throws Exception {
        pageCalls(page.getBridgeWebView(), "grabFans", "{\"ckUid\":\"C9002\",\"ckPjid\":\"PJC9002\"}", "");
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the result shows after the grab's wait
            return ShadowDialog.getLatestDialog() instanceof BeProtectedDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        return (BeProtectedDialog) ShadowDialog.getLatestDialog();
    }

    /** The page sends its customer one of the store's coupons: it is sent, one fewer is left, and the next send tells of it. */
    @Test
    public void aCouponSentFromThePageIsToldOfOnTheNextSend() throws Exception {
        signedIn.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
        server.customers().visit(signedIn.merchant, "C9101", "小王", "H");
        server.faceCoupons().issue(signedIn.merchant, "进店券", "10", "50", 2);
        CustomWebViewActivity page = open(server.baseUrl() + "h5/customers.html");

        pickTheCoupon(page);
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SendCouponLoadingDialog sending = (SendCouponLoadingDialog) page.getSupportFragmentManager().findFragmentByTag("loading");
        View sent = sending.getDialog().findViewById(R.id.ll_success);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the sheet waits three seconds at least
            return sent.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, sent.getVisibility());
        sending.dismiss();

        pickTheCoupon(page);
        String told = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_message)).getText().toString();
        assertTrue(told, told.contains("你已成功发送了一张10元券"));
    }

    /** The page's coupon sheet for a customer, recreated with its page (a rotation), still asks for that customer: its new visit shows. */
    @Test
    public void theCouponSheetRecreatedWithItsPageKeepsItsCustomer() throws Exception {
        signedIn.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
        server.customers().visit(signedIn.merchant, "C9102", "小李", "H");
        ConfigLoader.loadConfig();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CustomWebViewActivity.start(host, server.baseUrl() + "h5/customers.html");
        ActivityController<CustomWebViewActivity> page = Robolectric.buildActivity(CustomWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        pageCalls(page.get().getBridgeWebView(), "distributeCoupon", "{\"ckUid\":\"C9102\",\"ckPjid\":\"PJC9102\"}", "");
        LiuliangFaquanDialog shown = (LiuliangFaquanDialog) page.get().getSupportFragmentManager().findFragmentByTag("");
        waitUntil(() -> visits(shown).equals("近3个月累计消费1笔"));

        server.customers().visit(signedIn.merchant, "C9102", "小李", "H");
        page.recreate();
        LiuliangFaquanDialog sheet = (LiuliangFaquanDialog) page.get().getSupportFragmentManager().findFragmentByTag("");
        waitUntil(() -> visits(sheet).equals("近3个月累计消费2笔"));
        assertEquals("近3个月累计消费2笔", visits(sheet));
    }

    private static String visits(LiuliangFaquanDialog sheet) {
        return sheet.getView() == null ? "" : ((TextView) sheet.requireView().findViewById(R.id.visitorLabel)).getText().toString();
    }

    /** The page's distributeCoupon for customer C9101: its sheet lists the store's coupons, and the first is tapped. */
    private static void pickTheCoupon(CustomWebViewActivity page) throws Exception {
        Object before = ShadowDialog.getLatestDialog();
        pageCalls(page.getBridgeWebView(), "distributeCoupon", "{\"ckUid\":\"C9101\",\"ckPjid\":\"PJC9101\"}", "");
        LiuliangFaquanDialog sheet = ReflectionHelpers.getField(page, "liuliangFaquanDialog");
        waitUntil(() -> sheet.getView() != null && ((RecyclerView) sheet.requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        RecyclerView coupons = sheet.requireView().findViewById(R.id.recyclerView);
        coupons.measure(1080, 1920);
        coupons.layout(0, 0, 1080, 1920);
        coupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive) != null);
    }

    private static String readable(File file) {
        try {
            return Files.readString(file.toPath());
        } catch (java.io.IOException e) {
            return "";
        }
    }
}
