package com.rensarix.submit_common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.submit_common.ui.BusinessCategoryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import standin.backend.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class BusinessCategoryTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer server = new StubServer().start();
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
        CommonUtils.setFLAVOR("proHyx");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** Taps the row showing {@code name} in the list the current level shows. */
    private static void tap(ActivityController<?> controller, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StringBuilder listed = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_category_name);
            listed.append(text.getText()).append(' ');
            if (name.contentEquals(text.getText())) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not listed in " + listed);
    }

    @Test
    public void pickingThreeLevelsReturnsTheIndustry() {
        Intent intent = new Intent().putExtra("qylx", "1");
        ActivityController<BusinessCategoryActivity> controller =
                Robolectric.buildActivity(BusinessCategoryActivity.class, intent).setup();
        tap(controller, "餐饮");
        tap(controller, "中餐");
        tap(controller, "粤菜");
        Activity activity = controller.get();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("010102", result.getStringExtra("key_submit_category_code"));
        assertEquals("粤菜", result.getStringExtra("key_submit_category_text"));
    }
}
