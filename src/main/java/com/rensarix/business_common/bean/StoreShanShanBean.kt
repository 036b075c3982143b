/*
 * Carries a store's cashier-related flags and ids as strings. Entry is allowed when sssycybzt or
 * ydczt equals exactly "Y", and the button text follows that same check.
 */
package com.rensarix.business_common.bean

import java.io.Serializable

data class StoreShanShanBean(
    val sssycybzt: String?,
    val dyjzt: String?,
    val ydczt: String?,
    val spId: String?,
    val tjlx: String?,
    val ydyjSpId: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID = -40L
    }

    fun couldEnter(): Boolean {
        // The comparison is case-sensitive, so null or "y" counts as no.
        return sssycybzt == "Y" || ydczt == "Y"
    }

    fun enterText(): String {
        return if (couldEnter()) {
            "进入收银后台"
        } else {
            "收银好帮手"
        }
    }
}
