package com.rensarix.lanzhi.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.lib_bean.bean.TypeBean;
import com.quaravel.libs.common.event.EventMessage;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.submit.business.view.activity.ChooseMerchantTypeActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ZcdzInputActivity;
import com.rensarix.lanzhi.submit.business.view.activity.ZyywInputActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The submit forms' input screens, opened the way the forms open them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class SubmitInputTest {

    @BeforeClass
    public static void flavour() {
        CommonUtils.setFLAVOR("proHyx");
    }

    /** The form's "registered address" row: ZcdzInputActivity.start(form, current, 4116). */
    private ZcdzInputActivity openAddressInput(String current) {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        ZcdzInputActivity.Companion.start(form, current, 4116);
        Intent opened = shadowOf(form).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(ZcdzInputActivity.class, opened).setup().get();
    }

    @Test
    public void anEditedAddressIsHandedBackToTheForm() {
        ZcdzInputActivity input = openAddressInput("老城区1号");
        EditText editor = input.findViewById(R.id.editor);
        assertEquals("老城区1号", editor.getText().toString());

        editor.setText("新城区88号");
        shadowOf(Looper.getMainLooper()).idle();
        input.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(input.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("新城区88号", shadowOf(input).getResultIntent().getStringExtra("key_common_data"));
    }

    @Test
    public void anAddressWithSpecialCharactersIsRefused() {
        ZcdzInputActivity input = openAddressInput("");
        ((EditText) input.findViewById(R.id.editor)).setText("新城区88号😀");
        shadowOf(Looper.getMainLooper()).idle();
        input.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(input.isFinishing());
        assertEquals("注册地址不能包含特殊字符", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMainBusinessIsSavedOnlyWhenChangedAndHandedBack() throws Exception {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get(); // the licence step
        ZyywInputActivity.Launcher.start(form, "餐饮", 1001);
        Intent opened = shadowOf(form).getNextStartedActivityForResult().intent;
        ZyywInputActivity input = Robolectric.buildActivity(ZyywInputActivity.class, opened).setup().get();
        EditText editor = input.findViewById(R.id.editor);
        View save = input.findViewById(R.id.saveBtn);
        editor.setText("餐饮、零售");
        SignedInMerchant.waitUntil(save::isEnabled);
        editor.setText("餐饮"); // back to what the form holds
        SignedInMerchant.waitUntil(() -> !save.isEnabled());
        assertFalse(save.isEnabled());

        editor.setText("餐饮、零售");
        SignedInMerchant.waitUntil(save::isEnabled);
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertEquals("餐饮、零售", shadowOf(input).getResultIntent().getStringExtra("key_common_data"));
    }

    /** Stands for the form that listens for the merchant type pick. */
    public static class TypeListener {
        final List<Object> picked = new ArrayList<>();

        @Subscribe
        public void onTypeMessage(EventMessage<?> message) {
            if (message.code == 66667) {
                picked.add(message.data);
            }
        }
    }

    @Test
    public void pickingAMerchantTypeHandsItToTheForm() {
        TypeListener form = new TypeListener();
        EventBus.getDefault().register(form);
        try {
            Activity step = Robolectric.buildActivity(Activity.class).setup().get(); // the store step
            ChooseMerchantTypeActivity.Companion.start(step, null, true);
            Intent opened = shadowOf(step).getNextStartedActivity();
            ChooseMerchantTypeActivity choose = Robolectric.buildActivity(ChooseMerchantTypeActivity.class, opened).setup().get();
            choose.findViewById(R.id.shopLayout).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(choose.isFinishing());
            assertEquals(1, form.picked.size());
            assertEquals(TypeBean.INDIVIDUAL.getValue(), form.picked.get(0));
        } finally {
            EventBus.getDefault().unregister(form);
        }
    }
}
