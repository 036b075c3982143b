/*
 * Holds the sj, dkzje and ddzje strings, and derives an availability flag and two labelled money
 * headers from them.
 */
package com.rensarix.right.bean

import com.quaravel.libs.common.kotlin.util.toDoubleOrZero
import com.quaravel.libs.common.kotlin.util.formatMoneyText
import com.quaravel.libs.common.utils.AmountFormatter
import java.io.Serializable

data class ShareRightUsedBean(
    val sj: String?,
    var dkzje: String?,
    var ddzje: String?
) : Serializable {

    fun available() = dkzje.toDoubleOrZero() > 0.0

    fun getHeaderAmount(): String {
        // The ddzje text is formatted by formatMoneyText and then prefixed with the order label.
        return "订单：¥" + ddzje.formatMoneyText()
    }

    fun getHeaderDiscount(): String {
        return "抵扣：¥" + dkzje.formatMoneyText()
    }

    companion object {
        private const val serialVersionUID = -430L
    }

}
