/*
 * An immutable, serializable record of one analytics event, with a companion that pins the
 * serialVersionUID and holds the event-name strings.
 */
package com.rensarix.analysis.analysis

import java.io.Serializable

data class HyxEventBean(
    val eventTime: String,
    val eventName: String,
    val eventMobile: String?,
    val eventUid: String?,
    val extraInfo: Any?,
    val callStackInfo: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID = -166647665282L

        const val NAME_RESUME_ACTIVITY = "pageRecord"
        const val NAME_PAUSE_ACTIVITY = "pageRecordEnd"
        const val NAME_CRASH = "crash"
        const val NAME_NET = "net"
    }
}
