/*
 * Encrypts and decrypts UTF-8 text with AES in ECB mode with PKCS5 padding, and carries the
 * ciphertext as single-line Base64. A process-wide key is either set by callers or generated
 * lazily by getKey. encrypt and decrypt take the key explicitly, so the stored key only matters
 * when a caller passes getKey's result in. Both report failures to HyxAnalytics and the log, and
 * return an empty string instead of throwing.
 */
package com.quaravel.libs.common.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.rensarix.analytics.HyxAnalytics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密工具
 */

public class AesUtil {

    /**
     * Empty until setKey is called or getKey first generates a value; shared by every caller in
     * the process.
     */
    private static String key = "";
    private static final Charset charset = StandardCharsets.UTF_8;

    public static void setKey(String key) {
        AesUtil.key = key;
    }

    public static String getKey() {
        if (TextUtils.isEmpty(key)){
            // The generated key is stored, so later calls return the same value until setKey
            // replaces it.
            key = generateRandomKey();
        }
        return key;
    }

    /**
     * Builds 16 characters from 36 uppercase letters and digits; as ASCII that is 16 bytes, which
     * toSecretKey turns into an AES-128 key.
     */
    public static String generateRandomKey() {
        StringBuilder sb = new StringBuilder();//声明一个字符串拼接对象
        char[] letters = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'}; //定义数组
        Random random = new SecureRandom();//创建随机数对象
        for (int i = 0; i < 16; i++) {
            // nextInt(36) already yields 0 to 35, so Math.abs leaves the index unchanged.
            int index = Math.abs(random.nextInt(36));//从0-35中随机抽取一个索引，决定取大写字母还是数字
            char letter = letters[index];//从字符数组中根据index索引赋值给letter
            sb.append(letter);//每循环一次就向StringBuilder里面添加抽取到的元素
        }
        return sb.toString();
    }

    public static String encrypt(String text, String mKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, toSecretKey(mKey));

            byte[] bytes = cipher.doFinal(text.getBytes(charset));
            // Even empty text encrypts to one full padded block, so a non-empty result here is
            // distinguishable from the empty failure result below.
            return encodeBase64(bytes);
        } catch (Exception e) {
            HyxAnalytics.onEvent("1003AESUtil==encrypt==", e.getMessage());
            logError("encrypt", e);
            return "";
        }
    }

    /**
     * decrypt
     *
     * @param text AES加密后的base64字符串
     * @return String   AES加密前的字符串
     */
    public static String decrypt(String text, String mKey) {
        try {
            // Malformed Base64 throws here and is caught below, giving an empty string.
            byte[] bytes = decodeBase64(text);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, toSecretKey(mKey));

            // A wrong key usually fails here as a padding error rather than producing garbage
            // text.
            bytes = cipher.doFinal(bytes);
            return new String(bytes, charset);
        } catch (Exception e) {
            HyxAnalytics.onEvent("1004AESUtil==decrypt==", e.getMessage());
            logError("decrypt", e);
            return "";
        }

    }

    public static SecretKeySpec toSecretKey(String key) {
        // getBytes() uses the platform default charset; the byte length must be 16, 24 or 32 or
        // cipher init throws.
        return new SecretKeySpec(key.getBytes(), "AES");
    }

    public static byte[] decodeBase64(String text) {
        // NO_WRAP matches encodeBase64, so input containing line breaks from other encoders still
        // decodes but output never contains them.
        return Base64.decode(text, Base64.NO_WRAP);
    }

    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);

    }

    private static void logError(String tag, Exception e) {
        e.printStackTrace();
        Log.e("AESUtil", tag + "--->" + e);
    }
}
