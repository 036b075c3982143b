/*
 * Prepares request parameters for a server and reads its replies. encryptParams turns params into
 * JSON and encrypts it with AesUtil under AesUtil.getKey(). That same key string is RSA-encrypted
 * with ServerUrls.publicKey and Base64-encoded alongside it. decryptString reverses the AES step
 * for responses using the same key. The Base64 helpers use NO_WRAP so encoded text has no line
 * breaks.
 */
package com.quaravel.libs.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.quaravel.libs.common.support.ServerUrls;
import com.quaravel.libs.common.json.GsonUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA加密工具类 ,该类包含加密解密操作
 */
public class RsaUtils {

    /**
     * Base64解码
     *
     * @param base64 待转码数据
     */
    public static byte[] base64Decode(String base64)
            throws Exception {
        return Base64.decode(base64, Base64.NO_WRAP);
    }

    /**
     * Base64编码
     *
     * @param bstr 待转码数据
     */
    public static String base64Encode(byte[] bstr) throws Exception {
        return Base64.encodeToString(bstr, Base64.NO_WRAP);
    }

    /**
     * RSA加密
     */
    public static Map<String, String> encryptParams(Map<String, String> params) {
        //加密方式
        Map<String, String> encryptParams = new HashMap<>();
        // v1 holds a fixed value, v2 the AES ciphertext of the JSON, and v3 the Base64 text of the
        // RSA-encrypted key.
        encryptParams.put("v1", "01");

        //数据加密
        String json = GsonUtils.toJson(params);
        try {
            String aes256Crypt = AesUtil.encrypt(json, AesUtil.getKey());
            encryptParams.put("v2", aes256Crypt);
            String rsaEncrypt = base64Encode(rsaEncrypt(AesUtil.getKey(), ServerUrls.publicKey));
            encryptParams.put("v3", rsaEncrypt);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptParams;
    }

    /**
     * 解析从服务器过来的字符串
     */
    public static String decryptString(String aesString) {
        // Null or empty input returns "" without decrypting, and a decryption failure also leaves
        // "".
        if (TextUtils.isEmpty(aesString)) {
            return "";
        }
        String decryptString = "";
        try {
            decryptString = AesUtil.decrypt(aesString, AesUtil.getKey());
        } catch (Exception e) {
            e.printStackTrace();
        }


        return decryptString;
    }

    /**
     * Encrypts the bytes of the first argument, in the platform charset, with the public key. The
     * key text may contain newlines, which are removed before Base64-decoding it to X.509 form.
     * PKCS#1 v1.5 padding limits the input to the key size in bytes minus 11, so a 2048-bit key
     * accepts at most 245 bytes.
     */
    public static byte[] rsaEncrypt(String privateKey, String publicKey) throws Exception {
        publicKey = publicKey.replaceAll("\n", "");
        byte[] bytes = base64Decode(publicKey);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
        PublicKey pub = KeyFactory.getInstance("RSA").generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pub);
        return cipher.doFinal(privateKey.getBytes());
    }
}
