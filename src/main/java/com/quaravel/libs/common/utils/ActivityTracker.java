/*
 * Keeps a static Application reference so toasts can be shown from any thread. Toast calls made on
 * the main thread run at once; calls from other threads are posted to the main thread.
 */
package com.quaravel.libs.common.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 保存 Application，供在任意线程弹出 Toast
 */
public class ActivityTracker {

    private static volatile ActivityTracker instance;
    /**
     * Set only by the first getInstance call; later calls with another Application are ignored.
     * While it is still null, app() falls back to BaseCleanApplication.
     */
    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ActivityTracker(Application application) {
        ActivityTracker.application = application;
    }

    public static ActivityTracker getInstance(Application application) {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker(application);
                }
            }
        }
        return instance;
    }

    private static Application app() {
        if (application == null) {
            application = com.quaravel.libs.common.base.app.BaseCleanApplication.getApplication();
        }
        return application;
    }

    public static void showToast(CharSequence text) {
        runOnMain(() -> Toast.makeText(app(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showToastById(int resId) {
        runOnMain(() -> Toast.makeText(app(), resId, Toast.LENGTH_SHORT).show());
    }

    private static void runOnMain(Runnable runnable) {
        // Toasts must be created on a looper thread, so callers off the main thread post through
        // the shared main-thread Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
