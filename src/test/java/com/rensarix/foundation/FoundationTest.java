package com.rensarix.foundation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaravel.libs.common.bean.CommonResp;
import com.quaravel.libs.common.exception.ClientException;
import com.rensarix.business_common.helper.ScanCodeRouter;
import com.rensarix.commonui.activity.HyxBigImageActivity;
import com.rensarix.displayblock.DisplayBlock;
import com.rensarix.displayblock.bean.DisplayBlockBean;
import com.rensarix.features.SignedInMerchant;
import com.rensarix.lanzhi_mine.setting.activity.ForcedUpdateActivity;
import com.rensarix.lib_widget.R;
import com.rensarix.lib_widget.dialog.CustomEditDialog;
import com.rensarix.lib_widget.dialog.CustomEditDialog2;
import com.rensarix.lib_widget.dialog.SelectDateDialog;
import com.rensarix.lib_widget.view.RoundAngleImageView;
import com.rensarix.lib_widget.view.cyclegraphview.CycleGraphView;
import com.rensarix.scancode.ScanCodeActivity;
import com.rensarix.zhidao_core.ZhiDaoHaoProxy;
import com.rensarix.zhidao_core.bean.PushEncryptMessage;
import com.rensarix.zhidao_core.bean.ToFreeMessage;
import com.rensarix.zhidao_core.data.CoreConfig;
import com.rensarix.zhidao_core.room.ZhiDaoHaoDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bigImageViewerOpensAtTheGivenPage() {
        ArrayList<String> images = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"));
        Intent intent = new Intent(context, HyxBigImageActivity.class)
                .putStringArrayListExtra("imageList", images)
                .putExtra("index", 1);
        Activity activity = Robolectric.buildActivity(HyxBigImageActivity.class, intent).setup().get();
        TextView indicator = activity.findViewById(com.rensarix.commonui.R.id.indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals("2/3", indicator.getText().toString());
    }

    @Test
    public void customEditDialogKeepsChineseOnlyAndShowsTheHint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CustomEditDialog.Builder(activity).setTitle("自定义语音").build().show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.tv_content);
        TextView hint = dialog.findViewById(R.id.tv_error_hint);
        field.setText("店a铺1");
        assertEquals("店铺", field.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        field.setText("小店");
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void deletingTheFirstCharacterOfALongPrefilledNameKeepsTheRest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CustomEditDialog2.Builder(activity).setTitle("修改口味类别").setContent("特辣麻辣香辣味").build().show();
        EditText field = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        field.setSelection(1);
        field.getText().delete(0, 1);
        assertEquals("辣麻辣香辣味", field.getText().toString());
    }

    @Test
    public void dateDialogConfirmedAsOpenedGivesBackTheDateItWasGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] chosen = new String[1];
        SelectDateDialog.show(activity, "开始时间", "2020-01-01", true, new SelectDateDialog.DateSelectListener() {
            public void onChooseTimeFininsed(String time) { chosen[0] = time; }
            public void onChooseTimeCanceled() { }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_time_confirm).performClick();
        assertEquals("2020-01-01", chosen[0]);
    }

    @Test
    public void displayBlocksAreStoredPerDeviceByPriority() {
        DisplayBlock.Companion.init(context, new DisplayBlock.Listener() {
            public Map<String, String> getParams() { return null; }
            public void onBlockReceived(DisplayBlockBean bean) { }
            public void onFinished() { }
            public int resolveCode(Context c, String code) { return 0; }
            public void onError(String message) { }
            public void onResult(String result, String msg) { }
            public void onPayload(String a, String b, String c, String d) { }
        });
        DisplayBlock.Companion.syncOldBlocks("u1", null, null, "dev1");
        List<DisplayBlockBean> blocks = new ArrayList<>();
        blocks.add(block("low", 0));
        blocks.add(block("high", 1));
        DisplayBlock.Companion.saveBlocks(blocks);
        assertEquals(Arrays.asList("high", "low"), ids(DisplayBlock.Companion.getBlocks()));
        DisplayBlock.Companion.removeBlock("high");
        assertEquals(Arrays.asList("low"), ids(DisplayBlock.Companion.getBlocks()));
    }

    @Test
    public void pushForAnotherAccountIsKeptUntilThatAccountIsActive() {
        ZhiDaoHaoDataBase.Companion.init(context);
        CoreConfig.INSTANCE.setZdhId("me");
        String push = "{\"A\":\"m1\",\"A1\":\"x\",\"B\":\"12\",\"D1\":\"other\"}";
        final List<PushEncryptMessage> delivered = new ArrayList<>();
        ZhiDaoHaoProxy.Companion.handleMessage(7, push, true, new ZhiDaoHaoProxy.MessageCallBack() {
            @Override
            public void onShowMessage(Context c, String title, String content) {
            }

            @Override
            public void onMessage(PushEncryptMessage message) {
                delivered.add(message);
            }

            @Override
            public void onCount(String id, boolean flag) {
            }
        });
        assertTrue(delivered.isEmpty());
        assertTrue(ZhiDaoHaoProxy.Companion.getFreeMessages().isEmpty());
        CoreConfig.INSTANCE.setZdhId("other");
        List<ToFreeMessage> kept = ZhiDaoHaoProxy.Companion.getFreeMessages();
        assertEquals(1, kept.size());
        assertEquals(7, kept.get(0).getXxid());
        assertEquals(push, kept.get(0).getXxnr());
    }

    /** The home's scan entry without the camera: the app asks first, then, refused, points to its settings. */
    @Test
    public void scannerAsksForTheCameraThenPointsToTheAppSettings() {
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        ScanCodeRouter.INSTANCE.startScan(home.get(), 10);
        Intent scan = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        ActivityController<ScanCodeActivity> scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(com.rensarix.commonui.R.id.settingText).performClick();
        String[] camera = {Manifest.permission.CAMERA};
        assertArrayEquals(camera, shadowOf(scanner.get()).getLastRequestedPermission().requestedPermissions);

        scanner.get().onRequestPermissionsResult(1, camera, new int[]{PackageManager.PERMISSION_DENIED});
        Dialog refused = ShadowDialog.getLatestDialog();
        TextView tip = refused.findViewById(com.rensarix.commonui.R.id.permissionTip);
        assertTrue(tip.getText().toString().endsWith("请在设置->应用管理中打开权限"));
        refused.findViewById(com.rensarix.commonui.R.id.settingText).performClick();
        Intent settings = shadowOf(scanner.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + context.getPackageName(), settings.getDataString());
        scanner.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /** An answer of state 2 (this version may no longer be used): a prompt over the top screen that opens the update page. */
    @Test
    public void answerRequiringAnUpdateOpensTheUpdatePage() {
        SignedInMerchant.routeInThisApplication();
        ActivityController<FragmentActivity> top = Robolectric.buildActivity(FragmentActivity.class).setup();
        new ClientException(new CommonResp<Object>("2", "请升级到最新版本")).handle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.tv_update).performClick();
        assertFalse(prompt.isShowing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ForcedUpdateActivity.class.getName(), next.getComponent().getClassName());
        top.pause().stop().destroy();
    }

    @Test
    public void roundImageOfTheDefaultTypeIsClippedToACircle() {
        RoundAngleImageView image = new RoundAngleImageView(context);
        image.layout(0, 0, 200, 200);
        Path[] clip = new Path[1];
        image.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public boolean clipPath(Path path) {
                clip[0] = path;
                return true;
            }
        });
        float[] outline = clip[0].approximate(0.5f);
        for (int i = 0; i < outline.length; i += 3) {
            assertEquals(100f, (float) Math.hypot(outline[i + 1] - 100, outline[i + 2] - 100), 1f);
        }
    }

    @Test
    public void gaugeSetAboveAHundredEndsOnItsValueBelowTheMaximum() {
        CycleGraphView gauge = new CycleGraphView(context);
        gauge.layout(0, 0, 360, 360);
        gauge.setPercent(110);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        List<String> texts = new ArrayList<>();
        gauge.draw(new Canvas(Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        assertTrue(texts.toString(), texts.contains("110.0"));
    }

    private static DisplayBlockBean block(String id, int priority) {
        return new DisplayBlockBean(id, "dev1", priority, null, null, null, null, null, null,
                "2026/01/01 00:00:00", "2099/01/01 00:00:00", null, null, null, null, null, null, null);
    }

    private static List<String> ids(List<DisplayBlockBean> beans) {
        List<String> out = new ArrayList<>();
        for (DisplayBlockBean bean : beans) {
            out.add(bean.getZskId());
        }
        return out;
    }
}
