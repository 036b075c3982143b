/*
 * Downloads an update APK in a background service, shows its progress in a notification, checks
 * the file's MD5 and then opens the system package installer. onStartCommand reads a VersionInfo
 * from the "data" extra and starts a download unless one is already running. The xUtils progress
 * callback drives updateNotification and, on a successful download with a matching hash, calls
 * installApk. Tapping the notification sends the "app_up" broadcast, which UpdateReceiver turns
 * into another install attempt once apkReady is set. The notification manager and builder are
 * static fields shared by createNotification and updateNotification, so createNotification has to
 * run before any update.
 */
package com.quaravel.libs.common.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.quaravel.lib_bean.bean.VersionInfo;
import com.quaravel.libs.common.R;
import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.utils.ToastUtils;
import com.quaravel.libs.common.utils.FileUtils;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppUpdataService extends Service {

    private UpdateReceiver receiver;
    /**
     * Guards against a second concurrent download: set in downloadApk, cleared on error, success,
     * finish and destroy.
     */
    private boolean downloading = false;
    VersionInfo versionInfo;
    String downloadDir = "downApk";
    private Context context = null;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // xUtils must be initialised before downloadApk calls x.http().
        x.Ext.init(BaseCleanApplication.getApplication());
        downloading = false;

        receiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // This action must match the Intent wrapped in createNotification's PendingIntent, or
        // notification taps never reach the receiver.
        intentFilter.addAction("app_up");
        registerReceiver(receiver, intentFilter);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A missing extra or a null intent ends up in the catch or skips the download; a start
            // while downloading is ignored.
            versionInfo = (VersionInfo) intent.getSerializableExtra("data");
            if (versionInfo != null && !downloading ) {
                // downloadApk reads this field to find the download directory.
                context = this;

                startDownload();
            }
        } catch (Exception e) {

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloading = false;
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }

    /**
     * True only after a download whose MD5 matched; UpdateReceiver reads it to decide whether a
     * notification tap installs.
     */
    public static boolean apkReady;
    File apkFile;

    public void startDownload() {
        // The notification is created first so that the progress callbacks find a non-null
        // builder.
        createNotification(this);

        downloadApk(versionInfo.getURL());
    }

    private void downloadApk(String url) {
        downloading = true;
        apkReady = false;

        String downLoadDir = FileUtils.getDownloadDir(context).getAbsolutePath();
        // The name embeds getBBH() and getMD5(); UpdateDialog.onConfirmClick looks up the same
        // name to reuse an earlier download.
        String apkPath = downLoadDir + "/Lanzhi_V" + versionInfo.getBBH() + "_" + versionInfo.getMD5() + ".apk";

        File file = new File(apkPath);

        RequestParams entity = new RequestParams(url);
        // Auto-resume continues a partial file, and disabling auto-rename keeps the exact name the
        // dialog searches for.
        entity.setAutoResume(true);
        entity.setAutoRename(false);
        entity.setSaveFilePath(file.getAbsolutePath());// 文件保存的全路径.
        entity.setCancelFast(true);

        x.http().get(entity, new Callback.ProgressCallback<File>() {
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                downloading = false;
                apkReady = false;

                // Progress 0 with hasError set shows the failure title and lets the user swipe the
                // notification away.
                updateNotification(0, true);
            }

            @Override
            public void onSuccess(File result) {
                downloading = false;
                // A null result or a hash mismatch deletes the file, so the dialog will not find
                // and reuse a bad APK later.
                if (result == null || !TextUtils.equals(FileUtils.getFileMd5(result), versionInfo.getMD5())) {
                    apkReady = false;
                    if (result != null) {
                        result.delete();
                    }
                    updateNotification(0, true);
                    return;
                }
                apkReady = true;
                apkFile = result.getAbsoluteFile();
                installApk(apkFile);
            }

            @Override
            public void onStarted() {
                ToastUtils.showToast("开始下载");
            }

            @Override
            public void onFinished() {
                downloading = false;
            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // An unknown or zero total is skipped, which also avoids dividing by zero below.
                if (total <= 0) {
                    return;
                }
                // Computed in long before the cast, e.g. current 5242880 of total 10485760 gives
                // 524288000 / 10485760 = 50.
                int progress = (int) (current * 100 / total);
                updateNotification(progress, false);
            }
        });
    }

    /**
     * A fixed id makes every notify call replace the one progress notification instead of adding
     * new ones.
     */
    private static int notificationId = 1000;
    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder notificationBuilder;

    public static void createNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8.0+ the channel is created once and reused; its sound and vibration are
            // turned off.
            NotificationChannel channel = notificationManager.getNotificationChannel("appup");
            if (channel == null) {
                channel = new NotificationChannel("appup", "升级通知", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
                channel.setVibrationPattern(null);
                notificationManager.createNotificationChannel(channel);
            }
        }

        Resources res = context.getResources();
        notificationBuilder = new NotificationCompat.Builder(context, "appup");
        // Tapping sends the "app_up" broadcast that UpdateReceiver handles.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("app_up"), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setTicker("蓝知应用升级");
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.mipmap.res_ic_launcher_small);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.res_ic_launcher));
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSound(null);
        notificationBuilder.setContentTitle("开始下载...");
        // A maximum of 100 matches the percentage computed in onLoading.
        notificationBuilder.setProgress(100, 0, false);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    /**
     * Does nothing if createNotification has not run; at 100 it shows the install prompt, and
     * hasError overrides whatever title was set before.
     */
    private static void updateNotification(int progress, boolean hasError) {
        if (notificationBuilder == null) {
            return;
        }
        notificationBuilder.setProgress(100, progress, false);
        if (progress == 100) {
            notificationBuilder.setContentTitle("应用下载完成，点击安装");
            notificationBuilder.setAutoCancel(true);
        } else {
            notificationBuilder.setContentTitle("应用下载：" + progress + "%");
        }

        if (hasError) {
            notificationBuilder.setContentTitle("应用下载失败！");
            notificationBuilder.setAutoCancel(true);
        }

        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 在AndroidManifest中的android:authorities值, 参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", apkFile);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Until the verified download finishes, a tap on the notification does nothing.
            if (apkReady) {

                installApk(apkFile);
            }
        }
    }
}
