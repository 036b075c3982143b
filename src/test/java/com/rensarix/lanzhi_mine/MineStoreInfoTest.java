package com.rensarix.lanzhi_mine;

import static com.rensarix.features.SignedInMerchant.waitUntil;
import static com.rensarix.lanzhi_mine.MineSettingsTest.click;
import static com.rensarix.lanzhi_mine.MineSettingsTest.opened;
import static com.rensarix.lanzhi_mine.MineSettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.quaravel.libs.common.api.user.room.UserCache;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.BaseReq;
import com.quaravel.libs.common.utils.LocationUtil;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_mine.api.FinanceModel;
import com.rensarix.lanzhi_mine.api.MineApi;
import com.rensarix.lanzhi_mine.api.MineRepository;
import com.rensarix.lanzhi_mine.setting.activity.MyBaseAddressEditActivity;
import com.rensarix.lanzhi_mine.setting.activity.MyBaseInfoActivity;
import com.rensarix.lanzhi_mine.ui.activity.MineModuleActivity;
import com.rensarix.lanzhi_mine.ui.activity.ModifyMerchantNameActivity;
import com.rensarix.lanzhi_mine.ui.activity.StaticCodeManagerActivity;
import com.rensarix.lanzhi_mine.ui.activity.UserInfoActivity;
import com.rensarix.lib_widget.view.IconTextRow;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The store's own info: opened from the mine tab's head, its address located and saved, its name changed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class MineStoreInfoTest {
    @ClassRule public static final SignedInMerchant app = new SignedInMerchant();

    @Before
    public void signIn() throws Exception {
        app.signInAfresh(FinanceModel.class, "api", MineApi.class);
        ReflectionHelpers.setStaticField(MineRepository.class, "service", null);
    }

    @Test
    public void theMineTabsHeadOpensTheStoreInfo_whereTheLocatedAddressIsSaved() throws Exception {
        app.merchant.store.jylb = "餐饮";
        Activity tab = Robolectric.buildActivity(MineModuleActivity.class).setup().get();
        waitUntil(() -> "餐饮".equals(text(tab, R.id.tv_label))); // the store info has come
        click(tab, R.id.head_layout);
        MyBaseInfoActivity info = Robolectric.buildActivity(MyBaseInfoActivity.class,
                opened(tab, MyBaseInfoActivity.class)).setup().get();
        assertEquals(app.merchant.store.mdmc, text(info, R.id.nameText));

        click(info, R.id.addressText);
        MyBaseAddressEditActivity edit = Robolectric.buildActivity(MyBaseAddressEditActivity.class,
                opened(info, MyBaseAddressEditActivity.class)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(edit, R.id.locationText);
        // The host has no geocoding service: the located address is handed to the waiting
        // callbacks as LocationUtil does once it has reverse-geocoded a fix.
        Address here = new Address(Locale.CHINA);
        here.setAdminArea("浙江省");
        here.setLocality("杭州市");
        here.setSubLocality("西湖区");
        here.setThoroughfare("文三路");
        here.setSubThoroughfare("90号");
        here.setAddressLine(0, "浙江省杭州市西湖区文三路90号");
        here.setLatitude(30.28);
        here.setLongitude(120.13);
        List<LocationUtil.LocationCallback> waiting = ReflectionHelpers.getField(LocationUtil.INSTANCE, "callbacks");
        waitUntil(() -> !waiting.isEmpty());
        for (LocationUtil.LocationCallback callback : new ArrayList<>(waiting)) {
            callback.onResult(here);
        }
        waitUntil(() -> "浙江省杭州市西湖区".equals(text(edit, R.id.addressText)));
        click(edit, R.id.confirmBtn);
        waitUntil(edit::isFinishing);
        assertEquals("浙江省" + "杭州市" + "西湖区" + "文三路90号", app.merchant.store.sheng + app.merchant.store.shi
                + app.merchant.store.qx + app.merchant.store.dzms);
    }

    @Test
    public void aNewMerchantNameIsSavedByTheServer() throws Exception {
        Activity info = Robolectric.buildActivity(MyBaseInfoActivity.class).setup().get();
        ModifyMerchantNameActivity.start(info, "门店名称", app.merchant.store.mdmc); // as the store info starts it
        Activity screen = Robolectric.buildActivity(ModifyMerchantNameActivity.class,
                opened(info, ModifyMerchantNameActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.modifyMerchantNameEt)).setText("蓝知小馆杭州西湖店");
        click(screen, R.id.sure);
        waitUntil(screen::isFinishing);
        assertEquals("蓝知小馆杭州西湖店", app.merchant.store.mdmc);
    }

    @Test
    public void aSelfOperatedStoresCashierRenamesItselfInItsInfo() throws Exception {
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.sfbs = "SY"; // self-operated: the signed-in user is the store's cashier
        UserCache.getInstance().setPayCodeStateInfo(state);
        try {
            Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
            UserInfoActivity.start(tab, ""); // as the mine tab's head opens it
            Activity info = Robolectric.buildActivity(UserInfoActivity.class, opened(tab, UserInfoActivity.class)).setup().get();
            IconTextRow nickname = info.findViewById(R.id.shopNameLayout);
            waitUntil(() -> app.merchant.phone.equals(nickname.getSubTextView().getText().toString()));
            click(info, R.id.shopNameLayout);
            Activity edit = Robolectric.buildActivity(ModifyMerchantNameActivity.class,
                    opened(info, ModifyMerchantNameActivity.class)).setup().get();
            ((EditText) edit.findViewById(R.id.modifyMerchantNameEt)).setText("收银小王");
            click(edit, R.id.sure);
            waitUntil(() -> "收银小王".equals(nickname.getSubTextView().getText().toString()));
            assertEquals("收银小王", app.merchant.nickname);
            assertEquals("收银小王", nickname.getSubTextView().getText().toString());
        } finally {
            UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        }
    }

    @Test
    public void aBusinessStoresInfoShowsItsMerchantName_whichItRenames() throws Exception {
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.sjlx = "1"; // a business store, run by its owner
        UserCache.getInstance().setPayCodeStateInfo(state);
        try {
            Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
            UserInfoActivity.start(tab, ""); // as the mine tab's head opens it
            Activity info = Robolectric.buildActivity(UserInfoActivity.class, opened(tab, UserInfoActivity.class)).setup().get();
            IconTextRow name = info.findViewById(R.id.shopNameLayout);
            waitUntil(() -> app.merchant.store.mdmc.equals(name.getSubTextView().getText().toString()));
            assertEquals(app.merchant.store.mdmc, name.getSubTextView().getText().toString());
            assertEquals(View.VISIBLE, info.findViewById(R.id.legalPersonName).getVisibility());
            click(info, R.id.shopNameLayout);
            Activity edit = Robolectric.buildActivity(ModifyMerchantNameActivity.class,
                    opened(info, ModifyMerchantNameActivity.class)).setup().get();
            assertEquals(app.merchant.store.mdmc, ((EditText) edit.findViewById(R.id.modifyMerchantNameEt)).getText().toString());
            ((EditText) edit.findViewById(R.id.modifyMerchantNameEt)).setText("蓝知小馆杭州西湖店");
            waitUntil(edit.findViewById(R.id.sure)::isEnabled); // the new name taken
            click(edit, R.id.sure);
            waitUntil(() -> "蓝知小馆杭州西湖店".equals(name.getSubTextView().getText().toString()));
            assertEquals("蓝知小馆杭州西湖店", app.merchant.store.mdmc);
        } finally {
            UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        }
    }

    @Test
    public void aSelfOperatedStoresCashierUploadsAHeaderImage() throws Exception {
        PayCodeStateInfo state = new PayCodeStateInfo();
        state.sfbs = "SY";
        UserCache.getInstance().setPayCodeStateInfo(state);
        try {
            androidx.fragment.app.FragmentActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            java.io.File photo = java.io.File.createTempFile("head", ".jpg");
            java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
            com.rensarix.mediapicker.entity.MediaEntity picked = new com.rensarix.mediapicker.entity.MediaEntity();
            picked.setPath(photo.getPath());
            java.util.ArrayList<com.rensarix.mediapicker.entity.MediaEntity> result = new java.util.ArrayList<>();
            result.add(picked);
            // the picker's answer, as MediaPicker hands it back under request code 1
            info.getSupportFragmentManager().findFragmentByTag("cashierUserInfoFragment").onActivityResult(1, Activity.RESULT_OK,
                    new Intent().putParcelableArrayListExtra(com.rensarix.mediapicker.metadata.MediaPicker.EXTRA_RESULT, result));
            String[] path = {""};
            waitUntil(() -> (path[0] = MineRepository.getService().queryHeaderInfo(BaseReq.getBaseReqMap()).blockingFirst().result.path).endsWith(photo.getName()));
            assertTrue(path[0].endsWith(photo.getName()));
        } finally {
            UserCache.getInstance().setPayCodeStateInfo(new PayCodeStateInfo());
        }
    }

    /** Lays the list out as a frame would (the looper here draws none); its rows shown. */
    private static int laidOut(RecyclerView list) {
        SignedInMerchant.layOut(list);
        return list.getChildCount();
    }

    @Test
    public void aClosedCollectionCodeIsKeptClosedByTheServer() throws Exception {
        Activity collect = Robolectric.buildActivity(Activity.class).setup().get(); // the collect screen's code dialog opens it
        collect.startActivity(new Intent(collect, StaticCodeManagerActivity.class));
        Activity codes = Robolectric.buildActivity(StaticCodeManagerActivity.class,
                opened(collect, StaticCodeManagerActivity.class)).setup().get();
        RecyclerView list = codes.findViewById(R.id.recyclerView);
        waitUntil(() -> laidOut(list) > 0);
        assertEquals("码牌编号:QR" + app.merchant.store.dpid,
                ((TextView) list.getChildAt(0).findViewById(R.id.codeNum)).getText().toString());
        list.getChildAt(0).findViewById(R.id.codeClose).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.smart_dialog_positive).performClick();
        waitUntil(() -> laidOut(list) > 0 && list.getChildAt(0).findViewById(R.id.codeClosedTip).getVisibility() == View.VISIBLE);
        assertEquals("C", FinanceModel.INSTANCE.getApi().getStaticQrcode(BaseReq.getBaseReqMap()).execute()
                .body().result.qrCodeList.get(0).qrState);
    }
}
