/*
 * Decodes Base64 text with Android's default flags into a UTF-8 string, giving an empty string for
 * null or empty input.
 */
package com.quaravel.libs.common.utils;

import android.text.TextUtils;
import android.util.Base64;

/**
 * Base64工具类
 */
public class Base64Utils {


    /**
     * 将Base64编码的字符串解码为UTF-8文本，失败时返回空串
     */
    public static String decodeBase64(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String result = "";
        // Any failure, such as malformed Base64, is caught and leaves the empty result.
        try {
            byte[] resultByte = Base64.decode(str, Base64.DEFAULT);
            result = new String(resultByte, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
