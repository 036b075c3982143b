/*
 * Builds names for log files and archives from a category prefix, the phone value, a timestamp and
 * a session id. The session id is kept in MMKV under "log_random", so files written after a
 * restart reuse it. loadRandomId loads or creates the id, nextSessionId extends it to start a new
 * set of files, and resetSession clears it both in memory and in storage.
 */
package com.rensarix.analysis.analysis

import android.annotation.SuppressLint
import com.rensarix.analysis.HyxAnalysisManager
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

internal object LogFileNamer {

    /**
     * Counts nextSessionId calls since the last reset.
     */
    private var callCount = 0
    private var randomId = ""

    private val formatter by lazy {
        SimpleDateFormat("", Locale.CHINESE)
    }

    fun nextSessionId(): String {
        return try {
            callCount++
            if (randomId.isEmpty()) {
                randomId = MMKV.defaultMMKV().decodeString("log_random") ?: ""
                if (randomId.isEmpty()) {
                    randomId = UUID.randomUUID().toString().substring(0, 8)
                }
            }
            // The counter is appended to the current id, not to the 8-character base, so each call
            // makes the id longer.
            randomId = randomId + "" + callCount

            MMKV.defaultMMKV().encode("log_random", randomId)

            randomId
        } catch (e: Exception) {
            "random"
        }
    }

    fun resetSession() {
        randomId = ""
        callCount = 0
        // Because an empty value is stored, the next loadRandomId creates a new UUID prefix.
        MMKV.defaultMMKV().encode("log_random", "")
    }

    val currentTimestamp: String
        @SuppressLint("SimpleDateFormat")
        get() = formatter.format(System.currentTimeMillis())


    fun buildFileName(pre: String): String {
        return pre + "_" + HyxAnalysisManager.phone + "_" + currentTimestamp + "_" + loadRandomId() + ".txt"
    }

    /**
     * 日志压缩包名称：log_时间_8位随机串
     */
    fun buildLogName(): String {
        return "log_" + SimpleDateFormat("", Locale.CHINESE).format(System.currentTimeMillis()) + "_" + UUID.randomUUID().toString().substring(0, 8)
    }

    /**
     * A stored id is read first, so a restart keeps writing to the same files. A new id is created
     * and saved only when none is stored.
     */
    private fun loadRandomId(): String {
        if (randomId.isEmpty()) {
            randomId = MMKV.defaultMMKV().decodeString("log_random") ?: ""
            if (randomId.isEmpty()) {
                randomId = UUID.randomUUID().toString().substring(0, 8)
                MMKV.defaultMMKV().encode("log_random", randomId)
            }
        }
        return randomId
    }
}
