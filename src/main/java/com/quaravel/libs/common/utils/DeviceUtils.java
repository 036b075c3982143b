/*
 * Static readers of current device state, each asking one Android system service or the sticky
 * battery broadcast on demand and returning a small value for logs; nothing is cached or shared
 * between calls. A missing service or intent leads to a fixed default (empty string, -1, 0, false,
 * "NONE" or normal ringer) rather than an exception. getNetworkTypeName only maps getNetworkType's
 * codes to display text.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

/**
 * Device state read for the push and voice logs: volume, battery, signal, network, ringer mode.
 */
public class DeviceUtils {

    /**
     * Media volume as "current/max", e.g. "7/15".
     */
    public static String getVolume(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return "";
        }
        return am.getStreamVolume(AudioManager.STREAM_MUSIC) + "/" + am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Battery level in percent, -1 when unknown.
     */
    public static int getBatteryLevel(Context context) {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED intent returns the
        // last broadcast without subscribing, so nothing needs unregistering.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // The scale need not be 100, so the level is rescaled with integer division: level 45 of
        // scale 50 gives 90; a missing level or a non-positive scale gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static boolean isCharging(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging; a null intent yields -1, which matches neither
        // status, so the result is false.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * Cell signal level 0 (none) to 4 (great); 0 when it can't be read.
     */
    public static int getSignalStrength(Context context) {
        // Any exception from the telephony calls is turned into 0, the same value as having no
        // reading.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            SignalStrength strength = tm == null ? null : tm.getSignalStrength();
            return strength == null ? 0 : strength.getLevel();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "WIFI", "MOBILE" or "NONE".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    public static String getNetworkTypeName(Context context) {
        // Maps the codes to display text: WiFi, 移动网络 (mobile network) or 无网络 (no network) for NONE
        // and anything else.
        switch (getNetworkType(context)) {
            case "WIFI":
                return "WiFi";
            case "MOBILE":
                return "移动网络";
            default:
                return "无网络";
        }
    }

    /**
     * Ringer mode: 静音 (silent), 震动 (vibrate) or 正常 (normal).
     */
    public static String getMuteKey(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an AudioManager the mode defaults to normal, so the method reports 正常.
        int mode = am == null ? AudioManager.RINGER_MODE_NORMAL : am.getRingerMode();
        if (mode == AudioManager.RINGER_MODE_SILENT) {
            return "静音";
        }
        return mode == AudioManager.RINGER_MODE_VIBRATE ? "震动" : "正常";
    }
}
