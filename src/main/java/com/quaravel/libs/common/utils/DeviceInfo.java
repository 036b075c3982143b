/*
 * Returns the build brand, model and Android release string straight from android.os.Build, with
 * no caching or formatting.
 */
package com.quaravel.libs.common.utils;

import android.os.Build;

/**
 * 设备信息：品牌、型号与系统版本
 */
public class DeviceInfo {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
