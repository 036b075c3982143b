/*
 * Encrypts and decrypts strings with AES, using a key built from CommonNetConfig.aesKey, and
 * carries ciphertext as Base64 text without line wraps. encrypt turns UTF-8 bytes into ciphertext
 * and then Base64, and decrypt reverses those steps. Both catch any exception and return an empty
 * string, so callers get "" rather than an error.
 */
package com.rensarix.common_network

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AesUtil {

    private val charset = StandardCharsets.UTF_8

    fun encrypt(data: String): String {
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
            val bytes = data.toByteArray(charset!!)
            encodeBase64(cipher.doFinal(bytes))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun decrypt(data: String?): String {
        return try {
            val bytes = decodeBase64(data)
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey())
            val decode = cipher.doFinal(bytes)
            String(decode, charset!!)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * The key is the raw bytes of the configured string. Its byte length must be a valid AES size
     * (16, 24 or 32), or cipher.init throws and encrypt and decrypt return "".
     */
    private fun getSecretKey(): SecretKeySpec {
        val keyBytes = CommonNetConfig.aesKey.toByteArray()
        return SecretKeySpec(keyBytes, "AES")
    }

    fun decodeBase64(base64: String?): ByteArray {
        return Base64.decode(base64, Base64.NO_WRAP)
    }

    fun encodeBase64(bytes: ByteArray?): String {
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
