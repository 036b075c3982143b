package com.rensarix.business_common;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.api.user.room.UserRoomStore;
import com.quaravel.libs.common.api.user.room.UserSession;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.json.GsonUtils;
import com.quaravel.libs.common.network.ApiFactory;
import com.quaravel.libs.common.support.ConfigLoader;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.lanzhi.mvp.view.activity.ShanShanBindActivity;
import com.rensarix.business_common.activity.DeviceBindScanActivity;
import com.rensarix.business_common.activity.ScanCodeFailActivity;
import com.rensarix.business_common.bean.DeviceBindBean;
import com.rensarix.business_common.activity.ScanCodeInvalidActivity;
import com.rensarix.business_common.activity.ScanCodeTextResultActivity;
import com.rensarix.business_common.activity.ScanCodeEmployeeResultActivity;
import com.rensarix.business_common.activity.ScanCodeCmccEmployeeResultActivity;
import com.rensarix.business_common.activity.ScanEmployeeRouterActivity;
import com.rensarix.business_common.bean.EmployeeBaseInfo;
import com.rensarix.business_common.api.BusinessApi;
import com.rensarix.business_common.api.CommonNetwork;
import com.rensarix.business_common.helper.ScanCodeRouter;
import com.rensarix.business_common.webview.CustomWebViewActivity;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi.submit.business.view.activity.MerchantAndChainSubmitActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.Accounts;
import standin.backend.StubServer;

/** What a scanned code opens: text, a foreign or expired code, or the app's own page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class ScanCodeRouterTest {
    private static StubServer server;
    private Activity host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start();
        server.accounts().addEmployee("TZ001", "王五", "E1001", "杭州分行-西湖支行", "330100");
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
        CommonUtils.setFLAVOR("proHyx");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        ConfigLoader.loadConfig();
        ApiFactory.refresh();
        // CommonNetwork keeps the service it made first: point it at this class's server
        SignedInMerchant.repoint(CommonNetwork.class, "commonApi", BusinessApi.class);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        SignedInMerchant.routeInThisApplication();
    }

    private Intent scan(String code) throws Exception {
        ScanCodeRouter.INSTANCE.openScanResult(host, code);
        Intent[] next = {shadowOf(host).getNextStartedActivity()};
        Application app = RuntimeEnvironment.getApplication(); // ARouter's pages start from the application
        waitUntil(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void textCodeIsShownAsText() throws Exception {
        Intent next = scan("收银台 0571-88");
        ScanCodeTextResultActivity page = Robolectric.buildActivity(ScanCodeTextResultActivity.class, next).setup().get();
        assertEquals("收银台 0571-88", ((TextView) page.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void foreignExpiredAndOwnCodesOpenTheirPages() throws Exception {
        assertEquals(ScanCodeFailActivity.class.getName(), scan("https://example.com/pay?id=1").getComponent().getClassName());
        String own = server.baseUrl() + "h5/pay?id=1";
        assertEquals(ScanCodeInvalidActivity.class.getName(), scan(own + "&unsxsj=1000").getComponent().getClassName());
        Intent web = scan(own);
        assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(own + "&bdbs=1", web.getStringExtra("url"));
    }

    @Test
    public void employeeCodeShowsTheEmployeeFromTheServer() throws Exception {
        Intent next = scan(server.baseUrl() + "h5/tzm?buscene=1&tzmid=TZ001");
        ScanCodeEmployeeResultActivity page = Robolectric.buildActivity(ScanCodeEmployeeResultActivity.class, next).setup().get();
        TextView label = page.findViewById(R.id.tv_label);
        waitUntil(() -> label.length() > 0);
        assertEquals("客户经理王五，所属机构为【杭州分行】", label.getText().toString());
    }

    @Test
    public void operatorEmployeeCodeShowsTheEmployeeFromTheServer() throws Exception {
        Intent next = scan(server.baseUrl() + "h5/tzm?buscene=2&qrCode=TZ001");
        ScanCodeCmccEmployeeResultActivity page = Robolectric.buildActivity(ScanCodeCmccEmployeeResultActivity.class, next).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        waitUntil(() -> name.length() > 0);
        assertEquals("王五 E1001", name.getText().toString());
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.dataLayout).getVisibility());
    }

    @Test
    public void aSpeakerBoundWithoutAnEmployeeGoesStraightToItsBinding() throws Exception {
        DeviceBindBean speaker = new DeviceBindBean("2", "A", "", "J1", "", "闪闪音箱", "", "", "", "", "C1");
        DeviceBindScanActivity.Launcher.start(host, speaker); // as the device bind router opens it
        DeviceBindScanActivity screen = Robolectric.buildActivity(DeviceBindScanActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.skip_text).performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(ShanShanBindActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(speaker, next[0].getSerializableExtra("key_common_data"));
    }

    /**
     * An employee's code for a merchant's entry (no device to bind), handed to the employee router by the
     * class the manifest registers (nothing in the tree opens it): the employee is kept for the signed-in
     * merchant, with the branch the employee's page saved, and an L3 merchant's entry form opens.
     */
    @Test
    public void anEmployeesEntryCodeKeepsTheEmployeeAndOpensTheEntryForm() throws Exception {
        Accounts.Account merchant = server.accounts().add("13800138076", "Passw0rd!");
        SignedInMerchant.signInAs(server, merchant);
        PayCodeStateInfo l3 = new PayCodeStateInfo();
        l3.yhjs = "3";
        UserCache.getInstance().setPayCodeStateInfo(l3);
        ScanCodeRouter.INSTANCE.setEmployeeBaseInfo(GsonUtils.fromJson( // as the employee's page saves it (onSaveTzmInfoStepFirst)
                "{\"employeeName\":\"王五\",\"ywjgdm\":\"330100\",\"zt\":\"0\",\"bdbs\":\"0\"}", EmployeeBaseInfo.class));

        Robolectric.buildActivity(ScanEmployeeRouterActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanEmployeeRouterActivity.class)
                .putExtra("tzmInfo", "{\"ygh\":\"E1001\",\"zzdm\":\"Z330\",\"uploadUrl\":\"" + server.baseUrl() + "upload\"}")).setup();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(MerchantAndChainSubmitActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", next[0].getStringExtra("key_pay_code_submit_type"));
        assertEquals("E1001", UserRoomStore.getInstance().getEmployeeInfo(merchant.userId).ygh);
        assertEquals("330100", UserRoomStore.getInstance().getEmployeeInfo(merchant.userId).ywjgdm);
        assertEquals("Z330", UserSession.getZzdm());
    }
}
