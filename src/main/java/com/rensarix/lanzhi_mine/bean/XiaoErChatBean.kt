/*
 * Serializable data class of four nullable strings sharing the ywry prefix; the explicit
 * serialVersionUID keeps its serialized form stable.
 */
package com.rensarix.lanzhi_mine.bean

import java.io.Serializable

data class XiaoErChatBean(
        val ywryid: String?,
        val ywryMc: String?,
        val ywryTxUrl: String?,
        val ywryZt: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -122801664074933L
    }

}
