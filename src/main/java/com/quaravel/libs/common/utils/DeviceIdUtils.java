/*
 * Produces a device identifier string: the ANDROID_ID hashed with Md5Utils when present, otherwise
 * a random UUID with its dashes removed (32 hex characters).
 */
package com.quaravel.libs.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 生成设备编号：优先用 ANDROID_ID，取不到时用随机 UUID（由 AppVersionUtils 保存，之后不变）
 */
public class DeviceIdUtils {

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or null ID, or one fixed rejected value, falls through to the random branch,
        // which differs on every call.
        if (!TextUtils.isEmpty(androidId) && !"9774d56d682e549c".equals(androidId)) {
            return Md5Utils.md5(androidId, null);
        }
        return UUID.randomUUID().toString().replace("-", "");
    }
}
