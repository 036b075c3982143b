/*
 * Nullable zdje and zxje pair whose toString prints both, nulls included.
 */
package com.quaravel.lanzhi.mvp.data.bean

data class FaceCouponLimitBean(
    val zdje: String? = null,
    val zxje: String? = null
) {
    override fun toString(): String {
        return "zdje: $zdje, zxje: $zxje"
    }
}
