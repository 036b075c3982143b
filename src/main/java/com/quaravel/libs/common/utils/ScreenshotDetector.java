/*
 * Process-wide singleton that watches the external MediaStore images table for likely screenshots.
 * A ContentObserver on a main-thread Handler runs checkLatest on every change; that queries the
 * newest image and passes its path to the listener only if it was added within MAX_AGE_SECONDS,
 * contains "screenshot" in any case, and differs from the last path reported. The listening flag
 * makes repeated startListening and stopListening calls no-ops.
 */
package com.quaravel.libs.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 截屏监听：监听相册新增图片，路径含 screenshot 且是刚加入的，就把文件路径交给监听者
 */
public class ScreenshotDetector {

    public interface Listener {
        void onScreenshot(String filePath);
    }

    /**
     * 图片加入相册后多久内算刚截的屏（秒）
     */
    private static final long MAX_AGE_SECONDS = 10;

    /**
     * Created lazily under the class lock; it keeps the application context's ContentResolver
     * rather than the caller's context.
     */
    private static ScreenshotDetector instance;

    private final ContentResolver resolver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ContentObserver observer = new ContentObserver(handler) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            checkLatest();
        }
    };
    private Listener listener;
    private boolean listening;
    /**
     * Path last reported, so repeated onChange calls for the same image fire the listener once.
     */
    private String lastPath;

    private ScreenshotDetector(Context context) {
        resolver = context.getApplicationContext().getContentResolver();
    }

    public static synchronized ScreenshotDetector getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenshotDetector(context);
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void startListening() {
        if (!listening) {
            // notifyForDescendants is true so changes to individual image URIs under the table
            // also trigger onChange.
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
            listening = true;
        }
    }

    public void stopListening() {
        if (listening) {
            resolver.unregisterContentObserver(observer);
            listening = false;
        }
    }

    private void checkLatest() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long added = cursor.getLong(1);
            // DATE_ADDED is in seconds, so the clock is converted too: an image added 12 seconds
            // ago falls outside the 10-second window.
            boolean recent = System.currentTimeMillis() / 1000 - added <= MAX_AGE_SECONDS;
            if (path != null && recent && !path.equals(lastPath)
                    && path.toLowerCase(Locale.ROOT).contains("screenshot")) {
                lastPath = path;
                if (listener != null) {
                    listener.onScreenshot(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
