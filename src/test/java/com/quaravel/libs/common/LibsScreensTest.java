package com.quaravel.libs.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.libs.common.base.LinkEmptyActivity;
import com.quaravel.libs.common.base.ModuleHostActivity;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.dialog.DownloadAlertDialog;
import com.quaravel.libs.common.update.UpdateDialog;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.viewbigimage.ImageDownloadCallback;
import com.quaravel.libs.common.view2.RxViews;
import com.quaravel.libs.common.viewbigimage.ViewBigImageActivity;
import com.quaravel.libs.common.webview.BrowserActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCleanApplication.class)
public class LibsScreensTest {

    @BeforeClass
    public static void flavor() {
        CommonUtils.setFLAVOR("proHyx"); // as LzApplication does before the base application starts
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class DownloadHost extends FragmentActivity implements ImageDownloadCallback {
        String[] asked;

        @Override
        public void startDownload(String zpid, String zpdm, String url) {
            asked = new String[]{zpid, zpdm, url};
        }
    }

    @Test
    public void updateWithAPageUrlOpensItInTheBrowser() {
        // ARouter is static: point it at this test's application, as one app start would.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.alibaba.android.arouter.launcher.ARouter.class, "hasInit", false);
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VersionInfo info = new VersionInfo();
        info.BBH = "2.1.0";
        info.URL = "https://example.org/release-notes";
        UpdateDialog dialog = new UpdateDialog(host, host, info, false);
        dialog.show();
        dialog.findViewById(R.id.positiveButton).performClick();
        idle();

        assertFalse(dialog.isShowing());
        Intent toBrowser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), toBrowser.getComponent().getClassName());
        assertEquals(info.URL, toBrowser.getStringExtra("commonUrl"));

        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                toBrowser.putExtra("hasTitle", false)).setup().get();
        idle();
        assertEquals(View.GONE, browser.findViewById(R.id.tl_title_bar).getVisibility());
        WebView web = findWebView(browser.findViewById(R.id.layout_webview));
        assertEquals(info.URL, shadowOf(web).getLastLoadedUrl());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bigImageViewerOpensAtTheTappedImage() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewBigImageActivity.start(caller, 1, new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<ViewBigImageActivity> screen = Robolectric.buildActivity(ViewBigImageActivity.class, intent).setup();
        ViewPager pager = screen.get().findViewById(R.id.very_image_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        screen.pause().stop().destroy(); // its window goes, so a load failing late lays out nothing in the next test
    }

    @Test
    public void downloadAlertHandsTheFileToItsScreen() {
        DownloadHost host = Robolectric.buildActivity(DownloadHost.class).setup().get();
        DownloadAlertDialog.newInstance("id1", "dm1", "https://example.org/f.jpg", "门店", "")
                .show(host.getSupportFragmentManager(), "download");
        idle();
        DownloadAlertDialog shown = (DownloadAlertDialog) host.getSupportFragmentManager().findFragmentByTag("download");
        shown.getDialog().findViewById(R.id.tv_download).performClick();
        idle();
        assertArrayEquals(new String[]{"id1", "dm1", "https://example.org/f.jpg"}, host.asked);
    }

    public static class PageA extends Fragment {
    }

    public static class PageB extends Fragment {
    }

    @Test
    public void moduleHostHidesThePreviousPage() {
        ModuleHostActivity hostActivity = Robolectric.buildActivity(ModuleHostActivity.class).setup().get();
        PageA a = new PageA();
        PageB b = new PageB();
        hostActivity.showFragment(a);
        hostActivity.showFragment(b);
        idle();
        assertTrue(a.isHidden());
        assertTrue(b.isAdded() && !b.isHidden());
        hostActivity.showFragment(new PageB()); // same class as the current page: ignored
        idle();
        assertEquals(2, hostActivity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void moduleHostShowsAnEarlierPageAgain() {
        ModuleHostActivity hostActivity = Robolectric.buildActivity(ModuleHostActivity.class).setup().get();
        PageA a = new PageA();
        hostActivity.showFragment(a);
        idle();
        hostActivity.showFragment(new PageB());
        idle();
        hostActivity.showFragment(new PageA()); // back to the first page's class
        idle();
        assertTrue(a.isAdded() && !a.isHidden());
    }

    @Test
    public void linkEmptyBackCloses() {
        LinkEmptyActivity screen = Robolectric.buildActivity(LinkEmptyActivity.class).setup().get();
        screen.findViewById(R.id.img_back).performClick();
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void imageWallViewerShowsTheAuthorAndTogglesItsBars() {
        ArrayList<com.quaravel.lib_bean.bean.ImageWallInfo> walls = new ArrayList<>();
        for (String author : new String[]{"小蓝", "小知"}) {
            com.quaravel.lib_bean.bean.ImageWallInfo info = new com.quaravel.lib_bean.bean.ImageWallInfo();
            info.zzmc = author;
            info.zpurl = "/sdcard/" + author + ".jpg";
            walls.add(info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.quaravel.libs.common.viewbigimage.ViewBigImageWithTextActivity.class)
                .putExtra("index", 1).putExtra("imageList", walls);
        com.quaravel.libs.common.viewbigimage.ViewBigImageWithTextActivity viewer = Robolectric.buildActivity(
                com.quaravel.libs.common.viewbigimage.ViewBigImageWithTextActivity.class, intent).setup().get();
        assertEquals("小知", ((android.widget.TextView) viewer.findViewById(R.id.tv_publisher)).getText().toString());
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.very_image_viewpager)).getAdapter().getCount());
        viewer.onPhotoTap(null, 0f, 0f);
        assertEquals(View.GONE, viewer.findViewById(R.id.bottombar).getVisibility());
    }

    public static class CameraScreen extends com.quaravel.libs.common.base.PermissionActivity {
        int granted = -1;

        @Override
        protected void onPermissionsGranted(int requestCode) {
            granted = requestCode;
        }
    }

    @Test
    public void permissionScreenClosesOnADenial() {
        CameraScreen screen = Robolectric.buildActivity(CameraScreen.class).setup().get();
        String[] asked = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
        screen.onRequestPermissionsResult(7, asked, new int[]{0, 0});
        assertEquals(7, screen.granted);
        assertFalse(screen.isFinishing());
        screen.onRequestPermissionsResult(8, asked, new int[]{0, -1});
        assertTrue(screen.isFinishing());
    }

    public static class WalletEntry extends com.quaravel.libs.common.base.JumpToModuleActivity {
        int jumps;

        @Override
        protected void onJump() {
            jumps++;
        }
    }

    @Test
    public void jumpButtonEntersTheModule() {
        WalletEntry entry = Robolectric.buildActivity(WalletEntry.class).setup().get();
        entry.findViewById(R.id.btn_jump).performClick();
        assertEquals(1, entry.jumps);
    }

    @Test
    public void aClickWhoseHandlerFailedStillTakesTheNextClick() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View button = new View(screen);
        int[] clicks = {0};
        RxViews.bindClick(button, 1L, screen, () -> {
            if (clicks[0]++ == 0) throw new java.io.IOException("first tap fails");
        });
        button.performClick();
        idle();
        Thread.sleep(100); // past the 1 ms throttle
        button.performClick();
        idle();
        assertEquals(2, clicks[0]);
    }
}
