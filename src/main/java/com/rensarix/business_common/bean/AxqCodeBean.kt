/*
 * Serializable data class whose isShowVoice is true once yfyzmcs, converted by toIntOrZero,
 * exceeds 2, so "3" qualifies and "2" does not.
 */
package com.rensarix.business_common.bean

import com.quaravel.libs.common.kotlin.util.toIntOrZero
import java.io.Serializable

data class AxqCodeBean(
    val yfyzmcs: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -85L
    }

    fun isShowVoice(): Boolean {
        return yfyzmcs.toIntOrZero() > 2
    }
}
