package com.rensarix.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rensarix.commonui.activity.HyxBigImageActivity;
import com.rensarix.displayblock.DisplayBlock;
import com.rensarix.displayblock.bean.DisplayBlockBean;
import com.rensarix.lib_widget.R;
import com.rensarix.lib_widget.dialog.CustomEditDialog;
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
import org.robolectric.shadows.ShadowDialog;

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
        CoreConfig.INSTANCE.setChannel("me");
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
        CoreConfig.INSTANCE.setChannel("other");
        List<ToFreeMessage> kept = ZhiDaoHaoProxy.Companion.getFreeMessages();
        assertEquals(1, kept.size());
        assertEquals(7, kept.get(0).getXxid());
        assertEquals(push, kept.get(0).getXxnr());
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
