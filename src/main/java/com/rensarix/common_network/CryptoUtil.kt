/*
 * Wraps the crypto steps the network layer needs: Base64 conversion without line breaks, an
 * AES-backed decrypt that turns blank input or any failure into an empty string, and RSA
 * encryption with a public key read from configuration.
 */
package com.rensarix.common_network

import android.text.TextUtils
import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object CryptoUtil {

    @Throws(Exception::class)
    fun decodeBase64(input: String): ByteArray {
        return Base64.decode(input, Base64.NO_WRAP)
    }

    @Throws(Exception::class)
    fun encodeBase64(input: ByteArray?): String {
        return Base64.encodeToString(input, Base64.NO_WRAP)
    }

    /**
     * Exceptions from AesUtil are printed and swallowed, so callers such as the response
     * interceptor must treat an empty return as a failed decrypt.
     */
    fun decrypt(str: String?): String {
        var result: String = ""
        if (TextUtils.isEmpty(str)) {
            return ""
        }
        try {
            result =  AesUtil.decrypt(str);
        } catch ( e:Exception) {
            e.printStackTrace()
        }
        return result
    }

    @Throws(Exception::class)
    fun encryptRsa(data: String): ByteArray {
        //读取公钥
        val keyBytes: ByteArray =
            decodeBase64(CommonNetConfig.appSecret)
        // The configured value must be Base64 of an X.509 DER public key, otherwise KeyFactory
        // throws.
        val x509KeySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(x509KeySpec)

        // 加密
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return cipher.doFinal(data.toByteArray())
    }
}
