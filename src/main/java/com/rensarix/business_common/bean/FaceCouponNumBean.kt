/*
 * Carries two nullable strings as a Serializable value with a fixed serialVersionUID.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class FaceCouponNumBean(
    val pqzxsl: String?,
    val qtx: String?
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = -7844L
    }
}
