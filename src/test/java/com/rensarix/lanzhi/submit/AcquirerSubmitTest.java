package com.rensarix.lanzhi.submit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.network.ApiFactory;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.lanzhi.submit.business.api.SubmitNetwork;
import com.rensarix.business_common.bean.AcquirerChangeControl;
import com.rensarix.business_common.bean.AcquirerStatusBean;
import com.rensarix.business_common.bean.SubmitInfo;
import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.finance.FinanceRepository;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.rensarix.lanzhi.submit.business.view.activity.AcquirerSubmitActivity;
import com.rensarix.lanzhi.submit.databinding.SubmitFormBinding3;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicReference;

import com.rensarix.features.SignedInMerchant;

/** The acquirer change form, opened as the acquirer result screen opens it (key_common_data). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class AcquirerSubmitTest {

    private static SignedInMerchant signedIn;

    @BeforeClass
    public static void startServer() throws Exception {
        signedIn = new SignedInMerchant("13800138031").start();
    }

    @AfterClass
    public static void stopServer() {
        signedIn.server.stop();
        ApiFactory.refresh();
    }

    @Before
    public void signIn() throws Exception {
        signedIn.signIn(CommonNetwork.class, "commonApi", BusinessApi.class);
    }

    /** A change of the store's short name and phone only: bgxm "1000", tczd "shjc,lxdh". */
    private static AcquirerSubmitActivity openStoreNameChange() {
        return openStoreChange("shjc,lxdh");
    }

    /** A change of the store's fields named (tczd) only: bgxm "1000". */
    private static AcquirerSubmitActivity openStoreChange(String fields) {
        AcquirerStatusBean status = new AcquirerStatusBean("5", null, null, null, null, null, null,
                new AcquirerChangeControl("1000", fields, "1", null, null, null),
                null, null, null, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcquirerSubmitActivity.class)
                .putExtra("key_common_data", status);
        AcquirerSubmitActivity form = Robolectric.buildActivity(AcquirerSubmitActivity.class, intent).setup().get();
        afterTyping(); // the fields' first (empty) values are read before the user types
        return form;
    }

    /** The form reads typed text after a 200 ms pause (RxViews.bindTextChange). */
    private static void afterTyping() {
        for (int i = 0; i < 12; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Types the name, then the phone, each once the form has stored the one before: a stored value
     * rebinds the other field from the form, so text typed in the same instant would be replaced.
     */
    private static void typeNameAndPhone(AcquirerSubmitActivity form, String name) throws InterruptedException {
        SubmitFormBinding3 binding = form.getBindingView();
        binding.editEleventh.setText(name);
        SignedInMerchant.waitUntil(() -> name.equals(form.getMViewModel().submitInfoLiveData.getValue().merchantInfo.merchantName));
        binding.editTwelfth.setText("13800138000");
        SignedInMerchant.waitUntil(() -> "13800138000".equals(form.getMViewModel().submitInfoLiveData.getValue().merchantInfo.telephone));
    }

    @Test
    public void theStoreNameAndPhoneFillTheChangeAndEnableSubmitting() throws Exception {
        AcquirerSubmitActivity form = openStoreNameChange();
        SubmitFormBinding3 binding = form.getBindingView();
        typeNameAndPhone(form, "蓝知小馆城东旗舰店");

        assertEquals("蓝知小馆城东旗舰店", form.getMViewModel().submitInfoLiveData.getValue().merchantInfo.merchantName);
        assertEquals("13800138000", form.getMViewModel().submitInfoLiveData.getValue().merchantInfo.telephone);
        assertEquals(View.GONE, binding.labelThree.getVisibility());
        assertTrue(binding.confirmButton.isEnabled());
    }

    @Test
    public void aConfirmedChangeIsCheckedAndSentToTheServer() throws Exception {
        AcquirerSubmitActivity form = openStoreNameChange();
        SubmitFormBinding3 binding = form.getBindingView();
        typeNameAndPhone(form, "蓝知小馆城东旗舰店");
        binding.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
        for (int i = 0; i < 150 && !form.isFinishing(); i++) {
            afterTyping();
        }

        assertTrue(form.isFinishing());
        AtomicReference<String> status = new AtomicReference<>();
        SubmitNetwork.INSTANCE.getMerchantEntryStatus().subscribe(r -> status.set(r.state + "/" + r.result.getStatus()), e -> status.set("" + e));
        for (int i = 0; i < 100 && status.get() == null; i++) {
            afterTyping();
        }
        assertEquals("0/0", status.get()); // the change waits for audit
    }

    @Test
    public void aTooShortStoreNameIsFlagged() throws Exception {
        AcquirerSubmitActivity form = openStoreNameChange();
        SubmitFormBinding3 binding = form.getBindingView();
        typeNameAndPhone(form, "蓝知");

        assertEquals(View.VISIBLE, binding.labelThree.getVisibility());
        assertEquals(form.getString(R.string.verify_merchant_name_too_short), binding.labelThree.getText().toString());
    }

    @Test
    @Config(shadows = IdentityTest.GeocoderHere.class)
    public void theLocatedBusinessAddressFillsTheChange() throws Exception {
        ReflectionHelpers.setStaticField(FinanceRepository.class, "api", null); // the city list of this server
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.xtyxcs = new PayCodeStateInfo.SystemRunInfo(); // as the sign-in keeps it
        UserCache.getInstance().setPayCodeStateInfo(state);
        AcquirerSubmitActivity form = openStoreChange("yydz");
        IdentityTest.locate(form.getBindingView().labelTwo, form.getBindingView().sectionHeader);

        assertEquals("浙江省杭州市西湖区", form.getBindingView().sectionHeader.getText().toString());
        SubmitInfo info = form.getMViewModel().submitInfoLiveData.getValue();
        assertEquals("330100", info.merchantInfo.cityid); // from the server's city list
        assertEquals("浙江省杭州市西湖区文三路90号", info.merchantInfo.businessAddress);
    }
}
