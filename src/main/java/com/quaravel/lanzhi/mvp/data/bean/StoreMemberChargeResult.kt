/*
 * Serializable result made of two nullable strings, jg and tsxx, with a fixed serialVersionUID.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StoreMemberChargeResult(
        val jg: String?,
        val tsxx: String?
) : Serializable {
    companion object {
        private const val serialVersionUID = -43L
    }
}
