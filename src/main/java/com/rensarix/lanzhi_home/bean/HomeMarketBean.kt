/*
 * Holds one market record as nullable strings and derives flags from them: hasVipAmount is true
 * when czje, xfje or ffje converts to a positive number, hasConfirmData when dczbs converts to a
 * positive integer, and hasVipData when either holds.
 */
package com.rensarix.lanzhi_home.bean

import android.text.TextUtils
import com.quaravel.libs.common.kotlin.util.toFloatOrZero
import com.quaravel.libs.common.kotlin.util.toIntOrZero
import java.io.Serializable

data class HomeMarketBean(

    var lx: String?,
    val ffms: String?,

    val jlje: String?,

    val xksl: String?,
    val htksl: String?,
    var czje: String?,
    var xfje: String?,
    val mdmfqrs: String?,

    var gxzjhqje: String?,

    var gxzjdhje: String?,
    var dczbs: String?,
    var ffje: String?

): Serializable {
    companion object {
        private const val serialVersionUID = -103L
        const val TYPE_VIP = "V"
        const val TYPE_SHARE = "S"
        const val TYPE_QQ = "Q"
        const val TYPE_RIGHT = "R"
        const val TYPE_QQ_DAY = "D"
        const val TYPE_BIG_QUAN = "B"
    }

    fun hasVipAmount(): Boolean {
        return hasCzAmount() || hasXfAmount() || hasKfsrAmount()
    }

    fun hasConfirmData(): Boolean {
        // A null dczbs counts as 0, so the result is false.
        val count = dczbs?.toIntOrZero() ?: 0
        return count > 0
    }

    fun hasCzAmount(): Boolean {
        // TextUtils.isEmpty treats null as empty, so this check guards the !! and a null or empty
        // czje gives false instead of throwing.
        return !TextUtils.isEmpty(czje) && czje!!.toFloatOrZero() > 0
    }

    fun hasXfAmount(): Boolean {
        return !TextUtils.isEmpty(xfje) && xfje!!.toFloatOrZero() > 0
    }

    fun hasKfsrAmount(): Boolean {
        return !TextUtils.isEmpty(ffje) && ffje!!.toFloatOrZero() > 0
    }

    /**
     * Counts the positive amounts, from 0 to 3: with only czje positive and ffje and xfje null, it
     * returns 1.
     */
    fun vipDataCount(): Int {
        var count = 0
        if (hasCzAmount()) {
            count++
        }
        if (hasKfsrAmount()) {
            count++
        }
        if (hasXfAmount()) {
            count++
        }
        return count
    }

    fun hasVipData(): Boolean {
        return hasVipAmount() || hasConfirmData()
    }

}
