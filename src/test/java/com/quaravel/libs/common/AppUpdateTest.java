package com.quaravel.libs.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.update.AppUpdataService;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.FileUtils;
import com.rensarix.lanzhi.LZFileProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class AppUpdateTest {

    @BeforeClass
    public static void flavor() {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication does before the base application starts
    }

    @Test
    public void downloadedPackageWithTheRightMd5IsHandedToTheInstaller() throws Exception {
        byte[] apk = new byte[4096];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/lanzhi.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(apk);
            }
        });
        server.start();
        try {
            VersionInfo info = new VersionInfo();
            info.BBH = "2.1.0";
            info.URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/lanzhi.apk";
            info.setMD5(FileUtils.bytesToHex(MessageDigest.getInstance("MD5").digest(apk)));
            Intent start = new Intent(RuntimeEnvironment.getApplication(), AppUpdataService.class).putExtra("data", info);
            Robolectric.buildService(AppUpdataService.class, start).create().startCommand(0, 1);

            for (int i = 0; i < 100 && !AppUpdataService.apkReady; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(AppUpdataService.apkReady);
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer reads the package through the app's own file provider.
            assertTrue(RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient(
                    install.getData()).getLocalContentProvider() instanceof LZFileProvider);
            try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
                assertArrayEquals(apk, in.readAllBytes());
            }

            // Tapping the finished notification installs the same package again.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("app_up"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(install.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
        } finally {
            server.stop(0);
        }
    }
}
