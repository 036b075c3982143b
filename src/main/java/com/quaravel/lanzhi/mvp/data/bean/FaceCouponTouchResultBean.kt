/*
 * Serializable record of tjr and dpid plus three mutable string counts, each defaulting to "0"
 * when not passed.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class FaceCouponTouchResultBean(
    val tjr: String?,
    val dpid: String? = "",
    var qffrs: String? = "0",
    var qffje: String?  = "0",
    var qffbs: String? = "0"
): Serializable {
    companion object {
        private const val serialVersionUID: Long = -90
    }
}
