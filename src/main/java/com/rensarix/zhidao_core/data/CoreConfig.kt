/*
 * Holds process-wide session values that ZhiDaoRepository and LaunchImageCache read as query keys
 * and as the Android context, plus two small helpers. context must be assigned before playing
 * sounds or downloading images.
 */
package com.rensarix.zhidao_core.data

import android.content.Context
import android.media.RingtoneManager

object CoreConfig {

    var context: Context? = null

    var userId = ""

    var appVersion = ""

    var channelId = ""

    var zdhId = ""

    var chatId = ""

    var zdhMc = ""

    var avatarUrl = ""

    var firstRun = false

    var soundEnabled = false

    var vibrateEnabled = false

    var notifyEnabled = false

    var autoLogin = false

    var showWelcome = true

    fun playDefaultRingtone() {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val ringtone = RingtoneManager.getRingtone(context, uri)
        ringtone.play()
    }

    /**
     * Example: "a.jpg" with type "png" gives "a.jpg?f=png", and "a.jpg?x=1" gives
     * "a.jpg?x=1&f=png". A null url gives an empty string.
     */
    fun appendTypeToUrl(url: String?, type: String): String {
        val finalUrl = url?.let {
            if (it.contains("?")) {
                "$it&f=$type"
            } else {
                "$it?f=$type"
            }
        }
        return finalUrl ?: ""
    }
}
