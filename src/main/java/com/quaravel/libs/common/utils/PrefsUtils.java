/*
 * Stores app settings and arbitrary objects in one private SharedPreferences file named
 * "settings", reopened from the application object on every call. Device id and login account and
 * password have dedicated getters and setters, and every write is applied asynchronously.
 * putObject and getObject dispatch on runtime type: String, Integer, Boolean, Float and Long map
 * to the native preference types, and any other value is Java-serialized and stored as an
 * uppercase hex string that hexToBytes turns back into bytes on read. getObject picks the type
 * from the default value, so a caller must pass a default of the same type that was stored;
 * getLong and getInt are thin typed wrappers over it.
 */
package com.quaravel.libs.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.SharedPreferencesCompat;

import com.quaravel.libs.common.base.app.BaseCleanApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 系统配置信息存储工具类
 */
public class PrefsUtils {

    // preference文件名称
    private static final String SETTINGS_NAME = "settings";

    // 基本信息
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String LOGIN_ACCOOUNT = "LOGIN_ACCOOUNT";
    public static final String LOGIN_PWD = "LOGIN_PWD";

    // region 默认方法
    private static SharedPreferences getPrefs() {
        // BaseCleanApplication.getApplication() must already return a Context when this runs, so
        // these methods cannot be used before the application is available.
        return BaseCleanApplication.getApplication().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String name, boolean defValue) {
        return getPrefs().getBoolean(name, defValue);
    }

    // end region
    public static void setDeviceId(String deviceId) {
        getPrefs().edit().putString(KEY_DEVICE_ID, deviceId).apply();
    }

    public static String getDeviceId() {
        // Unlike the account and password getters, which default to "", a missing device id yields
        // null, so callers can tell "never set" apart from an empty id.
        return getPrefs().getString(KEY_DEVICE_ID, null);
    }

    public static void setLoginAccount(String account) {
        getPrefs().edit().putString(LOGIN_ACCOOUNT, account).apply();
    }

    public static String getLoginAccount() {
        return getPrefs().getString(LOGIN_ACCOOUNT, "");
    }

    public static void setLoginPwd(String pwd) {
        getPrefs().edit().putString(LOGIN_PWD, pwd).apply();
    }

    public static String getLoginPwd() {
        return getPrefs().getString(LOGIN_PWD, "");
    }

    /**
     * 保存Object类型的数据到SharedPreferences
     * 用于保存一些简单的数据类型
     *
     * @param key       存储节点名称
     * @param object 存储节点的值
     */
    public static void putObject(String key, Object object) {

        Context context = BaseCleanApplication.getApplication();
        SharedPreferences sp = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Every other value, including null, which matches none of the instanceof checks, goes
            // through Java serialization and so must be Serializable; if writing fails, nothing is
            // put under the key, but the edit is still applied.
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(object);
                //上面这个方法会回抛出IO异常。
                String objectVal = bytesToHex(bos.toByteArray());
                editor.putString(key, objectVal);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Applies the edit asynchronously, so the value is visible to later reads in this process
        // at once, even before it reaches disk.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     * 获得保存在sp里面的对象
     *
     * @param key 存储节点名称
     * @return 存储节点的值
     */
    public static Object getObject(String key, Object defaultObject) {
        Context context = BaseCleanApplication.getApplication();
        SharedPreferences sp = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);

        // The branch depends only on the default's type; if the key holds a different type, the
        // SharedPreferences getter throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Object) {
            Object object = null;
            try {
                String objectVal = sp.getString(key, "");
                if (!StringUtils.isBlankObject(objectVal)) {
                    // hexToBytes reverses bytesToHex, turning each pair of hex digits back into
                    // one byte before deserialization.
                    byte[] buffer = hexToBytes(objectVal);
                    ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    object = ois.readObject();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            return object;
        }
        return null;
    }


    /**
     * 获取当前long
     *
     * @param key 存储节点名称
     * @return 获取存储节点long
     */
    public static long getLong(String key, long defalue) {
        try {
            // The Long default makes getObject read a native long; if the key holds another type,
            // the ClassCastException is caught and defalue is returned.
            Object value = getObject(key, Long.valueOf(defalue));
            return value != null ? (Long) value : 0L;
        } catch (Exception e) {
            e.printStackTrace();
            return defalue;
        }
    }

    /**
     * 获取当前int
     *
     * @param key 存储节点名称
     * @return 获取存储节点int
     */
    public static int getInt(String key, int defalue) {
        try {
            Object value = getObject(key, Integer.valueOf(defalue));
            // On a type mismatch this returns 0 rather than defalue.
            return value != null ? (Integer) value : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 移除存储节点。
     *
     * @param key 存储节点名称
     */
    public static void remove(String key) {

        Context context = BaseCleanApplication.getApplication();
        SharedPreferences sp = context.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /*
     * 字节数组转成16进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        if (bytes.length == 0) return "";
        StringBuffer buf = new StringBuffer(bytes.length);
        String str;
        for (int i = 0; i < bytes.length; i++) {
            str = Integer.toHexString(bytes[i] & 0xFF);
            if (str.length() < 2) buf.append(0);
            buf.append(str.toUpperCase());
        }
        return buf.toString();
    }

    /*
     * 16进制字符串转成字节数组
     */
    private static byte[] hexToBytes(String s) {
        byte[] bytes;
        s = s.toUpperCase().trim();
        if (s.length() % 2 != 0) {
            return null;
        }
        bytes = new byte[s.length() / 2];
        for (int i = 0; i < s.length(); i++) {
            int n;
            int h;
            int l;
            int real_i = i / 2;
            int c = (int) s.charAt(i);
            int base = 0x00;
            if (c >= 48 && c <= 57) {
                base = 48;//0-9
            } else if (c >= 65 && c <= 70) {
                // Subtracting 55 maps 'A' (65) to 10 through 'F' (70) to 15.
                base = 55;
            } else {
                return null;
            }
            h = (c - base) * 16;
            // The second increment, together with the loop's own, advances i by two per pass, so
            // real_i = i / 2 indexes the output byte.
            i++;
            c = (int) s.charAt(i);
            base = 0x00;
            if (c >= 48 && c <= 57) {
                base = 48;//0-9
            } else if (c >= 65 && c <= 70) {
                base = 55;
            } else {
                return null;
            }
            l = c - base;
            n = h + l;
            // The cast wraps values above 127: "3F" gives 3*16+15 = 63, while "FF" gives 255,
            // which is stored as -1.
            bytes[real_i] = (byte) n;
        }
        return bytes;
    }

}
