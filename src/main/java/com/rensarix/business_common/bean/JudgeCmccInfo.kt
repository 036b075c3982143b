/*
 * Wraps one string code. isCmcc is true only for ywbs "0", so a null value gives false.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class JudgeCmccInfo(
    val ywbs: String?,
) : Serializable {
    companion object{
        private const val serialVersionUID: Long = -70
    }
    fun isCmcc() = ywbs == "0"
}
