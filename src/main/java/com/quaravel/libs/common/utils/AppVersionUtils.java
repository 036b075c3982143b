/*
 * Reads facts about the running app and device from the package and activity managers. These cover
 * the version code and name, the current process name and whether it is the main process, manifest
 * meta-data, another package's label, and a device id cached in KvStore's default store. Most
 * lookups return a sentinel such as -1, "-1", "", null, false or the given name when they fail.
 * The process checks and getPackageName use BaseCleanApplication.getApplication() rather than a
 * passed context.
 */
package com.quaravel.libs.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaravel.libs.common.base.app.BaseCleanApplication;

import java.util.List;

/**
 * 应用程序版本工具类
 */
public class AppVersionUtils {

    /**
     * 获取应用程序版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            PackageInfo info;
            if (manager != null) {
                try {
                    info = manager.getPackageInfo(context.getPackageName(), 0);
                    if (info != null) {
                        return info.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // -1 marks a null context, a missing package manager or a package that was not found.
        return -1;
    }

    /**
     * 获取应用程序版本名称信息
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        if (context != null) {
            PackageManager manager = context.getPackageManager();
            PackageInfo info;
            if (manager != null) {
                try {
                    info = manager.getPackageInfo(context.getPackageName(), 0);
                    if (info != null) {
                        return info.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // The string "-1" marks the same failures, while a found package whose versionName is null
        // returns null.
        return "-1";
    }

    /**
     * 获取当前进程名称
     *
     * @return 当前应用进程名称
     */
    public static String getCurrentProcessName() {
        //It is used to obtain the information of the current process
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) BaseCleanApplication.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager == null ? null : manager.getRunningAppProcesses();
        // Walks the running processes for the entry whose pid matches this one. If none matches,
        // or the list is null or empty, the result stays "".
        if (list != null && !list.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo appProcess : list) {
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                    break;
                }
            }
        }
        return processName;
    }

    /**
     * 判断当前手机是否处于主进程
     *
     * @return true:主进程
     */
    public static boolean isMainProcess() {
        // Starts true, so a lookup that throws treats the process as the main one. An empty name
        // from getCurrentProcessName compares unequal and gives false.
        boolean isMainProcess = true;
        try {
            //获取当前进程信息
            //获取application的包名，包名就是主进程的进程名
            isMainProcess = BaseCleanApplication.getApplication().getPackageName().equals(getCurrentProcessName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMainProcess;
    }

    /**
     * 獲取當前應用AndroidManifest.xml中配置的meta-data信息
     *
     * @return meta data
     */
    public static String getMetaData(Context context, String key) {
        // A null context or key, a null bundle or a missing key all give null, and any Throwable
        // is caught.
        String value = null;
        if (context == null || key == null) {
            return value;
        }
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = applicationInfo == null ? null : applicationInfo.metaData;
            Object o = bundle == null ? null : bundle.get(key);
            if (o != null) {
                if (o instanceof String) {
                    value = (String) o;
                } else {
                    // Non-string entries, such as integer meta-data, are returned through
                    // toString.
                    value = o.toString();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return value;
    }

    /**
     * 获取app名称
     *
     * @param context         上下文
     * @param applicationName 包名
     * @return 应用名称
     */
    public static String getAppLabel(Context context, String applicationName) {
        // The context must not be null. An unknown package falls back to returning the given name
        // itself.
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationName, 0);
            return applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return applicationName;
        }
    }

    /**
     * 获取app包名
     *
     * @return 包名
     */
    public static String getPackageName() {
        return BaseCleanApplication.getApplication().getPackageName();
    }

    /**
     * 获取设备唯一编号
     *
     * @return 设备唯一编号
     */
    public static String getDeviceId(Context context) {
        //1、判断本地是否有相应的deviceID
        String s = KvStore.getDefaultStore().decodeString("DeviceId");
        // The first call computes the id with DeviceIdUtils and stores it under "DeviceId", so
        // later calls return the same value. If the computed id is empty, it is computed again on
        // the next call.
        if (TextUtils.isEmpty(s)) {
            String deviceId = DeviceIdUtils.getDeviceId(context);
            KvStore.getDefaultStore().encode("DeviceId", deviceId);
            return deviceId;
        }
        return s;
    }

    /**
     * 判断华为帐号服务(com.huawei.hwid)是否已安装
     *
     * @return true 已安装
     */
    public static boolean isHuaweiIdInstalled(Context context) {
        boolean isHuaweiIdInstalled = false;
        try {
            android.content.pm.PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            // The package counts as installed only when it resolves with a positive versionCode. A
            // missing package throws, which leaves the result false.
            if (null != packageInfo && packageInfo.versionCode > 0) {
                isHuaweiIdInstalled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isHuaweiIdInstalled;
    }


}
