/*
 * Sends tagged messages to Android logcat and, when the set level allows, to a daily text file
 * written off the calling thread. Each public level method applies a product-build filter, logs to
 * logcat, then level-checks and schedules an RxJava pipeline. In that pipeline emitLogEntry builds
 * one formatted line and writeLogFile creates the day's file if needed and writes the line to it.
 * The static level, enabled flag and directory are shared by all callers.
 */
package com.quaravel.libs.common.log;

import io.reactivex.schedulers.Schedulers;
import android.util.Log;

import com.quaravel.libs.common.support.AppPaths;
import com.quaravel.libs.common.utils.CommonUtils;
import com.quaravel.libs.common.utils.IoUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {

    /**
     * Minimum priority written to file. With the INFO default, debug calls in non-product builds
     * reach logcat but are not written to file unless setLevel lowers it.
     */
    private static int level = Log.INFO;

    private static String logDir = AppPaths.LOG_DIR;

    /**
     * When false, writeAsync skips file output, but logcat calls still happen.
     */
    public static boolean enabled = true;

    /**
     * In product builds a call below the level returns 0 before reaching logcat. In other builds
     * logcat always gets the message, and only the file write is level-gated. Returns 1 when a
     * file write was scheduled, else 0.
     */
    public static int debug(String tag, String msg) {
        if (CommonUtils.isProduct() && level > Log.DEBUG) {
            return 0;
        }
        Log.d(tag, msg);
        return writeIfLevel(tag, msg, Log.DEBUG);
    }

    public static int info(String tag, String msg) {
        if (CommonUtils.isProduct() && level > Log.INFO) {
            return 0;
        }
        Log.i(tag, msg);
        return writeIfLevel(tag, msg, Log.INFO);
    }

    public static int warn(String tag, String msg) {
        if (CommonUtils.isProduct() && level > Log.WARN) {
            return 0;
        }
        Log.w(tag, msg);
        return writeIfLevel(tag, msg, Log.WARN);
    }

    public static int error(String tag, String msg) {
        if (CommonUtils.isProduct() && level > Log.ERROR) {
            return 0;
        }
        Log.e(tag, msg);
        return writeIfLevel(tag, msg, Log.ERROR);
    }

    public static int errorThrowable(String tag, Throwable tr) {
        if (CommonUtils.isProduct() && level > Log.ERROR) {
            return 0;
        }
        // The empty message means the file entry's text after the underscore is just the stack
        // trace.
        Log.e(tag, "", tr);
        return writeIfLevelWithThrowable(tag, "", tr, Log.ERROR);
    }

    public static int errorWithThrowable(String tag, String msg, Throwable tr) {
        if (CommonUtils.isProduct() && level > Log.ERROR) {
            return 0;
        }
        Log.e(tag, msg, tr);
        return writeIfLevelWithThrowable(tag, msg, tr, Log.ERROR);
    }

    /**
     * Package-private. It changes both the product-build filter and the file filter for every
     * later call.
     */
    static void setLevel(int level) {
        LogUtil.level = level;
    }

    private static int writeIfLevel(String tag, String msg, int priority) {
        if (level <= priority) {
            return writeAsync(tag, msg, null);
        }
        return 0;
    }

    private static int writeIfLevelWithThrowable(String tag, String msg, Throwable tr, int priority) {
        if (level <= priority) {
            return writeAsync(tag, msg, tr);
        }
        return 0;
    }

    private static int writeAsync(final String tag, final String msg, final Throwable tr) {
        if (!enabled) {
            return 0;
        }
        // Schedulers.single() runs entries from all threads one after another on one worker
        // thread, and this method returns before the write happens.
        Flowable.create(emitter -> emitLogEntry(tr, tag, msg, emitter), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.single())
                .map(o -> writeLogFile(o))
                .subscribe(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onFile((File) o);
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e("LogUtil", "日志打印失败");
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        dispose();
                    }

                    public void onFile(File file) {}
                });
        return 1;
    }

    /**
     * Emits exactly one string, then completes. Without a throwable the line is time, TAG:, tag,
     * underscore, message, newline: tag Net with msg timeout gives "<time> TAG:Net_timeout". Times
     * go only to the minute.
     */
    private static void emitLogEntry(Throwable tr, String tag, String msg, FlowableEmitter e) throws Exception {
        StringBuilder builder = new StringBuilder();
        if (tr == null) {
            builder.append( CommonUtils.formatData("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
            builder.append(" ");
            builder.append("TAG:");
            builder.append(tag);
            builder.append("_");
            builder.append(msg);
            builder.append("\n");
        } else {
            StringWriter info = new StringWriter();
            PrintWriter printWriter = new PrintWriter(info);
            tr.printStackTrace(printWriter);
            // The cause's trace, if any, is printed after the throwable's own into the same
            // buffer. All of it follows msg with no separator.
            Throwable cause = tr.getCause();
            if (cause != null) {
                cause.printStackTrace(printWriter);
            }
            printWriter.close();
            builder.append( CommonUtils.formatData("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
            builder.append(" ");
            builder.append("TAG:");
            builder.append(tag);
            builder.append("_");
            builder.append(msg);
            builder.append(info.toString());
            builder.append("\n");
        }
        e.onNext(builder.toString());
        e.onComplete();
    }

    private static File writeLogFile(Object o) throws Exception {
        File logFolder = new File(logDir);
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        }
        // The name comes from the current day, so all entries of one day share a file named like
        // yyyyMMdd-log.txt.
        File logFile = new File(logDir, CommonUtils.formatData("yyyyMMdd", System.currentTimeMillis()) + "-log.txt");
        if (!logFile.exists()) {
            logFile.createNewFile();
        }
        IoUtils.writeString(logFile, (String) o);
        return logFile;
    }

    static String getLogDir() {
        return logDir;
    }

}
