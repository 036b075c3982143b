package com.quaravel.libs.common.support;

import android.text.TextUtils;

import com.quaravel.libs.common.base.app.BaseCleanApplication;
import com.quaravel.libs.common.bean.Constant;

import java.io.InputStream;
import java.util.Properties;

/**
 * 读取随应用发布的 assets/config.properties，设置服务器地址与公钥。
 * 同名的系统属性 config.KEY 优先，用来把服务器地址指到本机。
 */
public class ConfigLoader {

    public static final String CONFIG_FILE = "config.properties";

    public static void loadConfig() {
        Properties properties = new Properties();
        try (InputStream in = BaseCleanApplication.getApplication().getAssets().open(CONFIG_FILE)) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerUrls.baseUrl = value(properties, "base_url", ServerUrls.baseUrl);
        ServerUrls.cdnBaseUrl = value(properties, "cdn_base_url", ServerUrls.cdnBaseUrl);
        ServerUrls.fileBaseUrl = value(properties, "file_base_url", ServerUrls.fileBaseUrl);
        ServerUrls.publicKey = value(properties, "rsa_public_key", ServerUrls.publicKey);
        Constant.HTTP_PREFIX = ServerUrls.baseUrl;
    }

    private static String value(Properties properties, String key, String defaultValue) {
        String value = System.getProperty("config." + key);
        if (TextUtils.isEmpty(value)) {
            value = properties.getProperty(key);
        }
        return TextUtils.isEmpty(value) ? defaultValue : value.trim();
    }
}
