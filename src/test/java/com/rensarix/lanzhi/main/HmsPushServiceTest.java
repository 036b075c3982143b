package com.rensarix.lanzhi.main;

import static org.junit.Assert.assertTrue;

import androidx.startup.AppInitializer;

import com.rensarix.analysis.HyxAnalysisManager;
import com.rensarix.analytics.HyxAnalytics;
import com.rensarix.business_common.CommonInitializer;
import com.rensarix.common_network.CommonNetConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Huawei push's service as HMS starts it (under the manifest's LzApplication). */
@RunWith(RobolectricTestRunner.class)
public class HmsPushServiceTest {

    @Test
    public void tokenErrorIsLoggedForTheAnalyticsUpload() throws Exception {
        // the app's start runs its initializers (androidx.startup), analytics among them
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(CommonInitializer.class);
        try {
            HmsPushService service = Robolectric.buildService(HmsPushService.class).create().get();
            service.onTokenError(new Exception("HMS Core missing"));
            StringBuilder logged = new StringBuilder();
            for (int i = 0; i < 100 && logged.indexOf("HMS Core missing") < 0; i++) {
                Thread.sleep(20); // the analytics log is written on its own thread
                logged.setLength(0);
                File[] files = new File(HyxAnalysisManager.INSTANCE.getNetLogDir()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    logged.append(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
                }
            }
            assertTrue(logged.toString(), logged.indexOf("\"1002hwawei get token failed\"") >= 0);
            assertTrue(logged.indexOf("HMS Core missing") >= 0);
        } finally { // later test classes run without this start's analytics and error toasts
            HyxAnalytics.INSTANCE.setHelper(null);
            CommonNetConfig.INSTANCE.setErrorListener(null);
        }
    }
}
