package com.rensarix.lanzhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.startup.InitializationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.StubServer;

/**
 * The start command (README): runs the app in its host, Robolectric, against the backend
 * stand-in. The application starts (LzApplication, from the manifest), then the launcher from the
 * manifest; each screen reached is printed (its visible text) and saved as a PNG in target/start/.
 * On this first start the privacy dialog is agreed to, the guide is paged through, and the login
 * is made with the account given by -Dstart.phone / -Dstart.password (created on the stand-in
 * server as a merchant whose store is open), which leads to the main screen.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static StubServer server;
    static final String PHONE = System.getProperty("start.phone", "13800001111");
    static final String PASSWORD = System.getProperty("start.password", "abc12345");
    private int shot;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        server.start();
        server.accounts().add(PHONE, PASSWORD);
        System.setProperty("lanzhi.server.baseUrl", server.baseUrl());
        System.setProperty("lanzhi.server.publicKey", server.publicKey());
        System.setProperty("lanzhi.baidu.tokenUrl", server.baiduUrl());
        System.setProperty("lanzhi.baidu.ttsUrl", server.baiduUrl());
    }

    @Test
    public void start() throws Exception {
        // Android creates the manifest's providers as the process starts (androidx.startup runs the app's
        // initializers there); the host creates a provider only when it is first used
        Robolectric.buildContentProvider(InitializationProvider.class).create("com.rensarix.lanzhi.androidx-startup");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = open(launch);
        for (int step = 0; step < 12 && activity != null; step++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                show("dialog", dialog.getWindow().getDecorView());
                if (!click(dialog.getWindow().getDecorView(), "同意", "确定", "我知道了")) dialog.dismiss();
                idle();
            }
            act(activity);
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) break;
            try {
                activity = open(next);
            } catch (RuntimeException e) { // a screen whose parts are not all in the build yet
                System.out.println("== " + next.getComponent().getShortClassName() + " stops: " + e.getMessage());
                break;
            }
        }
    }

    /** What a person does on the screens of the start path. */
    private void act(Activity activity) throws Exception {
        String screen = activity.getClass().getSimpleName();
        if (screen.equals("GuideActivity")) {
            androidx.viewpager.widget.ViewPager pager = activity.findViewById(id(activity, "view_pager"));
            pager.setCurrentItem(3, false);
            idle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                View start = pager.getChildAt(i).findViewById(id(activity, "btnImg"));
                if (start.getVisibility() == View.VISIBLE) start.performClick();
            }
        } else if (screen.equals("NewLoginActivity")) {
            activity.findViewById(id(activity, "agreePrivacy")).performClick();
            activity.findViewById(id(activity, "phoneBtn")).performClick();
        } else if (screen.equals("LoginActivity")) {
            ((EditText) activity.findViewById(id(activity, "login_username"))).setText(PHONE);
            ((EditText) activity.findViewById(id(activity, "login_password"))).setText(PASSWORD);
            activity.findViewById(id(activity, "btn_login")).performClick();
            for (int i = 0; i < 100 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
                Thread.sleep(50);
                idle();
            }
            show(screen + "-signed-in", activity.getWindow().getDecorView());
        }
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        show(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private boolean click(View root, String... labels) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (String label : labels) {
            for (TextView t : texts) {
                if (t.isShown() && label.contentEquals(t.getText())) {
                    t.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    private void show(String name, View root) throws Exception {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        StringBuilder out = new StringBuilder("== " + name + "\n");
        for (TextView t : texts) {
            if (t.isShown() && t.getText().length() > 0) out.append("  ").append(t.getText()).append('\n');
        }
        System.out.print(out);
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream f = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("  (saved " + png.getPath() + ")");
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
        }
    }
}
