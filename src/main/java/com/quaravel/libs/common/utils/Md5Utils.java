/*
 * Computes an MD5 digest of a string and renders it as lowercase hexadecimal text. md5 encodes the
 * text to bytes, digests them, and passes the 16-byte result through bytesToHex, which calls
 * byteToHex once per byte. The result is always 32 characters long, or null if any step throws.
 */
package com.quaravel.libs.common.utils;

import java.security.MessageDigest;

public class Md5Utils {
    public static String CHARSET_NAME = "UTF-8";
    private static final String[]  HEX_DIGITS = { "0", "1", "2", "3", "4",
                "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    /**
     * 把byte[]数组转换为十六进制字符串表示形式
     *
     * @param tmp
     *            要转换的byte[]
     * @return 十六进制字符串表示形式
     */
    private static String bytesToHex(byte[] tmp) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < tmp.length; i++) {
            buffer.append(byteToHex(tmp[i]));
        }
        return buffer.toString();
    }

    /**
     * 把byte转为两位十六进制字符串
     */
    private static String byteToHex(byte b) {
        // Java bytes are signed, so -128..-1 is shifted by 256 into 128..255. The value then
        // splits into a high digit (n / 16) and a low digit (n % 16), each from 0 to 15. For
        // example, -1 becomes 255, giving 15 and 15, or "ff"; 10 gives 0 and 10, or "0a".
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    /**
     * 对字符串计算MD5摘要
     *
     * @param text 要处理的文本
     * @param inputCharset　编码
     * @return 十六进制摘要文本
     */
    public static String md5(String text, String inputCharset) {
        String bizSign = null;
        try {
            bizSign = new String(text);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset falls back to the platform default encoding, so the same
            // text can hash differently on devices with different defaults.
            if (inputCharset == null || "".equals(inputCharset))
                bizSign = bytesToHex(md.digest(bizSign.getBytes()));
            else
                bizSign = bytesToHex(md.digest(bizSign.getBytes(inputCharset)));
        } catch (Exception e) {

        }
        // Stays null if anything in the try block throws, such as a null text or an unsupported
        // charset name.
        return bizSign;
    }
}
