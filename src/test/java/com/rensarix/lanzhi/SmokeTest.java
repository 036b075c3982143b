package com.rensarix.lanzhi;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appLoads() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.rensarix.lanzhi", app.getPackageName());
    }
}
