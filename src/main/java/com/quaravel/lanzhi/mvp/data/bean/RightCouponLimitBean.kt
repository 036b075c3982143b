/*
 * Serializable data class holding five nullable strings as received, with no derived values or
 * checks.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class RightCouponLimitBean(
    val zxje: String?,
    val zdje: String?,
    val yxqzdts: String?,
    val zxjesl: String?,
    val zdjesl: String?,
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = -2796L
    }
}
