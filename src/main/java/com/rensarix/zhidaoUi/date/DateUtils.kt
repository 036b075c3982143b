package com.rensarix.zhidaoUi.date

import com.rensarix.chat.player.TimeFormatter
import com.rensarix.zhidao_core.data.ZhiDaoRepository

/**
 * Publish times of the message lists: the server's "yyyy-MM-dd HH:mm:ss" (or "yyyy/MM/dd") text
 * shown the way the chat screens show times; empty when it can't be read.
 */
object DateUtils {

    fun formatPublishTime(time: String?): String {
        return TimeFormatter.formatTime(ZhiDaoRepository.parseTime(time))
    }
}
