/*
 * Wraps three nullable strings for display: the show methods report which groups hold a non-empty
 * value, and the getters format them, substituting "¥0.00" or an empty string when a value is null
 * or empty.
 */
package com.rensarix.lanzhi_liuliang.bean

import java.io.Serializable

data class CustomStoreDiscountBean(val yhqsl: String?,
                                   val jljzje: String?,
                                   val yhzje: String?): Serializable {
    companion object {
        private const val serialVersionUID = -88L
    }

    fun showDiscount(): Boolean {
        return (!yhqsl.isNullOrEmpty() || !jljzje.isNullOrEmpty() || !yhzje.isNullOrEmpty())
    }

    fun showCoupon(): Boolean {
        return (!yhqsl.isNullOrEmpty() || !yhzje.isNullOrEmpty())
    }

    fun showBonus(): Boolean {
        return !jljzje.isNullOrEmpty()
    }

    fun getCouponText(): String {
        if (yhqsl.isNullOrEmpty()) {
            return ""
        }
        // A yhqsl of "3" yields "(3张)".
        return "(${yhqsl}张)"
    }

    fun getCouponAmount(): String{
        if (yhzje.isNullOrEmpty()) {
            return "¥0.00"
        }
        // A yhzje of "12.5" yields "¥12.5"; the string is prefixed as is, not reformatted.
        return "¥$yhzje"
    }

    fun getCouponBonus(): String{
        if (jljzje.isNullOrEmpty()) {
            return "¥0.00"
        }
        return "¥$jljzje"
    }
}
