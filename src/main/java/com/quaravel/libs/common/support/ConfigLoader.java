/*
 * Reads server settings from a bundled properties asset into the ServerUrls fields. For each key,
 * a system property with the "lanzhi." prefix wins over the file, and the current value is kept
 * when neither is set.
 */
package com.quaravel.libs.common.support;

import android.text.TextUtils;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.Constant;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取随应用发布的 assets/config.properties，设置服务器地址与公钥。
 * 系统属性 lanzhi.KEY 优先，用来把服务器地址指到本机。
 */
public class ConfigLoader {

    public static final String CONFIG_FILE = "config.properties";

    public static void loadConfig() {
        Properties properties = new Properties();
        // A missing or unreadable asset is only logged; the Properties object then stays empty,
        // and every value keeps its current default.
        try (InputStream in = BaseCleanApplication.getApplication().getAssets().open(CONFIG_FILE)) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerUrls.baseUrl = value(properties, "server.baseUrl", ServerUrls.baseUrl);
        ServerUrls.cdnBaseUrl = value(properties, "server.cdnBaseUrl", ServerUrls.cdnBaseUrl);
        ServerUrls.fileBaseUrl = value(properties, "server.fileBaseUrl", ServerUrls.fileBaseUrl);
        ServerUrls.publicKey = value(properties, "server.publicKey", ServerUrls.publicKey);
        // Keeps Constant.HTTP_PREFIX equal to the resolved base URL. ApiFactory clients that are
        // already built keep the old URL until ApiFactory.refresh().
        Constant.HTTP_PREFIX = ServerUrls.baseUrl;
    }

    private static String value(Properties properties, String key, String defaultValue) {
        String value = System.getProperty("lanzhi." + key);
        if (TextUtils.isEmpty(value)) {
            value = properties.getProperty(key);
        }
        // Example: with lanzhi.server.baseUrl unset and the file giving a value with trailing
        // spaces, that value is returned trimmed.
        return TextUtils.isEmpty(value) ? defaultValue : value.trim();
    }
}
