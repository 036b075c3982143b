/*
 * Manages one floating overlay window that shows progress while voice settings are being
 * optimized, and lets the user pause, resume or cancel that process. show picks one of two layouts
 * based on a RomUtil check and adds them to a WindowManager. It uses an application overlay when
 * given an Activity and an accessibility overlay otherwise. The overlay talks to the accessibility
 * service in three ways: cancel goes out as a local broadcast, resume goes out on the EventBus,
 * and hint updates come back as EventBus messages. All state lives in a single lazily created
 * instance, so each show overwrites the views from any earlier one.
 */
package com.rensarix.function_accessibility.ui.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quaravel.libs.common.event.EventBusUtils;
import com.quaravel.libs.common.event.EventMessage;
import com.rensarix.function_accessibility.R;
import com.rensarix.function_accessibility.accessibility.VoiceAccessSetService;
import com.rensarix.function_accessibility.damen.model.RomUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceOptimizeFloatWindow {
    private View rootView = null;
    private FrameLayout container = null;
    private WindowManager windowManager = null;
    private Context appContext = null;

    private TextView hintText;

    private TextView resumeText;

    /**
     * Set before addView and cleared on hide or on addView failure; it blocks a second show while
     * the window is up.
     */
    public boolean shown = false;
    /**
     * Cleared on each show and set only through dismissByUser, so it tells whether the last window
     * was closed by the user.
     */
    public boolean dismissedByUser = false;

    private ProgressBar progressBar;
    private static VoiceOptimizeFloatWindow instance;

    private VoiceOptimizeFloatWindow() {
    }

    /**
     * Created on the first call, after which every caller shares the same instance and its fields.
     */
    public static VoiceOptimizeFloatWindow getInstance() {
        if (instance == null) {
            instance = new VoiceOptimizeFloatWindow();
        }
        return instance;
    }

    public void show(Context context, WindowManager manager) {
        if (context == null) {
            Log.i("FloatWindowDialog", "showPopupWindow context = null");
            return;
        }
        if (shown) {
            Log.i("FloatWindowDialog", "return cause already shown");
            return;
        } else {
            // Registration happens only on the not-yet-shown path, so repeated show calls do not
            // register the subscriber twice.
            EventBusUtils.register(this);
        }
        windowManager = manager;
        shown = true;
        dismissedByUser = false;

        Log.i("FloatWindowDialog", "showPopupWindow");

        // The application context is kept for broadcasts and string lookups made from click
        // handlers after the window is built.
        appContext = context.getApplicationContext();

        container = new FrameLayout(context);
        if (RomUtil.isFuntouchSpecialVersion()) {
            rootView = createVivoView(context, container);
        } else {
            rootView = createNormalView(context, container);
        }

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        // An Activity context gets TYPE_APPLICATION_OVERLAY on Android O and later, or TYPE_PHONE
        // before that; both need the overlay permission. Any other context gets
        // TYPE_ACCESSIBILITY_OVERLAY, which only an accessibility service's context can add.
        if (context instanceof Activity) {
            Log.i("FloatWindowDialog", "app overlay");
            lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            Log.i("FloatWindowDialog", "access overlay");
            lp.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        }

        lp.format = PixelFormat.TRANSLUCENT;
        // With FLAG_NOT_FOCUSABLE the overlay never takes input focus, so key events go to the
        // window underneath.
        lp.flags = (lp.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The special-ROM layout wraps its content as a bar at the top, while the normal layout
        // fills the whole screen.
        if (RomUtil.isFuntouchSpecialVersion()) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        lp.gravity = Gravity.TOP;

        // If addView throws, shown is reset so that a later show call can try again.
        try {
            windowManager.addView(container, lp);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("FloatWindowDialog", "addView exception:" + e);
            shown = false;
        }

        Log.i("FloatWindowDialog", "showPopupWindow over");
    }

    /**
     * rootView is the container that was added, because inflate with a non-null parent attaches
     * the layout and returns the parent. Removing it undoes the addView in show.
     */
    public void hide() {
        EventBusUtils.unregister(this);
        Log.i("FloatWindowDialog", "hide " + shown + ", " + rootView);
        if (shown && rootView != null) {
            Log.i("FloatWindowDialog", "hidePopupWindow");
            windowManager.removeView(rootView);
            shown = false;
        }
    }

    public void dismissByUser(boolean byUser) {
        this.hide();
        dismissedByUser = true;
    }

    /**
     * new Handler() binds to the calling thread's Looper. The caller must therefore be on a thread
     * with a Looper, and the bar is updated on that thread.
     */
    public void setProgress(int progress) {
        new Handler().post(() -> updateProgress(progress));
    }

    private void updateProgress(int progress) {
        if (null != progressBar) {
            progressBar.setProgress(progress);
        }
    }

    /**
     * Builds the full-screen layout. The close icon opens a confirm panel, continue hides it
     * again, and close cancels the optimization.
     */
    private View createNormalView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.voice_setting_optimizing, parent);

        LinearLayout vpLayer = view.findViewById(R.id.vp_layer);
        ImageView closeBtn = view.findViewById(R.id.close_btn);
        FrameLayout vpAlert = view.findViewById(R.id.vp_alert);
        TextView tvGoon = view.findViewById(R.id.tv_goon);
        TextView tvClose = view.findViewById(R.id.tv_close);

        closeBtn.setOnClickListener((v) -> {
            showAlert(vpAlert, v);
        });

        tvGoon.setOnClickListener((v) -> {
            hideAlert(vpAlert, v);
        });

        tvClose.setOnClickListener((v) -> {
            onCancelClick(v);
        });

        // Kept in a field so that setProgress and setHintText can reach the bar of the layout that
        // is currently shown.
        progressBar = view.findViewById(R.id.progress_bar);

        // Returning false means the listener consumes no key events.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return false;
            }
        });

        return view;
    }

    private static void showAlert(FrameLayout vpAlert, View v) {
        vpAlert.setVisibility(View.VISIBLE);
    }

    private static void hideAlert(FrameLayout vpAlert, View v) {
        vpAlert.setVisibility(View.GONE);
    }

    /**
     * The cancel action is sent over LocalBroadcastManager, so only receivers in this process get
     * it; the window is then hidden and marked as dismissed by the user.
     */
    private void onCancelClick(View v) {
        Intent intent = new Intent();
        intent.setAction(VoiceAccessSetService.cancelAction);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        this.dismissByUser(true);
    }

    /**
     * Chooses between two layouts depending on whether the device runs Android N or later. Unlike
     * the normal layout, it also wires the hint text and a resume button.
     */
    private View createVivoView(Context context, ViewGroup parent) {
        View view;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view = LayoutInflater.from(context).inflate(R.layout.voice_vivo_above_nougat_setting_optimizing, parent);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.voice_vivo_below_nougat_setting_optimizing, parent);
        }

        LinearLayout vpLayer = view.findViewById(R.id.vp_layer);
        ImageView closeBtn = view.findViewById(R.id.close_btn);
        FrameLayout vpAlert = view.findViewById(R.id.vp_alert);
        TextView tvGoon = view.findViewById(R.id.tv_goon);
        TextView tvClose = view.findViewById(R.id.tv_close);

        closeBtn.setOnClickListener((v) -> {
            showAlertVivo(vpAlert, v);
        });

        tvGoon.setOnClickListener((v) -> {
            hideAlertVivo(vpAlert, v);
        });

        tvClose.setOnClickListener((v) -> {
            onCancelClickVivo(v);
        });

        progressBar = view.findViewById(R.id.progress_bar);

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return false;
            }
        });

        // The hint and resume views are assigned only here; createNormalView never sets them, so
        // setHintText has no effect on the normal layout unless an earlier show set them.
        hintText = view.findViewById(R.id.tv_hint);
        resumeText = view.findViewById(R.id.tv_resume);
        if (null != resumeText) {
            resumeText.setOnClickListener((v) -> {
                onResumeClick(v);
            });
        }

        return view;
    }

    private static void showAlertVivo(FrameLayout vpAlert, View v) {
        vpAlert.setVisibility(View.VISIBLE);
    }

    private static void hideAlertVivo(FrameLayout vpAlert, View v) {
        vpAlert.setVisibility(View.GONE);
    }

    private void onCancelClickVivo(View v) {
        Intent intent = new Intent();
        intent.setAction(VoiceAccessSetService.cancelAction);
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
        this.dismissByUser(true);
    }

    /**
     * Switches the window from its paused state back to progress and posts the continue action on
     * the default EventBus for the service.
     */
    private void onResumeClick(View v) {
        resumeText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText(appContext.getResources().getString(R.string.voice_setting_opting_tip));

        EventBus.getDefault().post(VoiceAccessSetService.goonAction);
    }

    /**
     * Puts the window into a paused state: it shows the tip, shows the resume button if there is
     * one and hides the progress bar.
     */
    public void setHintText(String tip) {
        if (null != hintText) {
            hintText.setText(tip);
            if (null != resumeText) {
                resumeText.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    // Event code 3333 carries a new hint text
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContentChanged(EventMessage message) {
        // For example, a message with code 3333 and data set to a tip string pauses the window
        // with that tip. The data is cast to String, so a message with this code and any other
        // data type throws ClassCastException.
        if (3333 == message.code) {
            String hint = (String) message.data;
            setHintText(hint);
        }
    }
}
