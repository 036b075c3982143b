/*
 * Serializable record pairing a tjr and dpid with four mutable string counts, each defaulting to
 * "0" when not passed.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class FaceCouponAmountResultBean(
    val tjr: String?,
    val dpid: String? = "",
    var dkqrs: String? = "0",
    var dkqbs: String? = "0",
    var dkqje: String?  = "0",
    var dkddje: String? = "0",
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -90
    }
}
