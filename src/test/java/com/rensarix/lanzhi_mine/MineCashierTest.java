package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static com.rensarix.lanzhi_mine.MineSettingsTest.click;
import static com.rensarix.lanzhi_mine.MineSettingsTest.opened;
import static com.rensarix.lanzhi_mine.MineSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.bean.resp.LoginUserInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.setting.activity.AccountAndSafetyActivity;
import com.rensarix.lanzhi_mine.setting.activity.UnregisterCashierActivity;
import com.rensarix.lanzhi_mine.setting.activity.UnregisterResultActivity;
import com.rensarix.lanzhi_mine.setting.activity.ValidateCodeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A self-operated store's cashier giving up the cashier rights (which ends its session: a class of its own). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MineCashierTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant();

    @Test
    public void aSelfOperatedStoresCashierGivesUpTheRightsWithThePhoneCode() throws Exception {
        app.signIn();
        ReflectionHelpers.setStaticField(MineRepository.class, "service", null);
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.sfbs = "SY"; // self-operated: its staff are cashiers
        UserCache.getInstance().setPayCodeStateInfo(state);
        LoginUserInfo user = UserSession.getLoginUserInfo();
        user.mmbz = "1"; // a password was set
        UserRoomStore.getInstance().saveLoginUser(user);
        try {
            AccountAndSafetyActivity safety = Robolectric.buildActivity(AccountAndSafetyActivity.class).setup().get();
            click(safety, R.id.privacy_cashier);
            UnregisterCashierActivity cashier = Robolectric.buildActivity(UnregisterCashierActivity.class,
                    opened(safety, UnregisterCashierActivity.class)).setup().get();
            click(cashier, R.id.unregisterBtn);
            Intent codeIntent = opened(cashier, ValidateCodeActivity.class);
            ValidateCodeActivity code = Robolectric.buildActivity(ValidateCodeActivity.class, codeIntent).setup().get();
            click(code, R.id.getCode);
            waitUntil(() -> app.server.accounts().lastCode(app.merchant.phone) != null);
            ((EditText) code.findViewById(R.id.codeEditor)).setText(app.server.accounts().lastCode(app.merchant.phone));
            click(code, R.id.sureBtn);
            waitUntil(code::isFinishing);

            shadowOf(cashier).receiveResult(codeIntent, shadowOf(code).getResultCode(), shadowOf(code).getResultIntent());
            ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
            UnregisterResultActivity result = Robolectric.buildActivity(UnregisterResultActivity.class,
                    opened(cashier, UnregisterResultActivity.class)).setup().get();
            assertEquals("权限注销成功", text(result, R.id.resultText));
        } finally {
            UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        }
    }
}
