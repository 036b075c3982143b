package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static com.rensarix.lanzhi_mine.MineSettingsTest.click;
import static com.rensarix.lanzhi_mine.MineSettingsTest.opened;
import static com.rensarix.lanzhi_mine.MineSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.business_common.bean.UpdateStatusBean;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.rensarix.lanzhi_mine.ui.activity.IdCardRouterActivity;
import com.rensarix.lanzhi_mine.ui.activity.UpdateIdCardPartFailActivity;
import com.rensarix.lanzhi_mine.ui.activity.UpdateResultActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An ID card change that the back office refused for some of the merchant's stores. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MineIdCardUpdateTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant();

    @Before
    public void signIn() throws Exception {
        app.signInAfresh(FinanceModel.class, "api", MineApi.class);
    }

    @Test
    public void aChangeThatFailedInPartShowsTheFailedStoresReason_andSendsThemAgain() throws Exception {
        app.merchant.store.audit("idCard", "4", "身份证已过期");
        Activity router = Robolectric.buildActivity(IdCardRouterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IdCardRouterActivity.class)).setup().get();
        UpdateIdCardPartFailActivity partFail = Robolectric.buildActivity(UpdateIdCardPartFailActivity.class,
                opened(router, UpdateIdCardPartFailActivity.class)).setup().get();
        String store = app.merchant.store.mdmc;
        assertEquals("【" + store + "】变更失败", text(partFail, R.id.failText));
        assertEquals(store + ":身份证已过期\n", text(partFail, R.id.tipText));

        click(partFail, R.id.resubmit);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.onlyFail).performClick();
        Intent result = opened(partFail, UpdateResultActivity.class);
        assertEquals("0", ((UpdateStatusBean) result.getSerializableExtra("key_common_data")).getBgzt());
        assertTrue(partFail.isFinishing());
    }
}
