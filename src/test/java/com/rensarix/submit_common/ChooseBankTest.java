package com.rensarix.submit_common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lib_bean.bean.BankInfo;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.rensarix.submit_common.ui.ChooseBankActivity;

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
public class ChooseBankTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer server = new StubServer().start();
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
        CommonUtils.setFLAVOR("proHyx");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    @Test
    public void searchingByNameAndTappingReturnsTheBank() {
        ActivityController<ChooseBankActivity> controller =
                Robolectric.buildActivity(ChooseBankActivity.class).setup();
        Activity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_search_key)).setText("建设");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.bank_recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.bank_name);
        assertEquals("中国建设银行", name.getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BankInfo bank = (BankInfo) shadowOf(activity).getResultIntent().getSerializableExtra("key_bank_info");
        assertEquals("105", bank.yhbh);
    }
}
