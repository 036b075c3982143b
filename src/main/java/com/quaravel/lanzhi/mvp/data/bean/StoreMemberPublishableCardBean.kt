/*
 * Holds one publishable member card as serializable data, and classifies it by comparing kzsx and
 * zt against fixed string codes.
 */
package com.quaravel.lanzhi.mvp.data.bean

import java.io.Serializable

data class StoreMemberPublishableCardBean(
    val kzsx: String?,
    val kzmc: String?,
    val kzms: String?,
    val kzdm: String?,
    val kslbs: String?,
    val dbczzdz: String?,
    val zdyhszsl: String?,
    var zt: String?, //0是启用 1是停用
    var zdzsspsl: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = -9183L
    }

    /**
     * 可以使用的券
     */
    fun usable(): Boolean {
        // A null or unlisted kzsx gives false, since only "8", "2" and "3" match; isValid applies
        // the same three checks.
        return isDiscountCard() || isFullGiftCard() || isFFzkCard()
    }

    /**
     * 常规折扣券
     */
    fun isDiscountCard(): Boolean {
        return kzsx == "8"
    }

    /**
     * 满赠券
     */
    fun isFullGiftCard(): Boolean {
        return kzsx == "2"
    }

    /**
     * 阶梯折扣券
     */
    fun isFFzkCard(): Boolean {
        return kzsx == "3"
    }

    fun isValid(): Boolean{
        return isFullGiftCard() || isDiscountCard() || isFFzkCard()
    }

    fun isEnableZt(): Boolean{
        // Only "1" counts as stopped, so a null zt or any other value, such as "0", reads as
        // enabled.
        return zt != "1"
    }
}
