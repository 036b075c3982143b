/*
 * Holds one bonus entry as four nullable strings and a local id that defaults to zero,
 * serializable under a fixed version id.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

// 奖励金入口项
data class BonusEntryBean(
    val logo: String?,
    val zbt: String?,
    val fbt: String?,
    val tzlj: String?,
    val localId: Int = 0
) : Serializable {
    companion object {
        private const val serialVersionUID = -34L
    }
}
