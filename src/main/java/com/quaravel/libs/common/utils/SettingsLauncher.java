/*
 * Opens this app's details page in system settings, either directly or from a dialog whose
 * positive button calls the same method.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * 打开本应用的系统设置页（权限在那里开启），或先用对话框说明缺少的权限再前往
 */
public class SettingsLauncher {

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets the call work from a non-Activity context such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 说明缺少的权限，点"去设置"打开设置页
     */
    public static void showSettingDialog(Context context, String message) {
        // Needs an Activity context with an AppCompat theme, since the dialog needs a window to
        // attach to.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> openAppSettings(context))
                .show();
    }
}
