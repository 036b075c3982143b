/*
 * Serializable holder of one flag; toNew returns true only when cxqx is exactly "1".
 */
package com.rensarix.lanzhi_mine.bean

import java.io.Serializable

data class SettlementControlBean(val cxqx: String?) : Serializable {

    fun toNew(): Boolean = cxqx == "1"

    companion object {
        private const val serialVersionUID = -101L
    }

}
