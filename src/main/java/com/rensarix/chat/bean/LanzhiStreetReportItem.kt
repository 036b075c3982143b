/*
 * Serializable pair of two non-null strings, compared by value as a data class.
 */
package com.rensarix.chat.bean

import java.io.Serializable

data class LanzhiStreetReportItem(
    val jblxid: String,
    val jblxmc: String
) : Serializable {
    companion object {
        private const val serialVersionUID = -16367L
    }
}
