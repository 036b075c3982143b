/*
 * Singleton that sets the LogUtil level on first use and can purge old log files in the
 * background. Its cleanup reads the directory from LogUtil.getLogDir, which starts as
 * AppPaths.LOG_DIR, the same folder where CrashHandler stores its reports.
 */
package com.quaravel.libs.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.quaravel.libs.common.utils.CommonUtils;

import java.io.File;

public final class LogManager {

    private static LogManager instance;

    public static LogManager getInstance() {
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null)
                    instance = new LogManager();
            }
        }
        return instance;
    }

    private LogManager() {
        // Product builds keep only WARN and above, while other builds start at INFO. This runs
        // only when getInstance first creates the instance.
        setLogLevel(CommonUtils.isProduct() ? Log.WARN : Log.INFO);
    }

    /**
     * Each call starts a new plain thread, so the file I/O stays off the caller's thread.
     */
    public void cleanOldLogs() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteExpiredLogs();
            }
        }).start();
    }

    private void deleteExpiredLogs() {
        String logDir = LogUtil.getLogDir();
        if (!TextUtils.isEmpty(logDir)) {
            File root = new File(logDir);
            if (root.exists()) {
                for (File file : root.listFiles()) {
                    // 48 hours is 172,800,000 ms. Only direct entries of the directory are
                    // checked, and daily logs and crash reports age out alike.
                    if ((System.currentTimeMillis() - file.lastModified()) > 1000 * 60 * 60 * 48) {
                        if (file.delete()) {
                            Log.e("LogManager", "DELETE:" + file + " success");
                        } else {
                            Log.e("LogManager", "DELETE:" + file + " fail");
                        }
                    }
                }
            }
        }
    }

    public LogManager setLogLevel(int logLevel) {
        LogUtil.setLevel(logLevel);
        return this;
    }
}
