package com.rensarix.function_accessibility.damen.model;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;

public class RomUtil {

    /**
     * The detected type is cached in romType after the first call.
     */
    public enum ROM_TYPE {
        EMUI_ROM, MIUI_ROM, COLOROS_ROM, FUNTOUCH_ROM, FLYME_ROM, OTHER_ROM
    }

    private static ROM_TYPE romType;

    public static ROM_TYPE getRomType() {
        if (romType != null) {
            return romType;
        }
        // The order matters because the first match wins. A device whose manufacturer contains
        // "HUAWEI" is never checked for MIUI or the others.
        if (isHuawei()) {
            romType = ROM_TYPE.EMUI_ROM;
            return ROM_TYPE.EMUI_ROM;
        } else if (isMiui()) {
            romType = ROM_TYPE.MIUI_ROM;
            return ROM_TYPE.MIUI_ROM;
        } else if (isColorOs()) {
            romType = ROM_TYPE.COLOROS_ROM;
            return ROM_TYPE.COLOROS_ROM;
        } else if (isFlyme()) {
            romType = ROM_TYPE.FLYME_ROM;
            return ROM_TYPE.FLYME_ROM;
        } else if (isFuntouch()) {
            romType = ROM_TYPE.FUNTOUCH_ROM;
            return ROM_TYPE.FUNTOUCH_ROM;
        }
        romType = ROM_TYPE.OTHER_ROM;
        return ROM_TYPE.OTHER_ROM;
    }

    /**
     * Returns the first line printed by getprop, or null when exec or reading fails. Callers use
     * TextUtils.isEmpty, so null and empty count alike.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("RomUtil", "Unable to read sysprop " + propName, ex);
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Log.e("RomUtil", "Exception while closing InputStream", e);
                }
            }
        }
        return line;
    }

    public static boolean isHuawei() {
        // Case-sensitive match on the manufacturer string.
        return Build.MANUFACTURER.contains("HUAWEI");
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        String name = getSystemProperty("ro.build.display.id");
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // The lower-cased check also matches mixed case such as "Flyme".
        return name.contains("flyme") || name.toLowerCase().contains("flyme");
    }

    public static boolean isColorOs() {
        // Matches only all-upper or all-lower "OPPO", not mixed case.
        return Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo");
    }

    public static boolean isFuntouch() {
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.build.display.id"));
    }


    /**
     * 判断是否为 Funtouch OS 2.5.1、9 或 OriginOS 1.0 系统的 Vivo 机型
     */
    public static boolean isFuntouchSpecialVersion() {
        if (getRomType() != ROM_TYPE.FUNTOUCH_ROM) {
            return false;
        }
        String version = getRomVersion();
        // 判断是否是 FunTouchOS 2.5.1 或 9 版本
        version = version.replace("Funtouch OS", "");
        version = version.replace("_", "");
        version = version.trim();
        if (TextUtils.equals(version, "2.5.1") || TextUtils.equals(version, "9")) {
            return true;
        }
        // 再判断是否是 OriginOS 1.0
        version = version.replace("OriginOS", "");
        version = version.replace("_", "");
        version = version.trim();
        if (TextUtils.equals(version, "1.0")) {
            return true;
        }
        return false;
    }

    /**
     * MIUI V11、V12、V13 版本的系统
     */
    public static boolean isMiuiV11Plus() {
        if (getRomType() != ROM_TYPE.MIUI_ROM) {
            return false;
        }
        String version = getRomVersion();
        // Prefix match only: "V11", "V12" and "V13" pass, while "V10" and "V14" do not.
        return version.startsWith("V11") || version.startsWith("V12") || version.startsWith("V13");
    }

    /**
     * 获取厂商ROM版本
     */
    public static String getRomVersion() {
        // Types without a version property give "", and any exception also gives "".
        try {
            switch (getRomType()) {
                case MIUI_ROM:
                    return getPropertyValue("ro.miui.ui.version.name");
                case EMUI_ROM:
                    return getPropertyValue("ro.build.version.emui");
                case COLOROS_ROM:
                    return getPropertyValue("ro.build.version.opporom");
                case FLYME_ROM:
                    return getPropertyValue("ro.build.display.id");
                case FUNTOUCH_ROM:
                    return getPropertyValue("ro.vivo.os.build.display.id");
                default:
                    return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 通过 getprop 命令读取系统属性，读取失败时返回 null
     */
    public static String getPropertyValue(String propertyName) {
        Process process;
        BufferedReader bufferedReader = null;
        String line = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + propertyName);
            bufferedReader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()), 1024);
            line = bufferedReader.readLine();
            bufferedReader.close();
        } catch (IOException e) {
            Log.e("*** DEBUG ***", "Unable to read prop " + e, e);
            return null;

        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * 通过反射读取 com.android.internal.R$dimen 中 name 对应的资源 id，再用 res 获取该尺寸的像素值
     *
     * @param name com.android.internal.R$dimen 中的字段名
     * @return 对应尺寸的像素值，获取失败时为 0
     */
    public static int getDimenPixelSize(Resources res, String name) {
        int valueInt = 0;
        int valueResId = 0;
        try {
            // Reads a hidden platform class by reflection. A missing class or field is caught and
            // yields 0.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            Field field = clazz.getField(name);
            valueResId = Integer.parseInt(field.get(object).toString());
            // Only positive ids are looked up; otherwise 0 is returned.
            if (valueResId > 0) {
                valueInt = res.getDimensionPixelSize(valueResId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return valueInt;
    }

    /**
     * EMUI and ColorOS count for every version, but vivo and MIUI only for the versions checked
     * above.
     */
    public static boolean isSpecialRom() {
        return RomUtil.getRomType() == RomUtil.ROM_TYPE.EMUI_ROM
                || isFuntouchSpecialVersion()
                || isMiuiV11Plus()
                || getRomType() == ROM_TYPE.COLOROS_ROM;
    }
}
