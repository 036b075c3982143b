/*
 * Serializable holder of one nullable status string, zt.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class ModifyMobileBean(
        val zt: String?
) : Serializable {
	/**
	 * True only when zt is exactly "0"; null or any other value gives false.
	 */
	fun needAuth() = zt == "0"

    companion object {
        private const val serialVersionUID = -5672906L
    }
}
