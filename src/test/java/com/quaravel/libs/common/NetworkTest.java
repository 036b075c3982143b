/*
 * Tests the network layer against a StubServer started once for the whole class. Its base URL and
 * public key are published as system properties, then ConfigLoader.loadConfig and
 * ApiFactory.refresh run, so services built afterwards point at that server. The class also checks
 * how handleException turns failures into ClientException posts on EventBus. Finally, it checks
 * that UserSession reads the login saved through the Room-backed UserRoomStore.
 */
package com.quaravel.libs.common;

import static org.junit.Assert.assertEquals;

import com.quaravel.libs.common.api.bank.BankRepository;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.support.ConfigLoader;
import com.quaravel.libs.common.utils.CommonUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class NetworkTest {

    /**
     * Shared by every test in the class and stopped once after the last one.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication does before the base application starts
        server = new StubServer().start();
        // The properties must be set before loadConfig runs, because the bank test reads them
        // through that call.
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        ApiFactory.refresh(); // the next test class builds on its own server
    }

    @Test
    public void bankLookupGoesToTheConfiguredServer() {
        // Order matters: the configuration is loaded first, then ApiFactory is refreshed so it
        // builds on the loaded values.
        ConfigLoader.loadConfig();
        ApiFactory.refresh();
        // The repository keeps the service of the server an earlier test class used.
        org.robolectric.util.ReflectionHelpers.setStaticField(BankRepository.class, "api", null);
        // blockingFirst waits on the test thread for the first emission, so no scheduler setup is
        // needed.
        CommonResp<com.quaravel.lib_bean.bean.BankArrayInfo> resp = BankRepository.fetchBankByName("工商", false).blockingFirst();
        assertEquals("0", resp.state);
        assertEquals(1, resp.result.yhlist.size());
        assertEquals("中国工商银行", resp.result.yhlist.get(0).yhmc);
    }

    /**
     * Collects the exceptions posted on EventBus in delivery order.
     */
    private final java.util.List<com.quaravel.libs.common.exception.ClientException> posted = new java.util.ArrayList<>();

    // Ahead of screens left open by other tests, whose handler cancels the delivery.
    @org.greenrobot.eventbus.Subscribe(priority = 100)
    public void onError(com.quaravel.libs.common.exception.ClientException e) {
        posted.add(e);
    }

    @Test
    public void failuresReachTheScreenAsClientErrors() {
        com.quaravel.libs.common.exception.ClientException refused =
                new com.quaravel.libs.common.exception.ClientException(new CommonResp<>("1", "余额不足"));
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        try {
            // Four inputs, three expected posts: an unknown host yields the network message, a
            // JSON parse failure yields state "400", a ClientException is passed through as the
            // same object, and a cancellation posts nothing.
            com.quaravel.libs.common.kotlin.util.NetworkExtKtKt.handleException(new java.net.UnknownHostException("api"));
            com.quaravel.libs.common.kotlin.util.NetworkExtKtKt.handleException(new com.google.gson.JsonParseException("bad"));
            com.quaravel.libs.common.kotlin.util.NetworkExtKtKt.handleException(refused);
            com.quaravel.libs.common.kotlin.util.NetworkExtKtKt.handleException(new java.util.concurrent.CancellationException());
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        assertEquals(3, posted.size());
        assertEquals("当前网络异常，请检查网络设置", posted.get(0).resp.message);
        assertEquals("400", posted.get(1).resp.state);
        assertEquals(refused, posted.get(2));
    }

    @Test
    public void sessionReadsTheLoginStoredInTheDatabase() {
        com.quaravel.libs.common.api.user.room.UserRoomStore store = com.quaravel.libs.common.api.user.room.UserRoomStore.getInstance();
        // Clearing first makes the empty-string check independent of earlier tests.
        store.clearLoginUser();
        assertEquals("", com.quaravel.libs.common.api.user.room.UserSession.getAuthorization());

        com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo login = new com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo();
        login.userId = "u1";
        login.authorization = "token-1";
        store.saveLoginUser(login);
        // Clearing the in-memory login forces UserSession to read the row that was just saved.
        com.quaravel.libs.common.api.user.room.UserCache.getInstance().setLoginUserInfo(null); // read back from the table
        assertEquals("token-1", com.quaravel.libs.common.api.user.room.UserSession.getAuthorization());
        assertEquals("u1", com.quaravel.libs.common.api.user.room.UserSession.getUserId());

        // Clearing again leaves no login behind for later tests.
        store.clearLoginUser();
        assertEquals("", com.quaravel.libs.common.api.user.room.UserSession.getAuthorization());
    }
}
