/*
 * Serializable record of one analytics event, holding its formatted time, its name, an optional
 * extra payload and optional call stack text, plus the shared event name constants.
 */
package com.rensarix.analytics

import java.io.Serializable

data class HyxEventBean(
    val eventTime: String,
    val eventName: String,
    val extraInfo: Any?,
    val callStackInfo: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -166647665282L
        const val NAME_RESUME_ACTIVITY = "pageRecord"
        const val NAME_PAUSE_ACTIVITY = "pageRecordEnd"
        const val NAME_NET = "net"
        const val NAME_CRASH = "crash"
    }
}
