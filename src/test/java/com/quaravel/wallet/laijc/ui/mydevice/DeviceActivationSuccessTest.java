package com.quaravel.wallet.laijc.ui.mydevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quaravel.lanzhi.mvp.view.activity.DeviceListActivity;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.wallet.laijc.R;
import com.quaravel.wallet.laijc.ui.mydevice.activity.BindDeviceSuccessActivity;
import com.quaravel.wallet.laijc.ui.mydevice.activity.DeviceActivationSuccessActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The screen shown once a device is bound, as the activation screen opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class DeviceActivationSuccessTest {

    @BeforeClass
    public static void flavor() {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication sets it
    }

    @Test
    public void aBoundMagicBoxLeadsToTheStoresBoxes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceActivationSuccessActivity.class)
                .putExtra("sbsx", "B").putExtra("name", "闪闪魔盒");
        DeviceActivationSuccessActivity screen = Robolectric.buildActivity(DeviceActivationSuccessActivity.class, intent)
                .setup().get();
        assertEquals("该闪闪魔盒已成功绑定", ((TextView) screen.findViewById(R.id.msgText)).getText().toString());
        TextView ok = screen.findViewById(R.id.btnOk);
        assertEquals("查看设备详情", ok.getText().toString());

        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SSMH", next.getStringExtra("type"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theBindSuccessScreenClosesOnItsButton() {
        BindDeviceSuccessActivity screen = Robolectric.buildActivity(BindDeviceSuccessActivity.class).setup().get(); // no opener in the tree
        screen.findViewById(R.id.success).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
