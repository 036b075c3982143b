/*
 * Process-wide handler for uncaught exceptions. Once init installs it, a crash is reported to
 * analytics and written as a timestamped text report into the log directory. The app is then
 * either relaunched or left closed, depending on a daily restart quota kept in preferences. The
 * previous default handler is kept and used only when the crash cannot be handled, and every
 * handled path ends with the process killing itself.
 */
package com.quaravel.libs.common.log;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.quaravel.libs.common.support.AppPaths;
import com.quaravel.libs.common.utils.PrefsUtils;
import com.quaravel.libs.common.utils.ToastUtils;
import com.rensarix.analytics.HyxAnalytics;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler{
    private final String logTag = "CrashHandler";
    /**
     * Pairs written as key=value lines ahead of the stack trace in each crash report.
     */
    private Map<String, String> extraInfo = new HashMap<String, String>();
    /**
     * Handler that was installed before init; it serves as the fallback.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private static CrashHandler instance;
    private Context context;
    private CrashHandler(){

    }

    /**
     * Lazy singleton with a double-checked lock around creation.
     */
    public static CrashHandler getInstance(){
        if(instance == null){
            synchronized (CrashHandler.class){
                if(instance == null){
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any crash. It stores the context that restartApp needs and replaces the
     * default handler, keeping the old one for delegation.
     */
    public void init(Context context){
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, final Throwable throwable) {
        // handleCrash returns false only for a null throwable. In that case the earlier handler,
        // if there is one, gets the crash and this method returns; with no earlier handler it
        // carries on below.
        boolean handle = handleCrash(throwable);
        if(!handle && defaultHandler != null) {
            defaultHandler.uncaughtException(t, throwable);
            return;
        }
        LogUtil.errorWithThrowable(logTag, throwable.toString(), throwable);
        // 未达到今日重启上限，尝试重启应用
        if (shouldAutoRestart()){
            // The toast is shown from a fresh thread that prepares its own Looper, because Toast
            // needs a Looper thread and this thread is about to be blocked and killed.
            new Thread(){
                @Override
                public void run() {
                    Looper.prepare();
                    ToastUtils.showToast("应用出现异常，即将重启");
                    throwable.printStackTrace();
                    Looper.loop();
                }
            }.start();
            try {
                // The 3 s pause gives the toast time to appear before the relaunch and the kill.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                LogUtil.errorWithThrowable(logTag, e.toString(), e);
            }
            System.gc();
            restartApp();
        } else{
          // 已达到今日重启上限，不再自动重启
            new Thread(){
                @Override
                public void run() {
                    Looper.prepare();
                    ToastUtils.showToast("应用出现异常，已达上限，今日将不再自动重启");
                    throwable.printStackTrace();
                    Looper.loop();
                }
            }.start();
            try {
                // A shorter 2 s pause for the toast; no relaunch follows, and the process is
                // simply killed below.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                LogUtil.errorWithThrowable(logTag, e.toString(), e);
            }

        }
        // Reached from both branches, so a handled crash always ends the process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Counts restarts in 24-hour windows that start at the first restart of each window. Trace:
     * the first crash after a long gap sets count 1 and stamps the time. The next crashes raise
     * the count to 2, 3 and 4 and still restart. The fifth crash within the window sees 4 and
     * returns false, so there are at most four restarts per window.
     */
    private boolean shouldAutoRestart() {
        // 超过一天重新计数，否则重启次数未满4次时计数加一
        long timestamp = PrefsUtils.getLong("RESTART_TIMESTAMP",0L);
        long diff = System.currentTimeMillis() - timestamp;
        // 24 h is 86,400,000 ms. The window does not roll: it resets only once more than that has
        // passed since the stored stamp.
        if (diff > 1000 * 60 * 60 * 24){
            PrefsUtils.putObject("RESTART_COUNT",1);
            PrefsUtils.putObject("RESTART_TIMESTAMP",System.currentTimeMillis());
            return true;
        } else {
            int count = PrefsUtils.getInt("RESTART_COUNT",0);
            if (count < 4){
                PrefsUtils.putObject("RESTART_COUNT",count + 1);
                return true;
            } else {
                return false;
            }
        }
    }

    private void restartApp() {
        // Opens the package's launch activity; the flags start a new task and clear the old one so
        // the app comes back on a fresh stack. context must have been set by init.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 收集信息，在这里进行异常的信息提交。
     * @return true:处理了该异常信息;否则返回false
     */
    private boolean handleCrash(final Throwable throwable) {
        if (throwable == null) {
            return false;
        }

        // 上报崩溃
        HyxAnalytics.reportCrash(throwable);
        // The report file is written synchronously here, before the toast, the sleep and the kill
        // in uncaughtException.
        buildCrashReport(throwable);
        return true;
    }

    /**
     * 完善运行异常信息
     * @return 异常信息
     */
    private String buildCrashReport(final Throwable ex){
        StringBuffer exceptionStr = new StringBuffer();
        for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            exceptionStr.append(key);
            exceptionStr.append("=");
            exceptionStr.append(value);
            exceptionStr.append("\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the whole cause chain, printing each cause's trace after the top-level one.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        exceptionStr.append(result);

        return saveCrashReport(exceptionStr.toString());
    }

    private String saveCrashReport(String crashReport) {
        File dir = new File(AppPaths.LOG_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is the local time formatted as yyyyMMddHHmmss, so it resolves to one second.
        String fileName = format.format(Calendar.getInstance().getTime()).trim();
        File file = new File(AppPaths.LOG_DIR, fileName + ".txt");
        // If two crashes land in the same second, the existing file is left unchanged and its name
        // is still returned.
        if (!file.exists()) {
            FileWriter writer = null;
            try {
                file.createNewFile();
                writer = new FileWriter(file);
                writer.write(crashReport);
            } catch (IOException e) {
                e.printStackTrace();
            }  finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return file.getName();
    }
}
