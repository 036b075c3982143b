/*
 * Error hint whose tslx code selects how it is presented.
 */
package com.rensarix.common_network

import java.io.Serializable

data class ErrorBean(
    /**
     * 提示类型 1 弹框
     */
    val tslx: String?,
    val jxbs: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -391L
    }

    /**
     * "1" means a dialog and "2" means muted. Any other value, including null, makes both checks
     * false.
     */
    fun showDialog(): Boolean {
        return tslx == "1"
    }

    fun isMute(): Boolean {
        return tslx == "2"
    }

    override fun toString(): String {
        return "{tslx:$tslx}"
    }
}
