package com.rensarix.features;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.lib_bean.bean.mine.NewDpxxInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.room.UserRoomDatabase;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.support.ConfigLoader;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.lanzhi_user.common.UserModuleInit;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.backend.Accounts;
import standin.backend.StubServer;

/**
 * The features part's tests: a stand-in server with one merchant, signed in on the app. A class rule
 * ({@code @ClassRule public static final SignedInMerchant app = new SignedInMerchant(phone)}) starts it
 * before the class's tests and stops it after them; {@link #start()} starts one at once.
 */
public final class SignedInMerchant implements TestRule {
    public StubServer server;
    public Accounts.Account merchant;
    private final String phone;
    private String token;

    public SignedInMerchant() {
        this("13800138066");
    }

    public SignedInMerchant(String phone) {
        this.phone = phone;
    }

    /** Starts the server with the merchant and points the app's settings at it. */
    public SignedInMerchant start() throws Exception {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication sets it
        server = new StubServer().start();
        merchant = server.accounts().add(phone, "Passw0rd!");
        token = session(server, merchant);
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
        System.setProperty("lanzhi.baidu.tokenUrl", server.baiduUrl());
        System.setProperty("lanzhi.baidu.ttsUrl", server.baiduUrl());
        return this;
    }

    /** As a class rule: {@link #start()} before the class's tests (and its @BeforeClass), {@link #stop()} after them. */
    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                start();
                try {
                    base.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }

    /** Ends a test class: its session cleared as sign-out clears it (awaited), then its server stopped. */
    public void stop() throws Exception {
        clearSession();
        server.stop();
    }

    /** Signs in as {@link #signIn} does, from a cleared session (as after a sign-out). */
    public void signInAfresh(Object... servicesByOwnerPropertyApi) throws Exception {
        clearSession();
        signIn(servicesByOwnerPropertyApi);
    }

    /** Signs in as {@link #signIn} does, with the store's info as the home tab keeps it. */
    public void signInAtStore(Object... servicesByOwnerPropertyApi) {
        signIn(servicesByOwnerPropertyApi);
        UserSession.setStoreInfo(storeInfo(merchant));
    }

    /** Keeps the pay-code state as the sign-in does, with the system's OCR right (xtyxcs.ocrqx) the test needs. */
    public static void keepOcrRight(String ocrqx) {
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.xtyxcs = new PayCodeStateInfo.SystemRunInfo();
        state.xtyxcs.ocrqx = ocrqx;
        UserCache.getInstance().setPayCodeStateInfo(state);
    }

    /**
     * ARouter is set up once a process, with the first test's application: routes opened later
     * would start their screens there, not in this test's application.
     */
    public static void routeInThisApplication() {
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(SignedInMerchant.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
    }

    /**
     * Points the app at this server and signs the merchant in. Test classes share one process, so
     * each named Kotlin object's lazily made service (owner, property, API) is made again here.
     */
    public void signIn(Object... servicesByOwnerPropertyApi) {
        routeInThisApplication();
        ConfigLoader.loadConfig();
        ApiFactory.refresh();
        saveLogin(merchant, token);
        repoint(servicesByOwnerPropertyApi);
    }

    /** Clears the session as the app's sign-out does, and waits for its room tables to be cleared. */
    public static void clearSession() throws Exception {
        UserModuleInit.clearSession();
        awaitRoomTables();
    }

    /**
     * Waits for the work queued on the database's executor: a cleared user record (sign-out, the login
     * screen) is cleared there, and could otherwise wipe a sign-in made after it. Once all of the
     * executor's threads are taken at once by tasks queued after that work, it has run.
     */
    public static void awaitRoomTables() throws Exception {
        ThreadPoolExecutor tables = (ThreadPoolExecutor) UserRoomDatabase.executorService;
        CyclicBarrier allThreads = new CyclicBarrier(tables.getCorePoolSize());
        tables.invokeAll(Collections.nCopies(allThreads.getParties(), () -> allThreads.await(30, TimeUnit.SECONDS)));
    }

    /** Signs the app in as another account of the server (a second store); returns its session's token. */
    public static String signInAs(StubServer server, Accounts.Account account) throws Exception {
        String token = session(server, account);
        saveLogin(account, token);
        return token;
    }

    /** The store's info as the app keeps it once the home tab has loaded it (UserSession.setStoreInfo). */
    public static NewDpxxInfo storeInfo(Accounts.Account account) {
        NewDpxxInfo store = new NewDpxxInfo();
        store.uid = account.userId;
        store.sjid = account.store.sjid;
        store.dpid = account.store.dpid;
        store.mdmc = account.store.mdmc;
        return store;
    }

    private static String session(StubServer server, Accounts.Account account) throws Exception {
        Method open = Accounts.class.getDeclaredMethod("openSession", Accounts.Account.class);
        open.setAccessible(true);
        return (String) open.invoke(server.accounts(), account);
    }

    private static void saveLogin(Accounts.Account account, String token) {
        LoginUserInfo user = new LoginUserInfo();
        user.userId = account.userId;
        user.mobile = account.phone;
        user.authorization = token;
        UserRoomStore.getInstance().saveLoginUser(user);
    }

    /** Makes each named Kotlin object's lazily made service (owner, property, API) on ApiFactory's current Retrofit. */
    public static void repoint(Object... servicesByOwnerPropertyApi) {
        for (int i = 0; i < servicesByOwnerPropertyApi.length; i += 3) {
            Object lazy = ReflectionHelpers.getStaticField((Class<?>) servicesByOwnerPropertyApi[i],
                    servicesByOwnerPropertyApi[i + 1] + "$delegate");
            ReflectionHelpers.setField(lazy, "_value",
                    ApiFactory.getInstance().create((Class<?>) servicesByOwnerPropertyApi[i + 2]));
        }
    }

    /** Runs the main looper until the condition holds, for 30 s at most (the stand-in answers on its own thread; a loaded machine is slow). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the QR code the image shows, or null while it shows none (its layout's placeholder, say). */
    public static String qrText(android.widget.ImageView image) {
        if (!(image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return null;
        }
        android.graphics.Bitmap code = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        } catch (com.google.zxing.ReaderException notACode) {
            return null;
        }
    }

    /** Lays the list out at 1080 x 1920 here, so its rows are there now and not on a later frame (which a loaded machine may not draw in time). */
    public static void layOut(android.view.View list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
