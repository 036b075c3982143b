/*
 * Serializable interval in seconds, stored as text and read as an integer.
 */
package com.rensarix.lanzhi.submit.business.bean

import java.io.Serializable

data class SignReInfo(
    // 间隔时长（秒）
    val jzsc: String
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -69
    }

    fun getTime(): Int {
        var time: Int = 0
        try {
            // Text like "5s" throws, and the swallowed exception leaves 0.
            time = jzsc.toInt()
        } catch (e: Exception) {
        }

        return time
    }
}
